/*
 * Records the top-right entry of the welfare_v2 page being shown. It matches
 * clickInviteFriendsEventModel except for the event name, and content stays empty.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class showInviteFriendsEventModel(
    var isCashType: Boolean
) : EventModel() {
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_top_right_content"
        block = "right_top"
        block_id = if (isCashType) "cash" else "right_top"
        block_type = "right_top"
        page = "福利页"
        page_type = "welfare_v2"
        from_page_type = "welfare_v2"
        event_time = (ActivityStack.jniTimestamp()).toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
