/*
 * Fetches tags for several books in one call by passing the bookIdList string straight to
 * ApiService.getBookTags, with no signed header.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.BookInfoTag
import retrofit2.Call

class BookTagRepository : BaseRepository() {
    @JvmField
    val repositoryName = "NewSignRepository"


    // 批量获取标签
    fun getBookTags(bookIdList: String): Call<Result<BookInfoTag>> {
        return (getService() as ApiService).getBookTags(bookIdList)
    }
}
