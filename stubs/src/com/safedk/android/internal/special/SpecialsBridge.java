// Stand-in for the SafeDK bridge com.safedk.android.internal.special.SpecialsBridge that SafeDK's
// build step put in front of AppLovin MAX calls: passes the call through to the ad view.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {

    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
