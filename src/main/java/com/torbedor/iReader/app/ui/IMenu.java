package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Menu and screen-head helpers. MENU_HEAD_HEI is the height of the system status bar, which
 * screens leave free at their top.
 */
public class IMenu {
    public static int MENU_HEAD_HEI = statusBarHeight(Resources.getSystem());

    /** Takes the status bar height from the screen's resources. */
    public static void initSysStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        int height = statusBarHeight(activity.getResources());
        if (height > 0) {
            MENU_HEAD_HEI = height;
        }
    }

    private static int statusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
