/*
 * Hosts ad markup in a WebView. The constructor turns off file access and password saving, enables
 * script and a named JavaScript interface, and stamps a creation timing. After that,
 * setWebViewClient must supply a zzcfi, because many methods read that client without a null
 * check. Native events reach the page as calls to window.AFMA_ReceiveMessage, built by
 * transient__5 and run through runJavascript, which chooses evaluateJavascript or a javascript:
 * URL. onMeasure sizes the view from the ad size in stickySize. The destroyed flag, read under the
 * instance lock, makes loads, script runs, pause, resume and drawing do nothing once destroy() has
 * run.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzce;
import com.google.android.gms.ads.internal.util.zzci;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaqq;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzawx;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.ads.zzbbu;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbcc;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbeb;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzcdn;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzcfx;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcgh;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzdky;
import com.google.android.gms.internal.ads.zzdla;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfgo;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is its own DownloadListener and global layout listener. Most of the ad behaviour is
 * forwarded to webViewClient, adOverlay or lifecycleListener. Many accessors are synchronized on
 * the instance, so state written by one thread is read under the same lock that destroy() holds.
 */
@ParametersAreNonnullByDefault
@SuppressLint("ViewConstructor")
@VisibleForTesting
public final class AdWebView extends WebView implements DownloadListener, ViewTreeObserver.OnGlobalLayoutListener, zzcfb {
    public final zza adCallbacks;
    public final zzcgp hostContext;
    public final zzbzz adInfo;
    public final zzbca timingLogger;
    public final zzci viewTracker;
    public final WindowManager windowManager;
    public final zzaqq gestureDetector;
    public final zzbbz createTiming;
    /**
     * Stays null until super__3 first runs, so the "native:view_load" stamp is recorded at most
     * once per view.
     */
    public zzbbz loadTiming;
    /**
     * Stays null until zzX first runs, so "native:view_show" and the "aes2" marker are recorded
     * only on the first show.
     */
    public zzbbz showTiming;
    public final DisplayMetrics displayMetrics;
    public final float density;
    public com.google.android.gms.ads.internal.zzl lifecycleListener;
    /**
     * Replaced through transient__16, which also requests a new layout so onMeasure reruns with
     * the new size's branches.
     */
    public zzcgq stickySize;
    public boolean isInterstitial;
    /**
     * Created lazily by transient__8 and set back to null by releaseCacheEntries, so null means
     * either nothing was stored or the entries were already released.
     */
    public Map<String, zzcdn> cacheEntries;
    public final zzbcm touchObserver;
    public final String adId;
    public final zzawx eventLogger;
    public zzl overlayListener;
    /**
     * Read by the fluid branch of onMeasure as a content height that is multiplied by density. It
     * is never set in the constructor, so it starts at 0, which gives a measured height of 0 until
     * it is written; -1 falls back to the height from the measure spec.
     */
    public int requestedHeight;
    public zzbed touchListener;
    /**
     * Only assigned when setWebViewClient receives a zzcfi. onTouchEvent, updateScreenMetrics,
     * destroy and finalize dereference it directly, so such a client must be set before they run.
     */
    public zzcfi webViewClient;
    public zzcfx videoController;
    public zzl adOverlay;
    /**
     * Tri-state: null means not yet probed, and probeJavascriptSupport replaces null with a
     * definite answer on the first runJavascript call.
     */
    public Boolean javascriptAvailable;
    public zzezi adParams;
    public zzezf overlayParams;
    public boolean adVisible;
    public boolean destroyed;
    public zzavl webTracker;
    /**
     * Tracks whether setLayerType was last given the software layer, so enableSoftwareLayer and
     * disableSoftwareLayer only call setLayerType on a real change.
     */
    public boolean layerSet;
    /**
     * Set on the first attach that calls webViewClient.for__3 and float__3, and cleared on detach,
     * so repeated attaches do not repeat those calls.
     */
    public boolean listenerAttached;
    /**
     * Guard for recordStatsOnce, so the destroy path and finalize together call zzt.zzo().for__3
     * at most once.
     */
    public boolean statsRecorded;
    /**
     * Incremented and decremented through implements__7. It may go below zero, and synchronized__4
     * reports true only while it is positive.
     */
    public int activeCounter;
    public zzfgo contentInfo;
    public boolean useCustomClose;
    public boolean enabled = true;
    /**
     * These four hold the sizes last sent by updateScreenMetrics. The constructor starts them at
     * -1 so the first real measurement always differs and is dispatched.
     */
    public int lastWindowHeight;
    public int lastWindowWidth;
    public int lastScreenHeight;
    public int lastScreenWidth;
    /**
     * One-shot flags, so events 10001 (does not fit) and 10002 (fits) are each logged once per
     * view however many measure passes run.
     */
    public boolean notEnoughSpaceReported = false;
    public boolean fitReported = false;
    public int viewMode;
    public zzbeb loadCallback;
    public final String requestTag;
    public static final int DEFAULT_FLAG = 0;

