/*
 * Builds signed network calls for three lookups: a list of books, one book's detail, and a page of
 * a book's chapters. Each method fills a string map with the values it also passes to the service,
 * hands that map to buildParams, and copies sign, client and timestamp from the result into the
 * call. The Call is returned without being run, so the caller decides when to execute or enqueue
 * it.
 */
package app.bookdetail4

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean

import api.ApiService
import api.BaseRepository

import retrofit2.Call

class BookDetailApi : BaseRepository() {

    fun queryBookDetails(
        book_id: String,
        bookIds : ArrayList<Int>?,
        info_id: String,
        info_type: String,
        page: Int,
        size: Int
    ): Call<Result<NewBookDetailBean>> {
        val map = hashMapOf<String, String>()
        // A null list becomes an empty string, and [3, 7] becomes "3,7". The same string goes into
        // the map and into the book_ids argument.
        val queryBookIds = bookIds?.joinToString(",") ?: ""
        map["book_id"] = book_id
        map["book_ids"] = queryBookIds
        map["info_id"] = info_id
        map["info_type"] = info_type
        map["page"] = page.toString()
        map["size"] = size.toString()
        // The map keys mirror the service arguments below, so a new query parameter has to be
        // added in both places.
        val headers = buildParams(false, map)
        return service.getBookList(
            headers.sign, headers.client, headers.timestamp,
            book_id, queryBookIds,info_id,info_type,page, size
        )
    }

    fun getBookDetail(book_id: String, comments: String = "3"): Call<Result<BookDetail>> {
        var map = hashMapOf<String, String>()
        map["book_id"] = book_id
        // with_chapters and need_reply are fixed at "0" and "1" in both places. Only with_comments
        // varies, and it defaults to "3".
        map["with_chapters"] = "0"
        map["with_comments"] =  comments
        map["need_reply"] = "1"
        val headers = buildParams(false, map)
        return service.getBookDetail(
            headers.sign, headers.client, headers.timestamp,
            book_id, "0", comments ,"1"
        )
    }

    fun getBookChapterList(
        book_id: Int,
        page: Int,
        pageSize: Int
    ): Call<Result<BookChapterListBean>> {
        var map = hashMapOf<String, String>()
        // The Ints are turned into strings for the map but passed to getBookChapters as Ints.
        map["book_id"] = "$book_id"
        map["page"] = "$page"
        map["size"] = "$pageSize"
        val headers = buildParams(false, map)
        return service.getBookChapters(
            headers.sign, headers.client, headers.timestamp,
            book_id, page, pageSize
        )
    }

}
