package app.store.api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 预售
 */
public interface PreSaleApi {

    /**
     * 获取预售列表
     *
     * @param sign        签名md5
     * @param client      版本号
     * @param timestamp   秒级时间戳
     * @param currentPage 页码
     * @param pageSize    每页展示的数量
     * @return 预售列表 Json
     */
    @GET("/store/presale/list")
    Call<ResponseBody> fetchPresaleList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("current_page") int currentPage,
            @Query("page_size") int pageSize
    );

    /**
     * 获取预售详情
     *
     * @param sign      签名md5
     * @param client    版本号
     * @param timestamp 秒级时间戳
     * @param id        活动id
     * @param bookId    书籍id
     * @return 预售详情
     */
    @GET("/store/presale/info")
    Call<Result<PreSaleInfoBean>> fetchPresaleInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("id") String id,
            @Query("book_id") String bookId
    );

    /**
     * 提交预售预订
     *
     * @param sign      签名md5
     * @param client    版本号
     * @param timestamp 秒级时间戳
     * @param bookId    书籍id
     * @param bookName  书名
     * @param voucher   订单编号
     * @return 预定结果
     */
    @FormUrlEncoded
    @POST("/store/presale/pre_order")
    Call<ResponseBody> postPreOrder(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String bookId,
            @Field("book_name") String bookName,
            @Field("voucher") String voucher
    );
}
