/*
 * Builds a "click_window" event for a tap in the strongly-recommend popup, using the book id as
 * the window config id, and marks itself as a popup event through isPopWindowEvent.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickRecommendBookEventModel(bookId:String, contextText:String, fromType:String) : EventModel(){

    var content: String? = null
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    companion object{
        /**
         * Set once from the wall clock when the class is first initialized; the init block below
         * reads ShowRecommendBookEventModel's key instead of this one.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    init {
        eventName = "click_window"
        window_name = "strongly_recommend"
        window_type = "strongly_recommend"
        window_config_id = bookId
        page_type = "popup_window"
        from_page_type = fromType
        page_key = "strongly_recommend"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Taking the show event's key ties this click to the popup display it came from.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key

        // contextText fills both the first and the third ContentParam arguments.
        val cParam = ContentParam(contextText, 0, contextText, "button")
        content = ContentParam.toJsonStr(cParam)

    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
