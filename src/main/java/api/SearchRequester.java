package api;

import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import org.jetbrains.annotations.NotNull;

import app.api.RetrofitApi;
import retrofit2.Call;
import retrofit2.http.GET;

/** The search page's own requests: hot words, the search box's words and the recommended books. */
public final class SearchRequester extends RetrofitApi<SearchRequester.Service> {

    public interface Service {
        @GET("/store/search/hot_words")
        Call<Result<HotWordBody>> getHotWords();

        @GET("/activity/search/word/aggregation")
        Call<Result<SearchWordAggregation>> getSearchWords();

        @GET("/store/search/recommend_books")
        Call<Result<SearchRecommendBookBody>> getRecommendBooks();
    }

    @NotNull
    @Override
    public Class<Service> getServiceClass() {
        return Service.class;
    }

    public Call<Result<HotWordBody>> getHotWords() {
        return getService().getHotWords();
    }

    public Call<Result<SearchWordAggregation>> getSearchWords() {
        return getService().getSearchWords();
    }

    public Call<Result<SearchRecommendBookBody>> getRecommendBooks() {
        return getService().getRecommendBooks();
    }
}
