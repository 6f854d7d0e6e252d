/*
 * A WebView subclass that counts unfinished page loads and uses that count to show and hide the
 * host activity's progress dialog. It stamps a session and sequence cookie on every page start and
 * reports page lifecycle steps to a PayStatus listener as numbered event codes. setEventListener
 * must run before any page loads, because it applies the settings and installs both clients that
 * call eventListener. Navigation requests go through shouldOverrideUrl, which tries the
 * outside-browser rule, then special URLs, then an optional UrlInterceptor. Per-URL load types and
 * back-button actions live in two maps keyed by the original URL; writes are posted to the
 * application handler and reads happen at once.
 */
package com.torbedor.iReader.online.ui;

import app.account.callback.Callback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;

import java.util.HashMap;

import alipay.ResultListener;
import alipay.PayStatus;

import app.bus.ReportHelper;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import app.stats2.LogQueue;

public class CustomWebView extends AbsDownloadWebView {
    /**
     * Used without a null check in every client callback, so it must be set through
     * setEventListener before a page loads.
     */
    public PayStatus eventListener;
    /**
     * When null, shouldOverrideUrl loads the URL in this view itself; when set, only the
     * interceptor decides and the view never loads it.
     */
    public UrlInterceptor urlInterceptor;
    public ResultListener scrollListener;

    /**
     * Raw value from setCacheMode, translated into a WebSettings mode by applyCacheMode on each
     * loadUrl; the default 0 takes the else branch there.
     */
    public int cacheMode;
    public static final int CACHE_MODE_DEFAULT = -1;
    public static final int CACHE_MODE_NORMAL = 0;
    public static final int CACHE_MODE_LOAD_CACHE = 1;
    /**
     * Shares value 1 with CACHE_MODE_LOAD_CACHE, so applyCacheMode treats both as cache-first.
     */
    public static final int CACHE_MODE_PREFER_CACHE = 1;
    public static final int CACHE_MODE_NO_CACHE = 2;

    /**
     * Page starts not yet matched by a finish: onPageStarted adds one, while onPageFinished and
     * shouldOverrideUrlLoading each subtract one.
     */
    public int pendingLoads;
    /**
     * Set by onReceivedError and cleared by loadUrl and reload; while set, no dialog is shown and
     * titles are replaced by the network-error text.
     */
    public boolean loadError;
    /**
     * Set when the last outstanding load finishes with an error and cleared by any error-free
     * finish; the dialog's cancel callback copies it back into loadError.
     */
    public boolean errorPending;
    public boolean reloadNeeded;
    /**
     * Keeps hideDialog from sending its hide message more than once per shown dialog.
     */
    public boolean dialogHidden;

