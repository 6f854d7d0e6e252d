/*
 * Shows the paid-chapter recharge panel inside the TXT reader activity. It inflates a binding
 * whose rechargeView handles prices, payment ways and banners, and connects that child's callbacks
 * to payment start, analytics and the auto-buy state held by the activity's order helper
 * (feeHtmlHelper). Fee data comes from readOrder.feeResult: refresh() pushes it into the child,
 * and reloadFeeInfo requests it again through the activity's ReadViewModel. The EventBus handlers
 * for pay result, ad reward and refresh requests reload only when this view's chapterId matches
 * the helper's chapter or the activity's current chapter.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import api.UserRepository
import app.autoorder.AutoOrderManager
import app.bus.ReportHelper
import app.callback.PaymentActivityHelper
import app.clock.PaymentIconProvider
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoInreadViewBinding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.EventShareResult
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.read.viewmode.ReadViewModel
import com.torbedor.read.kt.statistic.model.ClickOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowBookBrowserRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.ShowOrderBannerEventModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.ShowReadInviteBannerEventModel
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import reader.fee.ChapterFeeState
import reader.fee.FeeReadController
import quamevo.QuameVoManager
import app.reader.order.FeeReadView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.stats.EventLogger
import app.stats.EventTracker
import app.tracking.SensorDataHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * RechargePriceInfoView 的 Kotlin 封装
 */
