package recall

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.ui.ShakeBookOpener
import app.ui.popup2.LastReadRecord
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.read.R

/**
 * After a paid top-up, offers the way back to the book the user was reading (the last read
 * record, when it is a shelf book). scene is the page that asks (2: the store home).
 */
object RecallFeeDialogManager {
    private var dialog: AlertDialog? = null
    var scene = 0

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun show(activity: Activity, scene: Int, onClose: (() -> Unit)?) {
        if (activity.isFinishing || isShowing()) return
        val entry = LastReadRecord.instance.isDefaultBookAndRemoveRecord
        val book = entry?.let { DBAdapter.getInstance().queryBook(it.bookFullPath) }
        if (entry == null || book == null) {
            onClose?.invoke()
            return
        }
        this.scene = scene
        dialog = AlertDialog.Builder(activity)
            .setTitle(entry.bookName)
            .setMessage(R.string.top_up_tip_after_recharge)
            .setPositiveButton(R.string.btn_continue_read) { _, _ ->
                ShakeBookOpener.openBook(activity, DBAdapter.getInstance().queryBookWithHolder(book.mID))
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .setOnDismissListener {
                dialog = null
                onClose?.invoke()
            }
            .show()
    }
}