    @VisibleForTesting
    public AdWebView(zzcgp hostContext, zzcgq adSize, String adId, boolean isInterstitial, boolean unusedFlag, zzaqq gestureDetector, zzbcm touchObserver, zzbzz adInfo, zzbcc timingRecorder, com.google.android.gms.ads.internal.zzl lifecycleListener, zza adCallbacks, zzawx eventLogger, zzezf overlayParams, zzezi adParams) {
        // Sets the -1 screen and window sentinels before anything reads them, then stores the
        // collaborators. Settings, the JavaScript interface and the layer choice follow. The layer
        // choice needs overlayParams, isInterstitial and stickySize, which are all assigned above
        // it.
        super(hostContext);
        this.requestTag = "";
        this.lastScreenHeight = -1;
        this.lastScreenWidth = -1;
        this.lastWindowWidth = -1;
        this.lastWindowHeight = -1;
        this.hostContext = hostContext;
        this.stickySize = adSize;
        this.adId = adId;
        this.isInterstitial = isInterstitial;
        this.gestureDetector = gestureDetector;
        this.touchObserver = touchObserver;
        this.adInfo = adInfo;
        this.lifecycleListener = lifecycleListener;
        this.adCallbacks = adCallbacks;
        // The "window" service name is the value of Context.WINDOW_SERVICE. displayMetrics and
        // density come from this manager once and are not refreshed later.
        this.windowManager = (WindowManager) getContext().getSystemService("window");
        zzt.zzp();
        this.displayMetrics = zzs.zzq(this.windowManager);
        this.density = this.displayMetrics.density;
        this.eventLogger = eventLogger;
        this.overlayParams = overlayParams;
        this.adParams = adParams;
        this.viewTracker = new zzci(this.hostContext.transient__4(), this, this, null);
        // Colour 0 is fully transparent, so the page shows over whatever is behind the view.
        setBackgroundColor(0);
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(false);
        // A NullPointerException while enabling script is logged and construction continues,
        // leaving the view with script possibly off.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
            zzbzt.zzh("Unable to enable Javascript.", e);
        }
        settings.setSavePassword(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode 1 is MIXED_CONTENT_NEVER_ALLOW and 2 is
        // MIXED_CONTENT_COMPATIBILITY_MODE. The c9 flag picks the stricter one. The API is only
        // present from level 21.
        if (Build.VERSION.SDK_INT >= 21) {
            zzbbc mixedContentFlag = zzbbk.c9;
            if (((Boolean) zzba.zzc().transient__4(mixedContentFlag)).booleanValue()) {
                settings.setMixedContentMode(1);
            } else {
                settings.setMixedContentMode(2);
            }
        }
        // The user agent is built from the host context and adInfo.b, the same value sent as
        // "version" with onshow and onhide.
        settings.setUserAgentString(zzt.zzp().zzc(hostContext, adInfo.b));
        zzt.zzp();
        Context context = getContext();
        zzcb.zza(context, new zzm(settings, context));
        // File-URL and universal access are turned off as well, alongside
        // setAllowFileAccess(false) above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Lets ad media start without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Downloads started by the page are routed to onDownloadStart.
        setDownloadListener(this);
        updateHardwareAcceleration();
        // The content-height script injected by onMeasure calls
        // window.googleAdsJsInterface.notify, so that script depends on this registration name.
        addJavascriptInterface(new zzcgb(this, new zzcga(this)), "googleAdsJsInterface");
        // Removes the "accessibility" and "accessibilityTraversal" names so the page cannot reach
        // interfaces registered under them.
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // publishTimings checks for a null timingLogger, which covers this call because the field
        // is assigned only on the next line.
        publishTimings();
        // The "make_wv" timing group collects this view's markers, and the "gqi" attribute is
        // added only when flag R0 is on and adParams carries an implements__3 value.
        this.timingLogger = new zzbca(new zzbcc(true, "make_wv", this.adId));
        this.timingLogger.transient__6().transient__5(null);
        zzbbc gqiFlag = zzbbk.R0;
        if (((Boolean) zzba.zzc().transient__4(gqiFlag)).booleanValue() && this.adParams != null && this.adParams.implements__3 != null) {
            this.timingLogger.transient__6().transient__6("gqi", this.adParams.implements__3);
        }
        this.timingLogger.transient__6();
        // createTiming is the base stamp that the later "aebb2", "aeh2" and "aes2" markers are
        // measured against.
        this.createTiming = zzbcc.continue__3();
        this.timingLogger.transient__4("native:view_create", this.createTiming);
        this.loadTiming = null;
        this.showTiming = null;
        zzce.zza().zzb(hostContext);
        zzt.zzo().int__3();
    }

    /**
     * overlayParams.v forces the software layer. In every other case the software layer is
     * removed, whether the view is interstitial, full-screen (strictfp__3) or inline; only the log
     * text differs. synchronized__3 calls this again whenever isInterstitial changes.
     */
    private final synchronized void updateHardwareAcceleration() {
        if (this.overlayParams != null && this.overlayParams.v) {
            zzbzt.zze("Disabling hardware acceleration on an overlay.");
            enableSoftwareLayer();
        } else if (this.isInterstitial || this.stickySize.strictfp__3()) {
            zzbzt.zze("Enabling hardware acceleration on an overlay.");
            disableSoftwareLayer();
        } else {
            zzbzt.zze("Enabling hardware acceleration on an AdView.");
            disableSoftwareLayer();
        }
    }

    /**
     * Layer type 1 is LAYER_TYPE_SOFTWARE. layerSet is set afterwards even when the call was
     * skipped.
     */
    private final synchronized void enableSoftwareLayer() {
        if (!this.layerSet) {
            setLayerType(1, null);
        }
        this.layerSet = true;
    }

    /**
     * Layer type 0 is LAYER_TYPE_NONE, which returns drawing to the normal hardware path when the
     * window is accelerated.
     */
    private final synchronized void disableSoftwareLayer() {
        if (this.layerSet) {
            setLayerType(0, null);
        }
        this.layerSet = false;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean changed = updateScreenMetrics();
        zzl overlay = instanceof__4();
        if (overlay != null && changed) {
            overlay.zzm();
        }
    }

