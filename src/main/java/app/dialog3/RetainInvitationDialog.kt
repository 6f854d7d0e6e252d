/*
 * Shows a full-screen retention popup tied to an Activity_BookBrowser_TXT that offers the
 * inviter's cash prize, and remembers in SPHelperTemp the day it was last shown. The record is a
 * small JSON object holding a version and a date. It is loaded during construction, stamped with
 * today's date on each show and queried statically through isShownToday. Showing the popup sends a
 * show event, and the claim button sends a click event, opens the inviter link and reports
 * onConfirm. The actionTaken flag keeps a close from reporting onDismiss twice, while outside taps
 * and other dismissals report it through onDismissed.
 */
package app.dialog3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import app.clock.EventThrottle
import app.util3.StringUtils
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCashInvitationRetainBinding
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.statistic.model.ClickCashInviteRetainDialogEvent
import com.torbedor.read.kt.statistic.model.ShowCashInviteRetainDialogEvent
import org.json.JSONObject
import app.stats.EventTracker

class RetainInvitationDialog(
    var activity: Activity_BookBrowser_TXT,
    private var inviter: Inviter?
) : BasePopupWindow() {

    interface RetainDialogListener {
        fun onDismiss()
        fun onConfirm()
    }

    companion object {
        const val VERSION_KEY = "version"
        const val DATE_KEY = "date"
        const val CURRENT_VERSION = 1
        const val RECORD_KEY = "record_invitation_retain"

        /**
         * True only when a stored record exists, its version equals CURRENT_VERSION and
         * Util.isToday accepts its date; a missing date reads as 0.
         */
        fun isShownToday(): Boolean {
            val obj = SPHelperTemp.getInstance().getString(RECORD_KEY, "")
            if (StringUtils.isNullText(obj)) return false

            val record = JSONObject(obj)

            if (record.optInt(VERSION_KEY) == CURRENT_VERSION) {
                return Util.isToday(record.optInt(DATE_KEY, 0))
            }
            return false
        }
    }

    /**
     * setListener and setRetainListener both write to this one field.
     */
    private var listener: RetainDialogListener? = null

    fun setListener(listener: RetainDialogListener?) {
        this.listener = listener
    }

    val binding =
        DialogCashInvitationRetainBinding.inflate(LayoutInflater.from(activity), null, false)
    /**
     * Non-null once loadRecord has run in init; saveRecord and later calls rely on that through
     * !!.
     */
    private var record: JSONObject? = null
    /**
     * Set by close and invite before dismiss() so onDismissed does not repeat onDismiss; it is
     * cleared on each show.
     */
    private var actionTaken = false

    // Set once construction has finished; show events are only tracked while it is true
    var ready = false

    private fun trackShow() {
        if (inviter == null || activity.isFinishing) return
        val prizeStr = String.format(
            APP.getString(R.string.inviter_send_you_x_dollar),
            inviter?.prizeAmount.toString()
        )
        // The event code is the link's actId query parameter, so a link ending in ?actId=42 yields
        // "42". A blank link, or one without that parameter, yields "none".
        val code =
            if (StringUtils.isBlank(inviter?.linkUrl)) "none" else Uri.parse(inviter?.linkUrl)
                .getQueryParameter("actId") ?: "none"
        EventTracker.trackEvent(
            ShowCashInviteRetainDialogEvent(
                activity.bookIdValue.toString(),
                prizeStr,
                code
            )
        )
    }

    private fun loadRecord() {
        val obj = SPHelperTemp.getInstance().getString(RECORD_KEY, "")
        if (StringUtils.isNullText(obj)) {
            record = JSONObject()
        } else {
            record = JSONObject(obj)
        }

        // A record of the current or a newer version that is stamped today is kept as it is.
        // Anything else, including an empty record, gets date 0 and the current version, so the
        // next saveRecord writes today's date.
        if (record!!.optInt(VERSION_KEY) >= CURRENT_VERSION) {
            if (Util.isToday(record!!.optInt(DATE_KEY, 0))) {
                return
            }
        }

        record!!.put(DATE_KEY, 0)
        record!!.put(VERSION_KEY, CURRENT_VERSION)
    }

    init {
        // Runs before setupContent and before ready is set, so record is in place before any show.
        loadRecord()

        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT

        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        setupContent(activity)
        ready = true
    }

    fun onInviteClick(view: View) {
        if (EventThrottle.isViewClickAllowed()) return

        trackClick("sure")

        val context = APP.getCurrActivity()

        // inviter is non-null here because setupContent only attaches the claim button listener
        // when inviter is set.
        Online.openUrl(context, inviter!!.linkUrl, -1, "", false)
        // Marked before dismiss() so onDismissed skips onDismiss; the listener receives onConfirm
        // instead.
        actionTaken = true
        dismiss()
        listener?.onConfirm()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        actionTaken = false
        // The show itself persists the record, so isShownToday turns true after the first show of
        // the day.
        saveRecord()
        if (ready) {
            trackShow()
        }
    }

    fun saveRecord() {
        // Writes at most once per day: a record already dated today is left untouched in storage.
        if (Util.isToday(record!!.optInt(DATE_KEY, 0))) {
            return
        }
        record!!.put(DATE_KEY, Util.getCurrDate())
        SPHelperTemp.getInstance().setString(RECORD_KEY, record?.toString() ?: "")
    }

    private fun setupContent(context: Context) {
        // Without an inviter, no text, touch handler, button listener or dismiss listener is set
        // up.
        if (inviter == null) return
        binding.titleText.text = String.format(
            APP.getString(R.string.inviter_send_you_x_dollar),
            inviter?.prizeAmount.toString()
        )
        binding.dialogRootView.setOnTouchListener { view, ev -> onOutsideTouch(view, ev) }
        binding.closeImage.setOnClickListener { onCloseClick(it) }
        binding.claimButton.setOnClickListener { onInviteClick(it) }

        setOnDismissListener { onDismissed() }
    }

    fun onOutsideTouch(view: View, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN
            && (ev.y < binding.contentLayout.top
                    || ev.y > binding.contentLayout.bottom
                    || ev.x < binding.contentLayout.left
                    || ev.x > binding.contentLayout.right)
        ) {
            // actionTaken stays false, so onDismissed reports onDismiss.
            dismiss()
            return true
        }
        return false
    }

    fun onCloseClick(view: View) {
        if (Util.doubleClickFilter(0)) {
            return
        }
        listener?.onDismiss()
        actionTaken = true

        dismiss()
    }

    fun onDismissed() {
        if (!actionTaken) {
            listener?.onDismiss()
        }
    }

    fun setRetainListener(listener: RetainDialogListener?) {
        this.listener = listener
    }

    /**
     * Lets the caller switch show tracking off or back on after construction.
     */
    fun updateReady(ready: Boolean) {
        this.ready = ready
    }

    /**
     * contentStr is the label of the clicked action, and onInviteClick passes "sure". Nothing is
     * sent without an inviter or while the activity is finishing.
     */
    fun trackClick(contentStr: String) {
        if (inviter == null || activity.isFinishing) return
        val code =
            if (StringUtils.isBlank(inviter?.linkUrl)) "none" else Uri.parse(inviter?.linkUrl)
                .getQueryParameter("actId") ?: "none"
        EventTracker.trackEvent(
            ClickCashInviteRetainDialogEvent(
                activity.bookIdValue.toString(),
                contentStr,
                code
            )
        )
    }
}
