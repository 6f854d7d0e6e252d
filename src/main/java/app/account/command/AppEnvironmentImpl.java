package app.account.command;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.ut.device.UTDevice;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import app.api.RequestSigner;
import app.launcher.BookOpener;
import app.request.RequestHeader;
import app.stats.EventLogger;

/**
 * AppEnvironment that delegates every call to the APP / IreaderApplication /
 * Account / ConfigMgr singletons.
 */
public class AppEnvironmentImpl implements AppEnvironment {

    /**
     * Every method here forwards to a singleton on each call and caches nothing, so each result
     * reflects that singleton's state at call time.
     */
    @Override
    public Context getAppContext() {
        return APP.getAppContext();
    }


    @Override
    public String getPackageName() {
        return APP.getPackageName();
    }

    @Override
    public String getUserName() {
        return Account.getInstance().getUserName();
    }

    @Override
    public String getUserAvatarUrl() {
        return Account.getInstance().getUserAvatar();
    }

    @Override
    public Activity getCurrentActivity() {
        return APP.getCurrActivity();
    }

    @Override
    public void attachActivity(Activity act) {
        APP.attachActivity(act);
    }

    @Override
    public Context getRootContext() {
        return APP.getRootContext();
    }

    @Override
    public int getDisplayWidth() {
        return DeviceInfor.DisplayWidth();
    }

    @Override
    public int getDisplayHeight() {
        return DeviceInfor.DisplayHeight();
    }

    @Override
    public Resources getResources() {
        return APP.getResources();
    }

    @Override
    public void showToast(String msg, boolean longLength) {
        APP.showToast(msg, longLength);
    }

    @Override
    public void showProgressDialog(String text) {
        APP.showProgressDialog(text);
    }

    @Override
    public void hideProgressDialog() {
        APP.hideProgressDialog();
    }

    @Override
    public String getString(int resId) {
        return APP.getString(resId);
    }

    @Override
    public boolean isAppReady() {
        return APP.isAppReady();
    }

    @Override
    public boolean hasFeature(String feature) {
        return APP.hasFeature(feature);
    }

    @Override
    public void setPreferenceInt(String key, int value) {
        APP.setPreferenceInt(key, value);
    }

    @Override
    public void setScrollToLeftEnabled(boolean enabled) {
        APP.setEnableScrollToLeft(enabled);
    }

    @Override
    public void setScrollToRightEnabled(boolean enabled) {
        APP.setEnableScrollToRight(enabled);
    }

    @Override
    public void dismissStartupView() {
        APP.dismissStartupView();
    }

    /**
     * Deliberately empty, so AppFacade.doNothing() has no effect with this environment installed.
     */
    @Override
    public void doNothing() {
    }

    // ---- network
    @Override
    public void postData(String url, Map<String, String> body, OnHttpEventListener listener) {
        RequestUtil.onPostData(url, body, listener);
    }

    @Override
    public void postFile(String url, Map<String, String> fields, String filePath, OnHttpEventListener listener) {
        RequestUtil.onPostFile(url, fields, filePath, listener);
    }

    @Override
    public void getDataCached(boolean useCache, String url, OnHttpsEventCacheListener listener) {
        RequestUtil.onGetData(useCache, url, listener);
    }

    // ---- lifecycle
    @Override
    public void initAppState() {
        // resetAppState cancels the idle check this posts; both go through the same
        // IreaderApplication instance.
        IreaderApplication.getInstance().postDelayedIdleCheck();
    }

    @Override
    public void resetAppState() {
        IreaderApplication.getInstance().cancelIdleCheck();
    }

    // ---- device
    @Override
    public int getNetworkType() {
        // Always measured against the application context, so it does not depend on which Activity
        // is in front.
        return DeviceInfor.getNetType(APP.getAppContext());
    }

    @Override
    public float getDisplayDensity(Context context) {
        return DeviceInfor.displayDensity(context);
    }

    @Override
    public String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    // ---- UI utilities
    @Override
    public void initStatusBar(Activity activity, int defaultColor) {
        SystemBarUtil.initBaseStatusBar(activity, defaultColor);
    }

    @Override
    public boolean isNightMode() {
        // Read from ConfigMgr on every call; AppFacade.nightModeEnabled is neither read nor
        // written here, so the two values can differ.
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    @Override
    public void applyScreenFilter(Context context) {
        ScreenFilterService.startFilterService(context);
    }

    @Override
    public boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    // ---- sign
    @Override
    public RequestHeader buildRequest(boolean needToken, Map<String, String> body) {
        // Signing is left to RequestSigner; needToken and body pass through unchanged.
        return RequestSigner.buildSignedRequest(needToken, body);
    }

    // ---- handler
    @Override
    public Handler getHandler() {
        return IreaderApplication.getInstance().getHandler();
    }

    // ---- share
    @Override
    public void share(String title, String imageUrl, String decr, String url, String Weibo, String QQ,
                      String WeiXin) {
        MessageReqLink msg = new MessageReqLink(title, imageUrl, imageUrl, url, Weibo, QQ, WeiXin);
        // The share is started from the Activity AppFacade reports as current, so an environment
        // must already be installed in AppFacade.
        Share.getInstance().onShare(AppFacade.getCurrentActivity(), ShareEnum.NONE, msg, new ShareStatus() {
            @Override
            public void onShareStatus(final MessageReq req, final int status, final String result) {
                // Only forwards to the base ShareStatus; the share status and result get no
                // handling here.
                super.onShareStatus(req, status, result);
            }
        });
    }

    // ---- book opener
    @Override
    public void openBookFromMessage(Message msg) {
        EventLogger.logInfo("app", "GA4F_openBook_impl", null);
        // Message.getData() returns an empty Bundle when none is set, so missing keys take the
        // defaults below: requestCode 0, "" for the from_page keys, isSkipDetail false and bookId
        // "0". Without defaults, missing booleans read false and missing strings read null. A
        // negative ChapIndex is clamped, so -3 opens chapter 0. The fourth argument is always
        // false.
        BookOpener.open(msg.getData().getString("BookPathName"),
                Math.max(0, msg.getData().getInt("ChapIndex")),
                msg.getData().getBoolean("OnlineRead"), false,
                msg.getData().getBoolean("FromWeb"),
                msg.getData().getInt("requestCode", 0),
                msg.getData().getString("from_page", ""),
                msg.getData().getString("from_page_type", ""),
                msg.getData().getString("from_page_key", ""),
                msg.getData().getBoolean("isSkipDetail", false),
                msg.getData().getString("bookId", "0"),
                msg.getData().getSerializable("bookDetail"),
                msg.getData().getString("deepLink"),
                msg.getData().getString("isDeepLink")
        );
    }
}