    /**
     * Does nothing unless webViewClient reports protected__4 or instanceof__4. Screen pixels, and
     * window pixels from zzs.zzM(activity) where [0] is width and [1] is height, pass through
     * zzbzm.implements__6 with the display metrics. Any difference from the stored four values
     * sends all of them, plus density and rotation, through zzbqy.transient__7. Example: on the
     * first call every stored value is -1, so the values are sent and true is returned.
     */
    public final boolean updateScreenMetrics() {
        int windowWidth;
        int windowHeight;
        if (!this.webViewClient.protected__4() && !this.webViewClient.instanceof__4()) {
            return false;
        }
        zzay.zzb();
        DisplayMetrics displayMetrics = this.displayMetrics;
        int screenWidth = zzbzm.implements__6(displayMetrics, displayMetrics.widthPixels);
        zzay.zzb();
        DisplayMetrics displayMetrics2 = this.displayMetrics;
        int screenHeight = zzbzm.implements__6(displayMetrics2, displayMetrics2.heightPixels);
        Activity activity = this.hostContext.transient__4();
        // Without an activity or window the window size is taken to be the screen size, so only
        // screen changes can be detected.
        if (activity == null || activity.getWindow() == null) {
            windowWidth = screenWidth;
            windowHeight = screenHeight;
        } else {
            zzt.zzp();
            int[] windowSize = zzs.zzM(activity);
            zzay.zzb();
            windowWidth = zzbzm.implements__6(this.displayMetrics, windowSize[0]);
            zzay.zzb();
            windowHeight = zzbzm.implements__6(this.displayMetrics, windowSize[1]);
        }
        if (this.lastScreenWidth != screenWidth || this.lastScreenHeight != screenHeight || this.lastWindowWidth != windowWidth || this.lastWindowHeight != windowHeight) {
            // The result deliberately ignores window-only changes. A window resize on an unchanged
            // screen updates the stored values and dispatches them, but returns false.
            boolean screenChanged = (this.lastScreenWidth == screenWidth && this.lastScreenHeight == screenHeight) ? false : true;
            this.lastScreenWidth = screenWidth;
            this.lastScreenHeight = screenHeight;
            this.lastWindowWidth = windowWidth;
            this.lastWindowHeight = windowHeight;
            new zzbqy(this, "").transient__7(screenWidth, screenHeight, windowWidth, windowHeight, this.displayMetrics.density, this.windowManager.getDefaultDisplay().getRotation());
            return screenChanged;
        }
        return false;
    }

