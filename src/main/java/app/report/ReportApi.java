/*
 * Retrofit interface for one form-encoded POST to the read-data report endpoint. It sends
 * signature, client and timestamp headers along with three form fields.
 */
package app.report;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 新增上报的 api 接口
 */
public interface ReportApi {
    /**
     * The three header values have to be computed from the same field values sent in this call,
     * which ReportService does.
     */
    @POST("/activity/read_data/report")
    @FormUrlEncoded
    Call<ResponseBody> postReport(@Header("X-ZY-Sign") String sign,
                                  @Header("X-ZY-Client") String client,
                                  @Header("X-ZY-Timestamp") String timestamp,
                                  @Field("read_data") String readData, //阅读数据
                                  @Field("uid") String uid, //用户id
                                  @Field("report_type") int reportType //请求类型
    );
}
