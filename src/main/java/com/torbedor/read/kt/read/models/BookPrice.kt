package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

/**
 * A book's price (/store/book/price): fee_unit 10 sells by chapter, 20 the whole book; chapters
 * below free_chapter_count are free.
 */
@Keep
data class BookPrice(
    val fee_unit: Int = 0,
    val price_per_unit: Int = 0,
    val base_price: Int = 0,
    val free_chapter_count: Int = 0,
    val word_count: Int = 0
)
