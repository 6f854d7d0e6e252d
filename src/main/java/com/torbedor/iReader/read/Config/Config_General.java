/*
 * Holds the general app settings as public fields backed by the "GeneralSetting" SharedPreferences
 * file. load creates an instance and fills most fields from that file, using a default for each
 * missing key. Most setters update a field and then write the same value through Util.setSetting,
 * so the object and the store stay in step until something clears or replaces the file. A few
 * options are only ever written to the store, and the shake options get fixed values in load.
 * exportSettings writes a chosen set of field values to a stream as key/value pairs.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

import app.crypto.LocaleHelper;

/**
 * 通用配置 <br>
 */
public class Config_General {
    public static final String PREF_NAME = "GeneralSetting";

    /**
     * Opened in the constructor and used by the setters and clearAll. load reads through its own
     * handle to the same file.
     */
    public SharedPreferences prefs;

    public String mBookShlefCurrClass;
    /**
     * Stored as a text list of shelf classes. The default holds a single entry with classType 0,
     * and the default current class name below uses the same literal as that entry's className.
     */
    public String bookShelfClassList;
    public int recentListSortType;
    public int recentListFilterType;
    public String backupPath;
    public int fileBrowserSortType;
    public int fileBrowserFilterType;
    public int screenOrientation;
    public int restInterval;
    public int screenBrightnessStep;
    public boolean showOptionMenu;
    public boolean isShowUpdateInfo; // 是否显示更新提示
    public String lastBrowseDir;
    public boolean disableOnlineCover;
    public boolean disableAntimation;
    public boolean drawRenderArea;
    public boolean drawMarginArea;
    public boolean drawSectArea;
    public boolean drawLineArea;
    public boolean showReadProgress;
    public boolean autoNightMode;
    public boolean disableShelfCover;
    public boolean disableCoverFlow;
    public String mReaderSkin;
    /**
     * ConfigMgr reads this flag to choose night colours over the theme colours for the reader and
     * window backgrounds.
     */
    public boolean mEnableNight = false;
    public String readStyleRec;
    public boolean enablePush;
    /** Which kinds of push notification are shown (the notification settings). */
    public boolean updateEnabled, recommendEnabled, activityEnabled, ticketEnabled, signInEnabled, ivoucherEnabled;

    public boolean appLockEnabled;
    public String appLockPassword;

    public boolean shakeOpenBook;
    public boolean shakeOpenNoTip;
    public boolean shakeSortBook;
    public boolean shakeRecoverBook;
    public int shakeSortMode;
    public boolean shakeSortFirst;

    public boolean noticeUpdate;
    public boolean noticeRecommend;
    public boolean noticeActivity;
    public boolean noticeTicket;
    public boolean noticeSign;

    public boolean reservedFlag;

    public boolean softOpenBookEffect; // 开书特效
    public boolean mEnableReflow;
    public boolean hasShownSettingPrompt;

    public Config_General() {
        this.prefs = APP.getAppContext().getSharedPreferences(PREF_NAME, APP.getPreferenceMode());
    }

    /**
     * Always returns false.
     */
    public boolean needsMigration() {
        return false;
    }

