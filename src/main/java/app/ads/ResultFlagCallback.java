/*
 * Reports an outcome to the target through zzh on the object returned by zzcsm.transient__9. Any
 * success passes true, whatever its value, and any failure passes false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultFlagCallback implements zzfvn {
    public final zzcsm target;

    public ResultFlagCallback(zzcsm target) {
        this.target = target;
    }

    @Override
    public final void zza(Throwable th) {
        zzcsm.transient__9(this.target).zzh(false);
    }

    @Override
    public final void zzb(@NullableDecl Object obj) {
        zzcsm.transient__9(this.target).zzh(true);
    }
}
