package app.crypto;

import com.torbedor.iReader.JNI.core;

/**
 * Sort keys for font names in the font lists: the name's pinyin, so Chinese and Latin names sort
 * together alphabetically.
 */
public final class FontNameUtil {
    private FontNameUtil() {
    }

    public static String getPinyin(String name) {
        return name == null ? "" : core.getPinYinStr(name);
    }

    public static String toSortKey(String name) {
        return getPinyin(name);
    }
}
