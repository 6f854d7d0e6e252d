/*
 * Rewarded-video controller for the reader insert placement, built on BaseAdController.
 * showRewardVideo logs the request and starts showRewardAd. notifyResult runs the base handling
 * and then broadcasts codes 1, 2 and 3 locally under action "msg_reward_result", with the same
 * string as the extra key. On code 2 it also shows a tip and records and reports the reward for
 * its placement. Readiness comes from getBottomRefreshIntervalCheck.
 */
package ad.splash

import ad.max.AdLogger
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adconfig.AdConfigRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

class ReaderInsertRewardAd : BaseAdController() {

    /**
     * 日志tag
     */
    private var placementName = "广告位：插页"
    fun showRewardVideo() {
        AdLogger.logInfo(channelNames, "阅读插页播放激励视频")
        showRewardAd()
    }

    /**
     * Defaults to "广告位：插页" until setLogTag replaces it.
     */
    override val channelNames: String get() {
        return placementName
    }

    fun setLogTag(tag:String){
        placementName = tag
    }
    override fun isAdReady(): Boolean {
        return AdConfigRepository.helper.getBottomRefreshIntervalCheck()
    }

    override fun notifyResult(code: Int) {
        super.notifyResult(code)
        AdLogger.logInfo(channelNames, "阅读插页激励视频"+"notifyShowResult $code")
        // Codes other than 1, 2 or 3 send no broadcast.
        val intent = Intent("msg_reward_result")
        when(code){
            1 ->{
                AdLogger.logInfo(channelNames, "阅读插页激励视频"+"开始播放")
                intent.putExtra("msg_reward_result", 1)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
            2 ->{
                AdLogger.logInfo(channelNames, "阅读插页激励视频"+"播放完毕")
                // The tip uses the fallback content and the insert fallback count minus one. For
                // example, a count of 1 shows 0.
                APP.showToast(APP.getString(R.string.free_ad_reward_watch_finish_tip).format(AdConfigRepository.helper.getBottomFallbackNoAdContent(),AdConfigRepository.helper.getInsertFallbackLeftCount()-1))
                // Reward times and the report use the constant placement "免广-插页兜底底部".
                AdConfigRepository.helper.resetFreeRewardTime(getPlacement())
                AdConfigRepository.helper.recordFreeRewardEndTime(getPlacement())
                AdConfigRepository.instance.reportFreeAdReward(getPlacement())
                intent.putExtra("msg_reward_result", 2)
                LocalBroadcastManager.getInstance(APP.getAppContext())
                    .sendBroadcast(intent)
            }
            3 ->{
                AdLogger.logInfo(channelNames, "阅读插页激励视频"+"播放失败")
                // Code 3 shows the fail tip before broadcasting 3.
                APP.showToast(APP.getString(R.string.free_ad_reward_watch_fail_tip))
                intent.putExtra("msg_reward_result", 3)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
        }
    }

    override fun getPlacement(): String {
        return "免广-插页兜底底部"
    }
}
