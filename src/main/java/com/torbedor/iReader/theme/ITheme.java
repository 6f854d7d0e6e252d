package com.torbedor.iReader.theme;

import android.graphics.drawable.Drawable;

/**
 * A reader skin: its drawables and colours by resource id.
 */
public interface ITheme {
    Drawable theme(int id);

    int loadColor(int id);

    void initVersion(String version);
}
