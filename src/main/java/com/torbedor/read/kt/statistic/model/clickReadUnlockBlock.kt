/*
 * Records a tap on the read_unlock block for a book chapter.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class clickReadUnlockBlock(
    bookId: String,
    chapterName: String,
    chapterId: String,
    isAdReady: Boolean
) : EventModel() {
    val block_id = "read_unlock"
    val block_type = "read_unlock"
    var content = "none"

    init {
        eventName = "click_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = (ActivityStack.jniTimestamp()).toString()
        block = "read_unlock"

        // The last content value reports ad readiness: true gives "y", false gives "n". The other
        // values match getReadUnlockBlock.
        content = ContentParam.toJsonStr(
            ContentParam(
                chapterName,
                0,
                chapterId,
                if (isAdReady) "y" else "n"
            )
        )
    }
}
