package app.dalvaro

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Wait-to-read ("delay unlock") calls: the user's waiting and unlocked chapters, starting the wait
 * for a chapter (chapter_id 1-based; the answer's body is the book name) and reporting that an
 * unlocked chapter was read.
 */
interface DalvaRoService {

    @GET("/download/delay_unlock/list")
    suspend fun fetchDalvaRoBody(): Result<DalvaRoBody>

    @FormUrlEncoded
    @POST("/download/delay_unlock/add")
    suspend fun fetchBookNameByType(
        @Field("book_id") bookId: String,
        @Field("chapter_id") chapterId: Int
    ): Result<String>

    @FormUrlEncoded
    @POST("/download/delay_unlock/read")
    suspend fun submitDalvaRo(
        @Field("book_id") bookId: String,
        @Field("chapter_id") chapterId: Int
    ): Result<Any>
}
