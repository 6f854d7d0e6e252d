package app.autoorder;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

/**
 * Charging through Alipay ("alipay"). No Alipay client is served in this build, so a started
 * order ends as unpaid (message 602).
 */
public class AlipayOrderTask extends PayOrderHandler {
    public String orderInfo;

    @Override
    public boolean checkOrderResponse(JSONObject json) {
        if (json == null) {
            return false;
        }
        orderInfo = json.optString("OrderInfo");
        orderId = json.optString("OrderId");
        return true;
    }

    @Override
    public void onPayStart() {
        APP.sendMessage(602, status, 0);
    }
}
