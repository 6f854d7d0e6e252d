/*
 * Builds an event for a tap on a book item inside the sign-success suggestion popup, with page
 * fields naming that popup and serialized content holding the item's text, position and id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickSignSuggestBookItemEventModel(contentStr: String, content_number:Int, contentId: String) : EventModel(){
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "click_suggest_book_window_content"
        block = "book"
        block_id = "book"
        block_type = "book"
        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Uses the same WelfareHomeEventModel key as ClickSignSuggestBookEventModel.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key


        // The last argument is fixed as "switch", unlike the popup-level event, which repeats
        // contentStr there.
        val cParam = ContentParam(contentStr, content_number, contentId, "switch")
        content = ContentParam.toJsonStr(cParam)
    }

    /**
     * Returns true even though this event name is not "click_window".
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
