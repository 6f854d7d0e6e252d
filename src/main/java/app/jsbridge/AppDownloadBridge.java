/*
 * Connects a web page's JavaScript to app download, install and launch actions, and reports app
 * status back to the page. Incoming calls carry JSON; handleJsCall, handleUseApp and
 * handleDownloadAction parse it. They build DownloadInfo2 tasks through DownloadTasks and either
 * pass them to PluginUpdater or open or launch the app through PackageUtils. Going the other way,
 * AppDownloadInfo.toJson combines the download task state with the installed package info into a
 * status code. checkAppStatus, sendSingleStatus and onDownloadBroadcast then deliver that JSON to
 * a JavaScript callback. For the last two, the callback name comes from the RegisterApkMethod the
 * page registered on the web view.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.FILE;

import app.download.DownloadInfo2;
import app.download.DownloadManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import app.download.TaskExtras;
import org.json.JSONObject;

import plugin.update.PluginUpdater;

import app.util3.PackageUtils;
import app.util3.StringUtils;

public class AppDownloadBridge {
    /**
     * These action names are matched case-insensitively against the action argument of
     * handleDownloadAction.
     */
    public String actionDownload = "download";
    public String actionOpen = "open";
    public String actionInstall = "install";
    public String actionPause = "pause";
    public String actionUninstall = "uninstall";

    private void addSoftware(Activity act, JSONObject json) {
        // The whole JS payload is turned into a task by DownloadTasks.parseDownloadJson and queued
        // at once.
        PluginUpdater.downloadTask(act, DownloadTasks.parseDownloadJson(json));
    }

    /**
     * 跳转应用商店
     *
     * @param act
     * @param json 包含的数据 :: {Data:"stroe://xxx"}
     */
    public void openApkPage(Activity act, JSONObject json) {
        // A null json or a missing or empty Data field leaves url empty, and nothing is opened.
        String url = "";
        if (json != null) {
            url = json.optString("Data", "");
        }
        if (!StringUtils.isNullText(url)) {
            Online.openUrl(act, url);
        }
    }

    /**
     * 下载相关
     *
     * @param act
     * @param action 操作行为 download, pause, open, install
     * @param data   下载apk链接等信息
     */
    public void handleDownloadAction(Activity act, String action, String data) {
        try {
            // Both arguments must be non-empty. Malformed data makes the JSONObject constructor
            // throw, and the catch below only prints the error.
            if (StringUtils.isNullText(action) || StringUtils.isNullText(data)) {
                return;
            }
            JSONObject json = new JSONObject(data);
            String apkUrl = json.optString("ApkUrl", "");
            // The task is built once, before the action is dispatched, so every branch acts on the
            // same parsed task and apk url.
            DownloadInfo2 task = DownloadTasks.parseApkTask(json, apkUrl);
            if (action.equalsIgnoreCase(actionDownload)) {
                // 下载
                PluginUpdater.downloadTask(act, task);
            } else if (action.equalsIgnoreCase(actionOpen)) {
                // 打开
                if (task.extra == null
                        || !PackageUtils.hasPackage(act, task.extra.getApkPackageName())) {
                    // With no extra, or when the package is not installed, "open" falls back to
                    // downloading the app.
                    PluginUpdater.downloadTask(act, task);
                } else {
                    PackageUtils.launchApp(act, task.extra.getApkPackageName());
                }
            } else if (action.equalsIgnoreCase(actionInstall)) {
                // 安装
                String path = task.getKey();
                // The task key is treated as the downloaded file path. An existing file goes to
                // the install page; otherwise the app is downloaded again.
                if (FILE.isExist(path)) {
                    PackageUtils.openAppPage(act, path);
                } else {
                    PluginUpdater.downloadTask(act, task);
                }
            } else if (action.equalsIgnoreCase(actionPause)) {
                // 暂停
                PluginUpdater.startDownloadTask(act, task);
            } else if (action.equalsIgnoreCase(actionUninstall)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开链接,阅读链接,赠币充值等
     *
     * @param act
     * @param json 包含的数据 :: {Data:"xxxxxx"}
     */
    public void openOnlineUrl(Activity act, JSONObject json) {
        // Same Data extraction as openApkPage, but the url goes to the in-app online page, with
        // true passed through.
        String url = "";
        if (json != null) {
            url = json.optString("Data", "");
        }
        if (!StringUtils.isNullText(url)) {
            Online.startOnlineURL(act, url, true);
        }
    }

    /**
     * JS 回调
     *
     * @param methodName 方法名
     * @param json       {Data:xx,xx}
     */
    public synchronized void handleJsCall(Activity act,
                                          AbsDownloadWebView webView, String methodName, JSONObject json) {
        // Calls with an empty method name or no json are dropped. Method names other than addSoft
        // and UseApp are ignored. The method is synchronized on this bridge, so concurrent JS
        // calls run one at a time.
        if (StringUtils.isNullText(methodName) || json == null) {
            return;
        }
        if (methodName.equalsIgnoreCase("addSoft")) {
            addSoftware(act, json);
        } else if (methodName.equalsIgnoreCase("UseApp")) {
            handleUseApp(act, webView, json);
        }
    }

    private void handleUseApp(Activity act, AbsDownloadWebView webView, JSONObject json) {
        try {
            // Missing Url or AppAction fields become empty strings. An empty action matches no
            // branch, so the call does nothing.
            String url = json.optString("Url", "");
            String action = json.optString("AppAction", "");
            if (action.equalsIgnoreCase("apkDown")) {
                // 下载apk
                JSONObject data = json.optJSONObject("AppData");
                // AppData comes from optJSONObject and may be null; it is passed on unchanged.
                downloadApk(act, url, data);
            } else if (action.equalsIgnoreCase("apkPage")) {
                // 拉起安装市场
                Online.openUrl(act, url);
            } else if (action.equalsIgnoreCase("CheckAppStatus")) {
                // 检测应用状态
                checkAppStatus(act, webView, json);
            } else if (action.equalsIgnoreCase("RegisterDownloadedCallback")) {
            } else if (action.equalsIgnoreCase("BeginHtmlGame")) {
                // 打开h5游戏
                Online.openUrl(act, url);
            } else if (action.equalsIgnoreCase("OpenApp")) {
                // 打开应用
                String packName = json.optString("packName");
                // optString without a default yields an empty string when packName is absent.
                PackageUtils.launchApp(act, packName);
            } else if (action.equalsIgnoreCase("RegisterProgressCallbackSingle")) {
                // 单个应用进度
                JSONObject callMethodJson = json;
                // The single and batch variants register the same way. Each registration replaces
                // the web view's previous one, so only the latest callback receives progress
                // updates.
                AbsDownloadWebView.RegisterApkMethod registerApkMethod = new AbsDownloadWebView.RegisterApkMethod();
                registerApkMethod.parse(callMethodJson);
                webView.setRegisterApkMethod(registerApkMethod);
            } else if (action.equalsIgnoreCase("RegisterProgressCallbackBatch")) {
                // 所有应用进度
                JSONObject callMethodJson = json;
                AbsDownloadWebView.RegisterApkMethod registerApkMethod = new AbsDownloadWebView.RegisterApkMethod();
                registerApkMethod.parse(callMethodJson);
                webView.setRegisterApkMethod(registerApkMethod);
            }
        } catch (Exception e) {
            // Any exception from a branch is caught here, so a bad payload never reaches the JS
            // interface caller.
            e.printStackTrace();
        }
    }

    /**
     * 检测app安装,下载情况等
     *
     * @param act
     * @param json {Callback: xxx, "AppList":[{"PackageName":"xxx", "ApkName":"xxx"}, ...]}
     */
    public void checkAppStatus(final Activity act, final WebView webView, JSONObject json) {
        // A missing AppList, or an entry without PackageName, throws JSONException. That exception
        // is swallowed, so the page gets no callback at all. Entries whose package name is empty
        // are skipped instead.
        String callback = "";
        try {
            callback = json.optString("Callback", "");
            JSONArray array = json.getJSONArray("AppList");
            int size = array == null ? 0 : array.length();
            JSONObject jsonResult = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                JSONObject obj = array.getJSONObject(i);
                String packageName = obj.getString(AppDownloadInfo.KEY_PACKAGE_NAME);
                String id = obj.optString(AppDownloadInfo.KEY_ID, "");
                String apkName = obj.optString(AppDownloadInfo.KEY_APK_NAME, "");
                if (!StringUtils.isNullText(packageName)) {
                    AppDownloadInfo info = new AppDownloadInfo(packageName, id, apkName);
                    JSONObject appStatusJson = info.toJson(act);
                    if (appStatusJson != null) {
                        jsonArray.put(appStatusJson);
                    }
                }
            }
            jsonResult.put("result", jsonArray);
            // Example of the sent argument:
            // {"result":[{"PackageName":"a","Id":"","Status":300,"Version":5,"Progress":0}]}.
            final String strJson = jsonResult.toString();
            final String strCallback = callback;
            // The callback is posted to the UI thread, because WebView methods must be called on
            // it.
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsBridgeUtil.callJsWithArg(webView, strCallback, strJson);
                }
            });
        } catch (JSONException e) {
        }
    }

    public void sendSingleStatus(CustomWebView webView, String packageName) {
        if (StringUtils.isNullText(packageName)) {
            return;
        }
        // Empty id and apkName make toJson find the task by package name rather than by file name.
        AppDownloadInfo info = new AppDownloadInfo(packageName, "", "");
        AbsDownloadWebView.RegisterApkMethod registerApkMethod = webView.getRegisterApkMethod();
        // Without a registered progress method there is no callback name, so nothing is sent.
        if (registerApkMethod == null) {
            return;
        }
        JsBridgeUtil.callJsWithArg(webView, registerApkMethod.callback,
                info.toJson(webView.getContext()).toString());
    }

    private void downloadApk(Activity act, String url, JSONObject data) {
        // The url is passed separately from the descriptive data; DownloadTasks.parseApkTask
        // combines them into one task.
        PluginUpdater.downloadTask(act, DownloadTasks.parseApkTask(data, url));
    }

    /** Downloads the app of the given package from url (an ad's download link). */
    public void downloadApp(Activity act, String packageName, String url) {
        // Only the package name is put in the data, so the task carries no other app details.
        JSONObject data = new JSONObject();
        try {
            data.put(TaskExtras.KEY_APK_PACKAGE_NAME, packageName);
        } catch (JSONException e) {
            return;
        }
        // A failure to build data returns early; otherwise this is the same path as the apkDown
        // action.
        downloadApk(act, url, data);
    }

    /**
     * @param action 下载广播动作
     * @param extras 下载文件信息
     */
    public void onDownloadBroadcast(CustomWebView webView, String action, Bundle extras) {
        if (webView == null || extras == null) {
            return;
        }

        // Broadcasts without a FileName are ignored before the action is even examined.
        String fileName = extras.getString("FileName");
        if (StringUtils.isNullText(fileName)) {
            return;
        }
        long current = SystemClock.uptimeMillis();
        if (StringUtils.isNullText(action)) {
            return;
        }
        // Change broadcasts only refresh JsBridgeUtil.lastClickTime, and only after a 500 ms gap.
        // Example with the last value 1000: a current time of 1400 leaves it unchanged, while 1600
        // sets it to 1600. No JS callback is sent for this action.
        if (action.equals("com.torbedor.iReader.download.Change")) {
            if (current > JsBridgeUtil.lastClickTime + 500) {
                JsBridgeUtil.lastClickTime = current;
            }
        } else if (action.equals("com.torbedor.iReader.download.Cancel")) {
            // For cancels the package name comes straight from the extras, and an absent value
            // becomes empty.
            String packageName = extras.getString("PackageName");
            if (StringUtils.isNullText(packageName)) {
                packageName = "";
            }
            AppDownloadInfo info = new AppDownloadInfo(packageName, "", fileName);
            AbsDownloadWebView.RegisterApkMethod registerApkMethod = webView.getRegisterApkMethod();
            // A callback is sent only when the page has registered one and isRegistered reports
            // true.
            if (registerApkMethod == null || !registerApkMethod.isRegistered()) {
                return;
            }
            // An empty registered packageName accepts every package; otherwise only broadcasts for
            // that package are forwarded.
            if (!StringUtils.isNullText(registerApkMethod.packageName)
                    && !registerApkMethod.packageName.equals(packageName)) {
                return;
            }
            JsBridgeUtil.callJsWithArg(webView, registerApkMethod.callback,
                    info.toJson(webView.getContext()).toString());
        } else {
            // Every other action locates the task through the apk path derived from the file name.
            // Without a task or its extra there is no package name to report, so the broadcast is
            // dropped.
            String apkPath = FileDownloadConfig.getApkDownloadPath(fileName);
            DownloadInfo2 task = DownloadManager.getInstance().getInfo(apkPath);
            if (task == null || task.extra == null) {
                return;
            }
            AppDownloadInfo info = new AppDownloadInfo(task.extra.getApkPackageName(), "",
                    fileName);
            AbsDownloadWebView.RegisterApkMethod registerApkMethod = webView.getRegisterApkMethod();
            if (registerApkMethod == null || !registerApkMethod.isRegistered()) {
                return;
            }
            // Same package filter as the cancel branch, here using the package name stored in the
            // task.
            if (!StringUtils.isNullText(registerApkMethod.packageName)
                    && !registerApkMethod.packageName.equals(task.extra.getApkPackageName())) {
                return;
            }
            JsBridgeUtil.callJsWithArg(webView, registerApkMethod.callback,
                    info.toJson(webView.getContext()).toString());
        }
    }

    /**
     * Holds the identifying fields of one app as the page sends them, and builds the status JSON
     * the page receives.
     */
    public static final class AppDownloadInfo {
        /**
         * Status codes sent under KEY_STATUS. They are spaced by 100 and must match what the page
         * expects.
         */
        public static final int STATUS_NONE = 100;// 初始
        public static final int STATUS_WAITING = 200;// 等待中
        public static final int STATUS_INSTALLED = 300;// 已安装
        public static final int STATUS_COMPLETED = 400;// 完全下载
        public static final int STATUS_UPDATABLE = 500;// 可更新
        public static final int STATUS_ERROR = 600;// 下载错误

        /**
         * JSON field names shared by the incoming AppList entries and the outgoing status objects.
         */
        public static final String KEY_STATUS = "Status";
        public static final String KEY_PROGRESS = "Progress";
        public static final String KEY_VERSION = "Version";
        public static final String KEY_PACKAGE_NAME = "PackageName";
        public static final String KEY_ID = "Id";
        public static final String KEY_APK_NAME = "ApkName";

        // 包名
        public String packageName;
        // 服务端id
        public String id;
        // 下载apk名
        public String apkName;

        public AppDownloadInfo(String packageName, String id, String apkName) {
            this.packageName = packageName;
            this.id = id;
            this.apkName = apkName;
        }


        /**
         * Returns at least an empty object, never null. Version defaults to -1 and Progress to 0
         * when no task or installed package is found.
         */
        public JSONObject toJson(Context context) {
            JSONObject json = new JSONObject();
            DownloadInfo2 task = null;
            int versionCode = -1;
            double progress = 0;
            int status = STATUS_NONE;
            try {
                // The path is computed up front, but it is used only when apkName is not empty.
                String apkPath = FileDownloadConfig.getApkDownloadPath(apkName);
                if (StringUtils.isNullText(this.apkName)) {
                    // Without an apk name, the type-6 downloads are scanned for the first one
                    // whose extra package name equals packageName. Entries without an extra or
                    // with empty names are skipped.
                    List<DownloadInfo2> list = DownloadManager.getInstance().getInfosByType(6);
                    int size = list == null ? 0 : list.size();
                    for (int i = 0; i < size; i++) {
                        DownloadInfo2 temp = list.get(i);
                        if (temp.extra == null
                                || StringUtils.isNullText(this.packageName)
                                || StringUtils.isNullText(temp.extra
                                .getApkPackageName())) {
                            continue;
                        }
                        if (temp.extra.getApkPackageName().equals(this.packageName)) {
                            task = temp;
                            break;
                        }
                    }
                } else {
                    task = DownloadManager.getInstance().getInfo(apkPath);
                }
                if (task != null) {
                    // Progress is copied from the task whatever status is finally chosen.
                    progress = task.state.percent;
                    int downloadStatus = task.state.status;
                    // Maps the task's raw state code. 1 gives STATUS_WAITING and 2 gives
                    // STATUS_UPDATABLE, each only when the task is not hidden. 4 gives
                    // STATUS_COMPLETED only if a file exists at the task key. Any other code
                    // leaves STATUS_NONE.
                    switch (downloadStatus) {
                        case 1:
                            if (!task.hidden) {
                                status = STATUS_WAITING;
                            }
                            break;
                        case 2:
                            if (!task.hidden) {
                                status = STATUS_UPDATABLE;
                            }
                            break;
                        case 4:
                            if (FILE.isExist(task.getKey())) {
                                status = STATUS_COMPLETED;
                            }
                            break;
                    }
                }
                // Installed state is checked only when no other status was set or the download is
                // complete.
                if (status == STATUS_NONE
                        || status == STATUS_COMPLETED) {
                    PackageInfo packageInfo = PackageUtils
                            .getPackageInfo2(context,
                                    this.packageName);
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                        // An installed app counts as installed if there is no task, or the task's
                        // version code equals the installed one. Example: a downloaded apk with
                        // version 12 over installed version 11 stays COMPLETED and reports Version
                        // 11.
                        if (task == null
                                || task.extra != null && task.extra.getVersionCode() == versionCode) {
                            status = STATUS_INSTALLED;
                        }
                    }
                }
                json.put(KEY_PACKAGE_NAME, this.packageName);
                json.put(KEY_ID, id);
                json.put(KEY_STATUS, status);
                json.put(KEY_VERSION, versionCode);
                json.put(KEY_PROGRESS, progress);
            } catch (JSONException e) {
            }
            // On JSONException the fields added so far are still returned.
            return json;
        }
    }
}
