/*
 * Builds the display event for the gear block shown on the reading page itself. Page and block
 * fields are fixed, and the visit is linked through EnterReadPage's shared key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowBookBrowserRechargeGearLimitEventModel(
    tag: String,
    content_number: Int,
    contentId: String,
    contentType: String,
) : EventModel() {
    var content: String?
    var block_id: String?
    var block_type: String?

    init {
        // Its event name differs from the dialog variant's "get_readpage_bulk_content", which
        // keeps the two gear displays apart.
        eventName = "get_readpage_content"
        page = "阅读器"
        block = "gear"
        page_type = "reading"
        page_number = "1"
        page_key = "none"
        block_id = "gear"
        block_type = "gear"
        event_time = ActivityStack.getJniTimestamp().toString()
        // The arrive key is read once here, so the event keeps the read-page visit that was
        // current when it was built.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // For example, tag "100", count 3, id "g1" and type "gear" are serialized in that order.
        val contentParam = ContentParam(tag, content_number, contentId, contentType)
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
