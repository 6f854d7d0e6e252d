/*
 * Runnable that calls zza() on the object returned by zzcbg.transient__16 for the wrapped target,
 * and does nothing when that accessor returns null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class CallbackRunner implements Runnable {
    public final zzcbg target;

    public CallbackRunner(final zzcbg target) {
        this.target = target;
    }

    @Override
    public final void run() {
        final zzcbg current = target;
        if (zzcbg.transient__16(current) != null) {
            zzcbg.transient__16(current).zza();
        }
    }
}
