/*
 * Queues and finishes background downloads in the shared DownloadManager: font files (type 1),
 * type 7 resources, APK tasks (type 6) and plugin archives (type 25), plus APK downloads started
 * from the UI. Server JSON enters through parsePluginList and parseTaskList, which add hidden
 * tasks and then run processPluginTasks or cleanupUnfinished. Those steps compare versions, the
 * device info code and free space before passing each task to cancelTaskByPath, which resumes it
 * in the manager and may show the download dialog. Plugin diffs are patched into a full archive,
 * with restartAsFullDownload as the fallback.
 */
package plugin.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download.RemoteListLoader;
import app.download.TaskExtras;

import app.jsbridge.DownloadTasks;

import app.launcher.DialogHelper;

import app.plugin.PluginBase;
import app.plugin.PluginMeta;

import app.util3.DateUtil;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginUpdater {

    /**
     * 静默下载资源
     */
    public static void resumeAutoDownloads() {
        // Fonts are handled first, then type 7. If no local fonts exist and the device code is not
        // 3, the early return also skips the type 7 part.
        ArrayList<DownloadInfo2> fontList = DownloadManager.getInstance().getHiddenInfosByType(1);
        int count = fontList == null ? 0 : fontList.size();
        if (APP.getAppContext() == null)
            return;
        // 本地无任务先加载远程列表
        if (count == 0) {
            if (Device.getDeviceInfoCode() != 3)
                return;
            // The remote list arrives in the callback and goes through startTasks to prepareTasks,
            // the same path used for tasks already stored locally.
            RemoteListLoader loader = new RemoteListLoader(new RemoteListLoader.ListCallback() {
                @Override
                public void onResult(int type, ArrayList<DownloadInfo2> result) {
                    startTasks(result);
                }
            });
            loader.load(1);
        } else {
            prepareTasks(fontList);
        }

        ArrayList<DownloadInfo2> ttsList = DownloadManager.getInstance().getHiddenInfosByType(7);
        count = ttsList == null ? 0 : ttsList.size();
        // 本地无任务先加载远程列表
        if (count == 0) {
            if (Device.getDeviceInfoCode() != 3)
                return;
            RemoteListLoader loader = new RemoteListLoader(new RemoteListLoader.ListCallback() {
                @Override
                public void onResult(int type, ArrayList<DownloadInfo2> result) {
                    startTasks(result);
                }
            });
            loader.load(7);
        } else {
            prepareTasks(ttsList);
        }
    }

    /**
     * Acts as a toggle: a task already in status 1 is paused, and anything else goes to
     * downloadTask. The method is synchronized on the class, as downloadTask is.
     */
    public synchronized static void startDownloadTask(Context context, DownloadInfo2 info) {
        if (info == null)
            return;
        String taskKey = info.getKey();
        DownloadInfo2 taskInfo = DownloadManager.getInstance().getInfo(taskKey);
        if (taskInfo != null && taskInfo.state.status == 1) {
            DownloadManager.getInstance().pauseTaskIfRunning(taskKey);
            return;
        }
        downloadTask(context, info);
    }

    public static void parseTaskList(String data) {
        try {
            if (StringUtils.isNullText(data))
                return;
            JSONArray array = new JSONArray(data);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject json = array.getJSONObject(i);
                String startTime = json.optString("startTime", "");
                String endTime = json.optString("endTime", "");
                // The time window is applied only when both bounds are present. With just one
                // bound, or none, the entry is always queued.
                if (!startTime.equalsIgnoreCase("") && !endTime.equalsIgnoreCase("")) {
                    long startMs = DateUtil.parseDateTimeToMillis(startTime);
                    long endMs = DateUtil.parseDateTimeToMillis(endTime);
                    long nowMs = System.currentTimeMillis();
                    if (nowMs < startMs || nowMs > endMs)
                        continue;
                }
                JSONObject appData = json.optJSONObject("AppData");
                String url = json.optString("Url", "");
                DownloadInfo2 info = DownloadTasks.parseApkTask(appData, url);
                info.hidden = true;
                DownloadManager.getInstance().addTask(info);
            }
            // Runs once after every entry has been added. An exception on any entry ends the loop
            // silently, but the tasks added before it stay queued.
            cleanupUnfinished();
        } catch (Exception e) {
        }
    }

    public static void cancelTask(String savePath) {
        cancelTaskByPath(savePath);
    }

    public static void parsePluginList(String data) {
        try {
            if (StringUtils.isNullText(data))
                return;
            JSONArray array = new JSONArray(data);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject json = array.getJSONObject(i);
                String type = json.optString("type", "");
                String versionStr = json.optString("version", "");
                String downloadType = json.optString("downloadType", "");
                String downloadUrl = json.optString("downloadUrl", "");
                // Reloaded for each entry. A type is skipped when its installed or default version
                // is already at least the offered one; for example, installed 2.0 against offered
                // 1.5 is skipped.
                HashMap<String, Double> installedPlugins = PluginManager.getInstalledPlugin();
                HashMap<String, Double> defaultPlugins = PluginManager.getDefaultPlugin();
                // 现在安装插件版本高于当前版本则不下载
                if ((installedPlugins != null && installedPlugins.get(type) != null && installedPlugins.get(type) >= Double.valueOf(versionStr))
                        || (defaultPlugins != null && defaultPlugins.get(type) != null && defaultPlugins.get(type) >= Double.valueOf(versionStr))) {
                    continue;
                }

                TaskExtras extra = new TaskExtras();
                extra.put("downloadtype", downloadType);

                String zipTargetPath = PluginUtil.getZipPath(type);
                String diffPath = json.optString("diffUrl", "");
                // With a diff URL, the diff is downloaded to the diff zip path and the full URL is
                // kept in updateURL, so restartAsFullDownload can fall back to it.
                if (!TextUtils.isEmpty(diffPath)) {
                    extra.put("updateURL", downloadUrl);
                    downloadUrl = diffPath;
                    zipTargetPath = PluginUtil.getDiffZipPath(type);
                    extra.put("isDiffUpdate", "true");
                }

                // Makes sure the plugin directory exists before a task writes into it.
                FILE.createDir(PluginUtil.getPlugDir(type));

                DownloadInfo2 info = new DownloadInfo2(25, zipTargetPath, 0, downloadUrl, "", type, "", "", "", "", Double.valueOf(versionStr).doubleValue(), "", true, extra);
                info.hidden = true;
                DownloadManager.getInstance().addTask(info);
            }
            processPluginTasks();
        } catch (Exception e) {
        }
    }


    /**
     * Set to true by prepareTasks when it hands a font or type 7 task with no file on disk to
     * cancelTaskByPath.
     */
    public static boolean fileDeleted = false;
    
    public static void startTasks(ArrayList data) {
        prepareTasks(data);
    }
    
    /**
     * An existing file at savePath opens the app page right away. A task in status 1 is made
     * visible and re-added. Otherwise the method runs version and install checks, adds the task,
     * and checks the network code and free space. It then shows a confirmation dialog for a large
     * download when the device code is not 3, and otherwise resumes the task directly.
     */
    public synchronized static void downloadTask(Context context, DownloadInfo2 info) {
        if (info == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }
        TaskExtras extra = info.extra;
        if (extra == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }
        // 下载到本地的路径
        String savePath = info.state.savePath;
        if (FILE.isExist(savePath)) {
            PackageUtils.openAppPage(context, savePath);
            return;
        }
        // APP包名
        String apkPkg = extra.getApkPackageName();
        DownloadInfo2 taskInfo = DownloadManager.getInstance().getInfo(info.getKey());
        boolean reinstall = false;
        // A running task is only unhidden and re-added; none of the checks below run for it.
        if (taskInfo != null && taskInfo.state.status == 1) {
            taskInfo.hidden = false;
            DownloadManager.getInstance().addTask(taskInfo);
            return;
        }
        // A new task, or one in status 4, goes through the installed-version checks below.
        if (taskInfo == null || taskInfo.state.status == 4) {
            reinstall = true;
        }
        // 重复下载不再提示
        if (taskInfo == null && !info.hidden) {
            APP.showToast(info.name + " " + context.getString(R.string.market_add_task));
        }

        if (reinstall) {
            // When an older version is installed, the old task entry at savePath is removed so the
            // download starts again. When the package is installed but not older, the user is told
            // it is already installed and nothing is queued.
            boolean olderVerison = PackageUtils.isOlderVersionInstalled(context, apkPkg, extra.getVersionCode());
            if (olderVerison) {
                DownloadManager.getInstance().removeTask(info.state.savePath, true);
            } else {
                boolean newVersionHas = PackageUtils.hasPackage(context, apkPkg);
                if (newVersionHas) {
                    APP.showToast(R.string.txt_tip_have_install);
                    return;
                }
            }
        }
        DownloadManager.getInstance().addTask(info);
        // Here -1 ends the call with a network error toast. The task has already been added to the
        // manager at this point.
        int ret = Device.getDeviceInfoCode(context);
        if (ret == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        double taskSize = getTaskSizeMb(info);
        // Compares the parsed size in MB with the free space; for example, a task of "30M" needs
        // more than 30 MB available.
        if (!hasEnoughSpace(taskSize)) {
            APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, null);
            return;
        }

        // For example, a 25 MB task on a device code other than 3 shows the dialog, while a 5 MB
        // task skips it and is resumed at the end.
        if (ret != 3 && taskSize > LARGE_SIZE_MB && (info.state.status) != 1) {
            ListenerDialogEvent event = new ListenerDialogEvent() {

                @Override
                public void onEvent(int eventType, Object data1, Object data2, int checkIndex) {
                    // Event type 2 dismisses without action. Otherwise the task is resumed only
                    // when data1 is true, with data2 carrying the savePath passed to
                    // showListDialog.
                    if (eventType == 2) {
                        return;
                    }
                    boolean dontShow = (Boolean) data1;
                    if (dontShow) {
                        String savePath = (String) data2;
                        cancelTask(savePath);
                    }
                }
            };
            APP.showListDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.apk_download_tips), R.array.apk_download_wifi_tips, event, info.state.savePath);
            return;
        }
        cancelTaskByPath(info.state.savePath);
    }
    
    /**
     * 处理插件下载任务
     */
    public static void processPluginTasks() {
        // Walks every hidden type 25 task. If a diff is present it is applied first; then the
        // plugin meta is checked and the plugin is installed or its download deleted. Finally the
        // task is removed, or resumed if it still needs a newer download.
        ArrayList<DownloadInfo2> list = DownloadManager.getInstance().getHiddenInfosByType(25);
        int size = list == null ? 0 : list.size();
        if (APP.getAppContext() == null)
            return;
        for (int i = 0; i < size; i++) {
            DownloadInfo2 info = list.get(i);
    
            String sPath = info.getKey();
    
            boolean shouldRemove = false;
            // 插件当前版本，需要判断内置版本号
            Double installedVersion = -1.0;
            Double defaultVersion = -1.0;
            if (PluginManager.getInstalledPlugin().containsKey(info.fileName))
                installedVersion = PluginManager.getInstalledPlugin().get(info.fileName);
            if (PluginManager.getDefaultPlugin().containsKey(info.fileName))
                defaultVersion = PluginManager.getDefaultPlugin().get(info.fileName);
            if (!TextUtils.isEmpty(info.extra.get("isDiffUpdate"))) {
                if (FILE.isExist(sPath)) {
                    // Rebuilds the full zip from the installed APK and the downloaded diff, then
                    // deletes the diff.
                    PatchUtil.patch(PluginUtil.getAPKPath(info.fileName), PluginUtil.getZipPath(info.fileName), sPath);
            
                    FILE.deleteFileSafe(new File(info.getKey()));
            
                    if (!FILE.isExist(PluginUtil.getZipPath(info.fileName))) {
                        // Returns from the whole loop: restartAsFullDownload queues a full
                        // download and calls this method again, and that call covers the remaining
                        // tasks.
                        restartAsFullDownload(info);
                        return;
                    }
            
                    // A zip that Android cannot read as an archive is deleted and replaced by a
                    // full download.
                    PackageInfo pkgInfo = IreaderApplication.getInstance().getPackageManager()
                            .getPackageArchiveInfo(PluginUtil.getZipPath(info.fileName), PackageManager.GET_META_DATA);
                    if (pkgInfo == null || pkgInfo.applicationInfo == null) {
                        FILE.deleteFileSafe(new File(PluginUtil.getZipPath(info.fileName)));
                        restartAsFullDownload(info);
                        return;
                    }
    
                    PluginBase plugin = (PluginWeb) PluginFactory.createPlugin(info.fileName);
                    PluginMeta meta = plugin.getPluginMeta();
                    // compare version
                    if (meta == null || !(Double.valueOf(meta.version) >= info.version) || !(Double.valueOf(meta.version) > defaultVersion) || !(Double.valueOf(meta.version) > installedVersion)) {
                        FILE.deleteFileSafe(new File(sPath));
                    } else {
                        PluginInstaller installer = PluginInstaller.getInstance();
                        installer.install(plugin, info);
                        shouldRemove = true;
                    }
                }
            } else if (FILE.isExist(sPath)) {
                PluginBase plugin = (PluginWeb) PluginFactory.createPlugin(info.fileName);
                PluginMeta meta = plugin.getPluginMeta();
                // compare version
                if (meta == null || !(Double.valueOf(meta.version) >= info.version) || !(Double.valueOf(meta.version) > defaultVersion) || !(Double.valueOf(meta.version) > installedVersion)) {
                    FILE.deleteFileSafe(new File(sPath));
                } else {
                    PluginInstaller installer = PluginInstaller.getInstance();
                    installer.install(plugin, info);
                    shouldRemove = true;
                }
            }
    
            // A task whose version is no newer than the installed or default one is dropped from
            // the manager even if nothing was downloaded.
            if (info.version <= installedVersion || info.version <= defaultVersion)
                shouldRemove = true;
    
            if (shouldRemove) {
                DownloadManager.getInstance().removeTask(info.getKey(), true);
            } else if ((info.state.status) != 1) {
                cancelTaskByPath(sPath);
            }
        }
    }
    
    /**
     * 下载安装提示
     */
    public static void showInstallPrompt(DownloadInfo2 info) {
        if (info == null) {
            return;
        }
        TaskExtras taskExtra = info.extra;
        if (taskExtra == null) {
            return;
        }
        if (taskExtra == null) {
            return;
        }
        // The dialog is shown only for visible tasks whose extras report isTwoManager.
        if(taskExtra.isTwoManager() && !info.hidden) {
            DialogHelper.showDownloadDialog(APP.getCurrActivity(), null);
        }
    }

    /**
     * The text is lowercased and a k or kb value is divided by 1024: "12.5M" gives 12.5 and
     * "512kb" gives 0.5. Any other suffix, or none, gives 0. A non-numeric prefix throws, which
     * getTaskSizeMb turns into 0.
     */
    public static double parseSizeMb(String value) {
        if (StringUtils.isNullText(value)) {
            return 0.0d;
        }
        String s = value.toLowerCase();
        if (s.endsWith("m")) {
            return Double.parseDouble(s.substring(0, s.length() - 1));
        } else if (s.endsWith("mb")) {
            return Double.parseDouble(s.substring(0, s.length() - 2));
        } else if (s.endsWith("k")) {
            return Double.parseDouble(s.substring(0, s.length() - 1)) / 1024;
        } else if (s.endsWith("kb")) {
            return Double.parseDouble(s.substring(0, s.length() - 2)) / 1024;
        }
        return 0.0d;
    }

    /**
     * Size in MB above which downloadTask asks for confirmation when the device code is not 3.
     */
    public static final int LARGE_SIZE_MB = 10;
    
    /**
     * Processes plugin tasks first, then hidden APK tasks. Under device code 3 it sums their
     * sizes; under any other code it pauses tasks in status 1 and stops there.
     */
    public static void cleanupUnfinished() {
        processPluginTasks();
        ArrayList<DownloadInfo2> list = DownloadManager.getInstance().getHiddenInfosByType(6);
        int count = list == null ? 0 : list.size();
        // Starts at -1, so the sum is one below the real total: tasks of 3 and 4 MB give 6, and
        // space for 6 MB is checked. The value stays -1 when there are no tasks or the code is not
        // 3.
        double totalSize = -1;
        int checkCode = Device.getDeviceInfoCode();
        for (int i = 0; i < count; i++) {
            DownloadInfo2 info = list.get(i);
            if (checkCode == 3) {
                totalSize += getTaskSizeMb(info);
            } else if ((info.state.status) == 1) {
                DownloadManager.getInstance().pauseTaskIfRunning(info.getKey());
            }
        }
        boolean avilable = SDCARD.hasSpaceFor(totalSize);
        if (totalSize == -1 || checkCode != 3 || !avilable) {
            return;
        }
        Context context = APP.getAppContext();
        if (context == null)
            return;
        for (int i = 0; i < count; i++) {
            DownloadInfo2 info = list.get(i);
            String sPath = info.getKey();
            // A task is resumed only if its file is missing, it is not already in status 1, and
            // that exact version of the package is not installed.
            if (!FILE.isExist(sPath) && (info.state.status) != 1 && !PackageUtils.isVersionInstalled(context, info.extra.getApkPackageName(), info.extra.getVersionCode())) {
                cancelTaskByPath(sPath);
            }
        }
    }
    
    /**
     * 重新插件下载
     */
    public static void restartAsFullDownload(DownloadInfo2 info) {
        // Drops the diff task entry before queueing the full download for the same version.
        DownloadManager.getInstance().removeTask(info.getKey(), true);
        // Clears the flag on the extras shared with the new task, so the next pass treats it as a
        // full download.
        info.extra.remove("isDiffUpdate");
        DownloadInfo2 fullInfo = new DownloadInfo2(
                25,
                PluginUtil.getZipPath(info.fileName),
                0,
                info.extra.get("updateURL"),
                "",
                info.fileName,
                "", "", "", "",
                info.version,
                "",
                true,
                info.extra);
        fullInfo.hidden = true;
        DownloadManager.getInstance().addTask(fullInfo);
        // Re-runs plugin processing, which also covers the tasks that the interrupted pass
        // skipped.
        processPluginTasks();
    }
    
    /**
     * 准备下载任务
     */
    public static void prepareTasks(ArrayList<DownloadInfo2> data) {
        String sLocalFontPath;
        DownloadInfo2 info;
        ArrayList<DownloadInfo2> temp = new ArrayList<DownloadInfo2>();
        int count = data == null ? 0 : data.size();
        for (int i = 0; i < count; i++) {
            info = data.get(i);
            if (info == null) {
                continue;
            }
            if (info.type == 1) {
                sLocalFontPath = FileDownloadConfig.getFontPath(info.fileName);
                // A font downloaded but not yet installed: if the manager already tracks it, its
                // size is filled from the file, it is set to status 4, the change is announced,
                // and it is left out of the later passes.
                if (!FILE.isExist(sLocalFontPath)
                        && FILE.isExist(info.getKey())) {
                    if (DownloadManager.getInstance().getTask(info.getKey()) != null) {
                        if (info.state.totalSize == 0L) {
                            info.state.totalSize = (int) FILE
                                    .getSize(info.getKey());
                        }
                        info.state.status = 4;
                        DownloadManager.getInstance()
                                .notifyTaskUpdated(info.getKey());
                        continue;
                    }
                    info.state.status = 4;
                } else if (info.state.status == 5) {
                    info.state.status = 4;
                }
            }
            temp.add(info);
        }
        count = temp.size();
        int checkCode = Device.getDeviceInfoCode();
        if (checkCode != 3) {
            return;
        }
        double totalMb = -1;
        for (int i = 0; i < count; i++) {
            info = temp.get(i);
            if (checkCode == 3) {
                if (!FILE.isExist(info.getKey())
                        && !FILE.isExist(FileDownloadConfig.getFontPath(info.fileName))) {
                    double fileMb = getTaskSizeMb(info);
                    if (info.type == 1) {
                        // Fonts are counted at ten times their size. For example, a "2M" font and
                        // a "3M" type 7 task give -1 + 20 + 3 = 22.
                        fileMb *= 10.0;
                    }
                    totalMb += fileMb;
                } else if ((info.state.status) == 1) {
                    DownloadManager.getInstance().pauseTaskIfRunning(
                            info.getKey());
                }
            } else if ((info.state.status) == 1) {
                DownloadManager.getInstance().pauseTaskIfRunning(info.getKey());
            }
        }
        boolean avilable = SDCARD.hasSpaceFor(totalMb);
        if (totalMb == -1 || checkCode != 3 || !avilable) {
            return;
        }
        for (int i = 0; i < count; i++) {
            info = temp.get(i);
            int type = info.type;
            if (type == 1 || type == 7) {
                sLocalFontPath = FileDownloadConfig
                        .getFontPath(info.fileName);
                if (!FILE.isExist(info.getKey())
                        && !FILE.isExist(sLocalFontPath)
                        && (info.state.status) != 1) {
                    // Recorded before the task is handed on for resuming.
                    fileDeleted = true;
                    cancelTaskByPath(info.getKey());
                }
            }
        }
    }
    
    /**
     * @return MB
     */
    public static double getTaskSizeMb(DownloadInfo2 info) {
        // Any parse error, including a null info or a malformed size, counts as 0 MB.
        try {
            return parseSizeMb(info.showSize);
        } catch (Exception e) {
            return 0;
        }
    }
    
    /**
     * 存储空间是否足够
     */
    public static boolean hasEnoughSpace(double size) {
        // Strictly greater, so exactly enough space counts as not enough.
        return SDCARD.getAvailableMb() > size;
    }
    
    /**
     * Despite the name, this resumes the task at the stored savePath and may show the download
     * dialog. It does nothing without an app context or a known task.
     */
    public static void cancelTaskByPath(String key) {
        Context context = APP.getAppContext();
        DownloadInfo2 downloadInfo = DownloadManager.getInstance().getInfo(key);
        if (context != null && downloadInfo != null) {
            DownloadManager.getInstance().resumeTask(downloadInfo.state.savePath);
            showInstallPrompt(downloadInfo);
        }
    }
}
