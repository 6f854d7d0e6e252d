/*
 * When transient__4 receives a zzbfk ad, converts it with zzbri.transient__7 and passes the result
 * to onCustomFormatAdLoaded on the listener that zzbri.implements__4 returns for the owner.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbri;

public final class CustomFormatAdListener extends zzbfw {
    public final zzbri owner;

    public CustomFormatAdListener(zzbri owner, zzbrg builder) {
        this.owner = owner;
    }

    @Override
    public final void transient__4(zzbfk ad) {
        zzbri owner = this.owner;
        zzbri.implements__4(owner).onCustomFormatAdLoaded(zzbri.transient__7(owner, ad));
    }
}
