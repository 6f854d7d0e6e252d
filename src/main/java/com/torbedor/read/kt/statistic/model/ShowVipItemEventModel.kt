/*
 * Exposure event for one item on the VIP page. It shares page, page_type and the arrival key with
 * ShowVipContentEventModel. It uses "vipItem" block fields and passes the caller's position into
 * the content JSON instead of 0.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowVipItemEventModel(
    conStr: String,
    contNumber: Int,
    contenId: String
) : EventModel() {
    var block_id: String = ""

    var block_type: String = ""

    var content: String? = null

    init {
        eventName = "get_vip_item_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipItem"
        block_type = "vipItem"
        // Prefixing an empty string turns the timestamp into text, the same result that toString
        // gives in the sibling models.
        event_time = "" + ActivityStack.getJniTimestamp()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                conStr,
                contNumber,
                contenId,
                "vipItem"
            )
        )
    }
}
