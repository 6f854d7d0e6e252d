/*
 * Builds a "click_window" event for a tap in the renew-failure popup, serializing the caller's
 * text and id as button content, and reports itself as a popup event.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickRenewFailureEventModel(contentStr:String, contentId:String) : EventModel(){
    var content: String? = null
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    init {
        eventName = "click_window"
        page_type = "popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Unlike the other models, this key is a fresh current-time string in milliseconds, not a
        // key read from another event model.
        page_arrive_key = System.currentTimeMillis().toString()


        // The last argument is fixed as "button", whatever the caller passes.
        val cParam = ContentParam(contentStr, 0, contentId, "button")
        content = ContentParam.toJsonStr(cParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
