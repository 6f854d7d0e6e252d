/*
 * Static helpers that set up an activity's status and navigation bars across Android versions. On
 * API 19 and 20 they combine translucent-status flags with a View of height IMenu.MENU_HEAD_HEI
 * added to the decor view as the bar's background. From API 21 they lay content out full-screen
 * under a transparent system bar. Reader screens call closeNavigationBar and openNavigationBar,
 * which use immersive hiding through setNavVisibility when the device supports it and the read
 * config enables it. getSystemBar builds a SystemBarTintManager tinted from night mode or the
 * reader theme, and setSystemBarEnabled later toggles its status tint. No state is kept here; each
 * call writes window flags, system-UI visibility or views directly.
 */
package com.torbedor.iReader.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 类SystemBarUtil,设置系统标题栏
 */
public class SystemBarUtil
{
    public static void closeNavigationBar(Activity activity)
    {
        // Immersive hiding needs both the device check and the user setting. Failing that, a
        // device with a navigation bar only gets low-profile dimming, and a device with neither
        // sees no change.
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive)
        {
            setNavVisibility(false, activity);
        }
        else if (DeviceInfor.hasNavigationBar(activity.getApplicationContext()))
        {
            int visibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

    public static SystemBarTintManager getSystemBar(Activity activity)
    {
        SystemBarTintManager mTintManager = null;

        try
        {
            // Below API 19 nothing is done and null is returned. Any Throwable during setup also
            // yields null, so callers must accept a null manager, as setSystemBarEnabled does.
            if (Build.VERSION.SDK_INT >= 19)
            {
                setTranslucentStatus(true, activity);
                mTintManager = new SystemBarTintManager(activity);
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setNavigationBarTintEnabled(true);
                int colorId;

                if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
                {
                    colorId = R.color.color_setting_theme_night;
                }
                else
                {
                    // The theme type comes from the render config's file name. Types 1 to 6 each
                    // pick their own color, and any other value falls back to theme one.
                    int type = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getFileName());
                    switch (type)
                    {
                        case 1:
                            colorId = R.color.color_setting_theme_one;
                            break;
                        case 2:
                            colorId = R.color.color_setting_theme_two;
                            break;
                        case 3:
                            colorId = R.color.color_setting_theme_three;
                            break;
                        case 4:
                            colorId = R.color.color_setting_theme_four;
                            break;
                        case 5:
                            colorId = R.color.color_setting_theme_five;
                            break;
                        case 6:
                            colorId = R.color.color_setting_theme_six;
                            break;
                        default:
                            colorId = R.color.color_setting_theme_one;
                            break;
                    }
                }

                mTintManager.setStatusBarTintResource(colorId);
                // The color is set first and the status tint is then switched off, so the tint
                // starts disabled with its color already in place. setSystemBarEnabled can turn it
                // on later.
                mTintManager.setStatusBarTintEnabled(false);
            }
        } catch (Throwable e)
        {
            mTintManager = null;
        }

        return mTintManager;
    }

    public static void initBaseStatusBar(Activity activity)
    {
        // -1 as an ARGB color int is opaque white, so the default strip is white.
        initBaseStatusBar(activity, -1);
    }

    public static void initBaseStatusBar(Activity activity, int color)
    {
        initBaseStatusBar(activity, color, true);
    }

    public static void initBaseStatusBar(Activity activity, int color, boolean isAddPadding)
    {
        // The padding and the strip view are added on every call, so calling this twice for one
        // activity doubles the top padding and stacks a second strip.
        if (activity == null)
        {
            return;
        }
        // 如果是模块栈中的Activity则不进行处理。
        if ((activity instanceof ActivityOnline) && activity.getParent() != null)
            return;
        // 如果不能处理title则返回。
        if ((activity instanceof ActivityBase) && !((ActivityBase) activity).isCanInitStatusBar())
            return;

        if (Build.VERSION.SDK_INT >= 19)
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isAddPadding)
            {
                View mContentView = window.getDecorView().findViewById(android.R.id.content);
                // Shifts content down by the strip's height so it starts below the area the strip
                // covers, not under the status bar.
                mContentView.setPadding(0, mContentView.getPaddingTop() + IMenu.MENU_HEAD_HEI, 0, 0);
            }

