/*
 * Retrofit callback for a ResponseBody request that ignores both outcomes: neither success nor
 * failure changes any state or reports anything, so the result is discarded.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreHomeNoopCallback implements Callback<ResponseBody> {
    public final StoreHomePageRVAdapter adapter;

    public StoreHomeNoopCallback(StoreHomePageRVAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
