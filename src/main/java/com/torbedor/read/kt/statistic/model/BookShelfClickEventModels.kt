package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** A click on the book shelf; it carries the shelf's arrive key. */
open class BookShelfClickEventModel(name: String, blockId: String, param: ContentParam) : EventModel(name) {
    var content: String? = ContentParam.toJsonStr(param)
    var block_id: String? = blockId
    var block_type: String? = blockId

    init {
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block = blockId
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }
}

/** The book card forced onto the shelf is read ("startreading") or closed ("close"). */
class ClickBookShelfForceRecommendEventModel(bookId: String, button: String) :
    BookShelfClickEventModel("click_bookshelf_content", "Top Recommend", ContentParam(button, 0, bookId, "book"))

/** A filter of the shelf is applied; [params] joins the chosen type, progress, status and category. */
class ClickBookshelfFilterEventModel(params: String, blockId: String) :
    BookShelfClickEventModel("click_bookshelf_content", blockId, ContentParam(params, 0, params, "filter"))
