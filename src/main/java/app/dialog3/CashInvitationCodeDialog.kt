/*
 * Shows a full-screen cash invitation reward popup built from an InvitationResultEntry. It
 * displays the masked inviter name, the prize, the recharge threshold and a countdown run through
 * CountdownPopup. The constructor inflates the binding, sets the window flags and calls
 * bindContent, which fills the views and attaches the touch, close, charge and dismiss handlers.
 * Every handler ends in dismiss(), and the confirmed flag decides whether onDismissed still has to
 * report onDismiss. The listener hears onTimeout on charge, and onDismiss on close, outside tap or
 * any dismissal that leaves confirmed false.
 */
package app.dialog3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeCashBinding
import com.torbedor.read.kt.model.InvitationResultEntry
import app.util3.StringUtils
import java.text.DecimalFormat

class CashInvitationCodeDialog(context: Context, private var result: InvitationResultEntry?) :
    CountdownPopup(context) {

    /**
     * Set before dismiss() by every handler in this class, so onDismissed skips its own onDismiss
     * call.
     */
    private var confirmed = false
    val binding =
        DialogCompleteFillInvitationCodeCashBinding.inflate(LayoutInflater.from(context), null, false)

    init {

        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT

        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        bindContent(context)
    }

    fun onConfirmClick(view: View) {
        if (Util.doubleClickFilter(0)) return

        confirmed = true
        dismiss()
        // The charge button reports through onTimeout rather than onDismiss.
        dismissListener?.onTimeout()
    }

    override fun bindContent(context: Context) {
        result?.also {
            binding.giftFromText.text = String.format(
                APP.getString(R.string.invitation_dialog_gift_from),
                StringUtils.maskMiddle(it.user ?: "")
            )
            binding.rewardAmountText.text = it.prizeAmount.toString()
            binding.rechargeLabelText.text = String.format(
                APP.getString(R.string.get_by_recharging_more_than_x),
                it.rechargeAmount ?: "0"
            )

            // countDown is in seconds, so 90 becomes 90000 ms.
            startCountdown(it.countDown * 1000L, binding.countDownText)
        }

        binding.dialogRootView.setOnTouchListener { view, ev -> onTouchOutside(view, ev) }
        binding.closeImage.setOnClickListener { onCloseClick(it) }
        binding.chargeButton.setOnClickListener { onConfirmClick(it) }

        setOnDismissListener { onDismissed() }
    }

    fun onTouchOutside(view: View, ev: MotionEvent): Boolean {
        // A down event outside topLayout's bounds closes the popup and returns true so the touch
        // is consumed; every other event returns false and passes on.
        if (ev.action == MotionEvent.ACTION_DOWN
            && (ev.y < binding.topLayout.top
                    || ev.y > binding.topLayout.bottom
                    || ev.x < binding.topLayout.left
                    || ev.x > binding.topLayout.right)
        ) {

            // onDismiss is sent here, and confirmed is then set so onDismissed does not send it a
            // second time.
            dismissListener?.onDismiss()
            confirmed = true

            dismiss()
            return true
        }
        return false
    }

    fun onCloseClick(view: View) {
        if (Util.doubleClickFilter(0)) {
            return
        }

        dismissListener?.onDismiss()
        confirmed = true
        dismiss()
    }

    fun onDismissed() {
        countDownTimer?.also {
            it.cancel()
            countDownTimer = null
        }
        // Only dismissals that left confirmed false, such as ones not started by the handlers
        // above, notify onDismiss here.
        if (!confirmed) {
            dismissListener?.onDismiss()
        }
    }

    override fun formatCountdown(time: Long): String {
        // Days are folded into the hour field and each part is padded to two digits: 1 day, 2 h, 5
        // min and 7 s gives "26:05:07". Hours past 99 simply get more digits.
        return Util.getCountdownFormatTime(time) { days, hours, minutes, seconds ->
            val formatter = DecimalFormat("00")
            formatter.format(days * 24 + hours) + ":" + formatter.format(minutes) + ":" + formatter.format(
                seconds
            )
        }
    }
}
