/*
 * Builds the page-show event for the bottom banner block on the bookshelf page. It carries fixed
 * block fields, a from_page_type of "bookshelf_v2" and the bookshelf visit's shared arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class ShowBottomBannerEventModel : EventModel() {

    /**
     * The init block never sets content, so it stays null unless a caller assigns it.
     */
    var content: String? = null
    var block_id: String?
    var block_type: String?

    init {
        eventName = "get_bookshelf_v2_bottom_banner_block"
        page = "书架"
        block = "bottom"
        block_id = "bookshelf_bottom_banner"
        block_type = "bookshelf_bottom_banner"
        page_type = "bookshelf"
        page_number = "1"
        from_page_type = "bookshelf_v2"
        event_time = ActivityStack.getJniTimestamp().toString()
        // The key is copied from EnterBookShelfEventModel once, at construction.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
