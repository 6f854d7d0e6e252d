/*
 * Ticks once a second over totalMillis and shows the remaining time in parentheses in the
 * activity's countdown text. When it finishes, it hides that text, refreshes the floating
 * promotions and requests the recharge list again for the same activity.
 */
package com.torbedor.read.kt.topup

import android.os.CountDownTimer
import android.view.View
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate
import com.torbedor.iReader.tools.Util

/**
 * @description 倒计时，每秒刷新剩余时间文本
 */
class RechargeCountDownTimer(
    private val totalMillis: Long,
    private val activity: ActivityRechargeIntermediate,
) :
    CountDownTimer(totalMillis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.countdownText.text = "(" + Util.getCountdownTimeText(millisUntilFinished) + ")"
    }

    /**
     * 倒计时结束：隐藏倒计时，刷新浮层提示和档位列表
     */
    override fun onFinish() {
        activity.binding.countdownText.visibility = View.GONE
        ActivityRechargeIntermediate.refreshFloatPromotionsFor(activity)
        ActivityRechargeIntermediate.requestRechargeListFor(activity)
    }

}
