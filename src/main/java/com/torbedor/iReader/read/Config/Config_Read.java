/*
 * Keeps the reader's display and behaviour settings in memory, backed by the "ReadSetting" shared
 * preferences and by theme, style and layout objects that are loaded separately. The static load()
 * builds an instance in a fixed order. The constructor first fills device- and locale-based static
 * defaults. load then reads each preference with those defaults as fallbacks, rewrites legacy or
 * unsupported values, loads the theme, style and layout objects, and finally forces several
 * options to fixed values. buildRenderConfig copies the resulting state into a RenderConfig, and
 * most setters update a field, push the same value into a RenderConfig they receive, and store it
 * under the key load reads. FontSizeTable converts between the 16 font-size levels and pixel
 * sizes.
 */
package com.torbedor.iReader.read.Config;

import androidx.core.graphics.ColorUtils;
import android.content.SharedPreferences;

import androidx.annotation.IntRange;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import app.state.AbTestConfig;
import app.state.ConfigHolder;

import app.locale.LocaleUtil;

import app.crypto.LocaleHelper;

import app.config3.DayThemeSettings;
import app.config3.LayoutSettings;
import app.config3.ReadStyle;

/**
 * Instances are normally built through load(); a bare constructor only sets device defaults and
 * the preferences handle, leaving the theme, style and layout objects null.
 */
public class Config_Read {

    //全局设置文件名,XML文件格式
    public static final String DEFAULT_FILE = "ReadSetting";

    //显示状态
    public static final int FLAG_ENABLE_OPENGL = 0x0001 << 0;
    /**
     * Each FLAG_ENABLE_* constant occupies its own bit, from bit 0 for OpenGL up to bit 10 for
     * immersive, so getEnableFlag can OR them into one int that a receiver can test with a mask.
     */
    public static final int FLAG_ENABLE_REALBOOK = 0x0001 << 1;
    public static final int FLAG_ENABLE_TWO_PAGE = 0x0001 << 2;
    public static final int FLAG_ENABLE_SHOW_SYSBAR = 0x0001 << 3;
    public static final int FLAG_ENABLE_SHOW_TOPINFOBAR = 0x0001 << 4;
    public static final int FLAG_ENABLE_SHOW_BOTTOMINFOBAR = 0x0001 << 5;
    public static final int FLAG_ENABLE_TURN_PAGE_VOLUMEKEY = 0x0001 << 6;

    public static final int FLAG_ENABLE_TURN_PAGE_FULLSCREEN = 0x0001 << 7;

    public static final int FLAG_ENABLE_INDENT = 0x0001 << 8;
    public static final int FLAG_ENABLE_NIGHTMODE = 0x0001 << 9;

    public static final int FLAG_ENABLE_IMMERSIVE = 0x0001 << 10;

    // dim percent of the night mode
    public static final float NIGHT_PERCENT_DIM = 0.6f;

    /**
     * Name of the user-editable preferences file. load falls back to it when the XML file for the
     * chosen theme, style or layout does not exist, and reset clears and reseeds it.
     */
    public static final String DEFAULT_USER_FILE_THEME = "theme_user";

    /**
     * These values are sizes in inches. The constructor picks one default by device type, and the
     * five-inch case scales FONTSIZE_DEF_PHONE_50 by screen inches over 5.7 before the
     * fall-through replaces it.
     */
    public static final float FONTSIZE_MIN_PHONE_35 = 0.08f;//in
    public static final float FONTSIZE_MAX_PHONE_35 = 0.3f;//in
    public static final float FONTSIZE_DEF_PHONE_35 = 0.12f;//in
    public static final float FONTSIZE_MIN_PHONE_50 = 0.1f;//in
    public static final float FONTSIZE_MAX_PHONE_50 = 0.25f;//in
    public static final float FONTSIZE_DEF_PHONE_50 = 0.14f;//in
    public static final float FONTSIZE_DEF_PHONE_60 = 0.165f;//in
    public static final float FONTSIZE_DEF_PHONE_THAI = 0.15f;// 泰语默认

    public static final float FONTSIZE_MIN_PAD_70 = 0.15f; //in
    public static final float FONTSIZE_MAX_PAD_70 = 0.4f;
    public static final float FONTSIZE_DEF_PAD_70 = 0.2f;

    public static final float FONTSIZE_MIN_PAD_10 = 0.15f; //in
    public static final float FONTSIZE_MAX_PAD_10 = 0.4f;
    public static final float FONTSIZE_DEF_PAD_100 = 0.175f;

    public static final float FONTSIZE_DRAWABLE_TEXT= 0.07f; // 绘制文字的SIZE

    public static final float FONTSIZE_INFORBAR_TEXT= 0.07f; // infobar size


    /**
     * Width of the middle ridge; the constructor copies one of these into mMiddleRidgeWidth
     * according to device type.
     */
    public static final int RIDGE_WIDTH_PAD_100 = 40;
    public static final int RIDGE_WIDTH_PAD_70 = 30;
    public static final int RIDGE_WIDTH_PHONE_50 = 25;
    public static final int RIDGE_WIDTH_PHONE_35 = 20;

    public static final String DEFAULE_FONT_NAME_CN = "方正悠黑 507R";
    public static final String DEFAULE_FONT_NAME_EN = "Roboto";
    public static final String DEFAULE_FONT_NAME_VI = "Open Sans";
    public static final String DEFAULE_FONT_NAME_THAI = "\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e1f\u0e49\u0e2d\u0e19\u0e15\u0e4c";

    public static final int FANJIAN_MODE_DEFAULT = 0;
    public static final int FANJIAN_MODE_FAN = 1;
    public static final int FANJIAN_MODE_JIAN = 2;

    /**
     * These defaults serve three places: load's fallbacks, the fixed values load forces at its
     * end, and recoveryProtectEyesSetting.
     */
    public static final int DEFAULT_PROTECT_EYES_COLOR = 1500;
    public static final int DEFAULT_PROTECT_EYES_INTENSITY = 25;
    public static final int DEFAULT_PROTECT_EYES_DIM = 5;

    /**
     * Stored in preferences as the constant's name() string, so renaming a constant leaves old
     * stored values that load still returns unchanged in mReadMode.
     */
    public enum ReadMode {
        Read, Scroll, Select, Edit, AutoScroll;
    }

    public boolean mEnableVolumeKey;
    public int mRestMindTime;
    public int mCustomLightUpTime;
    public boolean mEnableAutoScroll;
    //阅读模式
    public String mReadMode;
    //亮度
    public float mBrightness;
    //是否自动调节屏幕亮度
    public boolean mEnableAutoBrightness;
    //自定义的主题文件
    public DayThemeSettings mRead_Theme;
    //自定义的样式文件
    public ReadStyle mRead_Style;
    //设配方向模式配置
    public int mScreenDirection;
    //自定义的版面文件
    public LayoutSettings mRead_Layout;
    //当前使用的主题
    public String mUseTheme;
    //当前使用的样式
    public String mUseStyle;
    //当前使用的版面
    public String mUseLayout;
    //字号级别
    public int mFontSizeLevel;
    /**
     * Legacy font size in inches. load reads it only when no FontSizeLevel is stored, so on most
     * loads it stays 0 and serves only the log line in changeFontSizeTo.
     */
    public float mFontSize;
    public String mFontFamily;
    public String mFontEnFamily;
    public String mFontThFamily;
    public String mFontOtherFamily;
    /**
     * The value -1 means no other-script font type has been stored yet.
     */
    public int mFontOtherType;
    //是否开启书籍真实翻页效果
    public boolean mEnableRealBook;
    //共享参数
    public SharedPreferences mSharedPrefRead;
    public int mEbk3CacheChapLen;
    public boolean mEnableFullScreenNextPage;
    public boolean mEnableChmZoom;
    public boolean mEnablePullUpBack;
    public boolean mEnableTwoPage;
    public boolean mEnableOpenGL;
    public boolean mEnableShowSysBar;
    public boolean mEnableShowImmersive;
    public boolean mEnableEpubChangeFont;

