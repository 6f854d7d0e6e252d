package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/** A row of the paid-chapter blocks of the reader, keyed by the book. */
open class ReadFeeEventModel(name: String, bookId: String?) : EventModel(name) {
    var book_id: String? = bookId
    var content: String? = null

    init {
        page_type = "reading"
        page_key = bookId ?: ""
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}

/** The VIP panel over a paid chapter is shown; [vip] tells the panel for an expired VIP. */
class GetReadingVipPanelContent(bookId: String, panelIdentifier: String, vip: Boolean) : ReadFeeEventModel("get_reading_vip_panel", bookId) {
    init {
        block = "vip_panel"
        content = ContentParam.toJsonStr(ContentParam(panelIdentifier, 0, if (vip) "vip" else "none", "vip_panel"))
    }
}

/** A VIP product of the panel at [index] is shown, clicked, or bought. */
class GetReadingVipItemContent(bookId: String, panelIdentifier: String, index: Int, item: VipProductCashierV2) :
    ReadFeeEventModel("get_reading_vip_item", bookId) {
    init {
        block = panelIdentifier
        content = ContentParam.toJsonStr(ContentParam(item.pkAmountShow, index, item.productId, "vip_product"))
    }
}

class ClickReadingVipItemContent(bookId: String, panelIdentifier: String, index: Int, item: VipProductCashierV2) :
    ReadFeeEventModel("click_reading_vip_item", bookId) {
    init {
        block = panelIdentifier
        content = ContentParam.toJsonStr(ContentParam(item.pkAmountShow, index, item.productId, "vip_product"))
    }
}

class ClickReadingBugVipContent(bookId: String, panelIdentifier: String, index: Int, item: VipProductCashierV2) :
    ReadFeeEventModel("click_reading_buy_vip", bookId) {
    init {
        block = panelIdentifier
        content = ContentParam.toJsonStr(ContentParam(item.pkAmountShow, index, item.productId, "button"))
    }
}

/** The VIP entry of a paid chapter is clicked; [productId] names what it offers. */
class ClickReadpageVipContent(bookId: String?, productId: String?) : ReadFeeEventModel("click_readpage_vip_content", bookId) {
    init {
        block = "vip"
        content = ContentParam.toJsonStr(ContentParam(productId, 0, productId, "vip_product"))
    }
}

/** The purchase block (single chapter) or the bulk purchase dialog is shown. */
class GetReadpageChargeV2Block(bookId: String, bookName: String, chapterId: String) : ReadFeeEventModel("get_readpage_charge_v2_block", bookId) {
    var cid: String = chapterId

    init {
        page = bookName
        block = "charge"
    }
}

class GetReadpageBulkChargeV2Block(bookName: String?, bookId: String?) : ReadFeeEventModel("get_readpage_bulk_charge_v2_block", bookId) {
    init {
        page = bookName ?: ""
        block = "bulk_charge"
    }
}

/**
 * A purchase of the purchase block or bulk purchase dialog is clicked: the chapters, the price,
 * the coupon, the balances and how much of each pays, and where it was opened from.
 */
open class ReadpageChargeContent(name: String) : ReadFeeEventModel(name, null) {
    var cid: String? = null
    var chapter: String? = null
    var icoins_price: String? = null
    var coupon_name: String? = null
    var icoins_balance: String? = null
    var ivouchers_balance: String? = null
    var icoins_pay_amount: String? = null
    var ivouchers_pay_amount: String? = null
    var chapter_count: String? = null
    var chapter_index: Int = 0
    var is_need_recharge: Boolean = false
    var source: String? = null

    protected fun fill(bookId: String?, chapterId: String?, chapterName: String?, price: String?, couponName: String?,
                       coinBalance: String?, voucherBalance: String?, coinPay: String?, voucherPay: String?,
                       chapterCount: String?, chapterIndex: Int, needRecharge: Boolean, from: Any?) {
        book_id = bookId
        page_key = bookId ?: ""
        cid = chapterId
        chapter = chapterName
        icoins_price = price
        coupon_name = couponName
        icoins_balance = coinBalance
        ivouchers_balance = voucherBalance
        icoins_pay_amount = coinPay
        ivouchers_pay_amount = voucherPay
        chapter_count = chapterCount
        chapter_index = chapterIndex
        is_need_recharge = needRecharge
        source = from?.toString()
    }
}

class ClickReadpageChargeV2Content : ReadpageChargeContent("click_readpage_charge_v2_content") {
    companion object {
        fun getEvent(bookId: String?, chapterId: String?, chapterName: String?, price: String?, couponName: String?,
                     coinBalance: String?, voucherBalance: String?, coinPay: String?, voucherPay: String?,
                     chapterCount: String?, chapterIndex: Int, needRecharge: Boolean, source: Any?) =
            ClickReadpageChargeV2Content().apply {
                fill(bookId, chapterId, chapterName, price, couponName, coinBalance, voucherBalance, coinPay, voucherPay,
                    chapterCount, chapterIndex, needRecharge, source)
            }
    }
}

class ClickReadpageBulkChargeV2Content : ReadpageChargeContent("click_readpage_bulk_charge_v2_content") {
    companion object {
        /** [needCoin] coins are still to pay after vouchers, [used] is what this purchase spends. */
        fun getEvent(bookId: String?, chapterId: String?, chapterName: String?, price: String?, couponName: String?,
                     coinBalance: String?, voucherBalance: String?, needCoin: String?, used: String?,
                     chapterCount: String?, chapterIndex: Int, needRecharge: Boolean, oneChapterShown: Any?) =
            ClickReadpageBulkChargeV2Content().apply {
                fill(bookId, chapterId, chapterName, price, couponName, coinBalance, voucherBalance, needCoin, used,
                    chapterCount, chapterIndex, needRecharge, oneChapterShown)
            }
    }
}

/** A recharge ([item], by [way]) of the bulk recharge dialog is clicked ([action]). */
class ClickReadpageBulkRechargeContent : ReadFeeEventModel("click_readpage_bulk_recharge_content", null) {
    var payment_method: String? = null
    var action: String? = null
    var pay_amount: String? = null
    var recharge_sub_id: String? = null
    var active_page: String? = null
    var act_id: String? = null

    companion object {
        fun getEvent(bookName: String?, bookId: String?, way: String, action: String, item: ChargeBean?,
                     activePage: String, actId: String) =
            ClickReadpageBulkRechargeContent().apply {
                page = bookName ?: ""
                book_id = bookId
                page_key = bookId ?: ""
                payment_method = way
                this.action = action
                pay_amount = item?.mAmoutShow
                recharge_sub_id = item?.mID
                active_page = activePage
                act_id = actId
            }
    }
}
