/*
 * Builds the same rewarded ad click event name for the Interstitials block instead, keyed by book
 * id and carrying chapter details.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class adClickFreeRewardedAdInterstitialBottom(
    bookId: String,
    chapterName: String,
    chapterId: String
) : EventModel() {
    val block_id = "Interstitials"
    val block_type = "Interstitials"
    var content = "none"

    init {
        eventName = "ad_click_free_rewarded_ad"
        page_type = "read"
        page_key = bookId
        event_time = (ActivityStack.jniTimestamp()).toString()
        block = "Interstitials"

        // The chapter name and id go into JSON content, replacing the "none" default, with a fixed
        // 0 and "none".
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