    //是否进行页面第一行的缩进
    public boolean mEnableIndent;
    public float mIndentLength;
    public int mCustomReadProgStyle;
    public boolean mAutoTurnPage;
    public boolean mEnableShowTopInfobar;
    public boolean mEnableShowBottomInfobar;
    public int mAutoScrollMode;
    public int mAutoScrollSpeed;
    public int mTTSMode;
    public int mTTSSpeed;
    public String mTTSVoiceL;
    public String mTTSVoiceO;
    public int mTTSRestMindTime;
    public int mTTSExitTimeout;
    public boolean mEnableShowAnnotation;
    public int mAlignment;
    public String mReadNightStyleFile;
    public int mBookEffectMode;
    /**
     * Passed to RenderConfig.setEndPos by buildRenderConfig; both the initializer and the
     * constructor set it to 6.
     */
    public int mDefaultFontSizeLevel = 6;
    public boolean mEnableShowBatteryNumber;
    public boolean mEnableShowPositionByPage;
    public boolean mEnableCustomLightUp;
    public boolean mProtectEyes;
    public boolean mProtectEyesPop;
    public int mProtectEyesColor;
    public int mProtectEyesIntensity;
    public int mProtectEyesDim;
    public boolean mEnableShowLastLine;
    public boolean mLanguage;
    public boolean mIsVLayout;
    public boolean mEnableRestMind;
    public boolean mEnableAutoCloud; // 自动云同步
    public int mBookShelfSortMode;
    public int mCartoonReadMode;
    public int mComicReadMode;
    public boolean mCartoonSensorEnable;
    public boolean mCartoonDoubleClickZoomable;
    public boolean mCartoonNetAlertEnable;
    public boolean mCartoonBottomInfoEnable;

    public float mDefaultFontSize;
    public int mMiddleRidgeWidth;

    public static int mSystemWindowInsetBottom;
    public static int mSystemWindowInsetLeft;
    public static int mSystemWindowInsetRight;

    /**
     * These statics are shared by every instance and overwritten on each constructor call. load
     * reads them as preference fallbacks only after constructing, so they always reflect the
     * current device and app language.
     */
    public static boolean mDefaultEnableTwoPage = false;
    public static String mDefaultLayoutFile = "";
    public static String mDefaultStyleFile = "";
    public static String mDefaultThemeFile = "";
    public static int mDefaultLightUpTime = 5;

