/*
 * Records the exposure of a search-suggestion activity on the book mall page or on the search
 * pages. The pageType argument picks the page labels and which page model supplies the arrival
 * key. Empty inputs fall back to "none" before they reach block or content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import app.util3.StringUtils

class ShowSearchSuggestActEvent(searchWord: String?, actId: String?, pageType: Int) :
    EventModel() {

    val block_id: String = "search"
    val block_type: String = "search"
    val block_number: String = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    var content: String? = null

    init {
        eventName = "get_search_suggest_activity_content"
        // Only page_freq (0) gives the book mall labels; 1, 2 and any other number give the search
        // labels.
        page = if (pageType == page_freq) "书城" else "搜索"
        page_type = if (pageType == page_freq) "freq" else "search"
        page_key = "none"
        page_number = "1" //标识页面个数
        // A null or empty searchWord becomes "none". The same value fills both block and the title
        // inside content.
        val contentTit = StringUtils.defaultIfEmpty(searchWord, "none")
        block = contentTit
        event_time = ActivityStack.getJniTimestamp().toString() + ""
        // 1 takes the search default key and 2 the search result key. 0, like any other value such
        // as 7, falls through to the book mall key.
        page_arrive_key = when (pageType) {
            page_search_default -> SearchEventModel.s_page_arrive_key
            page_search_result -> SearchResultEventModel.s_page_arrive_key
            else -> EnterBookMallEventModel.s_page_arrive_key
        }
        content = ContentParam.toJsonStr(
            ContentParam(contentTit, 0, StringUtils.defaultIfEmpty(actId, "none"), "cash_pull_new")
        )
    }

    companion object {
        // 页面类型
        const val page_freq = 0
        const val page_search_default = 1
        const val page_search_result = 2
    }

}
