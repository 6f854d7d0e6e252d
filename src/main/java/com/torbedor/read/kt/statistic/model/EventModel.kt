package com.torbedor.read.kt.statistic.model

/**
 * Base of the analytics event rows. Subclasses fill the fields in their init blocks; the row is
 * sent by app.stats.EventTracker.trackEvent, which serialises every field to JSON.
 */
open class EventModel @JvmOverloads constructor(name: String? = null) {
    var eventName: String = name ?: ""
    var event_time: String = ""
    var page_arrive_key: String? = ""
    var page: String = ""
    var page_type: String = ""
    var page_key: String = ""
    var page_number: String = ""
    var block: String = ""
    var position: String? = null
    var from_page: String = ""
    var from_page_type: String = ""
    var from_page_key: String = ""
    var pointId: String? = null
    var tab: String? = null

    /** A page-show event becomes the source page of the events after it. */
    open fun isPageShowEvent(): Boolean = false

    /** A popup event takes the page under it as its source page. */
    open fun isPopWindowEvent(): Boolean = false

    /** Gives a page-show event a fresh arrive key. */
    open fun setPageArriveKey() {
        page_arrive_key = System.currentTimeMillis().toString()
    }
}
