/*
 * Builds Retrofit Calls for book-store endpoints: chapter recommendations and content, an author's
 * books and recommendations, gift claiming and paged author book lists. No method runs its
 * request; each returns the Call to the caller. Default arguments supply chapter "1", an empty
 * author name and page 1 of size 10.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.Successful
import kotlin.Pair
import retrofit2.Call

/**
 * Each request signs its query values with buildParams, then sends the sign, client and timestamp
 * next to those same values. The signed map must match what is sent.
 */
class BookRepository : BaseRepository() {

    fun getChapterRecommend(book_id: String): Call<Result<ChapterRecommendBody>> {
        // Only book_id is signed, so the map holds a single entry.
        val sign = buildParams(false, mapOf(Pair("book_id", book_id)))
        return getService().getSearchTags(sign.sign, sign.client, sign.timestamp, book_id)
    }

    fun getChapterContent(book_id: String, chapter_id: String = "1"): Call<Result<String>> {
        val map = HashMap<String, String>()
        map.put("book_id", book_id)
        // When the caller omits chapter_id, the default "1" is both signed and sent.
        map.put("chapter_id", chapter_id)
        val sign = buildParams(false, map)
        return getService().getStoreChapterContent(
            sign.sign,
            sign.client,
            sign.timestamp,
            book_id,
            chapter_id)
    }

    fun getAuthorBooks(book_id: String, author_name: String = ""): Call<Result<AuthorBookData>> {
        val map = HashMap<String, String>()
        map.put("book_id", book_id)
        // The default author name is signed and sent like any other value.
        map.put("author_name", author_name)
        val sign = buildParams(false, map)
        return getService().getRecommendBookV2(
            sign.sign,
            sign.client,
            sign.timestamp,
            book_id,
            author_name)
    }

    /**
     * Takes the same parameters as getAuthorBooks but calls a different endpoint with a different
     * result type.
     */
    fun getAuthorRecommend(book_id: String, author_name: String = ""): Call<Result<RecommendBody>> {
        val map = HashMap<String, String>()
        map.put("book_id", book_id)
        map.put("author_name", author_name)
        val sign = buildParams(false, map)
        return getService().getRecommendBook(sign.sign, sign.client, sign.timestamp, book_id, author_name)
    }

    fun receiveGift(gift_key: String): Call<Result<Successful>> {
        val map = HashMap<String, String>()
        map.put("gift_key", gift_key)
        // This is the only call here that passes true to buildParams.
        val sign = buildParams(true, map)
        // The key is sent exactly as it was signed.
        return getService().obtainGift(sign.sign, sign.client, sign.timestamp, gift_key)
    }

    fun getAuthorBookList(
        author_name: String, current_page: Int = 1, page_size: Int = 10,
    ): Call<Result<PagedDataListItemBean<AuthorBookItem>>> {
        // The page numbers are signed as strings but passed to the service as Ints, so page 1 of
        // size 10 is signed as "1" and "10".
        val sign = buildParams(false,
            mutableMapOf(Pair("author_name", author_name),
                Pair("current_page", current_page.toString()),
                Pair("page_size", page_size.toString())))
        return getService().searchAuthorBooks(
            sign.sign,
            sign.client,
            sign.timestamp,
            author_name,
            current_page,
            page_size)
    }

}
