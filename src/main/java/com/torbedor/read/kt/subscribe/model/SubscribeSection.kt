package com.torbedor.read.kt.subscribe.model

import androidx.annotation.Keep

/**
 * One section of the subscribe page's recommendation (operation_rec_position): the list it opens,
 * resourceId, and the book shown for it.
 */
@Keep
data class SubscribeSection(
    val resourceId: String? = null,
    val book: SectionBook = SectionBook()
) {
    @Keep
    data class SectionBook(
        val bookId: Long = 0L,
        val bookName: String = "",
        val picUrl: String = ""
    )
}
