/*
 * On success, casts the result to zzezr and passes it to the object that zzdxk.transient__5
 * returns for resultSink, through transient__8. Failures are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfvn;

public final class ResultForwarder implements zzfvn {
    public final zzdxk resultSink;

    public ResultForwarder(zzdxk sink) {
        this.resultSink = sink;
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zza(Throwable th) {
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zzb(Object obj) {
        // A result that is not a zzezr makes this cast throw ClassCastException.
        zzezr result = (zzezr) obj;
        zzdxk.transient__5(this.resultSink).transient__8(result);
    }
}
