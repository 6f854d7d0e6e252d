/*
 * Handles a failed connection for a zzawf owner by clearing two of its references under the
 * owner's lock and then waking every thread waiting on that lock.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawf;

public final class ConnectionFailureHandler implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final zzawf owner;

    public ConnectionFailureHandler(zzawf owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The lock comes from implements__5, and notifyAll has to be called while holding that
        // same monitor, or it throws IllegalMonitorStateException.
        synchronized (zzawf.implements__5(this.owner)) {
            zzawf.transient__10(this.owner, null);
            if (zzawf.transient__8(this.owner) != null) {
                zzawf.transient__9(this.owner, null);
            }
            zzawf.implements__5(this.owner).notifyAll();
        }
    }
}
