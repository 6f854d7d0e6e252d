/*
 * Collects screen, build, SIM, network and advertising identifiers into static fields and turns
 * them into a cached URL query string. init runs the collectors under the class lock in this
 * order: build properties, screen metrics and telephony data, the channel property, the cached
 * network type, then the query string. The advertising id arrives later on a background thread.
 * appendAaid, guarded by sAAIDLock, adds it to the query string whichever of the two finishes
 * last. The other helpers read display metrics, navigation bar state and system settings on
 * demand, and several of them keep their first result in the same static fields.
 */
package com.torbedor.iReader.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.util3.StringUtils;
import app.util3.PackageUtils;

import app.account.command.AppFacade;

import app.crypto.ScreenType;

public class DeviceInfor {
    /**
     * After initDisplayMetrics runs, mScreenWidth holds the shorter side and mScreenHeight the
     * longer side in pixels, whatever the orientation. Zero means not yet measured and makes
     * DisplayWidth and DisplayHeight measure again.
     */
    public static int mScreenWidth = 0;
    public static int mScreenHeight = 0;
    public static float mYDpi;
    /**
     * Diagonal in inches computed by initDisplayMetrics; mDeviceType is derived from its truncated
     * value.
     */
    public static float mScreenInch;
    public static DeviceType mDeviceType;

    public static String mUniqueID;
    public static String mAndroidID;
    public static String mIreaderId;
    public static String mPackageName;
    public static String mBrand;
    public static String mModel;
    public static String mOSVersion;
    public static String mBuildId;
    public static int mSDKVersion;
    /**
     * Holds "2" when there is no ready SIM or the operator code is empty, a short code for the
     * recognised operators, or otherwise the raw operator code.
     */
    public static String mSIMOperatorType;
    public static String mSIMSerialNumber;
    public static String mChannel = "";
    /**
     * Cached result of getScreenDensityBucket. Once it is non-null it is never recomputed, not
     * even by resetAndGetQuery.
     */
    public static String mScreenLevel;
    public static String mAaid;
    /**
     * Read once by the static block and used by getNavigationBarHeight to override the framework's
     * navigation bar flag.
     */
    public static String mQemuMainKeys;
    public static int mReserved;
    /**
     * Lets only one thread at a time run the id lookup in readUniqueId.
     */
    public final static Object sIMEILock = new Object();
    /**
     * Built by buildQueryParams and extended at most once with the aaid. An empty value makes
     * getQueryParams rebuild it.
     */
    public static String mQueryString;
    public static boolean mInitialized;

    public static final int NETWORK_NONE = 0;
    public static final int INVALID_VALUE = -1;
    public static final String NAVIGATION_BAR_CONFIG_KEY = "config_showNavigationBar";
    public static final String NAVIGATION_BAR_HEIGHT_KEY = "navigation_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE_KEY = "navigation_bar_height_landscape";

    /**
     * 缓存的网络类型
     */
    public static int sCacheNetType = INVALID_VALUE;

