/*
 * Runnable that calls the static zzate.transient__5 on its captured owner, so that call can go
 * anywhere a Runnable is accepted.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzate;

public final class DeferredTaskRunnable implements Runnable {
    public final zzate owner;

    public DeferredTaskRunnable(zzate owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzate.transient__5(this.owner);
    }
}
