/*
 * Passes custom ad clicks on to the listener the zzbri owner exposes through transient__5, first
 * wrapping the ad with transient__7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbft;
import com.google.android.gms.internal.ads.zzbre;
import com.google.android.gms.internal.ads.zzbri;

public final class CustomClickListener extends zzbft {
    public final zzbri owner;

    public CustomClickListener(zzbri owner, zzbre unused) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.internal.ads.zzbft, com.google.android.gms.internal.ads.zzbfk
    public final void implements__3(zzbfk customAd, String str) {
        // With no listener set, the click is dropped quietly instead of failing with a
        // NullPointerException.
        if (zzbri.transient__5(this.owner) == null) {
            return;
        }
        zzbri.transient__5(this.owner).onCustomClick(zzbri.transient__7(this.owner, customAd), str);
    }
}
