/*
 * Impression event for the reading-unlock rewarded ad, keyed by the book ID in page_key. All block
 * fields are the same constant, and event_time is taken at construction.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdShowReadUnlockRewardedAd(bookId: String) : EventModel() {
    val block_id = "read_unlock_rewarded_ad"
    val block_type = "read_unlock_rewarded_ad"
    init {
        eventName = "ad_show_read_unlock_rewarded_ad"
        page_type = "read"
        page_key = bookId
        event_time = ActivityStack.jniTimestamp.toString()
        block = "read_unlock_rewarded_ad"
    }
}
