/*
 * Builds the page-show event for the search result page. The search word fields default to "none"
 * and false for the caller to fill, and a separate shared arrive key is refreshed the same way as
 * on the search page.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class SearchResultEventModel : EventModel() {
    /**
     * Until a caller sets them, the word and its type read "none" and is_result reads false.
     */
    var search_word_type: String? = "none"
    var search_word: String? = "none"
    var is_result = false

    init {
        eventName = "enter_search_result_page"
        page = "search_result"
        page_type = "search"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    /**
     * This writes only this class's companion, so the result page's key is independent of
     * SearchEventModel's.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
