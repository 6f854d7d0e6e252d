/*
 * Exposure event for one book item on the suggested-books page. It uses fixed "book" block fields
 * and the arrival key from EnterSuggestBookPageEventModel. Its content JSON is built from the
 * caller's title, position and id, and it keeps EventModel's own isPopWindowEvent.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowSuggestBookItemEventModel(
    contentStr: String,
    content_number: Int,
    contentId: String
) : EventModel() {
    /**
     * content starts as an empty string, but init always replaces it with the JSON.
     */
    var content:String? = ""
    var block_id: String? = null
    var block_type:String? = null

    init {
        eventName = "get_suggestbook_content"
        block = "book"
        block_id = "book"
        block_type = "book"
        page = "推书页"
        page_type = "suggest_book"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString() + ""
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "book"))
    }
}
