/*
 * Runnable that, when run, passes its held target to the static zzawf.strictfp__3, so that call
 * can be queued.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzawf;

public final class DispatchRunnable implements Runnable {
    public final zzawf target;

    public DispatchRunnable(zzawf target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzawf.strictfp__3(this.target);
    }

}
