package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The state of a PayPal subscription contract: status 1 paid, 2 failed, else still waiting. */
@Keep
data class PaypalSubscribeResult(
    val status: Int = 0
)
