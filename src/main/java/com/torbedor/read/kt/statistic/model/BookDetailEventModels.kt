package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack
import com.torbedor.read.kt.model.BookDetail

/** The detail page of a book is shown; its arrive key is kept for the rows shown on it. */
class EnterBookDetailEventModel(detail: BookDetail) : EventModel("enter_book_detail_page") {
    var book_id: String = detail.id.toString()
    var book_name: String? = detail.name

    init {
        page = detail.name ?: ""
        page_type = "newbookdetail"
        page_key = detail.id.toString()
        page_number = "1"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    override fun isPageShowEvent(): Boolean = true

    override fun setPageArriveKey() {
        super.setPageArriveKey()
        s_page_arrive_key = page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}

/** A button of the detail page of a book is clicked. */
open class BookDetailButtonEventModel(name: String) : EventModel(name) {
    var book_id: String? = null
    var book_name: String? = null
    var button: String? = null

    init {
        page_type = "newbookdetail"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterBookDetailEventModel.s_page_arrive_key
    }
}

/** The batch-buy button at the top of the detail page is clicked. */
class ClickBookDetailTopButton : BookDetailButtonEventModel("click_bookdetail_top_button") {
    companion object {
        fun getClickBookDetailTopButton(bookId: String?, pageKey: String?, bookName: String?): ClickBookDetailTopButton =
            ClickBookDetailTopButton().apply {
                book_id = bookId
                book_name = bookName
                page = bookName ?: ""
                page_key = pageKey ?: ""
                button = "batch_buy"
            }
    }
}

/** A button at the end of the detail page is clicked; the caller fills button and book. */
class ClickBookDetailEndButtonEventModel : BookDetailButtonEventModel("click_bookdetail_end_button")

/** A page of the recommended-books sheet ([bookId], [position]) is switched to or the sheet closed. */
class ClickSuggestBookItemEventModel(bookName: String?, position: Int, bookId: String?, button: String) : EventModel("click_suggest_book_item") {
    var content: String? = ContentParam.toJsonStr(ContentParam(bookName, position, bookId, button))

    init {
        page = "伴读领书"
        page_type = "suggest_book"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key
    }
}

class EnterSuggestBookPageEventModel : EventModel("enter_suggest_book_page") {
    init {
        page = "伴读领书"
        page_type = "suggest_book"
        event_time = ActivityStack.getJniTimestamp().toString()
    }

    override fun isPageShowEvent(): Boolean = true

    override fun setPageArriveKey() {
        super.setPageArriveKey()
        s_page_arrive_key = page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}

/** The recommendation page after the last page of a new book is shown for the recommended [bookId]. */
class EnterBookNewLastpageEventModel(bookId: Any?) : EventModel("enter_new_book_lastpage") {
    var book_id: String = bookId.toString()

    init {
        page = "书末页"
        page_type = "new_book_lastpage"
        page_key = bookId.toString()
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** A button ("ahead", "back") of the recommendation after the last page is clicked. */
class ClickNewBookLatpageEventModel(bookId: Any?, button: String) : EventModel("click_new_book_lastpage") {
    var content: String? = ContentParam.toJsonStr(ContentParam(button, 0, bookId.toString(), "button"))

    init {
        page = "书末页"
        page_type = "new_book_lastpage"
        page_key = bookId.toString()
        event_time = ActivityStack.getJniTimestamp().toString()
    }
}

/** The banner over the recharge block of a paid chapter is clicked. */
class ClickOrderBannerEventModel(bookId: Any?, imgContent: String?, description: String?) : EventModel("click_readpage_order_banner") {
    var content: String? = ContentParam.toJsonStr(ContentParam(description, 0, imgContent, "banner"))

    init {
        page_type = "reading"
        page_key = bookId.toString()
        block = "order_banner"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}

/** The reader jumped from chapter [fromIndex] to [toIndex] of a book. */
class GetChapterJumpEventModel(bookId: Int, fromIndex: Int, toIndex: Int) : EventModel("get_readpage_chapter_jump") {
    var book_id: String = bookId.toString()
    var from_cid: String = fromIndex.toString()
    var cid: String = toIndex.toString()

    init {
        page_type = "reading"
        page_key = bookId.toString()
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}

/** A chapter of a book is shown; the caller adds the chapter and the first paid chapter. */
class GetReadPageChapterEventModel(bookId: String, bookName: String) : EventModel("get_readpage_chapter") {
    var book_id: String = bookId
    var cid: String? = null
    var first_pay_cid: String? = null

    init {
        page = bookName
        page_type = "reading"
        page_key = bookId
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
