/*
 * Builds the free rewarded ad click event for the read_unlock block, stamping event_time when
 * constructed.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class adClickFreeRewardedAd : EventModel() {
    val block_id = "read_unlock"
    val block_type = "read_unlock"

    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"
        event_time = (ActivityStack.jniTimestamp()).toString()
        block = "read_unlock"
    }
}
