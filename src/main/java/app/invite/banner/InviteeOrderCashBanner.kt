/*
 * Shows a cash-gift invitee banner that is inflated hidden into parent and filled from an
 * InvitationEntry's invitees with the prize amount, a masked user name and the recharge threshold.
 * show and hide change the root view's visibility and tell the listener only when that visibility
 * actually changes. isShowing reads the visibility back as the single source of truth, and close
 * always follows hide with onClose.
 */
package app.invite.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import app.util3.StringUtils
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeOrderInsertCashBinding
import com.torbedor.read.kt.model.InvitationEntry

class InviteeOrderCashBanner(var context: Context, var parent: ViewGroup) :
    ListenableData<InvitationEntry>() {

    private var binding: BannerInviteeOrderInsertCashBinding? = null
    var shown: Boolean = false

    /**
     * The banner is attached with visibility GONE so it takes no space until bindData decides to
     * show it; until this has run, bindData does nothing beyond the superclass call.
     */
    override fun createView() {
        binding = BannerInviteeOrderInsertCashBinding.inflate(
            LayoutInflater.from(
                context
            ),
            parent,
            false
        )
        binding?.let {
            parent.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    override fun show() {
        if (isShowing()) return
        shown = true
        binding?.root?.visibility = View.VISIBLE
        listener?.onShow()
    }

    override fun hide() {
        if (!isShowing()) return
        binding?.root?.visibility = View.GONE
        listener?.onHide()
    }

    override fun isShowing(): Boolean {
        return binding?.root?.visibility == View.VISIBLE
    }

    override fun getView(): View? {
        return binding?.root
    }

    override fun close() {
        hide()
        listener?.onClose()
    }

    override fun bindData(datum: InvitationEntry?) {
        super.bindData(datum)
        val binding = this.binding ?: return
        val invitees = datum?.invitees
        if (invitees == null) {
            hide()
            return
        }
        if (!invitees.canShow()) {
            hide()
            return
        }
        show()

        binding.orderChargeRewardNum.text = invitees.prizeAmount.toString()
        // The user value goes through StringUtils.maskMiddle before it fills the placeholder of
        // the gift-from format string.
        binding.orderChargeTitle.text = String.format(
            context.resources.getString(
                R.string.invitation_banner_gift_from
            ), StringUtils.maskMiddle(invitees.user)
        )
        binding.orderRechargeDes.text =
            String.format(context.resources.getString(R.string.get_by_recharging_more_than_x), invitees.rechargeAmount)
    }
}
