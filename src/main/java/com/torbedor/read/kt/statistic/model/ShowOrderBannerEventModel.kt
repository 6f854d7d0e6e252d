/*
 * Builds the reading-page top banner exposure event for a book, keyed by the book id and linked to
 * the current reader visit through EnterReadPage's arrive key. The banner url and id go into the
 * JSON content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowOrderBannerEventModel(bookid: Int, url: String, bannid_id: String) : EventModel(null) {
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "get_readpage_banner_content"
        page_type = "reading"
        page_key = bookid.toString()
        block_id = "orderplungin"
        block_type = "orderplungin"
        page_number = "1"
        block = "Top Banner"
        page = "阅读器"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

        var contentParam = ContentParam(url, 0, bannid_id, "banner")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
