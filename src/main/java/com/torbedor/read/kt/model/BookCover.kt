package com.torbedor.read.kt.model

import java.io.Serializable

/**
 * A book shown in a pager of covers: its id and cover picture.
 */
class BookCover(bookId: String, coverUrl: String) : Serializable {
    var book_id: String = bookId
    var pic_url: String = coverUrl
}
