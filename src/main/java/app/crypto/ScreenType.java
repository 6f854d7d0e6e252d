/*
 * Decides whether the device has a display notch and how much top space it takes, caching results
 * in shared static fields. On Android P and later, detectCutout reads the platform DisplayCutout
 * through the current activity's decor view and records cutoutFound and cutoutHeight.
 * isNotchScreen combines that flag with vendor probes and caches the answer in screenType. Because
 * that cache is set on the first call, detectCutout's posted task should finish before
 * isNotchScreen is first called; otherwise a later cutout result is ignored.
 */
package app.crypto;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

import app.account.command.AppFacade;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Method;
import java.util.List;

public class ScreenType {

    public static final int SCREEN_TYPE_UNKNOWN = 0;
    public static final int SCREEN_TYPE_NOTCH = 1;
    public static final int SCREEN_TYPE_NORMAL = 2;
    /**
     * Cache for isNotchScreen; SCREEN_TYPE_UNKNOWN means not yet decided, and once set the value
     * is never reset.
     */
    public static int screenType = SCREEN_TYPE_UNKNOWN;
    public static final String TAG = "ScreenTypeUtil";

    /**
     * Height in pixels of the cutout's first bounding rectangle; it stays 0 until detectCutout
     * finds one.
     */
    public static int cutoutHeight;
    public static boolean cutoutFound;

    public static boolean isCutoutFound() {
        return cutoutFound;
    }

    public static int getStatusBarHeight() {
        // Nonzero only on Android R and later or after a cutout has been found; it is also 0 when
        // there is no current activity.
        if (null == AppFacade.getCurrentActivity()) {
            return 0;
        }
        if (Util.isAndroidVersionAtLeastR()) {
            return Util.getStatusBarHeight(AppFacade.getCurrentActivity());
        }
        if (isCutoutFound()) {
            return Util.getStatusBarHeight(AppFacade.getCurrentActivity());
        }
        return 0;
    }

    public static boolean isNotchScreen() {
        if (screenType == SCREEN_TYPE_UNKNOWN) {
            if (cutoutFound || isHuaweiNotchScreen(AppFacade.getAppContext())
                    || isXiaomiNotchScreen(AppFacade.getAppContext())
                    || isOppoNotchScreen(AppFacade.getAppContext())
                    || isVivoNotchScreen(AppFacade.getAppContext())) {
                screenType = SCREEN_TYPE_NOTCH;
            } else {
                screenType = SCREEN_TYPE_NORMAL;
            }
        }
        return screenType == SCREEN_TYPE_NOTCH ? true : false;
    }

    public static final int FEATURE_ROUND_CORNER = 0x00000080;
    public static final int FEATURE_NOTCH_VIVO = 0x00000020;


    public static void detectCutout() {
        // Once a cutout is found, its values are kept and never read again.
        if (cutoutFound) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && null != AppFacade.getCurrentActivity()) {
            View decorView = AppFacade.getCurrentActivity().getWindow().getDecorView();
            // Runs later on the UI thread, so the fields are set after this method returns; until
            // the view is attached, getRootWindowInsets may be null.
            decorView.post(() -> {
                try {
                    if (null != decorView.getRootWindowInsets()) {
                        DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
                        if (null != cutout) {
                            List<Rect> rects = cutout.getBoundingRects();
                            // Only the first rectangle is used, so a device with several cutouts
                            // reports the first one's height.
                            if (null != rects && rects.size() > 0) {
                                cutoutFound = true;
                                cutoutHeight = rects.get(0).height();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static boolean isVivoNotchScreen(Context context) {
        return hasVivoFeature(context, FEATURE_NOTCH_VIVO);
    }

    /**
     * OPPO异性屏判断
     */
    public static boolean isOppoNotchScreen(Context context) {
        try {
            // Checks a vendor system feature flag; any failure is logged and treated as no notch.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            LOG.I(TAG, "isOppoNotchScreen:" + e.getMessage());
        }
        return false;
    }

    public static int getNotchHeight() {
        if (cutoutHeight > 0) {
            // With a cutout, the result is never smaller than Util.MENU_HEAD_HEI: a cutout shorter
            // than that constant returns the constant. Without one, it returns cutoutHeight
            // itself, normally 0.
            return Math.max(Util.MENU_HEAD_HEI, cutoutHeight);
        } else {
            return cutoutHeight;
        }
    }

    /**
     * 判断是否是是小米系列的刘海屏手机
     */
    public static boolean isXiaomiNotchScreen(Context context) {
        try {
            // Probes by reflection; a missing class or method, or any invocation error, is logged
            // and gives false. A notch counts only when the call returns the string "1".
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            if (SystemProperties == null) {
                return false;
            }
            Method isFeatureSupport = SystemProperties.getMethod("isFeatureSupport", int.class);
            if (isFeatureSupport == null) {
                return false;
            }
            Object invoke = isFeatureSupport.invoke(SystemProperties, "ro.miui.notch");
            return invoke != null && "1".equals(invoke);
        } catch (Exception e) {
            LOG.I(TAG, "error hasNotchInScreen_Xiaomi Exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * HU AWEI 是否是刘海屏
     */
    public static boolean isHuaweiNotchScreen(Context context) {
        //1 华为刘海屏
        try {
            Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (HwNotchSizeUtil == null) {
                return false;
            }
            Method hasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (hasNotchInScreen == null) {
                return false;
            }
            // The static method is invoked with the class as receiver; its result counts as true
            // when its text equals TRUE in any letter case.
            Object invoke = hasNotchInScreen.invoke(HwNotchSizeUtil);
            return invoke != null && invoke.toString().toUpperCase().equals("TRUE");
        } catch (Exception e) {
            LOG.I(TAG, "error hasNotchInScreen Exception:" + e.getMessage());
        }
        return false;
    }

    public static boolean hasVivoFeature(Context context, int feature) {
        Class<?> ftFeatureCls = null;
        ClassLoader classLoader = context.getClassLoader();
        try {
            // Tries two class locations in turn; if neither loads, the first failure is logged and
            // the result is false.
            ftFeatureCls = classLoader.loadClass("android.util.FtFeature");
        } catch (Exception e) {
            try {
                ftFeatureCls = classLoader.loadClass("com.util.FtFeature");
            } catch (ClassNotFoundException ce) {
                LOG.I(TAG, "hasVivoScreenFeature:" + e.getMessage());
            }
        }
        if (ftFeatureCls != null) {
            try {
                Method method = ftFeatureCls.getMethod("isFeatureSupport", int.class);
                if (method != null) {
                    // The feature bit, such as FEATURE_NOTCH_VIVO, is passed to the vendor's
                    // isFeatureSupport and its boolean result is returned.
                    return (boolean) method.invoke(ftFeatureCls, feature);
                }
            } catch (Exception e) {
                LOG.I(TAG, "hasVivoScreenFeature:" + e.getMessage());
            }
        }
        return false;
    }

}
