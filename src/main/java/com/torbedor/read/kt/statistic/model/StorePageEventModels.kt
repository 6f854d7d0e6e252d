package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** The recommendation page after the last page of a finished book is shown. */
class EnterOldBookLastPageEventModel : EventModel("enter_old_book_lastpage") {
    init {
        page = "书末页"
        page_type = "old_book_lastpage"
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    override fun isPageShowEvent(): Boolean = true
}

/** A book of the new-user block of the book mall is clicked; [position] is the block's place. */
class FreqNewUserClickEventModel(firstPage: String?, bookName: String?, bookId: String?, secondPage: String?, position: Int) :
    StoreContentClickEvent("click_freq_content", EnterBookMallEventModel.s_page_arrive_key) {
    init {
        page = firstPage ?: "书城"
        page_type = "freq"
        page_key = secondPage ?: ""
        block = "new_user"
        block_id = "new_user"
        block_type = "new_user"
        block_number = position
        content = ContentParam.toJsonStr(ContentParam(bookName, 0, bookId, "book"))
    }
}

/** The update entry of the settings page is clicked. */
class ClickUpdateHomeEventModel : EventModel("click_setting_content") {
    var content: String? = ContentParam.toJsonStr(ContentParam("update", 0, "update", "button"))

    init {
        page = "设置"
        page_type = "setting"
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}