    public int pendingCacheMode = -1;
    /**
     * Keyed by getOriginalUrl as it is when the task posted by setUrlLoadType runs.
     */
    public HashMap<String, Integer> urlLoadTypes = new HashMap<String, Integer>();
    public HashMap<String, Integer> urlBackActions = new HashMap<String, Integer>();

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置事件的监听
     */
    public void setEventListener(PayStatus l) {
        this.eventListener = l;
        // Resets the counter and error flag so a reused view starts from a clean state.
        this.pendingLoads = 0;
        this.loadError = false;
        initSettings();
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // shouldOverrideUrlLoading subtracts without a matching start, so the count can go
                // negative; for example, -1 is reset to 0 here and becomes 1 after the increment.
                if (pendingLoads < 0) {
                    pendingLoads = 0;
                }
                pendingLoads++;

                if (!loadError) {
                    showLoadingDialog();
                }

                // Each start writes a fresh sequence cookie for this URL before event 1 is
                // reported.
                syncCookies(url);
                eventListener.handleWebEvent(CustomWebView.this, 1, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                // Blank pages are ignored entirely: they neither lower pendingLoads nor hide the
                // dialog.
                if ("about:blank".equals(url) || "about:blank".equals(title)) {
                    return;
                }

                if (!TextUtils.isEmpty(title)) {
                    reloadNeeded = false;
                }

                eventListener.handleWebEvent(CustomWebView.this, 4, title);

                pendingLoads--;

                if (!loadError) {
                    errorPending = false;
                    eventListener.handleWebEvent(CustomWebView.this, 6, url);
                }

                // Event 0 is reported only when the last outstanding load finishes. With
                // pendingLoads at 2 and an error, the first finish leaves 1 and reports nothing;
                // the second leaves 0 and reports it.
                if (loadError && pendingLoads <= 0) {
                    eventListener.handleWebEvent(CustomWebView.this, 0, -1);
                    errorPending = true;
                }

                eventListener.handleWebEvent(CustomWebView.this, 3, url);
                super.onPageFinished(view, url);
                // The dialog is hidden only when the count is exactly zero; a negative count
                // leaves it showing.
                if (pendingLoads == 0 ) {
                    hideDialog();
                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                eventListener.handleWebEvent(CustomWebView.this, 2, url);
                // The first image resource hides the dialog early and reports event 5 with the
                // page URL. The match can fall anywhere in the URL, including the query string.
                if (url.indexOf(".jpg") > 0 || url.indexOf(".png") > 0) {
                    hideDialog();
                    eventListener.handleWebEvent(CustomWebView.this, 5, view.getUrl());
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadError = true;

                // 低版本系统下修正加载计数
                if (DeviceInfor.mSDKVersion < 14 && pendingLoads == 0) {
                    pendingLoads = 2;
                }
                if (DeviceInfor.mSDKVersion < 14 && pendingLoads > 0) {
                    pendingLoads--;
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // shouldOverrideUrl returns true on every path, so the WebView never navigates by
                // itself here; any load happens through this view's own loadUrl.
                pendingLoads--;
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if ("about:blank".equals(title)) {
                    return;
                }
                LOG.I("ireader2", "onReceivedTitle:" + title);
                reloadNeeded = false;
                if (loadError) {
                    // After an error, listeners receive the network-error text instead of the page
                    // title.
                    title = APP.getString(R.string.tip_online_internet_error);
                }
                // Marks the page ready for script calls once a real title has arrived.
                CustomWebView.this.onTitleReceived();
                eventListener.handleWebEvent(CustomWebView.this, 4, title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is scaled with integer arithmetic: 60 gives 300/3 = 100, and 100 gives
                // 166.
                eventListener.handleWebEvent(CustomWebView.this, 7, newProgress * 5 / 3);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * If shouldIntercept returns true, event 8 is skipped. If it returns false, event 8 still
     * fires, but the URL is not loaded, because shouldOverrideUrl loads URLs only when no
     * interceptor is set.
     */
    public interface UrlInterceptor {
        //url中是否应该被拦截的判断
        boolean shouldIntercept(CustomWebView webView, String url);
    }

    /**
     * 设置url加载监听
     */
    public void setLoadUrlProcesser(UrlInterceptor mPrl) {
        this.urlInterceptor = mPrl;
    }

    /**
     * 在同webview中加载指定的URL.追加各类参数
     */
    @Override
    public void loadUrl(String url) {
        // Clears the error before each load, so the new page can show its dialog again.
        loadError = false;
        // Applies the cache mode on every load, so a setCacheMode call takes effect on the next
        // load.
        applyCacheMode();
        super.loadUrl(URL.appendAllParams(url));
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean shouldOverrideUrl(WebView view, String url) {
        try {
            // Lowercasing makes the marker match regardless of case. Any exception, such as the
            // browser open failing, shows a toast and still consumes the URL.
            if (url.toLowerCase().contains("launch=outside")) {
                APP.openInBrowser(url);
                return true;
            }
        } catch (Exception e) {
            APP.showToast(APP.getString(R.string.need_web_browser));
            return true;
        }

        if (handleSpecialUrl(url)) {
            return true;
        }

        UrlInterceptor interceptor = this.urlInterceptor;
        if (interceptor != null && interceptor.shouldIntercept(CustomWebView.this, url)) {
            return true;
        }

        if (this.urlInterceptor == null) {
            // The view is this object, so this call goes through the overridden loadUrl and gets
            // the extra parameters appended.
            view.loadUrl(url);
        }
        eventListener.handleWebEvent(CustomWebView.this, 8, url);
        // Every path returns true, whether or not anything was loaded.
        return true;
    }

    public void setWebViewScrollListener(ResultListener listener) {
        scrollListener = listener;
    }

    public boolean isLoadError() {
        return loadError;
    }

    /** Set once a page has reported its title, so its scripts can be called. */
    public boolean pageReady;

    public void onTitleReceived() {
        pageReady = true;
    }

    public boolean isPageReady() {
        return pageReady;
    }

    /** The page shown is on the user centre host. */
    public boolean isAccountPage() {
        String url = getUrl();
        // A prefix match against the user-centre host; returns false when no page has loaded yet.
        return url != null && url.startsWith(URL.getUcHost());
    }

    public void release() {
        // Stops loading first, then removes child views before destroying the view; the view
        // cannot be used after this.
        stopLoading();
        removeAllViews();
        destroy();
    }

    public boolean isReloadNeeded() {
        return reloadNeeded;
    }

    /**
     * 初始化设置
     */
    public void initSettings() {
        Context context = getContext();
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21 onward.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // Passwords and form data are not saved, and pages get no access to local files.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Exposes JavascriptAction to page scripts as the global TorbeDorJS; this needs the
        // JavaScript setting enabled above.
        addJavascriptInterface(new JavascriptAction(this), "TorbeDorJS");
    }

    private void showLoadingDialog() {

        // Hosts of this type never get the dialog from this view.
        if (getContext() instanceof ActivityOnline) {
            return;
        }

        dialogHidden = false;

        Context c = getContext();
        if (c instanceof ActivityBase) {
            ((ActivityBase) c).setDialogListener(new Callback2() {
                @Override
                public void onResult(Object o) {
                    if (errorPending) {
                        loadError = true;
                    }
                    stopLoading();
                    ((ActivityBase) getContext()).getHandler().sendEmptyMessage(101);
                }
            }, null);
            Message msg = new Message();
            // Message 3 carries the dealing_tip text as its obj. Hosts that are neither base
            // activity type get no dialog.
            msg.what = 3;
            msg.obj = getResources().getString(R.string.dealing_tip);
            ((ActivityBase) getContext()).getHandler().sendMessage(msg);
        } else if (c instanceof FragmentActivityBase) {
            ((FragmentActivityBase) c).setDialogListener(new Callback2() {
                @Override
                public void onResult(Object o) {
                    if (errorPending) {
                        loadError = true;
                    }
                    stopLoading();
                    ((FragmentActivityBase) getContext()).getHandler().sendEmptyMessage(101);
                }
            }, null);
            Message msg = new Message();
            msg.what = 3;
            msg.obj = getResources().getString(R.string.dealing_tip);
            ((FragmentActivityBase) getContext()).getHandler().sendMessage(msg);
        }
    }

    private void hideDialog() {
        if (!dialogHidden) {
            dialogHidden = true;
            LOG.I("dialog", "WebView hide");

            Context c = getContext();
            if (c instanceof ActivityBase) {
                ((ActivityBase) c).getHandler().sendEmptyMessage(4);
            } else if (c instanceof FragmentActivityBase) {
                ((FragmentActivityBase) c).getHandler().sendEmptyMessage(4);
            }
        }
    }

    private String getCookieSN() {
        // Produces _CookieSN=si_<session>|sn_<seq>|CookieEnd; each call uses up the next sequence
        // number.
        String cookieBegin = "_CookieSN=";
        String itemSeparator = "|";
        String cookieEnd = "CookieEnd";
        String sessionId = "si_" + LogQueue.getInstance().getSessionId();
        String sequenceNumber = "sn_" + LogQueue.getInstance().nextSequence();
        return cookieBegin + sessionId + itemSeparator + sequenceNumber + itemSeparator + cookieEnd;
    }

    /**
     * 添加cookie
     */
    private String appendCookieSn(String cookie) {
        // A null or blank cookie becomes empty, so the indexOf calls below cannot fail.
        if (StringUtils.isBlank(cookie)) {
            cookie = "";
        }
        StringBuilder ret = new StringBuilder();
        ret.append(cookie);

        // If the cookie already holds a block, it is replaced in place: 10 is the length of
        // "|CookieEnd", so end+10 covers the whole marker. If not, the block is appended with no
        // separator.
        int pos = cookie.indexOf("_CookieSN");
        int end = cookie.indexOf("|CookieEnd");
        if (pos >= 0 && end > 0) {
            ret.replace(pos, end + 10, getCookieSN());
        } else {
            ret.append(getCookieSN());
        }
        return ret.toString();
    }

    private void syncCookies(String url) {
        try {
            // Creates the sync manager before getInstance is used below; sync then flushes the new
            // cookie.
            CookieSyncManager.createInstance(getContext());
            CookieManager mgr = CookieManager.getInstance();
            String cooker = mgr.getCookie(url);

            cooker = appendCookieSn(cooker);
            LOG.I("LOG", cooker);

            mgr.setCookie(url, cooker);
            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            // Cookie failures are only printed, and the page load carries on.
            e.printStackTrace();
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void reload() {
        // Clears the error flag as loadUrl does, so the reloaded page can show its dialog.
        loadError = false;
        super.reload();
    }

    //url的加载类型判断
    public boolean isDefaultLoadType() {
        // An empty original URL or a missing entry counts as the default type 0; in the same cases
        // isLoadTypeOne returns false.
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return true;
        }
        //获取网络地址
        Integer type = urlLoadTypes.get(getOriginalUrl());
        if (type == null) {
            return true;
        }

        return 0 == type;
    }

    public boolean isLoadTypeOne() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }
        //获取网络地址
        Integer type = urlLoadTypes.get(getOriginalUrl());
        if (type == null) {
            return false;
        }

        return 1 == type;
    }

    public void setUrlLoadType(final int loaElemType) {
        //UI队列添加一个操作
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getOriginalUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    urlLoadTypes.put(url, loaElemType);
                } catch (Exception e) {
                }
            }
        });
    }

    //返回按钮的url判断
    public boolean isBackActionEnabled() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }
        // Only value 1 enables the back action; an empty URL or a missing entry gives false.
        Integer type = urlBackActions.get(getOriginalUrl());
        if (type == null) {
            return false;
        }
        return 1 == type;
    }

