/*
 * Small static helpers for VIP state: they store a per-day splash count in SPHelperTemp, choose
 * the profile title text that matches the user's VIP status, and trigger a fresh VIP query through
 * SubscribeFeeViewModel.
 */
package vip;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.PkMineTitleShow;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import java.util.List;

public class VipHelper {

    public static final String TAG = "SubscribeVip";
    public static final int SPLASH_DAY_LIMIT = 600;

    /**
     * 保存开屏1天N次
     */
    public static void setSplashDayTimes(int times) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", times);
    }

    /**
     * 当值为1是会员，为0时是非会员
     */

    public static String getMineTitleByVipStatus(boolean isVip, List<PkMineTitleShow> data) {
        String ret = "";
        if (data == null) {
            LOG.E(TAG, "error, getMineTitleStrByVipStatus() is null");
            return ret;
        }
        int size = data.size();
        // Returns the content of the first entry whose status matches, which is 1 when isVip and 0
        // otherwise. For example, isVip true with statuses [0, 1, 1] gives entry 1's content, and
        // no match gives an empty string.
        for(int i = 0; i<size; i++){
            if (isVip && data.get(i).getVipStatus() == 1){
                ret = data.get(i).getContent();
                break;
            }else if (!isVip && data.get(i).getVipStatus() == 0){
                ret = data.get(i).getContent();
                break;
            }
        }
        return ret;
    }

    /**
     * Asks the server for the user's VIP state again, as the home page does (scene 5); the answer
     * goes to VipStatusHub.
     */
    public static void refreshVipInfo() {
        new SubscribeFeeViewModel().loadSubscribeInfo(5, null, null);
    }
}
