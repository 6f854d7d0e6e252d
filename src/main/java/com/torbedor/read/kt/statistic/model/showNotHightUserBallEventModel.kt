/*
 * Records a not_high_user_ball popup from the welfare_v2 page, using that name for page_key and
 * all three window fields.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class showNotHightUserBallEventModel : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    init {
        eventName = "popup_window"
        page_type = "popup_window"
        page_key = "not_high_user_ball"
        window_name = "not_high_user_ball"
        window_type = "not_high_user_ball"
        window_config_id = "not_high_user_ball"

        from_page_type = "welfare_v2"
        event_time = (ActivityStack.jniTimestamp()).toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    /**
     * init never sets this field, so content keeps its empty default.
     */
    var content: String? = ""

}
