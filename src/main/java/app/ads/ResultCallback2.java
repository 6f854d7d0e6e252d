/*
 * Future callback that reports the outcome through the owner's transient__9 result: instanceof__4
 * gets false on failure and true on success.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultCallback2 implements zzfvn {
    public final zzcsm owner;
    public ResultCallback2(zzcsm owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable throwable) {
        // The Throwable is not inspected; any failure gives false.
        zzcsm.transient__9(this.owner).instanceof__4(false);
    }

    @Override
    public final void zzb(@NullableDecl Object object) {
        zzbug object2 = (zzbug)object;
        zzcsm.transient__9(this.owner).instanceof__4(true);
    }
}