    @Override
    public final void new__3() {
        throw null;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimeType);
            zzt.zzp();
            zzs.zzP(getContext(), intent);
        } catch (ActivityNotFoundException e) {
            zzbzt.zze("Couldn't find an Activity to view url/mimetype: " + url + " / " + mimeType);
        }
    }

    /**
     * Static accessors let code outside the instance read and write requestedHeight, which the
     * fluid measure branch turns into pixels.
     */
    public static int getRequestedHeight(AdWebView webView) {
        return webView.requestedHeight;
    }

    public static void setRequestedHeight(AdWebView webView, int height) {
        webView.requestedHeight = height;
    }

    @Override // android.webkit.WebView
    public final void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        if (client instanceof zzcfi) {
            this.webViewClient = (zzcfi) client;
        }
    }

    @Override // android.webkit.WebView
    @SuppressLint({"DrawAllocation"})
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (strictfp__5()) {
            setMeasuredDimension(0, 0);
        } else if (isInEditMode() || this.isInterstitial || this.stickySize.transient__6()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.stickySize.continue__3()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.stickySize.volatile__4()) {
            zzbbc aspectRatioFlag = zzbbk.I2;
            // Flag I2, or a missing controller or zero ratio below, falls back to the platform
            // measure.
            if (((Boolean) zzba.zzc().transient__4(aspectRatioFlag)).booleanValue()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            zzcfx controller = zzq();
            // The ratio is width over height, since scaledWidth is height times ratio and
            // scaledHeight is width divided by ratio.
            float aspectRatio = controller != null ? controller.zze() : 0.0f;
            if (aspectRatio == 0.0f) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            int maxWidth = 0;
            // Example with width 400, height 300 and ratio 2: scaledWidth 600 and scaledHeight 200
            // take the last branch with maxWidth 400, giving min(600,400) by min(200,300), which
            // is 400x200.
            int scaledWidth = (int) (height * aspectRatio);
            int scaledHeight = (int) (width / aspectRatio);
            // Example with width 300, height 0 and ratio 1.5: scaledHeight is 200, scaledWidth
            // becomes 300 and height becomes 200, giving 300x200. If both sizes are 0, maxWidth
            // stays 0 and the result is 0x0.
            if (height == 0 && scaledHeight != 0) {
                // No height given: derive it from the width
                scaledWidth = (int) (scaledHeight * aspectRatio);
                maxWidth = width;
                height = scaledHeight;
            } else if (width == 0) {
                if (scaledWidth != 0) {
                    scaledHeight = (int) (scaledWidth / aspectRatio);
                    maxWidth = scaledWidth;
                }
            } else {
                maxWidth = width;
            }
            setMeasuredDimension(Math.min(scaledWidth, maxWidth), Math.min(scaledHeight, height));
        } else {
            if (this.stickySize.implements__3()) {
                zzbbc fluidFlag = zzbbk.O2;
                // Flag O2 turns off content-driven height and measures like a normal view.
                if (((Boolean) zzba.zzc().transient__4(fluidFlag)).booleanValue()) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                // The "/contentHeight" handler is registered before the script runs so the page's
                // reply has a receiver. The reply arrives asynchronously, so this pass uses
                // whatever requestedHeight held already.
                implements__6("/contentHeight", new ContentHeightHandler(this));
                // The script reads the body (or document element) offsetHeight, or -1 if neither
                // exists, and reports it through the named interface. If that call throws, it
                // falls back to a hidden iframe whose src carries the same URL.
                runJavascript("(function() {  var height = -1;  if (document.body) {    height = document.body.offsetHeight;  } else if (document.documentElement) {    height = document.documentElement.offsetHeight;  }  var url = 'gmsg://mobileads.google.com/contentHeight?';  url += 'height=' + height;  try {    window.googleAdsJsInterface.notify(url);  } catch (e) {    var frame = document.getElementById('afma-notify-fluid');    if (!frame) {      frame = document.createElement('IFRAME');      frame.id = 'afma-notify-fluid';      frame.style.display = 'none';      var body = document.body || document.documentElement;      body.appendChild(frame);    }    frame.src = url;  }})();");
                float screenDensity = this.displayMetrics.density;
                int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                int contentHeight = this.requestedHeight;
                int measuredHeight;
                // Example: requestedHeight 50 at density 2.0 gives 100 px. -1 means unknown, and
                // the height from the measure spec is used instead. Width always comes from the
                // spec.
                if (contentHeight != -1) {
                    measuredHeight = (int) (contentHeight * screenDensity);
                } else {
                    measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                }
                setMeasuredDimension(measuredWidth, measuredHeight);
                return;
            }
            if (this.stickySize.strictfp__3()) {
                // A full-screen ad takes the whole display in pixels, ignoring the parent's
                // measure specs.
                setMeasuredDimension(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
                return;
            }
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int availableHeight = Integer.MAX_VALUE;
            int availableWidth = Integer.MAX_VALUE;
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY. Under
            // UNSPECIFIED the limit stays Integer.MAX_VALUE, so that dimension never marks the ad
            // as too small.
            if (widthMode == Integer.MIN_VALUE || widthMode == 1073741824) {
                availableWidth = widthSize;
            }
            if (heightMode == Integer.MIN_VALUE || heightMode == 1073741824) {
                availableHeight = heightSize;
            }
            // stickySize.continue__3 and implements__3 are compared as width and height, which the
            // log below reports in dp after dividing by density. Example: an ad of 320x50 under
            // AT_MOST 300x400 is too small because 320 > 300.
            boolean tooSmall = this.stickySize.continue__3 > availableWidth || this.stickySize.implements__3 > availableHeight;
            zzbbc dpCompareFlag = zzbbk.m4;
            if (((Boolean) zzba.zzc().transient__4(dpCompareFlag)).booleanValue()) {
                // Combined with &=, flag m4 can only turn tooSmall from true to false, never the
                // reverse. The ad must also fail the same test after both sides are divided by
                // density.
                tooSmall &= (this.stickySize.continue__3 / this.density > ((float) availableWidth) / this.density || this.stickySize.implements__3 / this.density > ((float) availableHeight) / this.density);
            }
            if (tooSmall) {
                float neededWidth = this.stickySize.continue__3 / this.density;
                float neededHeight = this.stickySize.implements__3 / this.density;
                zzbzt.zzj("Not enough space to show ad. Needs " + ((int) neededWidth) + "x" + ((int) neededHeight) + " dp, but only has " + ((int) (widthSize / this.density)) + "x" + ((int) (heightSize / this.density)) + " dp.");
                // Visibility 8 is GONE and is left untouched. Otherwise the view becomes INVISIBLE
                // (4) and measures 0x0, so it keeps no layout space.
                if (getVisibility() != 8) {
                    setVisibility(4);
                }
                setMeasuredDimension(0, 0);
                if (this.notEnoughSpaceReported) {
                    return;
                }
                // Event 10001 is sent only on the first failed fit, because notEnoughSpaceReported
                // stays true afterwards.
                this.eventLogger.transient__6(10001);
                this.notEnoughSpaceReported = true;
                return;
            }
            // A fitting ad is made VISIBLE (0) again unless GONE, so a later pass with more space
            // undoes the hiding above.
            if (getVisibility() != 8) {
                setVisibility(0);
            }
            if (!this.fitReported) {
                this.eventLogger.transient__6(10002);
                this.fitReported = true;
            }
            // The view takes exactly the ad size, even when the parent offers more.
            setMeasuredDimension(this.stickySize.continue__3, this.stickySize.implements__3);
        }
    }

    @Override // android.webkit.WebView
    @TargetApi(21)
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn after destroy. On API 21 a hardware canvas while not attached to a
        // window is also skipped.
        if (strictfp__5()) {
            return;
        }
        if (Build.VERSION.SDK_INT == 21 && canvas.isHardwareAccelerated() && !isAttachedToWindow()) {
            return;
        }
        super.onDraw(canvas);
    }

    @Override // android.webkit.WebView
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.webViewClient.instanceof__4() && !this.webViewClient.interface__4()) {
            synchronized (this) {
                if (this.touchListener != null) {
                    this.touchListener.transient__4(event);
                }
            }
        } else {
            if (this.gestureDetector != null) {
                this.gestureDetector.transient__6(event);
            }
            if (this.touchObserver != null) {
                this.touchObserver.transient__5(event);
            }
        }
        if (strictfp__5()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override // android.webkit.WebView
    public final boolean onGenericMotionEvent(MotionEvent event) {
        float verticalScroll = event.getAxisValue(9);
        float horizontalScroll = event.getAxisValue(10);
        if (event.getActionMasked() == 8 && (verticalScroll > 0.0f && !canScrollVertically(-1) ? true : verticalScroll < 0.0f && !canScrollVertically(1) ? true : horizontalScroll > 0.0f && !canScrollHorizontally(-1) ? true : horizontalScroll < 0.0f && !canScrollHorizontally(1))) {
            return false;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override // android.webkit.WebView
    public final void onPause() {
        if (strictfp__5()) {
            return;
        }
        try {
            super.onPause();
        } catch (Exception e) {
            zzbzt.zzh("Could not pause webview.", e);
        }
    }

    @Override // android.webkit.WebView
    public final void onResume() {
        if (strictfp__5()) {
            return;
        }
        try {
            super.onResume();
        } catch (Exception e) {
            zzbzt.zzh("Could not resume webview.", e);
        }
    }

    @Override // android.webkit.WebView
    public final void stopLoading() {
        if (strictfp__5()) {
            return;
        }
        try {
            super.stopLoading();
        } catch (Exception e) {
            zzbzt.zzh("Could not stop loading webview.", e);
        }
    }

    @Override // android.view.View
    public final synchronized void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!strictfp__5()) {
            this.viewTracker.zzc();
        }
        boolean visible = this.adVisible;
        if (this.webViewClient != null && this.webViewClient.instanceof__4()) {
            if (!this.listenerAttached) {
                this.webViewClient.for__3();
                this.webViewClient.float__3();
                this.listenerAttached = true;
            }
            updateScreenMetrics();
            visible = true;
        }
        notifyVisibilityChanged(visible);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        synchronized (this) {
            if (!strictfp__5()) {
                this.viewTracker.zzd();
            }
            super.onDetachedFromWindow();
            if (this.listenerAttached && this.webViewClient != null && this.webViewClient.instanceof__4() && getViewTreeObserver() != null && getViewTreeObserver().isAlive()) {
                this.webViewClient.for__3();
                this.webViewClient.float__3();
                this.listenerAttached = false;
            }
        }
        notifyVisibilityChanged(false);
    }

    /**
     * Sends onAdVisibilityChanged with isVisible "1" or "0" through transient__4, which serialises
     * the map to JSON.
     */
    private final void notifyVisibilityChanged(boolean visible) {
        Map<String, String> params = new HashMap<>();
        params.put("isVisible", visible ? "1" : "0");
        transient__4("onAdVisibilityChanged", params);
    }

    @Override
    public final void double__2() {
        this.viewTracker.zzb();
    }

    @Override
    public final void protected__5(boolean enabled) {
        this.webViewClient.do23(enabled);
    }

    @Override
    public final synchronized void transient__16(zzcgq adSize) {
        this.stickySize = adSize;
        requestLayout();
    }

    @Override
    public final synchronized void interface__6(boolean useCustomClose) {
        if (this.adOverlay != null) {
            this.adOverlay.zzx(this.webViewClient.protected__4(), useCustomClose);
            return;
        }
        this.useCustomClose = useCustomClose;
    }

    @Override
    public final void zzs() {
        if (this.webViewClient != null) {
            this.webViewClient.zzs();
        }
    }

    @Override
    public final void zzr() {
        if (this.webViewClient != null) {
            this.webViewClient.zzr();
        }
    }

    @Override
    public final void transient__24(zzc overlayInfo, boolean flag) {
        this.webViewClient.transient__14(overlayInfo, flag);
    }

    @Override
    public final void volatile__5(int closeType) {
        if (closeType == 0) {
            zzbbu.transient__4(this.timingLogger.transient__6(), this.createTiming, "aebb2");
        }
        reportHidden();
        this.timingLogger.transient__6();
        this.timingLogger.transient__6().transient__6("close_type", String.valueOf(closeType));
        HashMap params = new HashMap(2);
        params.put("closetype", String.valueOf(closeType));
        params.put("version", this.adInfo.b);
        transient__4("onhide", params);
    }

    @Override
    public final void const__3() {
        reportHidden();
        HashMap params = new HashMap(1);
        params.put("version", this.adInfo.b);
        transient__4("onhide", params);
    }

    @Override
    public final void transient__11(Context baseContext) {
        this.hostContext.setBaseContext(baseContext);
        this.viewTracker.zze(this.hostContext.transient__4());
    }

    @Override
    public final void transient__17(zzezf overlayParams, zzezi adParams) {
        this.overlayParams = overlayParams;
        this.adParams = adParams;
    }

    @Override
    public final synchronized void destroy() {
        publishTimings();
        this.viewTracker.zza();
        if (this.adOverlay != null) {
            this.adOverlay.zzb();
            this.adOverlay.zzl();
            this.adOverlay = null;
        }
        this.contentInfo = null;
        this.webViewClient.public__2();
        this.webTracker = null;
        this.lifecycleListener = null;
        setOnClickListener(null);
        setOnTouchListener(null);
        if (this.destroyed) {
            return;
        }
        zzt.zzy().implements__4(this);
        releaseCacheEntries();
        this.destroyed = true;
        zzbbc selfDestructFlag = zzbbk.y8;
        // With flag y8 on, the WebView is left alive with a blank page. Otherwise class__3 is
        // called at once.
        if (((Boolean) zzba.zzc().transient__4(selfDestructFlag)).booleanValue()) {
            zze.zza("Initiating WebView self destruct sequence in 3...");
            zze.zza("Loading blank page in WebView, 2...");
            loadBlankPage("about:blank");
        } else {
            zze.zza("Destroying the WebView immediately...");
            class__3();
        }
    }

    @Override
    public final synchronized void class__3() {
        zze.zza("Destroying WebView!");
        recordStatsOnce();
        zzs.zza.post(new DestroyRunnable(this));
    }

    // Lets the posted destroy task reach WebView.destroy()
    public static void callSuperDestroy(AdWebView webView) {
        webView.superDestroy();
    }

    private void superDestroy() {
        super.destroy();
    }

    /**
     * Hands the timing ticker to the shared reporter from zzt.zzo().strictfp__3 when one exists.
     * With no reporter the timings are not published.
     */
    private final void publishTimings() {
        if (this.timingLogger == null) {
            return;
        }
        zzbcc ticker = this.timingLogger.transient__6();
        zzbbs reporter = zzt.zzo().strictfp__3();
        if (reporter != null) {
            reporter.transient__7(ticker);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (!this.destroyed) {
                    this.webViewClient.public__2();
                    zzt.zzy().implements__4(this);
                    releaseCacheEntries();
                    recordStatsOnce();
                }
            }
        } finally {
            super.finalize();
        }
    }

    @Override
    public final synchronized boolean strictfp__5() {
        return this.destroyed;
    }

    @Override
    public final void transient__4(String event, Map params) {
        try {
            transient__5(event, zzay.zzb().transient__14(params));
        } catch (JSONException e) {
            zzbzt.zzj("Could not convert parameters to JSON.");
        }
    }

    @Override
    public final void transient__6(String function, String argument) {
        runJavascript(function + "(" + argument + ");");
    }

    @Override
    public final void transient__5(String event, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        String paramsJson = params.toString();
        StringBuilder script = new StringBuilder();
        script.append("(window.AFMA_ReceiveMessage || function() {})('");
        script.append(event);
        script.append("',");
        script.append(paramsJson);
        script.append(");");
        zzbzt.zze("Dispatching AFMA event: ".concat(script.toString()));
        runJavascript(script.toString());
    }

    @Override
    public final void implements__3(String function, JSONObject argument) {
        transient__6(function, argument.toString());
    }

    /**
     * Checks destroyed before delegating. loadUrl checks again under the same lock, which Java
     * lets the same thread re-enter.
     */
    public final synchronized void loadUrlIfAlive(String url) {
        if (!strictfp__5()) {
            loadUrl(url);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override // android.webkit.WebView
    public final synchronized void loadUrl(String url) {
        if (!strictfp__5()) {
            try {
                super.loadUrl(url);
                return;
            } catch (Throwable e) {
                zzt.zzo().implements__3(e, "AdWebViewImpl.loadUrl");
                zzbzt.zzk("Could not call loadUrl. ", e);
                return;
            }
        }
        zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
    }

    @Override // android.webkit.WebView
    public final synchronized void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!strictfp__5()) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override // android.webkit.WebView
    public final synchronized void loadData(String data, String mimeType, String encoding) {
        if (!strictfp__5()) {
            super.loadData(data, mimeType, encoding);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final synchronized void transient__20(String baseUrl, String html, String unusedParam) {
        if (!strictfp__5()) {
            String[] scripts = new String[1];
            zzbbc versionFlag = zzbbk.private__2;
            String version = (String) zzba.zzc().transient__4(versionFlag);
            JSONObject mraidEnv = new JSONObject();
            try {
                mraidEnv.put("version", version);
                mraidEnv.put("sdk", "Google Mobile Ads");
                mraidEnv.put("sdkVersion", "12.4.51-000");
            } catch (JSONException e) {
                zzbzt.zzk("Unable to build MRAID_ENV", e);
                scripts[0] = null;
                super.loadDataWithBaseURL(baseUrl, zzcgh.transient__4(html, scripts), "text/html", "UTF-8", null);
                return;
            }
            // defineProperty with only a getter gives no setter, so page code cannot replace
            // window.MRAID_ENV by assignment.
            scripts[0] = "<script>Object.defineProperty(window,'MRAID_ENV',{get:function(){return " + mraidEnv.toString() + "}});</script>";
            super.loadDataWithBaseURL(baseUrl, zzcgh.transient__4(html, scripts), "text/html", "UTF-8", null);
            return;
        }
        zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
    }

    @Override
    public final void zzX() {
        if (this.showTiming == null) {
            zzbbu.transient__4(this.timingLogger.transient__6(), this.createTiming, "aes2");
            this.timingLogger.transient__6();
            this.showTiming = zzbcc.continue__3();
            this.timingLogger.transient__4("native:view_show", this.showTiming);
        }
        HashMap params = new HashMap(1);
        params.put("version", this.adInfo.b);
        transient__4("onshow", params);
    }

    @Override // android.webkit.WebView
    public final synchronized void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (strictfp__5()) {
            zzbzt.zzl("#004 The webview is destroyed. Ignoring action.", null);
            if (callback != null) {
                callback.onReceiveValue(null);
            }
        } else {
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Checks destroyed before handing the script to evaluateJavascript, which repeats the check
     * under the same lock.
     */
    public final synchronized void evaluateJavascriptIfAlive(String script, ValueCallback<String> callback) {
        if (!strictfp__5()) {
            evaluateJavascript(script, null);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    /**
     * Calls the platform loadUrl directly because destroy() has already set destroyed, which would
     * make the guarded loadUrl ignore the request. Failures are reported with the tag
     * "AdWebViewImpl.loadUrlUnsafe" and logged.
     */
    private final synchronized void loadBlankPage(String url) {
        try {
            super.loadUrl("about:blank");
        } catch (Throwable e) {
            zzt.zzo().implements__3(e, "AdWebViewImpl.loadUrlUnsafe");
            zzbzt.zzk("Could not call loadUrl in destroy(). ", e);
        }
    }

    /**
     * When PlatformVersion.instanceof__4 holds, the first call probes once and the answer selects
     * evaluateJavascript or a javascript: URL. Otherwise a URL is always used. Example: "f(1);"
     * becomes "javascript:f(1);". After the probe javascriptAvailable cannot be null.
     */
    public final void runJavascript(String script) {
        if (PlatformVersion.instanceof__4()) {
            if (getJavascriptAvailable() == null) {
                probeJavascriptSupport();
            }
            if (getJavascriptAvailable().booleanValue()) {
                evaluateJavascriptIfAlive(script, null);
                return;
            } else {
                loadUrlIfAlive("javascript:".concat(script));
                return;
            }
        }
        loadUrlIfAlive("javascript:".concat(script));
    }

    /**
     * First reuses the answer shared through zzt.zzo().instanceof__4. Only when that is null does
     * it run an empty function, where an IllegalStateException means evaluateJavascript is
     * unavailable. The answer is pushed back to the shared store so later views skip the test.
     */
    private final synchronized void probeJavascriptSupport() {
        this.javascriptAvailable = zzt.zzo().instanceof__4();
        if (this.javascriptAvailable == null) {
            try {
                evaluateJavascript("(function(){})()", null);
                setJavascriptAvailable(true);
            } catch (IllegalStateException e) {
                setJavascriptAvailable(false);
            }
        }
    }

    @VisibleForTesting
    public final void setJavascriptAvailable(Boolean available) {
        synchronized (this) {
            this.javascriptAvailable = available;
        }
        zzt.zzo().transient__7(available);
    }

    @VisibleForTesting
    public final Boolean getJavascriptAvailable() {
        Boolean available;
        synchronized (this) {
            available = this.javascriptAvailable;
        }
        return available;
    }

    private final void reportHidden() {
        // Adds the "aeh2" marker measured from createTiming; both hide paths call this.
        zzbbu.transient__4(this.timingLogger.transient__6(), this.createTiming, "aeh2");
    }

    @Override
    public final zzfwb import__2() {
        if (this.touchObserver == null) {
            return zzfvr.transient__9(null);
        }
        return this.touchObserver.transient__4();
    }

    /**
     * The flag flips before the call, so a second caller under the lock skips it even if the first
     * call throws.
     */
    private final synchronized void recordStatsOnce() {
        if (!this.statsRecorded) {
            this.statsRecorded = true;
            zzt.zzo().for__3();
        }
    }

    @Override
    public final synchronized zzbed protected__4() {
        return this.touchListener;
    }

    @Override
    public final synchronized void transient__15(zzbed listener) {
        this.touchListener = listener;
    }

    @Override
    public final synchronized zzl instanceof__4() {
        return this.adOverlay;
    }

    @Override
    public final synchronized void transient__12(zzl overlay) {
        this.adOverlay = overlay;
    }

    @Override
    public final synchronized void implements__5(zzl overlay) {
        this.overlayListener = overlay;
    }

    @Override
    public final synchronized zzl zzM() {
        return this.overlayListener;
    }

    @Override
    public final synchronized void transient__21(boolean transparent) {
        if (transparent) {
            setBackgroundColor(0);
        }
        if (this.adOverlay != null) {
            this.adOverlay.zzA(transparent);
        }
    }

    @Override
    public final void continue__6(String path, zzbii handler) {
        if (this.webViewClient != null) {
            this.webViewClient.transient__10(path, handler);
        }
    }

    @Override
    public final void implements__6(String path, zzbii handler) {
        if (this.webViewClient != null) {
            this.webViewClient.strictfp__3(path, handler);
        }
    }

    @Override
    public final void transient__19(String path, Predicate predicate) {
        if (this.webViewClient != null) {
            this.webViewClient.implements__3(path, predicate);
        }
    }

    @Override
    public final synchronized String float__3() {
        return this.requestTag;
    }

    @Override
    public final void zzz(boolean flag) {
        this.webViewClient.instanceof__5(false);
    }

    @Override
    public final synchronized void transient__13(zzavl tracker) {
        this.webTracker = tracker;
    }

    @Override
    public final synchronized zzavl interface__4() {
        return this.webTracker;
    }

    @Override
    public final Activity zzi() {
        return this.hostContext.transient__4();
    }

    @Override
    public final Context zzE() {
        return this.hostContext.implements__3();
    }

    @Override
    public final synchronized void transient__14(zzbeb callback) {
        this.loadCallback = callback;
    }

    @Override
    public final synchronized void zzw() {
        if (this.loadCallback != null) {
            zzs.zza.post(new zzdky((zzdla) this.loadCallback));
        }
    }

    @Override
    public final synchronized void zzbj() {
        // destroy() clears lifecycleListener, so this and zzbk do nothing after destroy.
        if (this.lifecycleListener != null) {
            this.lifecycleListener.zzbj();
        }
    }

    @Override
    public final synchronized void zzbk() {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.zzbk();
        }
    }

    @Override
    public final zzbca zzm() {
        return this.timingLogger;
    }

    @Override
    public final zzbzz zzn() {
        return this.adInfo;
    }

    @Override
    public final synchronized boolean do23() {
        return this.useCustomClose;
    }

    @Override
    public final synchronized void strictfp__4(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final synchronized boolean int__3() {
        return this.enabled;
    }

    @Override
    public final boolean while__2() {
        return false;
    }

    @Override
    public final void zza(String value) {
        throw null;
    }

    @Override
    public final void zzY() {
        throw null;
    }

    @Override
    public final WebView implements__4() {
        return this;
    }

    @Override
    public final synchronized int zzf() {
        return this.viewMode;
    }

    @Override
    public final synchronized void implements__8(int mode) {
        this.viewMode = mode;
    }

    @Override
    public final View zzF() {
        return this;
    }

    @Override
    public final synchronized void transient__8(String key, zzcdn entry) {
        if (this.cacheEntries == null) {
            this.cacheEntries = new HashMap<>();
        }
        this.cacheEntries.put(key, entry);
    }

    /**
     * Calls release on each stored entry, then drops the map, so continue__3 returns null
     * afterwards.
     */
    private final synchronized void releaseCacheEntries() {
        if (this.cacheEntries != null) {
            for (zzcdn entry : this.cacheEntries.values()) {
                entry.release();
            }
        }
        this.cacheEntries = null;
    }

    @Override
    public final synchronized zzfgo if__3() {
        return this.contentInfo;
    }

    @Override
    public final synchronized void transient__18(zzfgo info) {
        this.contentInfo = info;
    }

    @Override
    public final zzcgo zzN() {
        return this.webViewClient;
    }

    @Override
    public final WebViewClient continue__5() {
        return this.webViewClient;
    }

    public final zzcfi getAdWebViewClient() {
        return this.webViewClient;
    }

    @Override
    public final zzcbr zzo() {
        return null;
    }

    @Override
    public final zza zzj() {
        return this.adCallbacks;
    }

    @Override
    public final zzezi zzP() {
        return this.adParams;
    }

    @Override
    public final zzezf volatile__4() {
        return this.overlayParams;
    }

    @Override
    public final synchronized String for__3() {
        // Returns the same adParams value that the constructor records as the "gqi" attribute, or
        // null without adParams.
        return this.adParams != null ? this.adParams.implements__3 : null;
    }

    @Override
    public final synchronized String throw__3() {
        return this.adId;
    }

    @Override
    public final zzbbz zzk() {
        return this.createTiming;
    }

    @Override
    public final zzaqq transient__10() {
        return this.gestureDetector;
    }

    @Override
    public final synchronized zzcdn continue__3(String key) {
        if (this.cacheEntries == null) {
            return null;
        }
        return this.cacheEntries.get(key);
    }

    @Override
    public final void transient__9(boolean success, long duration) {
        HashMap params = new HashMap(2);
        params.put("success", success ? "1" : "0");
        params.put("duration", Long.toString(duration));
        transient__4("onCacheAccessComplete", params);
    }

    @Override
    public final synchronized boolean synchronized__4() {
        return this.activeCounter > 0;
    }

    @Override
    public final synchronized void implements__7(boolean increment) {
        this.activeCounter += increment ? 1 : -1;
        if (this.activeCounter <= 0 && this.adOverlay != null) {
            this.adOverlay.zzD();
        }
    }

    @Override
    public final synchronized boolean short__3() {
        return this.isInterstitial;
    }

    @Override
    public final synchronized zzcgq zzO() {
        return this.stickySize;
    }

    @Override
    public final synchronized void synchronized__3(boolean expanded) {
        boolean changed = expanded != this.isInterstitial;
        this.isInterstitial = expanded;
        updateHardwareAcceleration();
        if (changed) {
            zzbbc stateFlag = zzbbk.abstract__2;
            if (((Boolean) zzba.zzc().transient__4(stateFlag)).booleanValue() && this.stickySize.strictfp__3()) {
                return;
            }
        } else {
            return;
        }
        new zzbqy(this, "").continue__3(expanded ? "expanded" : "default");
    }

    @Override
    public final synchronized zzcfx zzq() {
        return this.videoController;
    }

    @Override
    public final synchronized void transient__7(zzcfx controller) {
        if (this.videoController != null) {
            zzbzt.zzg("Attempt to create multiple AdWebViewVideoControllers.");
        } else {
            this.videoController = controller;
        }
    }

    @Override
    public final int zzg() {
        return getMeasuredHeight();
    }

    @Override
    public final int zzh() {
        return getMeasuredWidth();
    }

    @Override
    public final void final__3() {
        setBackgroundColor(0);
    }

    @Override
    public final void onAdClicked() {
        if (this.webViewClient != null) {
            this.webViewClient.onAdClicked();
        }
    }

    @Override
    public final void super__3() {
        if (this.loadTiming == null) {
            this.timingLogger.transient__6();
            this.loadTiming = zzbcc.continue__3();
            this.timingLogger.transient__4("native:view_load", this.loadTiming);
        }
    }

    @Override
    public final void zzu() {
        zzl overlay = instanceof__4();
        if (overlay != null) {
            overlay.zzd();
        }
    }

    @Override
    public final synchronized void interface__5(int orientation) {
        if (this.adOverlay != null) {
            this.adOverlay.zzz(orientation);
        }
    }

    @Override
    public final void transient__25(zzbr helper, zzebc store, zzdqc tracker, zzfen reporter, String first, String second, int type) {
        this.webViewClient.transient__15(helper, store, tracker, reporter, first, second, 14);
    }

    @Override
    public final void transient__26(boolean flag, int value, boolean otherFlag) {
        this.webViewClient.transient__16(flag, value, otherFlag);
    }

    @Override
    public final void transient__27(boolean flag, int value, String text, boolean otherFlag) {
        this.webViewClient.transient__18(flag, value, text, otherFlag);
    }

    @Override
    public final void transient__28(boolean flag, int value, String text, String otherText, boolean otherFlag) {
        this.webViewClient.transient__19(flag, value, text, otherText, otherFlag);
    }

    @Override
    public final boolean transient__22(boolean flag, int value) {
        destroy();
        this.eventLogger.transient__5(new zzcfr(flag, value));
        this.eventLogger.transient__6(10003);
        return true;
    }

    @Override
    public final void transient__29(zzatx visibilityEvent) {
        synchronized (this) {
            this.adVisible = visibilityEvent.do23;
        }
        notifyVisibilityChanged(visibilityEvent.do23);
    }

    @Override
    public final void continue__4(int value) {}

    @Override
    public final void strictfp__3(int value) {}

    @Override
    public final void transient__23(int value) {}
}
