package ad

import app.bus.EventBusHelper
import com.torbedor.read.kt.model.EventVideoAd
import reader.ads.AdPoolManager

/**
 * Shows the shared rewarded video for a page. Without a video session the page hears at once, by an
 * [EventVideoAd] "load_failed" with its source on the event bus.
 */
class AdManager private constructor() {

    fun showRewardedAd(source: String) {
        val session = AdPoolManager.rewardAd
        if (session == null) {
            EventBusHelper.post(EventVideoAd("load_failed", source, "no_ad"))
            return
        }
        session.showAd(source)
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
