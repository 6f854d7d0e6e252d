/*
 * Holds the metadata of one download (source URL, display name, type, version, checksum, extras)
 * together with a state object, created in the constructor, that carries the save path, status and
 * sizes. The save path in that state is the key other code uses for the entry. toJsonString and
 * fromJson handle only descriptive fields, while toJson also writes the file name, URL, status and
 * total size, and toJsonWithExtra nests toJson and the extras under separate keys. copyFrom
 * refreshes the descriptive fields of an existing entry and leaves its state untouched.
 */
package app.download;

import android.text.TextUtils;

import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import org.json.JSONObject;

import app.download3.DownloadTask;

/**
 * 下载任务信息（可持久化）
 */
public class DownloadInfo2 implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = -4090033680016780124L;

    public static final int BUFFER_SIZE = 4096;

    /**
     * Type codes are written as raw numbers under the Type key and checked by isValidType, so an
     * existing code can't be renumbered without breaking entries already written.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 17;
    public static final int TYPE_FOLDER = 6;
    public static final int TYPE_EXTENSION = 7;
    public static final int TYPE_SOFTWARE = 25;
    public static final int TYPE_APP_UPDATE = 9;
    public static final int TYPE_PLUGIN = 8;
    public static final int TYPE_BOOK = 10;
    public static final int TYPE_COMIC = 13;
    public static final int TYPE_MAGAZINE = 12;

    //FEATURE===========================================数据定义===================================
    public String crc;                  //检验码
    public double version;              //版本
    public String url;                  //地址
    public String label;
    public String iconUrl;              //图标地址
    public String introduce;            //简介
    public String applyVersion;         //应用版本
    public String fileName;             //文件名称
    public String name;                 //文件名---用于显示
    public String showSize;             //下载文件大小
    public TaskExtras extra;            //扩展数据
    /**
     * Built by the constructor from the directory, URL, status and range flag; its savePath is the
     * value getKey returns.
     */
    public DownloadTask state;          //下载状态
    public int type;                    //类型
    /**
     * Set to the construction time; none of the JSON methods write or read it, so an entry rebuilt
     * by fromJson gets the time at which it was rebuilt.
     */
    public long createTime;
    public boolean isRange;             //是否支持断点续传
    /**
     * Not written by any JSON method here; the constructor leaves it false, and copyFrom is the
     * only place in this class that sets it from another entry.
     */
    public boolean hidden;              //是否在任务列表中隐藏
    public boolean showStatus;          //是否显示状态
    //======================================数据定义===========================================END

    //FEATURE===========================================持久化=====================================

    public static final String KEY_BASE = "Base";
    public static final String KEY_EXT = "Ext";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_URL = "Url";
    public static final String KEY_ICON_URL = "IconUrl";
    public static final String KEY_SHOW_STATUS = "ShowStatus";
    public static final String KEY_DOWNLOAD_STATUS = "DownloadStatus";
    public static final String KEY_FILE_SIZE = "FileSize";
    public static final String KEY_FILE_NAME = "FileName";
    public static final String KEY_SHOW_SIZE = "ShowSize";
    public static final String KEY_APPLY_VERSION = "ApplyVersion";
    public static final String KEY_CRC = "CRC";
    public static final String KEY_INTRODUCE = "Introduce";
    public static final String KEY_VERSION = "Version";
    public static final String KEY_NAME = "Name";
    public static final String KEY_IS_RANGE = "isRange";

    /**
     * 不含文件名、下载状态、大小和地址的 JSON 字符串，失败时返回空串
     */
    public String toJsonString() {
        // Android's JSONObject drops a key whose value is null, so null string fields are simply
        // absent; a NaN or infinite version makes put throw, and then the empty string is
        // returned.
        try {
            JSONObject object = new JSONObject();
            object.put(KEY_TYPE, type);
            object.put(KEY_ICON_URL, iconUrl);
            // Written as 1 or 0 rather than a boolean; fromJson treats only 1 as true and uses 1
            // when the key is absent.
            object.put(KEY_SHOW_STATUS, showStatus ? 1 : 0);
            object.put(KEY_SHOW_SIZE, this.showSize);
            object.put(KEY_APPLY_VERSION, this.applyVersion);
            object.put(KEY_CRC, this.crc);
            object.put(KEY_INTRODUCE, this.introduce);
            object.put(KEY_VERSION, this.version);
            object.put(KEY_NAME, this.name);
            // Written as a JSON boolean, unlike ShowStatus.
            object.put(KEY_IS_RANGE, isRange);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same keys as toJsonString plus FileName, DownloadStatus, FileSize and Url, the
     * middle two read from state; returns null instead of throwing when any put fails, for example
     * with a null state or a NaN version.
     */
    public JSONObject toJson() {

        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(KEY_TYPE, type);
            object.put(KEY_ICON_URL, iconUrl);
            object.put(KEY_SHOW_STATUS, showStatus ? 1 : 0);
            object.put(KEY_SHOW_SIZE, this.showSize);
            object.put(KEY_APPLY_VERSION, this.applyVersion);
            object.put(KEY_CRC, this.crc);
            object.put(KEY_INTRODUCE, this.introduce);
            object.put(KEY_VERSION, this.version);
            object.put(KEY_NAME, this.name);
            object.put(KEY_IS_RANGE, isRange);
            object.put(KEY_FILE_NAME, fileName);
            object.put(KEY_DOWNLOAD_STATUS, state.status);
            object.put(KEY_FILE_SIZE, state.totalSize);
            object.put(KEY_URL, url);

        } catch (Exception e) {
            object = null;
        }

        return object;
    }

    /**
     * Puts toJson under Base and the extras under Ext, writing an empty object for Ext when extra
     * is null, which gives a shape like {"Base":{...},"Ext":{}}; returns null when toJson returns
     * null or a put fails.
     */
    public JSONObject toJsonWithExtra() {

        JSONObject object = null;
        try {

            object = new JSONObject();

            JSONObject baseJson = toJson();
            if (baseJson == null) return null;
            object.put(KEY_BASE, baseJson);

            JSONObject extraInfo = extra == null ? new JSONObject() : extra.toJson();
            object.put(KEY_EXT, extraInfo);

            return object;

        } catch (Exception e) {
            object = null;
        }

        return object;
    }

    /**
     * 动态构建info-----不包含 savePath 字段
     */
    public static DownloadInfo2 fromJson(JSONObject json) {
        // Type is the only required key: getInt throws when it is missing or can't be read as an
        // int, and the method then returns null. Every other field falls back to a default, so
        // {"Type":10} yields a book entry with empty strings, version 0, isRange true and
        // showStatus true.
        try {
            int type = json.getInt(KEY_TYPE);
            String iconUrl = json.optString(KEY_ICON_URL, "");
            boolean showStatus = json.optInt(KEY_SHOW_STATUS, 1) == 1;
            String showSize = json.optString(KEY_SHOW_SIZE, "");
            String applyVersion = json.optString(KEY_APPLY_VERSION, "");
            String crc = json.optString(KEY_CRC, "");
            String introduce = json.optString(KEY_INTRODUCE, "");
            double version = json.optDouble(KEY_VERSION, 0);
            String name = json.optString(KEY_NAME, "");
            boolean isRange = json.optBoolean(KEY_IS_RANGE, true);
            // The empty path makes the constructor derive the state directory from
            // FileDownloadConfig.getApkDownloadPath; URL, file name and extras are not restored,
            // even when the JSON came from toJson.
            String savePath = "";

            DownloadInfo2 info = new DownloadInfo2(type, savePath, 0, "", iconUrl, "",
                    showSize, applyVersion, crc, introduce, version, name, isRange, null);
            info.state.status = 0;
            // Applied after construction because the constructor always sets showStatus to true.
            info.showStatus = showStatus;
            return info;

        } catch (Exception e) {
        }

        return null;
    }
    //======================================持久化=============================================END

    //FEATURE===========================================缓存操作===================================
    public void copyFrom(DownloadInfo2 info) {
        // Copies the descriptive fields and the extras reference, but not type, label, createTime
        // or state, so the receiving entry keeps its save path, status and progress; a null
        // argument leaves it unchanged.
        if (info == null) return;
        this.hidden = info.hidden;
        this.isRange = info.isRange;
        this.url = info.url;
        this.applyVersion = info.applyVersion;
        this.crc = info.crc;
        this.iconUrl = info.iconUrl;
        this.introduce = info.introduce;
        this.name = info.name;
        this.showSize = info.showSize;
        // A reference assignment, so both entries share the same TaskExtras object afterwards.
        this.extra = info.extra;
        this.fileName = info.fileName;
        this.version = info.version;
        this.showStatus = info.showStatus;
    }

    /**
     * 校验已下载的文件
     *
     * @return 总是返回 true
     */
    public boolean checkFile() {
        if (FILE.isExist(FileDownloadConfig.getApkDownloadPath(fileName)) && !TextUtils.isEmpty(crc)) {
            crc.equals("0");
        }
        return true;
    }

    //======================================缓存操作===========================================END

    public String getKey() {
        // Returns an empty string when state is null, so callers never get a null key.
        return state == null ? "" : state.savePath;
    }

    /**
     * labelUrl is stored in iconUrl, not label. When dir is null or empty, the state directory
     * comes from FileDownloadConfig.getApkDownloadPath(fileName), and createTime is stamped last.
     */
    public DownloadInfo2(int type, String dir, int status, String url, String labelUrl,
                          String fileName, String showSize, String applyVersion, String crc,
                          String introduce, double version, String name, boolean isRange,
                          TaskExtras extraData) {
        this.type = type;
        this.url = url;
        this.iconUrl = labelUrl;
        this.fileName = fileName;
        this.showSize = showSize ;
        this.applyVersion = applyVersion;
        this.crc = crc;
        this.introduce = introduce;
        this.version = version;
        this.name = name;
        this.isRange = isRange;
        this.showStatus = true;
        this.extra = extraData;

        if (dir == null || dir.equals("")) {
            dir = FileDownloadConfig.getApkDownloadPath(fileName);
        }

        // The state is created unconditionally, so it is non-null once either constructor returns.
        state = new DownloadTask(dir, url, status, isRange, true);
        createTime = System.currentTimeMillis();
    }

    public DownloadInfo2(int type, String dir, String url, String labelUrl,
                        String fileName, String showSize, double version, String name, boolean isRange) {
      // Convenience form with status 0, empty applyVersion, crc and introduce, and no extras.
      this(type, dir, 0, url, labelUrl, fileName, showSize, "", "", "", version, name, isRange, null);
    }


    /**
     * Accepts seven of the eleven type codes and rejects audio, video, folder and software; for
     * example isValidType(17) is false and isValidType(10) is true.
     */
    public static boolean isValidType(int type) {
        return type == TYPE_TEXT || type == TYPE_EXTENSION || type == TYPE_PLUGIN ||
                type == TYPE_APP_UPDATE || type == TYPE_MAGAZINE || type == TYPE_COMIC
                || type == TYPE_BOOK;
    }

}
