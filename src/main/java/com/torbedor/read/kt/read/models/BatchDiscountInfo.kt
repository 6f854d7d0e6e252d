package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

/** The batch options offered for the chapters after the one on screen. */
@Keep
data class BatchDiscountInfo(
    val discountInfo: List<DiscountInfo>? = null
)
