/*
 * Shows or hides a fixed invite banner inside a parent ViewGroup based on an InvitationEntry.
 * createView must run first: it inflates the layout and attaches it to the parent hidden. Until
 * then, bindData only stores the data. bindData hides the banner when there is no inviter or the
 * inviter cannot invite; otherwise showInternal makes it visible, records an exposure and chooses
 * the deep-read or new-user style from inviter.deepRead. A click on the root opens the inviter's
 * link, and either close button hides the banner and notifies the listener.
 */
package app.invite.banner

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.crypto.LocaleHelper
import app.stat.ExposureTracker
import app.stats.EventTracker
import app.util2.ImageUtil
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteNewUsersBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel

/**
 * 邀请新用户领金固定条
 */
class InviteBannerView(var context: Context, var parent:ViewGroup) : ListenableData<InvitationEntry>() {

    /**
     * Set to true on the first change to visible in show; nothing in this class clears it again.
     */
    var shown = false
    private var binding: BannerInviteNewUsersBinding? = null

    override fun createView() {
        // attachToRoot is false, so the next lines add the view by hand and start it as GONE, so
        // nothing appears before bindData.
        binding = BannerInviteNewUsersBinding.inflate(LayoutInflater.from(context),parent,false)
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
        // A missing inviter and an inviter with canInvite false both end here; for example,
        // canInvite = false hides the banner and skips exposure tracking.
        if (data?.inviter == null || !data.inviter!!.canInvite) {
            hide()
            return
        }
        data.inviter?.let {
            showInternal(data)
        } ?: hide()
    }

    override fun show() {
        // The isShowing guard makes onShow fire only on a real change from hidden to visible, not
        // on every rebind of a visible banner.
        if (!isShowing()) {
            shown = true
            binding?.root?.run {
                visibility = View.VISIBLE
            }
            listener?.onShow()
        }
    }

    /**
     * 展示老用户领取样式
     */
    private fun showDeepReadInviteBanner(entry: InvitationEntry) {
        binding?.deepUserBanner?.visibility = View.VISIBLE
        binding?.newUserBanner?.visibility = View.GONE
        binding?.deepInviteBookName?.text = entry.inviter?.bookName
        // Concatenates the to_get_up_to string, a space, the prize amount coloured with
        // color_0AACE4, and, except under a Thai locale, a space plus the voucher string.
        val span = SpannableStringBuilder()
            .append(context.resources.getString(R.string.to_get_up_to)).append(" ")
            .append(entry.inviter!!.prizeAmount.toString(), ForegroundColorSpan(context.resources.getColor(R.color.color_0AACE4)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(if (LocaleHelper.isThaiLocale()) "" else " ${context.resources.getString(R.string.voucher)}")
        binding?.deepInviteContent?.text = span
        ImageUtil.loadImageResId(binding?.deepInviteBookCover, entry.inviter?.picUrl, R.drawable.store_item_book_default_cover)

        // The anonymous function has no receiver, so this is the banner itself; the closure
        // captures this entry until the next bind replaces it.
        binding?.deepInviteClose?.setOnClickListener(fun(view: View){
            onDeepReadCloseClick(this, entry, view)
        })

    }

    /**
     * 展示新用户领取样式
     */
    private fun showNewInviteBannerStyle(entry: InvitationEntry) {
        binding?.deepUserBanner?.visibility = View.GONE
        binding?.newUserBanner?.visibility = View.VISIBLE

        binding?.inviteRewardNum?.text = entry.inviter?.prizeAmount.toString()
        binding?.inviteClose?.setOnClickListener(fun(view: View){
            onCloseClick(this, entry, view)
        })
    }

    private fun showInternal(entry: InvitationEntry) {
        // show runs before the texts and style are filled in, so listener.onShow is called before
        // the content is set.
        show()
        binding!!.apply {

            // Records an exposure of the root view, tagged with the entry's cash-type flag, then
            // calls reset on the shared ExposureTracker.
            EnterWelfareInviteBannerEventModel.traceExposeWelfareBannerEventMode((root),null,
                entry.isCashType)
            ExposureTracker.getInstance().reset()

            root.setOnClickListener(fun(view: View){
                onInviteClick(entry, view)
            })

            // Only deepRead == true picks the deep-read style; false or null falls through to the
            // new-user style.
            if (entry.inviter?.deepRead == true) {
                showDeepReadInviteBanner(entry)
            } else {
                showNewInviteBannerStyle(entry)
            }

        }
    }

    override fun hide() {
        // Only a visible banner is hidden, so onHide is not reported twice and a banner whose view
        // was never created is left alone.
        if (isShowing()) {
            binding?.root?.run {
                visibility = View.GONE
            }
            listener?.onHide()
        }

    }

    override fun isShowing(): Boolean {
        val view = binding?.root
        // False both before createView and while the root is GONE or INVISIBLE.
        return view != null && view.visibility == View.VISIBLE
    }

    override fun close() {

    }

    companion object{
        private fun onInviteClick(entry: InvitationEntry, view: View) {
            // The click is ignored when Util.doubleClickFilter(0L) returns true.
            if (Util.doubleClickFilter(0L)) return

            EventTracker.trackEvent(
                ClickWelfareInviteBannerEventModel("invite_code",
                    entry.isCashType))

            // Opens inviter.linkUrl from the activity APP reports as current, not from this view's
            // context.
            val activity = APP.getCurrActivity()
            Online.openLink(activity, entry.inviter!!.linkUrl, -1, "", false)
        }
        private fun onCloseClick(inviteBannerView: InviteBannerView, entry: InvitationEntry, view: View){
            if (Util.doubleClickFilter(0L)) return
            // Hiding comes before onClose, so a listener on a visible banner sees onHide first and
            // then onClose, followed by the close event being logged.
            inviteBannerView.hide()
            inviteBannerView.listener?.onClose()
            EventTracker.trackEvent(
                ClickWelfareInviteBannerEventModel("close",
                    entry.isCashType))
        }
        /**
         * Same steps as onCloseClick; this one is wired to the close button of the deep-read
         * style.
         */
        private fun onDeepReadCloseClick(inviteBannerView: InviteBannerView, entry: InvitationEntry, view: View){
            if (Util.doubleClickFilter(0L)) return
            inviteBannerView.hide()
            inviteBannerView.listener?.onClose()
            EventTracker.trackEvent(
                ClickWelfareInviteBannerEventModel("close",
                    entry.isCashType))
        }
    }
}
