/*
 * Tracks, downloads and installs app updates. parseUpdateInfo stores a version-check reply under
 * the SPHelper keys, and every later step reads those keys. finishUpdateCheck then decides whether
 * to prompt, while startDownload queues either the full APK or a diff in DownloadManager;
 * installation opens the APK, or first rebuilds it from the installed package plus the diff.
 * Download tasks are looked up by the paths getApkPath and getDiffFileName derive from the stored
 * file name, so that name must be saved before a download starts. Most entry points call
 * checkDeviceChanged first, which wipes stored info and update tasks once the customer id or
 * update version differs from what was recorded.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.account.callback.Callback2;
import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download.TaskExtras;

import app.jsbridge.JsBridgeUtil;

import app.util3.DateUtil;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import net.jalvovia.ApiHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoftUpdate {
    public static final String KEY_BY_AUTO = "SoftUpdateByAuto";
    public static final String KEY_DOWNLOAD_URL = "SoftUpdateDownloadURL";
    public static final String KEY_DOWNLOAD_DES = "SoftUpdateDownloadDes";
    public static final String KEY_FILE_NAME = "SoftUpdateDownloadFileNAME";
    public static final String KEY_DOWNLOAD_VERSION = "SoftUpdateDownloadVersion";
    public static final String KEY_DOWNLOAD_FORCE = "SoftUpdateDownloadForce";
    public static final String KEY_WIFI_START_DOWNLOAD = "SoftUpdateWifiStartDownload";
    public static final String KEY_TIPS_TIME = "SoftUpdateTipstime";
    /**
     * P2 holds the Device.CUSTOMER_ID and P3 the Device.APP_UPDATE_VERSION seen on the last
     * checkDeviceChanged; both default to "0".
     */
    public static final String KEY_DOWNLOAD_P2 = "SoftUpdateDownloadP2";
    public static final String KEY_DOWNLOAD_P3 = "SoftUpdateDownloadP3";
    public static final String KEY_DIFF_DOWNLOAD_URL = "SoftUpdateDiffDownloadURL";
    /**
     * The only pending request cancelCurrentTask can stop; it is shared by every caller because it
     * is static.
     */
    public static ApiHttpClient currentTask;

    /**
     * Compares the recorded ids with the running ones. On a mismatch it records the new ids and
     * deletes the update tasks and stored info, so an update described for another build or
     * customer is never offered.
     */
    public static void checkDeviceChanged() {
        String storedP2 = SPHelper.getInstance().getString(KEY_DOWNLOAD_P2, "0");
        String storedP3 = SPHelper.getInstance().getString(KEY_DOWNLOAD_P3, "0");
        String currentP2 = Device.CUSTOMER_ID;
        String currentP3 = Device.APP_UPDATE_VERSION;

        boolean changed = !currentP3.equals(storedP3) || !currentP2.equals(storedP2);
        if (changed) {
            SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, currentP2);
            SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, currentP3);
            cleanupFinishedTasks();
        }
    }

    /**
     * Looks at both the full-APK task and the diff task, counting status 1 as an active download,
     * because startDownload may have queued either one.
     */
    public static boolean isDownloading() {
        String path = getApkPath();
        DownloadInfo2 apkTask = DownloadManager.getInstance().getInfo(path);
        String diffPath = getDiffFileName();
        DownloadInfo2 diffTask = DownloadManager.getInstance().getInfo(diffPath);
        boolean apkActive = apkTask != null
                && apkTask.state.status == 1;
        boolean diffActive = diffTask != null
                && diffTask.state.status == 1;
        return apkActive || diffActive;
    }

    public static boolean isAutoUpdate() {
        return SPHelper.getInstance().getBoolean(KEY_BY_AUTO, false);
    }

    public static void setAutoUpdate(boolean auto) {
        SPHelper.getInstance().setBoolean(KEY_BY_AUTO, auto);
    }

    /**
     * Reports an update only when a version, a file name and at least one download URL are stored.
     * The check then compares dot-separated parts left to right. Example: stored "2.5.1" against
     * installed "2.4.9" equals at 2, then 5 > 4 gives true. Equal versions, a stored prefix such
     * as "2.5" against "2.5.1", and a non-numeric part all give false. So does a stored version
     * with more parts than the installed one, because currentParts[i] throws there and the catch
     * falls through to false.
     */
    public static boolean isNewVersionAvailable() {
        String storedVersion = SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, "");
        String downloadUrl = SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, "");
        String diffUrl = SPHelper.getInstance().getString(KEY_DIFF_DOWNLOAD_URL, "");
        String fileName = SPHelper.getInstance().getString(KEY_FILE_NAME, "");
        if (!StringUtils.isNullText(storedVersion)
                && (!StringUtils.isNullText(downloadUrl) || !StringUtils.isNullText(diffUrl))
                && !StringUtils.isNullText(fileName)) {
            try {
                String[] candidateParts = storedVersion.split("\\.");
                String currentVersionName = PackageUtils
                        .getAppVersionName(APP.getAppContext());
                String[] currentParts = currentVersionName.split("\\.");
                for (int i = 0; i < candidateParts.length; ++i) {
                    int candidate = Integer.parseInt(candidateParts[i]);
                    int current = Integer.parseInt(currentParts[i]);
                    if (candidate < current) {
                        return false;
                    }
                    if (candidate > current) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        } else {
            return false;
        }
    }

    public static String getDiffFileName() {
        return getApkPath() + ".diff";
    }

    /**
     * Manual checks always prompt. Automatic checks prompt at most once a day, counted from the
     * time recordTipsTime last saved, unless the stored Force flag is set.
     */
    public static boolean shouldPromptUpdate() {
        if (!isAutoUpdate()) {
            return true;
        }

        long lastTime = SPHelper.getInstance().getLong(KEY_TIPS_TIME, 0L);
        boolean force = SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE, false);
        return DateUtil.isOlderThanOneDay(lastTime) || force;
    }

    public static void recordTipsTime() {
        SPHelper.getInstance().setLong(KEY_TIPS_TIME, DateUtil.getCurrentTimeMillis());
    }

    public static boolean isWifiStartDownload() {
        return SPHelper.getInstance().getBoolean(KEY_WIFI_START_DOWNLOAD, false);
    }


    /**
     * Clears only the stored update description, not the DownloadManager tasks or files; after
     * this call isNewVersionAvailable is false.
     */
    public static void clearSavedUpdateInfo() {
        SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD, false);
        SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, false);
        SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, "");
        SPHelper.getInstance().setString(KEY_FILE_NAME, "");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, "");
        SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, "");
    }

    /**
     * Wipes the stored info first, so the update counts as gone even if removing a task throws. It
     * then deletes the file and task of each type-6 task (the type startDownload creates) whose
     * extras report isIreader.
     */
    public static void cleanupFinishedTasks() {
        try {
            clearSavedUpdateInfo();
            List<DownloadInfo2> taskList = DownloadManager.getInstance().getInfosByType(6);
            if (taskList != null && taskList.size() > 0) {
                for (Iterator<DownloadInfo2> iterator = taskList.iterator(); iterator.hasNext();) {
                    DownloadInfo2 task = iterator.next();
                    TaskExtras extras = task.extra;
                    if (extras != null && extras.isIreader()) {
                        String filePath = task.state.savePath;
                        FILE.delete(filePath);
                        DownloadManager.getInstance().removeTask(filePath, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Setting P2 and P3 to "0" makes the next checkDeviceChanged see a mismatch and clean up
     * again, unless the running ids are themselves "0".
     */
    public static void resetDownloadState() {
        SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, "0");
        SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, "0");
        clearSavedUpdateInfo();
        cleanupFinishedTasks();
    }

    /**
     * While a download runs, only a manual check is told so. Otherwise, if a prompt is due and
     * tryStartAutoDownload did not start anything, message 1111113 is posted for the app to
     * handle.
     */
    public static void retryPendingDownload(boolean isAutoCheck) {
        String path = getApkPath();
        DownloadInfo2 apkTask = DownloadManager.getInstance().getInfo(path);
        String diffPath = getDiffFileName();
        DownloadInfo2 diffTask = DownloadManager.getInstance().getInfo(diffPath);
        boolean apkActive = apkTask != null
                && apkTask.state.status == 1;
        boolean diffActive = diffTask != null
                && diffTask.state.status == 1;
        if (apkActive || diffActive) {
            if (!isAutoCheck) {
                APP.showToast(R.string.soft_update_downloading_status);
            }

            return;
        }

        if (shouldPromptUpdate() && !tryStartAutoDownload()) {
            APP.sendEmptyMessage(1111113);
        }
    }

    /**
     * Works only from stored info and never contacts the server; it does nothing when no newer
     * version is stored or a download is already running.
     */
    public static void autoCheckUpdate() {
        setAutoUpdate(true);
        checkDeviceChanged();
        if (!isNewVersionAvailable()) {
        } else {
            if (isDownloading()) {
            } else {
                if (shouldPromptUpdate() && !tryStartAutoDownload()) {
                    APP.sendEmptyMessage(1111113);
                }

            }
        }
    }

    /**
     * Manual path, and unlike isDownloading it checks only the full-APK task. When stored info
     * already names a newer version it skips the request. Otherwise, with a network, it opens the
     * confirm dialog and sends the request right away; confirming the dialog cancels currentTask.
     */
    public static void checkUpdate() {
        checkDeviceChanged();
        String path = getApkPath();
        DownloadInfo2 apkTask = DownloadManager.getInstance().getInfo(path);
        if (apkTask != null && apkTask.state.status == 1) {
            APP.showToast(R.string.soft_update_downloading_status);
        } else {
            setAutoUpdate(false);
            if (isNewVersionAvailable()) {
                finishUpdateCheck();
            } else {
                int network = Device.getNetType();
                if (network == -1) {
                    showNetError();
                } else {
                    APP.showConfirmDialog(APP.getString(R.string.request_software_update), new Callback2() {
                        @Override
                        public void onResult(Object msg) {
                            onUpdateConfirmed();
                        }
                    }, null);
                    requestUpdateInfo();
                }

            }
        }
    }

    /**
     * Runs when the dialog opened by checkUpdate is confirmed.
     */
    public static void onUpdateConfirmed() {
        cancelCurrentTask();
    }

    public static void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }

    }

    public static void onNetError() {
        showNetError();
    }

    /**
     * Status 0 is shown as a network error and status 5 passes the body to parseUpdateInfo as a
     * manual check. Any other status is ignored, and the progress dialog stays up.
     */
    public static void requestUpdateInfo() {
        cancelCurrentTask();
        RequestUtil.onGetData(false, URL.getVersionUpdateUrl(), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cache, int status, Object obj) {
                switch (status) {
                    case 0:
                        APP.hideProgressDialog();
                        onNetError();
                        break;
                    case 5:
                        APP.hideProgressDialog();
                        parseUpdateInfo((String) obj, false);
                }

            }
        });
    }

    public static void installForSpecialCustomer() throws Exception {
        PackageUtils.openMarket();
    }

    /**
     * Applies the diff to the installed APK to rebuild the full package, then removes the diff.
     * When the result parses as a package, a hidden diff task goes back through finishUpdateCheck;
     * otherwise the installer opens unless getDownloadState reports -1. When the result does not
     * parse, both tasks are removed and startDownload(false) fetches the full APK, since passing
     * false makes startDownload ignore the diff URL.
     */
    public static void patchAndInstall(Context context) {
        String apkPath = getApkPath();
        String diffPath = getDiffFileName();
        // rebuild the full APK from the installed one and the downloaded diff
        PatchUtil.patch(context.getPackageCodePath(), apkPath, diffPath);
        FILE.deleteFileSafe(new File(diffPath));
        PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager()
                .getPackageArchiveInfo(apkPath, 128);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            DownloadInfo2 diffTask = DownloadManager.getInstance().getInfo(diffPath);
            if (diffTask != null && diffTask.hidden) {
                finishUpdateCheck();
                return;
            }
            if (getDownloadState(context) == -1) {
                APP.showToast(R.string.update_apk_error);
                return;
            }
            PackageUtils.openAppPage(context, apkPath);
            return;
        }
        // the patched file is no valid package: drop it and fetch the full APK
        FILE.deleteFileSafe(new File(apkPath));
        DownloadManager.getInstance().removeTask(diffPath, true);
        DownloadManager.getInstance().removeTask(apkPath, true);
        startDownload(false);
    }

    public static void showNetError() {
        APP.showToast(R.string.tip_net_error);
    }

    public static boolean isForceUpdate() {
        return SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE, false);
    }

    public static void showUpdateDialog(Activity activity) {
        String path = getApkPath();
        String msg = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
        recordTipsTime();
        SoftUpdateDialog.show(activity, path, msg,
                SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, ""));
    }

    public static void beginUpdateFlow(Context context) {
        recordTipsTime();
        handleUpdateState(context);
    }

    /**
     * A hidden task was started in the background by an automatic WiFi download, so
     * finishUpdateCheck decides about prompting instead of opening the installer directly.
     */
    public static void installIfDownloaded(Context context) {
        String apkPath = getApkPath();
        DownloadInfo2 apkTask = DownloadManager.getInstance().getInfo(apkPath);
        boolean hiddenTask = apkTask != null
                && apkTask.hidden;
        if (hiddenTask) {
            finishUpdateCheck();
        } else {
            int state = getDownloadState(context);
            if (state == -1) {
                APP.showToast(R.string.update_apk_error);
            } else {
                PackageUtils.openAppPage(context, apkPath);
            }

        }
    }

    /**
     * Prefers an existing full APK. Without one it patches from a leftover diff and deletes the
     * rebuilt file if it does not parse as a package. When neither file exists it does nothing.
     */
    public static void installFromLocal(Context context) {
        if (FILE.isExist(getApkPath())) {
            PackageUtils.openAppPage(context, getApkPath());
        } else {
            String diffPath = getDiffFileName();
            if (FILE.isExist(diffPath)) {
                PatchUtil.patch(context.getPackageCodePath(), getApkPath(),
                        getDiffFileName());
                FILE.deleteFileSafe(new File(getDiffFileName()));
                PackageInfo mPackageInfo = IreaderApplication.getInstance().getPackageManager()
                        .getPackageArchiveInfo(getApkPath(), 128);
                if (mPackageInfo != null && mPackageInfo.applicationInfo != null) {
                    PackageUtils.openAppPage(context, getApkPath());
                } else {
                    FILE.deleteFileSafe(new File(getApkPath()));
                }
            }
        }

    }

    /**
     * Status -1 is an error, 1 means a download is running and 4 means a local file is ready. Any
     * other status starts a download only when storage is mounted, space is enough and a network
     * exists. setAutoUpdate(false) runs first so startDownload does not hide the task, while
     * passing true still lets it choose the diff.
     */
    public static void handleUpdateState(Context context) {
        int state = getDownloadState(context);
        switch (state) {
            case -1:
                APP.showToast(R.string.update_apk_error);
                break;
            case 1:
                APP.showToast(R.string.update_downloading_msg);
                break;
            case 4:
                installFromLocal(context);
                break;
            default:
                boolean mounted = SDCARD.isMounted();
                boolean enoughSpace = SDCARD.hasEnoughSpace();
                if (!mounted) {
                    APP.showToast(R.string.tip_sdcard_error);
                } else if (!enoughSpace) {
                    APP.showToast(R.string.storage_not_min_freeSpcae);
                } else {
                    int network = Device.getNetType();
                    if (network == -1) {
                        APP.showToast(R.string.tip_net_error);
                    } else {
                        APP.showToast(R.string.apk_download_tip);
                        setAutoUpdate(false);
                        startDownload(true);
                    }
                }
        }
    }

    /**
     * With no newer version, only a manual check gets the "updated" dialog. For customer id
     * "120161" the market opens instead; if that throws, the normal download path runs.
     */
    public static void finishUpdateCheck() {
        checkDeviceChanged();
        boolean hasUpdate = isNewVersionAvailable();
        boolean autoCheck = isAutoUpdate();
        if (!hasUpdate) {
            if (!autoCheck) {
                showUpdatedDialog();
            }
        } else {
            try {
                if (Device.CUSTOMER_ID.equals("120161")) {
                    installForSpecialCustomer();
                } else {
                    retryPendingDownload(autoCheck);
                }
            } catch (Exception e) {
                e.printStackTrace();
                retryPendingDownload(autoCheck);
            }

        }
    }

    public static void showUpdatedDialog() {
        APP.showDialog_OK(APP.getString(R.string.tanks_tip),
                APP.getString(R.string.updated), null, null);
    }

    /**
     * Returns true when a download is running or has just been started, and false when the caller
     * should prompt instead. An APK already on disk returns false so the user is asked to install
     * it, not download it again.
     */
    public static boolean tryStartAutoDownload() {
        if (isDownloading()) {
            return true;
        }

        if (isAutoUpdate() && isWifiStartDownload()) {
            String path = getApkPath();
            boolean hasPackage = FILE.isExist(path);
            if (hasPackage) {
                return false;
            }

            int network = Device.getNetType();
            // start automatically only on WiFi
            if (network == 3) {
                startDownload(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Runs with isAutoUpdate stored first, because finishUpdateCheck and the prompt rules read it.
     * An empty reply or the literal "ok" leaves the stored info untouched apart from the device
     * check. A reply may wrap its fields in "body". Without a FileName the name becomes
     * "ireader_<VesionId>.apk", e.g. VesionId 7.2.0 gives ireader_7.2.0.apk. A missing UpdateUrl
     * or a name containing a path separator throws, so the earlier values stay stored. Every
     * branch ends in finishUpdateCheck.
     */
    public static void parseUpdateInfo(String json, boolean isAutoUpdate) {
        setAutoUpdate(isAutoUpdate);
        if (StringUtils.isNullText(json)) {
            checkDeviceChanged();
        } else if (json.equalsIgnoreCase("\"ok\""
		)) {
            checkDeviceChanged();
        } else {
            try {
                JSONObject jSON = new JSONObject(json);
                JSONObject body = jSON.optJSONObject("body");
                if (body != null) {
                    jSON = body;
                }

                String vesionId = jSON.optString("VesionId", "");
                String fileName = jSON.optString("FileName", "");
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "ireader_" + vesionId + ".apk";
                }

                String updateUrl = jSON.optString("UpdateUrl", "");
                String diffUrl = jSON.optString("diffFileUrl", "");
                if (StringUtils.isBlank(updateUrl) || StringUtils.isBlank(fileName)
                        || !isPlainFileName(fileName)) {
                    throw new JSONException("---JSON Parser Fail---");
                }

                JSONArray updateInfos = jSON.optJSONArray("Updateinfo");
                String newFilePath = FileDownloadConfig.getApkDownloadPath(fileName);
                boolean force = jSON.optBoolean("Force", false);
                boolean isWifiStartDownload = jSON.optBoolean("IsWIFIAuth", false);
                String storedFilePath = SPHelper.getInstance().getString(KEY_FILE_NAME, "");
                boolean samePath = !StringUtils.isNullText(storedFilePath)
                        && storedFilePath.equals(newFilePath);
                // Runs before the new values are written, so the wipe done by resetDownloadState
                // cannot erase them.
                if (samePath) {
                    resetDownloadState();
                }

                SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD,
                        isWifiStartDownload);
                SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, force);
                SPHelper.getInstance().setString(KEY_FILE_NAME, fileName);
                SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, vesionId);
                SPHelper.getInstance().setString(KEY_DOWNLOAD_DES,
                        updateInfos != null ? updateInfos.toString() : "");
                SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, updateUrl);
                SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, diffUrl);
            } catch (Exception e) {
                e.printStackTrace();
                checkDeviceChanged();
            }
        }

        finishUpdateCheck();
    }

    /**
     * A stored name that is empty or fails isPlainFileName falls back to iReader_new.apk, so the
     * result always names a single file in the directory FileDownloadConfig.getDownloadPath
     * chooses.
     */
    public static String getApkPath() {
        String fileName = SPHelper.getInstance().getString(KEY_FILE_NAME, "");
        if (TextUtils.isEmpty(fileName) || !isPlainFileName(fileName)) {
            fileName = "iReader_new.apk";
        }

        return FileDownloadConfig.getDownloadPath(fileName);
    }

    /**
     * Rejects any separator, a NUL character, "." and "..". For example "../a.apk" fails on '/',
     * while "a..b.apk" passes because only the exact names are refused.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0 && !name.equals(".") && !name.equals("..");
    }

    /**
     * Returns 4 whenever the APK file exists, otherwise the task status, or 0 when there is no
     * task. A task marked 4 whose file is gone is reported as 0 so that handleUpdateState
     * downloads again.
     */
    public static int getDownloadState(Context context) {
        checkDeviceChanged();
        String path = getApkPath();
        boolean hasPackage = FILE.isExist(path);
        int state = 4;
        if (!hasPackage) {
            DownloadInfo2 info = DownloadManager.getInstance().getInfo(path);
            state = info != null
                    ? info.state.status
                    : 0;
            if (state == 4 && !FILE.isExist(path)) {
                state = 0;
            }
        }

        return state;
    }

    /**
     * Does nothing while the full-APK task has status 1. The diff is chosen only when the argument
     * is true and a diff URL is stored; its task saves to the .diff path and keeps the full URL in
     * extras. The hidden flag comes from the stored auto and WiFi flags, not from the argument.
     */
    public static void startDownload(boolean isAutoUpdate) {
        String filePath = getApkPath();
        DownloadInfo2 info = DownloadManager.getInstance().getInfo(filePath);
        if (info != null && info.state.status == 1) {
        } else {
            String downloadURL = SPHelper.getInstance()
                    .getString(KEY_DOWNLOAD_URL, "");
            String diffDownloadURL = SPHelper.getInstance().getString(
                    KEY_DIFF_DOWNLOAD_URL, "");
            TaskExtras extras = new TaskExtras();
            String urlForTask;
            if (isAutoUpdate && !TextUtils.isEmpty(diffDownloadURL)) {
                extras.put("isDiffUpdate", "true");
                extras.put("updateURL", downloadURL);
                filePath = getDiffFileName();
                urlForTask = diffDownloadURL;
            } else {
                urlForTask = downloadURL;
            }

            String des = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
            String downloadVersion = SPHelper.getInstance().getString(
                    KEY_DOWNLOAD_VERSION, "");
            String downloadFileName = SPHelper.getInstance().getString(
                    KEY_FILE_NAME, "iReader_new.apk");
            boolean forceForeground = isAutoUpdate() && isWifiStartDownload();
            String giveURL = JsBridgeUtil.buildGiveUrl(downloadVersion);
            DownloadInfo2 taskInfo = new DownloadInfo2(6,
                    filePath, urlForTask, "", downloadFileName, "17M", 0.0D, "iReader", true);
            taskInfo.hidden = forceForeground;
            extras.setAll(giveURL, "", downloadVersion, -1,
                    true, true, false);
            taskInfo.extra = extras;
            taskInfo.introduce = des;
            DownloadManager.getInstance().addTask(taskInfo);
            DownloadManager.getInstance().getTask(taskInfo.state.savePath);
        }

    }

    /**
     * Loads the Device class from the downloaded APK, using the app data directory as the dex
     * output folder, and compares its APP_UPDATE_VERSION as integers with the running one. A
     * version that is not higher triggers resetDownloadState and deletes the file, returning
     * false. A missing file also returns false. Any failure to load or parse leaves the result
     * true.
     */
    public static boolean isApkNewer(Context context, String path) {
        boolean isNew = true;
        try {
            String appPath = context.getApplicationInfo().dataDir;
            if (!FILE.isExist(path)) {
                return false;
            }

            // read the update version compiled into the downloaded APK
            DexClassLoader loader = new DexClassLoader(path,
                    appPath, null, ClassLoader.getSystemClassLoader());
            Class<?> deviceClass = loader
                    .loadClass("com.torbedor.iReader.app.Device");
            Object aDevice = deviceClass.newInstance();
            if (Integer.parseInt((String) deviceClass.getField("APP_UPDATE_VERSION").get(aDevice)) <= Integer
                    .parseInt(Device.APP_UPDATE_VERSION)) {
                resetDownloadState();
                FILE.delete(path);
                isNew = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return isNew;
    }
}
