/*
 * Records an interstitial ad shown on the read page, keyed by book id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class adShowReadInterstitial(
    bookId: String,
    chapterName: String,
    chapterId: String
) : EventModel() {
    val block_id = "Interstitials"
    val block_type = "Interstitials"
    var content = "none"

    init {
        eventName = "ad_show_read_Interstitials"
        page_type = "read"
        page_key = bookId
        event_time = (ActivityStack.jniTimestamp()).toString()
        block = "Interstitials"

        // Chapter name and id go into JSON content with a fixed 0 and "none", the same layout as
        // the rewarded ad interstitial click event.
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
