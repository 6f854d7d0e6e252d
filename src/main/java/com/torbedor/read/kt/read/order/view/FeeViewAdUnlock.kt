/*
 * Shows the reader's chapter-unlock panel, where the user can watch a rewarded ad to unlock a
 * chapter. The init block inflates the layout and sizes the content area. It also wires the unlock
 * button to track the tap, check the network and show the ad, and registers the button's area with
 * TouchRegions after the first layout. loadAd creates one UnlockRewardAd for the view. When that
 * ad reports result 2 or 4 for the open chapter, onWatchAdFinished may start a fee download
 * through FeeReadController. refresh reapplies the theme, rebinds the order and reloads the ad.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import app.callback3.ResultListener
import app.clock.EventThrottle
import app.clock.PaymentIconProvider
import app.reader.order.FeeReadView
import app.stats.EventTracker
import app.view.dpToPx

import ad.splash.TouchRegions
import ad.splash.UnlockRewardAd

import reader.fee.ChapterFeeState
import reader.fee.FeeReadController

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutReaderAdUnlockBinding
import com.torbedor.read.kt.statistic.model.clickReadUnlockBlock
import com.torbedor.read.kt.statistic.model.getReadUnlockBlock

@SuppressLint("ViewConstructor")
class FeeViewAdUnlock @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ChapterFeeState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeReadView {
    var binding: LayoutReaderAdUnlockBinding
    var feeHtmlHelper: FeeReadController? = null
    private var readerOrder: ChapterFeeState? = null
    private var adUnlock : UnlockRewardAd? = null;
    init {
        feeHtmlHelper = activityTxt.getOrderHelper()
        binding = LayoutReaderAdUnlockBinding.inflate(activityTxt.layoutInflater, this, true)
        (this.binding.root.layoutParams as LayoutParams).bottomToBottom = LayoutParams.PARENT_ID
        val confirmLayoutParams = binding.contentBackground.layoutParams
        // The content panel takes half of the display height left after 60dp; a 2000 px screen
        // where 60dp is 180 px gives (2000 - 180) / 2 = 910 px.
        confirmLayoutParams.height = (DeviceInfor.DisplayHeight() - 60.dpToPx()) / 2
        binding.root.setOnClickListener {

        }

        binding.addUnlockButtonText.setOnClickListener {
            // When EventThrottle returns true for the 1000 ms window, the tap is dropped before
            // tracking.
            if (EventThrottle.isViewClickAllowed(1000)) {
                return@setOnClickListener
            }
            // The click is tracked before the network check, so taps made while offline are still
            // counted.
            EventTracker.trackEvent(
                clickReadUnlockBlock(
                    bookId = activityTxt.bookIdValue.toString(),
                    chapterName = activityTxt.getChapterName(chapterId - 1),
                    chapterId = chapterId.toString(),
                    isAdReady = adUnlock?.hasAdAvailable() ?: false
                )
            )

            // A net type of -1 shows the no-network toast and leaves the ad unshown.
            if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
                APP.showToast(R.string.booklist_nonet_toast)
                return@setOnClickListener
            }
            // adUnlock stays null when chapterId was not positive at load time, and then nothing
            // is shown.
            adUnlock?.show()
        }
        loadAd();
        // These flags are set after the listeners, so the root and both masks do not consume taps
        // themselves.
        this.binding.root?.isClickable = false
        this.binding.mask0.isClickable = false
        this.binding.mask1.isClickable = false
        // 添加监听器，确保布局完成后获取坐标
        binding.addUnlockButtonText.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first, so the button is registered once, after it has a
                // real size and position.
                binding.addUnlockButtonText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 获取坐标和宽高
                TouchRegions.addValidClickArea(
                    "章节解锁",
                    binding.addUnlockButtonText
                )
            }
        })
    }
    private fun requestDisallowIntercept(disallowIntercept:Boolean = false) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * The screen Y of the content panel's top edge, measured again on every read.
     */
    private val containerViewY: Int
        get() {
            val location = IntArray(2)
            binding.contentBackground.getLocationOnScreen(location)
            return location[1]
        }
    /**
     * On ACTION_DOWN below the panel's top, the parent may not intercept and the activity's key
     * touches are turned off. Up, cancel or outside restores both, and the event always continues
     * to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                requestDisallowIntercept(false)
                activityTxt.setKeyTouchEnabled(true)
            }

            MotionEvent.ACTION_DOWN -> {
                if (containerViewY < ev.rawY) {
                    requestDisallowIntercept(true)
                    activityTxt.setKeyTouchEnabled(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun applyTheme() {
        activityTxt.configChanger.getRenderConfig()
        val isNightMode =
            when (Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme)) {
                // Theme types 1 to 4 count as night themes.
                1, 2, 3, 4 -> true
                else -> false
            }
        val enableNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight

        // The night mask is hidden only when a night theme is in use and mEnableNight is false.
        binding.nightMask.visibility = if (!isNightMode || enableNight) View.VISIBLE else View.GONE
        // The reading background is an ARGB int turned into a hex string.
        val bgColorStr: String = Integer.toHexString(
            ConfigMgr.getInstance().getReadBackColor())
        PaymentIconProvider.parseColorWithAlpha(bgColorStr, "FF")
        // 获取背景色，完全不透明 (FF)
        val colorStart = viewModel.parseColorWithAlpha(bgColorStr, "FF") // Pure background color
        // 获取同一 RGB 但完全透明 (00)
        val colorEnd = viewModel.parseColorWithAlpha(bgColorStr, "00") // Same color but fully transparent
        LOG.E("xxxxx", " bgColorStr: " + bgColorStr + " colorStart " + colorStart)
        binding.mask0.setBackgroundColor(colorStart);

        // The cast requires mask1's background to be a GradientDrawable.
        val mask1 = binding.mask1.background as GradientDrawable
        mask1.colors = intArrayOf(colorStart, colorEnd)

    }

    private fun loadAd() {
        // A chapterId of zero or less means there is no chapter to unlock, so no ad is created.
        if (chapterId <= 0) {
            return
        }
        // The ad is created only once per view; later calls keep the existing instance.
        if (adUnlock == null) {
            adUnlock = UnlockRewardAd(chapterId)
            (adUnlock as UnlockRewardAd).unlockStatus = (
                activityTxt.bookIdValue.toString()
            )
            adUnlock?.adListener = ( object : ResultListener {
                override fun onResult(resultType: Int, chapterId: String?, id: String?) {
                    LOG.E("applovin", " FeeAdUnlock resultType " + resultType + " " + chapterId +" chapterId "+ this@FeeViewAdUnlock.chapterId + "  curChapterId "+ activityTxt.chapterNumber)
                    // Results for any chapter other than the one open in the activity are ignored.
                    if (chapterId != activityTxt.chapterNumber.toString()) {
                        return
                    }
                    // Results 4 and 2 both complete the unlock, 2 also hides the progress dialog,
                    // and other types do nothing.
                    when (resultType) {
                        4 -> {
                            onWatchAdFinished()
                            activityTxt.removeFromShelf(true)
                        }

                        2 -> {
                            APP.hideProgressDialog()
                            onWatchAdFinished()
                            activityTxt.removeFromShelf(true)
                        }
                    }
                }

            })
        }

    }
    override fun getView(): View {
            return this
        }
    // view type of the ad unlock fee view
    override fun getViewType(): Int {
            return 6
        }

    
    val viewModel: FeeViewModel<RechargeListBean> = FeeViewModel<RechargeListBean>()
    /**
     * The ad is released but the field stays set, so a later loadAd does not create a new one.
     */
    override fun clear() {
        adUnlock?.release()
    }

    fun onWatchAdFinished() {
        // Clears the watchAd flag on a copy of watchAdInfo held by readOrder. Then, if a non-blank
        // download URL exists, it starts the fee download for this chapterId.
        readOrder?.let { it.watchAdInfo = it.watchAdInfo?.copy(watchAd = false) }
        val url = readOrder?.watchAdInfo?.downloadInfo?.downloadUrl

        if (!url.isNullOrBlank()) {
            feeHtmlHelper?.startFeeDownload(url, chapterId)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Runs in order: theme, then binding readOrder with bookId parsed as an Int (null gives 0,
     * non-numeric text throws), then the ad load.
     */
    override fun refresh() {
        applyTheme()
        readOrder?.let {
            bindReaderOrder(it, bookId?.toInt() ?: 0)
        }
        loadAd()
    }

    /**
     * Stores the order, sets the shared flag that a fee view was shown in the reader, passes the
     * source and order to viewModel, then reapplies the theme.
     */
    fun bindReaderOrder(readerOrder: ChapterFeeState, chargeSource: Int) {
        this.readerOrder = readerOrder
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        viewModel.chargeSource = chargeSource
        viewModel.feeInfo = readerOrder
        applyTheme()
    }

    /**
     * Only tracks an unlock-block impression; this view's chapterId is not updated here.
     */
    override fun onChapterChanged(bookId: Int, chapterId: Int) {
        EventTracker.trackEvent(
            getReadUnlockBlock(
                bookId = bookId.toString(),
                chapterName = activityTxt.getChapterName(chapterId - 1),
                chapterId = chapterId.toString()
            )
        )
    }
}
