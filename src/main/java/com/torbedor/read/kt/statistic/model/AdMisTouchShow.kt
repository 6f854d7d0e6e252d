/*
 * Display counterpart of AdMisTouchClick: it has the same fields and constants and differs only in
 * its "get_" event name.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMisTouchShow(placement: String, positionType: String?, frequency: Int?, priority: Int?) : EventModel() {
    val position_type = positionType
    val block_number = frequency
    val block_type = priority

    init {
        eventName = "get_ad_miscontact_content"
        event_time = ActivityStack.jniTimestamp.toString()
        page = "阅读器"
        position = placement
        page_key = "reading"
    }
}
