package app.api;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Book and recharge requests over Retrofit.
 */
public class RechargeService extends RetrofitApi<RechargeTemplateApi> {

    /** The recharge page's own requests: pay ways, packs, third-party orders and their state. */
    public interface PayApi {
        @GET("/account/charge/result/android")
        Call<ResponseBody> fetchChargeResult(@Query("order_id") String orderId);

        @FormUrlEncoded
        @POST("/account/charge/info/codapay")
        Call<ResponseBody> submitCodapayOrder(@Field("fee_id") String feeId, @Field("recharge_type") int rechargeType,
                @Field("voucher_id") int voucherId, @Field("order_from") String orderFrom, @Field("token") String token,
                @Field("voucher_instance_id") int voucherInstanceId, @Field("inner_item_id") String innerItemId,
                @Field("card_token") String cardToken);

        @GET("/account/charge/page")
        Call<Result<RechargeWayListBean>> getRechargeWays(@Query("source") String source,
                @Query("deeplink_source") String deeplinkSource);

        @GET("/account/charge")
        Call<Result<RechargeListBean>> getRechargeList(@Query("source") String source, @Query("recharge_type") int rechargeType);

        /** A like for a store item (a book list, a book) of type valueType. */
        @FormUrlEncoded
        @POST("/store/custom/like")
        Call<ResponseBody> addBookLike(@Field("type") String valueType, @Field("id") int id);
    }

    private final RetrofitApi<PayApi> payApi = new RetrofitApi<PayApi>() {
        @Override
        public Class<PayApi> getServiceClass() {
            return PayApi.class;
        }
    };

    public PayApi getPayApi() {
        return payApi.getService();
    }

    /** The books with the given ids, joined by commas, for example "12,34". */
    public Call<Result<List<BooksLanguageBean>>> getBooksByIds(String bookIds) {
        return getService().getBooksByIds(bookIds);
    }

    /** The state of the charge order orderId; the raw body holds status 1 once paid. */
    public Call<ResponseBody> fetchChargeResult(String orderId) {
        return getPayApi().fetchChargeResult(orderId);
    }

    /** Creates a third-party charge order for a coin pack through the given pay way. */
    public Call<ResponseBody> submitCodapayOrder(String feeId, int rechargeType, int voucherId, String orderFrom,
            String token, int voucherInstanceId, String innerItemId, String cardToken) {
        return getPayApi().submitCodapayOrder(feeId, rechargeType, voucherId, orderFrom, token, voucherInstanceId,
                innerItemId, cardToken);
    }

    /** The pay ways of the recharge page, for the install source. */
    public Call<Result<RechargeWayListBean>> getRechargeWays() {
        return getPayApi().getRechargeWays(app.deeplink.AppsFlyerManager.Companion.getCurrentSource(), "");
    }

    /** The coin packs of the pay way rechargeType. */
    public Call<Result<RechargeListBean>> getRechargeList(int rechargeType) {
        return getPayApi().getRechargeList(app.deeplink.AppsFlyerManager.Companion.getCurrentSource(), rechargeType);
    }

    /** Likes the store item id of type valueType. */
    public Call<ResponseBody> addBookLike(String valueType, int id) {
        return getPayApi().addBookLike(valueType, id);
    }

    @Override
    public Class<RechargeTemplateApi> getServiceClass() {
        return RechargeTemplateApi.class;
    }
}
