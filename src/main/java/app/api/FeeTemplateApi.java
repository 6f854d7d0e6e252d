package app.api;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The fee templates of {@link FeeApi}: what a book, a chapter or a run of chapters costs the
 * signed-in user. track arrives URL-encoded already.
 */
public interface FeeTemplateApi {

    @GET("/download/fee_tpl/book")
    Call<Result<FeeResultBean>> getBookFeeTemplate(@Header("X-ZY-Sign") String sign,
                                                   @Header("X-ZY-Client") String client,
                                                   @Header("X-ZY-Timestamp") String timestamp,
                                                   @Query("book_id") String bookId,
                                                   @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/book/subscription")
    Call<Result<FeeResultBean>> getBookSubscriptionFee(@Query("book_id") String bookId,
                                                       @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/chapter")
    Call<Result<FeeResultBean>> getChapterFeeTemplate(@Header("X-ZY-Sign") String sign,
                                                      @Header("X-ZY-Client") String client,
                                                      @Header("X-ZY-Timestamp") String timestamp,
                                                      @Query("book_id") String bookId,
                                                      @Query("chapter_id") String chapterId,
                                                      @Query("button_show") int buttonShow,
                                                      @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/chapter/subscription")
    Call<Result<FeeResultBean>> getChapterSubscriptionFee(@Query("book_id") String bookId,
                                                          @Query("chapter_id") String chapterId,
                                                          @Query("button_show") int buttonShow,
                                                          @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/chapter/new_batch")
    Call<Result<FeeResultBean>> getChapterFeeTemplates(@Header("X-ZY-Sign") String sign,
                                                       @Header("X-ZY-Client") String client,
                                                       @Header("X-ZY-Timestamp") String timestamp,
                                                       @Query("book_id") String bookId,
                                                       @Query("start_chapter_id") String chapterId,
                                                       @Query("chapter_count") int chapterCount,
                                                       @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/chapter/discrete")
    Call<Result<FeeResultBean>> getDiscreteChaptersFee(@Header("X-ZY-Sign") String sign,
                                                       @Header("X-ZY-Client") String client,
                                                       @Header("X-ZY-Timestamp") String timestamp,
                                                       @Query("book_id") String bookId,
                                                       @Query("chapter_ids") String chapterIds,
                                                       @Query(value = "track", encoded = true) String track);
}
