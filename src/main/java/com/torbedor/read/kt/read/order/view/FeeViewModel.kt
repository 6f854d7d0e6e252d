/*
 * Backs the order panel shown over a paid chapter in the reader: it loads recharge products and
 * payment ways through RechargeRepository and publishes them in item, wayListLiveData and
 * selectedWayLiveData. loadWayList and loadRechargeList share one AtomicBoolean guard, and
 * loadRechargeWayList has its own. A call made while its guard is set returns the existing
 * LiveData and starts no request, and each launched request clears its guard on both success and
 * failure. selectWay updates the selection and the recent-ways list, and getDisplayWays picks
 * which list to show, checking useCachedWays first and then show_type. The report and text helpers
 * read the panel's binding and the fee state to build analytics events and strings, and the two
 * click reports do nothing while feeInfo or its inner feeInfo is null.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadPageReChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import app.clock.ActivityStack
import app.stats.EventTracker
import app.stats.FromPageHelper
import api.NewUserRechargeRepository
import reader.fee.ChapterFeeState
import reader.fee.FeeReadController
import topup.RechargeRepository
import org.json.JSONArray
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class FeeViewModel<T> : BaseViewModel<T, RechargeRepository>() {
    /**
     * Read by reportChargeClick and reportRechargeClick; while it is null, both return without
     * sending an event.
     */
    var feeInfo: ChapterFeeState? = null
    var price = 0
    /**
     * Set by selectWay only when the chosen way differs from the current one, and cleared when a
     * way list loads.
     */
    var wayChanged = false
    /**
     * Sent as a string to fetchRechargeWayList and to both trace events.
     */
    var chargeSource = 0
    var rechargeWays: List<RechargeWayWrapV2>? = null
    /**
     * When true, getDisplayWays returns rechargeWays and isWaySelected matches by way id 36,
     * whatever the show type is.
     */
    var useCachedWays = false
    val wayListLiveData: MutableLiveData<RechargeWayListV2Wrap> = MutableLiveData()
    val selectedWayLiveData: MutableLiveData<RechargeWayWrapV2> = MutableLiveData()
    /**
     * Holds at most three ways, newest first, and is filled only when the show type is 2.
     */
    var recentWays: ArrayList<RechargeWayWrapV2> = ArrayList()
    var source = ""
    private val waysLoading: AtomicBoolean = AtomicBoolean(false)
    /**
     * Shared by loadWayList and loadRechargeList, so a call to either one is skipped while the
     * other is still running.
     */
    private val rechargeLoading: AtomicBoolean = AtomicBoolean(false)

    /**
     * Replaces rechargeWays with a one-entry list whose way id is 36, the same id that
     * isWaySelected and shouldShowWays test for.
     */
    private fun setDefaultWays() {
        rechargeWays = listOf(
            RechargeWayWrapV2(
                RechargeWayV2(0, 36, "GooglePay", 0, "", ""),
                1, R.drawable.topup_type_googlepay
            )
        )
    }

    fun getSelectedWay(): RechargeWayWrapV2? = selectedWayLiveData.value

    /**
     * A list with no gears but a VIP product: the price view then selects the VIP product.
     */
    fun isVipSelected(): Boolean {
        // Returns false while item holds no RechargeListBean, for example before the first load or
        // after a failed one.
        val list = item.value as? RechargeListBean ?: return false
        return list.items.isNullOrEmpty() && list.vipProductCashier != null
    }

    fun getDisplayWays(): List<RechargeWayWrapV2>? {
        if (useCachedWays) return rechargeWays
        // Show type 1 gives a one-element list holding only the current selection, and show type 2
        // gives the recent list.
        return when (getShowType()) {
            1 -> listOf(selectedWayLiveData.value) as List<RechargeWayWrapV2>
            2 -> recentWays
            else -> wayListLiveData.value?.recharge_list
        }
    }

    /**
     * Falls back to 2 before any way list has loaded, so getDisplayWays and the recent-ways logic
     * take the show-type-2 path.
     */
    fun getShowType(): Int = wayListLiveData.value?.show_type ?: 2

    fun shouldShowWays(): Boolean {
        val ways = wayListLiveData.value
        val count = ways?.recharge_list?.size ?: 0
        val showType = ways?.show_type
        // A missing or empty list gives a count of 0 and falls through to true.
        return when {
            count < 0 -> false
            // A single GooglePay way is hidden for show types 4 and 3
            count == 1 && wayListLiveData.value?.recharge_list?.get(0)?.way?.id == 36 &&
                (showType == 4 || showType == 3) -> false
            else -> true
        }
    }

    fun refreshRecentWays() {
        recentWays.clear()
        // For any other show type the list is left empty after the clear.
        if (getShowType() == 2) {
            wayListLiveData.value?.recharge_list?.let { list ->
                if (list.size <= 3) {
                    recentWays.addAll(list)
                } else {
                    // Keeps only the first three entries; with five ways, indices 0 to 2 are kept.
                    recentWays.addAll(list.subList(0, 3))
                }
            }
        }
    }

    /**
     * A way that is already in the list is not moved to the front; only new ways are inserted.
     */
    private fun addRecentWay(wayWrap: RechargeWayWrapV2?) {
        if (getShowType() == 2 && wayWrap != null) {
            val exists = recentWays.any { it == wayWrap }
            if (!exists) {
                // The new way goes to the front, and when the list grows to four the entry at
                // index 3 is dropped: [A,B,C] plus D gives [D,A,B].
                recentWays.add(0, wayWrap)
                if (recentWays.size > 3) {
                    recentWays.removeAt(3)
                }
            }
        }
    }

    fun loadWayList(
        scene: Int,
        source: String = "Organic",
        skuId: String? = "0"
    ): MutableLiveData<T> {
        // If a load is already running, the caller gets the same item LiveData and sees that
        // load's result.
        if (!rechargeLoading.compareAndSet(false, true)) return item
        viewModelScope.launch {
            try {
                val result = repository.fetchRechargeList(source, scene, skuId)
                if (result.isOk()) {
                    val list = (result.body as RechargeListBean).vip_product_cashier_list.list
                    // A non-empty VIP cashier list swaps in the default ways, but useCachedWays is
                    // left as it is.
                    if (!list.isNullOrEmpty()) setDefaultWays()
                    item.postValue(result.body as T)
                } else {
                    // Failures post null, so observers of item must handle a null value.
                    item.postValue(null)
                }
                rechargeLoading.set(false)
            } catch (e: Throwable) {
                item.postValue(null)
                rechargeLoading.set(false)
            }
        }
        return item
    }

    fun loadRechargeList(
        scene: Int,
        source: String = "Organic",
        skuId: String?
    ): MutableLiveData<T> {
        if (!rechargeLoading.compareAndSet(false, true)) return item
        viewModelScope.launch {
            try {
                // Same flow as loadWayList, but through the retrying fetch and with no change to
                // the default ways.
                val result = repository.fetchRechargeListRetry(source, scene, skuId)
                if (result.isOk()) {
                    item.postValue(result.body as T)
                } else {
                    item.postValue(null)
                }
                rechargeLoading.set(false)
            } catch (e: Throwable) {
                item.postValue(null)
                rechargeLoading.set(false)
            }
        }
        return item
    }

    fun loadRechargeWayList(isAuto: Boolean): MutableLiveData<RechargeWayListV2Wrap> {
        if (!waysLoading.compareAndSet(false, true)) return wayListLiveData
        viewModelScope.launch {
            try {
                val result = repository.fetchRechargeWayList(isAuto, chargeSource.toString())
                // A null result means no way list, and observers receive null.
                if (result != null) {
                    wayListLiveData.postValue(result)
                    wayChanged = false
                    // The first way becomes the selection. An empty recharge_list throws here, and
                    // the catch below then posts null over the list posted just before.
                    selectedWayLiveData.postValue(result.recharge_list[0])
                } else {
                    wayListLiveData.postValue(null)
                }
                waysLoading.set(false)
            } catch (e: Throwable) {
                // Records the failure with the charge source and the full stack trace before
                // clearing the list.
                traceReadFailEvent(
                    "request_charge_way_fail", chargeSource.toString(),
                    null, "0", "0", Log.getStackTraceString(e)
                )
                wayListLiveData.postValue(null)
                waysLoading.set(false)
            }
        }
        return wayListLiveData
    }

    fun selectWay(wayWrap: RechargeWayWrapV2) {
        if (wayWrap != selectedWayLiveData.value) wayChanged = true
        selectedWayLiveData.postValue(wayWrap)
        // Reports the chosen way id under key i and the charge source under key b.
        traceReadEvent("read_choose_recharge_type", HashMap<String, String>().apply {
            put("b", chargeSource.toString())
            put("c", "")
            put("i", wayWrap.way.id.toString())
        })
        addRecentWay(wayWrap)
    }

    override fun createRepository(): RechargeRepository = RechargeRepository()

    /**
     * A null way is never selected; in cached mode any way with id 36 counts as selected.
     */
    fun isWaySelected(wayWrap: RechargeWayWrapV2?): Boolean = when {
        wayWrap == null -> false
        useCachedWays -> wayWrap.way.id == 36
        else -> wayWrap == selectedWayLiveData.value
    }

    /**
     * Starts from iVouchers and adds the truncated product mUseVoucherPrice × iCoins when hasVip
     * is set and the top-up card is allowed, then adds the new-user amount while that offer is
     * active. Example: 10 + (0.2 × 100) gives 30.
     */
    private fun getTotalVouchers(chargeBean: ChargeBean, hasVip: Boolean): Int {
        var vouchers = chargeBean.iVouchers
        if (hasVip && chargeBean.canUserTopUpCard()) {
            vouchers += (chargeBean.mUseVoucherPrice * chargeBean.iCoins).toInt()
        }
        if (NewUserRechargeRepository.isRechargeActive()) {
            vouchers += NewUserRechargeRepository.getRechargeAmount()
        }
        return vouchers
    }

    /**
     * Truncates the scaled value, then drops the remainder modulo 6: 50 × 1.5 gives 75, which
     * becomes 72. Because Kotlin's % keeps the sign, -75 becomes -72, rounding toward zero.
     */
    fun roundDownToSix(value: Int, multiplier: Float): Int {
        val scaled = (value * multiplier).toInt()
        return scaled - scaled % 6
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the joined string is not a valid color.
     */
    fun parseColorWithAlpha(color: String, alpha: String): Int =
        Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))

    /**
     * Returns selectedIndex unless isHighlighted is set and mReaderHelper.backgroundColor is
     * non-zero, in which case that value is returned. A zero value calls initDefaults and still
     * returns selectedIndex.
     */
    fun resolveReadFontSize(activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig): Int {
        var fontSize = renderConfig.selectedIndex
        if (renderConfig.isHighlighted) {
            if (activityTxt.mReaderHelper.backgroundColor != 0) {
                fontSize = activityTxt.mReaderHelper.backgroundColor
            } else {
                activityTxt.mReaderHelper.initDefaults()
            }
        }
        return fontSize
    }

    fun reportVipContentClick(sourceTag: String?, feePageSource: String?) {
        val event: EventModel = ClickReadpageVipContent(sourceTag, feePageSource)
        // The timestamp and page arrive key tie this click to the current read-page visit.
        event.event_time = ActivityStack.getJniTimestamp().toString()
        event.page_arrive_key = EnterReadPage.s_page_arrive_key
        EventTracker.trackEvent(event)
    }

    fun buildOrderInfoJson(feeInfo: ChapterFeeState?, binding: ReaderOrderV3Binding): String {
        val jsonArray = JSONArray()
        // Without fee state, or when the fee can't be afforded, the result is the empty array
        // "[]".
        if (feeInfo == null || !feeInfo.canAffordFee) return jsonArray.toString()
        // Adds five entries in positions 1 to 5. The first joins the price texts and includes the
        // coupon text only when the coupon view is visible.
        jsonArray.put(
            FromPageHelper.buildContentJson(
                "${binding.priceText.text} ${binding.priceValueText.text} ${binding.deletePriceText.text} " +
                    (if (binding.couponText.visibility == View.VISIBLE) binding.couponText.text else ""),
                "1", "none", "none"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.balanceText.text.toString(), "2", "none", "none"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.actionButton.text.toString(), "3", "none", "button"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.batchButton.text.toString(), "4", "none", "button"
            )
        )
        jsonArray.put(
            FromPageHelper.buildContentJson(
                binding.autoBuyText.text.toString(), "5", "none", "none"
            )
        )
        return jsonArray.toString()
    }

    fun buildPriceText(chargeBean: ChargeBean?, hasVip: Boolean): CharSequence {
        if (chargeBean == null) return ""
        // Builds text such as "<label_total>: 100 <icoins> + 30 <voucher>", and the voucher part
        // is added only when getTotalVouchers is above zero.
        var text = APP.getString(R.string.label_total) + ": " + chargeBean.iCoins +
            " " + APP.getString(R.string.icoins)
        val vouchers = getTotalVouchers(chargeBean, hasVip)
        if (vouchers > 0) {
            text += " + $vouchers " + APP.getString(R.string.voucher)
        }
        return text
    }

    fun reportChargeClick(
        pickType: Int,
        helper: FeeReadController?,
        checkedIcoins: Int,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
    ) {
        // Uses the same null guards as reportRechargeClick.
        val feeInfo = feeInfo ?: return
        val chapterInfo = feeInfo.feeInfo ?: return
        val fileExt = FILE.getExt(helper?.feeUi?.fileName) ?: "none"
        val event = ClickReadPageChargeBlock(
            chapterInfo.book_id, chapterInfo.book_name,
            FromPageHelper.classifyBook(chapterInfo.book_id), fileExt
        )
        event.icoins_price = checkedIcoins.toString()
        event.chapter = chapterInfo.chapter_name
        event.cid = this.feeInfo?.index.toString()
        val feeResult = this.feeInfo?.feeResult
        if (feeResult != null && !feeResult.voucher_list.isNullOrEmpty()) {
            event.coupon_name = feeResult.voucher_list[0].discountText
        }
        event.icoins_balance = chapterInfo.coin_balance.toString()
        event.ivouchers_balance = chapterInfo.vouchers_balance.toString()
        // For pick type 1, vouchers are spent before coins. With 50 checked and a voucher balance
        // of 20, that gives 20 vouchers and 30 coins; with 10 checked, it gives 10 vouchers and 0
        // coins. An amount equal to the balance is paid entirely in vouchers.
        if (pickType == 1) {
            val voucherBalance = chapterInfo.vouchers_balance
            event.ivouchers_pay_amount = if (checkedIcoins < voucherBalance) checkedIcoins.toString() else voucherBalance.toString()
            event.icoins_pay_amount = if (checkedIcoins < voucherBalance) "0" else (checkedIcoins - voucherBalance).toString()
        }
        event.button = FromPageHelper.getPayButtonText(pickType)
        event.is_auto_buy = binding.autoCheckBox.isChecked
        FromPageHelper.fillFromIntent(event, activityTxt.intent)
        EventTracker.trackEvent(event)
    }

    fun reportRechargeClick(
        feeView: FeeViewInRead,
        chargeBean: ChargeBean?,
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        wayWrap: RechargeWayWrapV2?,
    ) {
        val feeInfo = feeInfo ?: return
        val chapterInfo = feeInfo.feeInfo ?: return
        val fileExt = FILE.getExt(feeView.feeHtmlHelper?.feeUi?.fileName) ?: "none"
        val event = ClickReadPageReChargeBlock(
            chapterInfo.book_id, chapterInfo.book_name,
            FromPageHelper.classifyBook(chapterInfo.book_id), fileExt
        )
        event.icoins_price = price.toString()
        event.ivouchers_balance = chapterInfo.vouchers_balance.toString()
        event.icoins_balance = chapterInfo.coin_balance.toString()
        event.chapter = chapterInfo.chapter_name
        event.cid = this.feeInfo?.index.toString()
        var topupVouchers = 0
        if (chargeBean != null) {
            event.pay_amount = chargeBean.mAmoutShow
            event.recharge_sub_id = chargeBean.mFeeID
            event.icoins_recharge = chargeBean.iCoins.toString()
            // Top-up card vouchers count only when the checkbox is checked and the card is
            // allowed, and the same figure is reported separately below.
            if (binding.topUpCardCheckBox.isChecked && chargeBean.canUserTopUpCard()) {
                topupVouchers = chargeBean.topupCardIVouchers
            }
            event.ivouchers_recharge = (chargeBean.iVouchers + topupVouchers).toString()
        }
        event.payment_method = wayWrap?.way?.name
        // Reports the new-user amount only while the newbie tip checkbox is visible, otherwise
        // "none".
        event.new_user_ivouchers = if (binding.newbieTipCheckBox.visibility == View.VISIBLE) {
            NewUserRechargeRepository.getRechargeAmount().toString()
        } else "none"
        event.top_up_card_ivouchers = topupVouchers.toString()
        event.button = "purchase"
        event.is_auto_buy = binding.autoCheckBox.isChecked
        FromPageHelper.fillFromIntent(event, activityTxt.intent)
        EventTracker.trackEvent(event)
    }

}
