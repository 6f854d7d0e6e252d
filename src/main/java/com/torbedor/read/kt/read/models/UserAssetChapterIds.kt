package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

/** The chapters of a book the user has bought. */
@Keep
data class UserAssetChapterIds(
    val chapterIdList: List<Int> = ArrayList()
)