@SuppressLint("ViewConstructor")
class FeeRechargeView @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ChapterFeeState? = null
) :
    ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), FeeReadView {

    /**
     * Set true by a pay result with status 0 and false by status 1. Each pay click also sets it
     * false before payment starts.
     */
    var isRechargeSuccess = false
    /**
     * The item last picked in rechargeView, stored through selectedRechargeItemCallback. While it
     * is null, a pay click does nothing.
     */
    private var cashierItemType: CashierItemType? = null
    /**
     * Stored from EventRetainPay. When it is greater than 0, a successful payment schedules the
     * retain-pay refresh in scheduleRetainPay.
     */
    var mBuiltInVoucherInstanceID: Int = 0
    /**
     * Key "img#desc#chapter" of the last reported order banner, used to skip repeat reports.
     * clear() sets it to "", which can never equal a key because keys always contain '#'.
     */
    var lastTraceBannerInfo: String? = null
    var readViewMode: ReadViewModel = ReadViewModel()
    var binding: RechargePriceInfoInreadViewBinding

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view.
     */
    init {
        // 使用 ViewBinding 加载布局
        binding = RechargePriceInfoInreadViewBinding.inflate(
            activityTxt.layoutInflater,
            this,
            true
        )

        // 核心充值控件初始化
        binding.rechargeView.apply {
            // The child receives the activity and book id before its data observers and
            // recharge-way loading are started.
            activityBase = activityTxt
            bookId = activityTxt.getBookIdValue().toString()
            observeData()
            reloadRechargeWays()
            // Invite-banner shows are routed to showInviteBanner, which reports only while this
            // chapter is current.
            traceShowInviteBannerEventModel = { entry ->
                showInviteBanner(entry)
            }
            initActivityBanners()
        }

        bindRechargeCallbacks()
        ReportHelper.logEventIfNew(this)
    }



    /**
     * 异步拉取收费信息并刷新展示。
     */
    private fun reloadFeeInfo(isChapterChanged: Boolean = false) {
        // Results that are not ok or have no body are dropped with no UI change.
        activityTxt.readViewModel.requestFeeTplCallback(activityTxt.getBookIdValue().toString(), chapterId.toString(), "reloadFeeInfo") { result ->
            if (result?.isOk() != true) return@requestFeeTplCallback
            val info = result.body ?: return@requestFeeTplCallback
            // readOrder is updated only while the activity is still on this view's chapter. The
            // price view is still refreshed either way.
            if (activityTxt.getChapterNumber() == chapterId) {
                readOrder?.updateFromResult(info)
            }
            // The callback thread is not fixed here, so the view update is posted to the main
            // thread.
            activityTxt.runOnUiThread {
                binding.rechargeView.setPriceInfoView(info)
            }
            // Runs only after a chapter change when no recharge is needed. Because && binds
            // tighter than ||, the second case needs both fast auto-order for the book and this
            // chapter being the activity's current one.
            if (isChapterChanged && !info.isNeedRecharge) {
                if (feeHtmlHelper?.chapterId == chapterId ||
                    AutoOrderManager.isAutoOrderFast(activityTxt.getBookIdValue()) &&
                    chapterId == activityTxt.getChapterNumber()
                ) {
                    feeHtmlHelper?.downloader?.fetchChapterDownloadUrl(
                        chapterId,
                        info.couponKey,
                        "reloadFeeInfo"
                    ) { showDownloading ->
                        if (showDownloading && chapterId == activityTxt.getChapterNumber()) {
                            // The loading indicator is shown only if the fetch reports downloading
                            // and the reader is still on this chapter; it receives chapterId - 1.
                            activityTxt.showChapterLoading(chapterId - 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据当前读后主题变色
     */
    private fun updateColors() {
        // The background colour is turned into a "#"-prefixed hex string, while the foreground hex
        // has no prefix. Each is passed to parseColorWithAlpha with a two-character alpha suffix.
        val config = activityTxt.configChanger.renderConfig
        val bg = "#" + Integer.toHexString(activityTxt.bookOpenHelper.resolveBackgroundColor(config))
        val fgBase = Integer.toHexString(config.getColor())
        val fgTint = PaymentIconProvider.parseColorWithAlpha(fgBase, "A6")
        try {
            val binding = binding
            binding.lockIcon.setColorFilter(fgTint)

            val gradientStart = PaymentIconProvider.parseColorWithAlpha(bg, "FF")
            // The mask gradient runs from the "FF" variant of the background to the "00" variant.
            val gradientEnd = PaymentIconProvider.parseColorWithAlpha(bg, "00")
            // Any exception, such as the mask background not being a GradientDrawable, is
            // swallowed. Colours set before it stay applied.
            binding.maskView0.setBackgroundColor(gradientStart)
            (binding.maskView1.background as GradientDrawable).setColors(intArrayOf(gradientStart, gradientEnd))
        } catch (e: Exception) {
        }
    }

    private fun updatePrizeTitle() {
        // Nothing changes when no prize info is available.
        PaymentActivityHelper.getInstance().getPrizeInfo()?.let {
            binding.rechargeView.setTitleContentInPrize(it.receivePrize)
        }
    }

    private fun updateRechargeTitle() {
        binding.rechargeView.setRechargeTitle(cashierItemType)
    }

    private fun bindRechargeCallbacks() {
        // Payment starts only once an item has been selected.
        binding.rechargeView.payOnclick = payOnclick@{
            val itemType = cashierItemType ?: return@payOnclick
            feeHtmlHelper?.apply {
                // The !! only runs inside the non-null feeHtmlHelper block. Auto-order and the
                // helper's recharge state are saved before the selection helper records the item.
                AutoOrderManager.setAutoOrder(activityTxt.getBookIdValue(), activityTxt.getOrderHelper()!!.autoBuy)
                startRecharge(false, feeResultBean?.fee_info?.book_id)
                setGaldeLixState(this@FeeRechargeView.chapterId, null)
                filePath = feeResultBean?.couponKey ?: ""
            }
            activityTxt.getSelectionHelper()?.apply {
                isRechargeSuccess = false
                cashierItem = itemType
                rechargeWay = binding.rechargeView.getSelectRechargeWay()
                when (itemType) {
                    is ChargeBean -> {
                        feeHtmlHelper?.traceRechargeBlock(
                            readOrder,
                            itemType,
                            binding.rechargeView.getSelectRechargeWay(),
                            binding.rechargeView.isAutoBuyChecked(),
                            false
                        )
                        SensorDataHelper.setSourceToRecharge("orderPlugin")
                        SensorDataHelper.currentChannel = feeResultBean?.fee_info?.book_id.toString()
                        // The item's voucher is applied only when auto-buy is checked; otherwise
                        // voucher id 0 is sent.
                        val useVoucherId = if (binding.rechargeView.isAutoBuyChecked()) {
                            itemType.mUseVoucherId
                        } else {
                            0
                        }
                        // If account cancellation is pending, payment waits for the reopen
                        // dialog's onSuccess. Otherwise it starts at once, with the same arguments
                        // on both paths.
                        if (CancelAccountViewModel.isCancelPending()) {
                            CancelAccountViewModel.showReopenDialog(
                                activityTxt,
                                APP.getString(R.string.reopen_account),
                                APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                                APP.getString(R.string.recharge),
                                null,
                                object : CancelAccountViewModel.CancelAccountListener {
                                    override fun onSuccess() {
                                        startPay(
                                            useVoucherId,
                                            "orderPlugin",
                                            activityTxt.getBookIdValue().toString()
                                        )
                                    }
                                }
                            )
                        } else {
                            startPay(
                                useVoucherId,
                                "orderPlugin",
                                activityTxt.getBookIdValue().toString()
                            )
                        }
                    }

                    is VipProductCashier -> {
                        startVipPay(
                            "1",
                            "orderPlugin",
                            activityTxt.getBookIdValue().toString()
                        )
                        // After starting VIP pay, the selected product's id is reported to the
                        // helper.
                        feeHtmlHelper?.traceVipClick((this@FeeRechargeView.cashierItemType as VipProductCashier).productId)
                    }
                }
            }
        }
        binding.rechargeView.selectedRechargeItemCallback = {
            cashierItemType = it
        }
    }

    private fun fetchUserVoucher() {
        // Only a response with code 0 and a non-null body updates the view. Failures are ignored.
        UserRepository().fetchUserInfo().enqueue(object: Callback<Result<UserInfo>>{
            override fun onResponse(
                call: Call<Result<UserInfo>>,
                response: Response<Result<UserInfo>>
            ) {
                response.body()?.let { result ->
                    if (result.code == 0 && result.body != null) {
                        result.body!!.toPersionalBean().apply {
                            // The voucher amount is shown 300 ms later through the app handler,
                            // not right away.
                            APP.getCurrHandler().postDelayed({
                                binding.rechargeView.setVoucherView(vouncherAmount)
                            },300)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<Result<UserInfo>>,
                t: Throwable
            ) {
            }
        })
    }

    /**
     * Updates the prize title on the main thread when a task is completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        binding.rechargeView.setTitleContentInPrize(event.getReceivePrize())
    }

    /**
     * Resets the child view and the banner key, so the next banner show is reported again.
     */
    override fun clear() {
        ReportHelper.logEventIfLogged(this)
        binding.rechargeView.clear()
        lastTraceBannerInfo = ""
    }

    /**
     * On press-down, a press whose rawY is greater than the container's Y stops the parent from
     * intercepting and turns off the activity's key touch. For example, container Y 1200 and rawY
     * 1500 blocks it, while rawY 800 changes nothing. Up, cancel or outside restores both. The
     * event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (binding.rechargeView.getContainerViewY() < ev.rawY) {
                    requestDisallowIntercept(true)
                    activityTxt.setKeyTouchEnabled(false)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_OUTSIDE -> {
                requestDisallowIntercept(false)
                activityTxt.setKeyTouchEnabled(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Read from the activity on every access, so it can be null at any call.
     */
    val feeHtmlHelper: FeeReadController?
        get() = activityTxt.getOrderHelper()

    val feeResultBean: FeeResultBean?
        get() = readOrder?.feeResult

    fun getVipProductCashier(): VipProductCashier? = binding.rechargeView.getVipProductCashier()

    fun isPriceInfoShown(): Boolean = binding.rechargeView.hasRechargeData()

    /**
     * Reloads with isChapterChanged false, so a reward never starts the chapter download step.
     */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        if (event?.isReaded() == true) {
            val feeId = chapterId
            val currentChapterId = feeHtmlHelper?.chapterId
            if (feeId == currentChapterId || feeId == activityTxt.getChapterNumber()) {
                reloadFeeInfo()
            }
        }
    }

    @Subscribe
    fun onEventNeedFeeInfo(event: EventNeedRefreshFeeInfo?) {
        val extras = HashMap<String, String>()
        extras["from"] = event?.from.orEmpty()
        extras["c"] = chapterId.toString()
        extras["txtChapter"] = activityTxt.getChapterNumber().toString()
        // With no helper, the nullable toString() logs the text "null".
        extras["actionChapter"] = feeHtmlHelper?.chapterId.toString()
        EventLogger.logInfo("read", "refreshFeeInfo", extras)
        val feeId = chapterId
        val currentChapterId = feeHtmlHelper?.chapterId
        // Reloads with isChapterChanged true, which allows the chapter download when no recharge
        // is needed.
        if (feeId == currentChapterId || feeId == activityTxt.getChapterNumber()) {
            reloadFeeInfo(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        // Status 0 counts as success and status 1 clears the flag. Any other status is ignored.
        when (event.getStatus()) {
            0 -> {
                scheduleRetainPay()
                QuameVoManager.removeValidItem(16, 17)
                QuameVoManager.removeValidItem(16, 18)
                QuameVoManager.removeValidItem(16, 8)
                isRechargeSuccess = true
                val feeId = chapterId
                val currentId = feeHtmlHelper?.chapterId
                // After success, fee info is reloaded as a chapter change, so an unlocked chapter
                // can download.
                if (feeId == currentId || feeId == activityTxt.getChapterNumber()) {
                    reloadFeeInfo(true)
                }
            }

            1 -> {
                isRechargeSuccess = false
            }
        }
    }

    /**
     * Has an effect only when EventRetainPay supplied an id greater than 0.
     */
    private fun scheduleRetainPay() {
        if (mBuiltInVoucherInstanceID > 0) {
            updateRechargeTitle()
            // The refresh runs at 6100 ms and the prize title is read at 7000 ms, 900 ms after the
            // refresh is triggered.
            APP.postDelay({
                LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                PaymentActivityHelper.getInstance().refresh()
            }, 6100L)
            APP.postDelay({ updatePrizeTitle() }, 7000L)
            // The source is set to the current time in "yyyy-MM-dd HH:mm:ss" form, using the
            // default locale and time zone.
            val nowDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentDate = nowDate.format(Date())
            PaymentActivityHelper.getInstance().setSource(currentDate)
            LOG.E(
                "retain",
                "onEventRetainPayTest  save simpdata: $currentDate  userName: ${Account.getInstance().userName}"
            )
        }
    }

    @Subscribe
    fun onEventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay")
        mBuiltInVoucherInstanceID = event.getBuiltInVoucherInstanceID()
    }

    @Subscribe
    fun onEventShareResult(event: EventShareResult) {
        // Only status 0 tells the helper the share succeeded. The analytics event is sent for
        // every status.
        if (event.getStatus() == 0) {
            feeHtmlHelper?.onShareSuccess(chapterId)
        }
        BEvent.firebaseEvent(
            "share_click",
            "share_click",
            event.getStatus().toString(),
            event.getType()
        )
    }


    override fun getView(): View = this

    // 该收费视图的类型标识
    override fun getViewType(): Int = 4

    /**
     * The chapterId and pageIndex arguments are not used. The child's selection is refreshed and
     * its show traces fire again.
     */
    override fun onChapterChanged(chapterId: Int, pageIndex: Int) {
        binding.rechargeView.refreshAdapterSelection()
        binding.rechargeView.traceShowPayment()
        binding.rechargeView.traceShowInviteBanner(binding.rechargeView.mActivityBannersHelper?.getPopupData())
    }

    override fun refresh() {
        // Colours are applied first, then the price info. A null bookId is passed on as "0".
        updateColors()
        updatePriceInfo(feeResultBean, chapterId, bookId ?: "0")
    }

    private fun requestDisallowIntercept(disallow: Boolean = false) {
        // Safe call: nothing happens while the view has no parent.
        parent?.requestDisallowInterceptTouchEvent(disallow)
    }

    private fun showInviteBanner(entry: InvitationEntry?) {
        // Reports only when a helper exists, this chapter is current, and the entry is not null.
        val helper = feeHtmlHelper ?: return
        if (!helper.isCurrentChapter(chapterId)) return
        LOG.error("traceShowInviteBanner-------->")
        entry?.let { EventTracker.trackEvent(ShowReadInviteBannerEventModel(activityTxt.getBookIdValue().toString(),it.isCashType())) }
    }

    private fun showOrderBanner(bean: FeeResultBean?, imgContent: String?, description: String) {
        // A banner whose image, description and chapter match the last report is skipped.
        if (isBannerShown(chapterId.toString(), imgContent, description)) return
        var bookId = 0
        bean?.fee_info?.let {
            // book_id is converted with toInt(), which throws on non-numeric text. bookId stays 0
            // when it is missing.
            it.book_id?.let { idStr ->
                bookId = idStr.toInt()
            }
        }
        EventTracker.trackEvent(ShowOrderBannerEventModel(bookId,imgContent ?: "", description))
        lastTraceBannerInfo = "$imgContent#$description#$chapterId"
    }

    private fun isBannerShown(chapterId: String, imgContent: String?, description: String): Boolean {
        val banner = lastTraceBannerInfo ?: return false
        // For example, image "a.png", description "x" and chapter 12 give "a.png#x#12". A null
        // image becomes "null".
        val bannerInfo = "$imgContent#$description#$chapterId"
        return banner == bannerInfo
    }


    private fun updatePriceInfo(bean: FeeResultBean?, c: Int, bookIdValue: String) {
        val rechargeView = binding.rechargeView
        rechargeView.apply {
            activityBase = activityTxt
            chapterId = c
            // feeInfo is taken from feeResultBean. The bean parameter is only used by the
            // order-banner callback.
            feeInfo = feeResultBean
            feeInfo?.apply {
                onFeeInfoUpdate(this)
                setPriceInfoView(this)
            }
            // 自动购买
            setAutoBuy(
                feeHtmlHelper?.autoBuy ?: true
            ) { isBuy ->
                feeHtmlHelper?.autoBuy = isBuy
            }
            bookId = bookIdValue
            fileName = activityTxt.getBookItem()?.mFile ?: "0"
            traceShowPaymentCallBack = { viewModel ->
                trackShowPayEvent(viewModel)
            }
            traceShowOrderBannerEventModel = { imgContent, description ->
                bean?.apply {
                    showOrderBanner(
                        bean,
                        imgContent,
                        description
                    )
                }
            }
            traceClickOrderBannerEventModel = { imgContent, description ->
                EventTracker.trackEvent(
                    ClickOrderBannerEventModel(
                        bookIdValue,
                        imgContent,
                        description
                    )
                )
            }
            traceShowLimitEventModel = { viewModel ->
                showGearLimitEvents(viewModel)
            }
        }
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        // The night mask follows the global night setting on every update.
        binding.maskNightView.visibility =
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) View.VISIBLE else View.GONE
        updatePrizeTitle()
    }

    private fun trackShowPayEvent(viewModel: FeeViewModel<RechargeListBean>) {
        // Only reports for the current chapter, and only when the payment way is the default one.
        if (feeHtmlHelper?.isCurrentChapter(chapterId) != true) return
        // 取不到已选支付方式时按 36 判断
        val payWayId = viewModel.selectedWayLiveData.value?.way?.id ?: 36
        val wayList = viewModel.wayListLiveData.value
        if (ShowPayEvent.isDefaultPayWay(payWayId, wayList?.recharge_list)) {
            if (viewModel.isVipSelected()) {
                EventTracker.trackEvent(ShowPayEvent.getShowPayEvent("none", "vip", "orderPlugin"))
            } else {
                // Reports the default item's price and fee id. For example, 3 items with
                // defaultIndex 3, or a negative index, report "none"/"none".
                viewModel.item.value?.let { rechargeList ->
                    if (rechargeList.items.size > rechargeList.defaultIndex && rechargeList.defaultIndex >= 0) {
                        rechargeList.items[rechargeList.defaultIndex].apply {
                            EventTracker.trackEvent(
                                ShowPayEvent.getShowPayEvent(mDoloar.toString(), mFeeID, "orderPlugin")
                            )
                        }
                    } else {
                        EventTracker.trackEvent(ShowPayEvent.getShowPayEvent("none", "none", "orderPlugin"))
                    }
                } ?: runCatching {
                    EventTracker.trackEvent(ShowPayEvent.getShowPayEvent("none", "none", "orderPlugin"))
                }
            }
        }
    }

    private fun showGearLimitEvents(viewModel: FeeViewModel<RechargeListBean>) {
        // Only reports for the current chapter. The !! below throws if the list has not loaded.
        if (feeHtmlHelper?.isCurrentChapter(chapterId) != true) return
        LOG.E("traceShowGearLimit", "traceShowGearLimit")
        val chargeList = viewModel.item.value?.items
        chargeList!!.forEachIndexed { index, charge ->
            var totalValue = charge.mCoin
            if (charge.mGifts?.isNotEmpty() == true) {
                totalValue += charge.mGifts[0].mCoin
            }
            val giftInfo = charge.mAmount.toString() + "_" +
                    totalValue + APP.getString(R.string.icoins) + "_" +
                    charge.mDisplayVoucher.toInt() + APP.getString(R.string.fee_vouchers) + ""
            charge.apply {
                // A positive countdown marks the gear as "time_limit"; otherwise it is reported as
                // "normal".
                if (mCountDown > 0) {
                    EventTracker.trackEvent(
                        ShowBookBrowserRechargeGearLimitEventModel(
                            giftInfo, index, mID, "time_limit"
                        )
                    )
                } else {
                    EventTracker.trackEvent(
                        ShowBookBrowserRechargeGearLimitEventModel(
                            giftInfo, index, mID, "normal"
                        )
                    )
                }
            }
        }
    }
}
