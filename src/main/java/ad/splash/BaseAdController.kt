/*
 * Base class for controllers that show the shared rewarded video. When an instance is built, it
 * makes sure the pool has a reward ad and registers itself as a status listener for the subclass's
 * placement. showRewardAd asks the shared session to show the ad. Status callbacks for that
 * session's ad unit are turned into codes and passed to adHandler, which is dropped after a hide
 * or fail code. release clears the handler and unregisters.
 */
package ad.splash

import ad.max.AdLogger
import ad.max.AdPositionConstants
import ad.max2.MaxRewardedAdHelper
import app.adconfig.AdConfigRepository
import app.callback3.AdEventListener
import app.callback3.ResultListener
import com.applovin.mediation.MaxAd
import reader.ads.AdPoolManager

/**
 * 统一广告控制器基类（底通、插页、订单）
 */
abstract class BaseAdController : AdEventListener {

    var adHandler: ResultListener? = null

    open val channelNames: String = "底通,插页,订单"

    abstract fun getPlacement(): String

    /**
     * This runs in the base constructor, so getPlacement, which register uses, must already return
     * the subclass's placement at that point.
     */
    init {
        // 广告实例为空时先初始化
        if (getAdSession() == null) {
            AdPoolManager.initRewardAd()
        }
        register()
    }

    fun showRewardAd() {
        AdLogger.logInfo(channelNames, "激励视频 show")
        val session = getAdSession()
        if (session == null) {
            // With no shared session, code 3 goes through notifyResult instead of a show, so the
            // handler still gets an answer.
            notifyResult(3)
        } else {
            session.showAd(getPlacement())
        }
    }

    open fun register() {
        AdPoolManager.registerStatusListener(getPlacement(), this)
    }

    open fun release() {
        AdLogger.logInfo(channelNames, " release ")
        adHandler = null
        unregister()
    }

    open fun unregister() {
        AdPoolManager.unregisterStatusListener(getPlacement(), this)
    }

    fun getAdSession(): MaxRewardedAdHelper? {
        return AdPoolManager.rewardAd
    }

    abstract fun isAdReady(): Boolean

    override fun onStatusChange(
        adUnit: String,
        placement: String?,
        status: String,
        ad: MaxAd?
    ) {
        AdLogger.logInfo(
            channelNames,
            "${javaClass.name} adUnit = $adUnit, placement = $placement, status = $status, ad = $ad"
        )
        // A click schedules the background reset whichever ad unit sent it.
        if (status == "clicked") {
            AdConfigRepository.scheduleResetBackground()
        }

        val session = getAdSession()
        // Only callbacks from the shared session's ad unit are forwarded. With no session, any
        // non-null adUnit fails this check and is dropped.
        if (adUnit == session?.adUnitId) {
            notifyResult(AdPositionConstants.toStatusCode(status))
        }
    }

    open fun notifyResult(result: Int) {
        AdLogger.logInfo(channelNames, " notify $result")
        adHandler?.onResult(result, getPlacement())
        // A hide or fail code ends the show. The countdown stops and the handler is cleared, so
        // later callbacks reach no one until a new adHandler is set.
        if (AdPositionConstants.isHideOrFailCode(result)) {
            AdConfigRepository.stopCountDownForUpdate()
            adHandler = null
        }
    }
}
