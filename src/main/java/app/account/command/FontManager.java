/*
 * Indexes font files by the font name stored inside them, in one map per category, and turns a
 * name back into a Typeface. reloadFonts scans the font directory and reads each file's name with
 * the shared FontNameParser. It files each font under a language category by filename prefix, or
 * else under legacy or default by the parser's format value. Lookups reload lazily when every map
 * is empty, and getTypeface searches the categories in CATEGORIES order. toEngineCode and
 * fromEngineCode translate categories to and from an engine's integer codes.
 */
package app.account.command;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import font.FontNameParser;

public class FontManager {
    /**
     * Set by getInstance on its first call; FontManager can also be constructed directly, and each
     * instance then has its own maps.
     */
    public static FontManager instance;

    /**
     * Reused for every scanned file; after readFontName, its format state is read through
     * getFormat and hasFormat.
     */
    public FontNameParser helper = new FontNameParser();

    /**
     * Keyed by category constant, each map going from font name to a file path or asset path. The
     * constructor adds one map per entry in CATEGORIES, so CATEGORY_OTHER has no map and get
     * returns null for it.
     */
    public SparseArray<HashMap<String, String>> maps = new SparseArray<>(CATEGORIES.length);

    public static final int CATEGORY_DEFAULT = 0;
    public static final int CATEGORY_LEGACY = 1;
    public static final int CATEGORY_OTHER = 2;
    public static final int CATEGORY_RU = 3;
    public static final int CATEGORY_KO = 4;
    public static final int CATEGORY_TH = 5;
    public static final int CATEGORY_VI = 6;
    public static final int CATEGORY_ES = 7;
    /**
     * Lists every category that owns a map and fixes the order of search in getTypeface,
     * getAllFontNames and containsFont; CATEGORY_OTHER is left out.
     */
    public static final int[] CATEGORIES = {
            CATEGORY_DEFAULT, CATEGORY_LEGACY, CATEGORY_RU, CATEGORY_KO, CATEGORY_TH, CATEGORY_VI, CATEGORY_ES
    };

    /**
     * Unprefixed fonts whose parser reports a format below this value are filed as legacy rather
     * than default.
     */
    public static final int CUTOFF_VERSION = 0x1A6B;


    //===============

