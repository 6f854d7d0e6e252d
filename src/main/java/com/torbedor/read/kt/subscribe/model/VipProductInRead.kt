package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The VIP products offered inside the reader. */
@Keep
data class VipProductInRead(
    val list: List<VipProductCashierV2>? = null
)
