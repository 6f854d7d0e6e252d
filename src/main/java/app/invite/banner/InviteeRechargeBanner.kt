/*
 * Manages a recharge invitation banner that bindData fills from an InvitationEntry and shows, or
 * hides when no showable invitees exist, while recording view and click events through
 * EventTracker. show, hide and isShowing work off the root view's visibility. The close icon's
 * click handler, installed by bindData, is where closing happens: it hides the banner, reports
 * onClose and records the click. close() reaches that handler by simulating a click.
 */
package app.invite.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import app.stats.EventTracker
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeRechargeBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel

class InviteeRechargeBanner(var context: Context, var parent: ViewGroup) :
    ListenableData<InvitationEntry>() {

    private var binding: BannerInviteeRechargeBinding? = null
    var shown: Boolean = false

    override fun createView() {
        binding = BannerInviteeRechargeBinding.inflate(LayoutInflater.from(context), parent, false)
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
        if (isShowing().not()) return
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
     * Records the enter event with the entry's cash-type flag, but only while the banner is
     * visible and data is non-null. bindData calls this after show(), so each successful bind
     * records one event even when the banner was already visible.
     */
    override fun onShow() {
        if (!isShowing()) return
        data?.isCashType()?.let { EventTracker.track(EnterRechargeInviteBannerEventModel(cashType = it)) }
    }

    /**
     * Records the banner click event with the cash-type flag; it is called from the close icon's
     * handler.
     */
    override fun recycle() {
        data?.isCashType()?.let { EventTracker.track(ClickRechargeInviteBannerEventModel(it)) }
    }

    // Closing goes through the close icon's click handler.
    override fun close() {
        val binding = binding ?: return
        binding.ivRechargeClose.performClick()
    }

    override fun bindData(datum: InvitationEntry?) {
        super.bindData(datum)
        val binding = binding ?: return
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
        onShow()
        binding.tvRechargeRewardNum.text = "${invitees.invitedAmount}"
        binding.tvRechargeContent.text =
            String.format(context.resources.getString(R.string.equals_read_chapters_for_free), invitees.invitedAllAmount)
        binding.tvRechargeTitle.text =
            String.format(context.resources.getString(R.string.recharge_any_amount_to_get), invitees.rechargeAmount)
        binding.ivRechargeClose.setOnClickListener {
            // A click rejected by Util.doubleClickFilter returns without hiding, notifying or
            // tracking.
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            hide()
            listener?.onClose()
            recycle()
        }
    }
}
