package app.autoorder;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

/**
 * Charging through a bank card channel ("UnionPay"), named by the order's Channel. No such
 * channel is served in this build, so a started order ends as unpaid (message 602).
 */
public class TclFeeTask extends PayOrderHandler {
    public final String channelType;
    public JSONObject channelData;

    public TclFeeTask(String channelType) {
        this.channelType = channelType;
    }

    @Override
    public boolean checkOrderResponse(JSONObject json) {
        channelData = json;
        return json != null;
    }

    @Override
    public void onPayStart() {
        APP.sendMessage(602, status, 0);
    }
}
