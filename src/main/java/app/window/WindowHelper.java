/*
 * Static helpers for popup windows: choosing one window from a JSON list, checking whether a
 * window was already shown today, and building request parameters and show reports.
 */
package app.window;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WindowHelper {

    public static final String SHOWED_TIME_KEY = "window_showed_time";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static boolean canShow(String type) {
        return true;
    }

    /**
     * Compares the date stored under SHOWED_TIME_KEY with Util.getCurrDate and returns true when
     * nothing is stored. The stored value must parse as an integer.
     */
    public static boolean isNotShownToday() {
        String showTimeStr = SPHelperTemp.getInstance().getString(SHOWED_TIME_KEY, "");
        if (TextUtils.isEmpty(showTimeStr)) {
            return true;
        }
        int currDate = Util.getCurrDate();
        int showDate = Integer.valueOf(showTimeStr);
        return currDate != showDate;
    }

    public static void logShown(int id) {
    }

    /**
     * 规范参数获取
     *
     * @return
     */
    public static String buildParams() {
        // Each part starts with "&", so the result can be appended directly after existing query
        // parameters. The user name is inserted as it is.
        String chanel = "&p3=" + Device.channelCode;
        String pageID = "&p4=501644";
        String paramsPage = "&p5=" + DeviceInfor.getScreenDensityBucket();
        String type = "&p21=" + DeviceInfor.getNetType(APP.getAppContext());
        String userId = "&usr=" + Account.getInstance().getUserName();
        String params = chanel + pageID + paramsPage + type + userId;
        return params;
    }

    /**
     * Parses the argument as a JSON array of objects and returns the object with the smallest
     * "id". For example, ids 7, 3 and 5 give 3, found at index 1. Objects without an "id" count as
     * 0. Returns null for empty or "null" input, an empty array or any parse error.
     */
    public static JSONObject pickFirstWindow(String url) {
        JSONObject item = null;
        if ("null".equalsIgnoreCase(url) || TextUtils.isEmpty(url)) {
            return item;
        }
        try {
            JSONArray array=new JSONArray(url);
            if (array.length() == 0) {
                return item;
            }
            List<Integer> exists = new ArrayList<>();
            int exclude = -1;
            for (int i = 0; i < array.length(); i++) {
                int id = ((JSONObject)array.get(i)).optInt("id");
                exists.add(id);
                if (exclude == -1 || id < exclude) {
                    exclude = id;
                }
            }
            // When ids repeat, indexOf picks the first object holding the smallest one.
            int index = exists.indexOf(exclude);
            item = (JSONObject) array.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Sends a behavior event named by type that carries the popup id and the device info code.
     */
    public static void reportShown(String type,int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("network", "" + Device.getDeviceInfoCode());
        params.put("popID", "" + id);
        BEvent.event(type, params);
    }

}