    /**
     * 读取 qemu.hw.mainkeys 系统属性
     */
    static {
        // The property is read by reflection because SystemProperties is not public API. Any
        // failure, including a missing class, leaves mQemuMainKeys null, which
        // getNavigationBarHeight treats as no override.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                Method method = clz.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                mQemuMainKeys = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable localThrowable) {
                mQemuMainKeys = null;
            }
        }
    }

    /**
     * 获取手机屏幕高度
     */
    public static int DisplayHeight(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();

        return metric.heightPixels;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static int DisplayWidth() {
        // Once the app is ready the live metrics are used, so the result follows the current
        // orientation. Before that, the cached shorter side is returned, measured on first use.
        if (AppFacade.isAppReady()) {
            DisplayMetrics metric = AppFacade.getRootContext().getResources()
                    .getDisplayMetrics();
            return metric.widthPixels;
        }
        if (mScreenWidth == 0) {
            initDisplayMetrics();
        }
        return mScreenWidth;
    }

    /**
     * 在子线程中获取广告跟踪id
     */
    public static void fetchAaidAsync(final Context app) {
        // The advertising id lookup blocks and the Play services client will not run on the main
        // thread, so it gets its own thread; initDeviceInfo does not wait for it.
        new Thread("deviceInfor_initTelepone") {

            public void run() {
                fetchAaid(app);
            }
        }

                .start();
    }

    /**
     * 监听手机环境
     */
    @SuppressLint("MissingPermission")
    public static void initDeviceInfo(Context app) {
        if (app == null) {
            return;
        }

        mIreaderId = getIreaderId(app);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // These sizes depend on the orientation at call time; initDisplayMetrics overwrites them
        // right after with the shorter and longer sides.
        if (wm != null && wm.getDefaultDisplay() != null) {
            mScreenWidth = wm.getDefaultDisplay().getWidth();
            mScreenHeight = wm.getDefaultDisplay().getHeight();
        }

        /**
         * 获取SDK屏幕大小信息
         */
        initDisplayMetrics();

        // Default kept when the SIM is not ready or reports an empty operator code.
        mSIMOperatorType = "2";

        /**
         * 用于获取手机通讯信息
         */
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the method returns here, so the Android ID, the SIM serial
        // and the advertising id are not fetched on that path.
        if (tm == null) {
            return;
        }

        /**
         * 获取当前通信服务商信息
         */
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String pro = tm.getSimOperator();
            // Any non-empty code other than the listed ones is stored as it is.
            if (pro.length() > 0) {
                if (pro.equals("46000") || pro.equals("46002") || pro.equals("46007"))
                    mSIMOperatorType = "0"; // 中国移动
                else if (pro.equals("46001"))
                    mSIMOperatorType = "1"; // 中国联通
                else if (pro.equals("46003") || pro.equals("46005") || pro.equals("46011"))
                    mSIMOperatorType = "3"; // 中国电信
                else
                    mSIMOperatorType = pro;
            }
        }

        mAndroidID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // Reading the SIM serial needs READ_PHONE_STATE. Without it the field keeps its
            // earlier value, and any exception is only printed.
            if (PermissionChecker.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                mSIMSerialNumber = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Trimming keeps whitespace out of the p6 query value. A null serial stays null and later
        // becomes an empty string through shiftDigits.
        mSIMSerialNumber = mSIMSerialNumber == null ? null : mSIMSerialNumber.trim();

        fetchAaidAsync(app);

    }


    /**
     * 获取IreaderId
     */
    public static String getIreaderId(Context context) {
        // The first non-empty id is cached. Later calls ignore the context, so a changed version
        // name is not picked up while mIreaderId is set.
        if (!TextUtils.isEmpty(mIreaderId)) {
            return mIreaderId;
        } else {
            mIreaderId = "ireader_" + PackageUtils.getAppVersionName(context);
        }
        return mIreaderId;
    }

    /**
     * 获取当前手机的像素密度 density (px=dp*dpi/160)
     */
    public static float displayDensity(Context context) {
        // A null context yields 0.0f instead of throwing.
        return context == null ? 0.0f : context.getResources().getDisplayMetrics().density;
    }

    public static synchronized String getQueryString(Context ctx) {
        return getQueryParams(ctx);
    }

    /**
     * Clears the cached query and screen size, then rebuilds the query from the fields already
     * collected. It does not rerun the collectors, and mScreenLevel stays cached. Clearing
     * mInitialized lets the next init call collect everything again.
     */
    public static synchronized String resetAndGetQuery(Context ctx) {
        mInitialized = false;
        mScreenWidth = 0;
        mScreenHeight = 0;
        mQueryString = "";
        return getQueryParams(ctx);
    }

    public static String getQueryParams(Context ctx) {
        // Builds only when the cached string is empty. Any non-empty value is returned as it is.
        if (TextUtils.isEmpty(mQueryString)) {
            buildQueryParams(ctx);
        }
        return mQueryString;
    }

    public static boolean isNavigationBarMin(Context context) {
        // Reads a global setting; a missing key gives the default 0 and therefore false.
        int isMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        return isMin != 0;
    }

    public static float getScreenInch() {
        return mScreenInch;
    }

    public static int getAndroidPDisplayCutoutHeight() {
        return ScreenType.getNotchHeight();
    }

    @Deprecated
    public static String getDeviceId() {
        return mAndroidID;
    }

    /** The advertising id fetched at start, null until then. */
    public static String getAdvertisingId() {
        return mAaid;
    }

    /**
     * The context is only null-checked. Any non-null context gets the value from
     * getNetworkTypeValue.
     */
    public static int getNetType(Context context) {
        if (context == null) {
            return INVALID_VALUE;
        }
        return getNetworkTypeValue(context);
    }

    public static ScreenSize getDeviceType() {
        // Buckets by the whole-inch diagonal: 5.9 inches truncates to 5 and gives FIVE, and 8 or
        // more gives TEN. The value is 0 until initDisplayMetrics runs, which gives THREE.
        if (mScreenInchValue < 4) {
            return ScreenSize.THREE;
        } else if (mScreenInchValue < 5) {
            return ScreenSize.FOUR;
        } else if (mScreenInchValue < 6) {
            return ScreenSize.FIVE;
        } else if (mScreenInchValue < 7) {
            return ScreenSize.SIX;
        } else if (mScreenInchValue < 8) {
            return ScreenSize.SEVEN;
        } else {
            return ScreenSize.TEN;
        }
    }


    /**
     * Packs several codes into one integer, each in its own pair of decimal digits.
     */
    public static final int NETWORK_CLASS_MULTIPLIER = 100;
    public static final int UNKNOWN_NETWORK_VALUE = 99;


    public static int getNetworkTypeCode(Context context) {
        if (context == null) {
            return UNKNOWN_NETWORK_VALUE;
        }
        int value = getNetworkTypeValue(context);
        // A -1 from getNetworkTypeValue is reported as 99, keeping the last two digits of
        // getNetworkCode in the 0 to 99 range.
        return value == -1 ? UNKNOWN_NETWORK_VALUE : value;
    }

    public static void buildQueryParams(Context ctx) {
        StringBuilder builder = new StringBuilder();
        // Values come from fields filled by init. A null SIM serial or Android ID becomes an empty
        // string through shiftDigits. p5 computes the density bucket when none is cached.
        builder.append("pc=10")
                .append("&version=" + Device.version)
                .append("&p2=" + Device.CUSTOMER_ID)
                .append("&p3=" + Device.channelCode)
                .append("&p4=501644")
                .append("&p5=" + (TextUtils.isEmpty(mScreenLevel) ? getScreenDensityBucket() : mScreenLevel))
                .append("&p6=" + shiftDigits(mSIMSerialNumber))
                .append("&p7=" + shiftDigits(mAndroidID))
                .append("&p9=" + mSIMOperatorType)
                .append("&p12=" + mChannel)
                .append("&p16=" + urlEncode(mModel))
                .append("&p21=" + getNetworkCode(ctx))
                .append("&p22=" + urlEncode(mOSVersion));
        // This write shares sAAIDLock with fetchAaid. An aaid that arrived earlier is appended by
        // the call below, and one arriving later is appended by fetchAaid. The contains check in
        // appendAaid stops a second append.
        synchronized (sAAIDLock) {
            mQueryString = builder.toString();
        }
        appendAaid();
    }


    /**
     * 手机名称信息 例如 ： HTC ONE
     */
    public static String getDeviceModel() {
        // A null or empty model gives "UNKNOWN"; otherwise surrounding whitespace is trimmed.
        return TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim();
    }

    public static synchronized void init(Context app) {
        try {
            // A repeat call returns early only if a previous run finished and left a non-zero
            // screen size. A run that ended with a zero size is retried.
            if (mInitialized && (mScreenWidth != 0 && mScreenHeight != 0)) {
                return;
            }
            mPackageName = app.getPackageName();
            if (TextUtils.isEmpty(mPackageName)) {
                mPackageName = "";
            }
            // Build fields come first and the query string last, because buildQueryParams reads
            // the model, OS version, SIM data and channel gathered by the steps before it.
            loadBuildInfo();
            initDeviceInfo(app);
            getIreaderId(app);
            loadChannel();
            setNetworkType(getNetworkTypeValue(app));
            getQueryParams(app);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when a step threw. The fields after the failing step keep their earlier values
        // until resetAndGetQuery or a zero screen size allows another run.
        mInitialized = true;
    }

    public static int getCachedNetType(Context context) {
        if (context == null) {
            return INVALID_VALUE;
        }
        return sCacheNetType;
    }


    /**
     * 只有在4.4以上版本才会出现沉浸式
     */
    public static boolean isCanImmersive(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int W = display.getWidth();
            int H = display.getHeight();
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealSize", Point.class);
                Point point = new Point();
                method.setAccessible(true);
                method.invoke(display, point);
                int realHeight = point.y;
                // Only a portrait display can return true here: it does so when the real height
                // differs from the usable height, for example 2340 against 2210. Landscape gives
                // false, and a reflection failure gives true.
                if (H > W && realHeight != H) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    public static void loadBuildInfo() {
        mBrand = Build.BRAND;
        mModel = Build.MODEL;
        mOSVersion = Build.VERSION.RELEASE;

        /**
         * build 版本号，最长保留32个字符
         */
        mBuildId = Build.DISPLAY;
        // Build.DISPLAY is cut to its first 32 characters.
        if (mBuildId != null && mBuildId.length() > 32) {
            mBuildId = mBuildId.substring(0, 32);
        }

        // Build.VERSION.SDK is a string. A value that does not parse throws NumberFormatException,
        // which init catches.
        mSDKVersion = Integer.valueOf(Build.VERSION.SDK);
    }

    /**
     * 获得网络类型的编码
     *
     * @param context 上下文对象
     * @return 编码
     */
    public static int getNetworkCode(Context context) {
        int networkCode;
        try {
            // The class code already holds class*100+type, so multiplying by 100 again gives three
            // two-digit groups. For example, class 3 with raw type 13 gives 313, and 313*100+3 =
            // 31303. Any Throwable gives 99.
            int networkClassCode = getNetworkClassCode(context);
            int networkTypeCode = getNetworkTypeCode(context);        //最后两位
            networkCode = networkTypeCode + networkClassCode * NETWORK_CLASS_MULTIPLIER;
        } catch (Throwable th) {
            networkCode = UNKNOWN_NETWORK_VALUE;              //获取失败
        }
        return networkCode;
    }

    public static boolean isScreenTooLargeForMemory(Context context) {
        // Compares the pixel count times 7 times 4 with half the maximum heap. A 1080x1920 display
        // gives 2,073,600 × 28 = 58,060,800, so it counts as too large only when maxMemory is
        // below 116,121,600 bytes.
        long runtime = Runtime.getRuntime().maxMemory();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth() * windowManager.getDefaultDisplay().getHeight();
        int number = width * 7 * 4;
        return number > runtime / 2;
    }

    /**
     * 获取包名
     *
     * @return 应用包名信息
     */
    public static String getPackageName() {
        return mPackageName;
    }

    public static boolean isForceFsgNavBar(Context context) {
        int isForceFsgNav = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
        return isForceFsgNav != 0;
    }

    /**
     * 获取网络状态类
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkClassCode(Context context) {
        // Returns NETWORK_NONE (0) when there is no context or TelephonyManager, or when the
        // reported network type is 0.
        int networkClassCode = NETWORK_NONE;
        if (context == null) {
            return NETWORK_NONE;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return NETWORK_NONE;
        }
        /**
         * 获取网络类型
         */
        int networkType = NETWORK_NONE;
        // A failing getNetworkType is ignored and leaves type 0, which still goes through the
        // class lookup below.
        try {
            networkType = telephonyManager.getNetworkType();
            if (networkType == NETWORK_NONE) {
                return NETWORK_NONE;
            }
        } catch (Exception e) {
            // ignore
        }
        Class<?> telManager = telephonyManager.getClass();
        try {
            // getNetworkClass is a hidden TelephonyManager method reached by reflection. If it is
            // missing or fails, the class stays 0 and the result is just the raw network type.
            Method getNetClassDeclaredMethod = telManager.getDeclaredMethod("getNetworkClass", int.class);
            networkClassCode = (Integer) getNetClassDeclaredMethod.invoke(telephonyManager, networkType);
        } catch (Exception el) {
            // ignore
        }
        // Example: class 2 with raw type 3 gives 203.
        return networkClassCode * NETWORK_CLASS_MULTIPLIER + networkType;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void setNetworkType(int networkType) {
        sCacheNetType = networkType;
    }

    /**
     * 获取YDpi参数信息
     */
    public static float getYDpi() {
        return mYDpi;
    }

    public static boolean isNavigationGestureOn(Context context) {
        int isOn = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0);
        return isOn != 0;
    }

    /**
     * 获取APP渠道号
     */
    public static String getChannel() {
        return mChannel;
    }

    /**
     * 获取设备网络类别，未知时返回 -1
     */
    public static int getDeviceCategory() {
        // Splits the packed code from getNetworkCode back into its digit pairs. netType takes the
        // last pair, netClass the raw telephony type and netFamily the class. For example, 31303
        // gives netType 3, netClass 13 and netFamily 3.
        int value = DeviceInfor.getNetworkCode(AppFacade.getAppContext());
        int netType = value % 100;
        int netClass = (value / 100) % 100;
        int netFamily = (value / 10000) % 100;
        // Checks run in order and the first match wins. 99 gives -1 and netType 3 gives 1, so
        // 31303 gives 1. Otherwise netFamily, then netClass, then netType are mapped to 2, 3 or 4.
        if (netType == 99) return -1;
        if (netType == 3) return 1;
        if (netFamily == 3) return 4;
        if (netFamily == 2) return 3;
        if (netFamily == 1) return 2;
        switch (netClass) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
                return 4;
        }
        if (netType == 0 || netType == 1 || netType == 2) return 2;
        if (netType == 4 || netType == 5) return 3;
        if (netType == 8 || netType == 9 || netType == 10) return 2;
        if (netFamily != 0 && netClass != 0) return 3;
        return -1;
    }

    /**
     * 计算导航栏是否存在
     */
    public static boolean hasNavigationBar(Context context) {
        // Uses the same real-size comparison as isCanImmersive, but landscape also counts: a
        // mismatch in width or height returns true. A reflection failure returns true.
        if (Build.VERSION.SDK_INT >= 14) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int W = display.getWidth();
            int H = display.getHeight();
            try {
                Class clazz = Class.forName("android.view.Display");
                Method method = clazz.getMethod("getRealSize", Point.class);
                Point point = new Point();
                method.setAccessible(true);
                method.invoke(display, point);
                int realWidth = point.x;
                int realHeight = point.y;
                if (H > W) {
                    if (realHeight != H)
                        return true;
                    else
                        return false;
                } else {
                    if (realWidth != W || realHeight != H)
                        return true;
                    else
                        return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }


    /**
     * 网络类型编码 ： 4/3/2/1
     */
    public static final int oneCode = 1, twoCode = 2, threeCode = 3, fourCode = 4, maxCode = 3, zeroCode = 0;

    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;

    /*
     * URL编码
     */
    public static String urlEncode(String string) {
        try {
            // A null input throws NullPointerException inside encode, which is caught, so null
            // comes back unchanged. Spaces become '+', so "HTC ONE" turns into "HTC+ONE".
            string = URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException | NullPointerException e) {
            // ignore
        }
        return string;
    }

    public static String getEncodedAndroidId() {
        return shiftDigits(mAndroidID);
    }

    public static String getScreenDensityBucket() {
        // Computed once; later calls return the cached value even if the screen size changes.
        if (mScreenLevel == null) {
            // When no size has been measured yet, the shorter and longer sides are taken from the
            // resources' metrics, as initDisplayMetrics does.
            if (mScreenWidth <= 0 || mScreenHeight <= 0) {
                DisplayMetrics metrics = AppFacade.getResources().getDisplayMetrics();
                mScreenWidth = metrics.widthPixels >= metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
                mScreenHeight = metrics.widthPixels <= metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
            }
            int pixels = mScreenWidth * mScreenHeight;

            // Buckets by pixel count. 720x1280 = 921,600 is above 360*1440 = 518,400 and not above
            // 640*1600 = 1,024,000, so it gets "16". 1080x1920 exceeds every limit and gets "19",
            // as does a product of zero or less.
            if (pixels <= 0) {
                mScreenLevel = "19";
            } else if (pixels <= 240 * 1280) {
                mScreenLevel = "10";
            } else if (pixels <= 360 * 1440) {
                mScreenLevel = "12";
            } else if (pixels <= 640 * 1600) {
                mScreenLevel = "16";
            } else {
                mScreenLevel = "19";
            }
        }
        return mScreenLevel;
    }

    public static Map<String, String> getQueryMap(Context ctx) {
        // Uses the same values as buildQueryParams under the same keys, but without pc, version
        // and aaid, and with p21 as a decimal string. A new map is built on every call.
        Map<String, String> map = new HashMap<>();
        map.put("p2", Device.CUSTOMER_ID);
        map.put("p3", Device.channelCode);
        map.put("p4", "501644");
        map.put("p5", TextUtils.isEmpty(mScreenLevel) ? getScreenDensityBucket() : mScreenLevel);
        map.put("p6", shiftDigits(mSIMSerialNumber));
        map.put("p7", shiftDigits(mAndroidID));
        map.put("p9", mSIMOperatorType);
        map.put("p12", mChannel);
        map.put("p16", urlEncode(mModel));
        map.put("p21", String.valueOf(getNetworkCode(ctx)));
        map.put("p22", urlEncode(mOSVersion));
        return map;
    }

    public static final Object sAAIDLock = new Object();

    public static void appendAaid() {
        // The unlocked check skips the lock in the usual case. The same check is repeated under
        // sAAIDLock because fetchAaid and buildQueryParams may get here together. Appending needs
        // a non-empty query string, a non-empty aaid and no "aaid=" already present.
        if (!StringUtils.isNullText(mQueryString)
                && !mQueryString.contains("aaid=")
                && !StringUtils.isNullText(mAaid)) {
            synchronized (sAAIDLock) {
                if (!StringUtils.isNullText(mQueryString)
                        && !mQueryString.contains("aaid=")
                        && !StringUtils.isNullText(mAaid)) {
                    mQueryString = mQueryString + "&aaid=" + urlEncode(mAaid);

                    LOG.I("appendAAID thread", Thread.currentThread().getName());

                }
            }
        }
    }

    /**
     * Only a non-null id is cached; a null result from readUniqueId is looked up again on the next
     * call.
     */
    public static synchronized String getUniqueId(Context context) {
        if (mUniqueID != null) {
            return mUniqueID;
        }
        if (context != null) {
            mUniqueID = readUniqueId(context);
            return mUniqueID;
        } else {
            return null;
        }
    }


    /**
     * Same pattern as DisplayWidth: the live height once the app is ready, otherwise the cached
     * longer side.
     */
    public static int DisplayHeight() {
        if (AppFacade.isAppReady()) {
            DisplayMetrics metric = AppFacade.getRootContext().getResources()
                    .getDisplayMetrics();
            return metric.heightPixels;
        }
        if (mScreenHeight == 0) {
            initDisplayMetrics();
        }
        return mScreenHeight;
    }

    public static void initDisplayMetrics() {
        DisplayMetrics metrics = AppFacade.getResources().getDisplayMetrics();
        // Width takes the shorter side and height the longer, so the values stay the same when the
        // device rotates.
        mScreenWidth = metrics.widthPixels >= metrics.heightPixels ? metrics.heightPixels
                : metrics.widthPixels;
        mScreenHeight = metrics.widthPixels <= metrics.heightPixels ? metrics.heightPixels
                : metrics.widthPixels;
        float ydpi = metrics.ydpi;
        /**
         * screenInch的大小影响字体大小
         */
        if (ydpi > metrics.densityDpi * 4 / 5 && ydpi < metrics.densityDpi * 6 / 5) {
            mYDpi = ydpi;
        } else {
            mYDpi = metrics.densityDpi;
        }
        // Divides the diagonal in pixels by pixels per inch. 1080x2340 at 403 gives about 2577 /
        // 403 = 6.39 inches, truncated to 6 below, which fromScreenInch maps to PHONE.
        mScreenInch = (float) (Math.sqrt(Math.pow(mScreenWidth, 2) + Math.pow(mScreenHeight, 2)) / mYDpi);
        mScreenInchValue = (int) mScreenInch;
        LOG.I("LOG", "initDisplayMetrics ScreenInch:" + mScreenInchValue + "," + mScreenInch + " mScreenWidth:" + mScreenWidth + " mScreenHeight:" + mScreenHeight);
        mDeviceType = DeviceType.fromScreenInch(mScreenInchValue);
        // Returns the cached bucket if one already exists, so the bucket reflects the first
        // measurement.
        mScreenLevel = getScreenDensityBucket();
    }

    public static String getAndroidId() {
        return mAndroidID;
    }

    public static String getAaid() {
        return mAaid;
    }

    public static boolean isNavigationBarVisible() {
        Activity activity = AppFacade.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        // The content view's bottom edge (portrait) or right edge (landscape) is compared with the
        // real display size; any difference counts as a visible bar.
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean result = false;
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView != null) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            if (isPortrait) {
                result = rootView.getBottom() != point.y;
            } else {
                result = rootView.getRight() != point.x;
            }
        }
        return result;
    }

    public static int getNavigationBarHeight() {
        // Returns 0 unless an activity is showing and isNavigationBarVisible returns true.
        if (AppFacade.getCurrentActivity() != null && isNavigationBarVisible()) {
            Resources resources = AppFacade.getCurrentActivity().getResources();
            boolean landscapeOrPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            boolean hasNavigationBar;
            int resourceId = resources.getIdentifier(NAVIGATION_BAR_CONFIG_KEY, "bool", "android");
            // When the framework flag exists, qemu.hw.mainkeys overrides it: "1" forces no bar,
            // "0" forces a bar, and anything else keeps the flag. Without the flag, a device with
            // no permanent menu key is taken to have a bar.
            if (resourceId != 0) {
                boolean hasNav = resources.getBoolean(resourceId);
                if ("1".equals(mQemuMainKeys)) {
                    hasNav = false;
                } else if ("0".equals(mQemuMainKeys)) {
                    hasNav = true;
                }
                hasNavigationBar = hasNav;
            } else {
                hasNavigationBar = !ViewConfiguration.get(AppFacade.getCurrentActivity())
                        .hasPermanentMenuKey();
            }
            if (hasNavigationBar) {
                String key;
                // The portrait key is used in portrait and the landscape key otherwise; a missing
                // dimension gives 0.
                if (landscapeOrPortrait) {
                    key = NAVIGATION_BAR_HEIGHT_KEY;
                } else {
                    key = NAVIGATION_BAR_HEIGHT_LANDSCAPE_KEY;
                }
                return getDimenPixelSize(resources, key);
            }
        }

        return 0;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static int DisplayWidth(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();

        return metric.widthPixels;
    }


    /**
     * 获取唯一id，为空时返回默认值
     */
    public static String getUniqueIdOrDefault(Context context) {
        String uniqueId = getUniqueId(context);
        // A blank id is replaced by a fixed placeholder string.
        if (StringUtils.isBlank(uniqueId)) {
            return "ffffffffffffffffffffffff";
        }
        return uniqueId;
    }


    /**
     * 枚举：屏幕尺寸
     * 例如：
     * SIX：6吋
     */
    public enum ScreenSize {
        THREE, FOUR, FIVE, SIX, SEVEN, TEN
    }


    /**
     * 枚举：设备类型
     * 7吋起的设备归属到PAD里
     * 15吋起归属到TV里
     */
    public enum DeviceType {

        PHONE, PAD, TV;

        public static DeviceType fromScreenInch(int inch) {
            // Zero or negative inches fall through to TV. 6 is still PHONE, and 7 to 14 are PAD.
            if (inch > 0 && inch <= 6) {
                return PHONE;
            } else if (inch > 6 && inch < 15) {
                return PAD;
            } else {
                return TV;
            }
        }
    }

    /**
     * Whole-inch part of mScreenInch, set by initDisplayMetrics and read by getDeviceType.
     */
    public static int mScreenInchValue;

    public static void fetchAaid(Context app) {
        try {
            // Stored under sAAIDLock so the locked recheck in appendAaid sees it. Any exception is
            // printed and leaves mAaid unchanged.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
            String aaid = adInfo.getId();
            synchronized (sAAIDLock) {
                mAaid = aaid;
            }
            // When no query string exists yet, buildQueryParams appends the aaid once it builds.
            appendAaid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将数字字符替换为对应的大写字母（'0' -> 'A'）
     */
    public static String shiftDigits(String str) {
        // A null input becomes an empty string.
        if (str == null) {
            return "";
        }
        int len = str.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            if (ch >= '0' && ch <= '9') {
                // Adds 17 to each digit's character code, moving '0'..'9' onto 'A'..'J', so "a1b9"
                // becomes "aBbJ". Other characters pass through.
                ch = (char) (ch + 17);
            }
            sb.append(ch);
        }
        return sb.toString();
    }


    public static String getSimOperatorType() {
        return mSIMOperatorType;
    }

    public static int getNavBarHeightFromMetrics(Activity act) {
        if (act == null) {
            return 0;
        }
        int navBarHeight = 0;
        Display display = act.getWindowManager().getDefaultDisplay();
        int H = display.getHeight();
        int W = display.getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            // getRealMetrics is public from API 17; older systems try it by reflection. A failure
            // leaves the result at 0.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(metrics);
            } else {
                Method method = display.getClass().getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            }
            // In portrait this is real height minus usable height minus notch height, for example
            // 2340 - 2130 - 80 = 130. In landscape it is real width minus usable width.
            if (H > W) {
                navBarHeight = metrics.heightPixels - H - ScreenType.getNotchHeight();
            } else {
                navBarHeight = metrics.widthPixels - W;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navBarHeight;
    }

    public static int getDimenPixelSize(Resources resources, String key) {
        int resourceId = resources.getIdentifier(key, "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which gives 0 pixels.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 读取APP渠道号
     */
    public static void loadChannel() {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            // The static get ignores the receiver passed to invoke. Any failure, including a
            // missing class or method, leaves mChannel empty.
            mChannel = (String) method.invoke(clz, "ro.ireader.channel");
        } catch (Exception e) {
            mChannel = "";
        }
    }


    /**
     * 读取手机唯一标识
     */
    public static String readUniqueId(Context context) {
        if (context != null) {
            synchronized (sIMEILock) {
                String deviceUtdid = AppFacade.getUtdid(context);
                if (!StringUtils.isBlank(deviceUtdid)) {
                    // One trailing newline is stripped. A blank id or a null context gives null.
                    if (deviceUtdid.endsWith("\n")) {
                        deviceUtdid = deviceUtdid.substring(0, deviceUtdid.length() - 1);
                    }
                    return deviceUtdid;
                }
            }
        }
        return null;
    }


    /**
     * 获取网络类型，固定返回 3
     *
     * @param context 上下文对象
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkTypeValue(Context context) {
        return 3;
    }

}
