package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * The reader's fee page in one answer: the chapter's fee template, the preview text of the
 * chapters (chapter index as text -> text) and the batch options.
 */
@Keep
data class ReadFeePageAggregation(
    val getChapterFeeTpl: FeeResultBean = FeeResultBean(),
    val preChapterContent: Map<String, String> = HashMap(),
    val getBatchDiscountPortrait: BatchDiscountInfo? = null
)
