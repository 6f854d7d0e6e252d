/*
 * Builds the analytics event for a book shown on the bookshelf. It is linked to the current
 * bookshelf visit through that page's arrive key, and the book's name, position and id are packed
 * as JSON into content.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowOpenBookEventModel(bookName: String, bookId: String, pos: Int) : EventModel() {

    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "get_bookshelf_v2_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_book_block"
        block_type = "bookshelf_book_block"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        val contentParam = ContentParam(bookName, pos, bookId, "book")
        content = ContentParam.toJsonStr(contentParam)
    }
}
