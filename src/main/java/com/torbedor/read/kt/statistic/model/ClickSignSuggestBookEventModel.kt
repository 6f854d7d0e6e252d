/*
 * Builds a "click_window" event for a tap in the popup that suggests a book after signing in,
 * reports itself as a popup event, and serializes the caller's text, position number and id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickSignSuggestBookEventModel(contentStr:String, content_number:Int, contentId:String) : EventModel(){
    /**
     * Starts as "" rather than null, but init overwrites it.
     */
    var content: String? = ""
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "sign_success_suggest_book"
        window_name = "sign_success_suggest_book"
        window_type = "sign_success_suggest_book"
        window_config_id = "sign_success_suggest_book"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key


        // contentStr is passed as both the first and last argument, and content_number goes into
        // the numeric slot that most other models fill with 0.
        val cParam = ContentParam(contentStr, content_number, contentId, contentStr)
        content = ContentParam.toJsonStr(cParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
