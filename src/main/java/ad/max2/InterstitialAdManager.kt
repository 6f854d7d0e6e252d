/*
 * Manages one AppLovin MAX interstitial for an Activity: it preloads on construction, shows on
 * demand, and reloads after each close or failure, reporting SDK events to EventTracker and an
 * optional AdEventListener. A show request on an ad that is not ready becomes loadWithPlacement,
 * which can arm a timeout. While that timeout handle is set, onAdLoaded shows the ad at once; once
 * the timeout fires, the caller gets loaded_timeout instead. Failed loads and failed displays go
 * through scheduleRetry with exponential backoff, which resets after a success. The callbacks
 * share and update isLoading, placement, the two task handles and the load and show start times.
 */
package ad.max2

import ad.max.AdLogger
import android.app.Activity
import app.callback3.AdEventListener
import app.stats.EventTracker
import app.timer.TaskScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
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
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class InterstitialAdManager(val activity: Activity) : MaxAdListener, MaxAdRevenueListener {

    /**
     * A single scheduler serves both the retry and the timeout tasks.
     */
    private val scheduler = TaskScheduler()
    private val interstitialAd: MaxInterstitialAd
    private val adType = "adType:插页,开屏"

    /**
     * Keeps loadWithPlacement from starting a second load; set in loadAd and cleared by either
     * load callback.
     */
    private var isLoading: Boolean = false
    var callback: AdEventListener? = null
    /**
     * Placement of the pending show request, used in callback events when the SDK ad has none;
     * cleared after hide, display failure or load failure.
     */
    private var placement: String? = null
    private var retryTask: (() -> Unit)? = null
    /**
     * Non-null only while a show request waits for a load; hasTimeoutTask reads its presence as
     * "show as soon as loaded".
     */
    private var timeoutTask: (() -> Unit)? = null
    private var retryCount = 0
    private var loadStartTime = 0L
    private var showStartTime = 0L

    init {
        EventTracker.trackEvent(AdMaxInitAd(getAdKey(), "interstitial"))
        interstitialAd = MaxInterstitialAd(getAdKey(), activity)
        interstitialAd.setListener(this)
        interstitialAd.setRevenueListener(this)
        loadAd()
    }

    fun showAd(adPlacement: String? = null) {
        // A ready ad is shown at once. The timeout handle is cleared first so a later onAdLoaded
        // does not show again, and the show timer starts before the SDK call.
        if (interstitialAd.isReady) {
            cancelTimeoutTask()
            retryTask?.invoke()
            startShowTimer()
            interstitialAd.showAd(adPlacement)
            callback?.onEvent(getAdKey(), adPlacement, "show", null)
        } else {
            // Zero seconds arms no timeout, so this only starts a load and the ad is not shown
            // automatically when it arrives.
            loadWithPlacement(adPlacement, 0)
        }
    }

    fun loadWithPlacement(placement: String? = null, timeoutSeconds: Int = 0) {
        // Returns before storing the placement, so a repeated request during a load keeps the
        // earlier placement.
        if (interstitialAd.isReady || isLoading) {//已经准备好了或者在加载中
            return
        }
        scheduleTimeout(timeoutSeconds)
        loadAd()
        this.placement = placement
    }

    private fun scheduleTimeout(seconds: Int) {
        // An existing timeout is kept, so the first deadline wins: with 5 s armed, a second call
        // asking for 30 s changes nothing.
        if (hasTimeoutTask()) {
            return
        }
        if (seconds <= 0) {
            timeoutTask = null
            return
        }
        // seconds * 1000L gives milliseconds, so 5 s becomes 5000 ms. When the task fires it
        // clears the handle first, which ends the auto-show window, and reports loaded_timeout
        // only if no ad is ready.
        timeoutTask = scheduler.scheduleOnce(seconds * 1000L) {
            timeoutTask = null
            if (!interstitialAd.isReady) {
                callback?.onEvent(getAdKey(), placement, "loaded_timeout", null)
            }
        }
    }

    private fun loadAd() {
        // In dev builds with the test flag set, no real load starts and isLoading stays false; a
        // failure with a null error is simulated after three seconds.
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.postDelayed(3 * 1000) {
                    onAdLoadFailed(getAdKey(), null)
                }
                return
            }
        }
        AdLogger.logError(adType, "开始加载")
        startLoadTimer()
        EventTracker.trackEvent(AdMaxLoad(getAdKey(), "interstitial"))
        // Set just before the SDK request so loadWithPlacement skips while the request is
        // outstanding.
        isLoading = true
        interstitialAd.loadAd()
    }

    private fun scheduleRetry() {
        AdLogger.logError(adType, "MaxInterstitial retryLoad")
        // 实现指数退避算法，最大延迟为 64 秒
        val maxRetryCount = 6
        retryCount++
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(maxRetryCount, retryCount)).toLong())
        retryTask = scheduler.scheduleOnce(delay) {
            // The reload is skipped if an ad became ready in the meantime, for example through the
            // preload in onAdHidden.
            if (!interstitialAd.isReady) {
                loadAd()
            }
        }
    }

    fun isReady(): Boolean {
        // Returns the SDK's ready flag; the elvis default only applies to a null result.
        return interstitialAd?.isReady ?: false
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxShowed(getAdKey(), "interstitial", ad?.placement, ad))
        AdLogger.logError(adType, "MaxInterstitial onAdDisplayed ad = $ad")
        reportShowTime(true, ad = ad)
        callback?.onEvent(getAdKey(), ad?.placement ?: placement, "displayed", null)
    }

    override fun onAdHidden(ad: MaxAd?) {
        // interstitial ad is hidden. Pre-load the next ad.
        EventTracker.trackEvent(AdMaxHide(getAdKey(), "interstitial", ad?.placement, ad))
        // Preloads through loadAd directly, without the isLoading check that loadWithPlacement
        // applies.
        loadAd()
        AdLogger.logError(adType, "MaxInterstitial onAdHidden ad = $ad")
        // The hide event still falls back to the stored placement before the next line clears it.
        callback?.onEvent(getAdKey(), ad?.placement ?: placement, "hide", null)
        placement = null
    }

    override fun onAdClicked(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxClick(getAdKey(), "interstitial", ad?.placement, ad))
        AdLogger.logError(adType, "MaxInterstitial onAdClicked ad = $ad")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLogger.logError(adType, "MaxInterstitial onAdDisplayFailed ad = $ad, error = $error")
        EventTracker.trackEvent(AdMaxShowFailure(getAdKey(), "interstitial", ad?.placement, error))
        // No ad is passed here, so the network field is reported as " none".
        reportShowTime(false)
        callback?.onEvent(getAdKey(), ad?.placement ?: placement, "display_fail", null)
        placement = null
        // Interstitial ad failed to display. Pre-load the next ad.
        scheduleRetry()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        AdLogger.logError(adType, "MaxInterstitial onAdLoaded ad = $ad")
        isLoading = false
        EventTracker.trackEvent(AdMaxLoaded(getAdKey(), "interstitial", null, ad))
        reportLoadTime(true, ad = ad)
        callback?.onEvent(getAdKey(), ad?.placement ?: placement, "loaded", ad)
        // Invokes any pending retry handle; the backoff counter then restarts from zero.
        retryTask?.invoke()
        retryCount = 0
        // The timeout handle is still set only when a show request came in and its deadline has
        // not passed. In that case the new ad is shown right away under the ad's placement or the
        // stored one.
        if (hasTimeoutTask()) {
            //说明还未显示
            cancelTimeoutTask()
            //显示广告
            startShowTimer()
            interstitialAd.showAd(ad?.placement ?: placement)
            callback?.onEvent(getAdKey(), ad?.placement ?: placement, "show", null)
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLogger.logError(adType, "MaxInterstitial onAdLoadFailed unit = $adUnitId, error = $error")
        isLoading = false
        // Interstitial ad failed to load. Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds).
        EventTracker.trackEvent(AdMaxLoadFailure(getAdKey(), "interstitial", placement, error))
        reportLoadTime(false)
        // The events read placement before it is cleared.
        callback?.onEvent(getAdKey(), placement, "load_fail", null)
        placement = null
        // Clearing the timeout handle means a later successful retry will not auto-show the ad for
        // this request.
        cancelTimeoutTask()
        scheduleRetry()
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxRevenue(getAdKey(), "interstitial", ad?.placement, ad))
    }

    private fun reportShowTime(success: Boolean, ad: com.applovin.mediation.MaxAd? = null) {
        //上报axpplovin的展示时效
        val costTime = System.currentTimeMillis() - showStartTime
        // costTime counts from the first startShowTimer since the last report; a show at 10000 and
        // a display at 10800 report 800 ms.
        val event = AdMaxShowTime(getAdKey(), "interstitial", ad?.placement, costTime, success,
                if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}")
        EventTracker.trackEvent(event)

        resetShowTimer()
    }
    private fun startShowTimer() {
        // Only the first call before a report sets the start, so repeated show calls do not
        // shorten the measured time.
        if (showStartTime == 0L)
            showStartTime = System.currentTimeMillis()
    }
    private fun startLoadTimer() {
        if (loadStartTime == 0L)
            loadStartTime = System.currentTimeMillis()
    }

    private fun resetShowTimer() {
        showStartTime = 0L
    }

    private fun reportLoadTime(success: Boolean, ad: com.applovin.mediation.MaxAd? = null) {
        val costTime = System.currentTimeMillis() - loadStartTime
        // Unlike the show report, the load-time report sends no placement.
        val event = AdMaxLoadTime(getAdKey(), "interstitial",null, costTime, success,
                if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}")
        EventTracker.trackEvent(event)

        resetLoadTimer()
    }

    private fun resetLoadTimer() {
        loadStartTime = 0L
    }

    private fun cancelTimeoutTask() {
        // Invokes the scheduled task's handle and then drops it, which also makes hasTimeoutTask
        // return false.
        timeoutTask?.invoke()
        timeoutTask = null
    }

    private fun hasTimeoutTask(): Boolean {
        return timeoutTask != null
    }

    fun getAdKey(): String {
        // Reads the interstitial ad unit id from resources on each call.
        return APP.getString(R.string.applovin_max_interstitial_ad_key)
    }
}
