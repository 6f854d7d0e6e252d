package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** A VIP product card of the VIP tab is clicked; the counterpart of [ShowVipItemEventModel]. */
class ClickVipItemEventModel(conStr: String?, contNumber: Int, contentId: String?) : EventModel() {
    var block_id: String = "vipItem"
    var block_type: String = "vipItem"
    var content: String? = ContentParam.toJsonStr(ContentParam(conStr, contNumber, contentId, "vipItem"))

    init {
        eventName = "click_vip_item_content"
        page = "VIP"
        page_type = "vip"
        event_time = "" + ActivityStack.getJniTimestamp()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
    }
}

/** The buy button of the VIP tab is clicked for the product at [index]. */
class ClickVipBuyEventModel(buttonText: String?, productId: String?, index: Int) : EventModel() {
    var block_id: String = "vipBuy"
    var block_type: String = "vipBuy"
    var content: String? = ContentParam.toJsonStr(ContentParam(buttonText, index, productId, "button"))

    init {
        eventName = "click_vip_buy_content"
        page = "VIP"
        page_type = "vip"
        event_time = "" + ActivityStack.getJniTimestamp()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
    }
}
