/*
 * Shows a full-screen dimmed popup announcing a voucher amount taken from CompensateInfo.
 * Construction sends a show event and fills the texts. The confirm button only forwards to the
 * listener.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipCompensateBinding
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.statistic.model.ShowRenewFailureEventModel
import app.stats.EventTracker

class VipCompensatePopup(
    context: Activity,
    var compensateInfo: CompensateInfo
) : BasePopupWindow() {
    var activity = context
    val binding: DialogVipCompensateBinding =
        DialogVipCompensateBinding.inflate(activity.layoutInflater, null, false)

    var listener: VipCompensateListener? = null

    var shouldReportExposure = false

    init {
        //SetPopupWindow
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        // Unlike the other popups, this one is not focusable, so it takes no key input focus.
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false

        setBackgroundDrawable(ColorDrawable("#66000000".toColorInt()))
        bindViews(activity)

        shouldReportExposure = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun bindViews(context: Context) {
        // 上报打点
        EventTracker.trackEvent(
            ShowRenewFailureEventModel()
        )
        // The amount goes through toInt() before being displayed.
        binding.vouchersTextView.text = compensateInfo.amount.toInt().toString()
        // The validity text is a fixed 90-day string, not read from compensateInfo.
        binding.dateValidTextView.text = "代金券有效期：90天"
        binding.buttonTextView.setOnClickListener(this::onConfirmClick)
    }

    /**
     * Does not dismiss, so the listener owner must close the popup. With a null listener the tap
     * does nothing.
     */
    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
    }

    interface VipCompensateListener {
        fun onConfirm()
        fun onDismiss()
    }

    fun setExposureEnabled(enabled: Boolean) {
        shouldReportExposure = enabled
    }
}
