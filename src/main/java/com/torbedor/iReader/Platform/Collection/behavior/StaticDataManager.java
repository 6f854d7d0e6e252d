/*
 * Gathers a snapshot of reader settings and of the books on the shelf as LogEntry records, writes
 * them to size-capped files for this instance's session, and hands those files to an upload
 * thread. upload drives the sequence: reportSettings and reportShelfBooks append to pendingEvents
 * through event and addEvent, and flushEvents writes and clears the list. StaticLogFiles is then
 * initialised with the same appKey, sessionId and platform, and a CollectionThread is built around
 * it. sessionId and fileIndex belong to the instance, so repeated uploads from one instance share
 * the session and keep numbering files upward.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.stats2.LogEntry;
import app.stats2.StaticLogFiles;
import app.stats2.StatsConfig;
import app.stats2.UploadUtil;

import app.upload2.CollectionThread;

import app.util4.FileUtils;

/** 基础数据收集，设置类 */
public class StaticDataManager {

    /**
     * Inserted after the platform in every file name built by buildFileName.
     */
    public static final String DIR_NAME = "sdfile";
    /**
     * Soft cap of 10240 bytes per file; flushEvents checks it only every tenth entry, so a file
     * can end somewhat larger.
     */
    public static final int MAX_FILE_SIZE = 10 * 1024;
    /**
     * Suffix for the next file flushEvents opens; it starts at 0 and only grows, so the first file
     * ends in _0.
     */
    public int fileIndex;
    /**
     * Entries waiting to be written; filled by addEvent and emptied only after a flush that
     * reaches the end without an exception.
     */
    public ArrayList<LogEntry> pendingEvents = new ArrayList<>();

    /**
     * Fixed when the instance is created and reused in every file name, every written line and the
     * upload setup.
     */
    public String sessionId = UploadUtil.generateTimestampId();

