/*
 * Connection callback that, once the client connects, submits a stored request and links the
 * resulting future to a callback. While holding the lock obtained from the owner through
 * zzawt.implements__3, it checks a flag and sets it to true, then fetches a zzawi service. Only
 * when the flag was unset and the service is non-null does it build a zzawo task and submit it
 * through zzcag.transient__4.transient__5, which yields a zzfwb future.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawi;
import com.google.android.gms.internal.ads.zzawj;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzawp;
import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzfwb;

public final class ConnectionListener implements BaseGmsClient.BaseConnectionCallbacks {
    public static final int ZERO = 0;
    public final zzcal callback;
    public final zzawj request;
    public final zzawt owner;

    public ConnectionListener(zzawt owner, zzawj request, zzcal callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The flag is checked and set under the owner's lock, so a repeated onConnected does not
        // submit the request a second time.
        synchronized (zzawt.implements__3(this.owner)) {
            if (!zzawt.strictfp__3(this.owner)) {
                zzawt.transient__6(this.owner, true);
                zzawi service = zzawt.transient__5(this.owner);
                if (service != null) {
                    zzfwb future = zzcag.transient__4.transient__5(new zzawo(this, service, this.request, this.callback));
                    // Registers a zzawp built from the callback and the future with callback.zzc,
                    // to run on zzcag.interface__4.
                    this.callback.zzc(new zzawp(this.callback, future), zzcag.interface__4);
                }
            }
        }
    }

    /**
     * Suspension is ignored and no state is reset.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }
}
