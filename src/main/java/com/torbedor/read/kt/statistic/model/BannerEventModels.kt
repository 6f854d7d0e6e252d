/*
 * Builds and sends banner "get_"/"click_" analytics events for the bookshelf, sign-in and recharge
 * pages. A page-selected callback or a caller enters through one of the companion functions. These
 * resolve the page, block and event name, then funnel into the nine-argument trackBannerEvent.
 * That function builds the model, fills content and page_arrive_key, and passes it to
 * EventTracker.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import app.stats.EventTracker
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import kotlin.jvm.JvmStatic

class BannerEventModels(
        event: String,
        page: String,
        pageType: String,
        block: String,
        blockId: String
) : EventModel() {
    var content = "none"
    var block_id = "none"
    var block_type = "none"

    init {
        eventName = event
        this.page = page
        page_type = pageType
        page_number = "1"
        this.block = block
        this.block_id = blockId
        // Replaces the "none" default, so every instance reports block_type "ad".
        this.block_type = "ad"

    }

    companion object {
        const val EVENT_PRE_TYPE_CLICK = "click_"
        const val EVENT_PRE_TYPE_GET = "get_"


        @JvmStatic
        fun attachBookShelfBannerPageCallback(
                bannerLayout: BannerLayout
        ) {
            // Each page selection emits "get_bookshelf_content" with the selected item and its
            // position.
            bannerLayout.setOnPageSelectedCallback { item, position ->
                trackBookShelfBannerEvent(EVENT_PRE_TYPE_GET + "bookshelf_content", item, position)
            }
        }

        /**
         * Only FloatViewAndBannerLocalDataItem items are tracked. A null item or any other
         * BannerItem produces no event.
         */
        @JvmStatic
        fun trackBannerEvent(
                event: String,
                item: BannerLayout.BannerItem?,
                position: Int,
                page: String,
                pageType: String,
                block: String,
                blockId: String,
                contentType: String = "banner", contentId: String? = null
                      ) {
            if (item is FloatViewAndBannerLocalDataItem) {
                BannerEventModels(event, page, pageType, block, blockId).apply {
                    // Content JSON holds the image URL, the position and an id. When contentId is
                    // null it falls back to item.id, so item id 42 gives "42".
                    content = ContentParam.toJsonStr(
                            ContentParam(
                                    item.img_url,
                                    position,
                                    contentId ?: item.id.toString(),
                                    contentType
                            ))
                    // The arrive key is copied from the matching page's model at send time. Any
                    // other page type sends an empty string.
                    page_arrive_key =
                            when (pageType) {
                                "bookshelf" -> EnterBookShelfEventModel.s_page_arrive_key
                                "recharge" -> EnterRechargeEventModel.s_page_arrive_key
                                "sign" -> EnterSignEventModel.s_page_arrive_key
                                else -> ""
                            }
                    // Unlike the other event models, which use jniTimestamp, this one uses
                    // readJniTimestamp(3).
                    event_time = ActivityStack.readJniTimestamp(3).toString()
                    EventTracker.trackEvent(this)
                }
            }
        }

        /**
         * Shortcut that fixes page, page type and the top banner block for bookshelf events.
         */
        @JvmStatic
        fun trackBookShelfBannerEvent(
                event: String,
                item: BannerLayout.BannerItem?,
                position: Int) {
            trackBannerEvent(event, item, position, "书架", "bookshelf", "Top Banner", "top_banner")
        }

        /**
         * The page is chosen from pagePos, and the position reported is item.dataIndex, not
         * pagePos.
         */
        @JvmStatic
        fun trackBannerEvent(
                eventPre: String,
                item: FloatViewAndBannerLocalDataItem,
                pagePos: Int,
                contentType: String, contentId: String? = null) {
            val event: String
            val pageName: String
            val pageType: String
            val block: String
            val blockId: String
            // pagePos 6 is the sign-in page, 7 the recharge page, anything else the bookshelf
            when (pagePos) {
                6 ->{
                    pageName = "签到页"
                    pageType = "sign"
                    event = eventPre + "sign_content"
                    block = "Mid Banner"
                    blockId = "mid_banner"
                }
                7 -> {
                    pageName = "充值页"
                    pageType = "recharge"
                    event = eventPre + "recharge_content"
                    block = "Top Banner"
                    blockId = "top_banner"
                }
                else -> {
                    pageName = "书架"
                    pageType = "bookshelf"
                    event = eventPre + "bookshelf_content"
                    block = "Top Banner"
                    blockId = "top_banner"
                }
            }
            // For example, eventPre "click_" with pagePos 7 sends "click_recharge_content" on
            // block "Top Banner". With nine arguments this resolves to the first overload.
            trackBannerEvent(event, item, item.dataIndex, pageName, pageType, block, blockId, contentType, contentId)
        }
    }
}