            if (Build.VERSION.SDK_INT >= 21)
            {
                // From API 21 the translucent flags are cleared and the layout extends under a
                // transparent status bar. The colored strip added below then shows through the
                // bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //Android L(5.0)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            ViewGroup mContentView = (ViewGroup) window.getDecorView();
            int statusBarHeight = IMenu.MENU_HEAD_HEI;
            View mChildView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mChildView.setBackgroundColor(color);
            mContentView.addView(mChildView, lp);

            //6.0
            if (Build.VERSION.SDK_INT >= 23)
            {
                // Replaces the visibility value set above with light-status-bar plus
                // layout-fullscreen. The light flag draws dark status icons over the strip.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public static void setMainStatusBarTransparent(Activity activity)
    {
        // Unlike initBaseStatusBar, this adds no padding, so content runs under the status bar. On
        // API 19 and 20 a transparent strip is added; from 21 the status bar color itself is
        // transparent.
        if (activity == null)
        {
            return;
        }
        //state_bar背景透明
        if (Build.VERSION.SDK_INT >= 19)
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21)
            {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //Android L(5.0)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            else
            {
                ViewGroup mContentView = (ViewGroup) window.getDecorView();
                int statusBarHeight = IMenu.MENU_HEAD_HEI;
                View mChildView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                mChildView.setBackgroundColor(Color.TRANSPARENT);//沉浸式的透明系统状态条
                mContentView.addView(mChildView, lp);
            }
        }
    }

    public static void initMainStatusBar(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        //state_bar背景透明
        if (Build.VERSION.SDK_INT >= 19)
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21)
            {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                try
                {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //Android L(5.0)
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                {
                    // On API 21 and 22 the light-status-bar flag below is not applied, so the
                    // transparent color set above is replaced with the app theme color.
                    window.setStatusBarColor(APP.resolveColor(R.color.app_theme_color));
                }
            }
            else
            {
                ViewGroup mContentView = (ViewGroup) window.getDecorView();
                int statusBarHeight = IMenu.MENU_HEAD_HEI;
                View mChildView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                // On API 19 and 20 the strip drawn under the translucent bar takes
                // status_bar_color.
                mChildView.setBackgroundColor(activity.getResources().getColor(R.color.status_bar_color));
                mContentView.addView(mChildView, lp);
            }

            //6.0
            if (Build.VERSION.SDK_INT >= 23)
            {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

        }
    }

    public static void openNavigationBar(Activity activity)
    {
        // Mirrors closeNavigationBar: the immersive path shows the bars through
        // setNavVisibility(true), and otherwise SYSTEM_UI_FLAG_VISIBLE clears the low-profile
        // dimming.
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive)
        {
            setNavVisibility(true, activity);
        }
        else
            if (DeviceInfor.hasNavigationBar(activity.getApplicationContext()))
            {
                int visibility = View.SYSTEM_UI_FLAG_VISIBLE;  //可见模式
                activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            }
    }

    public static void setNavVisibility(boolean visible, Activity activity)
    {
        int newVis;

        if (!visible)
        {
            // Sticky immersive hides both the status and navigation bars. A swipe shows them
            // briefly, and the system hides them again without further calls.
            newVis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(newVis);
        }
        else
        {
            // When showing the bars, FORCE_NOT_FULLSCREEN brings the status bar back. The LAYOUT
            // flags keep content laid out as if the bars were hidden, so the page does not shift
            // when they reappear.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(newVis);
        }
    }

    public static void setSystemBarEnabled(SystemBarTintManager mTintManager, boolean enabled)
    {
        try
        {
            // Any Throwable from the manager is swallowed, so a failed toggle leaves the bar as it
            // was.
            if (Build.VERSION.SDK_INT >= 19 && mTintManager != null)
            {
                mTintManager.setStatusBarTintEnabled(enabled);
            }
        } catch (Throwable e)
        {
        }
    }

    public static void setSystemBarNoFull(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            setTranslucentStatus(false, activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(boolean on, Activity activity)
    {
        Window win = activity.getWindow();
        // Reads the current attributes, flips only the translucent-status bit and writes them
        // back, leaving every other window flag as it was.
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on)
        {
            winParams.flags |= bits;
        }
        else
        {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
