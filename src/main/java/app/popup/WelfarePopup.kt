/*
 * Shows a welfare popup filled from a PopupWelfareConfig, with title, description and tips texts
 * and three buttons. Close only reports the close. Exit stores the button text as tip, reports
 * close and finishes the current activity. The action button stores its text, opens the sign
 * activity with the popup's name, finishes the current activity and reports finish.
 */
package app.popup

import android.view.View
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.read.R
import com.torbedor.read.kt.model.PopupWelfareConfig

class WelfarePopup(popup: PopupManager, private val welfareConfig: PopupWelfareConfig) : BasePopupHelper(popup) {

    init {
        val view = View.inflate(popup.activity,R.layout.pop_welfare,null)
        contentView = view
        popType = welfareConfig.popType?.toString()
        popId = welfareConfig.popId
        // Finishes whatever APP reports as the current activity and does nothing when there is
        // none; the exit and action buttons both use it.
        val finishRead = {
            APP.getCurrActivity()?.finish()
            Unit
        }

        view.findViewById<View>(R.id.iv_close).setOnClickListener { onCloseClick(it) }

        view.findViewById<TextView>(R.id.tv_title).text = welfareConfig.title
        view.findViewById<TextView>(R.id.tv_desc).text = welfareConfig.desc
        view.findViewById<TextView>(R.id.tv_tips).text = welfareConfig.tips
        view.findViewById<View>(R.id.mbtn_exit).setOnClickListener {
            onExitClick(finishRead, it)
        }
        view.findViewById<View>(R.id.mbtn_action).setOnClickListener { onActionClick(popup, finishRead, it) }

    }

    override fun bindData() {
        popType = welfareConfig.popType.toString()
        popId = welfareConfig.popId
        title = welfareConfig.title
        // position is fixed to the reader page and tip is reset to empty, so a tip comes only from
        // a button click.
        position = "阅读器"
        tip = ""
    }

    fun getConfig(): PopupWelfareConfig {
        return welfareConfig
    }

    private fun onCloseClick(it: View) {
        reportClose()
    }

    private fun onExitClick(finishRead: () -> Unit, it: View) {
        // The clicked view is cast to TextView so its label becomes the tip, or "" when the text
        // is null.
        val tip = (it as TextView).text?.toString() ?: ""
        this.tip = tip
        reportClose()
        finishRead()
    }

    private fun onActionClick(
        popup: PopupManager,
        finishRead: () -> Unit,
        it: View
    ) {
        val tip = (it as TextView).text?.toString() ?: ""
        this.tip = tip
        ActivitySign.start(popup.activity,"福利弹窗")
        // The sign activity starts before the current activity finishes, and finish is reported
        // last.
        finishRead()
        reportFinish()
    }
}
