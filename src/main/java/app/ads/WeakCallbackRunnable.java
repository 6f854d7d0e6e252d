/*
 * Runs a notification on a zzcxx owner that is held only weakly, so a pending run does not keep
 * the owner reachable.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcxv;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzcxy;
import com.google.android.gms.internal.ads.zzdas;

import java.lang.ref.WeakReference;

public final class WeakCallbackRunnable implements Runnable {
    public final WeakReference reference;

    public WeakCallbackRunnable(zzcxx owner, zzcxv callback) {
        this.reference = new WeakReference(owner);
    }

    @Override
    public final void run() {
        zzdas owner = (zzcxx) this.reference.get();
        // Once the owner has been collected, the run does nothing.
        if (owner == null) {
            return;
        }
        // The lambda casts its argument to zzcxy and calls its zza.
        owner.transient__13(listener -> ((zzcxy) listener).zza());
    }
}
