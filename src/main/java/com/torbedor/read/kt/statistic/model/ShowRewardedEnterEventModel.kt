/*
 * Builds the analytics event for the activity entrance at the top of the reader. The constructor
 * fills EventModel's shared fields with fixed reading-page values and stamps the time from
 * ActivityStack. It then takes its arrival key from whichever page opened it and stores a JSON
 * content string built from the caller's text and id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowRewardedEnterEventModel(
    bookid: Int, // 书籍id
    contentStr: String,
    contentId: String,
    isBookDetailPage: Boolean
) : EventModel() {

    var block_id: String? = null

    var block_type: String? = null

    var content: String? = null

    init {
        eventName = "get_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = bookid.toString()
        page_number = "1"
        block_id = "none"
        block_type = "none"
        block = "top"
        page = "阅读器"
        event_time = ActivityStack.getJniTimestamp().toString() + ""
        // The arrival key is read once, when this object is constructed: true takes the book
        // detail page's key and false takes the reader page's key.
        page_arrive_key =
            if (isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, "btn"))
    }
}
