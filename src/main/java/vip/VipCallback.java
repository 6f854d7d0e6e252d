/*
 * Contract that VipPayPresenter drives: the view receives loading and refresh state, parsed
 * VipData, charge info for a fee, and the payment-polling result as one of the three status
 * constants.
 */
package vip;

import org.json.JSONObject;

/**
 * 功能描述 ： Vip 和购买的回调接口
 * VipCallback
 */
public interface VipCallback {

    /** 支付失败*/
    int STATUS_NONE = -1;
    /** 轮询失败*/
    int STATUS_FAILED =-2;
    /** 支付成功*/
    int STATUS_SUCCESS = 0;

    void setRefreshing(boolean isRefreshing);
    void showLoadError();
    void showLoading();
    void hideLoading();
    void onVipLoaded(boolean isRefresh);
    void onVipDataLoaded(VipData vipData);
    void onPayInfoLoaded(boolean isRenew, JSONObject jo);
    void showPayError();
    /** 轮询服务端支付确认结果*/
    void  onPollResult(int status);

    /** 支付完成*/
    void onPayFinished();
}
