/*
 * Open ad impression event. Only event_time varies, and it is taken at construction.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdShowOpenAd : EventModel() {
    val block_id = "open_ad"
    val block_type = "open_ad"
    init {
        eventName = "ad_show_open_ad"
        page_type = "open"
        event_time = ActivityStack.jniTimestamp.toString()
        block = "open_ad"
    }
}
