/*
 * Wraps one AppLovin MAX rewarded ad unit: it loads the ad on creation, shows it on request, and
 * reports every SDK callback to an optional listener and to the event tracker. The class registers
 * itself as the ad's listener, so control comes back through the overridden callbacks. A failed
 * load or display schedules a reload with growing delays. A show requested before the ad is ready
 * is remembered in pendingShow and placement, and onAdLoaded replays it. Load and show durations
 * are measured from timestamps that stay zero while idle.
 */
package ad.max2

import ad.max.AdLogger
import app.callback3.AdEventListener
import app.clock.EventThrottle
import app.stats.EventTracker
import app.timer.TaskScheduler
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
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
import com.torbedor.read.kt.statistic.model.AdMaxRewardUser
import com.torbedor.read.kt.statistic.model.AdMaxShowFailure
import com.torbedor.read.kt.statistic.model.AdMaxShowTime
import com.torbedor.read.kt.statistic.model.AdMaxShowed
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow

/**
 * Acts as both the rewarded listener and the revenue listener for the single MaxRewardedAd it
 * creates.
 */
class MaxRewardedAdHelper(activity: Activity) : MaxRewardedAdListener, MaxAdRevenueListener {

    var listener: AdEventListener? = null
    private val logTag = "adType:底通,插页,订单"
    /**
     * Set by showAd and read back when a pending show is replayed, and as the placement for
     * load_fail, which has no ad to take one from.
     */
    private var placement: String? = ""
    /**
     * Set when showAd finds no ready ad; onAdLoaded clears it with compareAndSet, so one load
     * replays a pending request at most once.
     */
    var pendingShow = AtomicBoolean(false)
    private var retryCount = 0
    /**
     * Zero means no load is being timed; markLoadStart only writes while it is zero, so repeated
     * loadAd calls keep the earliest start.
     */
    private var loadStartTime = 0L
    private var showStartTime = 0L
    /**
     * Holds whatever TaskScheduler.scheduleOnce returns for the latest retry; onAdLoaded invokes
     * it.
     */
    private var retryTask: (() -> Unit)? = null

    private var rewardedAd: MaxRewardedAd? = null

    /**
     * Both listeners are attached before the first loadAd, so the first load's callbacks already
     * reach this object; adUnitId is a getter and is usable here.
     */
    init {
        EventTracker.trackEvent(AdMaxInitAd(adUnitId, "rewarded"))
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
        rewardedAd?.setListener(this)
        rewardedAd?.setRevenueListener(this)
        loadAd()
    }

    val adUnitId: String
        get() = APP.getString(R.string.applovin_max_reward_ad_key)

    private fun markLoadStart() {
        if (loadStartTime == 0L) loadStartTime = System.currentTimeMillis()
    }

    private fun resetLoadStart() {
        loadStartTime = 0L
    }

    private fun markShowStart() {
        if (showStartTime == 0L) showStartTime = System.currentTimeMillis()
    }

    private fun resetShowStart() {
        showStartTime = 0L
    }

    /**
     * The network string joins name and placement with two underscores, for example "X" and "p"
     * give "X__p", and falls back to " none" without an ad; the timer is reset afterwards so the
     * next load is timed from scratch.
     */
    private fun recordLoadTime(success: Boolean, ad: MaxAd? = null) {
        val from = ad?.run { "${networkName}__${networkPlacement}" } ?: " none"
        EventTracker.trackEvent(AdMaxLoadTime(
                adUnit = adUnitId,
                adType = "rewarded",
                adPlacement = null,
                millTime = System.currentTimeMillis() - loadStartTime,
                isSuccess = success,
                networkInfo = from
        ))
        resetLoadStart()
    }

    private fun recordShowTime(success: Boolean, ad: MaxAd? = null) {
        val from = ad?.run { "${networkName}__${networkPlacement}" } ?: " none"
        EventTracker.trackEvent(AdMaxShowTime(
                adUnit = adUnitId,
                adType = "rewarded",
                adPlacement = ad?.placement,
                millTime = System.currentTimeMillis() - showStartTime,
                isSuccess = success,
                networkInfo = from
        ))
        resetShowStart()
    }

    private fun scheduleRetry() {
        AdLogger.logError(logTag, "MaxReward showAd retryLoad")
        // The count is cleared in onAdLoaded, so the first retry waits 2 seconds, the third 8, and
        // the sixth and every later one 64.
        retryCount += 1
        // Exponential backoff, capped at 64 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(retryCount.coerceAtMost(6)).toLong())
        // The ad is checked again when the task fires, so a load that succeeded during the wait is
        // not repeated.
        retryTask = TaskScheduler().scheduleOnce(delayMillis) {
            if (rewardedAd?.isReady != true) {
                loadAd()
            }
        }
    }

