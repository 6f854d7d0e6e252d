/*
 * Builds the popup_window event for the strongly recommended book popup, with the book id as
 * window_config_id and the caller's page type as its source.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowRecommendBookEventModel(bookId: String, fromType: String) : EventModel() {

    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        window_name = "strongly_recommend"
        window_type = "strongly_recommend"
        window_config_id = bookId
        page_type = "popup_window"
        from_page_type = fromType
        page_key = "strongly_recommend"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Uses this class's own key, which is initialized from the clock when the class first
        // loads rather than per event.
        page_arrive_key = s_page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
