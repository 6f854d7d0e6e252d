/*
 * Builds DownloadInfo2 download tasks from several input shapes: a JSON string, a URI query, two
 * JSONObject key schemes and a Bundle. startDownloadFromUri also hands its task straight to
 * PluginUpdater. Every builder resolves the local target with getDownloadPath from the file name
 * and passes type code 6 to DownloadInfo2. Each attaches a TaskExtras holding a callback URL, the
 * package name and version data; the callback URL comes from JsBridgeUtil.buildGiveUrl on an app
 * id, except in parseDownloadJson, which reads it from the JSON. Parse failures are swallowed and
 * end as a null task, an empty string or no action, not as a thrown exception.
 */
package app.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import app.download.DownloadInfo2;
import app.download.TaskExtras;
import app.util3.StringUtils;
import plugin.update.PluginUpdater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析下载任务，添加下载
 */
public class DownloadTasks {

    /**
     * Returns null for null-text input, for a missing or empty "url" or "file", and when parsing
     * throws, because task is still null then. On success the extras carry no version name,
     * version code 0 and both trailing flags true.
     */
    public static DownloadInfo2 parseTask(String json) {
        if (StringUtils.isNullText(json)) {
            return null;
        }
        DownloadInfo2 task = null;
        try {
            JSONObject jsonBody = new JSONObject(json);
            String downUrl = jsonBody.optString("url");
            String filename = jsonBody.optString("file");
            String pkgName = jsonBody.optString("pk");
            String showName = jsonBody.optString("name");
            String iconUrl = jsonBody.optString("icon");
            String size = jsonBody.optString("size");
            String appId = jsonBody.optString("appid");
            // optString returns "" for an absent key, so a missing url or file lands here as
            // empty.
            if (TextUtils.isEmpty(downUrl) || TextUtils.isEmpty(filename)) {
                return null;
            }
            if(StringUtils.isBlank(downUrl) || StringUtils.isBlank(filename)) {
                return null;
            }
            String bookPath = DownloadTasks.getDownloadPath(filename);
            String giveUrl = JsBridgeUtil.buildGiveUrl(appId);

            TaskExtras extras = new TaskExtras();
            extras.setAll(giveUrl, pkgName, "", 0, false, true, true);

            // The size string is passed through unparsed; the display name comes from "name" and
            // the icon from "icon".
            task = new DownloadInfo2(6, bookPath, downUrl, iconUrl, filename, size, 0, showName, true);
            task.extra = extras;
            return task;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        // Reached only after a caught exception, so this always returns null.
        return task;

    }

    /**
     * Never returns null. Empty input, an absent "url" key or JSON that fails to parse all yield
     * "".
     */
    public static String getUrlFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        String url = "";
        try {
            JSONObject jsonBody = new JSONObject(json);
            url = jsonBody.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 返回下载的文件路径
     *
     * @param fileName 下载文件名
     */
    public static String getDownloadPath(String fileName) {
        return FileDownloadConfig.getApkDownloadPath(fileName);
    }

    /**
     * Reads the whole task from query parameters and starts the download itself. A missing or
     * non-numeric "type" makes Integer.parseInt throw NumberFormatException, which is caught, so
     * nothing happens. Type 1 opens the side-app page instead of downloading. For any other type,
     * "appurl" and "filename" are required. The last extras flag is true only for type 2, so type
     * 3 downloads with that flag off.
     */
    public static void startDownloadFromUri(Activity activity, String data) {
        if (StringUtils.isNullText(data)) {
            return;
        }
        try {
            Uri uri = Uri.parse(data);
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            String apkUrl = uri.getQueryParameter("appurl");
            String appName = uri.getQueryParameter("appname");
            String apkFeExt = uri.getQueryParameter("filename");
            String packageName = uri.getQueryParameter("packagename");
            String icon = uri.getQueryParameter("softicon");
            String versionCodeStr = uri.getQueryParameter("versionCode");

            int apkType = Integer.parseInt(type);
            if (apkType == 1) {
                Online.startOnlineURL(activity, URL.SIDE_APP_URL, true);
                return;
            }
            if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkFeExt)) {
                return;
            }

            String bookPath = DownloadTasks.getDownloadPath(apkFeExt);
            // No size is known here, so "" is passed, and -1 takes the slot that parseTask fills
            // with 0.
            DownloadInfo2 downloadInfo = new DownloadInfo2(6, bookPath, apkUrl, icon,
                    apkFeExt, "", -1, appName, true);

            String giveUrl = JsBridgeUtil.buildGiveUrl(id);
            // An absent versionCode gives -1. A non-numeric one throws, and the catch below then
            // drops the whole download silently.
            int versionCode = StringUtils.isNullText(versionCodeStr) ? -1 : Integer.parseInt(versionCodeStr);

            TaskExtras extras = new TaskExtras();
            extras.setAll(giveUrl, packageName, "", versionCode, false,
                    true, apkType == 2);
            downloadInfo.extra = extras;

            PluginUpdater.downloadTask(activity, downloadInfo);
        } catch (NullPointerException e) {
        } catch (NumberFormatException e) {
        }
    }

