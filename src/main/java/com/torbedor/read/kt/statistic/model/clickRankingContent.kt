/*
 * Describes a click on ranking list content. The constructor fills only fixed fields, and the
 * companion factory fills the rest from caller data. Callers should build it through
 * getClickRankingContent.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class clickRankingContent : EventModel() {
    var block_type: String = ""
    var block_id: String = ""
    var content: String? = ""

    init {
        eventName = "click_ranking_content"
        page_type = "ranking"
        page = "排行榜"
        block_type = "ranking"
        position = "none"
    }

    companion object {
        /**
         * @param pageParam 页面，内容
         * @param pageNumber        页面绝对位置编号 从0开始，上报时+1
         * @param blockParam        板块名称
         * @param blockId 板块标识
         * @param contentParam 板块内容
         */
        fun getClickRankingContent(
            pageParam: String,
            pageKey: String,
            pageNumber: Int,
            blockParam: String,
            blockId: String,
            blockType: String,
            contentParam: ContentParam,
            fromPageParam: FromPageParam? = null
        ): EventModel {
            val clickPartCategoryModel = clickRankingContent()

            // 页面、页面key、页面序号
            clickPartCategoryModel.page = pageParam
            clickPartCategoryModel.page_key = pageKey
            // Callers pass a 0-based index and the report is 1-based, so pageNumber 0 becomes "1".
            clickPartCategoryModel.page_number = (pageNumber + 1).toString()
            // 板块信息
            clickPartCategoryModel.block_id = blockId
            clickPartCategoryModel.block = blockParam
            clickPartCategoryModel.block_type = blockType
            // 事件触发时间
            clickPartCategoryModel.event_time = (ActivityStack.jniTimestamp()).toString()
            // The arrive key comes from EnterRankingModel's shared field at call time.
            clickPartCategoryModel.page_arrive_key = EnterRankingModel.s_page_arrive_key
            // contentParam is turned into a JSON string here, so later changes to that object do
            // not reach the event.
            clickPartCategoryModel.content = ContentParam.toJsonStr(contentParam)
            // 此处开始关联赋值
            if (fromPageParam != null) {
                clickPartCategoryModel.from_page = fromPageParam.fromPage ?: ""
                clickPartCategoryModel.from_page_type = fromPageParam.fromPageType ?: ""
                clickPartCategoryModel.from_page_key = fromPageParam.fromPageKey ?: ""
            }
            // Returned as the base EventModel type.
            return clickPartCategoryModel
        }
    }
}
