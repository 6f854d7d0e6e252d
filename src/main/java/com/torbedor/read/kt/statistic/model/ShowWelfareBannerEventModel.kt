/*
 * Describes the middle banner on the welfare page in two ways. Constructing the model fills
 * EventModel fields for a single event. The companion function instead hands a view, the event
 * name and matching field values to ExposureTracker. Both paths build the same content JSON from
 * the jump url and bannerId, at position 0 with type "banner".
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import app.clock.ActivityStack
import app.stats.ExposureTracker

class ShowWelfareBannerEventModel(
    url: String, // 跳转url
    bannerId: String
) : EventModel() {
    var block_id: String? = null

    var block_type: String? = null

    var block_number: String? = null

    var content: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        block_id = "mid_banner"
        block_type = "ad"
        page_key = "none"
        page = "福利页"
        block_number = "2"
        // The url here cannot be null, while the companion function also accepts a null url.
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner"))
        event_time = "" + ActivityStack.getJniTimestamp()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    companion object {
        /**
         * Passes the event name first through traceExpose, then the field set through
         * traceExposeWithParams. When fromPageParam is null, the three from-page fields are sent
         * as empty strings.
         */
        fun traceExposeWelfareBannerEventMode(
            view: View,
            url: String?,
            bannerId: String,
            fromPageParam: FromPageParam? = null
        ) {
            ExposureTracker.helper.traceExpose(view,"get_welfare_content")
            // Arguments alternate key then value, so adding a field means adding two arguments in
            // that order. Only this path sets block to "Mid Banner", position to "none",
            // is_page_show_event and log_version.
            ExposureTracker.helper.traceExposeWithParams(
                view,
                "page_type", "welfare_v2", "page_key", "none",
                "page", "福利页", "page_number", "1",
                "block", "Mid Banner", "block_id", "mid_banner",
                "block_type", "ad", "block_number", "2",
                "position", "none", "page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
                "content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0", "log_version", "1.0.1"
            )
        }
    }
}
