/*
 * Builds the display event for the top tip on the recharge page. The tag and content id and type
 * come from the caller, and the page key and block fields are fixed.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class RetainRechargeShowEventModel(tag: String, content_id: String, content_type: String) :
    EventModel() {
    var content: String?
    var block_id: String?
    var block_type: String?

    init {
        eventName = "get_recharge_content"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block_id = "top_tip"
        block_type = "tip"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Although page_type is "recharge", the arrive key is taken from the read page's shared
        // key.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The tag goes in the first slot with 0 fixed in the second, while content_id and
        // content_type pass through unchanged.
        val contentParam = ContentParam(tag, 0, content_id, content_type)
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
