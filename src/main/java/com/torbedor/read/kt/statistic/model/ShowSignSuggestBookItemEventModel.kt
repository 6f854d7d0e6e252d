/*
 * Event for a single book entry inside the sign-in suggestion popup. The caller's title, position
 * and id become the content JSON, and the block fields are fixed to "book". Like
 * ShowSignSuggestBookEventModel, it uses the welfare home arrival key and reports itself as a
 * popup event.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowSignSuggestBookItemEventModel(
    contentStr: String,
    content_number: Int,
    contentId: String
) : EventModel() {
    var content:String? = ""
    var block_id: String? = null
    var block_type:String? = null
    init {
        eventName = "get_suggest_book_window_block"
        block = "book"
        block_id = "book"
        block_type = "book"
        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"
        event_time = ActivityStack.getJniTimestamp().toString() + ""
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // content_number is passed through as the item's position, where several sibling models
        // hard-code 0.
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "book"))
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
