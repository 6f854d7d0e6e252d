/*
 * Retrofit interface for two GET endpoints. Each call takes signature, client and timestamp header
 * values worked out by the caller, and returns a Call that sends nothing until it is executed or
 * enqueued.
 */
package telnefen;

import com.torbedor.iReader.nativeBookStore.model.TelneFenBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.Book;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TelneFenApi {


    /**
     * No query parameters; only the three headers are sent.
     */
    @GET("/common/initial_books")
    Call<Result<TelneFenBody>> fetchTelneFen(@Header("X-ZY-Sign") String sign,
                                                     @Header("X-ZY-Client") String client,
                                                     @Header("X-ZY-Timestamp") String timestamp
    );


    /**
     * tags goes as a URL query parameter on a GET, not in a request body.
     */
    @GET("/common/initial_books/save_tags")
    Call<Result<ArrayList<Book>>> saveTags(@Header("X-ZY-Sign") String sign,
                                           @Header("X-ZY-Client") String client,
                                           @Header("X-ZY-Timestamp") String timestamp,
                                           @Query("tags") String query);

}
