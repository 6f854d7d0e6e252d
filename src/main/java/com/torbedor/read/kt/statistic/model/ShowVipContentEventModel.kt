/*
 * Reports the VIP status block on the VIP page. The status text goes into the contentId slot of
 * the content JSON at position 0 with type "vipStatus". The arrival key is taken from
 * EnterVipEventModel.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowVipContentEventModel(
    conStr: String,
    status: String
) : EventModel() {

    var block_id: String = ""

    var block_type: String = ""

    var content: String? = null

    init {
        eventName = "get_vip_status_content"
        page = "VIP"
        page_type = "vip"
        block_id = "vipStatus"
        block_type = "vipStatus"
        event_time = "" + ActivityStack.getJniTimestamp()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(conStr, 0, status, "vipStatus"))
    }
}
