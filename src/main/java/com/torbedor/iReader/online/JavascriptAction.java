/*
 * Connects a web page's JavaScript to native app features through one object bound to one web
 * view, whose @JavascriptInterface methods the page calls by name. The main entry, do_command,
 * parses a JSON string, logs its "Action" name and routes it either to a private helper here or to
 * a shared callback held by JsBridgeUtil; most routes take the nested "Data" object.
 * doNativeAction routes URI strings, and the remaining exported methods either return values to
 * the page at once or forward one call to a manager, account, store or activity. Interface calls
 * arrive off the main thread, so work that touches views or activities is often posted to a
 * handler or to the web view. The only state kept between calls is the bound web view and the
 * event source set by setEventSource, which goNativeChargeList later reads.
 */
package com.torbedor.iReader.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.window.WindowManager2;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusWeb;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.topup.model.FenmeNoItem;

import app.util2.RechargeLauncher;

import app.account.auth.AuthorizeRequest;

import app.bookshelf.PushJumpRouter;
import app.bookshelf.RatingHelper;

import app.network2.NetworkUtil;

import app.datastore.BackupRestoreManager;
import app.datastore.HistoryManager;
import app.datastore.NativeRouter;
import app.datastore.PayManager;

import app.fenmeno.FenmeNoStore;

import java.util.HashMap;

import app.clock.ActivityStack;
import app.clock.Sha1Digest;

import app.util3.DateUtil;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import app.tracking.PrefsStore;
import app.tracking.SensorDataHelper;

import storage.JsDataStore;

import app.jsbridge.JsBridge;
import app.jsbridge.JsBridgeUtil;

import app.stats.EventLogger;

import app.push3.BadgeManager;

import app.chapter.download.BookDownloadManager;

import app.download3.DownloadTask;

import app.autoorder.AutoOrderManager;

import app.crypto.LocaleHelper;
import app.crypto.ZipExtractor;

import app.bus.ReportHelper;

import app.image.AdLinePayDialog;

import app.platform.ShareManager;

import recharge.fee.RechargeJsonHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One bridge object serves one web view; the field values below are what persist across calls from
 * the page.
 */
public class JavascriptAction {

    /**
     * Web view whose page calls this bridge; many methods use its context to find the hosting
     * activity and return early when it is null, and some post loadUrl calls to it.
     */
    public AbsDownloadWebView webView;
    /**
     * Label stored by setEventSource; goNativeChargeList sends it to the recharge screen in place
     * of "web" when it is non-empty.
     */
    public String eventSource;
    public boolean enabled;
    public boolean pending;

    public JavascriptAction(AbsDownloadWebView webView) {
        this.webView = webView;
    }

    /**
     * Adds "Value" to the count kept under online_shop_products_count in the temporary
     * preferences. Both values have defaults: "Value" is 1 when absent and the stored count starts
     * at 0. Example: stored 3 and Value 2 gives 5. The read and the write are separate calls, so
     * two calls running at the same moment can both read the old count.
     */
    private void addOnlineShopProductsCount(JSONObject jObject) {
        int addProductsCount = jObject.optInt("Value", 1);
        int oldCount = SPHelperTemp.getInstance().getInt("online_shop_products_count", 0);
        SPHelperTemp.getInstance().setInt("online_shop_products_count", oldCount + addProductsCount);
        refreshShopProductsCount();
    }

    /**
     * Subtracts "Value" (1 when absent) from the stored count. There is no floor, so a stored 1
     * minus a Value of 2 leaves -1.
     */
    private void minusOnlineShopProductsCount(JSONObject jObject) {
        int minusProductsCount = jObject.optInt("Value", 1);
        int oldNum = SPHelperTemp.getInstance().getInt("online_shop_products_count", 0);
        SPHelperTemp.getInstance().setInt("online_shop_products_count", oldNum - minusProductsCount);
        refreshShopProductsCount();
    }

    /**
     * Overwrites the stored count, including with 0. The value -1 stands for "absent", so a
     * payload that holds -1, or that has no Value at all, leaves the count unchanged.
     */
    private void setOnlineShopProductsCount(JSONObject jObject) {
        int productsCount = jObject.optInt("Value", -1);
        if (productsCount != -1) {
            SPHelperTemp.getInstance().setInt("online_shop_products_count", productsCount);
            refreshShopProductsCount();
        }
    }

    private void refreshShopProductsCount() {
    }

    /**
     * Applies only when the view sits inside ActivityOnline and is a CustomWebView. Type and
     * BackButtonAction are applied independently, and -1 marks a missing field. Example:
     * {"Type":2} sets the load type and leaves the back-button action as it was.
     */
    private void applyOnlineUrlConfig(JSONObject jObject) {
        if (webView == null) {
            return;
        }
        if (webView.getContext() instanceof ActivityOnline) {
            int type = jObject.optInt("Type", -1);
            int backButtonAction = jObject.optInt("BackButtonAction", -1);

            if (type != -1) {
                if (webView instanceof CustomWebView) {
                    ((CustomWebView) webView).setUrlLoadType(type);
                }
            }
            if (backButtonAction != -1) {
                if (webView instanceof CustomWebView) {
                    CustomWebView webView = (CustomWebView) this.webView;
                    webView.setUrlBackButtonAction(backButtonAction);
                }
            }
        }

    }

    /**
     * Reads the tag only when the host is ActivityOnline, the view is a CustomWebView and "Value"
     * is a non-empty string; any other payload returns here with no effect.
     */
    private void handleOnlineTag(JSONObject jObject) {
        if (webView == null) {
            return;
        }
        if (webView.getContext() instanceof ActivityOnline) {
            String tag = jObject.optString("Value");
            if (!TextUtils.isEmpty(tag)) {
                if (webView instanceof CustomWebView) {
                    CustomWebView webView = (CustomWebView) this.webView;
                }
            }
        }

    }

