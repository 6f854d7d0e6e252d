package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.datastore.NativeRouter;

/**
 * Opens web pages of the store and the H5 activity pages in the app's own web view
 * (ActivityWeb, extras "url", "naviIndex", "rightStr"). A native:// link goes to NativeRouter
 * instead. The many entry points differ only in the extras they pass.
 */
public class Online {
    public static final int REQUEST_CODE = 4099;

    /**
     * Starts the web view on url from context (the current activity when null). A native:// url
     * is routed instead. Returns false when there is nothing to open or nowhere to open it from.
     */
    public static boolean start(Context context, String url, int naviIndex, String rightStr, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("native://")) {
            return NativeRouter.openUrl(url, "web");
        }
        if (context == null) {
            context = APP.getCurrActivity();
        }
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(context, ActivityWeb.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("url", url);
        intent.putExtra("naviIndex", naviIndex);
        intent.putExtra("rightStr", rightStr);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            Util.overridePendingTransition((Activity) context, R.anim.push_left_in, R.anim.push_left_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    private static Bundle flag(String key, boolean value) {
        Bundle b = new Bundle();
        b.putBoolean(key, value);
        return b;
    }

    public static void openUrl(String url, int naviIndex, String rightStr) {
        start(null, url, naviIndex, rightStr, null);
    }

    public static void openUrl(String url, int naviIndex, String rightStr, boolean showRightIcon) {
        start(null, url, naviIndex, rightStr, flag("isShowRightIcon", showRightIcon));
    }

    public static void openUrl(Context context, String url) {
        start(context, url, ActivityOnline.NAVI_TAB_NONE, null, null);
    }

    public static void openUrl(Context context, String url, Bundle extras) {
        start(context, url, ActivityOnline.NAVI_TAB_NONE, null, extras);
    }

    public static void openUrl(Context context, String url, int naviIndex, String rightStr, boolean showRightIcon) {
        start(context, url, naviIndex, rightStr, flag("isShowRightIcon", showRightIcon));
    }

    public static void openLink(Context context, String url, int naviIndex, String rightStr, boolean showRightIcon) {
        openUrl(context, url, naviIndex, rightStr, showRightIcon);
    }

    public static void openUrlInActivity(Context context, String url, int naviIndex, String rightStr, boolean showRightIcon) {
        openUrl(context, url, naviIndex, rightStr, showRightIcon);
    }

    public static void openUrlInApp(String url, int naviIndex, String rightStr) {
        openUrl(url, naviIndex, rightStr);
    }

    public static void openStore(String url, int naviIndex, String rightStr) {
        openUrl(url, naviIndex, rightStr);
    }

    public static void startURL(String url, int naviIndex, String rightStr) {
        openUrl(url, naviIndex, rightStr);
    }

    public static void startURL(String url, int naviIndex, String rightStr, boolean showRightIcon) {
        openUrl(url, naviIndex, rightStr, showRightIcon);
    }

    public static void openWebUrl(String url, int naviIndex, String rightStr, boolean showRightIcon) {
        openUrl(url, naviIndex, rightStr, showRightIcon);
    }

    public static void openWebPage(String url, int naviIndex, String rightStr, boolean showRightIcon) {
        openUrl(url, naviIndex, rightStr, showRightIcon);
    }

    /** The boolean asks for the download manager icon (the app-download pages pass true). */
    public static void startOnlineURL(Activity activity, String url, boolean haveDownloadManager) {
        start(activity, url, ActivityOnline.NAVI_TAB_NONE, null, flag("haveDownloadManager", haveDownloadManager));
    }

    public static void startOnlineURL(Activity activity, String url, int naviIndex, String rightStr) {
        start(activity, url, naviIndex, rightStr, null);
    }

    /** Like startOnlineURL; with needStartBookShelf the shelf is reopened when the page is left. */
    public static void startOnlineUrlWithFlags(Activity activity, String url, boolean haveDownloadManager, boolean needStartBookShelf) {
        Bundle extras = flag("haveDownloadManager", haveDownloadManager);
        extras.putBoolean("needStartBookShelf", needStartBookShelf);
        start(activity, url, ActivityOnline.NAVI_TAB_NONE, null, extras);
    }

    public static void startOnlineUrlAtIndex(Activity activity, String url, int naviIndex) {
        start(activity, url, naviIndex, null, null);
    }

    /** The PayPal approval page, opened as a pay page (its title bar reads "PayPal"). */
    public static void AuthorizePaypal(String url, int naviIndex, String rightStr, boolean isForPay, boolean showRightIcon) {
        Bundle extras = flag("isForPay", isForPay);
        extras.putBoolean("isShowRightIcon", showRightIcon);
        start(null, url, naviIndex, rightStr, extras);
    }
}
