/*
 * Declares one Retrofit GET request for the gift collar list, sending signature, client and
 * timestamp as custom headers and returning the raw body.
 */
package api.gift;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GiftCollarApi {

    @GET("/itask/ugift/collarlist")
    Call<ResponseBody> fetchCollarList(@Header("X-ZY-Sign") String sign,
                                       @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp);
}
