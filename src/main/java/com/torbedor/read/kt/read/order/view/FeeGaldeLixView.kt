/*
 * Shows the purchase panel for a locked chapter inside the TXT reader and wires the embedded
 * discount list to the activity's fee controller and view model. The init block inflates the
 * binding, takes the controller and book id from the activity, and sets the list's click and
 * download callbacks. loadDiscountInfo fetches fee data, stores it in readOrder and rebinds the
 * list, while refresh rebinds from whatever readOrder already holds and reapplies theme colors.
 * The @Subscribe handlers receive events only while the view is registered on an EventBus.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderInreadViewBinding
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.ClickReadpageChargeV2Content
import com.torbedor.read.kt.statistic.model.GetReadpageChargeV2Block

import app.bus.ReportHelper
import app.clock.PaymentIconProvider
import app.reader.order.FeeReadView
import app.stats.EventLogger
import app.stats.EventTracker

import reader.fee.ChapterFeeState
import reader.fee.FeeReadController

import org.greenrobot.eventbus.Subscribe

@SuppressLint("ViewConstructor")
class FeeGaldeLixView @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = "0",
    override var chapterId: Int = 0,
    override var readOrder: ChapterFeeState? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes),
    FeeReadView {

    var binding: BatchOrderInreadViewBinding

    //阅读与付费助手  用于批量购时修改章节购买状态
    var feeHtmlHelper: FeeReadController? = null

    init {
        // The binding is inflated first because every later step in this block reads
        // binding.galdeLixView.
        binding = BatchOrderInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)
        feeHtmlHelper = activityTxt.getOrderHelper()
        // This replaces any bookId passed to the constructor with the activity's current book id.
        bookId = activityTxt.bookIdValue.toString()
        with(binding.galdeLixView) {
            activityBase = activityTxt
            setPriceInfoBack(true)
            fileName = activityTxt.bookItem?.mFile ?: ""
            // For a button click (isItemClick false) the charge is tracked first. The controller
            // then starts a recharge if the template needs one, resets the state for this
            // chapterId and stores the coupon key as its filePath, or an empty string if there is
            // none.
            btnActionClick = { galdeLixItem: DiscountInfo, isItemClick: Boolean ->
                if (!isItemClick) {
                    trackChargeEvent(chapterId.toString(), galdeLixItem.chapter_tpl, galdeLixItem)
                }
                feeHtmlHelper?.let {
                    if (galdeLixItem.chapter_tpl!!.isNeedRecharge) {
                        it.startRecharge(false, bookId)
                    }
                    it.setGaldeLixState(chapterId, null)
                    val filePath = galdeLixItem.chapter_tpl?.getCouponKey() ?: ""
                    it.filePath = filePath
                }
            }
            // Loading is shown for chapterId - 1 only when this view's chapter is the one being
            // read, so chapterId 5 shows loading for chapter 4.
            hasStartDownLoad = {
                if (chapterId == activityTxt.chapterNumber) {
                    activityTxt.showChapterLoading(chapterId - 1)
                }
            }
        }
        //限制点击穿透
        this.setOnClickListener {}
        setBackgroundColor(APP.getColor(R.color.transparent))
        ReportHelper.logEventIfNew(this)
    }

    fun getViewContents(): String {
        return binding.galdeLixView.getViewContents()
    }

    /**
     * A null response passes this same method to showLoadingText as its callback, so invoking that
     * callback sends the request again.
     */
    private fun loadDiscountInfo() {
        activityTxt.readViewModel.requestFeeAggregation(
            bookId.toString(),
            chapterId,
            activityTxt.chapterNumber,
            "reloadDiscountInfo"
        ) { it ->
            if (it != null) {
                it.body?.let {
                    // The chapter fee template is applied only while this view's chapter is the
                    // activity's current chapter. The batch discount below is stored in either
                    // case.
                    if (activityTxt.chapterNumber == chapterId) {
                        it.getChapterFeeTpl?.let {
                            readOrder?.updateFromResult(it)
                        }
                    }
                    it.getBatchDiscountPortrait?.let { batchDiscountPortrait ->
                        readOrder?.batchDiscount = batchDiscountPortrait
                    }
                }
                // Plain let runs even when batchDiscount is null, so the list is then bound with a
                // null discount list.
                readOrder?.batchDiscount.let { batchDiscount ->
                    this.binding.galdeLixView.bindDiscountList(
                        batchDiscount?.discountInfo,
                        chapterId == activityTxt.chapterNumber
                    )
                }
            } else {
                this.binding.galdeLixView.showLoadingText(true) {
                    loadDiscountInfo()
                }
            }
        }
    }


    //按阅读主题设置锁图标与遮罩颜色
    private fun applyThemeColors() {
        val rc = activityTxt.configChanger.renderConfig
        val bkColor = activityTxt.bookOpenHelper.resolveBackgroundColor(rc)
        // The background color becomes a "#"-prefixed hex string, which the gradient below uses as
        // opaque at one end and fully transparent at the other.
        val downColorStr = "#" + Integer.toHexString(bkColor)
        val colorStr = Integer.toHexString(rc.color)
        val maskColor = PaymentIconProvider.parseColorWithAlpha(colorStr, "A6")
        // Any exception thrown inside this block skips the remaining color steps, but the
        // night-mask visibility below is still set.
        try {
            binding.ivLock.setColorFilter(maskColor)
            binding.vMask0.setBackgroundColor(bkColor)

            val shape = binding.vMask1.background as GradientDrawable
            val colors = intArrayOf(
                PaymentIconProvider.parseColorWithAlpha(downColorStr, "FF"),
                PaymentIconProvider.parseColorWithAlpha(
                    downColorStr,
                    "00"
                )
            )
            shape.colors = colors
        } catch (ex: Exception) {
        }
        // The night mask follows the global night-mode flag on every call.
        binding.vMaskNight.visibility =
            if (ConfigMgr.getInstance().generalConfig.mEnableNight) VISIBLE else GONE

    }


    override fun clear() {
        ReportHelper.logEventIfLogged(this)
        binding.galdeLixView.clear()
    }

    override fun getViewType(): Int {
        return 3
    }

    override fun getView(): View {
        return this
    }

    /**
     * Rebinds from cached readOrder without a request and always passes false for the
     * current-chapter flag.
     */
    override fun refresh() {
        applyThemeColors()
        readOrder?.batchDiscount.let { batchDiscount ->
            this.binding.galdeLixView.bindDiscountList(batchDiscount?.discountInfo, false)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a press below the list container's top, in screen coordinates, blocks
                // parent interception and reader key touches.
                if (binding.galdeLixView.getContainerViewY() < ev.rawY) {
                    //禁止父容器拦截点击事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                    activityTxt?.setKeyTouchEnabled(false)
                }
            }

            // Each way a gesture can end restores parent interception and key touches, so they
            // stay blocked no more than one gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                //恢复父容器拦截点击事件
                parent?.requestDisallowInterceptTouchEvent(false)
                activityTxt?.setKeyTouchEnabled(true)
            }
        }

        // Children still get every event, whichever branch ran.
        return super.dispatchTouchEvent(ev)
    }

    /****  监听广告阅读完成广播  */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        // A null event or one whose isReaded is false triggers no reload.
        event?.takeIf(EventReardedForFeeView::isReaded)?.let {
            loadDiscountInfo()
        }
    }

    @Subscribe
    fun onEventNeedRefreshFeeInfo(event: EventNeedRefreshFeeInfo?) {
        val map = hashMapOf<String, String>()
        // A null event or null source is logged with an empty "from".
        map["from"] = event?.from ?: ""
        EventLogger.logInfo("read", "refreshFeeInfo", map)
        loadDiscountInfo()
    }

    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        if (event.isSuccess) {
            loadDiscountInfo()
        }
    }

    override fun onChapterChanged(chapter: Int, index: Int) {
        // The index is passed as the first argument and the chapter as the third. The book name is
        // read with !!, so a missing bookItem throws.
        trackChargeBlock(index.toString(), activityTxt.bookItem!!.mName, chapter.toString())
    }

    private fun trackChargeBlock(bookId: String, bookName: String, chapterId: String) {
        EventTracker.trackEvent(GetReadpageChargeV2Block(bookId, bookName, chapterId))
    }

    private fun trackChargeEvent(
        chapterId: String,
        chapter_tpl: FeeResultBean?,
        batchDiscount: DiscountInfo?
    ) {
        chapter_tpl?.let {
            // Vouchers cover up to the real price and cash covers the rest. With balance 30 and
            // price 50 this gives voucher 30 and money 20. With balance 80 it gives voucher 50 and
            // money 0. With balance 50, which is not greater than 50, it gives voucher 50 and
            // money 0.
            val couponVoucherAmount =
                if (it.fee_info?.vouchers_balance ?: 0 > it.realPrice) it.realPrice else it.fee_info!!.vouchers_balance
            val buyMoneyAmount =
                if (it.fee_info?.vouchers_balance ?: 0 > it.realPrice) 0 else it.realPrice - it.fee_info!!.vouchers_balance
            EventTracker.trackEvent(
                ClickReadpageChargeV2Content.getEvent(
                    it.fee_info?.book_id.toString(),
                    chapterId,
                    feeHtmlHelper?.getChapterName(this@FeeGaldeLixView.chapterId - 1),
                    it.realPrice!!.toString(),
                    it.couponName,
                    it.fee_info?.coin_balance.toString(),
                    it.fee_info?.vouchers_balance.toString(),
                    buyMoneyAmount.toString(),
                    couponVoucherAmount.toString(),
                    batchDiscount?.chapterCount.toString(),
                    it.fee_info!!.start_chapter_id - 1,
                    it.isNeedRecharge,
                    binding.galdeLixView.pageType
                )
            )
        }
    }

}
