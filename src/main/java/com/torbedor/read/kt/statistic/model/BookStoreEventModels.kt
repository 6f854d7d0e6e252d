package com.torbedor.read.kt.statistic.model

import android.view.View
import app.clock.ActivityStack
import app.stats.ExposureTracker
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import java.util.Locale

/**
 * The block type a store section reports: its style name without the "SECTION_STYLE_", "AD_STYLE_"
 * or "STYLE_" prefix, in lower case ("SECTION_STYLE_HORIZON" gives "horizon"); "none" without a style.
 */
fun StyleTypeToEventType(style: String?): String {
    if (style.isNullOrBlank()) return "none"
    return style.removePrefix("SECTION_").removePrefix("AD_").removePrefix("STYLE_").lowercase(Locale.ROOT)
}

/**
 * A content of a store block is clicked ("click_freq_content" on the book mall). The page, block
 * and source page come from the store's parameters, the content from [ContentParam].
 */
open class StoreContentClickEvent(name: String, arriveKey: String) : EventModel(name) {
    var block_id: String? = null
    var block_type: String? = null
    var block_number: Int = 0
    var content: String? = null
    var position_id: String? = null
    var position_type: String? = null

    init {
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = arriveKey
    }

    protected fun fill(pageParam: PageEventParam?, blockParam: BlockEventParam?, fromPageParam: FromPageParam?, contentParam: ContentParam?) {
        pageParam?.let {
            page = it.page ?: ""
            page_type = it.page_type
            page_key = it.page_key ?: ""
            page_number = it.page_number.toString()
        }
        blockParam?.let {
            block = it.block ?: ""
            block_id = it.block_id
            block_type = it.block_type
            block_number = it.block_number
        }
        fromPageParam?.let {
            from_page = it.fromPage
            from_page_type = it.fromPageType
            from_page_key = it.fromPageKey
        }
        contentParam?.let { content = ContentParam.toJsonStr(it) }
    }
}

class ClickFreqContent : StoreContentClickEvent("click_freq_content", EnterBookMallEventModel.s_page_arrive_key) {
    init {
        page = "书城"
        page_type = "freq"
    }

    companion object {
        /** Set by a click so the exposures that follow it are not reported as block exposures. */
        @JvmStatic
        var onClick = false

        fun getClickFreqContent(pageParam: PageEventParam?, blockParam: BlockEventParam?, fromPageParam: FromPageParam?, contentParam: ContentParam?): ClickFreqContent {
            onClick = true
            return ClickFreqContent().apply { fill(pageParam, blockParam, fromPageParam, contentParam) }
        }
    }
}

/**
 * Marks a store block for the exposure tracker: once it is on screen a "get_freq_block" row with the
 * page, block and source page is sent ("freq" stands for the book mall's arrive key).
 */
fun traceExposeGetFreqBlock(view: View, pageParam: PageEventParam?, blockParam: BlockEventParam?, fromPageParam: FromPageParam?,
                            positionName: String?, positionId: String?, positionType: String?) {
    traceExposeBlock(view, "get_freq_block", "freq", pageParam, blockParam, fromPageParam, positionName, positionId, positionType)
}

internal fun traceExposeBlock(view: View, event: String, arriveKey: String, pageParam: PageEventParam?, blockParam: BlockEventParam?,
                              fromPageParam: FromPageParam?, positionName: String?, positionId: String?, positionType: String?) {
    ExposureTracker.setTrackParams(view,
        "page", pageParam?.page ?: "none", "page_type", pageParam?.page_type ?: "none",
        "page_key", pageParam?.page_key ?: "none", "page_number", (pageParam?.page_number ?: 0).toString(),
        "block", blockParam?.block ?: "none", "block_id", blockParam?.block_id ?: "none",
        "block_type", blockParam?.block_type ?: "none", "block_number", (blockParam?.block_number ?: 0).toString(),
        "from_page", fromPageParam?.fromPage ?: "", "from_page_type", fromPageParam?.fromPageType ?: "",
        "from_page_key", fromPageParam?.fromPageKey ?: "",
        "position", positionName ?: "none", "position_id", positionId ?: "none", "position_type", positionType ?: "none",
        "page_arrive_key", arriveKey)
    ExposureTracker.markExposure(view, event)
}

/**
 * Marks the ranking block of the book mall for the exposure tracker: once it is on screen a
 * "get_freq_position" row names the block ([bean]) and the ranking shown in it ([rank]).
 */
fun GetFreqPosition(view: View, pageParam: PageEventParam?, bean: BaseStoreItemBean, rank: BookStoreItemRank?, position: Int) {
    traceExposeBlock(view, "get_freq_position", "freq", pageParam, rankingBlock(bean, position), null,
        rank?.rankingTypeName, rank?.rankingRuleId, "ranking")
}

internal fun rankingBlock(bean: BaseStoreItemBean, position: Int): BlockEventParam {
    val type = StyleTypeToEventType(bean.mRankType)
    return BlockEventParam(bean.mRankID, position, type, type + "-" + bean.mRankName)
}
