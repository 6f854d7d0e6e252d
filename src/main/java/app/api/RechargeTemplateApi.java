package app.api;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The requests of {@link RechargeService}.
 */
public interface RechargeTemplateApi {

    /** Chapter count and language of each book; ids joined by commas. */
    @GET("/store/book/list")
    Call<Result<List<BooksLanguageBean>>> getBooksByIds(@Query("book_ids") String bookIds);
}
