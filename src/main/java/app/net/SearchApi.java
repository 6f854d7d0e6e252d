package app.net;

import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.search.net.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The leading slash in the path makes Retrofit resolve it from the host root, ignoring any path in
 * the base URL. Retrofit leaves out a header whose argument is null.
 */
public interface SearchApi {

    /**
     * Get search suggestions for a keyword
     * @param key search keyword
     * @param size number of suggestions to return
     * @return call for the suggestion list
     */
    @GET("/store/search/suggestion")
    @NotNull
    Call<Result<RearchSupportList>> searchSuggestions(
            @Header("X-ZY-Sign") @Nullable String authSign,
            @Header("X-ZY-Client") @Nullable String clientId,
            @Header("X-ZY-Timestamp") @Nullable String timestamp,
            @Query("keyword") @NotNull String key, @Query("size") int size);

}
