/*
 * Pairs a zzam format with a zzqq session in two final fields that the constructor sets once.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzqq;
import com.google.android.gms.internal.ads.zzuy;

public final class DecoderConfig {
    public final zzqq drmSession;
    public final zzam format;

    public DecoderConfig(zzam format, zzqq drmSession, zzuy info) {
        this.format = format;
        this.drmSession = drmSession;
    }
}
