package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** subscription_success：订阅成功上报; token is the order reported. */
class SubscriptionSuccess(
    val pay_amount: String?,
    val type: String?,
    val product_id: String?,
    val source: String?
) : EventModel("subscription_success") {
    var token: String? = null

    init {
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = StartPay.s_page_arrive_key
    }
}
