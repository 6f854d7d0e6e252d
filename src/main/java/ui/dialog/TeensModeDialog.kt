/*
 * A full-screen dialog that cannot be closed by an outside touch or by back; it is dismissed only
 * through a valid confirmation. Tapping the OK button or the root container runs the same confirm
 * path. That path does nothing until a radio option is checked. It then saves the choice, logs the
 * change marked as a first change, reports any pending deep link, and sends a click event.
 */
package ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import app.bus.ReportHelper
import app.image.BaseDialog2
import app.tracking.DeepLinkHolder
import app.tracking.PrefsStore
import com.google.android.material.radiobutton.MaterialRadioButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogTeensBinding
import com.torbedor.read.kt.model.EventTeensModeChange

/**
 * Teens-mode selection dialog — yields "Y" when the under-18 option is chosen, "N" otherwise.
 *
 * User must explicitly choose; back is consumed. No cancel button.
 */
class TeensModeDialog(private val activity: Activity) : BaseDialog2(activity) {

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setFullScreen(true)

        val binding = DialogTeensBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)

        val okClick = View.OnClickListener { onConfirmClick(binding, it) }
        binding.mbtnOk.setOnClickListener(okClick)
        // A tap anywhere on the root confirms as well, with the same selection check.
        binding.flRoot.setOnClickListener(okClick)
        setOnKeyListener { dialog, keyCode, event -> onBackKey(dialog, keyCode, event) }
    }

    private fun onConfirmClick(binding: DialogTeensBinding, view: View) {
        // A checked id of -1 means no radio button is selected, so the dialog stays open and a
        // toast appears.
        if (binding.radioGroup.checkedRadioButtonId == -1) {
            APP.showToast(R.string.teens_dialog_title)
            return
        }
        dismiss()
        // Any checked option other than rbUnder18 is stored as "N".
        val selectedValue = if (binding.rbUnder18.isChecked) "Y" else "N"
        PrefsStore.putString("IS_USER_SELECTED_TEENS_MODE", selectedValue)
        val postData = EventTeensModeChange(selectedValue == "Y")
        postData.setFirstChange(true)
        ReportHelper.logEventSafe(postData)
        DeepLinkHolder.reportPendingLink()
        // Reports "0" when the under-18 option is checked, "1" otherwise
        val radioUnder18 = findViewById<MaterialRadioButton>(R.id.rb_under_18)
        BEvent.firebaseEvent(
            "setting_click", "pop", if (radioUnder18 != null && radioUnder18.isChecked) "0" else "1")
    }

    private fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key's up event is handled. It exits the app when
        // Util.doubleClickFilter(1000) returns true, and it is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (Util.doubleClickFilter(1000)) {
                APP.exitApp()
            }
            return true
        }
        return false
    }

    fun getActivity(): Activity = activity

    companion object {
        fun shouldShow(): Boolean {
            // Returns true unconditionally.
            return true
        }
    }
}
