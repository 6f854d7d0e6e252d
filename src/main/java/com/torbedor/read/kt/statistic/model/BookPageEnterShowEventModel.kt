/*
 * Display counterpart of BookPageEnterClickEventModel. It sets the same fields and constants,
 * differing only in its "get_" event name.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class BookPageEnterShowEventModel(key: String, contentStr: String, curPage: String?) :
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
        eventName = "get_freq_welfare_entrance_content"
        block = "top"
        page_type = "freq"
        page_key = key
        page = curPage ?: "none"
        event_time = ActivityStack.jniTimestamp.toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // The content fields are fixed except the text: index 0, id "enter_welfare", type
        // "button".
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }

}
