/*
 * Shows a full-screen popup for a completed invitation code, with the prize, the recharge amount
 * needed to claim it and a countdown from CountdownPopup. Construction sets the window flags and
 * calls bindContent, which fills the views and wires the touch, close, charge and dismiss
 * handlers. Charging sets confirmed and reports onTimeout. Closing or tapping outside only
 * dismisses and leaves confirmed false, so onDismissed reports onDismiss for those exits.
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
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeBinding
import com.torbedor.read.kt.model.InvitationResultEntry

class CompleteInvitationCodeDialog(
    context: Context,
    private var result: InvitationResultEntry?
) :
    CountdownPopup(context) {

    private var confirmed = false
    val binding =
        DialogCompleteFillInvitationCodeBinding.inflate(LayoutInflater.from(context), null, false)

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
        dismissListener?.onTimeout()
    }

    override fun bindContent(context: Context) {
        result?.also {
            binding.rewardAmountText.text = it.prizeAmount.toString()
            binding.rechargeLabelText.text = String.format(
                APP.getString(R.string.label_recharge_to_claim),
                it.rechargeAmount ?: "0"
            )

            // countDown arrives in seconds, so 30 becomes 30000 ms.
            startCountdown(it.countDown * 1000L, binding.countDownText)
        }

        binding.dialogRootView.setOnTouchListener { view, ev -> onTouchOutside(view, ev) }
        binding.closeImage.setOnClickListener { onCloseClick(it) }
        binding.chargeButton.setOnClickListener { onConfirmClick(it) }

        setOnDismissListener { onDismissed() }
    }

    fun onTouchOutside(view: View, ev: MotionEvent): Boolean {
        // Vertically the hit area runs from topLayout's top to bottomLayout's bottom, but left and
        // right come from topLayout alone.
        if (ev.action == MotionEvent.ACTION_DOWN
            && (ev.y < binding.topLayout.top
                    || ev.y > binding.bottomLayout.bottom
                    || ev.x < binding.topLayout.left
                    || ev.x > binding.topLayout.right)
        ) {

            // confirmed stays false here, so onDismissed is what notifies the listener.
            dismiss()
            return true
        }
        return false
    }

    fun onCloseClick(view: View) {
        if (Util.doubleClickFilter(0)) {
            return
        }

        dismiss()
    }

    /**
     * Cancels and clears the timer so it stops after the popup closes, then sends onDismiss unless
     * the charge button has already reported.
     */
    fun onDismissed() {
        countDownTimer?.also {
            it.cancel()
            countDownTimer = null
        }
        if (!confirmed) {
            dismissListener?.onDismiss()
        }
    }
}
