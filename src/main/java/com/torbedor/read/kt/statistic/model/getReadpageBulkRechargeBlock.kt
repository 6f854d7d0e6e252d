/*
 * Builds the event for the bulk recharge block on the reading page.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import app.clock.ActivityStack

//阅读页批量订购
class getReadpageBulkRechargeBlock(bookName: String?, bookId: String, pageName: String, actId: String) : EventModel() {
    val block_id = "bulk_readpage_recharge"
    val block_type = "bulk_readpage_recharge"

    init {
        eventName = "get_readpage_bulk_recharge_block"
        block = "章首"
        // page prefers pageName; if it is empty, bookName is used, and a null bookName gives an
        // empty string.
        if (!TextUtils.isEmpty(pageName)) {
            page = pageName
        } else {
            page = bookName?:""
        }
        page_type = "reading"
        //for 活动
        if (!TextUtils.isEmpty(actId)) {
            page_key = actId + "_" + bookId
        } else {
            page_key = bookId
        }
        event_time = (ActivityStack.jniTimestamp()).toString()
        // page_type was just set to "reading", so this always picks EnterReadPage's key.
        page_arrive_key = if ("newbookdetail" == page_type) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key

    }
}
