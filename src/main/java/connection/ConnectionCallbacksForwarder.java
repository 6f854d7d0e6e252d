/*
 * Adapts an API-level ConnectionCallbacks to the BaseGmsClient callback interface. Each connect
 * and suspend event is passed, with its bundle or cause code unchanged, straight to the wrapped
 * object.
 */
package connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksForwarder implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * Receives every forwarded call; if it is null, both methods throw NullPointerException.
     */
    public final ConnectionCallbacks callbacks;

    public ConnectionCallbacksForwarder(ConnectionCallbacks connectionCallbacks) {
        this.callbacks = connectionCallbacks;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int n) {
        this.callbacks.onConnectionSuspended(n);
    }
}
