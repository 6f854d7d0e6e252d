/*
 * Records the read_unlock block appearing for a chapter, keyed by book id. It uses the same
 * content layout as the click event, with a fixed "none" last value.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class getReadUnlockBlock(
    bookId: String,
    chapterName: String,
    chapterId: String
) : EventModel() {
    val block_id = "read_unlock"
    val block_type = "read_unlock"
    var content = "none"

    init {
        eventName = "get_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = (ActivityStack.jniTimestamp()).toString()
        block = "read_unlock"

        content = ContentParam.toJsonStr(
            ContentParam(
                chapterName,
                0,
                chapterId,
                "none"
            )
        )
    }
}
