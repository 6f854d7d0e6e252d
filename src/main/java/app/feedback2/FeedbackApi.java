package app.feedback2;

import android.text.TextUtils;

import app.api.RequestSigner;
import app.api.RetrofitApi;
import app.request.RequestHeader;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The help-centre feedback requests: the user's feedback list, one feedback's conversation, picture
 * upload, a new feedback and a reply to one. Pictures go as their addresses, comma-separated.
 */
public class FeedbackApi extends RetrofitApi<FeedbackApi.Service> {

    public interface Service {
        @GET("/helpcenter/feedback/list")
        Call<Result<FeedbackRecordsBean>> list(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client,
                                               @Header("X-ZY-Timestamp") String timestamp,
                                               @Query("page") int page, @Query("size") int size);

        @GET("/helpcenter/feedback/detail")
        Call<Result<FeedbackItemBean>> detail(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client,
                                              @Header("X-ZY-Timestamp") String timestamp, @Query("fb_id") int id);

        @Multipart
        @POST("/helpcenter/feedback/upload_pic")
        Call<Result<FeedbackUploadResultBean>> upload(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client,
                                                      @Header("X-ZY-Timestamp") String timestamp, @Part MultipartBody.Part pic);

        @FormUrlEncoded
        @POST("/helpcenter/feedback/submit")
        Call<Result<ResultStatus>> submit(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client,
                                          @Header("X-ZY-Timestamp") String timestamp,
                                          @Field("content") String content, @Field("images") String images);

        @FormUrlEncoded
        @POST("/helpcenter/feedback/reply")
        Call<Result<ResultStatus>> reply(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client,
                                         @Header("X-ZY-Timestamp") String timestamp, @Field("fb_id") int id,
                                         @Field("content") String content, @Field("images") String images);
    }

    @Override
    public Class<Service> getServiceClass() {
        return Service.class;
    }

    public Call<Result<FeedbackRecordsBean>> getFeedbackList(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        RequestHeader h = RequestSigner.buildSignedRequest(true, params);
        return getService().list(h.sign, h.client, h.timestamp, page, pageSize);
    }

    public Call<Result<FeedbackItemBean>> getFeedbackInfo(int feedbackId) {
        Map<String, String> params = new HashMap<>();
        params.put("fb_id", String.valueOf(feedbackId));
        RequestHeader h = RequestSigner.buildSignedRequest(true, params);
        return getService().detail(h.sign, h.client, h.timestamp, feedbackId);
    }

    public Call<Result<FeedbackUploadResultBean>> uploadImage(String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        RequestHeader h = RequestSigner.buildSignedRequest(true, null);
        return getService().upload(h.sign, h.client, h.timestamp, part);
    }

    public Call<Result<ResultStatus>> submitFeedback(String content, List<String> imagePaths) {
        String images = imagePaths == null ? "" : TextUtils.join(",", imagePaths);
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("images", images);
        RequestHeader h = RequestSigner.buildSignedRequest(true, params);
        return getService().submit(h.sign, h.client, h.timestamp, content, images);
    }

    public Call<Result<ResultStatus>> replyFeedback(int feedbackId, String content, List<String> imagePaths) {
        String images = imagePaths == null ? "" : TextUtils.join(",", imagePaths);
        Map<String, String> params = new HashMap<>();
        params.put("fb_id", String.valueOf(feedbackId));
        params.put("content", content);
        params.put("images", images);
        RequestHeader h = RequestSigner.buildSignedRequest(true, params);
        return getService().reply(h.sign, h.client, h.timestamp, feedbackId, content, images);
    }
}
