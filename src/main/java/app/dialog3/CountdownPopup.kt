/*
 * Abstract popup base that holds a context, a dismiss listener and at most one countdown timer at
 * a time. Subclasses supply their content through bindContent and may change the displayed text by
 * overriding formatCountdown. startCountdown cancels any earlier timer before it starts a new one,
 * which rewrites the given TextView about once per second.
 */
package app.dialog3

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow

/**
 * 基类
 */
abstract class CountdownPopup(context: Context) : BasePopupWindow() {
    var context: Context = context
        set(v) {
            field = v
        }
    var countDownTimer: CountDownTimer? = null
        set(value) {
            field = value
        }

    var dismissListener: DismissListener? = null

    fun updateDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    interface DismissListener {
        fun onDismiss()
        fun onTimeout()
    }

    abstract fun bindContent(context: Context)

    /**
     * Each tick calls this, so an override changes the text shown while the timer runs.
     */
    open fun formatCountdown(millisUntilFinished: Long): String {
        return Util.getCountdownFormatTime(millisUntilFinished)
    }

    fun startCountdown(millisInFuture: Long, countDown: TextView) {
        LOG.E("countDown", "toChargeDialog createTimer: $millisInFuture")
        // The previous timer is cancelled first, so two timers never write to the same TextView
        // when the countdown is restarted.
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // The tick interval is 1000 ms, so a 5500 ms countdown updates the text about five times.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LOG.E("countDown", "toChargeDialog onTick: $millisUntilFinished")
                countDown.text = formatCountdown(millisUntilFinished)
            }

            // The finish callback is empty, so the TextView keeps the text from the last tick.
            override fun onFinish() {
            }
        }
        countDownTimer!!.start()
    }

}
