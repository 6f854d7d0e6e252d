package app.api;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Chapter and book orders and downloads: buying a chapter or a whole book (with an optional
 * voucher; the answer's url is the file to fetch), the purchased chapters of a book, and a trial
 * chapter opened from a deep link.
 */
public class DownloadService extends RetrofitApi<DownloadService.Api> {

    public interface Api {
        @FormUrlEncoded
        @POST("/download/chapter")
        Call<Result<DownloadBookBean>> downloadChapter(@Field("book_id") String bookId,
                                                       @Field("chapter_id") String chapterId,
                                                       @Field("voucher_key") String voucherKey);

        @FormUrlEncoded
        @POST("/download/book")
        Call<Result<DownloadBookBean>> downloadBook(@Field("book_id") String bookId,
                                                    @Field("voucher_key") String voucherKey);

        @GET("/download/purchased")
        Call<Result<DownloadPurchasedBean>> getPurchasedBooks(@Query("book_id") String bookId);

        @GET("/download/trial")
        Call<Result<DeepLinkTrialBean>> getDeeplinkTrial(@Query("book_id") String bookId,
                                                         @Query("chapter_id") String chapterId);
    }

    @Override
    public Class<Api> getServiceClass() {
        return Api.class;
    }

    public Call<Result<DownloadBookBean>> downloadChapterWithVoucher(String bookId, String chapterId, String voucher) {
        return getService().downloadChapter(bookId, chapterId, voucher);
    }

    public Call<Result<DownloadBookBean>> downloadBookWithVoucher(String bookId, String voucher) {
        return getService().downloadBook(bookId, voucher);
    }

    public Call<Result<DownloadPurchasedBean>> getPurchasedBooks(String bookId) {
        return getService().getPurchasedBooks(bookId);
    }

    public Call<Result<DeepLinkTrialBean>> getDeeplinkTrial(String bookId, String chapterId) {
        return getService().getDeeplinkTrial(bookId, chapterId);
    }
}
