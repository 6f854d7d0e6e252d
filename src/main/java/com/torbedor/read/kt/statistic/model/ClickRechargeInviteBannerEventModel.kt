/*
 * Builds an analytics event for a tap on the recharge page's top invite banner, with the boolean
 * choosing which invite kind goes into the serialized content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickRechargeInviteBannerEventModel(isCashType:Boolean) : EventModel(){
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    
    init {
        eventName = "click_recharge_content"
        page = "充值页"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block = "Top Banner"
        block_id = "top_banner"
        block_type = "ad"
        event_time = ActivityStack.getJniTimestamp().toString()
        // The arrive key is read from EnterReadPage, not from a recharge-page model.
        page_arrive_key = EnterReadPage.s_page_arrive_key

        // isCashType true gives "cash_invite_code" and false gives "invite_code"; the tag is
        // "none" and the action "close" in both cases.
        val cParam = ContentParam("none", 0, "close", if (isCashType) "cash_invite_code" else "invite_code")
        content = ContentParam.toJsonStr(cParam)
    }
}
