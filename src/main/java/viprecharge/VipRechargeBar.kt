package viprecharge

import android.view.View
import app.clock.EventThrottle
import app.readtime.ReadPageRightCornerActivityType
import app.stats.EventTracker
import com.torbedor.iReader.account.vip.VipHomeActivity
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import txtreader.TxtReaderBase

/**
 * Reader corner entry for the VIP subscription (corner data of type 5). Like the store's VIP entry,
 * it shows only to unsubscribed users with a non-blank entry text, and a click opens the VIP page.
 */
class VipRechargeBar(
    activity: Activity_BookBrowser_TXT,
    binding: BrowserTxtBinding,
) : TxtReaderBase(activity, binding) {

    override val pageCount: Int
        get() = 5

    init {
        binding.vipCornerEnter.setOnClickListener {
            if (EventThrottle.isViewClickAllowed()) {
                return@setOnClickListener
            }
            readActivity.stopTts()
            EventTracker.trackEvent(EnterVipEventModel(0, "reading"))
            VipHomeActivity.launch(readActivity)
        }
    }

    override fun onDisplayUpdate() {
        mBinding.vipCornerEnter.setTextColor(readActivity.configChanger.renderConfig.color)
    }

    override fun onBookInfoChanged(info: ReadPageRightCornerActivityType) {
        if (info.type != pageCount) {
            return
        }
        val vipInfo = info.data as? VipSubscribeInfo
        val text = vipInfo?.vipEnterText
        if (vipInfo != null && vipInfo.isUnsubscribed && !text.isNullOrBlank()) {
            mBinding.vipCornerEnter.text = text
            mBinding.vipCornerEnter.visibility = View.VISIBLE
            onDisplayUpdate()
        } else {
            mBinding.vipCornerEnter.visibility = View.GONE
        }
    }

    override fun onClose() {
        mBinding.vipCornerEnter.visibility = View.GONE
    }
}
