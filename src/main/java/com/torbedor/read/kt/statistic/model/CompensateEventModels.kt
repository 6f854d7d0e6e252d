package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** The VIP compensation popup on the home screen is shown. */
class ShowCompensateEventModels : EventModel() {
    var window_name: String = "vipCompensate"
    var window_type: String = "vipCompensate"
    var window_config_id: String = "vipCompensate"

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPopWindowEvent(): Boolean = true
}

/** The confirm button of the VIP compensation popup is clicked. */
class ClickCompensateEventModel : EventModel() {
    var content: String? = null
    var window_name: String = "vipCompensate"
    var window_type: String = "vipCompensate"
    var window_config_id: String = "vipCompensate"

    init {
        eventName = "click_window"
        page_type = "popup_window"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = System.currentTimeMillis().toString()
        content = ContentParam.toJsonStr(ContentParam("sure", 0, "sure", "button"))
    }

    override fun isPopWindowEvent(): Boolean = true
}
