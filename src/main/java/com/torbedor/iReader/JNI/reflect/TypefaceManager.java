/*
 * Keeps a registry of font files in one shared instance and turns font names into Android Typeface
 * objects. refreshFonts rebuilds the registry from a scanned directory tree and from system font
 * paths that exist, then applies the ZY aliases. addNewFont registers one more file and applies
 * the aliases again. getTypeFace looks names up in mFontFileMap and reuses a Typeface from a small
 * cache keyed by File instance. On a cache miss it loads the file through addFont, and if nothing
 * loads it falls back to built-in faces.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;
import android.os.Environment;

import com.torbedor.iReader.JNI.graphics.ITypefaceManager;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import font.FontNameParser;

public class TypefaceManager implements ITypefaceManager {
    /**
     * Alias to absolute path; refreshFonts registers an alias only when that file exists.
     */
    public static final String[][] SYSTEM_FONT_NAME_MAP = {
            {"ZY-SYSTEM", "/system/fonts/DroidSansFallback.ttf"},
            {"ZY-CODE", "/system/font/DroidSans.ttf"},
            {"ZY-SERIF", "/system/font/DroidSans.ttf"},
            {"ZY-SYMBOL", "/system/font/DroidSans.ttf"}};
    /**
     * Alias to the name the font parser reports for a file. For an alias listed more than once,
     * the name map keeps the first pairing and the file map keeps the last pairing whose target is
     * registered.
     */
    public static final String[][] FONT_NAME_MAP = {
            {"ZY-HEITI", "\u7fbf\u521b\u65d7\u9ed1"},
            {"ZY-FANGSONG", "\u7fbf\u521b\u4eff\u5b8b"},
            {"ZY-XIHEITI", "\u7fbf\u521b\u4e2d\u9ed1"},
            {"ZY-KAITI", "\u7fbf\u521b\u6977\u4f53"},
            {"ZY-SONGTI", "\u7fbf\u521b\u4e66\u5b8b\u4e8c"},
            {"ZY-XIAOBIAOSONG", "\u7fbf\u521b\u4e2d\u5b8b"},
            {"ZY-CODE", "Inconsolata"},
            {"ZY-SERIF", "Palatino"},
            {"ZY-SYMBOL", "Symbol"},
            {"ZY-ZW-SONGTI", "\u7fbf\u521b\u4e66\u5b8b\u4e8c"},
            {"ZY-ZW-HEITI", "\u7fbf\u521b\u65d7\u9ed1"},
            {"ZY-LIBIAN", "\u7fbf\u521b\u5c0f\u96b6\u4e66"},
            {"ZY-SERIF", "Roboto"},
            {"ZY-HANDWRITTEN", "Niconne"},
            {"ZY-SANSSERIF-B", "VarelaRound-Regular"},
            {"ZY-SANSSERIF", "Heebo-Regular"},
    };
    public static final TypefaceManager mInstance = new TypefaceManager();
    public static final int TYPEFACE_MAX_CACHE = 10;
    /**
     * Lowercase alias to lowercase target name; refreshFonts and releaseFonts leave it intact, so
     * entries from earlier scans remain.
     */
    public HashMap<String, String> mFontNameMap = new HashMap<>();
    /**
     * Lowercase font name or alias to File; an alias holds the same File instance as its target,
     * so both hit the same entry of the identity-keyed cache in getTypeFace.
     */
    public HashMap<String, File> mFontFileMap = new HashMap<>();
    public ArrayList<String> mFontList = new ArrayList<>();
    public ArrayList<TypefaceItem> mTypefaceBuff = new ArrayList<>();
    public FontNameParser mCurFont = new FontNameParser();

    public static TypefaceManager getInstance() {
        return mInstance;
    }

    /**
     * Both values are lowercased. The name mapping is added only if the alias is new, and the file
     * mapping only if the target is already registered. Example: ZY-CODE and Inconsolata become
     * zy-code and inconsolata, and if inconsolata was scanned, zy-code now points at that same
     * File.
     */
    private void mapFont(String niceFontName, String file) {

        file = file.toLowerCase();
        niceFontName = niceFontName.toLowerCase();


        if (mFontNameMap.containsKey(niceFontName) == false) {
            mFontNameMap.put(niceFontName, file);
        }

        File target = mFontFileMap.get(file);

        if (target != null) {
            mFontFileMap.put(niceFontName, target);
        }
    }

    private void mapZYFonts() {
        for (int i = 0; i < FONT_NAME_MAP.length; i++) {
            mapFont(FONT_NAME_MAP[i][0], FONT_NAME_MAP[i][1]);
        }
    }


    /**
     * Registers the file under the lowercase form of its internal font name, then re-runs the
     * aliasing so any alias naming it now resolves. A null name changes nothing, and exceptions
     * are printed and swallowed.
     */
    public void addNewFont(String path) {
        try {
            String fontName = mCurFont.readFontName(path);
            if (fontName == null)
                return;

            fontName = fontName.toLowerCase();
            mFontFileMap.put(fontName, new File(path));
            mFontList.add(fontName);
            mapZYFonts();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Rewrites the array in place: each non-null alias becomes its lowercase target name from
     * mFontNameMap, unknown names become an empty string, and null elements stay null.
     */
    public void fixZYFontName(String[] fontNames) {
        if (fontNames == null)
            return;

        for (int i = 0; i < fontNames.length; i++) {
            if (fontNames[i] == null)
                continue;

            String name = fontNames[i].toLowerCase();

            if (mFontNameMap.containsKey(name)) {
                fontNames[i] = mFontNameMap.get(name);
            } else {
                fontNames[i] = "";
            }
        }
    }

    public List<String> getFontList() {
        return mFontList;
    }

    /**
     * Resolution order is the registered file (cached or freshly loaded), then fixed faces for
     * ZY-CODE, ZY-SERIF and ZY-SYMBOL, then the configured EPUB font family when that option is
     * on, then the default face. typefaceStyle only affects the default fallbacks.
     */
    @Override
    public Typeface getTypeFace(String fontName, int typefaceStyle) {

        Typeface tf = null;

        if (fontName == null) {
            return Typeface.defaultFromStyle(typefaceStyle);
        }


        // The lookup is case-sensitive while every stored key is lowercase, so only lowercase
        // names reach a registered file.
        File file = mFontFileMap.get(fontName);

        if (file != null) {
            for (int i = 0; i < mTypefaceBuff.size(); i++) {
                if (mTypefaceBuff.get(i) != null) {
                    if (mTypefaceBuff.get(i).file == file) {
                        return mTypefaceBuff.get(i).tf;
                    }
                }
            }


            tf = addFont(fontName, file);
        }


        if (tf == null) {
            //如果已有字体在字体列表中找不到,则使用默认字体
            if (fontName.compareToIgnoreCase("ZY-CODE") == 0) {
                tf = Typeface.MONOSPACE;
            } else if (fontName.compareToIgnoreCase("ZY-SERIF") == 0) {
                tf = Typeface.SERIF;
            } else if (fontName.compareToIgnoreCase("ZY-SYMBOL") == 0) {
                tf = Typeface.SANS_SERIF;
            } else if (ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont) {
                String epubFontFamily = ConfigMgr.getInstance().getReadConfig().mFontFamily;
                File epubFile = mFontFileMap.get(epubFontFamily);
                if (epubFile != null) {
                    for (int i = 0; i < mTypefaceBuff.size(); i++) {
                        if (mTypefaceBuff.get(i) != null) {
                            if (mTypefaceBuff.get(i).file == epubFile) {
                                return mTypefaceBuff.get(i).tf;
                            }
                        }
                    }

                    tf = addFont(fontName, epubFile);
                }

                if (tf == null)
                    tf = Typeface.defaultFromStyle(typefaceStyle);
            } else {
                tf = Typeface.defaultFromStyle(typefaceStyle);
            }
        }

        return tf;
    }

    /**
     * 字体是否支持
     */
    public boolean isSupportFont(String name) {
        if (mFontFileMap.containsKey(name)) {
            return true;
        }
        if ((name.compareToIgnoreCase("ZY-CODE") == 0) || (name.compareToIgnoreCase("ZY-SERIF") == 0)
                || (name.compareToIgnoreCase("ZY-SYMBOL") == 0)) {
            return true;
        }

        return false;
    }

    /**
     * 刷新字体文件，刷新字体列表
     */
    public void refreshFonts(File fontdir) {
        // Both registries are emptied before the storage check, so an unmounted card leaves no
        // fonts at all, not even the system ones.
        mFontFileMap.clear();
        mFontList.clear();

        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState()))
                return;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (fontdir.exists() == true) {
            // 先扫描字体文件
            fontdir.list(new FilenameFilter() {
                public String ttf = null;
                public String fontName = null;
                public File fontFile = null;

                @Override
                public boolean accept(File dir, String filename) {

                    File temp = new File(dir, filename);

                    if (temp.isFile()) {
                        ttf = dir + "/" + filename;
                        //找到字体文件
                        try {
                            // Any exception while reading or storing the name is swallowed by the
                            // empty catch, and that file is skipped.
                            fontName = mCurFont.readFontName(ttf);
                            fontName = fontName.toLowerCase();
                            if (fontName == null) {
                                return true;
                            }

                            fontFile = new File(ttf);
                            mFontFileMap.put(fontName, fontFile);
                            mFontList.add(fontName);

                        } catch (Exception e) {
                        }
                    } else {
                        temp.list(this);
                    }
                    return false;
                }
            });
        }

        // 然后追加默认字体
        for (int i = 0; i < SYSTEM_FONT_NAME_MAP.length; i++) {
            File temp = new File(SYSTEM_FONT_NAME_MAP[i][1]);
            if (temp.exists() == true) {
                mFontFileMap.put(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase(), temp);
                mFontList.add(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase());
            }
        }
        // Aliasing runs last so that targets from both the scan and the system paths are already
        // in mFontFileMap.
        mapZYFonts();
    }

    /**
     * Empties the file registry and the name list but not mTypefaceBuff, so typefaces already
     * cached stay loaded.
     */
    public void releaseFonts() {
        mFontFileMap.clear();
        mFontList.clear();

    }

    /**
     * Sets support[i] for the first fontcount names, lowercasing each one first. It only ever
     * writes true, so entries for unsupported names keep the caller's values. Both arrays need at
     * least fontcount elements, and each name must be non-null.
     */
    public void isSupportFont(String[] fontNames, int fontcount, boolean[] support) {
        for (int i = 0; i < fontcount; i++) {

            String name = fontNames[i].toLowerCase();

            if (mFontFileMap.containsKey(name)) {

                System.out.println("support font:" + name);
                support[i] = true;
                continue;
            }

            if ((name.compareToIgnoreCase("ZY-CODE") == 0)
                    || (name.compareToIgnoreCase("ZY-SERIF") == 0)
                    || (name.compareToIgnoreCase("ZY-SYMBOL") == 0)) {
                System.out.println("support font:" + name);
                support[i] = true;
                continue;
            }
        }

        return;
    }

    @Override
    public boolean isHyFontSupport(String name) {

        return false;
    }

    @Override
    public boolean isSystemFontSupport(String name) {

        return true;
    }

    /**
     * Below TYPEFACE_MAX_CACHE a new item is appended; otherwise the oldest item at index 0 is
     * reused for this file and moved to the end. Example: with 10 entries, an eleventh font evicts
     * the first-loaded face. On failure, null is returned and the cache is left untouched.
     */
    private Typeface addFont(String fontName, File file) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromFile(file);

            if (mTypefaceBuff.size() < TYPEFACE_MAX_CACHE) {
                TypefaceItem item = new TypefaceItem();
                item.file = file;
                item.tf = tf;
                mTypefaceBuff.add(item);
            } else {
                //如果超过TYPEFACE_MAX_CACHE，替换队列中一个最早加入的字库
                TypefaceItem item = mTypefaceBuff.remove(0);
                if (item != null) {
                    item.file = file;
                    item.tf = tf;
                }
                mTypefaceBuff.add(item);
            }
        } catch (RuntimeException e) {
            /**createFromFile方法读取字体错误的时候抛出 RuntimeException*/
            e.printStackTrace();
        }

        return tf;
    }

    @Override
    public String getHyFontPath(String name) {
        return null;
    }
}
