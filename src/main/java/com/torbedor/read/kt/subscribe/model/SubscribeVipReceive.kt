package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The answer of taking the VIP's daily right: the coins or vouchers received. */
@Keep
data class SubscribeVipReceive(
    val amount: Int = 0
)
