/*
 * Wraps one AppLovin MAX app-open ad so that it loads as soon as this object is built, reloads
 * after every close, and retries failed loads or shows with growing delays. Callers either show
 * the ad right away or request it with a timeout in seconds. If the ad arrives while that timeout
 * is still pending, it is shown immediately; otherwise the listener receives "loaded_timeout".
 * Each load and show is timed and reported to EventTracker, and each SDK callback is passed on to
 * eventListener as a status string.
 */
package ad.max2

import ad.max.AdLogger
import android.content.Context
import app.callback3.AdEventListener
import app.stats.EventTracker
import app.timer.TaskScheduler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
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

class AppOpenAdManager(val appContext: Context) : MaxAdListener, MaxAdRevenueListener {

    // Both hold the cancel function returned by the scheduler
    private var loadTimeoutTask: (() -> Unit)? = null
    private var retryTask: (() -> Unit)? = null
    private var isLoading = false
    private var retryCount = 0
    private var pendingPlacement: String? = null
    private val appOpenAd: MaxAppOpenAd
    var eventListener : AdEventListener? = null
    private val scheduler = TaskScheduler()
    /**
     * Both timers use 0 to mean not running, so the start functions keep the first timestamp and
     * only the track functions reset them.
     */
    private var  loadStartTime = 0L
    private var  showStartTime = 0L
    private val logTag = "adType:开屏"
    init {
        // The listeners are attached before the first loadAd, so callbacks from that load reach
        // this instance.
        EventTracker.track(AdMaxInitAd(getAdUnitId(), "app_open"))
        AdLogger.logError(logTag, "初始化")
        appOpenAd = MaxAppOpenAd(getAdUnitId(), appContext.applicationContext)
        appOpenAd.setListener(this)
        appOpenAd.setRevenueListener(this)
        loadAd()
    }

    private fun resetLoadTimer() {
        loadStartTime =0L
    }
    private fun hasTimeoutTask() :Boolean{
        return loadTimeoutTask != null
    }

