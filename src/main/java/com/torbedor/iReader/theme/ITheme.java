package com.torbedor.iReader.theme;

import android.graphics.drawable.Drawable;

/**
 * A reader skin: its drawables and colours by resource id.
 */
public interface ITheme {
    Drawable theme(int id);

    int loadColor(int id);

    void initVersion(String version);

    void doSkin(String themePath);

    boolean isCurrDefaultSkin(String skinName);

    boolean loadThemeCheckXML(int resId);

    void deleteThemeByThemeName(String name);

    void addThemeByThemeName(String name);

    void updateThemeByThemeName(String name);
}
