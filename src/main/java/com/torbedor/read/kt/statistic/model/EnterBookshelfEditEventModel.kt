package com.torbedor.read.kt.statistic.model

/**
 * 书架进入编辑状态: the shelf switches to its edit state.
 */
class EnterBookshelfEditEventModel : EventModel() {

    init {
        eventName = "enter_bookshelf_edit"
        page_type = "bookshelf_edit"
        page = "书架编辑"
        event_time = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
