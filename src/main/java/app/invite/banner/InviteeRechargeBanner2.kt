/*
 * Shows a cash recharge invitation banner for an InvitationEntry and logs its display and click
 * events. createView must run first, because it inflates the layout into the parent in a hidden
 * state. bindData then either shows and fills the banner when the invitees can be shown, or hides
 * it. A gift box tap, or close, hides the banner, calls the listener's onClose and logs a click.
 */
package app.invite.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.stats.EventTracker
import app.util3.StringUtils
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeRechargeCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel

/**
 * 充值邀请banner
 */
class InviteeRechargeBanner2(
    var context: Context,
    var parent: ViewGroup
) : ListenableData<InvitationEntry>() {

    /**
     * Null until createView, so calls made before it show, hide or fill nothing.
     */
    private var binding: BannerInviteeRechargeCashBinding? = null
    var shown = false
    override fun createView() {
        binding = BannerInviteeRechargeCashBinding.inflate(LayoutInflater.from(context),parent,false)
        binding?.let {
            parent.addView(it.root)
            it.root.visibility = View.GONE
        }
    }

    /**
     * Guarded so the listener's onHide fires only when the banner actually goes from visible to
     * gone.
     */
    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            listener?.onHide()
        }
    }

    /**
     * Runs on every showable bind, so a banner that is already visible logs another enter event.
     */
    override fun onShow() {
        val data = getData()
        if (isShowing() && data != null) {
            EventTracker.trackEvent(
                EnterRechargeInviteBannerEventModel(
                    data.isCashType
                )
            )
        }
    }

    override fun isShowing(): Boolean {
        return binding?.root?.visibility == View.VISIBLE
    }

    override fun show() {
        if (!isShowing()) {
            shown = true
            binding?.root?.visibility = View.VISIBLE
            listener?.onShow()
        }
    }

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Reuses the gift box click path, so closing passes the same double-click filter and makes the
     * same listener calls.
     */
    override fun close() {
        binding?.ivRechargeGiftBox?.performClick()
    }

    /**
     * Logs a click event for the bound entry, or nothing when no data is bound.
     */
    override fun recycle() {
        getData()?.let {
            EventTracker.trackEvent(
                ClickRechargeInviteBannerEventModel(
                    it.isCashType)
            )
        }
    }

    override fun bindData(data: InvitationEntry?) {
        super.bindData(data)
        if (binding != null) {
           val invitees = data?.invitees
            // A null entry or null invitees hides the banner.
            if (invitees == null) {
                hide()
                return
            }
            if (invitees.canShow()) {
                show()
                onShow()
                binding!!.run {
                    tvRechargeTitle.text =
                        String.format(
                            context.resources.getString(R.string.invitation_banner_gift_from),
                            StringUtils.maskMiddle(invitees.user)
                        )
                    tvRechargeRewardNum.text = invitees.prizeAmount.toString()
                    tvRechargeDes.text =
                        String.format(
                            context.resources.getString(R.string.get_by_recharging_more_than_x),
                            invitees.rechargeAmount,
                        )
                    ivRechargeGiftBox.setOnClickListener {
                        handleClick(it)
                    }

                }
            } else {
                hide()
            }
        }
    }

    private fun handleClick(view:View) {
        // Returns without hiding or logging when Util.doubleClickFilter returns true.
        if (Util.doubleClickFilter(0L)) {
            return
        }
        this.hide()
        listener?.onClose()
        recycle()

    }

}
