package app.tabs;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Which installed browser can show custom tabs.
 */
public class PagedResult {

    /**
     * The default browser when it supports custom tabs, else another browser that does; null when
     * none does.
     */
    public static String getCustomTabsPackage(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
