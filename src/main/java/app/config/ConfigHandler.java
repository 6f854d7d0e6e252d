/*
 * Routes the results of background tasks, identified by integer task types, to the parser or
 * manager that owns each kind of payload. On success onTaskResult hands the fresh data to its
 * handler; on error onTaskError falls back to cached or saved data for three types only. The
 * master config is a JSON "master" array whose entries pick, by typeCode, crash-report upload,
 * behaviour-log upload or daily static-data collection; these three read the same upload fields
 * and are dropped when the device network code is not in the entry's networkType list. The class
 * keeps no state of its own; results land in SharedPreferences helpers and app singletons.
 */
package app.config;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.StaticDataManager;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import app.crashreport.CrashFileScanner;
import app.crashreport.CrashReporter;
import app.filecache.TaskListener;
import app.gift.PopupTipManager;
import app.message.RedPointManager;
import app.message2.ReminderConfig;
import app.slide.SlideConfigManager;
import app.stats2.LogQueue;
import app.ui.common.PrefsStore;
import app.update.BookUpdateChecker;
import app.update.BookUpdateManager;
import app.upload2.CollectionThread;
import app.upload2.LogFileUploader;
import app.util3.StringUtils;
import plugin.update.PluginUpdater;
import update.SoftUpdate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigHandler implements TaskListener {
    @Override
    public void onTaskError(int taskType, String result, String requestUrl, String savedConfig, String cacheData) {
        // Only types 17, 9 and 6 have an error fallback; every other task type is ignored when it
        // fails.
        switch (taskType) {
            case 17:
                PluginUpdater.parsePluginList(cacheData);
                break;
            case 9:
                // The cached DRM config is saved only when it is non-empty and differs from the
                // saved one, so an unchanged value is not rewritten.
                if (!StringUtils.isNullText(cacheData) && !cacheData.equals(savedConfig)) {
                    saveDrmConfig(cacheData);
                }
                break;
            case 6:
                // without cache data, fall back to the saved config
                if (StringUtils.isNullText(cacheData)) {
                    dispatchMasterConfig(savedConfig);
                } else {
                    // When cached data exists but equals the saved config, nothing is dispatched
                    // again.
                    if (!cacheData.equals(savedConfig)) {
                        dispatchMasterConfig(cacheData);
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskResult(int taskType, int resultCode, String savedConfig, String errorMessage, String cacheData) {
        // Each known type passes its payload to one handler and unknown types are dropped; type 3
        // ignores the payload and just triggers a book update check.
        switch (taskType) {
            case 6:
                dispatchMasterConfig(cacheData);
                break;
            case 9:
                saveDrmConfig(cacheData);
                break;
            case 5:
                applyPopupDetails(cacheData);
                break;
            case 7:
                handlePopup(cacheData);
                break;
            case 18:
                PopupTipManager.cacheTipJson(cacheData);
                break;
            case 17:
                PluginUpdater.parsePluginList(cacheData);
                break;
            case 1:
                SoftUpdate.parseUpdateInfo(cacheData, true);
                break;
            case 3:
                BookUpdateManager.getInstance().checkBookUpdates();
                break;
            case 14:
                BookUpdateChecker ebkUpdate = new BookUpdateChecker();
                ebkUpdate.applyConfig(cacheData);
                break;
            case 8:
                SlideConfigManager.getInstance().updateConfig(cacheData);
                break;
            case 13:
                PluginUpdater.parseTaskList(cacheData);
                break;
        }
    }

    /**
     * A missing "master" array or a null entry throws inside the loop and is swallowed, which also
     * stops processing of the entries after it.
     */
    private void dispatchMasterConfig(String jsonConfig) {
        if (StringUtils.isNullText(jsonConfig)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonConfig);
            JSONArray jsonArray = jsonObject.optJSONArray("master");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject config = jsonArray.optJSONObject(i);
                String typeCode = config.optString("typeCode");
                // Entries whose typeCode matches none of the three branches are skipped.
                if (CrashReporter.EXCEPTION_TYPE.equals(typeCode)) {
                    scheduleReport(config);
                } else if ("dataPoints".equals(typeCode)) {
                    applyUploadConfig(config);
                } else if ("staticData".equals(typeCode)) {
                    collectStaticData(config);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void onConfigChanged(String jsonConfig) {
    }

    /**
     * Each carrier object is stored only when both its number and template are non-empty, so a
     * half-filled entry leaves earlier preferences untouched; the "mobile" object is saved under
     * keys whose suffix differs from its JSON name.
     */
    private void saveSmsChannels(String jsonConfig) {
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonConfig);
            JSONObject jsonUnknow = jsonObj.optJSONObject("unknow");
            JSONObject jsonMobile = jsonObj.optJSONObject("mobile");
            JSONObject jsonUniCom = jsonObj.optJSONObject("unicom");
            JSONObject jsonTelecom = jsonObj.optJSONObject("telecom");
            if (jsonUnknow != null) {
                String no = jsonUnknow.optString("no");
                String templet = jsonUnknow.optString("templet");
                if (!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_unknow", no);
                    SPHelper.getInstance().setString("login_sms_format_unknow", templet);
                }
            }
            if (jsonMobile != null) {
                String no = jsonMobile.optString("no");
                String templet = jsonMobile.optString("templet");
                if (!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_cmcc", no);
                    SPHelper.getInstance().setString("login_sms_format_cmcc", templet);
                }
            }
            if (jsonUniCom != null) {
                String no = jsonUniCom.optString("no");
                String templet = jsonUniCom.optString("templet");
                if (!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_unicom", no);
                    SPHelper.getInstance().setString("login_sms_format_unicom", templet);
                }
            }
            if (jsonTelecom != null) {
                String no = jsonTelecom.optString("no");
                String templet = jsonTelecom.optString("templet");
                if (!TextUtils.isEmpty(no) && !TextUtils.isEmpty(templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_telecom", no);
                    SPHelper.getInstance().setString("login_sms_format_telecom", templet);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void applyUploadConfig(JSONObject dataPointConfig) {
        if (dataPointConfig == null) {
            return;
        }
        try {
            String uploadUrl = dataPointConfig.optString("uploadUrl", "");
            String networkType = dataPointConfig.optString("networkType", "-1");
            // The configured message size is tripled, so a messageSize of 100 queues with a limit
            // of 300.
            int maxSize = dataPointConfig.optInt("messageSize", 0) * 3;
            int retention = dataPointConfig.optInt("reserveDays", 0);
            int interval = dataPointConfig.optInt("uploadTime", 0);
            // The default "-1" means any network; any other value must list the current device
            // code or the upload is not queued.
            if (!networkType.equals("-1")) {
                if (!matchesNetworkType(networkType, String.valueOf(Device.getDeviceInfoCode()))) {
                    return;
                }
            }
            LogQueue.getInstance().queueBehavior(uploadUrl, maxSize, retention, interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact string "Y" enables the flag; a missing key defaults to "N", and "y" also
     * gives false.
     */
    public void saveDrmConfig(String jsonConfig) {
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonConfig);
            String ebkDRM = jsonObj.optString("ebkDRM", "N");
            String isUseColdLaunch = jsonObj.optString("isUseColdLaunch", "Y");
            SPHelper.getInstance().setBoolean("ebkDRM", ebkDRM.equals("Y"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The top-level "show" flag is copied onto every parsed reminder; because addAll runs after
     * the loop, a failure on any detail entry adds none of them.
     */
    public void applyPopupDetails(String jsonConfig) {
        if (StringUtils.isNullText(jsonConfig)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonConfig);
            boolean showReminder = json.optBoolean("show");
            JSONArray detailArray = json.optJSONArray("detail");
            if (detailArray != null) {
                List<ReminderConfig> configs = new ArrayList<>();
                for (int i = 0; i < detailArray.length(); i++) {
                    ReminderConfig config = ReminderConfig.fromJson(detailArray.getJSONObject(i));
                    config.isShow = showReminder;
                    configs.add(config);
                }
                RedPointManager.getInstance().addAll(configs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void collectStaticData(JSONObject dataPointConfig) {
        if (dataPointConfig == null) {
            return;
        }
        try {
            // A once-a-day gate: the stored value is the date from Util.getCurrDate and a second
            // call on the same day returns here.
            int lastCollect = SPHelperTemp.getInstance().getInt("STATIC_DATA_COLLECT", 0);
            if (Util.isToday(lastCollect)) {
                return;
            }
            // The date is recorded before the network check, so a call that is then rejected for
            // network type still uses up the day.
            SPHelperTemp.getInstance().setInt("STATIC_DATA_COLLECT", Util.getCurrDate());
            String uploadUrl = dataPointConfig.optString("uploadUrl", "");
            String networkType = dataPointConfig.optString("networkType", "-1");
            // Unlike the other two upload configs, the message size is used as given here, not
            // tripled.
            int maxSize = dataPointConfig.optInt("messageSize", 0);
            int retention = dataPointConfig.optInt("reserveDays", 0);
            int interval = dataPointConfig.optInt("uploadTime", 0);
            if (!networkType.equals("-1")) {
                if (!matchesNetworkType(networkType, String.valueOf(Device.getDeviceInfoCode()))) {
                    return;
                }
            }
            StaticDataManager collector = new StaticDataManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same field set and network filter as applyUploadConfig, but the results configure a
     * crash-log scanner that reads from a hidden file under the logs directory.
     */
    private void scheduleReport(JSONObject reportConfig) {
        if (reportConfig == null) {
            return;
        }
        try {
            String uploadUrl = reportConfig.optString("uploadUrl", "");
            String networkType = reportConfig.optString("networkType", "-1");
            int maxSize = reportConfig.optInt("messageSize", 0) * 3;
            int retention = reportConfig.optInt("reserveDays", 0);
            int interval = reportConfig.optInt("uploadTime", 0);
            if (!networkType.equals("-1")) {
                if (!matchesNetworkType(networkType, String.valueOf(Device.getDeviceInfoCode()))) {
                    return;
                }
            }
            LogFileUploader scanner = new CrashFileScanner();
            // configure takes the upload interval before the file path and the retention days
            // last, unlike the field order read above.
            scanner.configure("android.ireader.exception", uploadUrl, maxSize, interval, PATH.logsDir() + ".cshiz", retention);
            CollectionThread thread = new CollectionThread(scanner);
        } catch (Exception ignored) {
        }
    }

    /**
     * Compares the current code against each comma-separated item, whole and ignoring case, with
     * no trimming: "1,3" matches "3", but "13" does not match "1" and " 3" does not match "3".
     */
    private boolean matchesNetworkType(String configType, String currentType) {
        if (StringUtils.isNullText(configType)) {
            return false;
        }
        String[] types = configType.split(",");
        int length = types == null ? 0 : types.length;
        // Reached only when configType is made of commas alone, since "," splits to an empty
        // array; the whole string is then compared.
        if (length == 0) {
            return configType.equalsIgnoreCase(currentType);
        }
        for (int i = 0; i < length; i++) {
            if (types[i].equalsIgnoreCase(currentType)) {
                return true;
            }
        }
        return false;
    }

    private void handlePopup(String popupData) {
        // Empty data and the literal text "null" are both treated as no popup.
        if (TextUtils.isEmpty(popupData) || popupData.equals("null")) {
            return;
        }
        // The raw payload is stored before the analytics event is sent, so the event is logged
        // only once the data has been saved.
        PrefsStore.getInstance().putString("data", popupData);
        BEvent.gaEvent("activity", "popup", "popup_receive", null);
    }
}
