/*
 * Describes a reward-activity popup in the reader as a popup_window event. The init block sets
 * page_key and all three window fields to one fixed key and records the timestamp. It packs the
 * voucher text and the availability flag into a JSON content string, and isPopWindowEvent is
 * overridden to return true.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowRewardedVideoEventModel(
    ivouchers: String,
    avaiable: Boolean,
    bookid: Int, // 书籍id
    p_arrive_key: String
) : EventModel() {

    var window_name: String? = null

    var window_type: String? = null

    var window_config_id: String? = null

    var content: String? = null

    init {
        eventName = "popup_window"
        page = "弹窗"
        page_type = "popup_window"
        page_key = "readpage_reward_activity"
        window_name = "readpage_reward_activity"
        window_type = "readpage_reward_activity"
        window_config_id = "readpage_reward_activity"
        event_time = ActivityStack.getJniTimestamp().toString() + ""
        // The flag fills the contentId slot of the content JSON: true gives "available" and false
        // gives "unavailable", at position 0 with type "status".
        content = ContentParam.toJsonStr(
            ContentParam(
                ivouchers,
                0,
                if (avaiable) "available" else "unavailable",
                "status"
            )
        )
        page_arrive_key = p_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
