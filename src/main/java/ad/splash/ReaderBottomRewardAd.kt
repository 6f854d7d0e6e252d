/*
 * Rewarded-video controller for the reader bottom placement, built on BaseAdController.
 * showRewardVideo logs the request and starts showRewardAd. Results come back through
 * notifyResult, which runs the base handling and then broadcasts codes 1, 2 and 3 locally. The
 * intent action is "msg_reward_result", and the same string is the key of its int extra. Readiness
 * comes from canShowBottomCloseButton.
 */
package ad.splash

import ad.max.AdLogger
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adconfig.AdConfigRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

class ReaderBottomRewardAd  : BaseAdController() {

    /**
     * 日志tag
     */
    private var placementName = "广告位：底通"
    fun showRewardVideo() {
        AdLogger.logInfo(channelNames, "阅读底通播放激励视频")
        showRewardAd()
    }

    /**
     * Defaults to "广告位：底通" but follows any value set through setLogTag.
     */
    override val channelNames: String get() {
        return placementName
    }

    fun setLogTag(tag:String){
        placementName = tag
    }
    override fun isAdReady(): Boolean {
        return AdConfigRepository.helper.canShowBottomCloseButton()
    }

    override fun notifyResult(code: Int) {
        super.notifyResult(code)
        AdLogger.logInfo(channelNames, "阅读底通激励视频"+"notifyShowResult $code")
        // Any code other than 1, 2 or 3 is only logged; the intent is built but not sent.
        val intent = Intent("msg_reward_result")
        when(code){
            1 ->{
                AdLogger.logInfo(channelNames, "阅读底通激励视频"+"开始播放")
                intent.putExtra("msg_reward_result", 1)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
            2 ->{
                // The tip is formatted with the bottom-corner content and the remaining count
                // minus one. For example, a left count of 3 shows 2.
                APP.showToast(APP.getString(R.string.free_ad_reward_watch_finish_tip).format(AdConfigRepository.helper.getBottomCornerNoAdContent(),AdConfigRepository.helper.getBottomCornerLeftCount() -1))
                // Both reward-time records and the report below are keyed by the constant from
                // getPlacement().
                AdConfigRepository.helper.resetFreeRewardTime(getPlacement())
                AdConfigRepository.helper.recordFreeRewardEndTime(getPlacement())
                AdLogger.logInfo(channelNames, "阅读底通激励视频"+"播放完毕")
                AdConfigRepository.instance.reportFreeAdReward(getPlacement())
                intent.putExtra("msg_reward_result", 2)
                LocalBroadcastManager.getInstance(APP.getAppContext())
                    .sendBroadcast(intent)
            }
            3 ->{
                AdLogger.logInfo(channelNames, "阅读底通激励视频"+"播放失败")
                // Code 3 shows the fail tip, then broadcasts 3 so receivers can react.
                APP.showToast(APP.getString(R.string.free_ad_reward_watch_fail_tip))
                intent.putExtra("msg_reward_result", 3)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
        }

    }

    /**
     * Fixed placement key for reward bookkeeping, independent of the log tag.
     */
    override fun getPlacement(): String {
        return "免广-底通右上角"
    }
}
