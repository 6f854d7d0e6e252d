package app.api;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;

/**
 * Book and recharge requests over Retrofit.
 */
public class RechargeService extends RetrofitApi<RechargeTemplateApi> {

    /** The books with the given ids, joined by commas, for example "12,34". */
    public Call<Result<List<BooksLanguageBean>>> getBooksByIds(String bookIds) {
        return getService().getBooksByIds(bookIds);
    }

    @Override
    public Class<RechargeTemplateApi> getServiceClass() {
        return RechargeTemplateApi.class;
    }
}
