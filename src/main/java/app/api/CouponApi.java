/*
 * Builds coupon requests: each method copies its arguments into a string map for RequestSigner,
 * then passes the returned sign, client and timestamp with the raw arguments to the cached
 * Retrofit service. The returned Call is not run here; the caller executes or enqueues it.
 */
package app.api;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import app.request.RequestHeader;
import retrofit2.Call;

/**
 * @des   优惠券
 */
public class CouponApi extends RetrofitApi<VoucherApi> {

    @Override
    public Class<VoucherApi> getServiceClass() {
        return VoucherApi.class;
    }


    /**
     * The ints are turned into strings only for the signing map and are sent as ints to the
     * service, so both must render the same text for the signature to match the sent query.
     */
    public Call<Result<CouponPageBean>> getCouponPage(int curPage, int pageSize, int useStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("current_page", String.valueOf(curPage));
        params.put("page_size", String.valueOf(pageSize));
        params.put("use_status", String.valueOf(useStatus));
        RequestHeader header = RequestSigner.buildSignedRequest(false, params);
        return getService().getVoucherList(header.sign, header.client, header.timestamp, curPage, pageSize, useStatus);
    }

    /**
     * 领取赠送
     * @param giftType 类型
     * @param giftAmount 数量
     * @param giftKey 秘钥
     */
    public Call<Result<ResultStatus>> sendGift(String giftType, String giftAmount, String giftKey) {
        Map<String, String> params = new HashMap<>();
        params.put("gift_type", giftType);
        params.put("gift_amount", giftAmount);
        params.put("gift_key", giftKey);
        // This passes true as the signing flag, while getCouponPage passes false for its request.
        RequestHeader header = RequestSigner.buildSignedRequest(true, params);
        return getService().obtainGift(header.sign, header.client, header.timestamp, giftType, giftAmount, giftKey);
    }

}
