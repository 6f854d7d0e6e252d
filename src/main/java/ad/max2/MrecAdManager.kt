/*
 * Wraps one MaxAdView in MREC format: construction creates and sizes the view, pauses its auto
 * refresh and starts the first load, and the SDK reports back through this class's own listener
 * callbacks. A load or display failure schedules a delayed call to loadAd with a growing delay,
 * and a successful load resets that delay. Each step is sent to EventTracker and passed to the
 * optional AdEventListener as a status string. loadStartTime is shared by loadAd and
 * recordLoadTime: it is set on the first load call after a result and cleared when the next result
 * arrives.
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
import com.applovin.mediation.MaxAdFormat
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

/**
 * The instance is both the view listener and the revenue listener of its own adView, and placement
 * chooses the ad unit and is set on the view.
 */
class MrecAdManager(val appContext: Context, val placement: String? = null) : MaxAdViewAdListener, MaxAdRevenueListener {
    private var currentAd: MaxAd? = null

    private var retryCount = 0

    private var listener: AdEventListener? = null

    /**
     * Holds the value returned by TaskScheduler.scheduleOnce for the latest retry; onAdLoaded
     * invokes it when present.
     */
    private var retryCallback: (() -> Unit)? = null

    private val logTag = "adType:插页 开屏"

    /**
     * True from a successful load until a load failure or destroy; setLoaded lets callers override
     * it.
     */
    private var loaded = false

    private val adView: MaxAdView

    fun setListener(listener: AdEventListener?) {
        this.listener = listener
    }

