package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** The reading page of a book is shown; its arrive key is kept for the rows shown on it. */
class EnterReadPage(book_id: String?, book_name: String?, book_type: String?, tg: String?) : BaseReadModels(book_id, book_name, book_type, tg) {
    var is_first: String = "否"
    var deep_link: String? = null
    var is_deep_link: String? = null

    init {
        eventName = "enter_Read_Page"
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

/** The reading page of a book is left, at the chapter and progress reached. */
class LeaveReadPage(book_id: String?, book_name: String?, book_type: String?, tg: String?) : BaseReadModels(book_id, book_name, book_type, tg) {
    init {
        eventName = "leave_Read_Page"
    }
}

/** The purchase block of a paid chapter is shown; [contents] is what the block offers. */
class GetReadPageChargeBlock(book_id: String?, book_name: String?, book_type: String?, tg: String?) : BaseReadModels(book_id, book_name, book_type, tg) {
    var contents: String? = null

    init {
        eventName = "get_Readpage_Charge_Block"
        block = "charge"
    }
}

/** The recharge block of a paid chapter the user cannot afford is shown. */
class GetReadPageReChargeBlock(book_id: String?, book_name: String?, book_type: String?, tg: String?) : BaseReadModels(book_id, book_name, book_type, tg) {
    var is_auto_buy: Boolean = false

    init {
        eventName = "get_Readpage_ReCharge_Block"
        block = "recharge"
    }
}

/** The VIP offer shown on a paid chapter instead of the recharge block. */
class GetReadpageVipContent(book_type: String?, book_name: String?, chapter: String?, cid: String?, book_id: String?,
                            productId: String?, text: String?) : BaseReadModels(book_id, book_name, book_type, null) {
    var block_id: String = "vip"
    var block_type: String = "vip"
    var content: String? = ContentParam.toJsonStr(ContentParam(text, 0, productId, "vip_product"))

    init {
        eventName = "get_readpage_vip_content"
        block = "vip"
        this.chapter = chapter
        this.cid = cid
    }
}

/** The loading view over a chapter is shown or hidden. */
class ReadPageShowLoadingEvent(book_id: String?, cid: String?, book_name: String?) : BaseReadModels(book_id, book_name, null, null) {
    init {
        eventName = "show_readpage_loading"
        this.cid = cid
    }
}

class ReadPageHideLoadingEvent(book_id: String?, cid: String?, book_name: String?) : BaseReadModels(book_id, book_name, null, null) {
    init {
        eventName = "hide_readpage_loading"
        this.cid = cid
    }
}

/** A chapter of the table of contents is clicked. */
class ClickChapterItemEvent(book_id: String?, chapter: String?, cid: String?) : BaseReadModels(book_id, null, null, null) {
    var content: String? = ContentParam.toJsonStr(ContentParam(chapter, 0, cid, "chapter"))

    init {
        eventName = "click_readpage_content"
        block = "chapter_list"
        this.chapter = chapter
        this.cid = cid
    }
}

/** The listen (text to speech) entry of the reader menu is clicked. */
class ClickReadTTSEvent : EventModel("click_readpage_content") {
    var content: String? = ContentParam.toJsonStr(ContentParam("tts", 0, "tts", "button"))

    init {
        page_type = "reading"
        block = "menu"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}

/** A button of the top bar of the reader ([button]) is clicked. */
class ClickReadPageTopButton(book_id: String?, book_name: String?, book_type: String?, tg: String?) : BaseReadModels(book_id, book_name, book_type, tg) {
    var content: String? = null

    companion object {
        fun getClickReadPageTopButton(bookId: String?, bookType: String?, bookName: String?, chapter: String?, cid: String?,
                                      tg: String?, button: String?): ClickReadPageTopButton =
            ClickReadPageTopButton(bookId, bookName, bookType, tg).apply {
                eventName = "click_readpage_top_button"
                block = "top"
                this.chapter = chapter
                this.cid = cid
                content = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))
            }
    }
}

/** A button of a book's detail ([button]: info, read, ...) is clicked on the page with [arriveKey]. */
class ClickBookDetailButton : EventModel("click_bookdetail_button") {
    var book_id: String? = null
    var book_name: String? = null
    var content: String? = null

    companion object {
        fun getClickBookDetailButton(bookId: String?, bookName: String?, button: String?, arriveKey: String?): ClickBookDetailButton =
            ClickBookDetailButton().apply {
                book_id = bookId
                book_name = bookName
                page = bookName ?: ""
                page_type = "newbookdetail"
                page_key = bookId ?: ""
                event_time = ActivityStack.getJniTimestamp().toString()
                page_arrive_key = arriveKey ?: ""
                content = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))
            }
    }
}

/**
 * The detail page of a book is shown, with what it tells of the book and, for a book opened from
 * a link, the link and where it came from; a failed open carries [error_msg].
 */
class EnterBookDetailPage : EventModel("enter_book_detail") {
    var book_id: String? = null
    var content_id: String? = null
    var book_name: String? = null
    var source: String? = null
    var author: String? = null
    var score: String? = null
    var popular_count: String? = null
    var comment_count: String? = null
    var ranking_type: String? = null
    var chapter_count: String? = null
    var deep_link_source: String? = null
    var is_deep_link: String? = null
    var deep_link: String? = null
    var error_msg: String? = null

    init {
        page_type = "newbookdetail"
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

        fun getEnterBookDetailPage(bookId: String?, contentId: String?, bookName: String?, source: String?, author: String?,
                                   score: String?, popularCount: String?, commentCount: String?, rankingType: String?,
                                   chapterCount: String?, deepLinkSource: String?, isDeepLink: String?, deepLink: String?): EnterBookDetailPage =
            EnterBookDetailPage().also {
                it.book_id = bookId
                it.content_id = contentId
                it.book_name = bookName
                it.page = bookName ?: ""
                it.page_key = bookId ?: ""
                it.source = source
                it.author = author
                it.score = score
                it.popular_count = popularCount
                it.comment_count = commentCount
                it.ranking_type = rankingType
                it.chapter_count = chapterCount
                it.deep_link_source = deepLinkSource
                it.is_deep_link = isDeepLink
                it.deep_link = deepLink
            }
    }
}

/** A setting of the listen panel ([type]: speed, time or voice) is changed. */
class ClickTTSPanelWindowEvent(content: String?, type: String?, id: String?) : EventModel("click_window") {
    var window_name = "tts_panel"
    var window_type = "tts_panel"
    var window_config_id = "tts_panel"
    var content: String? = ContentParam.toJsonStr(ContentParam(content, 0, id, type))

    init {
        page = "阅读器"
        from_page_type = "reading"
        page_type = "popup_window"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean = true
}

/** An entry ([button]) of the reader's "more" popup is clicked; [from] is where the reader was opened from. */
class ClickReadPageMorePopEventModel(bookName: String?, from: String?, bookId: String?, button: String?) : EventModel("click_window") {
    var window_name = "readpage_more"
    var window_type = "readpage_more"
    var window_config_id = "readpage_more"
    var content: String? = ContentParam.toJsonStr(ContentParam(button, 0, button, "button"))

    init {
        page = bookName ?: ""
        page_type = "popup_window"
        page_key = bookId ?: ""
        from_page_type = from ?: "reading"
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean = true
}
