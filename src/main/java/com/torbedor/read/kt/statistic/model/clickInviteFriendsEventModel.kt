/*
 * Builds the click event for the top-right entry of the welfare_v2 page; block_id and content vary
 * with isCashType.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class clickInviteFriendsEventModel(
    var isCashType: Boolean
) : EventModel() {
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_top_right_content"
        block = "right_top"
        block_id = if (isCashType) "cash" else "right_top"
        block_type = "right_top"
        page = "福利页"
        page_type = "welfare_v2"
        from_page_type = "welfare_v2"
        event_time = (ActivityStack.jniTimestamp()).toString()
        // The arrive key is read from WelfareHomeEventModel's shared field, so the event carries
        // whatever that field holds at construction.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key

        // Example: isCashType true gives block_id "cash" and content id "cash"; false gives
        // "right_top" and "invite_friends".
        val contentParam = ContentParam(
            "invite_friends",
            0,
            if (!isCashType) "invite_friends" else "cash",
            "button"
        )
        content = ContentParam.toJsonStr(contentParam)
    }

}
