package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/**
 * Builds a one-button tip dialog: a title, a message and a button in its own colour that runs its
 * listener and closes the dialog.
 */
class TipDialogBuilder(private val activity: Activity) {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var buttonColor = 0
    private var cancelable = true
    private var onButtonClick: (() -> Unit)? = null

    fun setTitle(title: CharSequence?) = apply { this.title = title }

    fun setMessage(message: CharSequence?) = apply { this.message = message }

    fun setButtonText(text: CharSequence?) = apply { buttonText = text }

    fun setButtonColor(color: Int) = apply { buttonColor = color }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setOnButtonClickListener(listener: () -> Unit) = apply { onButtonClick = listener }

    fun show(): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(buttonText) { _, _ -> onButtonClick?.invoke() }
            .create()
        dialog.show()
        if (buttonColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(buttonColor)
        }
        return dialog
    }
}
