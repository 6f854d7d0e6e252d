/*
 * Shows a bottom-anchored dialog with recharge price options for a book, starts payment for the
 * option the user picks, and sends analytics events. The companion show() fills the public fields
 * and shows the dialog. onCreateView then wires the pay and selection callbacks and hands fee data
 * to rechargeView through setupPriceInfoView. A pay click reads selectedItem, fills the shared
 * ThirdPayFlow tracker from the fields and the h5String JSON, and starts either a coin payment or
 * a VIP payment. Pay results come back through onEventPayResult, which calls back into the
 * optional web view, while onResume polls the tracker.
 */
package com.torbedor.read.kt.topup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.bus.ReportHelper
import app.clock.ActivityStack
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargePriceInfoDialogViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ClickReadpageBulkRechargeContent
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowBookBrowserDialogRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.getReadpageBulkRechargeBlock
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import app.stats.EventTracker
import app.subscribe.ThirdPayFlow
import app.tracking.SensorDataHelper

class RechargeDialog : DialogFragment() {
    lateinit var binding: RechargePriceInfoDialogViewBinding
    /**
     * Must be set before onCreateView runs; when it is not, as in an instance created without
     * show(), the dialog dismisses itself instead of building the price view.
     */
    lateinit var fileName: String
    /**
     * Set by show(); if still unset, setupPriceInfoView falls back to the host activity and then
     * to APP.getCurrActivity().
     */
    lateinit var activityBase: FragmentActivity
    var pageType = "reading"
    /**
     * Written only by rechargeView's selectedRechargeItemCallback; a pay click does nothing while
     * this is null.
     */
    private var selectedItem: CashierItemType? = null
    var feeResult: FeeResultBean? = null
    /**
     * One payment flow per dialog, reconfigured on every pay click and polled in each onResume
     * through queryPayResult.
     */
    val tracker = ThirdPayFlow()
    /**
     * Set in onPause and cleared in onResume, so the block event is sent again once per return to
     * the foreground but not on the first resume.
     */
    var needsRefresh = false
    /**
     * JSON text from the web page. The keys read are recharge_page, recharge_page_key, source,
     * sub_source, page, actId and CallBack. When it is empty, the analytics events use the book
     * name as the page.
     */
    lateinit var h5String: String
    var webView: AbsDownloadWebView? = null
    var actType: String = ""
    /**
     * Copied into the tracker's payScene only when greater than zero.
     */
    var sourceType: Int = 0
    private fun hasFileName() = ::fileName.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        // Paired with ReportHelper.logEventIfLogged in onDismiss.
        ReportHelper.logEventIfNew(this@RechargeDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window full width and as tall as its content, pins it to the bottom and dims
        // the screen behind it to 0.4.
        dialog?.apply {
            window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                attributes.gravity = Gravity.BOTTOM
                attributes.dimAmount = 0.4f
                setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                setWindowAnimations(R.style.dialog_style)
            }
        }
        binding = RechargePriceInfoDialogViewBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener {
            dismiss()
            // The close event is still sent after dismiss, because it reads only fields that
            // remain set.
            trackBulkRechargeClick(null, "none", "close")
        }
        setupCallbacks()
        // setupPriceInfoView reads fileName, so it must not run while that field is unset.
        if (!hasFileName()) {
            dismiss()
        } else {
            // Passes 0 when there is no fee result or no book id.
            setupPriceInfoView(feeResult?.fee_info?.book_id?.toInt() ?: 0)
        }

