/*
 * Builds the event for the top menu block on the reading page, keyed by book id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * As a data class, equality and copy use only bookName, bookId and cid; cid goes into no event
 * field.
 */
data class getReadpageTopMenuBlock(
    val bookName: String?,
    val bookId: String,
    val cid: String?
) : EventModel() {
    val block_id = "top_menu"
    val block_type = "top_menu"

    init {
        eventName = "get_readpage_top_menu_block"
        block = "top"
        page = bookName ?: ""
        page_type = "reading"
        page_key = bookId
        event_time = (ActivityStack.jniTimestamp()).toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
