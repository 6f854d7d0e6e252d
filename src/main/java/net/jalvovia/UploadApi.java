/*
 * Retrofit declaration of a multipart POST to /record/client/file. The file goes as a multipart
 * part, while user, fileSign and sign travel as URL query parameters.
 */
package net.jalvovia;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadApi {
    @POST("/record/client/file")
    @Multipart
    Call<ResponseBody> uploadFile(@Query("user") String user,
                                  @Query("fileSign") String fileSign,
                                  @Part MultipartBody.Part file,
                                  @Query("sign") String sign);

}
