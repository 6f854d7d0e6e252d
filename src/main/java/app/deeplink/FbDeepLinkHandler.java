package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.torbedor.iReader.tools.LOG;

import app.datastore.NativeRouter;
import app.nativelink.StartAppEventHelper;

/**
 * Facebook App Links: a link opened from a Facebook ad or post reaches the app with the App Links
 * payload ("al_applink_data", its "target_url" the page to open), which is routed like any other
 * deep link and counted as the start's source.
 */
public final class FbDeepLinkHandler {
    public static final FbDeepLinkHandler instance = new FbDeepLinkHandler();
    public static final String SOURCE = "facebook";
    public static final String KEY_APPLINK_DATA = "al_applink_data";
    public static final String KEY_TARGET_URL = "target_url";

    private FbDeepLinkHandler() {
    }

    /** The page an App Links intent names, or null when the intent is not one. */
    public static String targetUrl(Intent intent) {
        Bundle data = intent == null ? null : intent.getBundleExtra(KEY_APPLINK_DATA);
        return data == null ? null : data.getString(KEY_TARGET_URL);
    }

    public void handleDeepLink(Activity activity, Intent intent) {
        String target = targetUrl(intent);
        if (TextUtils.isEmpty(target)) {
            return;
        }
        String link = AppsFlyerManager.Companion.resolveDeepLink(target, SOURCE);
        AppsFlyerManager.Companion.saveSource(SOURCE, link);
        StartAppEventHelper.INSTANCE.handleDeepLink(link, false, false);
        NativeRouter.openLinkWithSource(SOURCE, link, "");
    }

    /**
     * A deferred link (an install from a Facebook ad) is asked of Facebook's servers for this app
     * id; they answer nothing here, so there is no deferred link to open.
     */
    public void fetchDeferredDeepLink(Activity activity) {
        LOG.I(SOURCE, "no deferred app link for " + FacebookSdk.getApplicationId());
    }
}
