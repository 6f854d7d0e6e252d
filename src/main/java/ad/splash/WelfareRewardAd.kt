/*
 * Rewarded ad for the welfare placement. setSource stores the origin and immediately starts the
 * ad. notifyResult skips the base handling, passes code, "welfare" and source to adHandler, and
 * stops the update countdown on hide or fail codes. Readiness is always true.
 */
package ad.splash

import ad.max.AdLogger
import ad.max.AdPositionConstants
import app.adconfig.AdConfigRepository

class WelfareRewardAd : BaseAdController() {

    companion object {
        const val FROM_SIGN = "from_sign"
        const val FROM_TASK = "from_task"
    }

    @JvmField
    var source: String? = null

    fun setSource(source: String?) {
        this.source = source
        showRewardAd()
    }

    override fun notifyResult(code: Int) {
        AdLogger.logInfo(
            channelNames, " notify $code"
        )
        adHandler?.onResult(code, getPlacement(), source)
        if (AdPositionConstants.isHideOrFailCode(code)) {
            AdConfigRepository.helper.stopCountDownForUpdate()
        }
    }

    override fun getPlacement(): String {
        return "welfare"
    }

    override fun isAdReady(): Boolean {
        return true
    }

}
