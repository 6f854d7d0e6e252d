/*
 * Builds the page-show event for entering search. Its companion holds a shared arrive key that
 * setPageArriveKey refreshes, so later events in the same search visit can reuse it.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class SearchEventModel : EventModel() {
    init {
        eventName = "enter_search_page"
        page = "search"
        page_type = "search"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    /**
     * The new timestamp is written to the companion first and then copied, so the instance and the
     * shared key always hold the same string.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    companion object {
        /**
         * This is set when the companion is first loaded and keeps that load time until
         * setPageArriveKey runs.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
