/*
 * Base for theme implementations that keeps a context, a shared TypedValue, the theme name, loader
 * config, listeners and base path, and leaves drawable, bitmap, color and version loading to
 * subclasses. Its helpers resolve a resource id through the application context into typedValue,
 * then test or trim the resolved file path. The ITheme add, delete and update calls do nothing
 * here, and the two plain bitmap getters return null.
 */
package com.torbedor.iReader.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

import theme.DrawableLoader;
import theme.ThemeItem;

public abstract class AbsTheme implements ITheme {
    public Context context;

    /**
     * Every helper below overwrites this holder, so it must be assigned before they run, and a
     * value read from it lasts only until the next call.
     */
    public TypedValue typedValue;

    public String currentThemeName;

    public DrawableLoader themeConfig;

    public ArrayList<ThemeItem> listeners;

    public String themeBasePath;

    public static String mCurrThemeVersion = "";

    public static boolean isNull(CharSequence str) {
        return str == null || str.equals("");
    }

    public BitmapFactory.Options getOption() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = DisplayMetrics.DENSITY_HIGH;
        // Bitmaps decode as if drawn at high density (240) and scale to the device: at density 2.0
        // the target is 2.0 × 160 = 320, so a 240-pixel image comes out 320 pixels wide.
        options.inTargetDensity = (int) (context.getResources().getDisplayMetrics().density * DisplayMetrics.DENSITY_MEDIUM);
        options.inScaled = true;
        return options;
    }

    public boolean is9PathDrawble(int id) {
        APP.getAppContext().getResources().getValue(id, typedValue, true);
        if (!isNull(typedValue.string)) {
            return ((String) typedValue.string).endsWith(".9.png");
        }
        return false;
    }

    public boolean isXmlDrawble(int id) {
        APP.getAppContext().getResources().getValue(id, typedValue, true);
        if (!isNull(typedValue.string)) {
            return ((String) typedValue.string).endsWith(".xml");
        }
        return false;
    }

    public Bitmap getBitmap(int id) {
        return null;
    }

    public Bitmap getBitmapByName(String name, int id) {
        return null;
    }

    public String resPath(int id) {
        String path = "";
        APP.getAppContext().getResources().getValue(id, typedValue, true);
        if (!isNull(typedValue.string)) {
            // Keeps the text after the last slash, so "res/drawable/icon.png" gives "icon.png";
            // with no slash, lastIndexOf gives -1 and the whole string is kept.
            path = ((String) typedValue.string).substring(((String) typedValue.string).lastIndexOf("/") + 1);
        }
        return path;
    }

    @Override
    public void deleteThemeByThemeName(String name) {
    }

    @Override
    public void addThemeByThemeName(String name) {
    }

    @Override
    public void updateThemeByThemeName(String name) {
    }

    public abstract Bitmap getBitmapByNoState(int id);

    public abstract Bitmap getBitmapByNoState160(int id);

    public abstract Drawable theme(int id);

    public abstract Drawable loadDrawable(int id);

    public abstract int loadColor(int id);

    public abstract boolean isXMLDrawable(int id);

    public abstract boolean isNinePath(int id);

    public abstract void initVersion(String version);

    public abstract boolean initThemeVersion(String version);

}
