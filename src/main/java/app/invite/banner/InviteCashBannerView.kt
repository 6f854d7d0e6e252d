/*
 * Cash-reward invite banner with the same lifecycle as the new-user invite banner but a single
 * layout. createView attaches the inflated view hidden. bindData hides it unless there is an
 * inviter that can invite; otherwise it calls showInternal. showInternal shows the banner, records
 * an exposure, fills the title with the prize amount and wires the root click and the close
 * button.
 */
package app.invite.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.stat.ExposureTracker
import app.stats.EventTracker
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteNewUsersCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel

/**
 * 邀请新用户现金固定条
 */
class InviteCashBannerView(var context: Context, var parent:ViewGroup) : ListenableData<InvitationEntry>() {

    var shown = false
    /**
     * Null until createView; until then getView returns null, isShowing returns false, show and
     * hide change nothing, and bindData only stores the data.
     */
    private var binding: BannerInviteNewUsersCashBinding? = null

    override fun createView() {
        binding = BannerInviteNewUsersCashBinding.inflate(LayoutInflater.from(context),parent,false)
        binding?.apply {
            parent.addView(root)
            root.visibility = View.GONE
        }
    }

    override fun getView(): View? {
        return binding?.root
    }

    override fun bindData(data: InvitationEntry?) {
        super.bindData(data)
        if (binding == null) {
            return
        }
        // For example, an inviter with canInvite false hides the banner and no exposure is
        // recorded.
        if (data?.inviter == null || !data.inviter!!.canInvite) {
            hide()
            return
        }
        data.inviter?.let {
            showInternal(data)
        } ?: hide()
    }

    override fun show() {
        // Guarded so listener.onShow fires only when the banner actually changes from hidden to
        // visible.
        if (!isShowing()) {
            shown = true
            binding?.root?.run {
                visibility = View.VISIBLE
            }
            listener?.onShow()
        }
    }

    private fun showInternal(entry: InvitationEntry) {
        show()
        binding!!.apply {

            EnterWelfareInviteBannerEventModel.traceExposeWelfareBannerEventMode((root),null,
                entry.isCashType)
            // Exposure is recorded after show, tagged with the entry's cash-type flag, then the
            // shared tracker is reset.
            ExposureTracker.getInstance().reset()

            root.setOnClickListener(fun(view: View){
                onCashInviteClick(entry, view)
            })
            cashInviterBanner.visibility = View.VISIBLE
            // The prize amount is the format argument of the invite_friend_to_get string resource.
            cashInviteTitle.text = String.format(APP.getString(R.string.invite_friend_to_get,entry.inviter!!.prizeAmount))
            inviteClose.setOnClickListener(fun(view: View){
                // Inside apply, this is the binding, so the banner must be named with
                // this@InviteCashBannerView.
                onCloseClick(this@InviteCashBannerView, entry, view)
            })
        }
    }

    override fun hide() {
        // Only a visible banner is hidden and reported through onHide.
        if (isShowing()) {
            binding?.root?.run {
                visibility = View.GONE
            }
            listener?.onHide()
        }

    }

    override fun isShowing(): Boolean {
        val view = binding?.root
        return view != null && view.visibility == View.VISIBLE
    }

    override fun close() {

    }
    companion object{
        /**
         * Same as the new-user invite click, but logs cash_invite_code as the event source before
         * opening the inviter's link.
         */
        private fun onCashInviteClick(entry: InvitationEntry, view: View) {
            if (Util.doubleClickFilter(0L)) return

            EventTracker.trackEvent(
                ClickWelfareInviteBannerEventModel("cash_invite_code",
                    entry.isCashType))

            val activity = APP.getCurrActivity()
            Online.openLink(activity, entry.inviter!!.linkUrl, -1, "", false)
        }
        private fun onCloseClick(inviteBannerView: InviteCashBannerView, entry: InvitationEntry, view: View){
            // The double-click filter runs first, then the banner is hidden, the listener gets
            // onClose and a close event is logged with the cash-type flag.
            if (Util.doubleClickFilter(0L)) return
            inviteBannerView.hide()
            inviteBannerView.listener?.onClose()
            EventTracker.trackEvent(
                ClickWelfareInviteBannerEventModel("close",
                    entry.isCashType))
        }
    }
}
