/*
 * Shows a paid chapter's recharge panel: balance and price, a horizontal list of coin packages, a
 * VIP product card, payment way tabs, promotion banners and a pay button. The host sets
 * activityBase and calls observeData. From then on, the item, wayListLiveData and
 * selectedWayLiveData of FeeViewModel drive the panel: picking a way disables the buttons and
 * reloads packages, and the loaded list is bound through bindRechargeList and bindVipProductList.
 * Every selection, whether clicked or chosen by default, goes through selectCashierItem, which
 * refreshes the price text, button, title and top-up card box. A prize request and
 * PrizeCountDownTimer share prizeTitle and prizeCountdownText to decorate the title, and clear
 * stops the timer and detaches observers.
 */
package com.torbedor.read.kt.topup.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import app.bus.ReportHelper
import app.datastore.NativeRouter
import app.dialog3.InvitationPopup
import app.invite.banner.Banner
import app.text.fromHtml
import api.ActivityRepository
import api.RetainRepository
import quamevo.QuameVoManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoViewBinding
import com.torbedor.read.kt.galdeLixView.GaldeLixDialog
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner
import com.torbedor.read.kt.model.EventRechargeStop
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.read.order.view.FeeRechargeListAdapter
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargePriceInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    /**
     * Holds the running PrizeCountDownTimer. startCountDown cancels any previous one first, so at
     * most one is kept here, and cancelCountDown or clear drops it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in initView during construction, so it is ready before any public method can be
     * called.
     */
    lateinit var binding: RechargePriceInfoViewBinding
    /**
     * Must be assigned by the host before observeData, clear or a discount banner click, since it
     * serves as the LiveData lifecycle owner and dialog host. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityBase: FragmentActivity
    /**
     * The discount banner reads book_name and book_id from here, and calcDefaultIndex uses its
     * lessBalance to choose the default package.
     */
    var feeInfo: FeeResultBean? = null
    private var chargesAdapter: FeeRechargeListAdapter? = null
    /**
     * The current package or VIP product. Only selectCashierItem assigns it, and the pay click
     * tracking, the title and the prize timer read it.
     */
    private var cashierItem: CashierItemType? = null
    /**
     * The view of the current selection. Its isSelected flag is cleared when a different view is
     * selected.
     */
    private var selectView: View? = null
    /**
     * When true, no banners or invite popup are shown, and loading goes through loadRechargeList
     * instead of loadWayList.
     */
    var isInDialogMode: Boolean = false
    /**
     * Called after both pay click events are traced. The view itself starts no payment.
     */
    var payOnclick: (() -> Unit)? = null
    var selectedRechargeItemCallback: ((CashierItemType) -> Unit)? = null
    var traceShowPaymentCallBack: ((FeeViewModel<RechargeListBean>) -> Unit)? = null
    var traceShowOrderBannerEventModel: ((String,String) -> Unit)? = null
    var traceClickOrderBannerEventModel: ((String,String) -> Unit)? = null
    var traceShowLimitEventModel: ((FeeViewModel<RechargeListBean>) -> Unit)? = null
    var traceShowInviteBannerEventModel: ((InvitationEntry?) -> Unit)? = null
    var mActivityBannersHelper: InvitationPopup? = null
    /**
     * Written by checkHasLimitCountDown. While true, getTitleContentInPrize leaves the countdown
     * text out of the title.
     */
    var isLimitCounddown = false
    /**
     * setTitleContentInPrize fills both fields, each timer tick rewrites the countdown, and
     * resetPrizeState sets both to empty strings, which getTitleContentInPrize treats like null.
     */
    private var prizeTitle: CharSequence? = null//中奖了的 title
    private var prizeCountdownText: String? = null//中奖了的 倒计时

    /**
     * Each view owns its own FeeViewModel. Its LiveData only reach the UI once observeData has
     * run.
     */
    val viewModel: FeeViewModel<RechargeListBean> = FeeViewModel()
    /**
     * reloadRechargeWays parses this with toInt, so it must hold digits, or a
     * NumberFormatException is thrown. It is also passed as skuId.
     */
    var bookId: String = "0"
    var fileName: String = ""
    /**
     * Used in tracking, and the discount banner passes both chapterId and chapterId - 1 to
     * GaldeLixDialog.
     */
    var chapterId: Int = 1

    // 记录最后一次点击的项目索引，-1表示没有手动点击
    var lastClickedItemIndex: Int = -1
    /**
     * Replaced on every updateCountdownArray call. Its JSON text is the body sent to
     * fetchCountDown.
     */
    var countdownArray: JSONArray = JSONArray()

    init {
        // Running initView here ensures binding exists before the host calls any setter.
        initView()
    }

    fun initView() {
        ReportHelper.logEventIfNew(this)
        // Passing this as parent places the inflated layout directly inside this ConstraintLayout.
        binding = RechargePriceInfoViewBinding.inflate(LayoutInflater.from(context), this)
        // 列表区域最高为屏幕高度的 3/4 减去 140dp
        binding.scrollContainer.maxHeight = DeviceInfor.DisplayHeight() * 3 / 4 - dpToPx(140)
        // Stays hidden until setRechargeLoadError or setLoadingState decides, based on loaded
        // data.
        binding.chargeLoadingText.visibility = GONE
        initButtons()
    }

    /**
     * Null until a recharge list has been delivered to viewModel.item.
     */
    private val maxDiscount: MaxDiscountBanner?
        get() = viewModel.item.value?.maxDiscountBanner

    private fun hasDiscountBanner(): Boolean {
        // Comparing with true makes a missing banner count as no banner.
        return maxDiscount?.showBanner == true
    }

    private fun initButtons() {
        // activityView and actionButton share the same click flow. setButtonText and
        // showPrizeLayout show one of them and hide the other.
        binding.activityView.setOnClickListener {
            val map = HashMap<String, String>()
            map["b"] = bookId
            map["c"] = chapterId.toString()
            cashierItem?.let {
                map["i"] = if (it is VipProductCashier) it.productId else if (it is ChargeBean) it.mID else ""
                // When no payment way is selected, the nullable id's toString yields the text
                // "null".
                map["r"] = if (it is VipProductCashier) "36" else viewModel.selectedWayLiveData.value?.way?.id.toString()
            } ?: map.put("i", "")
            traceReadEvent("read_recharge_click", map)
            val payMap = HashMap<String, String>()
            // An item of any other type adds no ids here, so only "from" is sent.
            cashierItem?.let {
                when (it) {
                    is ChargeBean -> {
                        payMap["inner_item_id"] = it.mID
                        payMap["outer_item_id"] = it.mFeeID
                        payMap["recharge_type"] = viewModel.selectedWayLiveData.value?.way?.id.toString()
                    }
                    is VipProductCashier -> {
                        payMap["inner_item_id"] = it.productId
                        payMap["outer_item_id"] = it.externalProductId
                        payMap["recharge_type"] = "36"
                    }
                }
            }
            payMap["from"] = "reading"
            tracePayEvent("pay_click", payMap)
            // The host callback runs after both events are recorded.
            payOnclick?.invoke()
        }
        binding.actionButton.setOnClickListener {
            val map = HashMap<String, String>()
            map["b"] = bookId
            map["c"] = chapterId.toString()
            cashierItem?.let {
                map["i"] = if (it is VipProductCashier) it.productId else if (it is ChargeBean) it.mID else ""
                map["r"] = if (it is VipProductCashier) "36" else viewModel.selectedWayLiveData.value?.way?.id.toString()
            } ?: map.put("i", "")
            traceReadEvent("read_recharge_click", map)
            val payMap = HashMap<String, String>()
            cashierItem?.let {
                when (it) {
                    is ChargeBean -> {
                        payMap["inner_item_id"] = it.mID
                        payMap["outer_item_id"] = it.mFeeID
                        payMap["recharge_type"] = viewModel.selectedWayLiveData.value?.way?.id.toString()
                    }
                    is VipProductCashier -> {
                        payMap["inner_item_id"] = it.productId
                        payMap["outer_item_id"] = it.externalProductId
                        payMap["recharge_type"] = "36"
                    }
                }
            }
            payMap["from"] = "reading"
            tracePayEvent("pay_click", payMap)
            payOnclick?.invoke()
        }
        // Buttons stay disabled until a way is selected. The item observer in observeData enables
        // them again.
        if (viewModel.selectedWayLiveData.value == null) {
            binding.actionButton.isEnabled = false
            binding.activityView.isEnabled = false
        }
        // The theme tint is applied only in day mode, so night mode keeps the tint from the
        // layout.
        if (!APP.isNightMode()) {
            binding.actionButton.backgroundTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
            binding.activityView.backgroundTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventRechargeStop(event: EventRechargeStop) {
        if (chargesAdapter != null) {
            chargesAdapter!!.releaseTimers()
        }
    }

    fun clear() {
        // The timer is cancelled at once. Observer removal is posted to the view's queue and runs
        // after the current work. removeObservers(activityBase) detaches every observer tied to
        // that owner on these three LiveData.
        cancelCountDown()
        post {
            viewModel.item.removeObservers(activityBase)
            viewModel.wayListLiveData.removeObservers(activityBase)
            viewModel.selectedWayLiveData.removeObservers(activityBase)
        }
    }

    fun traceShowPayment() {
        // Reports the current view model state to the host's tracking callback, if one is set.
        traceShowPaymentCallBack?.invoke(viewModel)
    }

    fun hideAutoBuy() {
        // INVISIBLE keeps the checkbox's space in the layout.
        binding.autoBuyCheckBox.visibility = INVISIBLE
    }

    fun setAutoBuy(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) {
        // The checked state is set before the new listener is attached, so this call's callback
        // does not receive the initial value. A listener from an earlier call is still attached at
        // that moment.
        binding.autoBuyCheckBox.isChecked = checked
        binding.autoBuyCheckBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            onCheckedChange?.invoke(isChecked)
        }
    }

    /**
     * Call once, after activityBase is set. A second call adds duplicate observers.
     */
    fun observeData() {
        viewModel.item.observe(activityBase) { bean ->
            bean?.let {
                bindRechargeListFromViewModel(viewModel)
                if (!isInDialogMode) {
                    refreshBanners()
                }
                // Null when the list has no items; bindVipProductList only treats true as a limit
                // countdown.
                val hasLimitCountDown = viewModel.item.value?.items?.let { items -> checkHasLimitCountDown(items) }
                bindVipProductList(viewModel.item.value?.vip_product_cashier_list, hasLimitCountDown)
                setRechargeLoadError(false)
                traceShowPaymentCallBack?.invoke(viewModel)
                traceShowLimitEventModel?.invoke(viewModel)
                // The trailing Unit keeps the let result non-null even when the callback is
                // absent, so runCatching runs only for a null bean.
                Unit
            } ?: runCatching {
                setRechargeLoadError(true)
                traceShowPaymentCallBack?.invoke(viewModel)
                traceShowLimitEventModel?.invoke(viewModel)
            }
            // Enabled in both branches, undoing the disable done by the selected way observer.
            binding.paymentTabView.isEnabled = true
            binding.actionButton.isEnabled = true
            binding.activityView.isEnabled = true
        }
        viewModel.wayListLiveData.observe(activityBase) { wrap ->
            wrap?.let {
                // Recent ways are refreshed before the tabs are rebuilt, so the tabs see the
                // updated order.
                viewModel.refreshRecentWays()
                setRechargeWayList(viewModel)
                // Publishes the way list on ShowPayEvent's shared field for payment tracking.
                ShowPayEvent.rechargeList = it.recharge_list
                setRechargeLoadError(false)
            } ?: runCatching {
                setRechargeLoadError(true)
            }
        }
        viewModel.selectedWayLiveData.observe(activityBase) { selectedWay ->
            selectedWay?.let {
                binding.paymentTabView.isEnabled = false
                binding.actionButton.isEnabled = false
                binding.activityView.isEnabled = false
                setRechargeWayList(viewModel)
                updateRechargeSelection(it.way.id)
            }
        }
    }

    fun isAutoBuyChecked(): Boolean {
        return binding.autoBuyCheckBox.isChecked
    }

    fun isTopUpCardChecked(): Boolean {
        return binding.topUpCardCheckBox.isChecked
    }

    fun hasRechargeData(): Boolean {
        // True once any list has been delivered, even one with no items.
        return viewModel.item.value != null
    }

    fun reloadRechargeWays() {
        // chargeSource is set before loading, so the request carries the current book.
        viewModel.chargeSource = bookId.toInt()
        viewModel.loadRechargeWayList(!isInDialogMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInviteCloseRechargeBanner(event: EventInviteCloseRechargeBanner?) {
        // Closes the invite popup 3000 ms later. The helper is read when the delay ends, so a null
        // helper then does nothing.
        if (!APP.inviteBannerClosed && !isInDialogMode) {
            APP.getCurrHandler().postDelayed({ mActivityBannersHelper?.closePopup() }, 3000L)
        }
    }

    fun initActivityBanners() {
        // A popup is created only while the global inviteBannerClosed flag is false and the view
        // is not in dialog mode.
        if (!APP.inviteBannerClosed && !isInDialogMode) {
            mActivityBannersHelper = InvitationPopup(binding.root.context, binding.bannerContainer, 2)
            mActivityBannersHelper!!.setPopupListener(object : Banner.BannerListener {
                override fun onShow() {
                    // While the popup shows, both in-panel banners are hidden, so only one banner
                    // is visible.
                    binding.rechargeBanner.visibility = View.GONE
                    binding.discountBanner.visibility = View.GONE
                    traceShowInviteBannerEventModel?.invoke(mActivityBannersHelper?.getPopupData())
                }

                override fun onClose() {
                    // Setting the app-wide flag stops later panels from creating the popup.
                    // refreshBanners then brings back a discount or recharge banner.
                    APP.inviteBannerClosed = true
                    if (!isInDialogMode) {
                        refreshBanners()
                    }
                }

                override fun onHide() {}
            })
        }
    }

    fun traceShowInviteBanner(entry: InvitationEntry?) {
        // Traces only while the popup is actually showing.
        if (mActivityBannersHelper?.isPopupShowing() == true) {
            traceShowInviteBannerEventModel?.invoke(entry)
        }
    }

    private fun refreshBanners() {
        // An open invite popup takes priority, and the discount banner comes before the recharge
        // banner.
        if (mActivityBannersHelper?.isPopupShowing() == true) {
            return
        }
        if (hasDiscountBanner()) {
            showDiscountBanner()
        } else {
            showRechargeBanner()
        }
    }

    private fun showDiscountBanner() {
        // apply returns its receiver, so showRechargeBanner runs only when no MaxDiscountBanner
        // exists. Inside, maxDiscount is the banner's own field. For example, 0.8 shows the
        // banner, while 1.0 or -0.1 hides it. A null feeInfo or fee_info leaves both banners
        // unchanged.
        maxDiscount?.apply {
            if (showBanner) {
                feeInfo?.fee_info?.let {
                    if (it.book_name.isNullOrBlank() || maxDiscount >= 1.0f || maxDiscount < 0.0f) {
                        binding.discountBanner.visibility = GONE
                        return
                    }
                    // INVISIBLE keeps the recharge banner's space while the discount banner covers
                    // it.
                    binding.rechargeBanner.visibility = INVISIBLE
                    binding.discountBanner.bindDiscount(it.book_name, maxDiscountStr)
                    binding.discountBanner.visibility = VISIBLE
                    binding.discountBanner.setOnClickListener { _ ->
                        traceClickOrderBannerEventModel?.invoke(maxDiscountStr, "bulk_charge")
                        GaldeLixDialog.show(activityBase, it.book_id, chapterId, chapterId - 1, fileName)
                    }
                    traceShowOrderBannerEventModel?.invoke(maxDiscountStr, "bulk_charge")
                }
            }
        } ?: showRechargeBanner()
    }

    fun showRechargeBanner() {
        // Hidden when there are no items. Otherwise, only the first item is shown, and the
        // discount banner is hidden.
        val list = QuameVoManager.getBannerItems(16)
        if (list.isNullOrEmpty()) {
            binding.rechargeBanner.visibility = GONE
            return
        }
        val showList = list.subList(0, 1)
        binding.rechargeBanner.visibility = VISIBLE
        binding.discountBanner.visibility = GONE
        binding.rechargeBanner.setDatas(showList)
        // position indexes into the full list, whose first entry is the only one displayed.
        binding.rechargeBanner.setOnBannerItemClickListener { position ->
            if (position >= 0 || list.size > position) {
                val item = list[position]
                traceClickOrderBannerEventModel?.invoke(item.img_url, item.id.toString())
                NativeRouter.open(item.native_url, "banner")
            }
        }
        traceShowOrderBannerEventModel?.invoke(showList[0].img_url, showList[0].id.toString())
    }

    private fun getFirstTextRechargeTitle(): CharSequence {
        // Combines the first available item's title and subtitle in two colors. If there is none,
        // the empty result is blank, so resolveRechargeTitle falls back.
        QuameVoManager.getAvailableItems(16)?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            return Html.fromHtml("<font color='#372D2C'>${it.title}</font> <font color='#FF7373'> ${it.sub_title}</font>")
        }
        return ""
    }

    private fun setBtnActionText(cashierItem: CashierItemType?) {
        // A ChargeBean triggers the prize request, whose callback chooses between the prize layout
        // and plain text. A VIP product shows its priceShow, or the default label when that is
        // null or blank.
        cashierItem?.let {
            when (cashierItem) {
                //赠币活动
                is ChargeBean -> {
                    getRetainReceivePrize()//中奖
                }
                is VipProductCashier -> {
                    if (cashierItem.priceShow == null || cashierItem.priceShow.isNullOrBlank()) {
                        setButtonText(APP.getString(R.string.btn_fee_buy_coins))
                    } else
                        setButtonText(cashierItem.priceShow)
                }
            }
        }
    }

    private fun setButtonText(text: String?) {
        val binding = this.binding
        // Shows actionButton and hides activityView. showPrizeLayout does the opposite.
        binding.actionButton.apply { visibility = View.VISIBLE;setText(text) }
        binding.activityView.visibility = View.GONE
    }

    //设置付费
    private fun setCanGetInfo(item: CashierItemType?) {
        // Only a ChargeBean gets text, which viewModel builds using the current top-up card
        // checkbox state.
        binding.canGetText.text = when (item) {
            is ChargeBean -> viewModel.buildPriceText(item, binding.topUpCardCheckBox.isChecked)
            is VipProductCashier -> ""
            else -> ""
        }
    }

    //加载中
    private fun setRechargeLoadError(error: Boolean) {
        // The loading text is visible only when neither packages nor VIP products exist. For
        // example, empty items with a null VIP list shows it. The error flag then chooses the
        // text. The retry listener is attached only on error and is not removed by later calls.
        val haschargeItems =  viewModel.item.value?.items?.isNotEmpty() ?: false
        val hasVipproduct =  viewModel.item.value?.vip_product_cashier_list?.list?.isNotEmpty() ?: false

        binding.chargeLoadingText.visibility = if (haschargeItems || hasVipproduct) GONE else VISIBLE

        if (binding.chargeLoadingText.visibility == VISIBLE) {
            binding.chargeLoadingText.text = APP.getString(
                if (error) R.string.subscription_redeem_error_tips else R.string.tip_loading
            )
            if (error) binding.chargeLoadingText.setOnClickListener {
                binding.chargeLoadingText.text = APP.getString(R.string.tip_loading)
                reloadRechargeWays()
            }
        }
    }

    fun setLoadingState(show: Boolean, error: Boolean, onRetry: (() -> Unit)?) {
        // Lets the host drive the same loading text with its own retry action instead of
        // reloadRechargeWays.
        binding.chargeLoadingText.run {
            visibility = if (show) VISIBLE else GONE
            if (show) {
                text = APP.getString(
                    if (error) R.string.subscription_redeem_error_tips else R.string.tip_loading
                )
                if (error) setOnClickListener {
                    text = APP.getString(R.string.tip_loading)
                    onRetry?.invoke()
                }
            }
        }
    }

    //到账
    private fun setTopUpCard(cashierItem: CashierItemType) {
        // Rebuilds canGetText whenever the top-up card checkbox is toggled.
        val callback = { setCanGetInfo(cashierItem) }
        when (cashierItem) {
            is ChargeBean -> {
                if (cashierItem.canUserTopUpCard()) {
                    // The voucher price is moved two decimal places right and truncated. For
                    // example, 0.15 becomes 15 and 0.157 also becomes 15.
                    val tipHtml = String.format(
                        resources.getString(R.string.use_top_up_card_tip_in_read),
                        cashierItem.mUseVoucherPrice.toBigDecimal().movePointRight(2).toInt(),
                        cashierItem.topupCardIVouchers
                    )
                    setTopUpCardCheckBox(true, tipHtml.fromHtml(), callback)
                } else {
                    setTopUpCardCheckBox(false, null, callback)
                }
            }
            is VipProductCashier -> {
                // VIP products never offer the top-up card, so the checkbox is hidden.
                setTopUpCardCheckBox(false, null, callback)
            }
        }
    }

    //赠币活动中奖的倒计时
    class PrizeCountDownTimer(private val millisInFuture: Long, private val view: RechargePriceInfoView) : CountDownTimer(millisInFuture, 1000L) {
        /**
         * Ticks every 1000 ms. This nested class can read the outer view's private prize fields,
         * and each tick recomputes the title from them.
         */
        override fun onTick(millisUntilFinished: Long) {
            view.prizeCountdownText =
            "(" + Util.getCountdownTimeText(millisUntilFinished) + ")"
            view.setRechargeTitle(view.cashierItem)
        }

        /**
         * The timer reference is cleared and the prize strings are emptied, so the title falls
         * back to the configured or default text.
         */
        override fun onFinish() {
            view.cancelCountDown()
            view.resetPrizeState()
            view.setRechargeTitle(view.cashierItem)
        }
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    //支付方式
    fun setRechargeWayList(viewModel: FeeViewModel<RechargeListBean>) {
        // Hides the way group when viewModel says no ways should be shown. The tabs are rebuilt
        // only when the group is visible.
        val showWays = viewModel.shouldShowWays()
        binding.paymentWayGroup.visibility = if (showWays) VISIBLE else GONE
        if (!showWays) return
        binding.paymentTabView.initRechargeWay(activityBase, viewModel)
    }

    //title
    fun setRechargeTitle(cashierItem: CashierItemType?) {
        setRechargeTitle(resolveRechargeTitle(cashierItem))
    }

    fun setRechargeTitle(text: CharSequence) {
        binding.chargeTitleText.text = text
    }

    /**
     * For a VIP product, this returns titleShow or the default label. For any other item, it
     * returns the prize title, then the first configured HTML title, then the default. A null item
     * also gets the default.
     */
    private fun resolveRechargeTitle(cashierItem: CashierItemType?): CharSequence {
        val titleText: CharSequence = APP.getString(R.string.label_recharge_amount)

        return cashierItem?.let { item ->
            when (item) {
                is VipProductCashier -> {
                    if (item.titleShow == null || item.titleShow.isNullOrBlank()) {
                        titleText
                    } else {
                        item.titleShow
                    }
                }
                else -> {
                    val activityTitle = getTitleContentInPrize()
                    if (activityTitle.isNullOrBlank()) {
                        //无奖励时用配置的文案
                        getFirstTextRechargeTitle().takeIf { !it.isBlank() } ?: titleText
                    } else {
                        activityTitle
                    }
                }
            }
        } ?: titleText
    }

    private fun getTitleContentInPrize(): CharSequence? {
        // Returns null unless both prize strings are non-blank, which covers the time before any
        // prize and after resetPrizeState.
        if (!this@RechargePriceInfoView.prizeTitle.isNullOrBlank()
            && !this@RechargePriceInfoView.prizeCountdownText.isNullOrBlank()
        ) {
            val pleass = StringBuilder(APP.getString(R.string.retain_person_text))
            pleass.append(this@RechargePriceInfoView.prizeTitle)
            // Builds the fixed prefix, then the prize title, then the countdown unless a limit
            // countdown is active, then a trailing space.
            if (!isLimitCounddown)//判断 是否有倒计时
                pleass.append(this@RechargePriceInfoView.prizeCountdownText)
            pleass.append(" ")

            // The first span colors the prefix. The second colors everything from the prefix end
            // onward.
            val splitIndex =
                APP.getString(R.string.retain_person_text).length//截取的长度
            val info = SpannableStringBuilder(pleass)
            info.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                splitIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            info.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5050")),
                splitIndex,
                pleass.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return info
        }
        return null
    }

    //到账奖励
    fun setTitleContentInPrize(prize: ReceivePrize?) {
        // countDownNum is in seconds; for example, 90 starts a 90000 ms timer. Zero or less clears
        // the prize state, and a null prize leaves it as it is. In every case, the title is then
        // recomputed.
        prize?.let {
            if (it.countDownNum > 0) {
                prizeTitle = if (!it.personRechargeText.isNullOrBlank())
                    " " + it.personRechargeText.trim() + " " else " "
                prizeCountdownText = "(" + Util.getCountdownTimeText(it.countDownNum * 1000L) + ")"

                startCountDown(it.countDownNum * 1000L)
            } else {
                resetPrizeState()
            }
        }
        setRechargeTitle(cashierItem)
    }

    private fun startCountDown(millisInFuture: Long) {
        // After cancelCountDown the reference is null, so a fresh timer is created for this
        // duration.
        cancelCountDown()
        if (countDownTimer == null) {
            countDownTimer = PrizeCountDownTimer(millisInFuture, this@RechargePriceInfoView)
        }
        countDownTimer?.start()
    }

    private fun resetPrizeState() {
        // Empty rather than null; both count as blank for the title check.
        this.prizeTitle = ""
        this.prizeCountdownText = ""
    }

    fun setPriceInfoBack(isInRead: Boolean) {
        // The reading page gets a shape drawable with rounded top corners; elsewhere a flat color
        // is used.
        if (isInRead) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    fun setPriceInfoView(feeInfo: FeeResultBean?) {
        // Without fee_info, only the coupon line is updated.
        feeInfo?.let {
            it.fee_info?.let { info ->
                binding.balanceCoinsText.text = "${info.coin_balance} ${APP.getString(R.string.icoins)}"
                binding.balanceIvouchersText.text = "${info.vouchers_balance} ${APP.getString(R.string.fee_vouchers)}"
                // A price of zero or less shows the free label instead of a coin amount.
                binding.priceText.text = if (info.price > 0)
                    "${it.realPrice} ${APP.getString(R.string.icoins)}"
                else
                    APP.getString(R.string.free)
                // For example, a realPrice of 80 against an original_price of 100 shows 100 struck
                // through beside the price.
                if (it.realPrice < info.original_price) {
                    binding.deletePriceText.visibility = VISIBLE
                    binding.deletePriceText.text = "${info.original_price}${APP.getString(R.string.icoins)}"
                    binding.deletePriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.deletePriceText.visibility = GONE
                }
            }
            // The coupon line is hidden when the coupon text is null or blank.
            if (it.couponText.isNullOrBlank()) {
                binding.couponText.visibility = GONE
            } else {
                binding.couponText.visibility = VISIBLE
                binding.couponText.text = APP.getString(R.string.label_coupons) + it.couponText
            }
        }
    }

    //余额
    fun setVoucherView(feeIvouchers: Int) {
        // Updates only the voucher balance; the coin balance and price are untouched.
        binding.balanceIvouchersText.text =  "$feeIvouchers ${APP.getString(R.string.fee_vouchers)}"
    }

    //商品列表
    private fun bindRechargeList(rechargeListBean: RechargeListBean) {
        // Countdown items are reported before the list is drawn. Uses the currently selected way
        // for rechargeType.
        updateCountdownArray(rechargeListBean.items)
        binding.chargeList.let { c: RecyclerView ->
            c.setHasFixedSize(true)
            // The layout manager and adapter are created once and reused on later binds.
            if (c.layoutManager == null) {
                c.layoutManager =
                    LinearLayoutManager(
                        c.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            }
            if (chargesAdapter == null) {
                val adp = FeeRechargeListAdapter(c.context, true, c)
                chargesAdapter = adp
                c.adapter = adp
            }
        }
        chargesAdapter?.let { adapter ->
            adapter.setData(rechargeListBean.items, resolveSelectedIndex(feeInfo, rechargeListBean))
            adapter.itemClickCallback = { item, view ->
                val map = hashMapOf(
                    "b" to bookId,
                    "c" to chapterId.toString(),
                    "r" to viewModel.selectedWayLiveData.value?.way?.id.toString(),
                    "i" to if (item is VipProductCashier) item.productId else if (item is ChargeBean) item.mID else ""
                )
                traceReadEvent("read_choose_recharge_item", map)
                selectedRechargeItemCallback?.invoke(item)
                lastClickedItemIndex = rechargeListBean.items.indexOf(item)
                selectCashierItem(item, view)
            }
            // When an item's countdown ends, the list is reloaded for the selected way.
            adapter.onCountdownFinish = {
                val selectedWay = viewModel.selectedWayLiveData.value
                selectedWay?.way?.id?.let { wayId ->
                    updateRechargeSelection(wayId)
                }
            }
        }
        // Cleared until a selection fills it again through setCanGetInfo.
        binding.canGetText.text = ""
    }

    fun bindRechargeListFromViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        viewModel.item.value?.let { bindRechargeList(it) }
    }

    private fun bindVipProductList(vipProductList: VipProductCashierList?, checkHasOneitemLimitCountDown: Boolean?) {
        // Only the first VIP product is shown. When any package has a limit countdown, the card
        // switches to the limit price style and its other background.
        vipProductList?.let { cashierList ->
            cashierList.list?.let { vipProducts ->
                if (vipProducts.isNotEmpty()) {
                    if (checkHasOneitemLimitCountDown == true) {
                        binding.vipItemView.setLimitPrice(true)
                        binding.vipItemView.setBackgroundResource(R.drawable.bg_vip_unselect_recharge_item_in_read_gradient)
                    } else {
                        binding.vipItemView.setLimitPrice(false)
                        binding.vipItemView.setBackgroundResource(R.drawable.bg_recharge_item_in_read_gradient)
                    }
                    binding.vipItemView.bindData(vipProducts[0] as VipProductCashier,checkHasOneitemLimitCountDown) { cashierItem, v ->
                        selectedRechargeItemCallback?.invoke(cashierItem)
                        // Resetting to -1 lets the next package bind use the default index instead
                        // of an old click.
                        lastClickedItemIndex = -1
                        val map = hashMapOf(
                            "b" to bookId,
                            "c" to chapterId.toString(),
                            "r" to if (cashierItem is VipProductCashier) "36" else viewModel.selectedWayLiveData.value?.way?.id.toString(),
                            "i" to if (cashierItem is VipProductCashier) cashierItem.productId else if (cashierItem is ChargeBean) cashierItem.mID else ""
                        )
                        traceReadEvent("read_choose_recharge_item", map)
                        selectCashierItem(cashierItem, v)
                    }
                    //没有充值档位时默认选中会员商品
                    if (viewModel.item.value?.items?.isEmpty() == false){
                        binding.vipItemView.isSelected = false
                    }else{
                        binding.vipItemView.isSelected = true
                        selectedRechargeItemCallback?.invoke(vipProducts[0])
                        val map = hashMapOf(
                            "b" to bookId,
                            "c" to chapterId.toString(),
                            "r" to "36",
                            "i" to (vipProducts[0] as VipProductCashier).productId
                        )
                        traceReadEvent("read_choose_recharge_item", map)
                        selectCashierItem(vipProducts[0],binding.vipItemView)
                    }
                }
            }
        }
    }

    fun checkHasLimitCountDown(list: ArrayList<ChargeBean>): Boolean {
        // Returns true at the first package with a positive mCountDown, also setting
        // isLimitCounddown. An empty list gives false.
        var hasLimit = false
        isLimitCounddown = false
        for (i in 0 until list.size) {
            if (list[i].mCountDown > 0) {
                isLimitCounddown = true
                hasLimit = true
                break
            }
        }
        return hasLimit
    }

    fun updateCountdownArray(chargeBeans: List<ChargeBean>) {
        // Status 0 adds an entry to report. Status 1 logs EventCompleteTaskLimit right away
        // without a request.
        countdownArray = JSONArray()
        for (chargeBean in chargeBeans) {
            if (chargeBean.mCountDown > 0) {
                if (chargeBean.mCountDownStatus == 0) {
                    val jsonObject = JSONObject().apply {
                        // The elvis return leaves the whole method. With no selected way, nothing
                        // more is added and no request is sent.
                        put("rechargeType", viewModel.selectedWayLiveData.value?.way?.id?.toString() ?: return)
                        put("countDownKey", chargeBean.mCountDownKey)
                        put("chargeIterm", chargeBean.mID)
                    }
                    countdownArray.put(jsonObject)
                }
                if (chargeBean.mCountDownStatus == 1) {
                    ReportHelper.logEventSafe(EventCompleteTaskLimit())
                }
            }
        }
        // No request is made when no status-0 countdown was found.
        if (countdownArray.length() == 0) {
            return
        }
        ActivityRepository().fetchCountDown(countdownArray.toString())
            .enqueue(object : Callback<Result<String>> {
                override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                    // Only a successful result logs EventCompleteTaskLimit. Failures are ignored.
                    if (response.body() != null && response.body()!!.isOk()) {
                        // 请求成功
                        ReportHelper.logEventSafe(EventCompleteTaskLimit())
                    }
                }

                override fun onFailure(call: Call<Result<String>>, t: Throwable) {
                }
            })
    }

    private fun setTopUpCardCheckBox(
        isShow: Boolean,
        spanned: Spanned?,
        onSetUserUseTopUpCard: (() -> Unit)?
    ) {
        binding.topUpCardCheckBox.let {
            // Hidden when not offered. The listener is attached only when shown, and the checked
            // state is left unchanged.
            it.visibility = if (isShow) VISIBLE else GONE
            if (isShow) {
                it.text = spanned
                it.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
                    onSetUserUseTopUpCard?.let { onSetUserUseTopUpCard() }
                }
            }
        }
    }

    fun selectCashierItem(item: CashierItemType?, view: View?) {
        // With both arguments set, the previous view is unselected and the new pair is stored.
        // Otherwise, the stored item is refreshed, and nothing happens if none is stored.
        if (item != null && view != null) {
            if (selectView != view) {
                //只有上次不是这俩次的时候，才设为false
                selectView?.isSelected = false
            }
            cashierItem = item
            selectView = view
        }
        val cashierItem = cashierItem
        if (cashierItem == null) return

        val isVipPriority = cashierItem is VipProductCashier
        // Switching between a VIP product and a package flips useCachedWays and re-renders the way
        // tabs, but only when the value changes.
        if (isVipPriority != viewModel.useCachedWays) {
            viewModel.useCachedWays = isVipPriority
            setRechargeWayList(viewModel)
        }
        setCanGetInfo(cashierItem)
        setBtnActionText(cashierItem)
        setRechargeTitle(cashierItem)
        // The top-up card checkbox is updated 100 ms later, after the other texts have been set.
        APP.runDelayed(100L) { setTopUpCard(cashierItem) }
    }

    fun getContainerViewY(): Int {
        // Returns the scroll container's top edge in screen coordinates.
        val pos = IntArray(2)
        binding.scrollContainer.getLocationOnScreen(pos)
        return pos[1]
    }

    //刷新充值档位
    fun updateRechargeSelection(wayId: Int) {
        // Dialog mode reloads only the package list. Otherwise, the way list is reloaded. Both
        // calls pass bookId as skuId.
        if (isInDialogMode)
            viewModel.loadRechargeList(wayId, skuId = bookId)
        else
            viewModel.loadWayList(wayId, skuId = bookId)
    }

    //赠币活动中奖信息
    fun getRetainReceivePrize() {
        // The response decides the button: a prize text uses the prize layout; a missing prize or
        // a failed request uses showDefaultRechargeTitle.
        RetainRepository().getActivityPrize().enqueue(object :
            Callback<Result<ActivityPrizeInfo>> {
            override fun onResponse(
                call: Call<Result<ActivityPrizeInfo>>,
                response: Response<Result<ActivityPrizeInfo>>
            ) {
                // Each link, from body through personRechargeText, must be present; otherwise the
                // default path runs.
                if (response.body() != null && response.body()!!.body != null
                    && response.body()!!.body!!.receivePrize != null
                    && response.body()!!.body!!.receivePrize!!.personRechargeText != null) {
                    val personRechargeText = response.body()!!.body!!.receivePrize!!.personRechargeText
                    if (!TextUtils.isEmpty(personRechargeText)) {
                        //有中奖信息，人物充值前缀
                        val items = QuameVoManager.getFloatItems(16)
                        // The first float item supplies the text when there is one; otherwise the
                        // recharge label is combined with the prize text.
                        if (!items.isNullOrEmpty() && items.size > 0)
                            showPrizeLayout(items[0].title, items[0].sub_title)
                        else
                            showPrizeLayout(APP.getAppContext().resources.getString(R.string.fee_recharge), personRechargeText)
                    } else
                        showDefaultRechargeTitle()
                } else
                    showDefaultRechargeTitle()
            }

            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                showDefaultRechargeTitle()
            }
        })
    }

    //中奖状态的样式
    fun showPrizeLayout(rechargeSourceText: String?, content: String?){
        // A non-blank source text hides actionButton with INVISIBLE and shows activityView with
        // the prize. A blank one falls back to the plain buy button.
        if (!rechargeSourceText.isNullOrBlank()) {
            binding.actionButton.visibility = View.INVISIBLE
            binding.activityView.visibility = View.VISIBLE
            binding.activityView.bindPrize(rechargeSourceText, content)
        } else {
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
        }
    }

    //默认文案
    fun showDefaultRechargeTitle() {
        // Uses the same float item lookup without prize text, so a configured float item still
        // shows the activity view.
        val items = QuameVoManager.getFloatItems(16)
        if (!items.isNullOrEmpty() && items.size > 0)
            showPrizeLayout(items[0].title, items[0].sub_title)
        else
            setButtonText(APP.getString(R.string.btn_fee_buy_coins))
    }

    fun refreshAdapterSelection() {
        // Scrolls to the resolved index, or to index 0 when no list is loaded.
        val item = viewModel.item.value
        if (item != null) {
            chargesAdapter?.scrollToItem(resolveSelectedIndex(feeInfo, item))
        } else {
            // 重置选择状态
            chargesAdapter?.scrollToItem(0)
        }
    }

    private fun calcDefaultIndex(feeInfo: FeeResultBean?, content: RechargeListBean): Int {
        // Picks the larger of the list's defaultIndex and the index that getIndexGreaterThenPrice
        // returns for lessBalance. For example, 1 and 3 give 3. A null feeInfo gives 0.
        if (feeInfo == null) return 0
        val defaultIndex = content.getIndexGreaterThenPrice(feeInfo.lessBalance)
        return if (content.defaultIndex > defaultIndex)
            content.defaultIndex
        else
            defaultIndex
    }

    private fun resolveSelectedIndex(feeInfo: FeeResultBean?, content: RechargeListBean): Int {
        // A click is kept but capped at the last index; for example, a click at 5 on a three-item
        // list gives 2. Otherwise, the default is computed and stored, so later binds keep it even
        // if feeInfo changes.
        return if (lastClickedItemIndex >= 0) {
            lastClickedItemIndex.coerceAtMost(content.items.size - 1)
        } else {
            val defaultIndex = calcDefaultIndex(feeInfo, content)
            lastClickedItemIndex = defaultIndex
            defaultIndex
        }
    }

    fun onFeeInfoUpdate(feeInfo: FeeResultBean) {
        // The passed feeInfo only sets the adapter's index. The feeInfo property, which the
        // discount banner reads, is not changed here.
        refreshBanners()
        viewModel.item.value?.let { content ->
            chargesAdapter?.setData(content.items, resolveSelectedIndex(feeInfo, content))
        }
    }

    fun getSelectRechargeWay(): RechargeWayWrapV2? {
        // Returns the selected way, or null before one is chosen.
        return viewModel.selectedWayLiveData.value
    }

    fun getVipProductCashier(): VipProductCashier? {
        // Read from the loaded list; null until the list arrives.
        return viewModel.item.value?.vipProductCashier
    }

    fun getListRechargeWayWrapV2(): List<RechargeWayWrapV2>? {
        // Returns null until the way list has been loaded.
        return viewModel.wayListLiveData.value?.recharge_list
    }
}
