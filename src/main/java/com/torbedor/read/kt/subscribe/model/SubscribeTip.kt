package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/** The note under the products: its text, the part of it that is a link, and where that goes. */
@Keep
data class SubscribeTip(
    val desc: String? = null,
    val highLight: String? = null,
    val url: String? = null
)
