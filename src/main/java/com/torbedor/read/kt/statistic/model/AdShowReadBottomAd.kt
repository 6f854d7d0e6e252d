/*
 * Read-bottom ad impression event, keyed by the book ID in page_key. Its position fields are
 * mapped from adType, which defaults to "none".
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdShowReadBottomAd(bookId: String, adType: String = "none") : EventModel() {
    val block_id = "read_bottom_ad"
    val block_type = "read_bottom_ad"
    /**
     * The initial "none" is always overwritten in init by adTypeToBlockType(adType).
     */
    var position_type: String = "none"

    init {
        eventName = "ad_show_read_bottom_ad"
        page_type = "read"
        page_key = bookId
        event_time = ActivityStack.jniTimestamp.toString()
        block = "read_bottom_ad"
        position = adTypeToBlock(adType)
        position_type = adTypeToBlockType(adType)
    }
}