    /**
     * Picks layout file, default font size, ridge width and two-page default from the device type,
     * then a background theme from the app language.
     */
    public Config_Read() {
        String languageTemp = LocaleHelper.getAppLanguage();
     switch (DeviceInfor.getDeviceType()) {
            case FIVE:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = DeviceInfor.getScreenInch() * FONTSIZE_DEF_PHONE_50 / 5.7f;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                // 未 break，继续沿用 SIX 的设置
            case SIX:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_60;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                break;
            case SEVEN:
                mDefaultLayoutFile = "theme_layout_pad70";
                mDefaultFontSize = FONTSIZE_DEF_PAD_70;
                mMiddleRidgeWidth = RIDGE_WIDTH_PAD_70;
                mDefaultEnableTwoPage = true;
                break;
            case TEN:
                mDefaultLayoutFile = "theme_layout_pad100";
                mDefaultFontSize = FONTSIZE_DEF_PAD_100;
                mMiddleRidgeWidth = RIDGE_WIDTH_PAD_100;
                mDefaultEnableTwoPage = true;
                break;
            // Device types not matched above get the phone35 layout together with the smallest
            // phone defaults.
            default:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_35;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_35;
                mDefaultEnableTwoPage = false;
                break;
        }

        // A language tag ending in "MY" or anything unmatched gives theme_new_bg1, and one
        // starting with "th-" gives theme_new_bg2; for example "th-TH" selects bg2.
        if(languageTemp.endsWith("MY")){
            mDefaultThemeFile = "theme_new_bg1";
        }else if (languageTemp.startsWith("th-")){
            mDefaultThemeFile = "theme_new_bg2";
        }else {
            mDefaultThemeFile = "theme_new_bg1";
        }

        mDefaultStyleFile = "theme_layout_common";

        mDefaultFontSizeLevel = 6;

        // Same preferences file as DEFAULT_FILE; all setters write through this handle.
        mSharedPrefRead = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode());
    }

    //load
    public static Config_Read load() {
        // Constructing first is required because the static defaults used as fallbacks below are
        // only filled by the constructor.
        Config_Read appConfig = new Config_Read();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode());
        appConfig.mReadMode = sp.getString("ReadMode", ReadMode.Read.name());
        // -1 marks a missing FontSizeLevel key. In that case a stored legacy inch size is
        // converted to a level, and a zero or missing size gives the default level 6.
        int fontSizeLevel = sp.getInt("FontSizeLevel", -1);
        if (fontSizeLevel == -1) {
            appConfig.mFontSize = sp.getFloat("FontSize", 0);
            if (appConfig.mFontSize > 0) {
                // 将旧的字体尺寸转换为pixel整数，对应到16级字体中返回级别
                int pixel = Util.inToPixel(APP.getAppContext(), appConfig.mFontSize);
                // Example: if the converted size is 50 px, it lies between table entries 48 and
                // 51, their midpoint rounds up to 50, and the result is level 5.
                fontSizeLevel = FontSizeTable.levelForSize(pixel);
            } else {
                fontSizeLevel = FontSizeTable.DEFAULT_LEVEL;
            }
        }
        // A migrated level is only held in memory here; it is written to FontSizeLevel the next
        // time changeFontSizeTo runs.
        appConfig.mFontSizeLevel = fontSizeLevel;
        appConfig.mBrightness = sp.getFloat("Brightness", 0.5f);
        appConfig.mEnableAutoBrightness = sp.getBoolean("AutoBrightness", false);

        // Any stored night theme containing theme_bg_yejian collapses to theme_bg_yejian7. Any
        // other name lacking "theme_new" is replaced by the language default, so only theme_new*
        // names and yejian7 survive.
        appConfig.mUseTheme = sp.getString("UseThemeFile", mDefaultThemeFile);
        if (appConfig.mUseTheme.contains("theme_bg_yejian")) {
            appConfig.mUseTheme = "theme_bg_yejian7";
        }else if(!appConfig.mUseTheme.contains("theme_new")){
            appConfig.mUseTheme = mDefaultThemeFile;
        }

        // Only style names containing theme_layout_common are kept; anything else becomes the
        // common style.
        appConfig.mUseStyle = sp.getString("UseStyleFile", mDefaultStyleFile);
        if (!appConfig.mUseStyle.contains("theme_layout_common")) {
            appConfig.mUseStyle = mDefaultStyleFile;
        }
        // The layout name is taken as stored, with no normalisation; only the file-existence check
        // below can replace it.
        appConfig.mUseLayout = sp.getString("UseLayoutFile", mDefaultLayoutFile);

        if (DeviceInfor.mBrand != null && DeviceInfor.mModel != null
                && DeviceInfor.mBrand.equalsIgnoreCase("meizu")
                && DeviceInfor.mModel.equalsIgnoreCase("m040")) {
            appConfig.mEnableOpenGL = sp.getBoolean("EnableOpenGL",
                    true);
        } else {
        	appConfig.mEnableOpenGL = sp.getBoolean("EnableOpenGL",
        			true);
        }
        appConfig.mEnableChmZoom = sp.getBoolean(
                "EnableChmZoom", false);
        // This read is overridden near the end of load, so the device default here does not reach
        // the returned object.
        appConfig.mEnableTwoPage = sp.getBoolean("EnableTwoPage", mDefaultEnableTwoPage);
        appConfig.mEnableRestMind = sp.getBoolean(
                "EnableRestMind", true);
        appConfig.mEnableShowSysBar = sp.getBoolean("EnableShowSysBar", false);
        appConfig.mEnableShowImmersive = sp.getBoolean("EnableShowImmersive", false);
        // Builds where isChineseVersion is true never load immersive mode, real-book turning or
        // vertical layout as on, and the rest reminder is pinned at 90 minutes.
        if (APP.isChineseVersion()) {
            appConfig.mEnableShowImmersive = false;
        }

        appConfig.mEnableShowLastLine = sp.getBoolean("ShowLastLine", false);
        appConfig.mEnableVolumeKey = sp.getBoolean(
                "VolumeKey", true);

        //自定义亮屏时间
        appConfig.mEnableCustomLightUp = sp.getBoolean("EnableCustomLightUp", false);

        appConfig.mEnableRealBook = sp.getBoolean("EnableRealBook", false);
        if (APP.isChineseVersion()) {
            appConfig.mEnableRealBook = false;
        }

        //默认开启首行缩进
        appConfig.mEnableIndent = true;

        appConfig.mEnableAutoScroll = sp.getBoolean("EnableAutoScroll", false);
        appConfig.mEnableShowTopInfobar = sp.getBoolean("EnableShowTopInfoBar",
                true);
        appConfig.mEnableShowBottomInfobar = sp.getBoolean(
                "EnableShowBottomInfoBar", true);

        //显示电池电量
        appConfig.mEnableShowBatteryNumber = sp.getBoolean("EnableShowBatteryNumber", false);

        // 是否全屏下一页
        appConfig.mEnableFullScreenNextPage = sp.getBoolean("EnableFullScreenNextPage", false);

        //是否按章节或者页号显示进度
        appConfig.mEnableShowPositionByPage = sp.getBoolean("EnableShowPositionByPage", false);

        // 是否上拉返回
        appConfig.mEnablePullUpBack = sp.getBoolean("EnablePullUpBack", false);
        
        // Falls back to the static default of 5 when the user never set a light-up time.
        appConfig.mCustomLightUpTime = sp.getInt("CustomLightUpTime", mDefaultLightUpTime);
        
        appConfig.mRestMindTime = sp.getInt("RestMindTime",
               90);
        if (APP.isChineseVersion()) {
            appConfig.mRestMindTime = 90;
        }

        appConfig.mCustomReadProgStyle = sp.getInt("CustomReadProgStyle", 0);
        appConfig.mBookEffectMode = sp.getInt("BookEffectMode", 1);
        // A stored effect of 1 becomes 2 when ConfigHolder requests the switch; any other stored
        // value is kept.
        if (ConfigHolder.INSTANCE.shouldSwitchBookEffect() && appConfig.mBookEffectMode == 1) {
            appConfig.mBookEffectMode = 2;
        }
        appConfig.mAutoScrollMode = sp.getInt("AutoScrollMode", 0);
        appConfig.mAutoScrollSpeed = sp.getInt("AutoScrollSpeed", 26);
        appConfig.mTTSMode = sp.getInt("TTSMode", 1);
        appConfig.mTTSSpeed = sp.getInt("TTSSpeed", 60);
        appConfig.mTTSVoiceL = sp.getString("TTSVoiceL", "LOCAL_3");
        appConfig.mTTSVoiceO = sp.getString("TTSVoiceO", "3");
        appConfig.mTTSRestMindTime = sp.getInt("TTSRestMindTime", 60);
        appConfig.mTTSExitTimeout = sp.getInt("TTSExitTimeout", -1);//none timeout
        appConfig.mScreenDirection = sp.getInt("ScreenDirection", 0);
        appConfig.mAutoTurnPage = sp.getBoolean("AutoTurnPage", false);
        appConfig.mEbk3CacheChapLen = Util.getIntValue(sp, "Ebk3CacheChapLen", 1);
        // 字体
        appConfig.mFontFamily = sp.getString("DayFontFamily", DEFAULE_FONT_NAME_EN);

        // Builds where isChineseVersion is true keep the day font only if it is one of the three
        // listed names, compared ignoring case; any other value becomes the default Chinese font.
        if(APP.isChineseVersion() && (!DEFAULE_FONT_NAME_CN.equalsIgnoreCase(appConfig.mFontFamily) && !"系统默认".equalsIgnoreCase(appConfig.mFontFamily) && !"方正仿宋".equalsIgnoreCase(appConfig.mFontFamily))){
            appConfig.mFontFamily = DEFAULE_FONT_NAME_CN;
        }

        appConfig.mFontEnFamily = sp.getString("DayFontEnFamily", DEFAULE_FONT_NAME_EN);
        // A non-Roboto English font counts as a user choice and sets has_set_font. Otherwise,
        // outside builds where isChineseVersion is true, the A/B config can substitute Times New
        // Roman.
        if(!appConfig.mFontEnFamily.equals(DEFAULE_FONT_NAME_EN)){
            // 用户设置过英文字体
            SPHelperTemp.getInstance().setBoolean("has_set_font", true);
        } else if (!APP.isChineseVersion() && AbTestConfig.INSTANCE.needsFontSetup()) {
            // This substitution is not written back, so it is recomputed on every load while the
            // stored value stays Roboto.
            appConfig.mFontEnFamily = "Times New Roman";
        }

        // English font names containing Circular, TH Sarabun New or supermarket are moved into the
        // Thai field, and both keys are rewritten at once, so the move happens only on the first
        // load that sees them.
        if(appConfig.mFontEnFamily.contains("Circular") || appConfig.mFontEnFamily.contains("TH Sarabun New") || appConfig.mFontEnFamily.contains("supermarket")){
            // 此字体存错了字段，挪过来，并还原英文字体
            appConfig.mFontThFamily = appConfig.mFontEnFamily;
            appConfig.mFontEnFamily = DEFAULE_FONT_NAME_EN;
            Util.setSetting(sp, "DayFontEnFamily", appConfig.mFontEnFamily);
            Util.setSetting(sp, "DayFontThFamily", appConfig.mFontThFamily);
        }else{
            // When no Thai font is stored, the fallback is DEFAULE_FONT_NAME_THAI.
            appConfig.mFontThFamily = sp.getString("DayFontThFamily", DEFAULE_FONT_NAME_THAI);

        }

        // An empty family together with type -1 means no other-script font has been chosen.
        appConfig.mFontOtherFamily = sp.getString("DayFontOtFamily", "");
        appConfig.mFontOtherType = sp.getInt("DayFontOtType", -1);

        // 配置文件不存在时使用用户自定义文件
        appConfig.mUseTheme = FILE.isExist(PATH.sharedPrefsXmlPath(appConfig.mUseTheme)) ? appConfig.mUseTheme : DEFAULT_USER_FILE_THEME;
        appConfig.mUseStyle = FILE.isExist(PATH.sharedPrefsXmlPath(appConfig.mUseStyle)) ? appConfig.mUseStyle : DEFAULT_USER_FILE_THEME;
        appConfig.mUseLayout = FILE.isExist(PATH.sharedPrefsXmlPath(appConfig.mUseLayout)) ? appConfig.mUseLayout : DEFAULT_USER_FILE_THEME;

        // These loads must follow the existence checks so that a missing file resolves to
        // theme_user instead of a name with no backing XML.
        appConfig.mRead_Theme = DayThemeSettings.load(appConfig.mUseTheme);
        appConfig.mRead_Style = ReadStyle.load(appConfig.mUseStyle);
        // Screen type 0 is always used when loading; changeLayoutModeTo reloads the same layout
        // with another screen type.
        int screenType = 0;
        appConfig.mRead_Layout = LayoutSettings.loadLayout(appConfig.mUseLayout, screenType);

        appConfig.mEnableShowAnnotation = sp.getBoolean("KEY_READ_ENABLE_ANNOTATION", true);
        appConfig.mReadNightStyleFile = sp.getString("KEY_READ_NIGHT_PATH", "theme_bg_yejian7");

        // 护眼模式
        appConfig.mProtectEyes = sp.getBoolean("KEY_PROTECT_EYES_MODE", false);
        appConfig.mProtectEyesPop = sp.getBoolean("KEY_PROTECT_EYES_POP", true);
        appConfig.mProtectEyesColor = sp.getInt("KEY_PROTECT_EYES_COLOR", DEFAULT_PROTECT_EYES_COLOR);
        appConfig.mProtectEyesIntensity = sp.getInt("KEY_PROTECT_EYES_INTENSITY", DEFAULT_PROTECT_EYES_INTENSITY);
        appConfig.mProtectEyesDim = sp.getInt("KEY_PROTECT_EYES_DIM", DEFAULT_PROTECT_EYES_DIM);
        // When no KEY_LANGUAGE value is stored, the default comes from whether the locale is
        // non-simplified Chinese.
        appConfig.mLanguage = sp.getBoolean("KEY_LANGUAGE", LocaleUtil.isNonSimplifiedChinese());

        appConfig.mIsVLayout = sp.getBoolean("KEY_HVLAYOUT", false);
        if (APP.isChineseVersion()) {
            appConfig.mIsVLayout = false;
        }
        // 漫画默认设置
        appConfig.mEnableAutoCloud = sp.getBoolean("AutoCloudSysch", true);
        appConfig.mCartoonDoubleClickZoomable = sp.getBoolean("DclickZoomable", true);
        appConfig.mCartoonNetAlertEnable = sp.getBoolean("cartoon_net_alert",true);
        appConfig.mCartoonBottomInfoEnable = sp.getBoolean("cartoon_bottom_info",false);
        appConfig.mCartoonSensorEnable = sp.getBoolean("SensorEnable", true);
        appConfig.mCartoonReadMode = sp.getInt("CartoonReadMode", 0);
        appConfig.mComicReadMode = sp.getInt("ComicReadMode",0);

        // Defaults used when the keys are absent are sort mode 10 and alignment 3.
        appConfig.mBookShelfSortMode = sp.getInt("BookShelfSortMode", 10);
        appConfig.mAlignment = sp.getInt("Alignment", 3);
        // The fallback indent comes from the loaded style, so this read must stay after
        // ReadStyle.load.
        appConfig.mIndentLength = sp.getFloat("IndentChar", appConfig.mRead_Style.indentChar);

        // From here on, values are assigned unconditionally: whatever enableTwoPage,
        // enableRealBook, changeScreenDirctionTo, the protect-eye setters and the infobar,
        // battery, full-screen and pull-up setters stored, each load returns these fixed values.
        appConfig.mEnableTwoPage = false;
        appConfig.mEnableRealBook = false;
        appConfig.mScreenDirection = 0;
        appConfig.mProtectEyes = false;
        appConfig.mProtectEyesPop = true;
        appConfig.mProtectEyesColor = DEFAULT_PROTECT_EYES_COLOR;
        appConfig.mProtectEyesIntensity = DEFAULT_PROTECT_EYES_INTENSITY;
        appConfig.mProtectEyesDim = DEFAULT_PROTECT_EYES_DIM;
        // 中间状态状态栏 默认隐藏
        appConfig.mEnableShowSysBar = false;
        // 顶部状态栏 默认显示
        appConfig.mEnableShowTopInfobar = true;
        // 上拉返回 默认关闭
        appConfig.mEnablePullUpBack = false;
        //显示电池电量 默认隐藏
        appConfig.mEnableShowBatteryNumber = false;
        // 是否全屏下一页
        appConfig.mEnableFullScreenNextPage = false;
        // 是否上拉返回
        appConfig.mEnablePullUpBack = false;
        return appConfig;
    }

    /**
     * Builds a fresh RenderConfig from the current fields. It expects load (or equivalent
     * assignments) to have set mRead_Theme, mRead_Style and mRead_Layout, because each is
     * dereferenced without a check.
     */
    public RenderConfig buildRenderConfig() {
        RenderConfig render = new RenderConfig();
        // The header height is a fixed 0.07 inch converted to pixels for the current display.
        render.setHeaderHeight(Util.inToPixel(APP.getAppContext(), 0.07f));
        render.setFontSizeLevel(mFontSizeLevel);
        render.setEndPos(mDefaultFontSizeLevel);
        render.setColor(mRead_Theme.fontColor);
        render.setSelectedIndex(mRead_Theme.bgColorValue);
        render.setFileName(mRead_Theme.bgImagePath);
        render.setHighlighted(mRead_Theme.useBgImage);
        String themeFontFamily = mRead_Theme.fontFamily;
        // A theme with its own font family feeds that one family to both setPath and setLabel and
        // skips the Thai and other-script fonts. Without one, the four user font choices are
        // passed separately.
        if (themeFontFamily != null) {
            // 主题自带字体时，中英文都使用主题字体
            render.setPath(themeFontFamily);
            render.setLabel(mRead_Theme.fontFamily);
        } else {
            render.setPath(mFontFamily);
            render.setLabel(mFontEnFamily);
            render.setUrl(mFontThFamily);
            render.setCountAndText(mFontOtherType, mFontOtherFamily);
        }
        render.setRatio(mRead_Style.lineSpace);
        render.setScale(mRead_Style.sectionSpacing);
        render.setOffset(mRead_Style.indentChar);
        render.setRepeatable(mEnableShowLastLine);
        render.setHasOffset(mEnableIndent);
        render.setVisible(mEnableShowTopInfobar);
        render.setEnabled(mEnableShowBottomInfobar);
        // Each layout value is in inches and converted to pixels. changeLayoutTo and
        // changeLayoutModeTo pass the same fields to the same setters, so any change to this
        // mapping must be repeated in both.
        render.setMargin(Util.inToPixel(APP.getAppContext(), mRead_Layout.infoBarHeight));
        render.setLeftPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        render.setTopPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        render.setMinWidth(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        render.setLineCount(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));
        render.setStartPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        render.setRightPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        render.setGravity(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        render.setMaxWidth(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        // The non-short-circuit & evaluates both flags; the page animation is on only if the
        // layout allows real-book mode and the user enabled it.
        render.setAnimated(mRead_Layout.realBookEnabled & mEnableRealBook);
        return render;
    }

    /**
     * Packs the boolean options into one int of FLAG_ENABLE_* bits. Example: real book and two
     * page off, both infobars on, volume key and indent on, day theme, not immersive gives
     * 0x1|0x10|0x20|0x40|0x100 = 0x171.
     */
    public int getEnableFlag() {
        int flag = 0;
        // The OpenGL bit is included on every call without consulting mEnableOpenGL, and this
        // assignment replaces the initial 0.
        flag = FLAG_ENABLE_OPENGL | (mEnableRealBook ? FLAG_ENABLE_REALBOOK : 0);
        flag |= (mEnableTwoPage ? FLAG_ENABLE_TWO_PAGE : 0);
        flag |= (mEnableShowSysBar ? FLAG_ENABLE_SHOW_SYSBAR : 0);
        flag |= (mEnableShowImmersive ? FLAG_ENABLE_SHOW_SYSBAR : 0);
        flag |= (mEnableShowTopInfobar ? FLAG_ENABLE_SHOW_TOPINFOBAR : 0);
        flag |= (mEnableShowBottomInfobar ? FLAG_ENABLE_SHOW_BOTTOMINFOBAR : 0);
        flag |= (mEnableVolumeKey ? FLAG_ENABLE_TURN_PAGE_VOLUMEKEY : 0);
        flag |= (mEnableFullScreenNextPage ? FLAG_ENABLE_TURN_PAGE_FULLSCREEN : 0);
        flag |= (mEnableIndent ? FLAG_ENABLE_INDENT : 0);
        // isNightMode also updates the HighLighter light percentage, so each call here resets that
        // global value as a side effect.
        flag |= (isNightMode() ? FLAG_ENABLE_NIGHTMODE : 0);
        flag |= (isImmersive() ? FLAG_ENABLE_IMMERSIVE : 0);
        return flag;
    }

    /**
     * Returns "none" with no theme, the image path when a background image is used, and otherwise
     * the colour as unpadded lowercase hex. For example 0xFFF5E6C8 gives "fff5e6c8", while
     * 0x0000FF00 gives only "ff00".
     */
    public String getBgColor() {
        String bgcolor = "none";
        if (mRead_Theme != null) {
            if (mRead_Theme.useBgImage) {
                bgcolor = mRead_Theme.bgImagePath;
            } else {
                bgcolor = "";
                bgcolor += Integer.toHexString(mRead_Theme.bgColorValue);
            }
        }
        return bgcolor;
    }

    /**
     * Returns 0 when no style is loaded yet.
     */
    public float getLineSpace() {
        if (mRead_Style != null)
            return mRead_Style.lineSpace;
        return 0;
    }

    public float getIndentChar() {
        if (mRead_Style != null)
            return mRead_Style.indentChar;
        return 0;
    }

    public int getFontColor() {
        if (mRead_Theme == null)
            return 0;
        return mRead_Theme.fontColor;
    }

    /**
     * Decides night mode from the theme and sets HighLighter's light percentage as a side effect.
     * Any value set is at least 0.1, and the percentage is 0 when the result is false. mRead_Theme
     * must be non-null.
     */
    public boolean isNightMode(){
        if (mRead_Theme.nightMode) {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(mRead_Theme.fontColor, hsl);
            // Example: a font colour with HSL lightness 0.8 gives 0.4, while a lightness of 0.1
            // gives 0.05 and is raised to 0.1.
            float light = hsl[2] / 2;
            HighLighter.setColorLightPercent((light < 0.1) ? 0.1f : light);
            return true;
        } else if (!mRead_Theme.useBgImage) {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(mRead_Theme.bgColorValue, hsl);
            float bgLight = hsl[2];
            // Example: background lightness 0.2 with font lightness 0.9 uses 0.9/2 = 0.45. If the
            // font were darker, for example 0.1, half the background lightness, 0.1, would be used
            // instead.
            if (hsl[2] < 0.4f) {
                ColorUtils.colorToHSL(mRead_Theme.fontColor, hsl);
                float light;
                if (hsl[2] > bgLight) {
                    light = hsl[2] / 2;
                } else {
                    light = bgLight / 2;
                }
                HighLighter.setColorLightPercent((light < 0.1) ? 0.1f : light);
                return true;
            } else {
                HighLighter.setColorLightPercent(0.0f);
                return false;
            }
        } else {
            HighLighter.setColorLightPercent(0.0f);
            return false;
        }
    }

    /**
     * True only when the device supports immersive mode and the user enabled it.
     */
    public boolean isImmersive() {
        return DeviceInfor.isCanImmersive(APP.getAppContext()) && mEnableShowImmersive;
    }

    /**
     * Scales the theme font colour's alpha by trans, and trans outside [0, 1] means fully kept.
     * Example: fontColor 0xFF333333 with trans 0.5 gives alpha round(127.5) = 128, that is
     * 0x80333333.
     */
    public int getFontColorWithTrans(float trans) {
        if (mRead_Theme == null)
            return 0;
        float ft = trans;
        if (trans < 0 || trans > 1) {
            ft = 1;
        }
        // The unsigned shift keeps the alpha in 0..255 even though colours with alpha above 127
        // are negative ints.
        int a = mRead_Theme.fontColor >>> 24;
        a = Math.round(a * ft);
        return (a << 24) + (mRead_Theme.fontColor & 0x00FFFFFF);
    }


    public int getWindowBackByThemeName() {
        int color = APP.getColor(R.color.white);
        if (mRead_Theme == null)
            return color;
        String theme = mRead_Theme.themeName;
        if (theme.startsWith("@string/")) {
            theme = theme.substring("@string/".length());
        }
        switch (theme) {
            case "cheme1":
                color = APP.getColor(R.color.color_setting_theme_one);
                break;
            case "cheme2":
                color = APP.getColor(R.color.color_setting_theme_two);
                break;
            case "cheme3":
                color = APP.getColor(R.color.color_setting_theme_three);
                break;
            case "cheme4":
                color = APP.getColor(R.color.color_setting_theme_four);
                break;
            case "cheme5":
                color = APP.getColor(R.color.color_setting_theme_five);
                break;
            case "cheme6":
                color = APP.getColor(R.color.color_setting_theme_six);
                break;
        }
        return color;
    }

    /**
     * Same name matching as getWindowBackByThemeName, but it selects the reading-background colour
     * resources; white is both the no-theme result and the fallback.
     */
    public int getReadBackColorByThemeName() {
        int color = APP.getColor(R.color.white);
        if (mRead_Theme == null)
            return color;
        String theme = mRead_Theme.themeName;
        if (theme.startsWith("@string/")) {
            theme = theme.substring("@string/".length());
        }
        switch (theme) {
            case "cheme1":
                color = APP.getColor(R.color.color_setting_bg_chage_one);
                break;
            case "cheme2":
                color = APP.getColor(R.color.color_setting_bg_chage_two);
                break;
            case "cheme3":
                color = APP.getColor(R.color.color_setting_bg_chage_three);
                break;
            case "cheme4":
                color = APP.getColor(R.color.color_setting_bg_chage_four);
                break;
            case "cheme5":
                color = APP.getColor(R.color.color_setting_bg_chage_five);
                break;
            case "cheme6":
                color = APP.getColor(R.color.color_setting_bg_chage_six);
                break;
        }
        return color;
    }

    //enable restMind
    public void enableRestMind(boolean enable) {
        // Like the other simple setters below, this updates the field first and then stores it
        // under the same key load reads, so the next load sees the new value.
        this.mEnableRestMind = enable;
        Util.setSetting(mSharedPrefRead, "EnableRestMind",
                mEnableRestMind);

    }

    //set AutoCloud
    public void changeAutoCloud(boolean enable) {
        this.mEnableAutoCloud = enable;
        Util.setSetting(mSharedPrefRead, "AutoCloudSysch", mEnableAutoCloud);
    }

    //set Alignment
    public void setAlignment(int alignment) {
        this.mAlignment = alignment;
        Util.setSetting(mSharedPrefRead, "Alignment", mAlignment);

    }

    //set BookShelf Sort Mode
    public void setBookShelfSortMode(int mode) {
        this.mBookShelfSortMode = mode;
        Util.setSetting(mSharedPrefRead, "BookShelfSortMode", mBookShelfSortMode);

    }


    /**
     * Cartoon and comic read modes are stored under separate keys and default to 0 on load.
     */
    public void setCartoonReadMode(int mode) {
        this.mCartoonReadMode = mode;
        Util.setSetting(mSharedPrefRead, "CartoonReadMode", mCartoonReadMode);

    }

    public void setComicReadMode(int mode) {
        this.mComicReadMode = mode;
        Util.setSetting(mSharedPrefRead, "ComicReadMode", mComicReadMode);

    }



    //set VolumeKey
    public void enableVolumeKey(boolean enable) {
        this.mEnableVolumeKey = enable;
        Util.setSetting(mSharedPrefRead, "VolumeKey",
                mEnableVolumeKey);
    }

    //set Brightness
    public void changeBrightnessTo(float value) {
        this.mBrightness = value;
        Util.setSetting(mSharedPrefRead, "Brightness", mBrightness);
    }

    //set CustomLightUpTime
    public void changeCustomLightUpTimeTo(int value) {
        this.mCustomLightUpTime = value;
        Util.setSetting(mSharedPrefRead, "CustomLightUpTime", mCustomLightUpTime);
    }
    //enable autoBrightness
    public void enableAutoBrightness(boolean enable) {
        this.mEnableAutoBrightness = enable;
        Util.setSetting(mSharedPrefRead, "AutoBrightness", mEnableAutoBrightness);
    }


    //enable Showimmersive
    public void enableShowImmersive(boolean enable) {
        this.mEnableShowImmersive = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowImmersive",
                mEnableShowImmersive);
    }

    //enable ShowSysBar
    public void enableShowSysBar(boolean enable) {
        this.mEnableShowSysBar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowSysBar",
                mEnableShowSysBar);
    }

    //set OpenGL
    public void enableOpenGL(boolean enable) {
        this.mEnableOpenGL = enable;
        Util.setSetting(mSharedPrefRead, "EnableOpenGL",
                mEnableOpenGL);
    }

    //enable RealBook
    public void enableRealBook(boolean enable) {
        this.mEnableRealBook = enable;
        // Storing the parameter instead of the field is equivalent here, but load forces
        // mEnableRealBook to false regardless of this stored value.
        Util.setSetting(mSharedPrefRead, "EnableRealBook", enable);
    }

    //enable TurnBook
    public void changeTurnBookEffectTo(int effect) {
        this.mBookEffectMode = effect;
        Util.setSetting(mSharedPrefRead, "BookEffectMode", mBookEffectMode);
    }

    //enable TwoPage
    public void enableTwoPage(boolean enable) {
        // The stored value is kept, but load resets mEnableTwoPage to false, so it only affects
        // the current instance.
        this.mEnableTwoPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableTwoPage",
                enable);
    }

    //enable ChmZoom
    public void enableChmZoom(boolean enable) {
        this.mEnableChmZoom = enable;
        Util.setSetting(mSharedPrefRead, "EnableChmZoom",
                enable);
    }

    //enable Indent
    public void enableIndent(boolean enable) {
        // load sets mEnableIndent to true without reading this EnableIndent key.
        this.mEnableIndent = enable;
        Util.setSetting(mSharedPrefRead, "EnableIndent",
                enable);
    }

    //enable ShowlastLine
    public void enableShowLastLine(boolean enable) {
        this.mEnableShowLastLine = enable;
        Util.setSetting(mSharedPrefRead, "ShowLastLine", enable);
    }

    //enable ShowTopInfoBar
    public void enableShowTopInfoBar(boolean enable) {
        this.mEnableShowTopInfobar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowTopInfoBar",
                enable);

    }

    //enable ShowBottomInfoBar
    public void enableShowBottomInfoBar(boolean enable) {
        this.mEnableShowBottomInfobar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowBottomInfoBar",
                enable);

    }

    public void enableShowBatteryNumber(boolean enable) {
        this.mEnableShowBatteryNumber = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowBatteryNumber",
                enable);
    }

    public void enableFullScreenNextPage(boolean enable) {
        this.mEnableFullScreenNextPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableFullScreenNextPage",
                enable);
    }

    public void enableShowPositionByPage(boolean enable) {
        this.mEnableShowPositionByPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", enable);
    }

    public void enablePullUpBack(boolean enable) {
        this.mEnablePullUpBack = enable;
        Util.setSetting(mSharedPrefRead, "EnablePullUpBack",
                enable);
    }

    public void enableCartoonBottomInfo(boolean enable){
        this.mCartoonBottomInfoEnable = enable;
        Util.setSetting(mSharedPrefRead, "cartoon_bottom_info",
                enable);

    }
    public void enableCartoonNetworkAlert(boolean enable){
        this.mCartoonNetAlertEnable = enable;
        Util.setSetting(mSharedPrefRead, "cartoon_net_alert",
                enable);

    }

    public void enableCartoonSensorEnable(boolean enable) {
        this.mCartoonSensorEnable = enable;
        Util.setSetting(mSharedPrefRead, "SensorEnable", enable);
    }

    // 是否开启漫画双击缩放
    public void enableCartoonDoubleClickZoom(boolean enable) {
        this.mCartoonDoubleClickZoomable = enable;
        Util.setSetting(mSharedPrefRead, "DclickZoomable", enable);
    }

    /**
     * Style index 1 also turns on page-based position display, and any other index turns it off.
     * Both keys are written together so they cannot disagree after a load.
     */
    public void changeReadProgStyleTo(int index) {
        this.mCustomReadProgStyle = index;

        boolean byPageOrChapter = (index == 1);
        this.mEnableShowPositionByPage = byPageOrChapter;

        Util.setSetting(mSharedPrefRead, "CustomReadProgStyle", this.mCustomReadProgStyle);
        Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", byPageOrChapter);
    }

    public void changeRestMindTimeTo(int minute) {
        this.mRestMindTime = minute;
        Util.setSetting(mSharedPrefRead, "RestMindTime", mRestMindTime);
    }

    public void changeAutoScrollSpeedTo(int index) {
        this.mAutoScrollSpeed = index;
        Util.setSetting(mSharedPrefRead, "AutoScrollSpeed",
                mAutoScrollSpeed);
    }

    //设置Ebk3缓存章节长度
    public void changeEbk3CacheChapLen(int value) {
        this.mEbk3CacheChapLen = value;
        Util.setSetting(mSharedPrefRead, "Ebk3CacheChapLen", mEbk3CacheChapLen);
    }

    public void changeAutoScrollEffectTo(int index) {
        this.mAutoScrollMode = index;
        Util.setSetting(mSharedPrefRead, "AutoScrollMode", mAutoScrollMode);
    }

    public void changeTTSModeTo(int index) {
        this.mTTSMode = index;
        Util.setSetting(mSharedPrefRead, "TTSMode", mTTSMode);
    }

    public void changeTTSSpeedTo(int index) {
        this.mTTSSpeed = index;
        Util.setSetting(mSharedPrefRead, "TTSSpeed", mTTSSpeed);

    }

    public void changeTTSVoiceLocalTo(String path) {
        this.mTTSVoiceL = path;
        Util.setSetting(mSharedPrefRead, "TTSVoiceL", mTTSVoiceL);

    }

    public void changeTTSVoiceOnlineTo(String path) {
        this.mTTSVoiceO = path;
        Util.setSetting(mSharedPrefRead, "TTSVoiceO", mTTSVoiceO);

    }

    public void changeTTSRestMindTime(int value) {
        this.mTTSRestMindTime = value;
        Util.setSetting(mSharedPrefRead, "TTSRestMindTime", mTTSRestMindTime);
    }

    public void changeTTSExitTimeout(int value) {
        this.mTTSExitTimeout = value;
        Util.setSetting(mSharedPrefRead, "TTSExitTimeout", mTTSExitTimeout);
    }

    //设备方向变化
    public void changeScreenDirctionTo(int direction) {
        this.mScreenDirection = direction;

        Util.setSetting(mSharedPrefRead, "ScreenDirection",
                mScreenDirection);
    }


    /**
     * Only the enum name is stored, so load can rebuild mReadMode as the same string.
     */
    public void changeReadModeTo(ReadMode mode) {
        this.mReadMode = mode.name();
        Util.setSetting(mSharedPrefRead, "ReadMode", mReadMode);
    }

    /**
     * Updates the level in memory, in the passed render config and in preferences. The log line
     * prints the legacy inch size, which is usually 0, next to the new level.
     */
    public void changeFontSizeTo(int index, RenderConfig render) {
        LOG.error("changeFontSize: fontSize = " + mFontSize + ", value = " + index);
        this.mFontSizeLevel = index;
        render.setFontSizeLevel(index);
        Util.setSetting(mSharedPrefRead, "FontSizeLevel",
                this.mFontSizeLevel);
    }

    /**
     * Each font setter touches one RenderConfig slot that matches buildRenderConfig: the day
     * family goes to setPath, English to setLabel, Thai to setUrl, and other-script type and
     * family to setCountAndText.
     */
    public void changeFontFamilyTo(String fontFamily, RenderConfig render) {
        this.mFontFamily = fontFamily;
        render.setPath(fontFamily);
        Util.setSetting(mSharedPrefRead, "DayFontFamily", fontFamily);

    }

    public void changeFontEnFamilyTo(String fontEnFamily, RenderConfig render) {
        this.mFontEnFamily = fontEnFamily;
        render.setLabel(fontEnFamily);
        Util.setSetting(mSharedPrefRead, "DayFontEnFamily", fontEnFamily);
    }

    public void changeFontThFamilyTo(String fontThFamily, RenderConfig render) {
        this.mFontThFamily = fontThFamily;
        render.setUrl(fontThFamily);
        Util.setSetting(mSharedPrefRead, "DayFontThFamily", fontThFamily);
    }

    /**
     * The type and the family are stored under two keys, and load reads them back as one pair.
     */
    public void changeFontOtherFamilyTo(int type, String fontOtherFamily, RenderConfig render) {
        this.mFontOtherFamily = fontOtherFamily;
        this.mFontOtherType = type;
        render.setCountAndText(type, fontOtherFamily);
        Util.setSetting(mSharedPrefRead, "DayFontOtType", type);
        Util.setSetting(mSharedPrefRead, "DayFontOtFamily",
                fontOtherFamily);
    }

    /**
     * 变换主题
     *
     * @param path
     * @param render
     */
    public void changeThemeTo(String path, RenderConfig render) {
        // Loads the theme file named by path and pushes its colours and background into render
        // before storing the name. mUseTheme changes only after DayThemeSettings.load returns.
        mRead_Theme = DayThemeSettings.load(path);
        render.setColor(mRead_Theme.fontColor);
        render.setSelectedIndex(mRead_Theme.bgColorValue);
        render.setFileName(mRead_Theme.bgImagePath);
        // When the new theme has no font family, render keeps whatever font path it already had;
        // the user's own font is not re-applied here.
        if (mRead_Theme.fontFamily != null) {
            render.setPath(mRead_Theme.fontFamily);
        }
        render.setHighlighted(mRead_Theme.useBgImage);
        this.mUseTheme = path;
        Util.setSetting(mSharedPrefRead, "UseThemeFile", this.mUseTheme);
    }

    /**
     * Changes only the in-memory theme. Nothing is stored or pushed to a RenderConfig, and save()
     * is what writes the changed colour to a file.
     */
    public void changeFontColor(int color) {
        mRead_Theme.fontColor = color;
    }

    /**
     * 设置左右边距
     *
     * @param leftmargin
     * @param render
     */
    public void changeLayoutTo(String leftmargin, int screenType, RenderConfig render) {
        // The leftmargin argument is used as the layout file name. It is loaded for the given
        // screen type, its inch values are converted and pushed to render, and the name is stored
        // as UseLayoutFile.
        mRead_Layout = LayoutSettings.loadLayout(leftmargin, screenType);

        render.setLeftPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        render.setTopPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        render.setMinWidth(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        render.setLineCount(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));
        render.setStartPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        render.setRightPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        render.setGravity(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        render.setMaxWidth(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        render.setAnimated(mEnableRealBook & mRead_Layout.realBookEnabled);
        this.mUseLayout = leftmargin;
        Util.setSetting(mSharedPrefRead, "UseLayoutFile", leftmargin);
    }

    /**
     * Reloads the current layout name for another screen type and updates render. Unlike
     * changeLayoutTo it stores nothing, so load returns to screen type 0.
     */
    public void changeLayoutModeTo(int screenType, RenderConfig render) {
        mRead_Layout = LayoutSettings.loadLayout(mUseLayout, screenType);

        render.setLeftPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        render.setTopPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        render.setMinWidth(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        render.setLineCount(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));
        render.setStartPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        render.setRightPos(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        render.setGravity(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        render.setMaxWidth(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        render.setAnimated(mEnableRealBook & mRead_Layout.realBookEnabled);
    }

    /**
     * Pushes line spacing, section spacing and indent from the new style into render, then stores
     * the style name. mIndentLength is left as it was.
     */
    public void changeStyleTo(String path, RenderConfig render) {
        this.mRead_Style = ReadStyle.load(path);
        render.setRatio(mRead_Style.lineSpace);
        render.setScale(mRead_Style.sectionSpacing);
        render.setOffset(mRead_Style.indentChar);
        this.mUseStyle = path;
        Util.setSetting(mSharedPrefRead, "UseStyleFile", this.mUseStyle);
    }

    /**
     * 变换背景色
     *
     * @param themeColor
     */
    public void changeBgColor(int themeColor) {
        // Changes only the in-memory theme and switches off the background image, so getBgColor
        // returns the hex colour afterwards.
        mRead_Theme.bgColorValue = themeColor;
        mRead_Theme.useBgImage = false;
    }

    /**
     * 变换背景图片
     *
     * @param bookBgPath
     */
    public void changeBgImage(String bookBgPath) {
        mRead_Theme.bgImagePath = bookBgPath;
        // A null path both clears the image and makes the solid background colour active again.
        mRead_Theme.useBgImage = (bookBgPath != null);
    }

    /**
     * Writes theme, style and layout, in that order, into one XML map file at path, creating or
     * replacing it. The three objects must be loaded, and the layout is always written for screen
     * type 0.
     */
    public final void save(String path) {
        try {
            // The header and the closing tag are encoded with the platform default charset through
            // getBytes().
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(path));
            String header = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n";
            out.write(header.getBytes());
            this.mRead_Theme.save(out);
            this.mRead_Style.save(out);
            this.mRead_Layout.saveLayout(out, 0);
            String bom = "</map>";
            out.write(bom.getBytes());
            out.close();
        } catch (Exception e) {
            // Any failure while opening or writing is only printed, and the caller gets no
            // indication of it.
            e.printStackTrace();
        }
    }

    public void setEnableAutoTurnPage(boolean enableAutoTurnPage) {
        this.mAutoTurnPage = enableAutoTurnPage;

        Util.setSetting(mSharedPrefRead, "AutoTurnPage", this.mAutoTurnPage);
    }

    /**
     * Stored under IndentChar, which load reads with the style's indentChar as the fallback.
     */
    public void setIndentLength(float length) {
        this.mIndentLength = length;
        Util.setSetting(mSharedPrefRead, "IndentChar", mIndentLength);
    }

    public void changeLanguage(boolean language){
        this.mLanguage = language;
        Util.setSetting(mSharedPrefRead, "KEY_LANGUAGE", language);
    }

    public void changeHVLayout(boolean isVLayout){
        this.mIsVLayout = isVLayout;
        Util.setSetting(mSharedPrefRead, "KEY_HVLAYOUT", isVLayout);
    }

    public void enableAnnotation(boolean flag) {
        this.mEnableShowAnnotation = flag;
        Util.setSetting(mSharedPrefRead, "KEY_READ_ENABLE_ANNOTATION", mEnableShowAnnotation);
    }

    public void changeReadNight(String path){
        this.mReadNightStyleFile = path;
        Util.setSetting(mSharedPrefRead, "KEY_READ_NIGHT_PATH", path);
    }

    /**
     * The protect-eye values are stored here, but load replaces all four with their defaults and
     * off on every call.
     */
    public void changeProtectEyes(boolean enable) {
        this.mProtectEyes = enable;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_MODE", enable);
    }

    public void changeProtectEyesPop(boolean enable) {
        this.mProtectEyesPop = enable;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_POP", enable);
    }

    public void changeProtectEyesColor(int color) {
        this.mProtectEyesColor = color;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_COLOR", color);
    }

    public void changeProtectEyesIntensity(int intensity) {
        this.mProtectEyesIntensity = intensity;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_INTENSITY", intensity);
    }

    public void changeProtectEyesDim(int dim) {
        this.mProtectEyesDim = dim;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_DIM", dim);
    }

    // 恢复护眼默认设置
    public void recoveryProtectEyesSetting() {
        // Each call below both updates the field and stores it, so three separate preference
        // writes happen.
        changeProtectEyesColor(DEFAULT_PROTECT_EYES_COLOR);
        changeProtectEyesIntensity(DEFAULT_PROTECT_EYES_INTENSITY);
        changeProtectEyesDim(DEFAULT_PROTECT_EYES_DIM);
    }

    // 清空阅读设置，并重置用户自定义主题文件
    public void reset() {
        // Clears every reading preference and the theme_user file. Fields of this instance keep
        // their current values until a new load() rebuilds them from defaults.
        mSharedPrefRead.edit().clear().apply();
        SharedPreferences userPrefs = APP.getAppContext().getSharedPreferences(DEFAULT_USER_FILE_THEME, APP.getPreferenceMode());
        userPrefs.edit().clear().apply();
        // These writes run after the clear above and reseed theme_user with a custom style and
        // layout name, each with weight 100.
        userPrefs.edit().putString("StyleName", "@string/custom").putInt("StyleWeight", 100).apply();
        userPrefs.edit().putString("LayoutName", "@string/custom").putInt("LayoutWeight", 100).apply();
    }

    /**
     * whether or not enable customLightUpTime
     *
     * @param enable
     */
    public void enableCustomLightUp(boolean enable) {
        // Stored under EnableCustomLightUp, which load reads with false as the default.
        this.mEnableCustomLightUp = enable;
        Util.setSetting(mSharedPrefRead, "EnableCustomLightUp", this.mEnableCustomLightUp);
    }

    /**
     * Sixteen font-size levels, numbered 1 to 16, paired by index with pixel sizes. Level n uses
     * FONT_SIZES[n - 1].
     */
    public static class FontSizeTable {
        public static final int DEFAULT_LEVEL = 6;
        public static final Boolean ENABLED = true;

        public static final int[] LEVELS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

        /**
         * Pixel sizes sorted in strictly ascending order, which the binary search in levelForSize
         * depends on. They rise by 3 up to 66 and then by 9 to 11.
         */
        public static final int[] FONT_SIZES = new int[]{
                39,
                42,
                45,
                48,
                51,
                54,
                57,
                60,
                63,
                66,
                75,
                86,
                97,
                108,
                119,
                130,
        };

        /**
         * Returns the level, from 1 to 16, whose pixel size is nearest to fontSize, with an exact
         * halfway value going to the larger level.
         */
        public static int levelForSize(int fontSize) {
            // Sizes at or below 39 give level 1, and sizes at or above 130 give level 16, so the
            // search below only sees values strictly inside the table.
            if (fontSize <= FONT_SIZES[0]) {
                return 1;
            }

            if (fontSize >= FONT_SIZES[FONT_SIZES.length - 1]) {
                return LEVELS.length;
            }

            int indexL = 0;
            int indexR = FONT_SIZES.length - 1;

            // Narrows to two neighbouring indices with FONT_SIZES[indexL] < fontSize <
            // FONT_SIZES[indexR], or stops at once with both indices set on an exact match.
            // Example: 54 matches index 5 on the third step.
            while (indexL != indexR - 1) {
                if (FONT_SIZES[(indexL + indexR) / 2] > fontSize) {
                    indexR = (indexL + indexR) / 2;
                } else if (FONT_SIZES[(indexL + indexR) / 2] == fontSize) {
                    indexR = indexL = (indexL + indexR) / 2;
                    break;
                } else {
                    indexL = (indexL + indexR) / 2;
                }
            }

            // Compares against the rounded-up midpoint of the two neighbours. Example: between 66
            // and 75 the threshold is (66+75+1)/2 = 71, so 71 gives level 11 and 70 gives level
            // 10. On an exact match both indices are equal, and the index + 1 is returned.
            if (fontSize >= (FONT_SIZES[indexL] + FONT_SIZES[indexR] + 1) / 2) {
                return indexR + 1;
            } else {
                return indexL + 1;
            }
        }

        public static int sizeForLevel(@IntRange(from = 1, to = 16) int level) {
            return FONT_SIZES[level - 1];
        }
    }

}