    /**
     * Passes Command (-1 when absent) and Tag (empty string when absent) to the hosting
     * ActivityOnline without checking them. The activity's onPlaceholderEvent decides what an
     * unknown command does.
     */
    private void handleOnlineCommandForTag(JSONObject jObject) {
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        if (context instanceof ActivityOnline) {
            int command = jObject.optInt("Command", -1);
            String tag = jObject.optString("Tag");
            ((ActivityOnline) context).onPlaceholderEvent(command, tag);
        }
    }

    /**
     * Both IconId and Visiable must be present, because -1 marks either one as missing. Any
     * exception from the activity's dispatch is swallowed here, so it never reaches do_command or
     * the page.
     */
    private void setTitlebarIconVisible(JSONObject jObject) {
        try {
            if (webView == null) {
                return;
            }
            Context context = webView.getContext();
            if (context instanceof ActivityOnline) {
                int iconId = jObject.optInt("IconId", -1);
                int visiable = jObject.optInt("Visiable", -1);
                if (iconId != -1 && visiable != -1) {
                    ((ActivityOnline) context).dispatchDownloadEvent(webView, iconId, visiable);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Parses the parameter as a URI. For the "native" scheme, "closepage" finishes the current
     * activity and returns at once. Every other input goes on to NativeRouter with source
     * "web_js": other authorities, "closeapp" after it posts the exit, and non-native schemes. Any
     * exception, including one thrown by the router, becomes the toast below.
     */
    @JavascriptInterface
    public void doNativeAction(String param) {
        try {
            LOG.E("uilibcontrol", " doNativeAction " + param);
            Uri uri = Uri.parse(param);
            String scheme = uri.getScheme();
            if ("native".equals(scheme)) {
                String host = uri.getAuthority();
                // A switch on a null String throws NullPointerException, so a URI without an
                // authority is mapped to "default" and reaches the router.
                if (host == null) {
                    host = "default";
                }
                switch (host) {
                    case "closepage": {
                        // Posted through APP because this method runs on the bridge thread, and
                        // finishing an activity is work for the UI thread.
                        APP.postTask(() -> {
                            if (APP.getCurrActivity() != null) {
                                APP.getCurrActivity().finish();
                            }
                        });
                        return;
                    }
                    case "closeapp": {
                        APP.postTask(() -> {
                            APP.exitApp();
                        });
                        // This is break rather than return, so after the exit is posted the same
                        // URI is still passed to NativeRouter below.
                        break;
                    }
                    default:
                        break;
                }
            }
            NativeRouter.openNativeUrl(param, "web_js");
        } catch (Exception e) {
            APP.showToast("scheme is illegal ！！！");
        }

    }

    @JavascriptInterface
    public void do_downAndInstallApk(final JSONObject jObject) {
        APP.getCurrHandler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Forwards the page's name and value pair to BEvent.event unchanged.
     */
    @JavascriptInterface
    public void do_event(String eventName, String eventValue) {
        BEvent.event(eventName, eventValue);
    }

    /**
     * Parses the JSON command, logs the action name to EventLogger, and dispatches on it. The
     * payload has two shapes. Actions checked first read the top-level object and return early.
     * Actions after the "Data" lookup need a "Data" object. Matching is case-insensitive except
     * for doGoToBookShelf. Any exception, from parsing or from a handler, is logged with one line
     * and the page gets no reply.
     */
    @JavascriptInterface
    public void do_command(String action) {
        LOG.E("dalongTest", "---------------------------do_command--------------------------");
        // Takes the web view's own context when it is an Activity and falls back to the app's
        // current activity otherwise. If the chosen activity is embedded in a parent activity, the
        // parent is used, so handlers that launch screens or dialogs start from the outer
        // activity.
        Activity activity;
        if (webView != null && webView.getContext() instanceof Activity) {
            activity = (Activity) webView.getContext();
        } else {
            activity = APP.getCurrActivity();
        }
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }
        try {
            // nextValue returns whatever JSON value comes first, so a top-level array or string
            // fails the cast with ClassCastException, which the catch at the end logs.
            JSONObject localJSONObject = (JSONObject) new JSONTokener(action).nextValue();
            // getString throws when "Action" is missing, so such payloads stop here and end in the
            // catch block.
            String actionName = localJSONObject.getString("Action");
            LOG.I("js", "actionName:" + actionName);
            HashMap<String, String> map = new HashMap<>();
            map.put("action", actionName);
            EventLogger.logInfo("webview", "jsAction", map);
            // The checks from here up to the "Data" lookup must stay ahead of it, because their
            // payloads need not carry a "Data" object, and getJSONObject would throw for them.
            if (actionName.equalsIgnoreCase("downloadSource")) {
                do_downAndInstallApk(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("backup")) {
                do_backup(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("restore")) {
                do_restore(localJSONObject);
                return;
            }
            // Accepted action name whose handling ends with this return.
            if (actionName.equalsIgnoreCase("lbsShowBook")) {
                return;
            }

            if (actionName.equalsIgnoreCase("setToken")) {
                JsBridgeUtil.jsCallback.loginAccount(localJSONObject);
                return;
            }
            // Applies the same payload twice: threeScreen sets the static cover-container flag and
            // the current pager, and guestureLayoutScreen clears both app-wide scroll flags and
            // sets the container flag again to the same value.
            if (actionName.equalsIgnoreCase("setisEnableThreeScreen")) {
                threeScreen(localJSONObject);
                guestureLayoutScreen(localJSONObject);
                return;
            }

            if (actionName.equalsIgnoreCase("setEnableGesture")) {
                setEnableGesture(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("OpenGameCenter2Url")) {
                JsBridgeUtil.fileDownloadCallback.openApkPage(APP.getCurrActivity(), localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("OpenFullScreenWeb")) {
                JsBridgeUtil.fileDownloadCallback.openOnlineUrl(APP.getCurrActivity(), localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("addOnlineShopProductsCount")) {
                addOnlineShopProductsCount(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("minusOnlineShopProductsCount")) {
                minusOnlineShopProductsCount(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("setOnlineShopProductsCount")) {
                setOnlineShopProductsCount(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("setOnlineUrlLoadType")) {
                applyOnlineUrlConfig(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("setOnlineTitlebarIconVisiable")) {
                setTitlebarIconVisible(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("addOnlineTagOnCurrentPage")) {
                handleOnlineTag(localJSONObject);
                return;
            }
            if (actionName.equalsIgnoreCase("doOnlineCommandForTag")) {
                handleOnlineCommandForTag(localJSONObject);
                return;
            }
            // Uses equals, not equalsIgnoreCase, so only the exact spelling "doGoToBookShelf"
            // sends the go-to-bookshelf local broadcast.
            if (actionName.equals("doGoToBookShelf")) {
                LocalBroadcastManager.getInstance(APP.getAppContext())
                        .sendBroadcast(new Intent("com.torbedor.iReader.ui.go_to_bookshelf"));
                return;
            }

            if (actionName.equalsIgnoreCase("vipPage")) {
                openVipPage();
                return;
            }

            // Logs and posts an EventNeedRefreshFeeInfo carrying the action name through
            // ReportHelper; the event has no other payload.
            if (actionName.equalsIgnoreCase("drawAcitionStatChanged")) {
                LOG.E("http", "drawAcitionStatChanged ");
                ReportHelper.logEventSafe(new EventNeedRefreshFeeInfo(actionName));
                return;
            }

            // getJSONObject throws JSONException when "Data" is missing or is not an object, so
            // none of the actions below run without it and the call ends in the catch block with a
            // log line.
            JSONObject jObject = localJSONObject.getJSONObject("Data");
            // This else-if chain does not return, so control still reaches the separate checks
            // after it. The names in the chain and in those checks differ, so each action runs
            // once.
            if (actionName.equalsIgnoreCase("toCartoonChapter")) {
                JsBridgeUtil.downloadJsCallback.updateBookName(jObject);
            } else if (actionName.equalsIgnoreCase("toCartoonChapterDownload")) {
                JsBridgeUtil.downloadJsCallback.purchaseBook(jObject);
            } else if (actionName.equalsIgnoreCase("sendBook")) {
                // 赠送书籍
                JsBridgeUtil.downloadJsCallback.downloadDirect(jObject);
            } else if (actionName.equalsIgnoreCase("download")) {
                JsBridgeUtil.downloadJsCallback.handleDownloadInfo(jObject, false, false);
            } else if (actionName.equalsIgnoreCase("batchDownload")) {
                JsBridgeUtil.downloadJsCallback.downloadCommands(jObject);
            } else if (actionName.equalsIgnoreCase("onlineReader")) {
                JsBridgeUtil.downloadJsCallback.startDownload(jObject);
            } else if (actionName.equalsIgnoreCase("readNow")) {
                JsBridgeUtil.downloadJsCallback.download(jObject);
            } else if (actionName.equalsIgnoreCase("recharge")) {
                JsBridgeUtil.cloudJsCallback.handleCharging(jObject);
            } else if (actionName.equalsIgnoreCase("order")) {
                JsBridgeUtil.cloudJsCallback.handleOrder(jObject);
            } else if (actionName.equalsIgnoreCase("bindPhoneNum")) {
                JsBridgeUtil.jsCallback.bindPhone(jObject);
            } else if (actionName.equalsIgnoreCase("autoRegister")) {
                JsBridgeUtil.jsCallback.autoRegister(jObject);
            } else if (actionName.equalsIgnoreCase("chapPackDownload")) {
                JsBridgeUtil.downloadJsCallback.addDownloadTask(jObject);
            } else if (actionName.equalsIgnoreCase("addSoft") || actionName.equalsIgnoreCase("UseApp")) {
                JsBridgeUtil.fileDownloadCallback.handleJsCall(APP.getCurrActivity(), webView, actionName, jObject);
            } else if (actionName.equalsIgnoreCase("Client")) {
                // Uses the activity resolved above, which may be the parent, while several
                // neighbouring branches use APP.getCurrActivity() instead.
                JsBridgeUtil.handleOpenAction(activity, webView, jObject);
            } else if (actionName.equalsIgnoreCase("bdGeofence")) {
                // geofence requests are accepted without any action
            } else if (actionName.equalsIgnoreCase("Author")) {
                JsBridgeUtil.jsCallback.authorize(activity, jObject);
            } else if (actionName.equalsIgnoreCase("modifyPassword")) {
                JsBridgeUtil.jsCallback.changePassword(activity, jObject);
            } else if (actionName.equalsIgnoreCase("bindPhone")) {
                JsBridgeUtil.jsCallback.launchBindPhone(activity, jObject);
            } else if (actionName.equalsIgnoreCase("ClearSdkOauth")) {
                JsBridgeUtil.jsCallback.logoutPlatform(jObject);
            } else if (actionName.equalsIgnoreCase("ReOrder")) {
                // "Data" has already passed getJSONObject above, so optString returns it as JSON
                // text, and WindowManager2 receives that string.
                String info = localJSONObject.optString("Data", null);
                WindowManager2.getInstance().notifyClose(info);
            } else if (actionName.equalsIgnoreCase("photo")) {
                JsBridgeUtil.jsCallback.uploadFile(activity, jObject);
            } else if (actionName.equalsIgnoreCase("share")) {
                Share.getInstance().shareWeb(activity, jObject, new ShareStatusWeb(webView));
            } else if (actionName.equalsIgnoreCase("weiboshare") || actionName.equalsIgnoreCase("weixinshare")) {
                // The old-style share handler gets the whole outer object, not just "Data".
                ShareUtil.parserOldShare(actionName, localJSONObject);
            } else if (actionName.equalsIgnoreCase("QRAuthorize")) {
                handleQrAuthorize(jObject);
            } else if (actionName.equalsIgnoreCase("launchTing")) {
                JsBridge cb = JsBridgeUtil.jsCallback;
                cb.startListening(APP.getCurrActivity(), webView, jObject);
            } else if (actionName.equalsIgnoreCase("Pay")) {
                // Opens ActivityReFee with "Url" (empty when absent) for request code 4100, the
                // same number closeCurrActivity passes as its result code, and slides the new
                // screen in from the bottom.
                String url = jObject.optString("Url", "");
                Activity curActivity = APP.getCurrActivity();
                Intent intent = new Intent(curActivity,
                        ActivityReFee.class);
                intent.putExtra("url", url);
                curActivity.startActivityForResult(intent, 4100);
                Util.overridePendingTransition(curActivity,
                        R.anim.slide_in_bottom_500, 0);
            }

            // 设置pull to refresh
            if (actionName.equalsIgnoreCase("setPullToRefresh")) {
                // The checks from here on run after the chain above and still need the "Data"
                // object read at the lookup.
                setPullToRefreshIsEnable(jObject);
                return;
            }

            if (actionName.equalsIgnoreCase("addBookShelf")) {
                // Passes the Data object, serialized back to a JSON string, to PushJumpRouter,
                // which downloads the books it lists.
                PushJumpRouter.downloadBooksFromPayload(jObject.toString());
                return;
            }

            // nativebookstore
            if (actionName.equalsIgnoreCase("nativebookstore")) {
                handleNativeBookstore(jObject);
                return;
            }

            // 处理版本更新提醒操作
            if (actionName.equalsIgnoreCase("pushUpdate")) {
                handlePushUpdate(jObject);
                return;
            }

            if (actionName.equalsIgnoreCase("nativeTo")) {
                // Opens the top-up card screen from the current activity with no extra arguments.
                // This is the last check, so no return is needed.
                ActivityTopUpCard.Companion.start(APP.getCurrActivity(), null);
            }

        } catch (Exception e) {
            LOG.E("js", "do_command error");
        }
    }

    /**
     * Dispatches on "type" using exp.url. The payload must contain an "exp" object, because
     * optJSONObject returns null without it and the optString call that follows would throw. The
     * codes: 10001 opens the URL through APP.openUrl; 10002 hands it to NativeRouter even when
     * empty; 10004 opens it in an online page; 10003 ignores the URL and opens HomeActivity with
     * openShelf set. Example: {"type":10003,"exp":{}} opens the home screen on the shelf.
     */
    private void handleNativeBookstore(JSONObject jObject) {
        int type = jObject.optInt("type");
        String url = jObject.optJSONObject("exp").optString("url");
        switch (type) {
            case 10001:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                APP.openUrl(url);
                break;
            case 10002:
                NativeRouter.openNativeUrl(url, "webJs");
                break;
            case 10004:

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Activity currActivity = APP.getCurrActivity();
                if (currActivity == null) {
                    return;
                }
                Online.startOnlineURL(currActivity, url, false);
                break;
            case 10003:

                currActivity = APP.getCurrActivity();
                if (currActivity == null) {
                    return;
                }
                Intent intent = new Intent(currActivity, HomeActivity.class);
                intent.putExtra("openShelf", true);
                currActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public static void openVipPage() {

    }

    /**
     * Asks the page to run its loginSuccess() function. loadUrl is posted through the current
     * handler because it must run on the UI thread, and the call is skipped when there is no
     * handler or no web view.
     */
    private void notifyLoginSuccess() {
        Handler handler = APP.getCurrHandler();
        if (handler == null) {
            return;
        }

        if (webView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 加载js，通知登录成功
                    webView.loadUrl("javascript:loginSuccess()");
                }
            });
        }
    }

    /**
     * 处理扫码登录
     */
    private void handleQrAuthorize(JSONObject json) {

        // 判断是否登录，没有登录跳转到登录页面
        if (!Account.getInstance().hasToken()) {
            // 没有登录
            APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.login_QR_token_null),
                    (finishType, result, data2, data3) -> {
                if (2 == finishType) {
                    return;
                }

                // The dialog result is cast to Boolean, so the callback relies on the confirm
                // dialog passing a Boolean whenever finishType is not 2.
                if ((Boolean) result) {
                    Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.QRCode);

                    APP.getCurrActivity().startActivityForResult(intent, 28672);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }, null);
        } else {
            // 已经登录
            AuthorizeRequest request = new AuthorizeRequest(AuthorizeRequest.jsonToMap(json));
            request.start(resultCode -> {
                switch (resultCode) {
                    case 1:
                        APP.showToast(R.string.login_QR_success);
                        notifyLoginSuccess();
                        break;
                    case 2: // 失败
                    case 3: // 失败
                        APP.showToast(R.string.network_general_error);
                        break;
                }
            });
        }
    }

    /**
     * 处理版本更新提醒操作
     */
    private void handlePushUpdate(JSONObject json) {
        // Saves "versionCode,url" under JUMP_INFO_AFTER_UPDATE so the jump URL is stored together
        // with the version that was installed when the request came. Example: version 120 and url
        // "u" are stored as "120,u". A null json skips the save and the click event, but the store
        // page still opens below.
        if (json != null) {
            String url = json.optString("url");
            PrefsStore.INSTANCE.putString("JUMP_INFO_AFTER_UPDATE", PackageUtils.getAppVersionCode(APP.getAppContext()) + "," + url);
            BEvent.iEventClick("push_landingpage", "", "", url);
        }
        // 更新应用-进入appStore
        downAppFormGp(APP.getPackageName());
    }

    /**
     * 设置pull to refresh
     */
    public void setPullToRefreshIsEnable(JSONObject jObject) {
        if (webView == null) {
            return;
        }
        if (jObject == null) {
            return;
        }
        boolean enalbe = jObject.optBoolean("isEnable");
        View targetView = webView;
        ViewParent parentView = null;
        SwipeRefreshLayout refreshLayout = null;
        // The loop stops at the first parent that is not a View, which is either the view root or
        // null for a detached view, so it never leaves the view tree.
        while ((parentView = targetView.getParent()) instanceof View) {
            if (parentView instanceof SwipeRefreshLayout) {
                refreshLayout = (SwipeRefreshLayout) parentView;
                break;
            }
            targetView = (View) parentView;
        }
        if (refreshLayout == null) {
            return;
        }

        // The refresh indicator is cleared first, so a spinner already on screen is not left
        // showing when the layout is disabled.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(enalbe);
    }

    @JavascriptInterface
    public void do_top() {
        // Posted to the view because loadUrl must run on the UI thread; the script scrolls the
        // page back to its top-left corner.
        webView.post(() -> webView.loadUrl("javascript:scroll(0, 0)"));
    }

    @JavascriptInterface
    public void do_alert(String info) {
        APP.showToast(info);
    }

    @JavascriptInterface
    public String do_sign(String info) {
        // Returns the given string with account parameters appended by URL.appendAccountParams.
        return URL.appendAccountParams(info);
    }

    /**
     * 备份
     */
    @JavascriptInterface
    public void do_backup(JSONObject jObject) throws JSONException {
        String url = jObject.getString("Url");
        if (!TextUtils.isEmpty(url)) {
            BackupRestoreManager.getInstance().backup(url);
        }
    }

    /**
     * 恢复
     */
    @JavascriptInterface
    public void do_restore(JSONObject jObject) throws JSONException {
        String url = jObject.getString("Url");
        if (!TextUtils.isEmpty(url)) {
            BackupRestoreManager.getInstance().restore(url);
        }
    }

    @JavascriptInterface
    public void do_clear_history() {

    }

    @JavascriptInterface
    public void clearMsg(String msg) {
    }

    @JavascriptInterface
    public void do_clear_cache() {
        // Posted to the application handler so clearCache runs on the UI thread; true also deletes
        // the web view's cached files on disk.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                webView.clearCache(true);
            }
        });
    }

    @JavascriptInterface
    public void ClearData() {
        // Clears every entry the page has stored through SetData.
        JsDataStore.getInstance().clearAll();
    }

    @JavascriptInterface
    public boolean SetData(String key, String val) {
        // Stores a string for the page and returns the store's success flag directly to
        // JavaScript.
        return JsDataStore.getInstance().putString(key, val);
    }

    @JavascriptInterface
    public String GetData(String key) {
        // Returns an empty string when the key has never been stored.
        return JsDataStore.getInstance().getString(key, "");
    }

    @JavascriptInterface
    public int getNativePermission() {
        // Always reports permission level 1 to the page.
        return 1;
    }

    @JavascriptInterface
    public void uploadTaskList(String param) {
        // Starts the task upload; the parameter is not read.
        TaskMgr.getInstance().startUpload();
    }

    @JavascriptInterface
    public void openAdPage(String param) {
        // Shows the URL as a toast, then opens it in ActivityDictOnline when there is a current
        // activity.
        Activity activity = APP.getCurrActivity();
        APP.showToast("open url:" + param);
        if (activity != null) {
            Intent intent = new Intent(activity,
                    ActivityDictOnline.class);
            intent.putExtra("url", param);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    @Deprecated
    public void uploadMonitorLog(String param) {
    }

    @JavascriptInterface
    public void switchUser(String action) {
        try {
            JSONObject localJSONObject = (JSONObject) new JSONTokener(action).nextValue();
            String tRes = localJSONObject.getString("result");
            if (tRes.equalsIgnoreCase("changeUser")) {
                JSONObject jObject = localJSONObject.getJSONObject("Data");
                String userName = jObject.getString("UserName");
                String pwdd = jObject.getString("Password");
                String Rgt = jObject.getString("Rgt");
                String nickName = jObject.optString("NickName", null);
                Account.getInstance().switchAccount(userName, Rgt);
                if (!TextUtils.isEmpty(nickName)) {
                    Account.getInstance().loginSimple(userName, Rgt, nickName, null);
                }
            }
        } catch (Exception e) {
            LOG.E("json", "switchUser error");
        }
    }

    @JavascriptInterface
    public void goOnline(String action) {
        try {
            JSONObject jsonObj = new JSONObject(action);
            int windowType = jsonObj.optInt("WindowType", 0);
            boolean isAttach = jsonObj.optBoolean("GoBack", true);
            JSONObject dataObj = jsonObj.optJSONObject("Data");
            String newUrl = "";
            if (dataObj != null) {
                newUrl = dataObj.optString("ActionURL", "");
            }
            switch (windowType) {
                case 2:
                    // 进入在线二级
                    if (TextUtils.isEmpty(newUrl)) {
                        break;
                    }
                    String actionURL = dataObj.optString("ActionURL", "");
                    Online.startOnlineURL(APP.getCurrActivity(), actionURL, false);
                    break;
                case 3:
                    // 任务完成后履行结束时的动作
                    if (TextUtils.isEmpty(newUrl)) {
                        break;
                    }
                    APP.getCurrActivity().finish();
                    Online.startOnlineURL(APP.getCurrActivity(), newUrl, false);
                    break;
                case 4:
                    APP.getCurrActivity().finish();
                    break;
                case 5:
                    if (TextUtils.isEmpty(newUrl)) {
                        break;
                    }
                    int index = dataObj.optInt("ActionIndex", 0);
                    APP.getCurrActivity().finish();
                    Online.startOnlineURL(APP.getCurrActivity(), newUrl, index, "");
                    break;
                case 1:
                    // 原页面刷新
                    if (TextUtils.isEmpty(newUrl)) {
                        break;
                    }
                    final String reloadUrl = newUrl;
                    // The URL is copied to a final local for the lambda, and loadUrl is posted
                    // because it must run on the UI thread.
                    webView.post(() -> webView.loadUrl(reloadUrl));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    // 三屏切换开关
    public void threeScreen(JSONObject jObject) {
        // Reads "isenable" (lowercase, false when missing). Under ActivityOnline it sets the
        // static OnlineCoverViewContainer flag and, when present, the current cover view's pager.
        // webView must not be null here, because its context is read without a check.
        boolean threeScreenEnable = jObject.optBoolean("isenable", false);

        Context context = webView.getContext();
        if (context instanceof ActivityOnline) {
            OnlineCoverViewContainer.setIsEnable(threeScreenEnable);
            ActivityOnline activity = ((ActivityOnline) context);
            if (activity.getCurrentCoverView() != null && activity.getCurrentCoverView().getViewPager() != null) {
                activity.getCurrentCoverView().getViewPager().setEnable(threeScreenEnable);
            }
        }

    }

    @JavascriptInterface
    public void guestureLayoutScreen(JSONObject jObject) {
        // Turns off both app-wide scroll directions whatever "isenable" says; only the
        // cover-container flag follows the payload, and only under ActivityOnline.
        boolean guestEnable = jObject.optBoolean("isenable", false);
        APP.setEnableScrollToRight(false);
        APP.setEnableScrollToLeft(false);

        Context context = webView.getContext();
        if (context instanceof ActivityOnline) {
            OnlineCoverViewContainer.setIsEnable(guestEnable);
        }
    }

    // 设置手势开关guestureEnable
    @JavascriptInterface
    public void setEnableGesture(JSONObject jObject) {
        // The two checks are independent: an ActivityBase host gets the gesture flag, and an
        // ActivityOnline host also gets the static cover-container flag. A context that is both
        // receives both.
        boolean guestureEnable = jObject.optBoolean("isenable", false);
        Context context = webView.getContext();
        if (context instanceof ActivityBase) {
            final ActivityBase activity = (ActivityBase) context;
            activity.setGuestureEnable(guestureEnable);
        }
        if (context instanceof ActivityOnline) {
            OnlineCoverViewContainer.setIsEnable(guestureEnable);
        }
    }

    @JavascriptInterface
    public void traceEvent(String param) {
        try {
            LOG.E("serverDadain", " event " + param);
            JSONObject json = new JSONObject(param);
            String eventName = json.optString("event_name");
            JSONObject jsonProperty = json.optJSONObject("property");

            if (!jsonProperty.has("event_time")) {
                jsonProperty.put("event_time", "" + ActivityStack.INSTANCE.getJniTimestamp());
            }
            SensorDataHelper.INSTANCE.trackEventJson(eventName, jsonProperty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setEventSource(String source) {
        try {
            JSONObject sourceJson = new JSONObject(source);
            eventSource = sourceJson.optString("source");
            LOG.E("yajun", "setEventSource  " + source);
            if (!TextUtils.isEmpty(eventSource)) {
                SensorDataHelper.setSourceToRecharge(eventSource);
                SensorDataHelper.setSourceToDetailOrReader(eventSource);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void showAdLinePay() {
        Context context = null;
        if (webView != null) {
            context = webView.getContext();
        }
        if (context == null) {
            context = APP.getAppContext();
        }

        Handler handler = APP.getCurrHandler();
        if (context != null && handler != null) {
            String tmp = DateUtil.getCurrentDate();
            String lastShowDate = SPHelper.getInstance().getString("key_last_show_ad_line_pay", "");
            if (!tmp.equals(lastShowDate)) {
                SPHelper.getInstance().setString("key_last_show_ad_line_pay", tmp);
                final Context context1 = context;
                handler.post(() -> {
                    AdLinePayDialog dialog = new AdLinePayDialog(context1);
                    dialog.showAdLinePay();
                });
            }

        }
    }

    @JavascriptInterface
    public void fenmeNoPayResult(String result) {
        LOG.E("localTest", "fenmeNoPayResult " + result);
        try {
            JSONObject js = new JSONObject(result);
            int code = js.optInt("code");
            String msg = js.optString("msg");
            if (code == 0) {
                // 成功
                ReportHelper.logEventSafe(new EventPayResult(0, 76));
            } else {
                // 失败
                EventPayResult event = new EventPayResult(2, 76);
                event.setInfoJson(msg);
                ReportHelper.logEventSafe(event);
            }
        } catch (Exception e) {
            LOG.E("localTest", "fenmeNoPayResult " + e.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void saveFenmeNoInfo(String result) {
        LOG.E("localTest", "saveFenmeNoInfo");
        try {
            JSONObject js = new JSONObject(result);
            String token = js.optString("token");
            int cardType = js.optInt("cardType");
            String cardnum = js.optString("cardnum");
            FenmeNoItem item = new FenmeNoItem(token, cardnum, cardType, System.currentTimeMillis());
            FenmeNoStore.INSTANCE.addCard(item);
        } catch (Exception e) {
            LOG.E("localTest", "fenmeNoPayResult " + e.getLocalizedMessage());
        }
    }

    @Deprecated
    @JavascriptInterface
    public void natvieGoogleCharge() {
        goNativeChargeList();
    }

    @JavascriptInterface
    public void goNativeChargeList() {
        if (APP.getCurrActivity() != null) {
            if (PayManager.getInstance().isBillingReady()) {
                String source = "web";
                if (!TextUtils.isEmpty(eventSource)) {
                    source = eventSource;
                }
                RechargeLauncher.launch(webView.getContext(), source);
            } else {
                APP.showToast(R.string.recharge_no_gp_service_tip);
            }

        }
    }

    @JavascriptInterface
    public void addHistory(String url, int style) {
        // Forwards the URL and style to HistoryManager; the same manager serves the paging, delete
        // and clear calls below.
        HistoryManager.getInstance().addHistory(url, style);
    }

    @JavascriptInterface
    public void deleteHistory(int id) {
        HistoryManager.getInstance().removeHistory(id);
    }

    @JavascriptInterface
    public void deleteAllHistory() {
        HistoryManager.getInstance().clearHistory();
    }

    @JavascriptInterface
    public String getHistoryList(int index, int count) {
        // Returns the page of history rows as the string built by loadHistoryPage, starting at
        // index and holding up to count rows.
        return HistoryManager.getInstance().loadHistoryPage(index, count);
    }

    @JavascriptInterface
    public boolean addToShelf(String bookInfo) {
        String bookId = "0";
        String bookName = "";
        String bookPic = "";
        try {
            JSONObject js = new JSONObject(bookInfo);
            bookId = js.optString("bookId");
            bookName = js.optString("bookName");
            bookPic = js.optString("bookPic");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BookItem bookItem = new BookItem(bookName);
        bookItem.mBookID = Integer.valueOf(bookId);
        bookItem.mCoverPath = bookPic;
        int ex = (int) DBAdapter.getInstance().insertBook(bookItem);
        return ex > 0;
    }

    @JavascriptInterface
    public String getInmobiId() {
        JSONObject js = new JSONObject();
        try {
            String gpId = DeviceInfor.getAaid();
            js.put("gpid", gpId);
            String imeis = Sha1Digest.INSTANCE.hash(DeviceInfor.getAndroidId().getBytes());
            js.put("o1", imeis);
            js.put("language", LocaleHelper.getAppLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }

    @JavascriptInterface
    public void loadFbFullAd() {
        // Records an analytics event with category ad_gp and action task.
        BEvent.gaEvent("ad_gp", "task", null, null);
    }

    @JavascriptInterface
    public void loadFbAdByIdKey(String adId, boolean isGp) {

    }

    @JavascriptInterface
    public void autoShowStar() {
        // Asks RatingHelper for the get-ticket rating prompt unless the RatinggGetTicket
        // preference has been set false; RatingHelper decides whether it actually shows.
        if (SPHelper.getInstance().getBoolean("RatinggGetTicket", true)) {
            RatingHelper.tryShowRating(RatingHelper.RatingScene.GET_TICKET);
        }
    }

    @JavascriptInterface
    public void checkInShowStar() {
        // Same as autoShowStar, but with the RatingCheckIn preference and the check-in scene.
        if (SPHelper.getInstance().getBoolean("RatingCheckIn", true)) {
            RatingHelper.tryShowRating(RatingHelper.RatingScene.CHECK_IN);
        }
    }

    @JavascriptInterface
    public boolean closeFeePage() {
        try {
            if (APP.getCurrActivity() instanceof ActivityFee || APP.getCurrActivity() instanceof ActivityReFee) {
                APP.getCurrActivity().finish();
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void onRechargeSuccess() {
        // Passes the page's success notice on to ReportHelper.notifyRechargeSuccess.
        ReportHelper.notifyRechargeSuccess();
    }

    @JavascriptInterface
    public void switchAppDownload(String packageName, String adUrl) {
        // Hands the package name and ad URL to the shared file-download callback, using the
        // current activity.
        JsBridgeUtil.fileDownloadCallback.downloadApp(APP.getCurrActivity(), packageName, adUrl);
    }

    @JavascriptInterface
    public void openURL(String jsUrl) {
        APP.openUrl(jsUrl);
    }

    @JavascriptInterface
    public void openUpdateReminder(String updateText, int versionCode) {
        // Sends message 173 through APP with the update text as obj and the version code as arg1;
        // whatever handles the app's messages decides how to show it.
        Message msg = new Message();
        msg.what = 173;
        msg.obj = updateText;
        msg.arg1 = versionCode;
        APP.sendMessage(msg);
    }

    @JavascriptInterface
    public String getParam2() {
        // Returns the device ID synchronously, while init below pushes the same ID into the page's
        // getParam function.
        return Device.getDeviceId();
    }

    @JavascriptInterface
    public void init() {
        // Sends the script through APP.postJsCommand with 100 as its first argument instead of
        // calling webView directly.
        APP.postJsCommand(100, "javascript:getParam('" + Device.getDeviceId() + "')");
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        return PackageUtils.hasPackage(APP.getAppContext(), packageName);
    }

    @JavascriptInterface
    public boolean openApp(String packageName) {
        // Returns false only when launchApp throws; a launch that does not throw counts as
        // success.
        boolean isSuc = true;
        try {
            PackageUtils.launchApp(APP.getAppContext(), packageName);
        } catch (Exception e) {
            e.printStackTrace();
            isSuc = false;
        }
        return isSuc;
    }

    @JavascriptInterface
    public int getJSBridgeVersion() {
        // Fixed bridge version 2 for the page to check against.
        return 2;
    }

    @JavascriptInterface
    public String getPublicParams() {
        return SensorDataHelper.INSTANCE.getSuperProperties().toString();
    }

    @JavascriptInterface
    public String get_sid(String param) {
        return Account.getInstance().getSessionId();
    }

    @JavascriptInterface
    public String get_sign(String param) {
        return URL.encodeAccountValue(param);
    }

    @JavascriptInterface
    public String getUserInfor() {
        return Account.getInstance().getP1Value();
    }

    @JavascriptInterface
    public String getNetType() {
        // A device info code of -1 is reported as "no_network"; any other code returns the network
        // type name.
        if (Device.getDeviceInfoCode() == -1) {
            return "no_network";
        }
        return NetworkUtil.getNetworkTypeName(APP.getAppContext());
    }

    @JavascriptInterface
    public String platform() {
        // Returns the share platforms' app IDs as JSON; if a lookup throws, the fields already
        // added are returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("WxAppId", ShareManager.getAppId(APP.getAppContext(), "weixin"));
            obj.put("SinaAppId", ShareManager.getAppId(APP.getAppContext(), "weibo"));
        } catch (Exception e) {
        }
        return obj.toString();
    }

    @JavascriptInterface
    public void closeOrder(String data, final boolean isGoNextPage) {
        // Acts only when the current activity is ActivityFee. It sends empty message 603 and then,
        // when data is not blank, opens data as an online URL.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityFee) {
            APP.sendEmptyMessage(603);


            if (!StringUtils.isBlank(data)) {
                Online.startOnlineURL(APP.getCurrActivity(), data, false);
            }
        }
    }

    @JavascriptInterface
    public void closeCurrOnlineActivity() {
        Activity activity = APP.getCurrActivity();
        // Finishes the current activity only when it is an ActivityOnline page.
        if (activity instanceof ActivityOnline) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void closeCurrActivity(String callbackMethod, String callbackExtra) {
        Activity activity = APP.getCurrActivity();
        // Returns result code 4100 with the callback method and extra as intent extras, then
        // finishes. The number matches the request code that the Pay action in do_command starts
        // ActivityReFee with.
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("CallBackMethod", callbackMethod);
            intent.putExtra("CallBackExtra", callbackExtra);
            activity.setResult(4100, intent);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void msgCenterOpened() {
        // Resets the message badge count to 0 when the page reports the message center open.
        BadgeManager.getInstance().setMsgNum(0);
    }

    @JavascriptInterface
    public void modal_dialog(String json) {
        // Passes the JSON unchanged to WindowManager2 with mode 1; modal_dialog_close below uses
        // mode 2.
        WindowManager2.getInstance().notifyMode(1, json);
    }

    @JavascriptInterface
    public void modal_dialog_close(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.has("type")) {
                WindowManager2.getInstance().notifyMode(2, json);
            } else {
                String type = jsonObj.optString("type", "");
                // 展示聚合浮窗
                if ("bksfWindow".equalsIgnoreCase(type)) {
                    WindowManager2.getInstance().notifyAction(json);
                }
                // 展示杂志浮窗
                else if ("bkrdMagazineWindow".equalsIgnoreCase(type)) {
                    WindowManager2.getInstance().notifyJump(json);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getAutoOrderBooksList(int pageIndex, int pageCount) {
        // Returns AutoOrderManager's string of auto-ordered book IDs for the requested page.
        return AutoOrderManager.getAutoOrderBookIds(pageIndex, pageCount);
    }

    @JavascriptInterface
    public void cancelAutoOrder(int continueBookId) {
        // Turns auto-ordering off for the one book ID; cancelAllAutoOrder resets it for every
        // book.
        AutoOrderManager.setAutoOrder(continueBookId, false);
    }

    @JavascriptInterface
    public void cancelAllAutoOrder() {
        AutoOrderManager.resetAllAutoOrder();
    }

    /**
     * 查看进度
     */
    @JavascriptInterface
    public int getDownloadBookStatus(String bookName) {
        LOG.E("LOG", "GetDownloadBookStatus:" + bookName);

        String id = PATH.booksDir() + bookName;
        DownloadTask mDownloadTask = BookDownloadManager.getInstance().getTaskInfo(id);

        if (mDownloadTask != null) {
            return mDownloadTask.status;
        }

        return -1;
    }

    /**
     * 通知阅读批量下载章节更新状态
     */
    @JavascriptInterface
    public void notifyDownloadBookStatus() {
        // Calls refreshDownloadState(true) on the bound web view directly from the bridge thread.
        LOG.I("LOG", "------------notifyDownloadBookStatus------------");
        webView.refreshDownloadState(true);
    }

    @JavascriptInterface
    public int nativeRecharge(String param) {
        LOG.E("nativeRecharge", "nativeRecharge param " + param);
        RechargeJsonHandler handler = new RechargeJsonHandler();
        handler.startRecharge(param, webView);
        return 0;
    }

    @JavascriptInterface
    public boolean saveDataFile(String data) {
        try {
            byte[] bytes = ZipExtractor.transform(data.getBytes("UTF-8"));
            APP.runAsync(() -> FILE.writeFile(bytes, PATH.getDataFilePath()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public boolean downAppFormGp(String pkName) {

        if (StringUtils.isNullText(pkName)) {
            pkName = APP.getPackageName();
        }
        try {
            Intent downAppIntent = new Intent();
            downAppIntent.setAction(Intent.ACTION_VIEW);
            downAppIntent.setData(Uri.parse("market://details?id=" + pkName));
            downAppIntent.setPackage("com.android.vending");
            APP.startActivity(downAppIntent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent downAppIntent = new Intent();
                downAppIntent.setAction(Intent.ACTION_VIEW);
                downAppIntent.setData(Uri.parse("market://details?id=" + pkName));
                APP.startActivity(downAppIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }

        }

        return true;
    }
}
