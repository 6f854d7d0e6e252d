/*
 * Callback whose two methods both lock the owner zzeil: zza passes null to transient__7, while zzb
 * calls transient__4 on any non-null transient__6 result, hands the new zzcpd to transient__7,
 * then calls implements__3 on transient__6's result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzeju;

public final class LoadCallback implements zzeju {
    public final zzeil owner;
    public LoadCallback(zzeil owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
       // Locking the owner keeps this in step with zzb.
       synchronized(this.owner) {
           zzeil.transient__7(this.owner, (zzcpd) null);
       }
    }

    @Override
    public final void zzb(Object object) {
        zzcpd object2 = (zzcpd)object;
        synchronized (this.owner) {
            if (zzeil.transient__6(this.owner) != null) {
                zzeil.transient__6(this.owner).transient__4();
            }
            zzeil.transient__7(this.owner, object2);
            zzeil.transient__6(this.owner).implements__3();
        }
    }
}
