/*
 * Builds an event for a tap on a search result from fixed values only; it takes no constructor
 * arguments and leaves content null unless it is set after construction.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ClickSearchResultEventModel : EventModel(){
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null
    init {
        eventName = "click_search_result_content"

        page_type = "search"
        page_key = "none"
        page_number = "1"
        block = "result_content"
        block_id = "none"
        block_type = "result_content"
        event_time = ActivityStack.getJniTimestamp().toString()
        // Shares SearchResultEventModel's arrive key to tie the click to the results page visit.
        page_arrive_key = SearchResultEventModel.s_page_arrive_key
        from_page = "search_result"
        from_page_type = "search"
    }
}
