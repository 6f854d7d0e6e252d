package reader.luckdraw

import android.view.View
import androidx.core.content.ContextCompat
import app.clock.EventThrottle
import app.clock.PaymentIconProvider
import app.datastore.NativeRouter
import app.readtime.ReadPageCornerActivityType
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
     * This value is also the corner-activity type this presenter handles. onBookInfoChanged only
     * reacts when info.type equals 2.
     */
    override val pageCount: Int
        get() = 2

    override fun onDisplayUpdate() {
        // 夜间模式
        mBinding?.apply {
            val isNight: Boolean = isNightTheme()
            if (isNight) {
                // Night text reuses the day font color with alpha "7F" (127 of 255, about half
                // opacity). This matches the image's 0.5 alpha.
                val textColor =
                    Integer.toHexString(readActivity.configChanger.renderConfig.fontColor)
                h5Text.setTextColor(PaymentIconProvider.parseColorWithAlpha(textColor, "7F"))
                h5Image.alpha = .5f
            } else {
                h5Text.setTextColor(readActivity.configChanger.renderConfig.fontColor)
                h5Image.alpha = 1f
            }
        }
    }

    override fun onBookInfoChanged(info: ReadPageCornerActivityType) {
        val data = info.data ?: return
        if (info.type == pageCount) {
            // This cast is reached only for type 2 with non-null data. Any other payload class for
            // that type throws ClassCastException.
            data as luckDrawActivity
            val binding = mBinding
            binding.readH5Layout.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (EventThrottle.isViewClickAllowed()) {
                        return@setOnClickListener
                    }
                    readActivity?.stopTts()

                    EventTracker.trackEvent(ReadpageActivityClickEventModel(data.id, data.content, readActivity.bookIdValue))
                    NativeRouter.openUrl(data.linkUrl, "reading", true, null)
                }
            }

            binding.h5Text.apply {
                text = data.name
                setTextColor(readActivity.configChanger.renderConfig.fontColor)
            }

            binding.h5Image.apply {
                setImageDrawable(ContextCompat.getDrawable(readActivity, R.drawable.h5_trun))
            }

            // This runs after the plain font color is set above, so night mode can override it.
            onDisplayUpdate()

            // The show event is tracked every time a type-2 update arrives, not once per book.
            EventTracker.trackEvent(ReadpageActivityShowEventModel(readActivity.bookIdValue, data.id, data.content))
        }
    }

    override fun onClose() {
        mBinding.readH5Layout.visibility = View.GONE
    }
}
