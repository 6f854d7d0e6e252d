/*
 * Bookshelf ad impression event. Every field is a constant except event_time, which is read from
 * ActivityStack.jniTimestamp when the object is constructed.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class AdShowBookShelfAd : EventModel() {
    val block_id = "bookshelf_ad"
    val block_type = "bookshelf_ad"
    init {
        eventName = "ad_show_bookshelf_ad"
        page_type = "bookshelf"
        event_time = ActivityStack.jniTimestamp.toString()
        block = "bookshelf_ad"
    }
}
