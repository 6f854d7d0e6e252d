/*
 * Opens a URL either in a Custom Tab or with a plain VIEW intent. openCustomTab builds a titled
 * tab with a white toolbar and slide animations, then hands it to CustomTabsLauncher.launchTab.
 * When no browser supports Custom Tabs, the fallback sends the same VIEW intent. Both paths log
 * exceptions instead of throwing, and each activity start goes through startActivity.
 */
package app.tabs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.common.R;

public class CustomTabsUtil {
    /**
     * @param useCustomTabs true:使用CustomTabs打开 false：使用系统浏览器打开
     */
    public static void open(Activity context, boolean useCustomTabs, String url) {
        if (useCustomTabs) {
            openCustomTab(context, url);
        } else {
            try {
                Intent sysIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Standard browser extra set to this app's package, so the browser can reuse one
                // window for links from this app.
                sysIntent.putExtra("com.android.browser.application_id", context.getPackageName());
                startActivity(context, sysIntent);
            } catch (Exception e) {
                LOG.E("CustomTabsUtil", e.getMessage());
            }
        }
    }

    /**
     * 使用CustomTabs打开，不支持时使用系统浏览器打开
     */
    public static void openCustomTab(Activity activity, String url) {
        // A null activity is ignored silently.
        if (activity == null) {
            return;
        }
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.public_white));
            builder.setShowTitle(true);
            builder.setStartAnimations(activity, R.anim.push_left_in, R.anim.push_left_out);
            builder.setExitAnimations(activity, R.anim.push_right_in, R.anim.push_right_out);
            // The fallback runs synchronously inside launchTab and catches only
            // ActivityNotFoundException; any other exception reaches the outer catch below.
            CustomTabsLauncher.launchTab(activity, builder.build(), Uri.parse(url), (Activity activity1, Uri uri) -> {
                try {
                    Intent sysIntent = new Intent("android.intent.action.VIEW", uri);
                    sysIntent.putExtra("com.android.browser.application_id", activity1.getPackageName());
                    startActivity(activity1, sysIntent);

                } catch (ActivityNotFoundException e) {
                    LOG.E("CustomTabsUtil", e.getMessage());
                }
            });
        } catch (Exception e) {
            LOG.E("CustomTabsUtil", e.getMessage());
        }
    }

    // 记录调用日志后启动，intent为空时不启动
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
