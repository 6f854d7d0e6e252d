/*
 * zzfvn callback that, on both failure (zza) and success (zzb), first calls zzcrt.transient__5 on
 * its owner and then passes the same value on to the wrapped delegate.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ForwardingCallback implements zzfvn {
    public final zzcrt owner;
    public final zzfvn delegate;

    @Override
    public final void zza(Throwable executor) {
        zzcrt.transient__5(this.owner);
        this.delegate.zza(executor);
    }

    @Override
    public final void zzb(Object executor) {
        // A result that is not a zzcrf throws ClassCastException here, before the owner or the
        // delegate is touched.
        zzcrf signalResult = (zzcrf) executor;
        zzcrt.transient__5(this.owner);
        this.delegate.zzb(signalResult);
    }

    public ForwardingCallback(zzcrt signal, zzfvn target) {
        this.owner = signal;
        this.delegate = target;
    }
}
