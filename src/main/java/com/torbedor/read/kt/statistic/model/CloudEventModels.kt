package com.torbedor.read.kt.statistic.model

/** The cloud shelf ("my history") was opened. */
class EnterMyHistoryPage : EventModel() {
    init {
        eventName = "enter_page"
        page_type = "my_history"
        page_key = "my_history"
        event_time = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean = true
}

/** An action on a cloud shelf book: action ("enter", "download", "delete", "note"), the book, its row. */
class ClickMyyhistoryContent(action: String, bookId: String, index: Int) : EventModel() {
    var content: String? = null

    init {
        eventName = "click_content"
        page_type = "my_history"
        page_key = "my_history"
        event_time = System.currentTimeMillis().toString()
        content = ContentParam.toJsonStr(ContentParam(action, index, bookId, "book"))
    }
}

/** The list of books with cloud notes was opened. */
class EnterMyHistoryNotePage : EventModel() {
    init {
        eventName = "enter_page"
        page_type = "my_history_note"
        page_key = "my_history_note"
        event_time = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean = true
}

/** A book of the cloud notes list was opened, with its row. */
class ClickMyHistoryNoteContent(bookId: String, index: Int) : EventModel() {
    var content: String? = null

    init {
        eventName = "click_content"
        page_type = "my_history_note"
        page_key = "my_history_note"
        event_time = System.currentTimeMillis().toString()
        content = ContentParam.toJsonStr(ContentParam("note_book", index, bookId, "book"))
    }
}

/** One book's notebook was opened. */
class EnterMyNoteBookPage : EventModel() {
    init {
        eventName = "enter_page"
        page_type = "my_notebook"
        page_key = "my_notebook"
        event_time = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean = true
}

/** An action in a book's notebook (export, share, delete, ...) on the book. */
class ClickMyNoteBookContent(action: String?, bookId: String, index: Int) : EventModel() {
    var content: String? = null

    init {
        eventName = "click_content"
        page_type = "my_notebook"
        page_key = "my_notebook"
        event_time = System.currentTimeMillis().toString()
        content = ContentParam.toJsonStr(ContentParam(action ?: "", index, bookId, "button"))
    }
}
