/*
 * Reports the result of a banner ad load to a zzdtt loader and tags both success and failure with
 * the same requestId.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdtt;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final String placement;
    public final zzdtt loader;
    public final String requestId;

    public BannerAdListener(zzdtt loader, String placement, AdView adView, String requestId) {
        this.loader = loader;
        this.placement = placement;
        this.adView = adView;
        this.requestId = requestId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The error is converted by zzdtt.transient__6 before it goes to the static
        // zzdtt.transient__7.
        zzdtt.transient__7(this.loader, zzdtt.transient__6(adError), this.requestId);
    }

    @Override
    public final void onAdLoaded() {
        // On success the placement and adView are passed along as well.
        this.loader.transient__4(this.placement, this.adView, this.requestId);
    }
}
