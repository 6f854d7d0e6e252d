package com.torbedor.iReader.search.net

import androidx.annotation.Keep

/** One search suggestion: the text and what it is ("author", "book" or "word"). */
@Keep
data class RearchSupport(
    val value: String = "",
    val type: String = "",
)
