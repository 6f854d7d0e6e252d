package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The VIP products a cashier offers. */
@Keep
data class VipProductCashierList(
    val list: List<VipProductCashier>? = null,
    val tip: SubscribeTip? = null
)
