/*
 * Records the read page bulk charge popup. It passes the book fields to the base class, fixes
 * block to "none" and reuses EnterReadPage's current arrive key.
 */
package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

class PopUpReadPageBulkChargeWindow(book_id: String, book_name: String, book_type: String, tg: String)  : BaseReadModels(book_id, book_name, book_type, tg) {
    init {
        setEventName("popup_Readpage_BulkCharge_Window")
        setPointId("644")

        setBlock("none")
        setEvent_time(ActivityStack.getJniTimestamp().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
