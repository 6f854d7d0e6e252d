/*
 * Builds the bookshelf exposure event for an inner book. It matches the plain bookshelf book event
 * except for its event name, its block ids and the inner_book type passed to ContentParam.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowOpenInnerBookEventModel(bookName: String, bookId: String, pos: Int) : EventModel() {

    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_bookshelf_v2_inner_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_inner_book_block"
        block_type = "bookshelf_inner_book_block"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        val contentParam = ContentParam(bookName, pos, bookId, "inner_book")
        content = ContentParam.toJsonStr(contentParam)
    }
}
