/*
 * Wraps one AppLovin MAX banner view for a fixed placement. It loads once on construction and
 * reports every SDK callback to EventTracker and to an optional AdEventListener. The class
 * registers itself as the view's ad and revenue listener, so load results come back through
 * onAdLoaded, which updates isLoaded and loadedAd, or onAdLoadFailed, which schedules a delayed
 * reload through TaskScheduler. Auto-refresh stays stopped after every load until a caller invokes
 * resumeAutoRefresh. Load duration is measured from startLoadTimer in loadAd to reportLoadTime in
 * either load callback, with loadStartTime as the shared state.
 */
package ad.max2

import ad.max.AdLogger
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.callback3.AdEventListener
import app.stats.EventTracker
import app.timer.TaskScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.safedk.android.internal.special.SpecialsBridge
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxHide
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class BannerAdManager(
        private val appContext: Context,
        private val placement: String
) : MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Created once in init with the key from getAdKey and the application context, then reused for
     * every load and refresh.
     */
    private val adView: MaxAdView
    private val logTag = "adType:底通"

    /**
     * Set true on a successful load or through setLoaded, and cleared only by destroy or
     * setLoaded; a failed load leaves it as it was.
     */
    private var isLoaded = false
    private var loadedAd: MaxAd? = null
    private var callback: AdEventListener? = null
    /**
     * Holds the handle from the most recent scheduleRetry; it is invoked on a later successful
     * load and in destroy, and is never reset to null here.
     */
    private var retryTask: (() -> Unit)? = null
    /**
     * Counts load and display failures and only grows in this class, so once it reaches six every
     * retry waits the 64-second maximum.
     */
    private var retryCount = 0
    /**
     * Zero means no load is being timed; startLoadTimer only writes it while it is zero.
     */
    private var loadStartTime = 0L

    init {
        EventTracker.trackEvent(AdMaxInitAd(getAdKey(), "banner"))
        adView = MaxAdView(getAdKey(), appContext.applicationContext)
        adView.setPlacement(placement)
        adView.setListener(this)
        adView.setRevenueListener(this)

        // getDimension returns pixels as a float and toInt truncates them; if resources were null,
        // the banner height would be 0.
        val dimensionPixelSize = appContext.resources?.getDimension(R.dimen.applovin_max_banner_h)?.toInt() ?: 0
        adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dimensionPixelSize).apply {
            topMargin = Util.dipToPixel(appContext, 10)
        }

        // Refresh is stopped before the first request, so the view only loads when loadAd is
        // called until resumeAutoRefresh is invoked.
        pauseAutoRefresh()
        loadAd()
    }

    /**恢复刷新*/
    fun resumeAutoRefresh() {
        AdLogger.logError(logTag, "MaxBanner 开始自动刷新")
        adView.startAutoRefresh()
    }

    /**停止刷新*/
    fun pauseAutoRefresh() {
        AdLogger.logError(logTag, "MaxBanner 停止自动刷新")
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")//实现立即暂停自动刷新行为，而不是等待当前刷新完成。
        adView.stopAutoRefresh()
    }


    fun getLoadedAd(): MaxAd? {
        return loadedAd
    }

    fun getIsLoaded(): Boolean {
        return isLoaded
    }

    fun getView(): View {
        return adView
    }

    override fun onAdLoaded(ad: MaxAd?) {
        // In dev builds with the test flag set, the real ad is discarded and a failure with a null
        // error is simulated three seconds later, which drives the same retry path as a real
        // failure.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3 * 1000) {
                    onAdLoadFailed(getAdKey(), null)
                }
                return
            }
        }

        loadedAd = ad
        AdLogger.logError(logTag, "MaxBanner onAdLoaded $ad ")
        EventTracker.trackEvent(AdMaxLoaded(getAdKey(), "banner", "阅读器吸底", ad))
        // Runs before isLoaded is set, and also resets loadStartTime so the next loadAd starts a
        // fresh measurement.
        reportLoadTime(true, ad)
        isLoaded = true
        // Invokes the handle of any retry scheduled by an earlier failure.
        retryTask?.invoke()
        callback?.onEvent(getAdKey(), adView.placement, "loaded", ad)
        // Refresh is stopped again after each load, so the banner keeps this ad until
        // resumeAutoRefresh is called.
        pauseAutoRefresh()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {// Banner ad failed to load.
        AdLogger.logError(logTag, "MaxBanner onAdLoadFailed adUnitId = $adUnitId, error = $error, error.waterfall = ${error?.waterfall}")
        // Because the timer resets here, a retried load is timed on its own rather than from the
        // first attempt.
        reportLoadTime(false, null)
        EventTracker.trackEvent(AdMaxLoadFailure(getAdKey(), "banner", "阅读器吸底", error))
        callback?.onEvent(getAdKey(), null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdClicked(ad: MaxAd?) {// Banner ad clicked.
        EventTracker.trackEvent(AdMaxClick(getAdKey(), "banner", "阅读器吸底", ad))
        AdLogger.logError(logTag, "MaxBanner onAdClicked $ad ")
        callback?.onEvent(getAdKey(), adView.placement, "clicked", ad)
    }

    override fun onAdExpanded(ad: MaxAd?) {// Banner ad expanded.
        AdLogger.logError(logTag, "MaxBanner onAdExpanded $ad ")
    }

    override fun onAdCollapsed(ad: MaxAd?) {// Banner ad collapsed.

        AdLogger.logError(logTag, "MaxBanner onAdCollapsed $ad ")
    }

    /**
     * Display failures reach the callback as load_fail with no placement and go through the same
     * backoff reload as load failures.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLogger.logError(logTag, "MaxBanner onAdDisplayFailed ad = $ad, error = $error ")
        callback?.onEvent(getAdKey(), null, "load_fail", null)
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {// Banner ad displayed.
        AdLogger.logError(logTag, "MaxBanner onAdDisplayed $ad ")
        EventTracker.trackEvent(AdMaxShowed(getAdKey(), "banner", "阅读器吸底", ad))
        callback?.onEvent(getAdKey(), adView.placement, "displayed", ad)
    }

    override fun onAdHidden(ad: MaxAd?) {// Banner ad hidden.
        AdLogger.logError(logTag, "MaxBanner onAdHidden $ad ")
        EventTracker.trackEvent(AdMaxHide(getAdKey(), "banner", "阅读器吸底", ad))
        callback?.onEvent(getAdKey(), adView.placement, "hide", ad)

    }

    override fun onAdRevenuePaid(ad: MaxAd?) {// Ad revenue paid. Use this callback to track user revenue.
        EventTracker.trackEvent(AdMaxRevenue(getAdKey(), "banner", adView.placement, ad))

    }

    fun getPlacement(): String {
        return placement
    }

    fun getContext(): Context {
        return appContext
    }

    fun loadAd() {
        EventTracker.trackEvent(AdMaxLoad(getAdKey(), "banner", "阅读器吸底"))
        AdLogger.logError(logTag, "MaxBanner 请求广告")
        // Timing only starts if no measurement is running, so calling loadAd again before a result
        // keeps the earlier start time.
        startLoadTimer()
        adView.loadAd()
    }


    fun setLoaded(isLoaded: Boolean) {
        this.isLoaded = isLoaded
    }

    fun setLoadedAd(loadedAd: MaxAd?) {
        this.loadedAd = loadedAd
    }

    fun setCallback(callback: AdEventListener?) {
        this.callback = callback
    }

    fun getCallback(): AdEventListener? {
        return callback
    }

    /**
     * isLoaded drops first so getIsLoaded reports false. Refresh is then stopped and the retry
     * handle invoked before the view goes to SpecialsBridge.maxAdViewDestroy, and loadedAd is
     * cleared last.
     */
    fun destroy() {
        this.isLoaded = false
        pauseAutoRefresh()
        retryTask?.invoke()
        SpecialsBridge.maxAdViewDestroy(adView)
        this.loadedAd = null
    }

    /**重试*/
    private fun scheduleRetry() {
        AdLogger.logError(logTag, "MaxBanner 重试  $retryCount")
        // 实现指数退避算法，最大延迟为 64 秒
        val maxRetryCount = 6
        retryCount++
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(maxRetryCount, retryCount)).toLong())
        // Each call replaces retryTask with the new handle; the scheduled block calls loadAd,
        // which tracks a new load event and restarts the load timer.
        retryTask = TaskScheduler().scheduleOnce(delay) {
            loadAd()
        }
    }

    private fun reportLoadTime(success: Boolean, ad: com.applovin.mediation.MaxAd? = null) {
        //上报axpplovin的加载时效
        val costTime = System.currentTimeMillis() - loadStartTime
        // Falls back to the fixed label when the view has no placement; the network field is
        // networkName__networkPlacement, or " none" without an ad. For example, with loadStartTime
        // 1000 and a callback at 4500, the reported cost is 3500 ms.
        val event = AdMaxLoadTime(getAdKey(), "banner", adView.placement
                ?: "阅读器吸底", costTime, success,
                if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}")
        EventTracker.trackEvent(event)
        resetLoadTimer()
    }

    private fun resetLoadTimer() {
        loadStartTime = 0L
    }

    private fun startLoadTimer() {
        if (loadStartTime == 0L)
            loadStartTime = System.currentTimeMillis()
    }

    fun getAdKey(): String {
        // Reads the ad unit id from string resources on every call; init uses it for both the view
        // and the tracking events.
        return APP.getString(R.string.applovin_max_banner_ad_key)
    }
}
