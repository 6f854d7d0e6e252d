package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The text telling what a VIP receives. */
@Keep
data class SubscribeVipReceivedDes(
    val desc: String? = null
)