    public void setUrlBackButtonAction(final int action) {
        //UI队列添加一个操作
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                //获取网络地址
                String url = getOriginalUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Like setUrlLoadType, this stores against the URL present when the task runs, not
                // when it was posted.
                urlBackActions.put(url, action);
            }
        });
    }

    public boolean isBackActionTwo() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }
        //网址和返回按钮类型集合
        Integer type = urlBackActions.get(getOriginalUrl());
        if (type == null) {
            return false;
        }
        // Only value 2 matches; an empty URL or a missing entry gives false.
        return 2 == type;
    }

    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void setShowImage(boolean show) {
        // Inverted: passing true unblocks network images.
        getSettings().setBlockNetworkImage(!show);
    }

    public void markReloadNeeded() {
        reloadNeeded = true;
    }

    public void setCacheMode(int mode) {
        // Only stored here; the setting changes on the next loadUrl.
        cacheMode = mode;
    }

    // 设置WebView的Cache模式
    private void applyCacheMode() {
        int mode = cacheMode;
        // Value 1 reads from cache, falling back to network; value 2 skips the cache. Any other
        // value, including 0 and -1, uses cache-first when getDeviceInfoCode returns -1 and the
        // default mode otherwise.
        if (cacheMode == CACHE_MODE_PREFER_CACHE) {
            mode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        } else if (cacheMode == CACHE_MODE_NO_CACHE) {
            mode = WebSettings.LOAD_NO_CACHE;
        } else {
            if (Device.getDeviceInfoCode() == -1) {
                mode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
            } else {
                mode = WebSettings.LOAD_DEFAULT;
            }
        }
        try {
            // A failure here is only printed, and the load goes ahead with the previous mode.
            getSettings().setCacheMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理一些特殊的url点击
    public boolean handleSpecialUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // For this chat-invite prefix, a toast is shown if the target package is missing;
        // otherwise an intent is sent to that package. Either way the URL is consumed.
        if (url.startsWith("https://chat.whatsapp.com")) {
            if(PackageUtils.getPackageInfo2(APP.getCurrActivity(), "com.whatsapp") == null){
                APP.showToast(R.string.tips_not_install_app);
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setPackage("com.whatsapp");
                safedkStartActivity(intent);
            }
            return true;
        } else if (url.startsWith("http://paypalapproval/")) {
            Uri uri = Uri.parse(url);
            String param = uri.getQueryParameter("ba_token");
            // Without a ba_token the method returns false, so shouldOverrideUrl goes on to the
            // interceptor path for this URL.
            if (!TextUtils.isEmpty(param)) {
                ReportHelper.logEventSafe(new EventPaypalAgreementResult(true, param));
                Context c = getContext();
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
                return true;
            }
        } else if (url.startsWith("http://paypalapprovalcancel/")) {
            // The cancel URL reports a failed agreement and closes the host activity when it is
            // one.
            ReportHelper.logEventSafe(new EventPaypalAgreementResult(false, null));
            Context c = getContext();
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
            return true;
        }
        return false;
    }

    public static void safedkStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored after the log line.
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
