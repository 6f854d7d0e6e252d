/*
 * Shows a full-screen coupon-arrival popup filled from a PrizeInfoBean, with a countdown that
 * closes it by itself. Construction inflates the binding, wires the click targets, fills the texts
 * and starts the timer, so the countdown runs from creation rather than from showAtLocation. Each
 * user path logs a click event, stops the timer, notifies the Listener and dismisses. Every exit
 * goes through cancelTimer, so a stale countdown cannot fire onClose(true) later.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.stats.EventTracker
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCouponArrivalBinding
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.statistic.model.CouponArrivalClickEventModel
import com.torbedor.read.kt.statistic.model.CouponArrivalEventModels

class CouponArrivalPopup(context: Activity, var finishActivity : Boolean, private val receivePrize: PrizeInfoBean) : BasePopupWindow() {
    val binding: DialogCouponArrivalBinding = DialogCouponArrivalBinding.inflate(context.layoutInflater, null, false)
    var activity = context
    /**
     * Holds the running countdown; it is null when none is running, so cancelTimer is safe to call
     * repeatedly.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set to true in init, so showAtLocation logs the exposure event unless a caller passes false
     * to updateShown first.
     */
    var shown: Boolean = false
    /**
     * 监听事件
     *
     */
    private var listener: Listener? = null
    fun setListener(listener: Listener?) {
        this.listener = listener
    }


    /**
     * Confirm path: logs a click event with true and reports onConfirm, not onClose.
     */
    fun onConfirmClick(v: View?) {
        cancelTimer()
        EventTracker.trackEvent(CouponArrivalClickEventModel(true,receivePrize.activityId.toString(),receivePrize.taskId.toString()))
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Does nothing; registering it still makes the view take its own clicks.
     */
    fun ignoreClick(v: View?) {

    }

    /**
     * The close icon's path logs a click event with false; onCloseClick below does the same
     * without logging.
     */
    fun onCancelClick(view: View?) {
        EventTracker.trackEvent(CouponArrivalClickEventModel(false,receivePrize.activityId.toString(),receivePrize.taskId.toString()))
        cancelTimer()
        listener?.onClose(false)
        dismiss()
    }

    fun onCloseClick(view: View?) {
        cancelTimer()
        listener?.onClose(false)
        dismiss()
    }

    /**
     * Installing any touch interceptor stops the countdown, so the popup then stays open until the
     * user acts.
     */
    override fun setTouchInterceptor(l: View.OnTouchListener) {
        cancelTimer()
        super.setTouchInterceptor(l)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The exposure event reads couponContentText, which populateViews has already set by the
        // time of showing.
        if (shown) {
            EventTracker.trackEvent(CouponArrivalEventModels(binding.couponContentText.text.toString(),receivePrize.taskId.toString(),receivePrize.activityId.toString()))
        }
    }

    /**
     * Every dismissal stops the countdown, including the Back key's and a touch outside, which skip
     * the close handlers, so it cannot report onClose(true) after the popup is gone.
     */
    override fun dismiss() {
        cancelTimer()
        super.dismiss()
    }

    fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    /**
     * 给控件绑定监听事件
     */
    private fun bindClickListeners(mContext: Context?) {
        // The outer layout closes without logging, and the close icon logs the cancel.
        binding.contentLayout.setOnClickListener {
            onCloseClick(it)
        }
        binding.rewardedLayout.setOnClickListener {
            ignoreClick(it)
        }
        binding.closeImage.setOnClickListener {
            onCancelClick(it)
        }
        binding.newUseButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     *  弹窗显示对外暴露事件
     *
     */
    interface Listener {
        fun  onConfirm()
        /**
         * This is false for every user close and true only when the countdown ends with
         * finishActivity set.
         */
        fun  onClose(automatedClose: Boolean)
    }

    fun updateShown(shown: Boolean) {
        this.shown = shown
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        // Gives a translucent full-screen backdrop behind the content.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindClickListeners(activity)
        // Must run after the binding exists; it also starts the timer.
        populateViews()
        updateShown(true)
    }

    /**
     *   根据奖品信息进行赋值
     */
    private fun populateViews(){
       // 到帐提醒(最多两行)
        receivePrize.prizeArrivalText?.also{text->
           val content = text.split("\n")
            // For example, "A\nB" puts A in the title and B in the content line; any further lines
            // are ignored.
            if(content.isNotEmpty()){
                binding.couponTitleText.text = content[0]
                if(content.size > 1)
                    binding.couponContentText.text = content[1]
            }
        }
        // 金额描述(最多三行)
        receivePrize.prizeArrivalRedPacketText?.also{text->
            val content = text.split("\n")
            // A third line, as in "X\nY\nZ", goes to countDownText; with only one line, the other
            // two views keep their layout text.
            if(content.isNotEmpty()){
                binding.couponNumText.text = content[0]
                if(content.size > 1)
                    binding.couponText.text = content[1]
                if(content.size > 2)
                    binding.countDownText.text = content[2]
            }
        }
        // 使用按钮文案
        binding.newUseButton.text = receivePrize.prizeArrivalButtonText
        // 背景图片
        binding.couponBgLayout.background = AppCompatResources.getDrawable(activity, R.drawable.ic_red_envelope_cover_bg)
        // 启动计时器
        startCountdown(receivePrize.countDownNum * 1000L)
    }

    /**
     *   启动计时器
     */
    private fun startCountdown(millisInFuture: Long) {
        // For example, countDownNum 5 gives 5000 ms, ticking each second to update timeRemindText.
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timeRemindText.text = Util.getCountdownTimeText(millisUntilFinished).toString()
            }

            override fun onFinish() {
                //倒计时结束
                if(finishActivity){
                    listener?.onClose(true)
                }
                dismiss()
            }
        }
        timer?.start()
    }
}
