/*
 * Passes the outcome of one app-open ad load back to a zzdtt owner, tagging both success and
 * failure with the requestId given at construction.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzdtt;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String adUnitId;
    public final zzdtt owner;
    public final String requestId;

    public AppOpenLoadCallback(zzdtt owner, String adUnitId, String requestId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // On failure, transient__6 turns the LoadAdError into the value handed, with the owner and
        // requestId, to the static transient__7.
        zzdtt.transient__7(this.owner, zzdtt.transient__6(loadAdError), this.requestId);
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // On success the owner gets the ad unit id, the loaded ad and the same requestId.
        this.owner.transient__4(this.adUnitId, appOpenAd, this.requestId);
    }
}
