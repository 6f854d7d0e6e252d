package com.torbedor.read.kt.read.detail.model

import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.CategoryDetailPage
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Properties

/**
 * The body of the concise book detail shown in the reader (/store/book/detail_concise): the book,
 * its place in a ranking when it has one, and the paging of its comments.
 */
class BookDetailBodyInRead(
    var book_detail: BookDetail,
    var ranking: BookRankingInRead? = null,
    var comment: BookCommentsInRead? = null
) : Serializable {
    /** Where to download the book, when the answer carries it. */
    var download_info: DownloadBookBean? = null

    /** How many reviews the book has, as the detail page shows it. */
    val reviewerCount: String
        get() = (comment?.page?.record_count ?: 0).toString()

    /**
     * Writes the header file of an ebk3 book (type 0) into the books folder under its full name,
     * unless one is there: id, name, author and chapter count, as the book download serves them.
     * Its chapters are added to it as they arrive.
     */
    fun saveHeaderToFile() {
        val detail = book_detail
        val name = detail.full_name ?: return
        if (detail.type != 0 || File(name).name != name) return
        val path = PATH.booksDir() + name + ".ebk3"
        if (FILE.isExist(path)) return
        val header = Properties()
        header.setProperty("bookId", detail.id.toString())
        header.setProperty("name", detail.name ?: name)
        header.setProperty("author", detail.authorString)
        header.setProperty("chapters", detail.chapter_count.toString())
        FILE.createDirWithFile(path)
        FileOutputStream(path).use { header.store(it, null) }
    }
}

/** The ranking the book stands in: which list ([categoryId], [rankingType]) and its place there. */
class BookRankingInRead(
    var categoryId: String? = null,
    var rankingType: String? = null,
    var rankingTypeName: String? = null,
    var rankIndexStr: String? = null
) : Serializable

class BookCommentsInRead(var page: CategoryDetailPage? = null) : Serializable
