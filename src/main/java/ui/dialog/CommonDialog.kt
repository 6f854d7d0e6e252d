/*
 * A dialog built on one layout that has a title, a description, a two-button row (tv_cancel and
 * tv_ok) and a single MaterialButton (btn_ok). setSingleButtonMode switches between the row and
 * the single button. Both cancel controls lead to one handler and both OK controls lead to
 * another. Each handler dismisses the dialog first, then calls the caller's listener, which is
 * read from a field at click time, so listeners can be set after construction. Styling setters for
 * OK change both tv_ok and btn_ok, so the styling still holds after a mode switch.
 */
package ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.image.BaseDialog2
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

/**
 * Common dialog component with title, description and cancel / OK buttons
 */
class CommonDialog(
    private val activity: Activity
) : BaseDialog2(activity) {
    /**
     * Called on every dismiss, including OK, cancel and outside touches.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Called only by the dialog's own cancel controls. An outside touch closes the dialog without
     * calling it.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null

    init {
        setCanceledOnTouchOutside(true)
        // Must come before the findViewById calls below, since they look up views in this layout.
        setContentView(R.layout.app_dialog_base)
        
        // Click event handling
        val onCancel = View.OnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onCancel)
        // The text button and the close icon behave the same way.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(onCancel)
        val onOk = View.OnClickListener { onOkClick(it) }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(onOk)
        findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener(onOk)
        // This registration forwards framework dismisses to dismissListener. Callers should use
        // setDismissListener, because calling Dialog.setOnDismissListener directly would replace
        // this forwarder.
        setOnDismissListener { onDialogDismiss(it) }
    }

    /**
     * The !! throws if the layout has no tv_desc.
     */
    fun getDescView() = findViewById<TextView>(R.id.tv_desc)!!

    fun getCancelListener() = cancelListener

    override fun setTitle(title: CharSequence?) {
        // Sets the framework title and also the layout's own tv_title view.
        super.setTitle(title)
        findViewById<TextView>(R.id.tv_title).text = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        findViewById<TextView>(R.id.tv_title).setText(titleId)
    }

    fun getDismissListener() = dismissListener

    fun getActivity() = activity

    fun getClickListener() = clickListener

    private fun onOkClick(view: View?) {
        this.dismiss()
        // The listener receives whichever OK view was tapped, either tv_ok or btn_ok.
        clickListener?.onClick(view)
    }

    private fun onCancelClick(view: View?) {
        this.dismiss()
        cancelListener?.onCancel(this)
    }

    private fun onDialogDismiss(dialog: DialogInterface?) {
        // Passes this dialog to the listener and ignores the incoming argument.
        dismissListener?.onDismiss(this)
    }

    // region Chain API

    /** Set description text */
    fun setDesc(desc: CharSequence): CommonDialog {
        findViewById<TextView>(R.id.tv_desc).text = desc
        return this
    }

    /** Set OK button click listener */
    fun setOkClickListener(listener: View.OnClickListener?): CommonDialog {
        this.clickListener = listener
        return this
    }

    /** Set OK button enabled/disabled */
    fun setOkEnabled(enabled: Boolean): CommonDialog {
        // Both OK variants are changed, so the state holds whichever mode is shown.
        findViewById<TextView>(R.id.tv_ok)?.isEnabled = enabled
        findViewById<MaterialButton>(R.id.btn_ok)?.isEnabled = enabled
        return this
    }

    /** Set single-button mode */
    fun setSingleButtonMode(single: Boolean): CommonDialog {
        if (single) {
            // Single mode hides the divider and both text buttons and shows btn_ok.
            findViewById<View>(R.id.v_ver)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            findViewById<TextView>(R.id.tv_ok).visibility = View.GONE
            findViewById<MaterialButton>(R.id.btn_ok).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.v_ver)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btn_ok).visibility = View.GONE
            // Two-button mode resets tv_ok's text and color to the defaults. Any earlier setOkText
            // or setButtonTextColor on tv_ok is lost, so call those after this.
            findViewById<TextView>(R.id.tv_ok).text = APP.getString(R.string.label_ok)
            findViewById<TextView>(R.id.tv_ok).setTextColor(APP.getColor(R.color.color_ff5050))
        }
        return this
    }

    /** Set OK button text */
    fun setOkText(text: CharSequence): CommonDialog {
        findViewById<TextView>(R.id.tv_ok)?.text = text
        findViewById<MaterialButton>(R.id.btn_ok)?.text = text
        return this
    }

    /** Set OK button text color */
    fun setButtonTextColor(@ColorInt color: Int): CommonDialog {
        findViewById<TextView>(R.id.tv_ok)?.setTextColor(color)
        findViewById<MaterialButton>(R.id.btn_ok)?.setTextColor(color)
        return this
    }

    /** Set OK button background color */
    fun setButtonBackgroundColor(@ColorInt color: Int): CommonDialog {
        findViewById<TextView>(R.id.tv_ok)?.setBackgroundColor(color)
        // btn_ok gets the color as a background tint, while tv_ok gets a flat background color.
        findViewById<MaterialButton>(R.id.btn_ok)?.backgroundTintList = ColorStateList.valueOf(color)
        return this
    }

    // endregion

    fun setTitleText(title: String): CommonDialog {
        // Unlike setTitle, this changes only the layout view and not the framework title.
        findViewById<TextView>(R.id.tv_title).text = title
        return this
    }

    // Once laid out, caps the description to as many whole lines as fit in maxHeight pixels
    fun setDescMaxLines(maxHeight: Int): CommonDialog {
        // The listener is never removed, so the check runs again on every layout pass.
        findViewById<TextView>(R.id.tv_desc).getViewTreeObserver().addOnGlobalLayoutListener { limitDescLines(maxHeight) }
        return this
    }

    private fun limitDescLines(maxHeight: Int) {
        // Works only when the view is taller than the limit. For example, maxHeight 300 and
        // lineHeight 48 give 300 / 48 = 6 lines.
        if (findViewById<TextView>(R.id.tv_desc).height > maxHeight) {
            // Guards the division against a zero line height.
            if (findViewById<TextView>(R.id.tv_desc).lineHeight > 0) {
                findViewById<TextView>(R.id.tv_desc).setMaxLines(maxHeight / findViewById<TextView>(R.id.tv_desc).lineHeight)
            }
        }
    }

    /**
     * Unlike the chain API, these setters return nothing. setClickListener writes the same field
     * as setOkClickListener.
     */
    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    fun setClickListener(listener: View.OnClickListener?) {
       clickListener = listener
    }
}
