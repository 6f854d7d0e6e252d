package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** A pay way of the subscription cashier: payType 2 Google Play, 3 PayPal; rechargeType the way id. */
@Keep
data class SubscribePayType(
    val payType: Int = 2,
    val rechargeType: Int = 36,
    val tag: String? = null
)