        return binding.root
    }

    private fun setupCallbacks() {
        binding.rechargeView.payOnclick = {
            if (selectedItem != null) {
                // Copied into a local val so the ChargeBean and VipProductCashier checks below can
                // smart-cast it.
                val item = selectedItem
                tracker.apply {
                    activity = activityBase
                    cashierItem = item
                    if (actType != null) {
                        fromPage = actType
                    }
                    if (sourceType > 0) {
                        payScene = sourceType
                    }
                    // A malformed or unset h5String throws inside the try, so bizType, scene,
                    // orderNo and rechargeType keep their earlier values. A key that is missing
                    // from valid JSON gives an empty string.
                    if (!TextUtils.isEmpty(h5String)) {
                        try {
                            val obj = JSONObject(h5String)
                            val bizType = obj.optString("recharge_page") ?: ""
                            tracker.bizType = bizType
                            val scene = obj.optString("recharge_page_key") ?: ""
                            tracker.scene = scene
                            val orderNo = obj.optString("source") ?:""
                            tracker.orderNo = orderNo
                            val rechargeType = obj.optString("sub_source") ?: ""
                            tracker.rechargeType = rechargeType
                        } catch (e: Exception) {

                        }
                    }

                    // The payment way is read from the view at click time, so a change made after
                    // the item was selected is still used.
                    rechargeWay = binding.rechargeView.getSelectRechargeWay()
                }
                if (item is ChargeBean) {
                    trackBulkRechargeClick(
                        item,
                        tracker.rechargeWay?.way?.name ?: "none",
                        "purchase"
                    )
                    SensorDataHelper.setSourceToRecharge("orderpluginpopup")
                    SensorDataHelper.currentChannel = feeResult?.fee_info?.book_id ?: "0"
                    // The voucher id is resolved before the account check, so a deferred payment
                    // uses the value from the moment of the click.
                    val voucherItem = if (binding.rechargeView.isAutoBuyChecked()) {
                        item.mUseVoucherId
                    } else {
                        //用户关闭自动购买时 将不传入优惠券ID
                        0
                    }
                    // While account cancellation is pending, no payment starts now. It starts with
                    // the same arguments only if the reopen dialog reports onSuccess.
                    if (CancelAccountViewModel.isCancelPending()) {
                        CancelAccountViewModel.showReopenDialog(
                            activityBase,
                            APP.getString(R.string.reopen_account),
                            APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                            APP.getString(R.string.recharge),
                            null,
                            object : CancelAccountViewModel.CancelAccountListener {
                                override fun onSuccess() {
                                    tracker.startPay(
                                        voucherItem,
                                        "orderpluginpopup",
                                        feeResult?.fee_info?.book_id
                                    )
                                }
                            }
                        )
                    } else {
                        tracker.startPay(
                            voucherItem,
                            "orderpluginpopup",
                            feeResult?.fee_info?.book_id
                        )
                    }

                } else if (item is VipProductCashier) {
                    tracker.startVipPay("1", "orderpluginpopup", "")
                    trackVipClickEvent(feeResult?.fee_info?.book_id ?: "0", item.productId)
                }
            }
        }
        // Keeps the latest option the user selected; the pay click reads it.
        binding.rechargeView.selectedRechargeItemCallback = {
            selectedItem = it
        }
    }

    private fun trackBulkRechargeClick(
        item: ChargeBean?,
        way: String,
        action: String
    ) {
        // Nothing is sent without fee_info. The item is null for the close action.
        val fee = this.feeResult?.fee_info
        if (fee == null) return
        var activePage = ""
        var actId = ""
        // Page and actId come from the H5 JSON when it is present; otherwise the page is the book
        // name and actId stays empty.
        if (!TextUtils.isEmpty(h5String)) {
            try {
                val obj = JSONObject(h5String)
                activePage = obj.optString("page") ?: ""
                actId = obj.optString("actId") ?: ""
            } catch (e: Exception) {

            }
        } else {
            activePage = fee.book_name
        }
        val event =
            ClickReadpageBulkRechargeContent.getEvent(
                fee.book_name,
                fee.book_id,
                way,
                action,
                item,
                activePage,
                actId
            ).apply {
                // Overrides the event's page_type with the type this dialog was shown for.
                page_type = this@RechargeDialog.pageType
            }
        EventTracker.trackEvent(event)
    }

    /***
     * 支付结果通知
     */
    fun notifyPayResult(event: EventPayResult) {
        //与H5交互
        if (webView != null) {
            var result = ""
            result = if (event.isSuccess) {
                "true"
            } else {
                "false"
            }
            // If h5String is not valid JSON, method stays empty and the script becomes
            // "javascript:(true)" or "javascript:(false)". For example, with CallBack "onPay" and
            // a successful payment, the script is "javascript:onPay(true)".
            var method = ""

            try {
                val obj = JSONObject(h5String)
                method = obj.optString("CallBack")
            } catch (e: Exception) {
            }
            // The load is posted to the handler from APP.getCurrHandler(), so it runs on that
            // handler's thread and not on the caller's.
            APP.getCurrHandler().post {
                webView!!.loadUrl("javascript:" + method + "(" + result + ")")
            }
        }
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ReportHelper.logEventIfLogged(this)
        // Releases rechargeView state each time the dialog closes.
        binding.rechargeView.clear()
    }


    /**
     * Receives EventBus pay results. The web callback runs for every result, but only a success
     * closes the dialog.
     */
    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        notifyPayResult(event)
        if (event.isSuccess) {
            dismiss()
        }
    }


    override fun onPause() {
        super.onPause()
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            trackBulkRechargeBlock()
            needsRefresh = false
        }
        // Runs on every resume, including the first one.
        tracker.queryPayResult()
    }

    /**
     * Same data rules as trackBulkRechargeClick, but sends the block event and carries no item,
     * way or action.
     */
    private fun trackBulkRechargeBlock() {
        val fee = this.feeResult?.fee_info
        if (fee == null) return
        var activePage = ""//书名/页面名（所在页面）
        var actId = ""
        if (TextUtils.isEmpty(h5String)) {
            activePage = fee.book_name
        } else {
            try {
                val obj = JSONObject(h5String)
                activePage = obj.optString("page") ?: ""
                actId = obj.optString("actId") ?: ""
            } catch (e: Exception) {

            }
        }
        val event =
            getReadpageBulkRechargeBlock(
                fee.book_name,
                fee.book_id,
                activePage,
                actId
            ).apply {
                page_type = this@RechargeDialog.pageType
            }
        EventTracker.trackEvent(event)
    }

    fun setupPriceInfoView(bookId: Int) {
        // The order matters: activityBase is set before observeData, and feeInfo is set before
        // setPriceInfoView reads it.
        binding.rechargeView.apply {
            if (!this@RechargeDialog::activityBase.isInitialized) {
                this@RechargeDialog.activity?.let {
                    this@RechargeDialog.activityBase = it
                } ?: run {
                    this@RechargeDialog.activityBase = APP.getCurrActivity() as FragmentActivity
                }
            }
            activityBase = this@RechargeDialog.activityBase
            isInDialogMode = true
            observeData()
            feeInfo = feeResult
            // bookId is set temporarily from fee_info and then replaced below with the parameter.
            // From onCreateView that is the same id read as an Int, for example "123" becomes 123
            // and then "123", or "0" when there is no fee result.
            this.bookId = feeInfo?.fee_info?.book_id ?: "0"
            this.fileName = this@RechargeDialog.fileName
            setPriceInfoBack(false)
            hideAutoBuy()
            setPriceInfoView(feeInfo)
            this.bookId = bookId.toString()
            // The view calls this when it shows payment options, and the block event is sent then.
            traceShowPaymentCallBack = {
                trackBulkRechargeBlock()
            }
            traceShowLimitEventModel = {
                trackGearLimitEvents(it)
            }

            // Reloads the payment ways only after every field above is set.
            reloadRechargeWays()
            // Stores a true flag under key_is_show_fee_view_in_read each time the price view is
            // set up.
            SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        }
    }

    private fun trackVipClickEvent(bookId: String?, productId: String?) {
        val event = ClickReadpageVipContent(
            bookId, productId
        )
        event.apply {
            // Uses the timestamp from ActivityStack and the arrive key stored in EnterReadPage.
            event_time = ActivityStack.getJniTimestamp().toString()
            page_arrive_key = EnterReadPage.s_page_arrive_key
            page_type = this@RechargeDialog.pageType
        }
        EventTracker.trackEvent(event)
    }

    private fun trackGearLimitEvents(model: FeeViewModel<RechargeListBean>) {
        // Sends one event for each tier, with its list index. The coin total adds only the first
        // gift's coins. For example, amount 6, 600 coins and a first gift of 100 give "6_700",
        // then the icoins string, "_", the voucher count and the fee_vouchers string.
        model.item.value?.items!!.forEachIndexed { index, it ->
            var coin = it.mCoin.toInt()
            it.mGifts?.let { gift ->
                if (gift.size > 0) {
                    coin += gift[0].mCoin.toInt()
                }
            }
            val subject = "${it.mAmount}" + "_" + coin +
                    APP.getString(R.string.icoins) + "_" +
                    "${it.mDisplayVoucher.toInt()}" + APP.getString(R.string.fee_vouchers)
            // A tier with a positive countdown is reported as time_limit, and any other tier as
            // normal.
            if (it.mCountDown > 0) {
                //显示限时
                EventTracker.trackEvent(
                    ShowBookBrowserDialogRechargeGearLimitEventModel(
                        pageType,
                        subject,
                        index,
                        it.mID,
                        "time_limit"
                    )
                )
            } else {
                //当前没有限时
                EventTracker.trackEvent(
                    ShowBookBrowserDialogRechargeGearLimitEventModel(
                        pageType,
                        subject,
                        index,
                        it.mID,
                        "normal"
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            bean: FeeResultBean?,
            fileName: String,
            pageType: String = "reading",
            h5String: String,
            view: AbsDownloadWebView?,
            actType: String,
            sourceType: Int
        ) {
            // Every field is assigned before show(), so onCreateView sees them when the fragment
            // manager creates the view.
            RechargeDialog().apply {
                feeResult = bean
                activityBase = activity
                this.fileName = fileName
                this.pageType = pageType
                this.h5String = h5String
                webView = view
                this.actType = actType
                this.sourceType = sourceType
                show(activity.supportFragmentManager, TAG)
                //启动阅读弹窗
                traceReadEvent("read_recharge_panel", bean?.fee_info?.book_id, bean?.fee_info?.start_chapter_id.toString())
            }
        }

        /**
         * Fragment manager tag used by show().
         */
        const val TAG = "recharge_dialog"
    }
}
