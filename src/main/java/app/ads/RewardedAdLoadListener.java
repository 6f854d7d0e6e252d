/*
 * Load callback for one rewarded ad request. It keeps the ad unit id and placement from
 * construction and hands them to the owning zzdtt when the load finishes.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzdtt;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final String adUnitId;
    public final String placement;
    public final zzdtt owner;

    public RewardedAdLoadListener(zzdtt owner, String adUnitId, String placement) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd ad) {
        // On success, the id, the loaded ad and the placement all go to owner.transient__4.
        this.owner.transient__4(this.adUnitId, ad, this.placement);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        // The error is first converted by zdtt.transient__6. Only the converted value and the
        // placement are forwarded; the ad unit id is not.
        zzdtt.transient__7(this.owner, zzdtt.transient__6(error), this.placement);
    }
}