    public FontManager() {
        for (int category : CATEGORIES) {
            HashMap<String, String> map = new HashMap<>();
            maps.put(category, map);
        }
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public static SparseArray getMaps(FontManager manager) {
        return manager.maps;
    }

    public static FontNameParser getParser(FontManager manager) {
        return manager.helper;
    }

    //=======================

    private HashMap<String, String> getMap(int category) {
        return maps.get(category);
    }

    /**
     * True only when every category map has no entries; loadTypeface uses this to trigger a
     * reload.
     */
    private boolean isEmpty() {
        int len = CATEGORIES.length;
        for (int i = 0; i < len; i++) {
            if (maps.get(CATEGORIES[i]).size() > 0) {
                return false;
            }
        }
        return true;
    }

    private Typeface loadTypeface(String name, int category) {
        Typeface typeface = null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // reloadFonts always leaves its fixed entry in the default map, so this reload runs once
        // unless the maps are cleared again.
        if (isEmpty()) {
            reloadFonts();
        }
        String file = getMap(category).get(name);
        if (file == null) {
            return null;
        }
        try {
            // Paths starting with "fonts/" are read from the app's assets; any other value is
            // opened as a filesystem path. A failure in either call is printed and yields null.
            if (file.startsWith("fonts/")) {
                typeface = Typeface.createFromAsset(APP.getAppContext().getAssets(), file);
            } else {
                typeface = Typeface.createFromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    /**
     * Rebuilds every map from scratch, so entries added earlier through putFont are dropped as
     * well.
     */
    public void reloadFonts() {
        int len = CATEGORIES.length;
        for (int i = 0; i < len; i++) {
            HashMap<String, String> map = maps.get(CATEGORIES[i]);
            if (map != null) {
                map.clear();
            }
        }

        final String dir = PATH.fontDir();
        File d = new File(dir);
        if (d.exists()) {
            // The filter is used only for its side effects: each file is recorded into the maps
            // inside accept, and the array returned by list is discarded.
            d.list(new FilenameFilter() {
                // Scratch values overwritten on each accept call: the file's full path and the
                // font name read from it.
                public String f = null;
                public String name = null;

                @Override
                public boolean accept(File dir, String filename) {
                    // Directories and other non-file entries are skipped.
                    if (!new File(dir, filename).isFile()) {
                        return false;
                    }
                    f = dir + "/" + filename;
                    // Files whose names end in ".ttf.ttf" are never parsed or indexed.
                    if (filename.endsWith(".ttf.ttf")) {
                        return false;
                    }
                    try {
                        name = helper.readFontName(f);
                        LOG.E("default_typeface", "ttf " + f + " fontName: " + name);
                        // A file with no readable font name is not indexed.
                        if (name == null) {
                            return true;
                        }
                        long format = helper.getFormat();
                        // The prefix is checked first, so "ru_serif.ttf" goes to CATEGORY_RU
                        // whatever its format. A later file with the same font name in the same
                        // category replaces the earlier path.
                        if (filename.startsWith("ru_")) {
                            ((HashMap) getMaps(FontManager.this).get(CATEGORY_RU)).put(name, f);
                        } else if (filename.startsWith("ko_")) {
                            ((HashMap) getMaps(FontManager.this).get(CATEGORY_KO)).put(name, f);
                        } else if (filename.startsWith("th_")) {
                            ((HashMap) getMaps(FontManager.this).get(CATEGORY_TH)).put(name, f);
                        } else if (filename.startsWith("vi_")) {
                            ((HashMap) getMaps(FontManager.this).get(CATEGORY_VI)).put(name, f);
                        } else if (filename.startsWith("es_")) {
                            ((HashMap) getMaps(FontManager.this).get(CATEGORY_ES)).put(name, f);
                        } else {
                            // Only unprefixed files reach this test. A file with no format value,
                            // or with one at or above CUTOFF_VERSION, lands in CATEGORY_DEFAULT.
                            if (helper.hasFormat() && format < CUTOFF_VERSION) {
                                ((HashMap) getMaps(FontManager.this).get(CATEGORY_LEGACY)).put(name, f);
                            } else {
                                ((HashMap) getMaps(FontManager.this).get(CATEGORY_DEFAULT)).put(name, f);
                            }
                        }
                    } catch (Exception e) {
                    }
                    return false;
                }
            });
        }
        // Maps a fixed name to a null path, so the default map is not empty after a reload and the
        // name appears in getAllFontNames and containsFont. loadTypeface returns null for it
        // because the path is null.
        if (maps.get(CATEGORY_DEFAULT) != null) {
            maps.get(CATEGORY_DEFAULT).put("\u7cfb\u7edf\u9ed8\u8ba4", null);
        }
    }

    /**
     * Concatenates names in CATEGORIES order, so a name present in several categories appears once
     * per category.
     */
    public List<String> getAllFontNames() {
        List<String> names = new ArrayList<String>();
        for (int category : CATEGORIES) {
            names.addAll(maps.get(category).keySet());
        }
        return names;
    }

    /**
     * Returns the first Typeface found: if the same name is in both the default and RU maps, the
     * default file wins. Each per-category call checks isEmpty, so an empty index is reloaded on
     * the first lookup.
     */
    public Typeface getTypeface(String name) {
        for (int category : CATEGORIES) {
            Typeface typeface = loadTypeface(name, category);
            if (typeface != null) {
                return typeface;
            }
        }
        return null;
    }

    /**
     * Returns a copy, so callers cannot alter the index. An empty or absent map, such as
     * CATEGORY_OTHER's, yields null rather than an empty map.
     */
    public HashMap<String, String> getFontMap(int category) {
        HashMap<String, String> map = getMap(category);
        if (map != null && !map.isEmpty()) {
            return new HashMap<>(map);
        }
        return null;
    }

    /**
     * The category must be one of CATEGORIES; for any other value getMap returns null and put
     * throws NullPointerException. A path starting with "fonts/" is later loaded from assets.
     */
    public void putFont(String name, String path, int category) {
        HashMap<String, String> map = getMap(category);
        map.put(name, path);
    }

    /**
     * Null or empty names return false without searching.
     */
    public boolean containsFont(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        for (int category : CATEGORIES) {
            if (maps.get(category).containsKey(name)) {
                return true;
            }
        }
        return false;
    }

    //======================

    //引擎的自定义字体类型定义
    public static int toEngineCode(int fontCategory) {
        // Categories without their own code map to 7; these are CATEGORY_LEGACY, CATEGORY_OTHER
        // and any unknown value.
        switch (fontCategory) {
            case CATEGORY_DEFAULT:
                return 1;
            case CATEGORY_RU:
                return 8;
            case CATEGORY_KO:
                return 9;
            case CATEGORY_TH:
                return 10;
            case CATEGORY_VI:
                return 12;
            case CATEGORY_ES:
                return 13;
            default:
                return 7;
        }
    }


    /**
     * Inverts toEngineCode except for code 7, which always returns CATEGORY_LEGACY. For example,
     * toEngineCode(CATEGORY_OTHER) gives 7, which comes back as CATEGORY_LEGACY. Codes outside the
     * table, such as 2, become CATEGORY_OTHER.
     */
    public static int fromEngineCode(int engineCode) {
        switch (engineCode) {
            case 1:
                return CATEGORY_DEFAULT;
            case 7:
                return CATEGORY_LEGACY;
            case 8:
                return CATEGORY_RU;
            case 9:
                return CATEGORY_KO;
            case 10:
                return CATEGORY_TH;
            case 12:
                return CATEGORY_VI;
            case 13:
                return CATEGORY_ES;
            default:
                return CATEGORY_OTHER;
        }
    }
}
