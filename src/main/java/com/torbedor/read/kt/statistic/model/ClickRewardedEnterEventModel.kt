/*
 * Builds an event for a tap on the reader's top activity entrance, using the book id as page key
 * and choosing which page's stored arrive key to reuse from the isBookDetailPage flag.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickRewardedEnterEventModel(bookid: Int, contentStr:String, contentId:String, isBookDetailPage:Boolean) : EventModel(){
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "click_readpage_activity_entrance_content"
        page_type = "reading"
        // Concatenating with an empty string turns the Int into text, e.g. 42 becomes "42".
        page_key = ""+bookid
        block_id = "none"
        block_type = "none"
        block = "top"
        page_number = "1"
        page = "阅读器"
        event_time = ActivityStack.getJniTimestamp().toString()
        // true takes EnterBookDetailPage's key and false takes EnterReadPage's key.
        page_arrive_key = if(isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key


        val cParam = ContentParam(contentStr, 0, contentId, "btn")
        content = ContentParam.toJsonStr(cParam)
    }

}
