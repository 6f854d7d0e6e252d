/*
 * Popup-window event for the book suggestion shown after sign-in. It is tied to the welfare home
 * page's arrival key. page_key and every window field share one fixed key, and isPopWindowEvent
 * returns true.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowSignSuggestBookEventModel : EventModel() {
    var window_name: String? = null

    var window_type: String? = null

    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "sign_success_suggest_book"
        window_name = "sign_success_suggest_book"
        window_type = "sign_success_suggest_book"
        window_config_id = "sign_success_suggest_book"
        event_time = ActivityStack.getJniTimestamp().toString() + ""
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
