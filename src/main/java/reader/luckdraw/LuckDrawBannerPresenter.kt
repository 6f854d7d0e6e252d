/*
 * Shows an activity banner in a corner slot of the TXT reader and reports its shows and clicks.
 * onBookInfoChanged fills the banner only when the incoming type matches pageCount, then calls
 * onDisplayUpdate so the text and icon follow the reader's colours; onClose hides the banner
 * again.
 */
package reader.luckdraw

import android.view.View
import androidx.core.content.ContextCompat
import app.clock.EventThrottle
import app.clock.PaymentIconProvider
import app.datastore.NativeRouter
import app.readtime.ReadPageRightCornerActivityType
import app.stats.EventTracker
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.luckDrawActivity
import com.torbedor.read.kt.statistic.model.ReadpageActivityClickEventModel
import com.torbedor.read.kt.statistic.model.ReadpageActivityShowEventModel
import txtreader.TxtReaderBase

class LuckDrawBannerPresenter(
    activity: Activity_BookBrowser_TXT,
    binding: BrowserTxtBinding,
) : TxtReaderBase(activity, binding) {
    /**
     * Doubles as the activity type this presenter accepts, so only info.type equal to 2 shows the
     * banner.
     */
    override val pageCount: Int
        get() = 2

    override fun onDisplayUpdate() {
        // 夜间模式
        mBinding?.apply {
            val isNight: Boolean = isNightTheme()
            // At night the render colour becomes a hex string so parseColorWithAlpha can pair it
            // with an alpha value, and the icon is drawn at half opacity. By day the plain colour
            // and full opacity are restored.
            if (isNight) {
                val textColor =
                    Integer.toHexString(readActivity.configChanger.renderConfig.color)
                textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(textColor, "7F"))
                imageH5.alpha = .5f
            } else {
                textH5.setTextColor(readActivity.configChanger.renderConfig.color)
                imageH5.alpha = 1f
            }
        }
    }

    override fun onBookInfoChanged(info: ReadPageRightCornerActivityType) {
        // Null data leaves the banner untouched, and so does a type mismatch; neither case hides
        // it.
        val data = info.data ?: return
        if (info.type == pageCount) {
            // The type check above is what selects this cast; any other data class would throw
            // ClassCastException.
            data as luckDrawActivity
            val binding = mBinding
            binding.readH5Layout.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (EventThrottle.isViewClickAllowed()) {
                        return@setOnClickListener
                    }
                    // Stops text-to-speech before the link is opened.
                    readActivity?.stopTts()

                    EventTracker.trackEvent(ReadpageActivityClickEventModel(data.id, data.content, readActivity.bookIdValue))
                    NativeRouter.openUrl(data.linkUrl, "reading", true, null)
                }
            }

            binding.textH5.apply {
                text = data.name
                setTextColor(readActivity.configChanger.renderConfig.color)
            }

            binding.imageH5.apply {
                setImageDrawable(ContextCompat.getDrawable(readActivity, R.drawable.h5_trun))
            }

            // Reapplies the night styling, because the colour set just above is the daytime one.
            onDisplayUpdate()

            EventTracker.trackEvent(ReadpageActivityShowEventModel(readActivity.bookIdValue, data.id, data.content))
        }
    }

    override fun onClose() {
        mBinding.readH5Layout.visibility = View.GONE
    }
}