    /**
     * "downloadurl" and "filename_apk" are required: getString throws when either is missing, and
     * the catch returns null. All other fields default to "" or 0. The callback URL is taken as
     * given instead of being built from an app id. A null json also ends in null through the
     * catch.
     */
    public static DownloadInfo2 parseDownloadJson(JSONObject json) {
        try {
            String downloadurl = json.getString("downloadurl");
            String fileName = json.getString("filename_apk");
            String softname = json.optString("softname");
            String packageName = json.optString("packagename");
            int version = json.optInt("versioncode");
            String iconUrl = json.optString("softicon");
            String size = json.optString("size");
            String introduce = json.optString("introduce");
            String callbackUrl = json.optString("callback_url");
            String versionName = json.optString("version");

            TaskExtras extras = new TaskExtras();
            extras.setAll(callbackUrl, packageName, versionName, version, false, true, true);
            String bookPath = DownloadTasks.getDownloadPath(fileName);

            return new DownloadInfo2(6, bookPath, 0, downloadurl, iconUrl, fileName, size, "", "",
                    introduce, version, softname, true, extras);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The download URL comes from the url argument, not from the JSON. IsInstall defaults to "1"
     * and Is2Manager to "", so the install flag is on and the two-button flag is off unless sent.
     * For example, {"IsInstall":"0","Is2Manager":"1"} gives false, then true. Only
     * NullPointerException is caught, so a null jsonBody returns null.
     */
    public static DownloadInfo2 parseApkTask(JSONObject jsonBody, String url) {
        try {
            String apkName = jsonBody.optString("ApkName", "");
            String showName = jsonBody.optString("ShowName", "");
            String icon = jsonBody.optString("IconUrl", "");
            String size = jsonBody.optString("ApkSize", "");
            int versioncode = jsonBody.optInt("versioncode");
            String pkgName = jsonBody.optString("ApkPackageName", "");
            String isInstall = jsonBody.optString("IsInstall", "1");
            String isTwoBtn = jsonBody.optString("Is2Manager", "");
            String appId = jsonBody.optString("id", "");
            String versionName = jsonBody.optString("version");

            String bookPath = DownloadTasks.getDownloadPath(apkName);
            String giveUrl = JsBridgeUtil.buildGiveUrl(appId);

            TaskExtras extras = new TaskExtras();
            extras.setAll(giveUrl, pkgName, versionName, versioncode, false, isInstall.equals("1"), isTwoBtn.equals("1"));

            DownloadInfo2 task = new DownloadInfo2(6, bookPath, 0, url, icon, apkName, size,
                    "", "", "", versioncode, showName, true, extras);
            return task;
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * 解析Bundle创建下载任务
     * @param data 下载信息
     * @return 下载任务
     */
    public  static DownloadInfo2 parseTaskBundle(Bundle data) {
        if (data == null) {
            return null;
        }
        DownloadInfo2 task = null;
        try {
            // Mirrors parseTask but reads capitalised Bundle keys. getString yields null for an
            // absent key, and the isBlank check below is what rejects a missing URL or file name.
            String downUrl = data.getString("URL");
            String filename = data.getString("FileName");
            String pkgName = data.getString("PackageName");
            String showName = data.getString("ShowName");
            String iconUrl = data.getString("IconURL");
            String size = data.getString("ApkSize");
            String appId = data.getString("Id");
            if(StringUtils.isBlank(downUrl) || StringUtils.isBlank(filename)) {
                return null;
            }
            String bookPath = DownloadTasks.getDownloadPath(filename);
            String giveUrl = JsBridgeUtil.buildGiveUrl(appId);

            TaskExtras extras = new TaskExtras();
            extras.setAll(giveUrl, pkgName, "", 0, false, true, true);

            // Extras match parseTask: no version name, version code 0, both trailing flags true.
            task = new DownloadInfo2(6, bookPath, downUrl, iconUrl, filename, size, 0, showName, true);
            task.extra = extras;
            return task;
        } catch (NullPointerException e) {
        }
        return task;
    }
}
