/*
 * Future that notifies its zzawt owner of a cancel before it cancels itself.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzcal;

public final class CancelForwardingFuture extends zzcal {
    public final zzawt owner;

    public CancelForwardingFuture(zzawt owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // This runs on every cancel call, even when super.cancel then returns false.
        zzawt.continue__3(this.owner);
        return super.cancel(mayInterruptIfRunning);
    }
}
