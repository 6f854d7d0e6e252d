package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.annotation.Keep

/**
 * The last book read, as the reader saves it for the continue-reading bar: the book, its cover
 * (local [coverPath] or the recommended [picUrl]), the chapter reached, when it was saved, the
 * progress and the book file.
 */
@Keep
data class ReadHistoryEntry(
    var bookId: Int = 0,
    var bookName: String? = null,
    var author: String? = null,
    var coverPath: String? = null,
    var picUrl: String? = null,
    var chapterId: Int = 0,
    var chapterName: String? = null,
    var time: Long = 0L,
    var progress: Int = 0,
    var bookFullPath: String? = null
)
