/*
 * Builds the display event for the gear block in a reader dialog. The caller supplies the page
 * type and all four content values, and the arrive key is borrowed from the recommend-book event's
 * shared key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowBookBrowserDialogRechargeGearLimitEventModel(
    pageType: String,
    tag: String,
    content_number: Int,
    contentId: String,
    contentType: String,
) : EventModel() {

    var content: String?
    var block_id: String?
    var block_type: String?

    init {
        eventName = "get_readpage_bulk_content"
        page = "阅读器"
        block = "gear"

        // Unlike the non-dialog gear event, page_type comes from the caller instead of being fixed
        // to "reading".
        page_type = pageType
        page_key = "none"
        block_id = "gear"
        block_type = "gear"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
        // The key comes from ShowRecommendBookEventModel, not from this class's own companion, and
        // is copied once at construction.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        // All four content values pass straight through, so content_number can be non-zero here.
        val contentParam = ContentParam(tag, content_number, contentId, contentType)
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
