/*
 * Loads AppLovin MAX native ads into a manual layout, records load, click and revenue events, and
 * retries failed loads with a growing delay. Creating an instance starts the first load right
 * away. When a load succeeds, the ad is held as loadedAd. renderLoadedAd binds it to a view and
 * moves it into showedAd, so at most one unshown and one shown ad are held at a time. Callers
 * follow progress through listener status strings: "loaded", "load_fail" and "clicked".
 */
package ad.max2

import ad.max.AdLogger
import android.content.Context
import android.view.View
import app.callback3.AdEventListener
import app.stats.EventTracker
import app.timer.TaskScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdMaxClick
import com.torbedor.read.kt.statistic.model.AdMaxInitAd
import com.torbedor.read.kt.statistic.model.AdMaxLoad
import com.torbedor.read.kt.statistic.model.AdMaxLoadFailure
import com.torbedor.read.kt.statistic.model.AdMaxLoadTime
import com.torbedor.read.kt.statistic.model.AdMaxLoaded
import com.torbedor.read.kt.statistic.model.AdMaxRevenue
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class NativeManualAd(appContext: Context,
                     var nativeView: MaxNativeAdView? = null,
                     val placement: String?
                     ) :
    MaxNativeAdListener(), MaxAdRevenueListener {
    /**
     * Set this after construction, so it may be null during the first load; every callback uses a
     * safe call.
     */
    var listener: AdEventListener? = null
    /**
     * An ad that has loaded but is not yet rendered; renderLoadedAd clears it when the ad moves
     * into showedAd.
     */
    private var loadedAd: MaxAd? = null
    var showedAd: MaxAd? = null
    val context = appContext
    private val logTag = "adType:底通,插页,书架，开屏"
    /**
     * Picks one of two ad unit keys: the first when placement equals the literal "开屏", the second
     * for any other value, including null.
     */
    val adUnitId: String
        get() {
            return if (placement == "开屏") {
                APP.getString(R.string.applovin_max_app_open_native_manual_ad_key)
            } else {
                APP.getString(R.string.applovin_max_native_manual_ad_key)
            }
        }

    init {
        EventTracker.trackEvent(AdMaxInitAd(adUnitId, "native_manual"))
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so the
     * second init block must stay below this line to see a built loader.
     */
    private val adLoader = MaxNativeAdLoader(adUnitId, context.applicationContext)

    private var retryCount: Int = 0
    /**
     * Holds the result of the most recent scheduleOnce; each new retry overwrites it.
     */
    private var retryTask: (() -> Unit)? = null
    /**
     * Zero means no load is being timed; markLoadStart and resetLoadStart keep this rule.
     */
    private var loadStartTime: Long = 0

    init {
        adLoader.placement = placement
        adLoader.setNativeAdListener(this)
        adLoader.setRevenueListener(this)
        loadAd()
    }

    private fun destroyLoadedAd() {
        loadedAd?.let {
            adLoader.destroy(it)
            this.loadedAd = null
            AdLogger.logError(logTag,"MaxNativeManual destroyLoadedAd")
        }
    }

    private fun destroyShowedAd() {
        showedAd?.let {
            adLoader.destroy(it)
            this.showedAd = null
            AdLogger.logError(logTag,"MaxNativeManual destroyShowedAd")
        }
    }

    /**
     * The layout passed in must contain every view ID listed here, because the binder looks them
     * up in that view.
     */
    fun createNativeAdView(view: View): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(view)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_text_view)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder,context)
    }



    /**
     * In dev builds, the two test flags skip the real request and report a failure with a null
     * error after three seconds. That failure schedules a retry, which comes back here, so the
     * forced failure repeats.
     */
    fun loadAd() {
        // Dev builds can force a failed load callback for testing
        if (Util.isDevFlavour()) {
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
                APP.runDelayed(3000) { forceLoadError() }
                return
            }
            if (SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false)) {
                APP.runDelayed(3_000) { forceNativeLoadError() }
                return
            }
        }
        // The start time is only marked on the real request path; the forced-failure paths above
        // return before reaching it.
        EventTracker.trackEvent(AdMaxLoad(adUnitId, "native_manual", adLoader.placement))
        markLoadStart()
        adLoader.loadAd()
        AdLogger.logError(logTag,"MaxNativeManual 请求广告 ${adLoader.placement}")
    }

    private fun forceNativeLoadError() {
        this.onNativeAdLoadFailed(adUnitId, null)
    }

    private fun forceLoadError() {
        this.onNativeAdLoadFailed(adUnitId, null)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxRevenue(adUnitId, "native_manual", ad?.placement, ad))
        AdLogger.logError(logTag,"MaxNativeManual onAdRevenuePaid ${ad?.placement} ")
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {
        EventTracker.trackEvent(AdMaxClick(adUnitId, "native_manual", nativeAd.placement, nativeAd))
        listener?.onStatusChange(adUnitId, adLoader.placement, "clicked", nativeAd)
        AdLogger.logError(logTag,"MaxNativeManual onNativeAdClicked ${nativeAd.placement}")
    }

    /**
     * Clears the held ad, then requests a new one to replace it.
     */
    override fun onNativeAdExpired(ad: MaxAd?) {
        loadedAd = null
        AdLogger.logError(logTag,"MaxNativeManual onNativeAdExpired ${ad?.placement}")
        destroyLoadedAd()
        loadAd()
    }

    /**
     * Every failure, real or forced, ends by scheduling a retry, so loading goes on until a load
     * succeeds.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError?) {
        AdLogger.logError(logTag,"MaxNativeManual onNativeAdLoadFailed adUnitId = $adUnitId, error = $error, ${error?.mediatedNetworkErrorMessage}")
        EventTracker.trackEvent(
            AdMaxLoadFailure(
                this@NativeManualAd.adUnitId,
                "native_manual",
                adLoader.placement,
                error
            )
        )
        // Resets the start time, so the next loadAd times its attempt from zero.
        recordLoadTime(isSuccess = false)
        listener?.onStatusChange(
            this@NativeManualAd.adUnitId,
            adLoader.placement,
            "load_fail",
            null
        )
        scheduleRetry()
    }

    private fun recordLoadTime(isSuccess: Boolean, ad: MaxAd? = null) {
        // Without an ad (failure), a fixed marker is used; with one, the network name and network
        // placement are joined by two underscores.
        val failure = if (ad == null) " none" else "${ad.networkName}__${ad.networkPlacement}"
        val loadTime = AdMaxLoadTime(
            adUnitId,
            "native_manual",
            ad?.placement ?: adLoader.placement,
            System.currentTimeMillis() - loadStartTime,
            isSuccess,
            failure
        )
        EventTracker.trackEvent(loadTime)
        resetLoadStart()
    }

    private fun scheduleRetry() {
        retryCount += 1
        // The delay is 2 raised to retryCount, capped at 6, in seconds. The first retry waits 2 s,
        // the third waits 8 s, and the sixth and any later one wait 64 s. retryCount only ever
        // grows here.
        val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        retryTask = TaskScheduler().scheduleOnce(delay) { loadAd() }
    }

    private fun resetLoadStart() {
        loadStartTime = 0L
    }

    /**
     * Keeps the earliest start if loadAd is called again before a result arrives.
     */
    private fun markLoadStart() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    override fun onNativeAdLoaded(
        nativeAdView: MaxNativeAdView?,
        nativeAd: MaxAd
    ) {
        AdLogger.logError(logTag,"MaxNativeManual onNativeAdLoaded placement = ${nativeAd.placement}, title = ${nativeAd.nativeAd?.title}, optionView = ${nativeAd.nativeAd?.optionsView}" +  " ratio=${nativeAd.nativeAd?.mediaContentAspectRatio}, ad = $nativeAd ")
        EventTracker.trackEvent(AdMaxLoaded(adUnitId, "native_manual", nativeAd.placement, nativeAd))
        recordLoadTime(isSuccess = true, nativeAd)
        // Frees any earlier ad that was never rendered before it is replaced.
        destroyLoadedAd()
        loadedAd = nativeAd
        listener?.onStatusChange(adUnitId, adLoader.placement, "loaded", nativeAd)
        // If a view was supplied at construction, the new ad is shown right away; otherwise it
        // waits for a call to renderLoadedAd.
        nativeView?.let {
            renderLoadedAd(it)
        }
    }

    fun hasLoadedAd(): Boolean {
        return loadedAd != null
    }

    fun hasShowedAd() : Boolean {
        return showedAd != null
    }

    /**
     * With no loaded ad, the ratio falls back to 0, so this returns true; wide media, such as a
     * ratio of 1.78, returns false.
     */
    fun isMediaPortrait(): Boolean {
        AdLogger.logError(logTag,"native media ratio = ${loadedAd?.nativeAd?.mediaContentAspectRatio}")
        return (loadedAd?.nativeAd?.mediaContentAspectRatio ?: 0f) < 1f
    }

    /**
     * A missing, zero or negative ratio becomes 1, so callers never get a ratio that is not
     * positive.
     */
    fun getMediaAspectRatio() : Float {
        val ratio = loadedAd?.nativeAd?.mediaContentAspectRatio ?: 0f
        return if (ratio > 0f) ratio else 1f
    }

    fun destroyAds() {
        destroyLoadedAd()
        destroyShowedAd()
    }

    /**
     * Does nothing when no ad is loaded; after a successful render, hasLoadedAd returns false
     * until the next load finishes.
     */
    fun renderLoadedAd(adView: MaxNativeAdView?) {
        loadedAd?.let {
            // Rendering the ad that is already showing would destroy it first, so that case is
            // skipped.
            if(showedAd != it) {
                destroyShowedAd()
                loadedAd?.let {
                    adLoader.render(adView, it)
                    showedAd = loadedAd
                    loadedAd = null
                }
            }
        }
    }
}
