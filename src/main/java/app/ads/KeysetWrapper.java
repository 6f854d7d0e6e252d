/*
 * Implements zzgfp by keeping the given zzfya keyset in a final field for callers to read.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.ads.zzgfp;
import com.google.android.gms.internal.ads.zzgfq;

public final class KeysetWrapper implements zzgfp {
    public final zzfya keyset;

    public KeysetWrapper(zzfya keyset, zzgfq options) {
        this.keyset = keyset;
    }
}
