/*
 * Builds the popup_window event for the renewal-failure popup, with renewFailure as its window
 * name, type and config id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowRenewFailureEventModel : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = ActivityStack.getJniTimestamp().toString()
        // A fresh timestamp per event, so each popup gets its own arrive key.
        page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
