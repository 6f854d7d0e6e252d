package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/** The fee page answer of the subscription (novel world) templates; same parts as ReadFeePageAggregation. */
@Keep
data class ReadFeePageAggregationInNovelWorld(
    val getChapterFeeTpl: FeeResultBean = FeeResultBean(),
    val preChapterContent: Map<String, String> = HashMap(),
    val getBatchDiscountPortrait: BatchDiscountInfo? = null
)
