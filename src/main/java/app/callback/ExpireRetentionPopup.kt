/*
 * Shows a full-screen, dimmed retention popup for an expiring prize, with a title and body taken
 * from the retain text and a live countdown. Construction binds content and starts a
 * CountDownTimer sized from the task's remaining seconds. The timer updates the time label every
 * second and closes the popup when it runs out. The backdrop, close icon, confirm button and
 * expiry each notify the listener and dismiss, and dismiss cancels and clears the timer.
 * showAtLocation restarts a cleared timer and reports an exposure event.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import app.stats.EventTracker
import com.airbnb.lottie.LottieAnimationView
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRetentionBinding
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.statistic.model.ExpireRetentionClickEventModel
import com.torbedor.read.kt.statistic.model.ExpireRetentionEventModels

class ExpireRetentionPopup(

    var activity: Activity,
    private val prizeInfo: ReceivePrize) : BasePopupWindow() {

    interface RetentionListener {
        fun onConfirm()
        fun onDismiss()
    }

    var listener: RetentionListener? = null
    val binding =
        DialogExpireRetentionBinding.inflate(activity.layoutInflater, null, false)

    var lottieAnim: LottieAnimationView? = null
    /**
     * Non-null while a countdown runs; cancelCountDown resets it to null, which tells
     * showAtLocation to start a new one.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * Becomes true at the end of init, so the exposure event in showAtLocation is only sent after
     * content is bound.
     */
    var ready = false
    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        // 设置半透明背景色
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        val lottieAnimationView = contentView.findViewById<LottieAnimationView>(R.id.recharege_lottie_anim)
        lottieAnim = lottieAnimationView
        setupListeners(activity)
        bindContent()

        ready = true
    }

    fun cancelCountDown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }
    override fun dismiss() {
        cancelCountDown()
        super.dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // A dismiss cancelled the countdown; showing the same popup again restarts it.
        if (countDownTimer == null) {
            startCountDown((PaymentActivityHelper.getRemainingSeconds(prizeInfo.taskId) * 1000).toLong())
        }
        super.showAtLocation(parent, gravity, x, y)
        // The exposure event carries the coupon body text as currently displayed, plus the task
        // and activity ids.
        if (ready) {
            EventTracker.trackEvent(  ExpireRetentionEventModels(
                binding.tvCouponContent.getText().toString(), // 优惠券内容
                prizeInfo.taskId.toString(),
                prizeInfo.activityId.toString(),
            ))
        }
    }

    private fun bindContent() {
        prizeInfo.retainText?.let {
            // The first line becomes the title and the second the body. Text A, newline, B,
            // newline, C sets title A and body B and drops C. Text without a newline leaves the
            // body as laid out.
            val lines = it.split("\n")
            if (lines.isNotEmpty()) {
                binding.tvCouponTitle.text = lines[0]
                if (lines.size > 1) {
                    binding.tvCouponContent.text = lines[1]
                }
            }
        }
        binding.btnNewUse.text = prizeInfo.retainButtonText

        val taskId = prizeInfo.taskId
        // Seconds become milliseconds, so 90 remaining seconds gives a 90000 ms timer. Because
        // this sets countDownTimer, the first showAtLocation starts no second timer.
        startCountDown((PaymentActivityHelper.getRemainingSeconds(taskId) * 1000).toLong())

    }

    /**
     * 设置监听器
     */
    private fun setupListeners(context: Context) {


        // 背景点击关闭
        binding.layout.setOnClickListener {
            // Unlike the close icon, the backdrop closes without tracking a click event.
            cancelCountDown()
            listener?.onDismiss()
            dismiss()
        }

        // 阻止主容器点击事件冒泡
        binding.rewardedLayout.setOnClickListener {
            // 阻止事件冒泡，不继续向下传递
        }
        // 关闭按钮
        binding.imageClose.setOnClickListener {
            EventTracker.trackEvent(  ExpireRetentionClickEventModel(
                isConfirmed = false,
                activityId = prizeInfo.activityId.toString() ,
                giftId = prizeInfo.taskId.toString( ),
            ))
            cancelCountDown()
            listener?.onDismiss()
            dismiss()
        }

        binding.btnNewUse.setOnClickListener {
            EventTracker.trackEvent(  ExpireRetentionClickEventModel(
                isConfirmed = true,
                activityId = prizeInfo.activityId.toString() ,
                giftId = prizeInfo.taskId.toString( ),
            ))
            cancelCountDown()
            listener?.onConfirm()
            dismiss()
        }
    }


    private fun startCountDown(totalTime: Long) {
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTimeContent.text =
                    Util.getCountdownTimeText(millisUntilFinished).toString()
            }

            // Expiry is reported as a dismissal. dismiss then clears the finished timer, so a
            // later show starts a fresh countdown.
            override fun onFinish() {
                listener?.onDismiss()
                dismiss()
            }
        }.start()

    }
}
