/*
 * Shows a full-screen dimmed popup saying that automatic VIP renewal failed, with the tip chosen
 * by the stored payment type. init sends the show event and wires every tap, so building the popup
 * counts as a display even if it is never shown. Only the backdrop tap notifies the listener; the
 * close icon and the button log a labelled click and dismiss.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogVipRenewalFailedBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.ClickRenewFailureEventModel
import com.torbedor.read.kt.statistic.model.ShowRenewFailureEventModel
import vip.VipStatusHub
import app.stats.EventTracker

class RenewalFailedPopup(
    context: Activity
) : BasePopupWindow() {
    var activity = context
    val binding: DialogVipRenewalFailedBinding =
        DialogVipRenewalFailedBinding.inflate(activity.layoutInflater, null, false)

    var listener: RenewalFailedListener? = null

    var shouldReportExposure = false

    init {
        //SetPopupWindow
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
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
        binding.layout.setOnClickListener(this::onDismissClick)
        // Stays 2 when VipStatusHub has no vipInfo or no vip_info. Only 3 selects the PayPal label
        // and anything else selects the Google one.
        var payType = 2
        VipStatusHub.vipInfo?.let {
            it.vip_info?.let {
                payType = it.payType
            }
        }
        // 支付类型3代表paypal
        val type = if (payType == 3) {
            APP.getString(R.string.paypal_auto_renewal_failed_tip)
        } else {
            APP.getString(R.string.google_auto_renewal_failed_tip)
        }

        binding.closeImageView.setOnClickListener {
            onCloseClick(type, it)
        }
        binding.buttonTextView.setOnClickListener {
            onSureClick(type, it)
        }
        // The same payType drives the visible expiry text, rendered in black.
        binding.invalidContentTextView.text =  VipInfo.getExpiredTip(payType,true,APP.getColor(R.color.font_black))
    }

    private fun onDismissClick(view: View) {
        listener?.onDismiss()
        dismiss()
    }

    /**
     * Logs "sure" and dismisses without calling the listener.
     */
    private fun onSureClick(type: String, view: View) {
        EventTracker.trackEvent(
            ClickRenewFailureEventModel(type, "sure")
        )
        dismiss()
    }
    private fun onCloseClick(
        type: String,
        it: View?
    ) {
        // Logs "close" with the same label and also skips the listener.
        EventTracker.trackEvent(
            ClickRenewFailureEventModel(type, "close")
        )
        dismiss()
    }

    interface RenewalFailedListener {
        fun onConfirm()
        fun onDismiss()
    }

    fun setExposureEnabled(enabled: Boolean) {
        shouldReportExposure = enabled
    }
}
