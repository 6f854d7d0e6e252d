/*
 * Lazily creates one shared AutoScrollHelper; each recordAutoScroll call reads a counter stored in
 * SPHelperTemp under "AutoScrollNum", which defaults to a base parsed from Device.channelCode. The
 * counter advances and a tip toast shows only while it is within three steps of that base.
 */
package app.drawable;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

public class AutoScrollHelper {

    public static AutoScrollHelper instance;

    public static AutoScrollHelper getInstance() {
        synchronized (AutoScrollHelper.class) {
            if (instance == null) {
                instance = new AutoScrollHelper();
                return instance;
            }
        }
        return instance;
    }

    public synchronized void recordAutoScroll() {
        int base = Integer
                .parseInt(Device.channelCode);
        int record = SPHelperTemp.getInstance().getInt("AutoScrollNum", base);
        // With base 100, stored values 100, 101 and 102 each increment and toast; from 103 on
        // nothing is saved or shown.
        if (record >= base && record < base + 3) {
            record++;
            SPHelperTemp.getInstance().setInt("AutoScrollNum", record);
            APP.showToast(R.string.tip_auto_scroll);
        }
    }
}
