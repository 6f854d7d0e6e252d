package app.autoorder;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Charging by a run of text messages ("sms3"): Count messages of the {@link SmsTask} kind, one
 * after another. After each sent message the task goes back to the page as message 606 (bundle
 * key "feeSMS"), which calls sendNext.
 */
public class SmsLoopTask extends SmsTask implements Serializable {
    public int count = 1;
    public int sent;

    @Override
    public boolean checkOrderResponse(JSONObject json) {
        if (!super.checkOrderResponse(json)) {
            return false;
        }
        count = Math.max(1, json.optInt("Count", 1));
        sent = 0;
        return true;
    }

    public void sendNext() {
        if (sent < count) {
            send();
        }
    }

    @Override
    protected void onSent(boolean ok) {
        if (!ok) {
            super.onSent(false);
            return;
        }
        sent++;
        if (sent >= count) {
            super.onSent(true);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 606;
        Bundle bundle = new Bundle();
        bundle.putSerializable("feeSMS", this);
        msg.setData(bundle);
        APP.sendMessage(msg);
    }
}
