/*
 * Drives an invitee order banner: createView inflates the layout into parent hidden, and bindData
 * either shows it with the invited reward and recharge threshold or hides it when the entry has no
 * showable invitees. show, hide and isShowing all read or set only the root view's visibility.
 * Because of that, repeated calls notify the listener only when the visibility actually changes.
 */
package app.invite.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeOrderInsertBinding
import com.torbedor.read.kt.model.InvitationEntry

class InviteeOrderBanner(var context: Context, var parent: ViewGroup) :
    ListenableData<InvitationEntry>() {

    private var binding: BannerInviteeOrderInsertBinding? = null
    var shown: Boolean = false

    /**
     * Must run before bindData; until then binding is null and bindData stops right after the
     * superclass call.
     */
    override fun createView() {
        binding = BannerInviteeOrderInsertBinding.inflate(LayoutInflater.from(context), parent, false)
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

    /**
     * onClose is sent on every call, while onHide fires only if the banner was visible when hide()
     * ran.
     */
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
        binding.orderChargeRewardNum.text = invitees.invitedAmount.toString()
        binding.orderChargeTitle.text =
            String.format(context.resources.getString(R.string.recharge_any_amount_to_get), invitees.rechargeAmount)
    }
}
