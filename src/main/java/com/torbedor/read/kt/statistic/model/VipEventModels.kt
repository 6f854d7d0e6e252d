package com.torbedor.read.kt.statistic.model

import android.view.View
import app.clock.ActivityStack
import app.stats.EventTracker
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank

/** A content of a store block is clicked in VIP mode ("click_vip_content" on the VIP page). */
class ClickVipFreqContent : StoreContentClickEvent("click_vip_content", EnterVipEventModel.s_page_arrive_key) {
    init {
        page = "VIP"
        page_type = "vip"
    }

    companion object {
        fun getClickFreqContent(pageParam: PageEventParam?, blockParam: BlockEventParam?, fromPageParam: FromPageParam?, contentParam: ContentParam?): ClickVipFreqContent {
            ClickFreqContent.onClick = true
            return ClickVipFreqContent().apply { fill(pageParam, blockParam, fromPageParam, contentParam) }
        }
    }
}

/** Marks a store block shown in VIP mode for the exposure tracker ("get_vip_block"). */
fun traceExposeGetVipBlock(view: View, pageParam: PageEventParam?, blockParam: BlockEventParam?, fromPageParam: FromPageParam?,
                           positionName: String?, positionId: String?, positionType: String?) {
    traceExposeBlock(view, "get_vip_block", EnterVipEventModel.s_page_arrive_key, pageParam, blockParam, fromPageParam,
        positionName, positionId, positionType)
}

/** Marks the ranking block of the VIP page for the exposure tracker ("get_vip_position"). */
fun GetVipPosition(view: View, pageParam: PageEventParam?, bean: BaseStoreItemBean, rank: BookStoreItemRank?, position: Int) {
    traceExposeBlock(view, "get_vip_position", EnterVipEventModel.s_page_arrive_key, pageParam, rankingBlock(bean, position), null,
        rank?.rankingTypeName, rank?.rankingRuleId, "ranking")
}

/** Reports at once which ranking the VIP page's ranking block now shows ("get_vip_ranking"). */
fun GetVipRankingPosition(view: View, pageParam: PageEventParam?, bean: BaseStoreItemBean, rank: BookStoreItemRank?, position: Int) {
    val block = rankingBlock(bean, position)
    EventTracker.trackEvent(EventModel("get_vip_ranking").apply {
        page = pageParam?.page ?: "VIP"
        page_type = pageParam?.page_type ?: "vip"
        page_key = pageParam?.page_key ?: ""
        this.block = block.block ?: ""
        this.position = rank?.rankingTypeName ?: "none"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
    })
}
