/*
 * Builds the display event for the encourage-style stay popup from a title and optional task and
 * action ids. It uses the same window fields as the popup's click event, so a show can be paired
 * with its later click.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class RewardedActionEventModels(
    title: String,
    taskId: String?,
    actionId: String?,
) : EventModel() {
    var content: String?
    var window_name: String?
    var window_type: String?
    var window_config_id: String?

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "stay_window_activity_encourage"
        window_name = "stay_window_activity_encourage"
        window_type = "stay_window_activity_encourage"
        // A null action id is sent as the literal "none", so the field is never null after
        // construction.
        window_config_id = actionId ?: "none"
        event_time = ActivityStack.getJniTimestamp().toString()
        // The title fills the first slot, and a null task id also becomes "none", matching the
        // click event's encourage content type.
        val contentParam = ContentParam(title, 0, taskId ?: "none", "encourage")
        content = ContentParam.toJsonStr(contentParam)
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
