/*
 * Builds the display event for the reading-page turntable entrance from the book id, block id and
 * text. It shares every field value but the event name with the click event, so the two can be
 * matched by block and arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ReadpageActivityShowEventModel(
    bookid: Int,
    id: Int,
    contentStr: String,
) : EventModel() {
    var content: String?
    var block_id: String?
    var block_type: String?

    init {
        eventName = "get_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = bookid.toString()
        block_id = id.toString()
        block = "top"
        block_type = "turntable"
        // event_time comes from ActivityStack, a different source than the
        // System.currentTimeMillis arrive keys.
        event_time = ActivityStack.getJniTimestamp().toString()
        // The key is copied once here, so a later change to EnterReadPage.s_page_arrive_key does
        // not reach an event that already exists.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // For example, contentStr "Spin" gives a ContentParam of ("Spin", 0, "none", "button")
        // before it is turned into a string.
        val contentParam = ContentParam(contentStr, 0, "none", "button")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
