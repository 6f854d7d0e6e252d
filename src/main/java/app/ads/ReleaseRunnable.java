/*
 * Runnable that, when run, passes its held target to the static zzarr.transient__12, so that call
 * can be queued.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzarr;

public final class ReleaseRunnable implements Runnable {
    public final zzarr target;

    public ReleaseRunnable(zzarr target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzarr.transient__12(this.target);
    }

}