    /**
     * All reads sit inside one try block. If a read throws partway through, the trace is printed
     * and the partly filled object is returned. Fields after the failure then keep Java's defaults
     * (false, 0, null) instead of the defaults written here.
     */
    public static Config_General load() {

        Config_General cfg = new Config_General();
        try {
            SharedPreferences sp = APP.getAppContext().getSharedPreferences(PREF_NAME,
                    APP.getPreferenceMode());
            cfg.recentListSortType = Util.getIntValue(sp, "RecentListSortType", 0);
            cfg.recentListFilterType = Util.getIntValue(sp, "RecentListFilterType", 0);

            cfg.fileBrowserSortType = Util.getIntValue(sp, "FileBrowserSortType", 0);
            cfg.fileBrowserFilterType = Util.getIntValue(sp, "FileBrowserFilterType", 8);

            cfg.screenOrientation = Util.getIntValue(sp, "ScreenOrientation",
                    2);
            // When no backup path is stored, the default is SDCARD's storage directory.
            cfg.backupPath = Util.getStrValue(sp, "BackupPath", SDCARD.getStorageDir());

            cfg.lastBrowseDir = Util.getStrValue(sp, "LastBrowseDir",
                    "/");
            cfg.drawRenderArea = sp.getBoolean("EnableDrawRenderArea", false);
            cfg.drawMarginArea = sp.getBoolean("EnableDrawMarginArea", false);
            cfg.drawSectArea = sp.getBoolean("EnableDrawSectArea", false);
            cfg.drawLineArea = sp.getBoolean("EnableDrawLineArea", false);
            cfg.disableAntimation = sp.getBoolean("DisableAntimation", true);
            cfg.showReadProgress = sp.getBoolean("showReadProgress", true);
            cfg.autoNightMode = sp.getBoolean("AutoNightMode", false);
            cfg.disableShelfCover = sp.getBoolean("DisableShelfCover", false);
            cfg.disableCoverFlow = sp.getBoolean("DisableCoverFlow", false);

            // If no skin is stored, this literal is used. resetTheme writes the same literal.
            cfg.mReaderSkin = Util.getStrValue(sp, "ReaderTheme",
                    "\u7ecf\u5178\u6728\u7eb9");
            cfg.bookShelfClassList = Util.getStrValue(sp, "BookShlefClassList",
                    "[{className:\u5168\u90e8\u56fe\u4e66,classType:0}]");
            cfg.mBookShlefCurrClass = Util.getStrValue(sp, "BookShlefClassName",
                    "\u5168\u90e8\u56fe\u4e66");
            cfg.mEnableNight = sp.getBoolean("EnableNight", false);

            // The fallback style depends on the app language. A tag starting with "th-" gives
            // "theme_new_bg2", and every other tag, including one ending in "MY", gives
            // "theme_new_bg1". For example, "th-TH" gives bg2 and "en-US" gives bg1.
            final String langStr = LocaleHelper.getAppLanguage();
            String readStyleRec = "theme_new_bg1";
            if (langStr.endsWith("MY")) {
                readStyleRec = "theme_new_bg1";
            } else if (langStr.startsWith("th-")) // THAI
            {
                readStyleRec = "theme_new_bg2";
            }

            // The stored value is normalised. Any value containing "theme_bg_yejian" becomes
            // "theme_bg_yejian7", and any other value without "theme_new" falls back to the
            // language default. For example, on a non-Thai language "theme_bg3" becomes
            // "theme_new_bg1", while "theme_new_bg4" is kept as it is.
            cfg.readStyleRec = Util.getStrValue(sp, "ReadStyleRec", readStyleRec);
            if (cfg.readStyleRec.contains("theme_bg_yejian"))
            {
                cfg.readStyleRec = "theme_bg_yejian7";
            } else if (!cfg.readStyleRec.contains("theme_new")) {
                cfg.readStyleRec = readStyleRec;
            }

            cfg.enablePush = sp.getBoolean("EnablePush", true);
            cfg.updateEnabled = sp.getBoolean("NotifyUpdate", true);
            cfg.recommendEnabled = sp.getBoolean("NotifyRecommend", true);
            cfg.activityEnabled = sp.getBoolean("NotifyActivity", true);
            cfg.ticketEnabled = sp.getBoolean("NotifyTicket", true);
            cfg.signInEnabled = sp.getBoolean("NotifySignIn", true);
            cfg.ivoucherEnabled = sp.getBoolean("NotifyIvoucher", true);
            cfg.appLockEnabled = sp.getBoolean("EnableAppLock", false);
            // With no stored password the value is null.
            cfg.appLockPassword = sp.getString("AppLockPassword", null);
            cfg.softOpenBookEffect = sp.getBoolean("SoftOpenBookEffect", true);
            cfg.mEnableReflow = sp.getBoolean("EnableReflow", false);
            cfg.hasShownSettingPrompt = sp.getBoolean("HasShownSettingPrompt", false);

            // The shake options are given fixed values here and are never read from the store,
            // even though their setters write them under shake_* keys.
            cfg.shakeOpenBook = false;
            cfg.shakeOpenNoTip = true;
            cfg.shakeSortBook = false;
            cfg.shakeRecoverBook = false;
            cfg.shakeSortMode = -1;
            cfg.shakeSortFirst = true;

            cfg.noticeUpdate = sp.getBoolean("notice_update", true);
            cfg.noticeRecommend = sp.getBoolean("notice_recommend", true);
            cfg.noticeActivity = sp.getBoolean("notice_activity", true);
            cfg.noticeTicket = sp.getBoolean("notice_ticket", true);
            cfg.noticeSign = sp.getBoolean("notice_sign", true);
            cfg.noticeTicket = true;
            cfg.noticeActivity = true;
            cfg.noticeRecommend = true;
            cfg.noticeSign = true;
            cfg.disableAntimation = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cfg;
    }

    /**
     * apply() clears the in-memory preferences at once and writes to disk in the background. The
     * fields of this object keep their current values.
     */
    public void clearAll() {
        SharedPreferences sp = prefs;

        sp.edit().clear().apply();
    }

    public void setAppLockEnabled(boolean value) {
        this.appLockEnabled = value;
        Util.setSetting(prefs, "EnableAppLock", value);
    }

    /**
     * After storing the password, the method queues feature task 14 with TaskMgr.
     */
    public void setAppLockPassword(String pw) {
        this.appLockPassword = pw;
        Util.setSetting(prefs, "AppLockPassword", pw);

        TaskMgr.getInstance().addFeatureTask(14);
    }

    public void setOnlineShowImage(boolean value) {
        this.disableShelfCover = value;
        Util.setSetting(prefs, "OnlineShowImage", value);

    }

    public void setShakeOpenBook(boolean value) {
        this.shakeOpenBook = value;
        // The setters in this group change the field and write it under a shake_* key that load
        // does not read back.
        Util.setSetting(prefs, "shake_open_book", value);
    }

    public void setShakeOpenNoTip(boolean value) {
        this.shakeOpenNoTip = value;
        Util.setSetting(prefs, "shake_open_no_tip", value);
    }

    public void setShakeSortBook(boolean value) {
        this.shakeSortBook = value;
        Util.setSetting(prefs, "shake_sort_book", value);
    }

    public void setShakeSortMode(int value) {
        this.shakeSortMode = value;
        Util.setSetting(prefs, "shake_sort_mode", value);
    }

    public void setShakeRecoverBook(boolean value) {
        this.shakeRecoverBook = value;
        Util.setSetting(prefs, "shake_recover_book", value);
    }

    public void setDisableAntimation(boolean value) {
        this.disableAntimation = value;
        Util.setSetting(prefs, "DisableAntimation", value);
    }

    public void setDrawRenderArea(boolean value) {
        this.drawRenderArea = value;
        Util.setSetting(prefs, "EnableDrawRenderArea", value);
    }

    public void setDrawMarginArea(boolean value) {
        this.drawMarginArea = value;
        Util.setSetting(prefs, "EnableDrawMarginArea", value);
    }

    public void setDrawLineArea(boolean value) {
        this.drawLineArea = value;
        Util.setSetting(prefs, "EnableDrawLineArea", value);
    }

    public void setDrawSectArea(boolean value) {
        this.drawSectArea = value;
        Util.setSetting(prefs, "EnableDrawSectArea", value);
    }

    public void setShowReadProgress(boolean value) {
        this.showReadProgress = value;
        Util.setSetting(prefs, "showReadProgress", value);
    }

    public void setAutoNightMode(boolean value) {
        this.autoNightMode = value;
        Util.setSetting(prefs, "AutoNightMode", value);
    }

    public void setDisableCoverFlow(boolean value) {
        this.disableCoverFlow = value;
        Util.setSetting(prefs, "DisableCoverFlow", value);
    }

    /**
     * The name is stored exactly as given. The next load normalises it with the same rules shown
     * in load.
     */
    public void changeReadStyleRec(String styleName) {
        this.readStyleRec = styleName;
        Util.setSetting(prefs, "ReadStyleRec", this.readStyleRec);
    }

    public void changeNight(boolean enable) {
        applyNightMode(enable, false);
    }

    /**
     * The steps run in this order: update the field, persist it, queue feature task 9, then apply
     * the night theme to the current activity. setBgc is passed through, and changeNight always
     * passes false.
     */
    public void applyNightMode(boolean enable, boolean setBgc) {
        this.mEnableNight = enable;
        Util.setSetting(prefs, "EnableNight", this.mEnableNight);
        TaskMgr.getInstance().addFeatureTask(9);
        NightThemeManager.applyNightTheme(APP.getCurrActivity(), setBgc, false);
    }

    public void setReaderSkin(String skin) {
        this.mReaderSkin = skin;
        // The Volley cache suffix is changed to the new skin before the skin name is stored.
        VolleyLoader.getInstance().setCacheSuffix(skin);
        Util.setSetting(prefs, "ReaderTheme", this.mReaderSkin);
    }

    public void setBookShelfClassName(String currentClassName) {
        this.mBookShlefCurrClass = currentClassName;
        Util.setSetting(prefs, "BookShlefClassName", this.mBookShlefCurrClass);
    }

    public void setBookShelfClassList(String classes) {
        this.bookShelfClassList = classes;
        Util.setSetting(prefs, "BookShlefClassList", this.bookShelfClassList);
    }

    public void setEnablePush(boolean enable) {
        this.enablePush = enable;
        Util.setSetting(prefs, "EnablePush", this.enablePush);
    }

    public void setSignInEnabled(boolean enable) {
        this.signInEnabled = enable;
        Util.setSetting(prefs, "NotifySignIn", enable);
    }

    public void setRecommendNotification(boolean enable) {
        this.recommendEnabled = enable;
        Util.setSetting(prefs, "NotifyRecommend", enable);
    }

    public void setActivityNotification(boolean enable) {
        this.activityEnabled = enable;
        Util.setSetting(prefs, "NotifyActivity", enable);
    }

    public void setIvoucherNotification(boolean enable) {
        this.ivoucherEnabled = enable;
        Util.setSetting(prefs, "NotifyIvoucher", enable);
    }

    public void setRecentListSortType(int value) {
        this.recentListSortType = value;
        Util.setSetting(prefs, "RecentListSortType", this.recentListSortType);
    }

    public void setRecentListFilterType(int value) {
        this.recentListFilterType = value;
        Util.setSetting(prefs, "RecentListFilterType", this.recentListFilterType);
    }

    public void setNoticeUpdate(boolean value) {
        this.noticeUpdate = value;
        Util.setSetting(prefs, "notice_update", value);
    }

    public void setNoticeRecommend(boolean value) {
        this.noticeRecommend = value;
        Util.setSetting(prefs, "notice_recommend", value);
    }

    public void setNoticeActivity(boolean value) {
        this.noticeActivity = value;
        Util.setSetting(prefs, "notice_activity", value);
    }

    public void setNoticeTicket(boolean value) {
        this.noticeTicket = value;
        Util.setSetting(prefs, "notice_ticket", value);
    }

    public void setNoticeSign(boolean value) {
        this.noticeSign = value;
        Util.setSetting(prefs, "notice_sign", value);
    }

    /** 开书特效开关 */
    public void setOptionH(boolean value) {
        this.softOpenBookEffect = value;
        Util.setSetting(prefs, "SoftOpenBookEffect", value);
    }

    /** The other general options the settings change through ConfigChanger, each kept under its own key. */
    public void setOptionA(boolean value) { Util.setSetting(prefs, "OptionA", value); }

    /**
     * Like setOptionA, these setters only write to the store. No field changes, and load reads
     * none of these keys.
     */
    public void setOptionB(boolean value) { Util.setSetting(prefs, "OptionB", value); }

    public void setOptionC(boolean value) { Util.setSetting(prefs, "OptionC", value); }

    public void setOptionD(boolean value) { Util.setSetting(prefs, "OptionD", value); }

    public void setOptionE(boolean value) { Util.setSetting(prefs, "OptionE", value); }

    public void setOptionF(boolean value) { Util.setSetting(prefs, "OptionF", value); }

    public void setOptionG(boolean value) { Util.setSetting(prefs, "OptionG", value); }

    public void setOptionI(boolean value) { Util.setSetting(prefs, "OptionI", value); }

    public void setIntOption(int value) { Util.setSetting(prefs, "IntOption", value); }

    public void setStringOption(String value) { Util.setSetting(prefs, "StringOption", value); }

    /** Back to the defaults: the stored settings are cleared, the next load reads the defaults. */
    public void resetDefault() {
        // Only the store is cleared; this object's fields keep their values until a new instance
        // is loaded.
        clearAll();
    }

    /** The reading settings kept here back to their defaults. */
    public void resetGeneralConfig() {
        // Each setter writes its own key: the open-book effect is turned on, read progress is
        // shown, and automatic night mode is turned off.
        setOptionH(true);
        setShowReadProgress(true);
        setAutoNightMode(false);
    }

    /** The reader skin back to its default. */
    public void resetTheme() {
        // Goes through setReaderSkin, so the Volley cache suffix changes along with the stored
        // skin.
        setReaderSkin("\u7ecf\u5178\u6728\u7eb9");
    }

    public void resetShakeSortFirst() {
        // Writes shake_sort_first as false. load still sets shakeSortFirst to true without reading
        // this key.
        this.shakeSortFirst = false;
        Util.setSetting(prefs, "shake_sort_first", this.shakeSortFirst);
    }

    /**
     * Writes the pairs in a fixed order, using this object's field values rather than the store.
     * screenOrientation and screenBrightnessStep are converted to strings first, while the other
     * ints go to the int overload. load never fills showOptionMenu, isShowUpdateInfo,
     * screenBrightnessStep, disableOnlineCover or restInterval. An instance created by load
     * therefore exports their field defaults unless they were assigned afterwards.
     */
    public void exportSettings(OutputStream out) throws IOException {
        Util.saveSetting(out, "BackupPath", this.backupPath);
        Util.saveSetting(out, "LastBrowseDir", this.lastBrowseDir);

        Util.saveSetting(out, "RecentListSortType", this.recentListSortType);
        Util.saveSetting(out, "RecentListFilterType", this.recentListFilterType);

        Util.saveSetting(out, "ScreenOrientation", String.valueOf(this.screenOrientation));

        Util.saveSetting(out, "FileBrowserSortType", this.fileBrowserSortType);
        Util.saveSetting(out, "FileBrowserFilterType", this.fileBrowserFilterType);

        Util.saveSetting(out, "ShowOptionMenu", this.showOptionMenu);
        Util.saveSetting(out, "IsShowUpdateInfo", this.isShowUpdateInfo);
        Util.saveSetting(out, "ScreenBrightnessStep", String.valueOf(this.screenBrightnessStep));

        Util.saveSetting(out, "DisableShelfCover", this.disableShelfCover);
        Util.saveSetting(out, "DisableAntimation", this.disableAntimation);
        Util.saveSetting(out, "showReadProgress", this.showReadProgress);
        Util.saveSetting(out, "AutoNightMode", this.autoNightMode);
        Util.saveSetting(out, "DisableOnlineCover", this.disableOnlineCover);
        Util.saveSetting(out, "ReaderTheme", this.mReaderSkin);
        Util.saveSetting(out, "RestInterval", this.restInterval);
        Util.saveSetting(out, "DisableCoverFlow", this.disableCoverFlow);

        Util.saveSetting(out, "BookShlefClassName", this.mBookShlefCurrClass);
        Util.saveSetting(out, "BookShlefClassList", this.bookShelfClassList);
        Util.saveSetting(out, "EnableNight", this.mEnableNight);
        Util.saveSetting(out, "ReadStyleRec", this.readStyleRec);
        Util.saveSetting(out, "EnablePush", this.enablePush);
    }
}
