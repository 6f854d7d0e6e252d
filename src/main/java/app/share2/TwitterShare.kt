/*
 * Shares a request's text through a send intent bound to the Twitter package, opened in a chooser
 * titled with the request title. onShare first checks that the package is present, then builds a
 * three-line message, then starts the chooser inside runCatching. It logs result code 1 when the
 * package is missing or the launch throws, and code 0 once startActivity returns.
 */
package app.share2

import android.content.Context
import android.content.Intent

import com.torbedor.iReader.Platform.Share.MessageReq
import com.torbedor.iReader.Platform.Share.MessageReqBook
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.iReader.Platform.Share.ShareBase
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventShareResult

import app.bus.ReportHelper
import app.util3.PackageUtils
import app.drawable.ToastUtils

class TwitterShare(val context: Context, messageReq: MessageReq) : ShareBase(context, messageReq) {

    override fun onShare() {
        val packageInfo = PackageUtils.getPackageInfo2(APP.getCurrActivity(), "com.twitter.android")
        // This returns before any intent is built. The not-installed toast is shown here and again
        // in the failure branch below.
        if (packageInfo == null) {
            ReportHelper.logEventSafe(EventShareResult("twitter", 1))
            APP.showToast(R.string.tips_not_install_app)
            return
        }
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
        // The summary is used when it is non-null, otherwise the content. For example, title "A",
        // null summary, content "B" and url "u" give "A\nB\nu".
        val shareContent =
            "${mReq.mTitle}\n${mReq.mSummary ?: mReq.mContent}\n$url"
        val result = kotlin.runCatching {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, shareContent)
            intent.setPackage("com.twitter.android")
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, mReq.mTitle))
            // This is reached only when startActivity did not throw. A throw skips it and logs
            // code 1 below instead.
            ReportHelper.logEventSafe(EventShareResult("twitter", 0))
        }
        if (result.exceptionOrNull() != null) {
            ReportHelper.logEventSafe(EventShareResult("twitter", 1))
            ToastUtils.showToastResource(R.string.tips_not_install_app)
        }
    }

    /**
     * No sign-in step exists, so the session is always valid and author is empty.
     */
    override fun isSessionValid(): Boolean {
        return true
    }

    override fun author() {

    }
}
