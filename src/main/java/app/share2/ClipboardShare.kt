/*
 * Copies the shared item's link to the system clipboard as plain text. It then shows a
 * copy-success toast and logs a "copylink" result with code 0.
 */
package app.share2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.core.content.ContextCompat

import com.torbedor.iReader.Platform.Share.MessageReq
import com.torbedor.iReader.Platform.Share.MessageReqBook
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.ShareBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventShareResult

import app.bus.ReportHelper

class ClipboardShare(val context: Context, messageReq: MessageReq) : ShareBase(context, messageReq) {

    override fun onShare() {
        // Only book and link requests carry a URL. Any other request copies an empty string.
        val url: String = when (mReq) {
            is MessageReqBook -> {
                val book = mReq as MessageReqBook
                book.mLinkURL
            }
            is MessageReqLink -> {
                val link = mReq as MessageReqLink
                link.mLinkURL
            }
            else -> ""
        }
        val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText(null, url)
        // If the clipboard service is missing, the copy is skipped without error, but the toast
        // and the code 0 event still follow.
        clipboardManager?.setPrimaryClip(clip)
        APP.showToast(R.string.copy_success)
        ReportHelper.logEventSafe(EventShareResult("copylink", 0))
    }

    /**
     * No sign-in is needed here, so the session is always reported valid and author does nothing.
     */
    override fun isSessionValid(): Boolean {
        return true
    }

    override fun author() {
    }
}
