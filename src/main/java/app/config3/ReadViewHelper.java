/*
 * Adjusts views and render padding for notch screens in the reader, using IMenu.MENU_HEAD_HEI as
 * the inset size. Values change only when ScreenType.isNotchScreen() is true; otherwise views are
 * left alone, config padding passes through unchanged and getTopInset returns 0. Direction 0 moves
 * the inset to the top and any other direction moves it to the left. getScreenDirection and
 * getCartoonOffset read settings and do no notch check.
 */
package app.config3;

import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;

import app.crypto.ScreenType;

public class ReadViewHelper {
    /**
     * Needs MarginLayoutParams, any other params leave the view unchanged; skipped when the config
     * shows the system bar. Setting the params back makes the view use the new margin.
     */
    public static void applyTopMargin(View view, int direction) {
        if (ScreenType.isNotchScreen() && direction == 0
                && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = IMenu.MENU_HEAD_HEI;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Toggles left padding between 0 for direction 0 and MENU_HEAD_HEI otherwise, keeping the
     * other three sides; the early returns skip setPadding when the value is already in place.
     */
    public static void applyPaddingLeft(View view, int direction) {
        if (!ScreenType.isNotchScreen()) {
            return;
        }
        if (direction == 0) {
            if (view.getPaddingLeft() == 0) {
                return;
            }
            view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else {
            if (view.getPaddingLeft() == IMenu.MENU_HEAD_HEI) {
                return;
            }
            view.setPadding(IMenu.MENU_HEAD_HEI, view.getPaddingTop(), view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public static void applyConfigPadding(LayoutCore core, RenderConfig config, int direction) {
        // Values from the config's four getters, in this order, become left, top, right and
        // bottom.
        int left = config.getLeftPos();
        int top = config.getMinWidth();
        int right = config.getTopPos();
        int bottom = config.getLineCount();

        if (ScreenType.isNotchScreen()) {
            // With the top info bar on in direction 0 the config's top value is kept; otherwise
            // direction 0 gets the top inset and any other direction the left inset.
            if (ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar && direction == 0) {
                // Do nothing
            } else if (direction == 0) {
                top = IMenu.MENU_HEAD_HEI;
            } else {
                left = IMenu.MENU_HEAD_HEI;
            }
        }

        core.setConfigPadding(left, top, right, bottom);
    }

    public static void applyLeftMargin(View view, int direction) {
        if (ScreenType.isNotchScreen() && direction != 0) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = IMenu.MENU_HEAD_HEI;
                view.setLayoutParams(params);
            }
        }
    }

    public static int getScreenDirection() {
        return ConfigMgr.getInstance().getReadConfig().mScreenDirection;
    }

    /**
     * E.g. returns 0 on any non-notch screen and for any non-zero direction.
     */
    public static int getTopInset(int direction) {
        if (ScreenType.isNotchScreen() && direction == 0) {
            return IMenu.MENU_HEAD_HEI;
        }
        return 0;
    }

    public static int getCartoonOffset() {
        // Returns 0 when isPortraitMode(TYPE_CARTOON) is true, otherwise 1.
        return CartoonHelper.isPortraitMode(CartoonHelper.TYPE_CARTOON) ? 0 : 1;
    }
}
