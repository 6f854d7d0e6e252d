/*
 * Builds the get_recharge_content exposure event for a gear on the personal recharge page. It
 * packs the four constructor values into JSON content and ties the event to the recharge page
 * visit.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * 个人充值页 - get_recharge_content 档位露出
 */
class ShowPersonalRechargeGearLimitEventModel(
        str1: String,
        content_number: Int,
        str3: String,
        str4: String
) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "get_recharge_content"
        page = "充值页"
        block = "gear"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block_id = "gear"
        block_type = "gear"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key

        val contentParam = ContentParam(str1, content_number, str3, str4)
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }


    companion object {
        /**
         * Set from the clock when the class is first initialized; this event takes its arrive key
         * from EnterRechargeEventModel instead.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

}
