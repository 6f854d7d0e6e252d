package com.torbedor.read.kt.read.detail.model

import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.CategoryDetailPage
import java.io.Serializable

/**
 * The body of the concise book detail shown in the reader (/store/book/detail_concise): the book,
 * its place in a ranking when it has one, and the paging of its comments.
 */
class BookDetailBodyInRead(
    var book_detail: BookDetail,
    var ranking: BookRankingInRead? = null,
    var comment: BookCommentsInRead? = null
) : Serializable

/** The ranking the book stands in: which list ([categoryId], [rankingType]) and its place there. */
class BookRankingInRead(
    var categoryId: String? = null,
    var rankingType: String? = null,
    var rankingTypeName: String? = null,
    var rankIndexStr: String? = null
) : Serializable

class BookCommentsInRead(var page: CategoryDetailPage? = null) : Serializable
