/*
 * Wraps the presale Retrofit service so that each call is signed before it is sent. Every method
 * copies its arguments into a map keyed by the wire parameter names. It then asks RequestSigner
 * for sign, client and timestamp values over that map. Those values go as headers, along with the
 * original arguments, to the matching PreSaleApi method. Callers receive an unexecuted Call.
 */
package app.store.api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.api.RequestSigner;
import app.api.RetrofitApi;
import app.request.RequestHeader;

/**
 * 预售
 */
public class PreSaleRequester extends RetrofitApi<PreSaleApi> {

    /**
     * Supplies PreSaleApi as the service type for the base class.
     */
    @Override
    public Class<PreSaleApi> getServiceClass() {
        return PreSaleApi.class;
    }

    /**
     * 获取预售列表
     *
     * @param currentPage 页码
     * @param pageSize    每页展示的数量
     * @return 预售列表 Json
     */
    public Call<ResponseBody> getPresaleList(int currentPage, int pageSize) {
        // Keys match the @Query names in PreSaleApi, so page 2 of size 20 signs current_page=2 and
        // page_size=20.
        Map<String, String> params = new HashMap<>();
        params.put("current_page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(pageSize));
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, params);
        return getService().fetchPresaleList(
                requestHeader.sign,
                requestHeader.client,
                requestHeader.timestamp,
                currentPage,
                pageSize
        );
    }

    /**
     * 获取预售详情
     *
     * @param id     活动id
     * @param bookId 书籍id
     * @return 预售详情 Json
     */
    public Call<Result<PreSaleInfoBean>> getPresaleInfo(String id, String bookId) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a null String gives the text "null", so the signed map holds that text
        // while the null itself goes to the query.
        params.put("id", String.valueOf(id));
        params.put("book_id", String.valueOf(bookId));
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, params);
        return getService().fetchPresaleInfo(
                requestHeader.sign,
                requestHeader.client,
                requestHeader.timestamp,
                id,
                bookId
        );
    }

    /**
     * 提交预售预订
     *
     * @param bookId   书籍id
     * @param bookName 书名
     * @param voucher  订单编号
     * @return 预定结果
     */
    public Call<ResponseBody> preOrder(String bookId, String bookName, String voucher) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", String.valueOf(bookId));
        params.put("book_name", String.valueOf(bookName));
        // voucher is put in unconverted, so a null stays null in the map.
        params.put("voucher", voucher);
        RequestHeader requestHeader = RequestSigner.buildSignedRequest(false, params);
        return getService().postPreOrder(
                requestHeader.sign,
                requestHeader.client,
                requestHeader.timestamp,
                bookId,
                bookName,
                voucher
        );
    }

}
