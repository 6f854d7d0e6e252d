/*
 * Drives the ad that unlocks one chapter: construction registers this listener with the ad pool
 * under the chapter id, and show picks the first ready ad type from the config order. When none is
 * ready, show starts a two-second wait with a progress dialog. A "loaded" status during that wait
 * shows the ad at once and ends the wait. If the wait runs out, adListener gets code 4 or the user
 * sees a load-failure toast, depending on the attempt count. Every status change is also forwarded
 * to adListener as a code, and release unregisters and ends any pending wait.
 */
package ad.splash

import ad.max.AdLogger
import ad.max.AdPositionConstants
import ad.max2.InterstitialAdManager
import ad.max2.MaxRewardedAdHelper
import app.adconfig.AdConfigRepository
import app.callback3.AdEventListener
import app.callback3.ResultListener
import app.stats.EventTracker
import app.timer.TaskScheduler
import app.util3.StringUtils
import com.applovin.mediation.MaxAd
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.AdShowReadUnlockRewardedAd
import reader.ads.AdPoolManager

class UnlockRewardAd(val chapterId: Int) : AdEventListener {

    /**
     * Counts show calls that found no ready ad; reset to 0 by a hide status and by release.
     */
    private var showCount: Int = 0

    var adListener: ResultListener? = null

    /**
     * Non-null only while a wait started by startCountdown is pending; onStatusChange uses this to
     * tell whether a show is waiting for a load.
     */
    private var timeoutCallback: (() -> Unit)? = null

    var unlockStatus: String = "0"

    companion object {
        const val AD_TAG = "广告位：章节解锁"
        const val UNLOCK_DELAY_MS = 2000L
    }

    init {
        registerUnlock()
    }

    private fun registerUnlock() {
        AdLogger.logInfo(AD_TAG, "注册 $chapterId ")
        AdPoolManager.registerStatusListener(getRewardVideoName(), this, chapterId.toString())
    }

    private fun startCountdown() {
        AdLogger.logInfo(AD_TAG, " 解锁倒计时  ")
        // Ends any earlier wait first, so only one stored callback exists at a time.
        runTimeoutCallback()
        timeoutCallback = TaskScheduler().scheduleOnce(UNLOCK_DELAY_MS) {
            APP.hideProgressDialog()
            runTimeoutCallback()
            AdLogger.logInfo(AD_TAG, "解锁倒计时 结束  $showCount")
            // Example with retry times 2 and no hide in between: the first timeout sees showCount
            // 1 and shows the toast, the second sees 2 and sends code 4.
            if (isWithinShowLimit()) {
                notifyAdListener(4)
            } else {
                APP.showToast(APP.getString(R.string.unlock_chapter_reward_load_fail))
            }
        }
    }

    private fun getAvailableUnlockAdType(): String? {
        var adType: String? = null
        // Passes the previous type back to get the next one and returns the first type whose ad
        // exists and is ready; unknown non-empty types are skipped, and a null or empty type ends
        // the search with null.
        while (true) {
            adType = AdConfigRepository.helper.getNextUnlockAdType(adType)
            if (adType == "rewarded") {
                val ad = getRewardedAd()
                if (ad != null && ad.isAdReady) {
                    return adType
                }
            } else if (adType == "interstitial") {
                val ad = getInterstitialAd()
                if (ad != null && ad.isReady()) {
                    return adType
                }
            }
            if (adType == null || StringUtils.isEmpty(adType)) {
                break
            }
        }
        return null
    }

    private fun runTimeoutCallback() {
        timeoutCallback?.invoke()
        timeoutCallback = null
    }

    private fun unregisterUnlock() {
        AdLogger.logInfo(AD_TAG, "解注册 $chapterId ")
        AdPoolManager.unregisterStatusListener(getRewardVideoName(), this, chapterId.toString())
    }

    private fun incrementShowCount() {
        showCount++
    }

    private fun getRewardedAd(): MaxRewardedAdHelper? = AdPoolManager.rewardAd

    private fun getInterstitialAd(): InterstitialAdManager? = AdPoolManager.interstitialAd

    private fun isWithinShowLimit(): Boolean {
        return showCount >= AdConfigRepository.helper.getUnlockRetryTimes()
    }

    private fun isCallbackCleared(): Boolean {
        return timeoutCallback == null
    }

    fun release() {
        AdLogger.logInfo(AD_TAG, "释放")
        // The listener is cleared first, so no code is delivered after release starts.
        adListener = null
        runTimeoutCallback()
        unregisterUnlock()
        showCount = 0
    }

    fun show() {
        AdLogger.logInfo(AD_TAG, "显示 $chapterId $showCount")
        val adType = getAvailableUnlockAdType()
        if (adType == null || StringUtils.isEmpty(adType)) {
            // The count is incremented after scheduling, but the timer reads showCount only when
            // it fires, so this attempt is included.
            startCountdown()
            incrementShowCount()
            APP.showDefaultProgressDialog()
        } else {
            showAdOfType(adType)
            EventTracker.trackEvent(AdShowReadUnlockRewardedAd(unlockStatus))
        }
    }

    fun hasAdAvailable(): Boolean {
        val adType = getAvailableUnlockAdType()
        return !(adType == null || StringUtils.isEmpty(adType))
    }

    private fun showAdOfType(adType: String) {
        if (adType == "rewarded") {
            getRewardedAd()?.showAd(getRewardVideoName())
        } else if (adType == "interstitial") {
            getInterstitialAd()?.showAd(getRewardVideoName())
        }
    }

    fun shouldShowUnlockAd(): Boolean = true

    override fun onStatusChange(
        adUnit: String,
        displayScene: String?,
        status: String,
        adInfo: MaxAd?
    ) {
        AdLogger.logInfo(AD_TAG, "onStatusChange $status ${AdPositionConstants.resolveAdType(adUnit)}")
        // Every status is forwarded first, before the branches below act on it.
        notifyAdListener(AdPositionConstants.toStatusCode(status))
        if (status == "loaded") {
            // Acts only while a wait is pending, that is after show found nothing ready; at other
            // times a load is only forwarded.
            if (!isCallbackCleared()) {
                val adType = getAvailableUnlockAdType()
                if (adType != null && !StringUtils.isEmpty(adType)) {
                    showAdOfType(adType)
                    EventTracker.trackEvent(AdShowReadUnlockRewardedAd(unlockStatus))
                }
                // Ends the wait whether or not a ready ad was found.
                runTimeoutCallback()
                APP.hideProgressDialog()
            }
        } else if (status == "hide") {
            // A closed ad resets the attempt count, so the next timeout counts from 1 again.
            showCount = 0
        } else if (status == "clicked") {
            AdConfigRepository.helper.scheduleResetBackground()
        } else if (status == "load_fail") {
            isCallbackCleared()
        } else if (status == "display_fail") {
            status == "display_fail"
        }
    }

    private fun notifyAdListener(code: Int) {
        AdLogger.logInfo(Companion.AD_TAG, "notify $code")
        adListener?.onResult(code, chapterId.toString())
    }

    /**
     * Used as the pool key for register and unregister and as the name passed to showAd, so these
     * stay consistent.
     */
    private fun getRewardVideoName(): String = "解锁章节激励视频"
}
