package app.ads;

import com.google.android.gms.internal.ads.zzfmr;
import com.google.android.gms.internal.ads.zzfms;

/**
 * Collects a key and a value through chained setters that each return this, then builds an
 * OverlayDismissRequest from them. Any value not yet set is passed as null.
 */
public final class PairBuilder extends zzfmr {
    public String key;
    public String value;

    @Override
    public final zzfmr implements__3(String key) {
        this.key = key;
        return this;
    }

    @Override
    public final zzfmr transient__4(String value) {
        this.value = value;
        return this;
    }

    @Override
    public final zzfms transient__5() {
        return new OverlayDismissRequest(this.key, this.value, null);
    }
}
