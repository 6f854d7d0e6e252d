/*
 * Maps a zzam to 1 when its class__3 field is non-null, and to 0 otherwise.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzqr;

public final class NonNullFieldCheck implements zzqr {

    @Override
    public final int transient__4(zzam input) {
        return input.class__3 != null ? 1 : 0;
    }
}
