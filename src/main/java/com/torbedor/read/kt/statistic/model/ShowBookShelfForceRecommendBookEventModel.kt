/*
 * Builds the display event for a recommended book card placed at the top of the bookshelf. The
 * card's book id serves as both block id and content id.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/**
 * 书架强插图书卡片
 */
class ShowBookShelfForceRecommendBookEventModel(bookId: String, bookName: String) : EventModel() {

    var content: String?
    var block_id: String?
    var block_type: String?

    init {
        eventName = "get_bookshelf_content"
        page_type = "bookshelf"
        page = "书架"
        page_number = "1"
        block = "Top Recommend"
        // The same bookId is stored here and as the content id below, so block and content always
        // name the same book.
        block_id = bookId
        block_type = "recommend"
        event_time = ActivityStack.getJniTimestamp().toString()
        // This uses the class's own companion key, which is set at class load and is not refreshed
        // anywhere in this class.
        page_arrive_key = s_page_arrive_key
        // The book name fills the first slot, with 0 fixed in the second and "book" as the content
        // type.
        val contentParam = ContentParam(bookName, 0, bookId, "book")
        content = ContentParam.toJsonStr(contentParam)
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
