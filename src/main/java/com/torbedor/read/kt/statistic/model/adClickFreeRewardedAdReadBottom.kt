/*
 * The same ad_click_free_rewarded_ad event, told apart only by the read_bottom block; it sets no
 * page_key or content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class adClickFreeRewardedAdReadBottom : EventModel() {
    val block_id = "read_bottom"
    val block_type = "read_bottom"

    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"
        event_time = (ActivityStack.jniTimestamp()).toString()
        block = "read_bottom"
    }
}
