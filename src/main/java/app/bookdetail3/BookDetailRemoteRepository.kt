/*
 * Builds book-detail requests on the shared ApiService in three forms: two Retrofit Call variants
 * for callback or blocking use and a suspend variant for coroutines. Each passes the book ID with
 * the same fixed "0" and "1" arguments.
 */
package app.bookdetail3

import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import retrofit2.Call

/**
 * 获取远程的书籍详情数据
 */
class BookDetailRemoteRepository : BaseRepository() {

    fun requestBookDetail(bookid: String): Call<Result<BookDetailBodyInRead>> {
        return (service as ApiService).getBookDetailConciseV2(bookid, "0", "1")
    }

    suspend fun requestBookDetailSuspend(bookid: String): Result<BookDetailBodyInRead> {
        return (service as ApiService).getBookDetailConcise(bookid, "0", "1")
    }

    fun requestBookDetailCall(bookid: String): Call<Result<BookDetailBodyInRead>> {
        return (service as ApiService).getBookDetailConciseCall(bookid, "0", "1")
    }

}
