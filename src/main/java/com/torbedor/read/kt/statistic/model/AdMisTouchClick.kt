/*
 * Click event for the reader's ad miscontact content, with page_key fixed to "reading". Frequency
 * and priority travel in block_number and block_type.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdMisTouchClick(placement: String, positionType: String?, frequency: Int?, priority: Int?) : EventModel() {
    val position_type = positionType
    val block_number = frequency
    val block_type = priority

    init {
        eventName = "click_ad_miscontact_content"
        event_time = ActivityStack.jniTimestamp.toString()
        page = "阅读器"
        position = placement
        page_key = "reading"
    }
}
