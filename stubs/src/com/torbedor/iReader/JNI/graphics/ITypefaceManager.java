// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Typeface;

/** Font source the engine asks for typefaces. */
public interface ITypefaceManager {
    Typeface getTypeFace(String fontName, int typefaceStyle);

    boolean isHyFontSupport(String name);

    boolean isSystemFontSupport(String name);

    String getHyFontPath(String name);
}
