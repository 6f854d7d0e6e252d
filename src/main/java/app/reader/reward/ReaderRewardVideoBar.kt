/*
 * Runs the reward-video entry bar on the TXT reading screen and the rewarded-video dialog it
 * opens. onBookInfoChanged passes matching RewardVideoInfo to bindRewardInfo, which stores it,
 * fills the bar's icon and text, tracks a show event and recolours the bar through
 * updateTextColor. A tap on the bar either opens the welfare screen, when no views remain today,
 * or opens the dialog through showRewardPopup, which builds popup on first use. onResume dismisses
 * and clears popup, so the next show builds a fresh dialog. onClose hides the bar, and after that
 * updateTextColor does nothing.
 */
package app.reader.reward

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.callback.ReadRewardedVideoDialog
import app.clock.EventThrottle
import app.clock.PaymentIconProvider
import app.readtime.ReadPageRightCornerActivityType
import app.stats.EventTracker
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.statistic.model.ClickRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import txtreader.TxtReaderBase
import reward.RewardVideoState

class ReaderRewardVideoBar(
    readActivity: Activity_BookBrowser_TXT,
    private val binding: BrowserTxtBinding
) : TxtReaderBase(readActivity, binding) {
    
    /**
     * Set only by bindRewardInfo. While it is null, taps do nothing and showRewardPopup returns
     * without showing.
     */
    var rewardVideoInfo: RewardVideoInfo? = null
    var popup: ReadRewardedVideoDialog? = null
    
    init {
        // Loads and initialises the shared reward config once, the first time a bar is built
        // before any config is loaded.
        if (!RewardVideoState.isConfigLoaded()) {
            RewardVideoState.loadConfig()
            RewardVideoState.initConfig()
        }
        
        binding.readH5Layout.setOnClickListener {
            if (EventThrottle.isViewClickAllowed()) {
                return@setOnClickListener
            }
            
            // A tap before any reward info has been bound is ignored.
            val info = rewardVideoInfo ?: return@setOnClickListener
            
            // Speech playback is stopped before leaving for the welfare screen or covering the
            // page with the dialog.
            readActivity.stopTts()
            
            // Zero views left today sends the user to the welfare screen with a slide transition
            // and logs the click as "done".
            if (info.leftAdWatchCountDay == 0) {
                EventTracker.trackEvent(WelfareHomeEventModel())
                val intent = Intent()
                intent.setClass(readActivity, ActivityWelfare::class.java)
                readActivity.startActivity(intent)
                Util.overridePendingTransition(readActivity, R.anim.push_left_in, R.anim.push_left_out)
                EventTracker.trackEvent(
                    ClickRewardedEnterEventModel(
                        readActivity.bookIdValue,
                        binding.textH5.text.toString(),
                        "done",
                        readActivity.delegate.isEnabled
                    )
                )
            } else {
                val statusStr = if (RewardVideoState.isUnavailable()) "unavaiable" else "avaiable"
                EventTracker.trackEvent(
                    ClickRewardedEnterEventModel(
                        readActivity.bookIdValue,
                        binding.textH5.text.toString(),
                        statusStr,
                        readActivity.delegate.isEnabled
                    )
                )
                
                if (popup != null) {
                    popup = ReadRewardedVideoDialog(readActivity, info, readActivity.bookIdValue)
                }
                showRewardPopup()
            }
        }
    }
    
    private fun bindRewardInfo(info: RewardVideoInfo?) {
        rewardVideoInfo = info
        // Persists the hourly ad count so it survives this object; it is 0 when no info is given.
        SPHelperTemp.getInstance().setInt(
            "key_show_rewarded_video_hour_count",
            if (info != null) info.adCountHour else 0
        )
        
        val bind = binding
        bind.readH5Layout.visibility = View.VISIBLE
        readActivity.bookIdValue
        bind.imageH5.setImageDrawable(
            ContextCompat.getDrawable(readActivity, R.drawable.icon_sign_today)
        )
        
        // The bar text is first filled with the total reward count. When no views remain, the
        // "done" branch below replaces this text.
        bind.textH5.text = String.format(
            APP.getString(R.string.read_number_vouchers),
            info?.rewardTotalCountDisplay
        )
        bind.textH5.setTextColor(readActivity.configChanger.renderConfig.color)
        
        // type becomes the status label for the show event: "done" when no views remain today,
        // otherwise the availability reported by RewardVideoState.
        val type = if (info != null && info.leftAdWatchCountDay == 0) {
            bind.textH5.alpha = 0.9f
            bind.imageH5.alpha = 0.8f
            bind.textH5.text = APP.getString(R.string.read_rewarded_voide_earn_number)
            "done"
        } else {
            val hourCount = if (info != null) info.adCountHour else 0
            // At the hourly limit the bar is dimmed to 0.3. A delayed task posted on the state's
            // UI handler then restores full opacity.
            if (RewardVideoState.isLimitReached(hourCount)) {
                bind.textH5.alpha = 0.3f
                bind.imageH5.alpha = 0.3f
                
                APP.postDelayed(RewardVideoState.getUiHandler()) {
                    bind.textH5.alpha = 1.0f
                    bind.imageH5.alpha = 1.0f
                }
            }
            
            if (RewardVideoState.isUnavailable()) "unavaiable" else "available"
        }
        
        EventTracker.trackEvent(
            ShowRewardedEnterEventModel(
                readActivity.bookIdValue,
                bind.textH5.text.toString(),
                type,
                readActivity.delegate.isEnabled
            )
        )
        
        // Null info counts as zero views left, which gives the same colouring as an exhausted day.
        updateTextColor(if (info != null) info.leftAdWatchCountDay else 0)
    }
    
    /**
     * Builds popup on first use, before the null check on info, so the dialog can be created while
     * rewardVideoInfo is still null. It is shown only when both are present.
     */
    fun showRewardPopup() {
        if (popup == null) {
            popup = ReadRewardedVideoDialog(readActivity, rewardVideoInfo, readActivity.bookIdValue)
        }
        
        val info = rewardVideoInfo ?: return
        val dialog = popup ?: return
        
        // The dialog's source key depends on whether readActivity.delegate is enabled.
        val source = if (readActivity.delegate.isEnabled) {
            EnterBookDetailPage.s_page_arrive_key
        } else {
            EnterReadPage.s_page_arrive_key
        }
        
        dialog.setSource(source)
        dialog.setCloseable(true)
        dialog.setVouchers(info.rewardCount)
        dialog.resetCountDown()
        dialog.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        dialog.setUserTag("read")
        // On dismissal, readViewModel is told that no popup is showing.
        dialog.setOnDismissListener {
            readActivity.readViewModel.setPopupShowing(false)
        }
    }
    
    /**
     * If the dialog is on screen, its source is switched to the book-detail key and the show is
     * reported again.
     */
    override fun onPrepare() {
        popup?.let { dialog ->
            if (dialog.isShowing) {
                dialog.setSource(EnterBookDetailPage.s_page_arrive_key)
                dialog.reportShow()
            }
        }
    }
    
    override fun onDisplayUpdate() {
        updateTextColor(if (rewardVideoInfo != null) rewardVideoInfo!!.leftAdWatchCountDay else 0)
    }
    
    /**
     * Dropping the reference makes the next showRewardPopup build a new dialog.
     */
    override fun onResume() {
        popup?.let {
            it.onPopupDismiss()
            it.dismiss()
        }
        popup = null
    }
    
    /**
     * onBookInfoChanged compares incoming info.type with this value, 3, to decide whether the data
     * is RewardVideoInfo for this bar.
     */
    override val pageCount: Int get() {
        return 3
    }
    
    override fun onClose() {
        binding.readH5Layout.visibility = View.GONE
    }
    
    /**
     * Reading this property shows the reward dialog as a side effect and always returns true.
     */
    override val isPageTurnEnabled: Boolean get() {
        showRewardPopup()
        return true
    }
    
    /**
     * Colours the bar text from the page's render colour plus an alpha hex string, and sets the
     * icon alpha. Theme and remaining count pick the first values; later blocks override them.
     * Unavailability forces "66" and 0.4, and a zero count finally sets "80" and 1.0, whatever the
     * theme.
     */
    fun updateTextColor(leftCount: Int) {
        if (binding.readH5Layout.visibility != View.VISIBLE) {
            return
        }
        
        val isNight = isNightTheme()
        val hasLeft = leftCount != 0
        // Integer.toHexString gives the unpadded ARGB hex, e.g. 0xFF333333 becomes "ff333333".
        val baseColor = Integer.toHexString(readActivity.configChanger.renderConfig.color)
        
        if (isNight) {
            if (hasLeft) {
                binding.textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(baseColor, "FF"))
                binding.imageH5.alpha = 0.5f
            } else {
                binding.textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(baseColor, "CC"))
                binding.imageH5.alpha = 0.2f
            }
        } else {
            if (hasLeft) {
                binding.textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(baseColor, "80"))
                binding.imageH5.alpha = 1.0f
            } else {
                binding.textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(baseColor, "66"))
                binding.imageH5.alpha = 0.4f
            }
        }
        
        if (RewardVideoState.isUnavailable()) {
            binding.textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(baseColor, "66"))
            binding.imageH5.alpha = 0.4f
        }
        
        if (!hasLeft) {
            binding.textH5.setTextColor(PaymentIconProvider.parseColorWithAlpha(baseColor, "80"))
            binding.imageH5.alpha = 1.0f
        }
    }
    
    override fun onBookInfoChanged(info: ReadPageRightCornerActivityType) {
        super.onBookInfoChanged(info)
        // Ignores updates with no data or with a type other than pageCount. The cast assumes a
        // matching type always carries RewardVideoInfo.
        if (info.data == null || info.type != pageCount) {
            return
        }
        bindRewardInfo(info.data as RewardVideoInfo)
    }
}
