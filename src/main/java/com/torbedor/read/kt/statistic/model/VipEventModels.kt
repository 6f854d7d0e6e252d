package com.torbedor.read.kt.statistic.model

import android.view.View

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