    private fun startLoadTimer() {
        // Retries and reloads do not restart the clock, so the load time measured runs from the
        // first attempt until an outcome is reported.
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    private fun startShowTimer() {
        if (showStartTime == 0L) {
            showStartTime = System.currentTimeMillis()
        }
    }

    private fun resetShowTimer() {
        showStartTime =0L
    }

     fun getAdUnitId() :String{
        return APP.getString(R.string.applovin_max_app_open_ad_key)
    }

    fun isReady(): Boolean {
        return appOpenAd.isReady
    }

    fun showAdIfReady(placement: String? = null) {
        AdLogger.logError(logTag, "显示 ${placement} 准备好了吗: ${appOpenAd.isReady}")
        // When the ad is ready, any pending timeout and retry are cancelled, so neither can fire
        // "loaded_timeout" or start a reload during the show.
        if (appOpenAd.isReady) {
            runPendingTimeout()
            retryTask?.invoke()
            startShowTimer()
            appOpenAd.showAd(placement)
            eventListener?.onStatusChange(getAdUnitId(),pendingPlacement,"show",null)
        } else {
            requestShow(placement)
        }
    }

    fun requestShow(placement: String? = null, timeout: Int = 0) {
        // A request made while the ad is ready or still loading does nothing, so neither its
        // timeout nor its placement is recorded.
        if (!appOpenAd.isReady && !isLoading) {
            startLoadTimeout(timeout)
            loadAd()
            pendingPlacement = placement
        }
    }

    private fun loadAd() {
        // On dev builds with the test flag set, no real load happens and a failure is reported
        // after 3 s, which also runs the retry path.
        if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)) {
            APP.postDelayed(3000L){
                onAdLoadFailed(getAdUnitId(),null)
            }
            return
        }
        AdLogger.logError(logTag, "加载中")
        EventTracker.track(AdMaxLoad(getAdUnitId(), "app_open","开屏"))
        startLoadTimer()
        isLoading = true
        appOpenAd.loadAd()
    }

    private fun startLoadTimeout(timeout: Int) {
        AdLogger.logError(logTag, "启动倒计时 $timeout ")
        // An existing timeout is kept rather than restarted. A timeout of zero or less schedules
        // nothing, so a later load will not be shown automatically.
        if (hasTimeoutTask()) return
        if (timeout <= 0) {
            loadTimeoutTask = null
            return
        }
        // The timeout is given in seconds; for example, 5 becomes 5000 ms.
        loadTimeoutTask = scheduler.scheduleOnce(timeout * 1000L) {
            loadTimeoutTask = null
            if (!appOpenAd.isReady) {
                eventListener?.onStatusChange(getAdUnitId(),pendingPlacement ?: "开屏","loaded_timeout",null)
            }
        }
    }

    private fun runPendingTimeout() {
        // The handle is cleared after the call, so hasTimeoutTask becomes false and onAdLoaded
        // will not show the ad automatically.
        loadTimeoutTask?.invoke()
        loadTimeoutTask = null
    }

    private fun scheduleRetry() {
        AdLogger.logError(logTag, "重试中 $retryCount ")
        // The count is raised before the delay is computed, so the retries wait 2, 4, 8, 16, 32
        // and then 64 s, and every later retry also waits 64 s because the exponent stops at 6.
        retryCount++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())
        retryTask = scheduler.scheduleOnce(delayMillis) {
            // The reload is skipped if some other load has already made the ad ready.
            if (!appOpenAd.isReady) {
                loadAd()
            }
        }
    }

    private fun trackLoadTime(isSuccess:Boolean,ad : MaxAd? = null) {
        val duration = System.currentTimeMillis() - loadStartTime
        // Reports the network as "networkName__networkPlacement", or " none" when no ad is given.
        EventTracker.track(AdMaxLoadTime(getAdUnitId(), "app_open", "开屏",duration,isSuccess,if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement))
        resetLoadTimer()
    }
    private fun trackShowTime(isSuccess:Boolean,ad : MaxAd? = null) {
        val duration = System.currentTimeMillis() - showStartTime
        EventTracker.track(AdMaxShowTime(getAdUnitId(), "app_open", "开屏",duration,isSuccess,if (ad == null) " none" else ad.networkName + "__" + ad.networkPlacement))
        resetShowTimer()
    }

    override fun onAdLoaded(ad: MaxAd?) {
        AdLogger.logError(logTag, "加载成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
        isLoading = false
        eventListener?.onStatusChange(getAdUnitId(),ad?.placement ?: "开屏","loaded",ad)
        EventTracker.track(AdMaxLoaded(getAdUnitId(), "app_open","开屏",ad))
        trackLoadTime(true,ad)
        retryTask?.invoke()
        // A successful load resets the backoff, so the next failure waits 2 s again.
        retryCount = 0

        // A non-null timeout handle means a requestShow is still waiting, so the ad is shown now
        // and the timeout is cancelled.
        if (loadTimeoutTask != null) {
            runPendingTimeout()
            startShowTimer()
            appOpenAd.showAd(ad?.placement ?: pendingPlacement)
            eventListener?.onStatusChange(getAdUnitId(),ad?.placement ?: "开屏","show",null)
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        AdLogger.logError(logTag, "加载失败 ${error?.message} ${error?.code} ${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}")
        isLoading = false
        EventTracker.track(AdMaxLoadFailure(getAdUnitId(), "app_open","开屏",error))
        trackLoadTime(false,null)
        eventListener?.onStatusChange(getAdUnitId(),"开屏","load_fail",null)

        scheduleRetry()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        AdLogger.logError(logTag, "显示失败 ${error?.message} ${error?.code} ${error?.mediatedNetworkErrorCode} ${error?.mediatedNetworkErrorMessage}")
        EventTracker.track(AdMaxShowFailure(getAdUnitId(), "app_open",ad?.placement,error))
        trackShowTime(false,null)
        eventListener?.onStatusChange(getAdUnitId(),ad?.placement ?: "开屏","display_fail",ad)

        // A display failure also schedules a reload, which runs only if the ad is no longer ready.
        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        AdLogger.logError(logTag, "显示成功 ${ad?.placement} ${ad?.networkName} ${ad?.networkPlacement} ${ad?.dspId}")
        EventTracker.track(AdMaxShowed(getAdUnitId(),"app_open","开屏",ad))
        trackShowTime(true,ad)
        eventListener?.onStatusChange(getAdUnitId(),ad?.placement ?: "开屏","displayed",ad)

    }

    override fun onAdHidden(ad: MaxAd?) {
        AdLogger.logError(logTag, "关掉了")
        EventTracker.track(AdMaxHide(getAdUnitId(), "app_open",ad?.placement,ad))
        // The placement is cleared once the ad closes, so a later timeout reports the literal "开屏"
        // unless a new request sets one.
        pendingPlacement = null
        eventListener?.onStatusChange(getAdUnitId(),ad?.placement ?: "开屏","hide",ad)
        // Preloads the next ad so that a later showAdIfReady can display it without waiting.
        loadAd()
     }

    override fun onAdClicked(ad: MaxAd?) {
        AdLogger.logError(logTag, "点击")
        EventTracker.track(AdMaxClick(getAdUnitId(),"app_open",ad?.placement,ad))
        eventListener?.onStatusChange(getAdUnitId(),ad?.placement ?: "开屏","clicked",ad)
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AdLogger.logError(logTag, "收入 ")
        // Revenue is only logged and tracked; it does not change any load or show state.
        EventTracker.track(AdMaxRevenue(getAdUnitId(),"app_open",ad?.placement ?: "开屏",ad))
     }
}
