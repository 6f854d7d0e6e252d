/*
 * Builds the reader top banner exposure event for the invite-code banner, keyed by book id and
 * linked to the current reader visit. isCashType chooses between the cash_invite_code and
 * invite_code ids in the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowReadInviteBannerEventModel(bookId: String, var isCashType: Boolean) : EventModel() {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_readpage_banner_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = "Top Banner"
        block_id = "orderplungin"
        block_type = "orderplungin"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

        // invite_code
        val contentParam = ContentParam("none", 0, if (isCashType) "cash_invite_code" else "invite_code", "banner")
        content = ContentParam.toJsonStr(contentParam)
    }
}
