/*
 * Ad controller for the "read" placement: refresh shows a reward ad, and notifyResult passes each
 * result code to the handler and stops the config update countdown on hide or fail codes.
 */
package ad.splash

import ad.max.AdLogger
import ad.max.AdPositionConstants
import app.adconfig.AdConfigRepository

class ReadAdPlacement : BaseAdController() {
    fun refresh() {
        showRewardAd()
    }

    override fun release() {
        AdLogger.logInfo(channelNames, " release ")
        // The handler is cleared before unregistering, so any later notifyResult call reaches no
        // listener.
        adHandler = null
        unregister()
    }

    override fun isAdReady(): Boolean {
        val session = getAdSession()
        // With no current session the ad counts as not ready.
        return if (session == null) false else session.isAdReady
    }

    override fun getPlacement(): String {
        return "read"
    }

    override fun notifyResult(code: Int) {
        AdLogger.logInfo(channelNames, " notify $code")
        val listener = adHandler
        listener?.onResult(code, getPlacement())
        if (AdPositionConstants.isHideOrFailCode(code)) {
            AdConfigRepository.helper.stopCountDownForUpdate()
        }
    }
}
