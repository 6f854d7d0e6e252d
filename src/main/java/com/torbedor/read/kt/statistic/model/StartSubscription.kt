package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** start_subscription：发起订阅上报. */
class StartSubscription(
    val pay_amount: String?,
    val fee_id: String?,
    val product_id: String?,
    val source: String?
) : EventModel("start_subscription") {
    init {
        event_time = ActivityStack.getJniTimestamp().toString()
        setPageArriveKey()
        StartPay.s_page_arrive_key = page_arrive_key
    }
}
