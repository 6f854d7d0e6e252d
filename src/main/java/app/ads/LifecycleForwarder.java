/*
 * Forwards zzbj to zzb and zzbk to zzc on the object that zzdnk.transient__5 returns for the
 * owner. That object is looked up again on each call.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzdnk;

public final class LifecycleForwarder implements zzl {
    public final zzdnk owner;

    public LifecycleForwarder(zzdnk owner) {
        this.owner = owner;
    }

    @Override
    public final void zzbj() {
        zzdnk.transient__5(this.owner).zzb();
    }

    @Override
    public final void zzbk() {
        zzdnk.transient__5(this.owner).zzc();
    }
}
