package com.torbedor.read.kt.statistic.model

/**
 * A button of the shelf's edit state, named by button (for example "move").
 */
class ClickEditEventModel(button: String) : EventModel() {

    var content: String? = null

    init {
        eventName = "click_bookshelf_edit"
        page_type = "bookshelf_edit"
        page = "书架编辑"
        event_time = System.currentTimeMillis().toString()
        content = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))
    }
}