    /**
     * False when no MaxRewardedAd instance exists.
     */
    val isAdReady: Boolean
        get() = rewardedAd?.isReady ?: false

    override fun onAdClicked(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxClick(adUnitId, "rewarded", ad?.placement, ad))
        AdLogger.logError(logTag, "MaxReward onAdClicked ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "clicked", ad)
    }

    /**
     * The show time is recorded without an ad, and a reload is scheduled with the same backoff as
     * a failed load.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        EventTracker.trackEvent(AdMaxShowFailure(adUnitId, "rewarded", ad?.placement, error))
        recordShowTime(false)
        AdLogger.logError(logTag, "MaxReward onAdDisplayFailed ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "display_fail", ad)

        scheduleRetry()
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxShowed(adUnitId, "rewarded", ad?.placement, ad))
        AdLogger.logError(logTag, "MaxReward onAdDisplayed ad = $ad")
        recordShowTime(true, ad)
        listener?.onStatusChange(adUnitId, ad?.placement, "displayed", ad)
    }

    /**
     * Once the ad is closed, a new one is loaded so the next showAd can find it ready.
     */
    override fun onAdHidden(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxHide(adUnitId, "rewarded", ad?.placement, ad))
        AdLogger.logError(logTag, "MaxReward onAdHidden ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "hide", ad)
        loadAd()
    }

    override fun onAdLoadFailed(unitId: String?, error: MaxError?) {
        AdLogger.logError(logTag, "MaxReward onAdLoadFailed unit = $unitId, error = $error")
        EventTracker.trackEvent(AdMaxLoadFailure(adUnitId, "rewarded", null, error))
        recordLoadTime(false)
        listener?.onStatusChange(adUnitId, placement, "load_fail", null)

        scheduleRetry()
    }

    /**
     * Listeners hear of the load and the retry count resets before the null check, but load
     * metrics and the pending show only go ahead for a non-null ad.
     */
    override fun onAdLoaded(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxReward onAdLoaded ad = $ad")
        listener?.onStatusChange(adUnitId, ad?.placement, "loaded", ad)
        retryTask?.invoke()
        retryCount = 0
        ad ?: return
        EventTracker.trackEvent(AdMaxLoaded(adUnitId, "rewarded", null, ad))
        recordLoadTime(true, ad)
        // Shows the ad with the placement saved by the showAd call that could not show it.
        if (pendingShow.compareAndSet(true, false)) {
            showAd(placement)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        EventTracker.trackEvent(AdMaxRevenue(adUnitId, "rewarded", ad?.placement, ad))
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxReward onRewardedVideoCompleted ad = $ad")
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        AdLogger.logError(logTag, "MaxReward onRewardedVideoStarted ad = $ad")
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        EventTracker.trackEvent(AdMaxRewardUser(adUnitId, "rewarded", ad?.placement, ad))
        listener?.onStatusChange(adUnitId, ad?.placement, "rewarded", ad)
    }

    /**
     * In the dev flavour, either test switch replaces the real load with a failure callback after
     * 3000 ms, which in turn schedules a retry that reaches this method again.
     */
    fun loadAd() {
        AdLogger.logError(logTag, "MaxReward loadAd")
        if (Util.isDevFlavour()) {
            val errorTest = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false)
            if (errorTest) {
                APP.runDelayed(3000) {
                    onAdLoadFailed(adUnitId, null)
                }
                return
            }
            val rewardErrorTest = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", false)
            if (rewardErrorTest) {
                APP.runDelayed(3000) {
                    onAdLoadFailed(adUnitId, null)
                }
                return
            }
        }
        // No new load is started while an ad is already ready, so no load timer starts either.
        if (!isAdReady) {
            markLoadStart()
            EventTracker.trackEvent(AdMaxLoad(adUnitId, "rewarded"))
            rewardedAd?.loadAd()
        }
    }

    /**
     * With a ready ad, the show timer starts and a "show" status goes out before the SDK show
     * call; otherwise the request is kept as pending for onAdLoaded.
     */
    fun showAd(placement: String? = null) {
        AdLogger.logError(logTag, "MaxReward showAd placement = $placement")
        this.placement = placement
        if (rewardedAd?.isReady == true) {
            markShowStart()
            listener?.onStatusChange(adUnitId, placement, "show", null)
            rewardedAd?.showAd(placement)
        } else {
            pendingShow.set(true)
            if (!EventThrottle.isAllowed(EventThrottle.loadingAdTag, 3000L)) {
                loadAd()
            }
        }
    }
}