    /**
     * Serialises the map to a JSON string and stores it as one entry; a null or empty map adds
     * nothing, and a failure while building the JSON drops the entry. Callers may clear and reuse
     * the map right after, since only the string is kept.
     */
    public void event(String key, HashMap<String, String> content) {
        if (content != null && !content.isEmpty()) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry : content.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                addEvent(key, json.toString());
            } catch (Exception ex) {
            }
        }
    }

    public void addEvent(String key, String value) {
        LogEntry logEntry = new LogEntry(key, value);
        pendingEvents.add(logEntry);
    }

    /**
     * Writes each pending entry as one JSON line into numbered files; with no appKey it returns
     * before touching the list, so the entries stay pending for a later flush.
     */
    private void flushEvents() {
        try{
            int type = 0;
            int total = pendingEvents == null ? type : pendingEvents.size();
            if (FileUtils.isNullOrEmpty(StatsConfig.appKey)) {
                return;
            }
            String fileName = buildFileName(StatsConfig.platform, StatsConfig.appKey, sessionId);
            int i = 0;
            // The outer loop opens one file per pass, and the inner loop fills that file until all
            // entries are written or the size check trips.
            while (i < total) {
                // Post-increment: the name uses the current index and the field moves on, giving
                // names ending _0, _1 and so on.
                File file = new File(fileName + "_" + fileIndex++);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opened in append mode, so an existing file of the same name keeps its content
                // and gets more lines.
                FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                PrintWriter printWriter = new PrintWriter(fileOutputStream);
                while (i < total) {
                    printWriter.println(pendingEvents.get(i).toJson(sessionId));
                    // Size is checked only at i = 0, 10, 20 and so on, after flushing so that
                    // file.length() sees the written bytes. For example, if the file is past 10240
                    // bytes after entry 10 is written, i becomes 11 and entry 11 starts the next
                    // file.
                    if (i % 10 == 0) {
                        printWriter.flush();
                        if (file.length() > MAX_FILE_SIZE) {
                            // the entry just written belongs to this file; continue with the next one
                            i++;
                            break;
                        }
                    }
                    i++;
                }
                printWriter.close();
                fileOutputStream.close();
            }
            // Reached only after every entry is written; an exception earlier skips it, so the
            // entries stay pending.
            pendingEvents.clear();
        }catch (Exception ex){}
    }

    /**
     * Concatenates with no separator after the platform: platform "p", appKey "k" and session "s"
     * give "psdfile_k_s", to which flushEvents adds "_" plus the index.
     */
    public String buildFileName(String platform, String appKey, String sessionId) {
        return platform + DIR_NAME + "_" + appKey + "_" + sessionId;
    }

    /**
     * Order matters: both reports must fill pendingEvents before flushEvents writes them, and the
     * files are written before StaticLogFiles is set up with the same appKey, sessionId and
     * platform. url, time, type and flag pass through unchanged, and the last argument is platform
     * plus appKey plus ".sdiz".
     */
    public void upload(String url, long time, int type, int flag) {
        try{
            reportSettings();
            reportShelfBooks();
            flushEvents();
            StaticLogFiles staticLogFiles = new StaticLogFiles();
            staticLogFiles.init(StatsConfig.appKey, sessionId, StatsConfig.platform, url, time, type, flag, StatsConfig.platform + StatsConfig.appKey + ".sdiz");
            new CollectionThread(staticLogFiles);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Queries every book in the database and emits one shelf_book event per row, with bookid as
     * bid, name as bookname and class as cag; a failure on one row skips only that row.
     */
    private void reportShelfBooks() {
        HashMap<String, String> map = new HashMap<>();
        Cursor cursor = DBAdapter.getInstance().queryBooks(null, null, null);
        while (cursor.moveToNext()) {
            try {
                String fileName = cursor.getString(cursor.getColumnIndex("name"));
                String classify = cursor.getString(cursor.getColumnIndex("class"));
                String bookId = cursor.getString(cursor.getColumnIndex("bookid"));
                // Cleared for each row; reusing one map is fine because event turns it into a
                // string at once.
                map.clear();
                map.put("bid", bookId);
                map.put("bookname", fileName);
                map.put("cag", classify);
                event("shelf_book", map);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Emits a setting_begin marker holding the P1 value and device id joined by "&", then one
     * event per setting. Booleans are sent as 1 or 0 under "tg", and numbers under "val" or "set".
     */
    private void reportSettings() {
        ConfigMgr configMgr = ConfigMgr.getInstance();
        Config_Read config_read = configMgr.getReadConfig();
        Config_General config_general = configMgr.getGeneralConfig();
        addEvent("setting_begin", Account.getInstance().getP1Value() + "&" + Device.getDeviceId());
        // One map serves all settings. Each event is followed by clear so that keys such as "set"
        // from bkmu_TTS do not carry into the next event.
        HashMap<String, String> map = new HashMap<>();

        //阅读-书架皮肤
        map.put("val", String.valueOf(config_general.mReaderSkin));
        event("shelf_skin", map);
        map.clear();

        //阅读-护眼模式
        map.put("tg", String.valueOf(config_read.mProtectEyes ? 1 : 0));
        event("mu_EyePro_Status", map);
        map.clear();

        //阅读-护眼模式智能提醒
        map.put("tg", String.valueOf(config_read.mProtectEyesPop ? 1 : 0));
        event("mu_EyePro_Popup", map);
        map.clear();

        //阅读-护眼模式-滤色
        map.put("val", String.valueOf(config_read.mProtectEyesColor));
        event("mu_EyePro_FilterColor", map);
        map.clear();

        //阅读-护眼模式-蓝光过滤
        map.put("val", String.valueOf(config_read.mProtectEyesIntensity));
        event("mu_EyePro_BlueFilter", map);
        map.clear();

        //阅读-护眼模式-背光减弱
        map.put("val", String.valueOf(config_read.mProtectEyesDim));
        event("mu_EyePro_BackLightWeaken", map);
        map.clear();

        //阅读-定时休息,休息时间
        map.put("set", String.valueOf(config_read.mRestMindTime));
        event("mu_BreakInternal", map);
        map.clear();

        //阅读-进度条
        map.put("tg", String.valueOf(config_read.mEnableShowPositionByPage ? 1 : 0));
        event("mu_ProgressBar", map);
        map.clear();

        //阅读-显示系统栏
        map.put("tg", String.valueOf(config_read.mEnableShowSysBar ? 1 : 0));
        event("mu_ShowSystemCon", map);
        map.clear();

        //阅读-显示顶部信息栏
        map.put("tg", String.valueOf(config_read.mEnableShowTopInfobar ? 1 : 0));
        event("mu_ShowTopInfo", map);
        map.clear();

        //阅读-显示底部信息栏
        map.put("tg", String.valueOf(config_read.mEnableShowBottomInfobar ? 1 : 0));
        event("mu_ShowBottomInfo", map);
        map.clear();

        //阅读-显示电量
        map.put("tg", String.valueOf(config_read.mEnableShowBatteryNumber ? 1 : 0));
        event("mu_ShowBattery", map);
        map.clear();

        //阅读-音量键翻页
        map.put("tg", String.valueOf(config_read.mEnableVolumeKey ? 1 : 0));
        event("mu_Volumekey_Paging", map);
        map.clear();

        //阅读-全屏翻页
        map.put("tg", String.valueOf(config_read.mEnableFullScreenNextPage ? 1 : 0));
        event("mu_FullScreen_Paging", map);
        map.clear();

        //阅读-动画效果
        map.put("tg", String.valueOf(config_general.disableAntimation ? 1 : 0));
        event("mu_animationEffect", map);
        map.clear();

        //阅读-边缘效果
        map.put("tg", String.valueOf(config_read.mEnableRealBook ? 1 : 0));
        event("mu_edgeEffect", map);
        map.clear();

        //阅读-双页阅读
        map.put("tg", String.valueOf(config_read.mEnableTwoPage ? 1 : 0));
        event("mu_TwoPageEffect", map);
        map.clear();

        //阅读-屏幕锁定时间，屏幕长亮，跟随系统
        map.put("tg", String.valueOf(config_read.mCustomLightUpTime));
        event("mu_ScreenLockTime", map);
        map.clear();

        //阅读-消息提醒
        map.put("tg", String.valueOf(config_general.enablePush ? 1 : 0));
        event("mu_Mes_Remind", map);
        map.clear();

        //阅读-同步阅读笔记
        map.put("tg", String.valueOf(config_read.mEnableAutoCloud ? 1 : 0));
        event("mu_ReadNote_Sync", map);
        map.clear();

        //阅读-亮度设置-系统
        map.put("tg", String.valueOf(config_read.mEnableAutoBrightness ? 1 : 0));
        event("bkmu_Brightness_System", map);
        map.clear();

        //阅读-亮度设置-拖动条
        map.put("val", String.valueOf(config_read.mBrightness));
        event("bkmu_Brightness_Bar", map);
        map.clear();

        //阅读-亮度-夜间模式开关
        map.put("tg", String.valueOf(config_general.mEnableNight ? 1 : 0));
        event("bkmu_Brightness_Night", map);
        map.clear();

        //阅读-翻页方式
        map.put("set", String.valueOf(config_read.mAutoScrollMode));
        event("bkmu_Paging_Form", map);
        map.clear();

        //阅读-自动翻页速率
        map.put("val", String.valueOf(config_read.mAutoScrollSpeed));
        event("bkmu_Auto_PagingRate", map);
        map.clear();

        //阅读-屏幕旋转
        map.put("tg", String.valueOf(config_read.mScreenDirection));
        event("bkmu_Screen_Rotation", map);
        map.clear();

        //阅读-翻页模式
        map.put("set", String.valueOf(config_read.mBookEffectMode));
        event("bkmu_Paging_Mode", map);
        map.clear();

        //阅读-语音朗读开关设置
        map.put("tg", String.valueOf(config_read.mTTSMode));
        // The voice reported depends on the mode: mTTSMode 0 sends mTTSVoiceL, and any other mode
        // sends mTTSVoiceO.
        map.put("set", String.valueOf(config_read.mTTSMode == 0 ? config_read.mTTSVoiceL : config_read.mTTSVoiceO));
        event("bkmu_TTS", map);
        map.clear();

        //阅读-语音朗读速率
        map.put("val", String.valueOf(config_read.mTTSSpeed));
        event("bkmu_TTS_Speed", map);
        map.clear();

        //阅读-文字设置-大小
        map.put("val", String.valueOf(config_read.mFontSize));
        event("bkmu_Word_Size", map);
        map.clear();

        //阅读-文字设置-字体
        map.put("val", String.valueOf(config_read.mFontFamily));
        event("bkmu_Word_Type", map);
        map.clear();

        //阅读-文字设置-简繁切换
        map.put("tg", String.valueOf(config_read.mLanguage ? 1 : 0));
        event("bkmu_Word_TC", map);
        map.clear();

        //阅读-排版设置
        map.put("val", String.valueOf(config_read.mUseTheme));
        event("bkmu_Style", map);
        map.clear();

        map.put("val", String.valueOf(config_read.mUseLayout));
        event("bkmu_TypeSetting", map);
        map.clear();

        map.put("val1", String.valueOf(config_read.mRead_Layout.layoutIndex));
        map.put("val2", String.valueOf(config_read.mRead_Layout.layoutName));
        map.put("val3", String.valueOf(config_read.mRead_Style.styleId));
        map.put("val4", String.valueOf(config_read.mRead_Style.styleVariant));
        event("bkmu_user_TypeSetting", map);
        map.clear();

        //用户常用字体
        map.put("val", config_read.mFontFamily + "," + config_read.mFontEnFamily);
        event("static.word.Inuse", map);
        map.clear();

        //漫画 双击缩放
        map.put("tg", String.valueOf(config_read.mCartoonDoubleClickZoomable ? 1 : 0));
        event("picScaling_dClick", map);
        map.clear();

        //漫画 自动横竖屏切换
        map.put("tg", String.valueOf(config_read.mCartoonSensorEnable ? 1 : 0));
        event("hScreenTurning", map);
        map.clear();

        //漫画 网络状态提醒
        map.put("tg", String.valueOf(config_read.mCartoonNetAlertEnable ? 1 : 0));
        event("readTipOnline", map);
        map.clear();

        //漫画 屏幕方向
        map.put("tg", String.valueOf(CartoonHelper.isPortraitMode(CartoonHelper.TYPE_CARTOON) ? 0 : 1));
        map.put("type", String.valueOf(1));
        event("screenDirc_mode0", map);
        map.clear();

        //漫画 屏幕方向
        map.put("tg", String.valueOf(CartoonHelper.isPortraitMode(CartoonHelper.TYPE_COMIC) ? 0 : 1));
        map.put("type", String.valueOf(0));
        event("screenDirc_mode0", map);
        map.clear();

        //漫画 翻页方式
        map.put("set", String.valueOf(CartoonHelper.isScrollMode(CartoonHelper.TYPE_CARTOON) ? 2 : 1));
        map.put("type", String.valueOf(1));
        event("pageTurn_mode0", map);
        map.clear();

        //漫画 翻页方式
        map.put("set", String.valueOf(CartoonHelper.isScrollMode(CartoonHelper.TYPE_COMIC) ? 2 : 1));
        map.put("type", String.valueOf(0));
        event("pageTurn_mode0", map);
    }

}
