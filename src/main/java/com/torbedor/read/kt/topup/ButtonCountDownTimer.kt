/*
 * Counts down totalMillis in one-second ticks and writes the formatted remaining time into the
 * given TextView. When it finishes, it hides the view and requests recharge data again for the way
 * selected in the activity's view model.
 */
package com.torbedor.read.kt.topup

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * @description 倒计时，每秒刷新剩余时间文本
 */
class ButtonCountDownTimer(
    private val totalMillis: Long,
    private val view: TextView,
    private val intermediate: ActivityRechargeIntermediate,
) :
    CountDownTimer(totalMillis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        view.text = Util.getCountdownTimeText(millisUntilFinished).toString()
    }

    /**
     * 倒计时结束：隐藏倒计时，按当前选中的支付方式重新请求
     */
    override fun onFinish() {
        view.visibility = View.GONE
        // This line requires a selection that is a RechargeWayWrapV2; a null selection throws.
        val wayId = (intermediate.viewModel.selectedWayLiveData.value!! as RechargeWayWrapV2).way.id
        ActivityRechargeIntermediate.requestRechargeWayOf(intermediate, wayId)
    }

}