    fun getListener(): AdEventListener? {
        return listener
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun getCurrentAd(): MaxAd? {
        return currentAd
    }

    fun setCurrentAd(ad: MaxAd?) {
        this.currentAd = ad
    }

    /**
     * Zero means no load attempt is being timed.
     */
    private var loadStartTime: Long = 0

    private fun resetLoadTime() {
        loadStartTime = 0
    }

    private fun scheduleRetry() {
        AdLogger.logError(logTag, "MaxMrec retryLoad")
        // Exponential backoff: 2^n seconds, capped at 2^6
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, ++retryCount)).toLong())
        retryCallback = TaskScheduler().scheduleOnce(delayMillis) {
            loadAd()
        }
    }

    private fun markLoadStart() {
        // Only set when zero, so repeated loadAd calls before a result keep the earliest start
        // time.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    fun startAutoRefresh() {
        AdLogger.logError(logTag, "MaxMrec 开始自动刷新 ")
        adView?.startAutoRefresh()
    }

    fun stopAutoRefresh() {
        AdLogger.logError(logTag, "MaxMrec 停止自动刷新 ")
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView?.stopAutoRefresh()
    }

    fun getAdView(): View {
        return adView
    }

    override fun onAdClicked(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxMrec 点击 ad = $ad")
        EventTracker.trackEvent(AdMaxClick(getAdUnitId(), "mrec", adView.getPlacement(), ad))
        listener?.onStatusChange(getAdUnitId(), adView.getPlacement(), "clicked", ad)
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxMrec onAdCollapsed ad = $ad")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLogger.logError(logTag, "MaxMrec onAdDisplayFailed ad = $ad, error = $error")
        // A display failure leaves loaded unchanged and sends no listener status; it only
        // schedules a reload.
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxMrec onAdDisplayed ad = $ad")
        EventTracker.trackEvent(AdMaxShowed(getAdUnitId(), "mrec", adView.getPlacement(), ad))
        listener?.onStatusChange(getAdUnitId(), adView.getPlacement(), "displayed", ad)
    }

    override fun onAdExpanded(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxMrec onAdExpanded ad = $ad")
    }

    override fun onAdHidden(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxMrec onAdHidden ad = $ad")
        EventTracker.trackEvent(AdMaxHide(getAdUnitId(), "mrec", "阅读器插页", ad))
        listener?.onStatusChange(getAdUnitId(), adView.getPlacement(), "hide", ad)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        EventTracker.trackEvent(AdMaxLoadFailure(getAdUnitId(), "mrec", placement, error))
        recordLoadTime(false)
        AdLogger.logError(logTag, "MaxMrec 加载失败 unit = $adUnitId, error = $error")
        // Cleared so isLoaded reports false while the retry is pending.
        this.loaded = false
        listener?.onStatusChange(getAdUnitId(), adView.getPlacement(), "load_fail", null)
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        this.currentAd = ad
        AdLogger.logError(logTag, "MaxMrec 加载成功 placement:$placement ad = $ad")
        EventTracker.trackEvent(AdMaxLoaded(getAdUnitId(), "mrec", placement, ad))
        recordLoadTime(true, ad)
        // Auto refresh is stopped only on the change from not loaded to loaded; later loads while
        // loaded leave a refresh started by startAutoRefresh running.
        if (!loaded) {
            stopAutoRefresh()
        }
        this.loaded = true

        retryCallback?.let { it.invoke() }
        // Reset so the next failure starts again at a 2 second delay.
        this.retryCount = 0

        listener?.onStatusChange(getAdUnitId(), adView.getPlacement(), "loaded", ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxMrec onAdRevenuePaid")
        EventTracker.trackEvent(AdMaxRevenue(getAdUnitId(), "mrec", adView.getPlacement() ?: placement, ad))
    }

    fun loadAd() {
        // Dev builds can simulate a load failure through test config switches
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
            // In dev builds this switch delivers a failure after 3000 ms, and onAdLoadFailed then
            // schedules a retry, so loadAd keeps failing on the backoff schedule for as long as
            // the switch is on.
            APP.runDelayed(3000) { onAdLoadFailed(getAdUnitId(), null) }
            return
        }

        // The same simulated failure, controlled by an MREC-specific switch.
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false)) {
            APP.runDelayed(3000) { onAdLoadFailed(getAdUnitId(), null) }
            return
        }

        AdLogger.logError(logTag, "MaxMrec 开始加载 ")
        // The start is marked before the request, so recordLoadTime in either result callback
        // measures the time from here.
        markLoadStart()
        EventTracker.trackEvent(AdMaxLoad(getAdUnitId(), "mrec", placement))
        adView.loadAd()
    }

    fun getAdUnitId(): String {
        // A placement equal to this literal selects the app open MREC key; any other value, null
        // included, selects the general MREC key.
        return if (placement == "开屏") {
            APP.getString(R.string.applovin_max_app_open_mrec_ad_key)
        } else {
            APP.getString(R.string.applovin_max_mrec_ad_key)
        }
    }

    fun destroy() {
        AdLogger.logError(logTag, "MaxMrec 销毁  ")
        this.loaded = false
        adView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        this.currentAd = null
    }

    init {
        // getAdUnitId runs before adView is assigned, which works because it reads only placement
        // and string resources.
        EventTracker.trackEvent(AdMaxInitAd(getAdUnitId(), "mrec"))
        adView = MaxAdView(getAdUnitId(), MaxAdFormat.MREC, appContext.applicationContext)
        adView.setPlacement(placement)
        adView.setListener(this)
        adView.setRevenueListener(this)

        val resources = appContext.resources
        // If resources is null, the size falls back to 0 by 0.
        val widthPx = resources?.getDimension(R.dimen.applovin_max_mrec_w)?.toInt() ?: 0
        val heightPx = resources?.getDimension(R.dimen.applovin_max_mrec_h)?.toInt() ?: 0
        val ll = FrameLayout.LayoutParams(widthPx, heightPx)
        adView.layoutParams = ll

        // Auto refresh is paused before the first load so the view does not refresh until
        // startAutoRefresh is called.
        stopAutoRefresh()
        loadAd()
    }

    /**
     * Duration is now minus loadStartTime; for example, a start at 1000 and a result at 1850 gives
     * 850 ms. The network text is "network__placement", or " none" when no ad is passed, and the
     * start is cleared afterwards so the next loadAd starts a new measurement.
     */
    private fun recordLoadTime(success: Boolean, ad: MaxAd? = null) {
        EventTracker.trackEvent(
            AdMaxLoadTime(getAdUnitId(), "mrec", adView.getPlacement() ?: "阅读器插页",
                System.currentTimeMillis() - loadStartTime, success,
                if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}")
        )
        resetLoadTime()
    }
}
