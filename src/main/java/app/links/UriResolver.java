package app.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.bolts.AppLinks;

/**
 * Reads the app link an intent was started with: the link's target URL from its app link data
 * (null when the intent carries none), and that data itself (with its "referer_app_link" bundle).
 */
public class UriResolver {

    public static Uri resolveUri(Context context, Intent intent) {
        Bundle appLinkData = AppLinks.getAppLinkData(intent);
        if (appLinkData == null) {
            return null;
        }
        String target = appLinkData.getString("target_url");
        return target == null ? null : Uri.parse(target);
    }

    public static Bundle getReferrerBundle(Intent intent) {
        return AppLinks.getAppLinkData(intent);
    }
}
