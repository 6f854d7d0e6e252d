package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * One batch option of the reader's batch order: chapterCount chapters at discount (0.9 = 10% off),
 * with the fee answer for them; isSelected 1 marks the default choice.
 */
@Keep
data class DiscountInfo(
    val id: Int = 0,
    val chapterCount: Int = 0,
    val discount: Float = 1f,
    var isSelected: Int = 0,
    val chapter_tpl: FeeResultBean = FeeResultBean()
) {
    /** Whether other is the same batch option, the one for the same number of chapters. */
    fun sameChapterBatchItem(other: DiscountInfo): Boolean = chapterCount == other.chapterCount
}
