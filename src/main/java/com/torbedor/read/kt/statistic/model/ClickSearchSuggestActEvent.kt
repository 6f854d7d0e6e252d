/*
 * Builds an event for a tap on the search-suggest activity entry, whose page name, page type and
 * arrive key depend on the integer pageType, and serializes the shown text and activity id as
 * content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import app.util3.StringUtils

/**
 * pageType 0 selects the book mall fields; any other value gives the search page fields, and the
 * arrive key falls back to the book mall key for values other than 1 and 2, e.g. 3.
 */
class ClickSearchSuggestActEvent(contentStr:String?, actId: String?, pageType: Int) : EventModel(){
    /**
     * These block, position and window fields are fixed vals, unlike the nullable vars in the
     * other models.
     */
    val block_id = "search"
    val block_type = "search"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    /**
     * Non-null val that init must assign exactly once.
     */
    val content: String

    init {
        eventName = "click_search_suggest_activity_content"
        page = if(pageType == 0) "书城" else "搜索"
        page_type = if(pageType == 0) "freq" else "search"
        page_key = "none"
        page_number = "1"
        // Non-null text for block and content, taken from contentStr with "none" as the default.
        val showTextNonNull: String = StringUtils.defaultIfEmpty(contentStr, "none")
        block = showTextNonNull
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = when(pageType){
            0 -> EnterBookMallEventModel.s_page_arrive_key
            1 -> SearchEventModel.s_page_arrive_key
            2 -> SearchResultEventModel.s_page_arrive_key
            else -> EnterBookMallEventModel.s_page_arrive_key
        }

        // The last argument is fixed as "cash_pull_new" for every pageType.
        content = ContentParam.toJsonStr(ContentParam(showTextNonNull, 0,
            StringUtils.defaultIfEmpty(actId, "none"), "cash_pull_new"))
    }

}
