package app.autoorder;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

import app.account.command.SmsSender;

/**
 * Charging by one text message ("sms4"): the order gives the number (TailNo) and the text
 * (Command). The send result is posted as message 601 (sent) or 602 (failed).
 */
public class SmsTask extends PayOrderHandler {
    public String tailNo;
    public String command;

    @Override
    public boolean checkOrderResponse(JSONObject json) {
        if (json == null) {
            return false;
        }
        tailNo = json.optString("TailNo");
        command = json.optString("Command");
        return !TextUtils.isEmpty(tailNo) && !TextUtils.isEmpty(command);
    }

    @Override
    public void onPayStart() {
        send();
    }

    public void send() {
        SmsSender.sendSmsUsingSystemSmsWithCallback(tailNo, command, new SmsSender.SmsCallback() {
            @Override
            public void onSmsResult(int result, Object extra) {
                onSent(result == SmsSender.SMS_RESULT_OK);
            }
        }, null);
    }

    protected void onSent(boolean ok) {
        APP.sendMessage(ok ? 601 : 602, status, 0);
    }
}
