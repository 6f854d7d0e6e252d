package app.autoorder;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

/**
 * Charging through WeChat Pay ("weixinpay"). waitUrl is the page the web view shows once the
 * user comes back. No WeChat client is served in this build, so a started order ends as unpaid
 * (message 602).
 */
public class WxPayTask extends PayOrderHandler {
    public static String waitUrl;

    @Override
    public boolean checkOrderResponse(JSONObject json) {
        if (json == null) {
            return false;
        }
        orderId = json.optString("OrderId");
        waitUrl = json.optString("WaitUrl", null);
        return true;
    }

    @Override
    public void onPayStart() {
        APP.sendMessage(602, status, 0);
    }
}
