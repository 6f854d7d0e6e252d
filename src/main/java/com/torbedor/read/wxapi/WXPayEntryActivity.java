/*
 * Receives WeChat payment results: the intent goes to the pay API from WXApiHelper in onCreate and
 * onNewIntent, which calls onResp. For a pay response, the outcome is shown as a toast, broadcast
 * through the application context under one of three action strings, and logged with
 * BEvent.gaEvent. The activity then finishes for any response, including null and non-pay types.
 */
package com.torbedor.read.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;

import app.platform.WXApiHelper;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    public static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXApiHelper.getPayApi(getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets getIntent hand the new intent, not the first one, to handleIntent.
        setIntent(intent);
        WXApiHelper.getPayApi(getApplicationContext()).handleIntent(getIntent(), this);
    }

    /**
     * The intent carries only the action and no extras, so receivers tell success, cancel and
     * failure apart by action alone.
     */
    private void sendResultBroadcast(String aciton) {
        Intent intent = new Intent(aciton);
        APP.getAppContext().sendBroadcast(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // A null response closes the activity at once, before getType is called on it.
        if (resp == null) {
            finish();
            return;
        }

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    APP.showToast(R.string.wx_pay_result_success);
                    sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
                    BEvent.gaEvent("wx_pay", "pay_success", null, null);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    APP.showToast(R.string.wx_pay_result_cancle);
                    sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
                    BEvent.gaEvent("wx_pay", "pay_cancel", null, null);
                    break;
                default:
                    // The failure toast appends the raw code: errCode -1 gives the failure text
                    // followed by " -1". The same code goes into the analytics label as
                    // "errCode_-1".
                    APP.showToast(APP.getString(R.string.wx_pay_result_failure) + " " + resp.errCode);
                    sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
                    BEvent.gaEvent("wx_pay", "pay_failure", "errCode_" + resp.errCode, null);
                    break;
            }
        }
        // Reached for pay and non-pay responses alike.
        finish();
    }
}
