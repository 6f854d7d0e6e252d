/*
 * Builds the click event for the encourage-style stay popup, recording which button was pressed
 * along with the action and task ids. Page key, window type and window name all carry the same
 * fixed label.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class RewardedActionClickEventModel(
    tag: Boolean,
    actionId: String,
    taskId: String,
) : EventModel() {

    var content: String?
    var window_config_id: String?
    var window_type: String?
    var window_name: String?

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "stay_window_activity_encourage"
        // actionId is stored as given, with no "none" fallback because the parameter is non-null.
        window_config_id = actionId
        window_type = "stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // tag true records "sure" and false records "close", and taskId fills the id slot with
        // type "encourage".
        val contentParam = ContentParam(if (tag) "sure" else "close", 0, taskId, "encourage")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
