/*
 * Builds the click event for the turntable entrance at the top of the reading page. All fields are
 * set once in the constructor, and the event is tied to the current read-page visit through
 * EnterReadPage's shared arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ReadpageActivityClickEventModel(blockId: Int, contentStr: String, bookID: Int) : EventModel() {
    var content: String?
    var block_id: String?
    var block_type: String?

    init {
        eventName = "click_readpage_activity_entrance_content"
        block = "top"
        page_type = "reading"
        page_key = bookID.toString()
        block_id = blockId.toString()
        block_type = "turntable"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The caller's text goes in the first slot, with 0, "none" and "button" fixed in the
        // others, and content holds the string form made by toJsonStr.
        val contentParam = ContentParam(contentStr, 0, "none", "button")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
