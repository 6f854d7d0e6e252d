/*
 * Click event for the welfare entrance button at the top of the freq page. Its content is a fixed
 * JSON entry carrying the caller's text, and page falls back to "none" when pageCur is null.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class BookPageEnterClickEventModel(key: String, contentStr: String, pageCur: String?) :
    EventModel() {
    var block_id: String? = "top"
    var block_type: String? = "top"
    var content: String? = null
    /**
     * Always returns false, so this event is never reported as a pop-window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return false
    }

    init {
        eventName = "click_freq_welfare_entrance_content"
        block = "top"
        page_type = "freq"
        page_key = key
        page = pageCur ?: "none"
        event_time = ActivityStack.jniTimestamp.toString()
        // Copies EnterBookMallEventModel's arrive key as it stands at construction.
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }

}
