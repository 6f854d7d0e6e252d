/*
 * Adapts an API-level OnConnectionFailedListener to the BaseGmsClient failure interface, handing
 * each ConnectionResult unchanged to the wrapped listener.
 */
package connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    /**
     * Target of every forwarded failure; if it is null, onConnectionFailed throws
     * NullPointerException.
     */
    public final OnConnectionFailedListener listener;

    public ConnectionFailedForwarder(OnConnectionFailedListener onConnectionFailedListener) {
        this.listener = onConnectionFailedListener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.listener.onConnectionFailed(connectionResult);
    }
}
