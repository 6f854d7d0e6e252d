package com.torbedor.read.kt.statistic.model

import app.clock.ActivityStack

/** subscription_failure：订阅失败上报, with the failure type and code as text. */
class SubscriptionFailure(
    val pay_amount: String?,
    val fee_id: String?,
    val product_id: String?,
    val source: String?
) : EventModel("subscription_failure") {
    var pay_failure_type: String? = ""
    var pay_failure_code: String? = ""

    init {
        event_time = ActivityStack.getJniTimestamp().toString()
        page_arrive_key = StartPay.s_page_arrive_key
    }
}
