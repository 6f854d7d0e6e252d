/*
 * Shows a full-screen popup after a sign-in succeeds, with one layout for a normal sign-in and
 * another for a re-sign. The constructor takes isReSign and passes it into setupViews and into
 * every click handler. That flag decides which labels appear, which show event fires and which
 * click event is logged. Every tap logs an event, calls the listener's onSure or onClose and then
 * dismisses.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.stats.EventTracker
import app.ui.TextLinkHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.SigninOkLayoutBinding
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ReSignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.ReSignSuccShowEventModel
import com.torbedor.read.kt.statistic.model.SignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.SignSuccShowEventModel

/**
 * 签到成功弹窗
 */
class SignSuccessPopup : BasePopupWindow {

    /**
     * When this is null, taps still log their event and dismiss the popup.
     */
    var listener: SignSuccessListener? = null

    /**
     * The constructor sets this to true after setupViews, and afterwards only the setters change
     * it.
     */
    private var initialized = false
    var activity: Activity

    private val signReq: SignReq
    val binding: SigninOkLayoutBinding

    /**
     * isReSign is not stored. The click closures capture it instead.
     */
    constructor(
        context: Activity,
        signReq: SignReq,
        isReSign: Boolean
    ) {
        activity = context
        this.signReq = signReq

        binding = SigninOkLayoutBinding.inflate(context.layoutInflater, null, false)
        // The window fills the screen so the translucent background covers the whole screen.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setContentView(binding.root)
        isFocusable = true
        isOutsideTouchable = true
        // 当超出可视范围，弹窗不需要移动
        setClippingEnabled(false)

        val drawable = ColorDrawable(Color.parseColor("#66000000"))
        setBackgroundDrawable(drawable)

        setupViews(activity, isReSign)

        initialized = true

        init()
    }

    private fun init() {

    }

    /**
     * 展示全屏弹窗
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun setupViews(context: Context, isReSign: Boolean) {

        // A tap on the outer layout is handled like the close icon.
        binding.layout.setOnClickListener {
            onCloseButtonClick(isReSign, this, it)
        }

        // The empty handler makes this view clickable, so a tap on it is consumed and does
        // nothing.
        binding.rewardedLayout.setOnClickListener {  }

        binding.imageClose.setOnClickListener {
            onCloseClick(isReSign, this, it)
        }

        binding.btnNewWatchAdVideo.setOnClickListener {
            onSureClick(isReSign, this, it)
        }


        //领取福利
        binding.tvTop.text = APP.getString(R.string.sign_gift_title)
        // The title is bolded after its text is set.
        TextLinkHelper.boldTextView(binding.tvTop)
        var label = ""
        // For a re-sign, the streak label is hidden and the reward tip shows the amount and how
        // long it stays valid.
        if (isReSign) {
            //补签
            binding.tvContinuousSignLabel.visibility = View.GONE
            binding.rewardsTipLayout.visibility = View.VISIBLE
            // For example, a prizeAmount of 5 shows "+5 " followed by the voucher string.
            binding.tvMid.text = "+" + signReq.prizeAmount + " " + APP.getString(R.string.fee_vouchers)
            // An expireTime of 1 uses the single-day string and 3 fills the plural string with 3.
            // At 0 or below the label stays empty.
            if (signReq.expireTime == 1) {
                label = APP.getString(R.string.welfare_dialog_vaild_one)
            } else if (signReq.expireTime > 1) {
                label = String.format(APP.getString(R.string.welfare_dialog_vaild_more), signReq.expireTime)
            }
            binding.tvBottom.text = label
        } else {
            binding.tvContinuousSignLabel.visibility = View.VISIBLE
            binding.rewardsTipLayout.visibility = View.GONE

            //普通签到
            if (signReq.surplusDays > 1) {
                label = String.format(APP.getString(R.string.welfare_sign_complete_label_other), signReq.surplusDays, signReq.multiple)
            } else if (signReq.surplusDays == 1) {
                label = String.format(APP.getString(R.string.welfare_sign_complete_label_one), signReq.multiple)
            } else if (signReq.surplusDays == 0) {
                label = String.format(APP.getString(R.string.welfare_sign_complete_label_zero), signReq.multiple)
            } else {
                binding.tvContinuousSignLabel.visibility = View.GONE
            }
            // In the negative case the hidden label is given an empty text.
            binding.tvContinuousSignLabel.text = label
        }

        // The show event is logged when the popup is constructed, not when it is displayed.
        if (!isReSign) {
            EventTracker.trackEvent(SignSuccShowEventModel())
        } else {
            EventTracker.trackEvent(ReSignSuccShowEventModel())
        }
    }

    fun isInitialized(): Boolean = initialized

    /**
     * 设置已经初始化
     */
    fun setInitialized(boolean: Boolean) {
        initialized = boolean
    }

    fun updateInitialized(boolean: Boolean) {
        initialized = boolean
    }

    /**
     * 弹窗事件监听
     */
    interface SignSuccessListener {

        fun onSure()

        fun onClose()

    }

    companion object {

        /**
         * Logs "sure" under the sign or re-sign event, then calls onSure and dismisses.
         */
        private fun onSureClick(isReSign: Boolean, popup: SignSuccessPopup, view: View) {
            if (!isReSign) {
                EventTracker.trackEvent(SignSuccClickEventModel("sure"))
            } else {
                EventTracker.trackEvent(ReSignSuccClickEventModel("sure"))
            }
            popup.listener?.onSure()
            popup.dismiss()
        }

        /**
         * This handler and the one below it do the same thing: log "close", call onClose and
         * dismiss.
         */
        private fun onCloseClick(isReSign: Boolean, popup: SignSuccessPopup, view: View) {
            if (!isReSign) {
                EventTracker.trackEvent(SignSuccClickEventModel("close"))
            } else {
                EventTracker.trackEvent(ReSignSuccClickEventModel("close"))
            }
            popup.listener?.onClose()
            popup.dismiss()
        }

        private fun onCloseButtonClick(isReSign: Boolean, popup: SignSuccessPopup, view: View) {
            if (!isReSign) {
                EventTracker.trackEvent(SignSuccClickEventModel("close"))
            } else {
                EventTracker.trackEvent(ReSignSuccClickEventModel("close"))
            }
            popup.listener?.onClose()
            popup.dismiss()
        }
    }

}
