package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** A content of the mine tab is shown ("get_") or clicked ("click_"); it carries the tab's arrive key. */
open class MineContentEventModel(name: String, blockId: String, param: ContentParam) : EventModel(name) {
    var content: String? = ContentParam.toJsonStr(param)
    var block_id: String? = blockId
    var block_type: String? = blockId

    init {
        page = "我的"
        page_type = "mine_user_center"
        page_number = "1"
        block = blockId
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
    }
}

class ClickMineBuyEventModel(buttonText: String?, productId: String) :
    MineContentEventModel("click_mine_content", "vip_buy", ContentParam(buttonText, 0, productId, "button"))

class ClickMineInviteUserEventModel(type: String) :
    MineContentEventModel("click_mine_content", "invite_user", ContentParam(type, 0, type, "button"))

class ClickMineItemEventModel(item: String) :
    MineContentEventModel("click_mine_content", "item", ContentParam(item, 0, item, "item"))

class ClickMineMoreEventModel(title: String) :
    MineContentEventModel("click_mine_content", "vip_more", ContentParam(title, 0, "more", "button"))

class MineTabEventModel(title: String) :
    MineContentEventModel("click_mine_content", "recharge", ContentParam(title, 0, "recharge", "button"))

class MineEnterWelfareHomeEventModel :
    MineContentEventModel("click_mine_content", "welfare", ContentParam("welfare", 0, "welfare", "button"))

/** [index] is the product's place in the shown list. */
class ClickMineVipContent(productId: String?, index: Int) :
    MineContentEventModel("click_mine_content", "vip", ContentParam(productId, index, productId, "vip_product"))

/** A VIP product card is shown; [subscribed] tells a running subscription from an offer. */
class GetMineVipContent(productId: String?, subscribed: Boolean, index: Int) :
    MineContentEventModel("get_mine_content", "vip", ContentParam(productId, index, productId,
        if (subscribed) "subscribed" else "unsubscribed"))

/** The VIP buy block is shown with the user's subscription state, as text and as its code. */
class GetMineVipBuyEventModel(stateText: String, state: String) :
    MineContentEventModel("get_mine_content", "vip_buy", ContentParam(stateText, 0, state, "vip_status"))
