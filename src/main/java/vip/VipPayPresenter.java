/*
 * Drives the shared VIP and purchase screens and reports each outcome through the VipCallback
 * view. It requests the VIP page and parses it into the vipData field, requests charge info for a
 * fee id, and can poll a payment status URL. Results arrive in OnHttpsEventCacheListener callbacks
 * keyed on an error code, and only codes 0 and 5 are handled. getVipProduct reads vipData, so it
 * returns null until a VIP load has parsed.
 */
package vip;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import app.datastore.PayManager;

import org.json.JSONObject;

import executor.BackgroundExecutor;

/**
 * 功能描述：会员和购买页公用的终端逻辑类
 * VipPayPresenter
 */
public class VipPayPresenter {

    public static final long retryDelayMillis =3000;
    public static final int  maxRetries =3;
    public VipData vipData;
    public VipCallback view;
    public VipPayPresenter(VipCallback view) {
        this.view = view;
    }

    /** 刷新通道*/
    public void refreshAccount(){
        // Runs PayManager's retry of failed purchases on BackgroundExecutor instead of the calling
        // thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance().retryFailedPurchases();
            }
        });
    }

    /** 加载vip信息 */
    public  void loadVipInfo(final boolean isRefresh) {
        view.setRefreshing(isRefresh);
        String url ="https://api.bookapp.example/account/charge/vip";
        RequestUtil.onGetData(false,url,new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isSuccess, int errorCode, Object data) {
                // Code 5 carries the response as a String and goes to parsing. Code 0 reports the
                // load as finished and then shows the error state. Other codes leave the view
                // untouched.
                switch (errorCode) {
                    case 0:{
                        view.onVipLoaded(isRefresh);
                        view.showLoadError();
                    }
                    break;
                    case 5:{
                        String response = (String) data;
                        parseVipData(response, isRefresh);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

    }

    /** 解析vip数据*/
    private void parseVipData(String response, boolean isRefresh){
        try{
            JSONObject jo = new JSONObject(response);
            int code =jo.optInt("code");
            LOG.I("vipPageData","response code=" + code);
            JSONObject body = jo.optJSONObject("body");
            // If body is absent, VipData.parse returns null, so the view still gets onVipLoaded
            // followed by onVipDataLoaded(null). Only unparsable JSON reaches showLoadError, and
            // the logged code decides nothing.
            vipData = VipData.parse(body);
            view.onVipLoaded(isRefresh);
            view.onVipDataLoaded(vipData);
        }catch (Exception e){
            view.showLoadError();
        }
    }

    /**
     * 支付的方式的feeId加载
     * @param isRenew 是否是续费
     * @param feeId  支付的款项Id
     */
    public void loadChargeInfo(final boolean isRenew,String feeId){
        String url="https://api.bookapp.example/account/charge/info/android?recharge_type=36&fee_id=" +feeId;
        // showLoading is paired with hideLoading only on code 5; code 0 shows the pay error
        // without hiding the loader.
        view.showLoading();
        RequestUtil.onGetData(false,url,new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isSuccess, int errorCode, Object data) {
                switch(errorCode) {
                    case 0: {
                        view.showPayError();
                    }
                    break;
                    case 5:{
                        String response = (String)data;
                        view.hideLoading();
                        parsePayInfo(isRenew, response);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 获取Vip里面的产品
     * @param productChoice 产品下标
     */
    public VipProduct getVipProduct(int productChoice){
        // Guards only the upper bound. The result is null when there is no data, no product list,
        // or productChoice is at or beyond the size; for example, with 3 products, index 3 returns
        // null.
        if(vipData != null && vipData.getProducts() != null && vipData.getProducts().size() > productChoice){
            return vipData.getProducts().get(productChoice);
        }
        return null;
    }

    /** 解析支付后的订单*/
    private void parsePayInfo(boolean isRenew, String response) {
        try{
            JSONObject jo = new JSONObject(response);
            int code =jo.optInt("code");
            JSONObject body = jo.optJSONObject("body");
            // A missing body throws here and lands in the outer catch, which shows the pay error.
            String payloadJson = body.optString("PayLoad");

            if (!TextUtils.isEmpty(payloadJson)) {
                try {
                    // Rebuilds PayLoad to keep only feeId, user, orderId and a non-empty amount,
                    // then writes the new string back into body. For example,
                    // {"feeId":"7","user":"u","orderId":"o","x":1} becomes
                    // {"feeId":"7","user":"u","orderId":"o"}. Absent keys become empty strings,
                    // and a payload that is not valid JSON is left unchanged by the inner catch.
                    JSONObject j  = new JSONObject(payloadJson);
                    StringBuffer sb = new StringBuffer();
                    sb.append("{\"feeId\":\"");
                    sb.append(j.optString("feeId"));
                    sb.append("\",\"user\":\"");
                    sb.append(j.optString("user"));
                    sb.append("\",\"orderId\":\"");
                    sb.append(j.optString("orderId"));
                    String amount= j.optString("amount");
                    if(!TextUtils.isEmpty(amount)){
                        sb.append("\",\"amount\":\"");
                        sb.append(amount);
                    }
                    sb.append("\"}");
                    body.put("PayLoad" , sb.toString());

                } catch (Exception e) {

                }
            }
            view.onPayInfoLoaded(isRenew, body);
        }catch (Exception e){
            e.printStackTrace();
            view.showPayError();
        }
    }

    /**
     * 安卓序列化台支付后轮询，查看服务端维护的的trade状态
     * @param url 服务端支付支持url
     * @param currentRetry 当前times
     */
    private void scheduleRetry(String url, int currentRetry) {
        // Stops once currentRetry exceeds maxRetries. Starting from 0, requests go out for
        // attempts 0 through 3, and the call with 4 reports STATUS_FAILED without sending a
        // request.
        if (currentRetry > maxRetries) {
            view.onPollResult(view.STATUS_FAILED);
            return;
        }

        String finalUrl = url;
        RequestUtil.onGetData(false, finalUrl, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isSuccess, int errorCode, Object data) {
                switch (errorCode) {
                    case 0:{
                        // A code 0 result counts as an attempt and retries after retryDelayMillis
                        // on the application handler, sharing the same maxRetries budget as a
                        // pending status.
                        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scheduleRetry(url, currentRetry + 1);
                            }
                        }, retryDelayMillis);
                    }
                    break;
                    case 5:{
                        String response= (String)data;
                        checkPayStatus(url, response, currentRetry);
                    }
                }
            }
        });
    }

    /**
     * 支付状态查看的逻辑解析
     * @param url 服务端地址
     * @param response 服务端返回的请求
     * @param currentRetry 当前times
     */
    private void checkPayStatus(String url, String response, int currentRetry) {
        try {
            JSONObject root = new JSONObject(response);
            JSONObject body = root.optJSONObject("body");
            // Status 1 ends polling with success, and 0 schedules the next attempt with the same
            // delay and retry count. Any other value, or a missing body, ends polling with
            // STATUS_NONE.
            int status = body.optInt("status");
            if (status == 1) {
                // Payment successful
                view.onPollResult(view.STATUS_SUCCESS);
            } else if (status == 0) {
                // Continue polling
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleRetry(url, currentRetry + 1);
                    }
                }, retryDelayMillis);
            } else {
                // Payment failed or other terminal state
                view.onPollResult(view.STATUS_NONE);
            }
        } catch (Exception e) {
            view.onPollResult(view.STATUS_NONE);
        }
    }
}
