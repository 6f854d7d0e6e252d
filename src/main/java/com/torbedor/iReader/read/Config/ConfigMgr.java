/*
 * Keeps the app's reading and general settings, plus three catalogs of themes (day, style and
 * layout), each keyed by the base name of the theme's preference file. The constructor calls init.
 * It queues a background theme scan through APP.runTask, then loads Config_Read and Config_General
 * on the calling thread. Because of this, the theme maps can still be empty or partly filled when
 * getInstance returns. The config getters reload a config whenever its field is null. The colour
 * helpers use the general night flag to choose between a fixed night colour and a colour from the
 * read theme.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config3.PrioritizedItem;

import app.crypto.ZipExtractor;

/**
 * 配置管理类
 */
public class ConfigMgr {
    /**
     * Created lazily by getInstance, which checks and assigns the field without any locking.
     */
    public static ConfigMgr instance = null;
    public Config_General generalConfig = null;
    public Config_Read readConfig = null;
    /**
     * LinkedHashMap keeps insertion order, so iterating a map follows the order that scanThemes
     * sorted its list into. The getters hand out these same map objects, so callers see entries
     * that a background scan adds later.
     */
    public final Map<String, PrioritizedItem> dayThemeMap = new LinkedHashMap<>();
    public final Map<String, PrioritizedItem> styleThemeMap = new LinkedHashMap<>();
    public final Map<String, PrioritizedItem> layoutThemeMap = new LinkedHashMap<>();
    public boolean initialized = false;

    public ConfigMgr() {
        init();
    }

    private void loadReadConfig() {
        readConfig = Config_Read.load();
    }

    private void loadGeneralConfig() {
        generalConfig = Config_General.load();
    }

    /**
     * The first call runs the constructor, which queues the theme scan and loads both configs;
     * later calls return the same object.
     */
    public static ConfigMgr getInstance() {
        if (instance == null) {
            instance = new ConfigMgr();
        }
        return instance;
    }

    public Map<String, PrioritizedItem> getDayThemes() {
        return dayThemeMap;
    }

    public Map<String, PrioritizedItem> getStyleThemes() {
        return styleThemeMap;
    }

    public Map<String, PrioritizedItem> getLayoutThemes() {
        return layoutThemeMap;
    }

    /**
     * The directory listing is used only to visit each file name. The filter always returns false,
     * so the array it returns is empty and all the work happens as side effects inside accept.
     * Each file whose name starts with "theme" is opened as SharedPreferences. It joins a list
     * only if it holds that list's name key, so one file can appear in one, two or all three
     * catalogs. The method is synchronized, so two scans cannot run at once on this instance.
     */
    private synchronized void scanThemes() {
        final ArrayList<PrioritizedItem> dayList = new ArrayList<>();
        final ArrayList<PrioritizedItem> styleList = new ArrayList<>();
        final ArrayList<PrioritizedItem> layoutList = new ArrayList<>();

        File dir = new File(PATH.sharedPrefsPath());
        dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // 扫描存在的theme_xxx属性文件
                if (filename.startsWith("theme")) {
                    // getSharedPreferences takes the file name without its .xml extension, so the
                    // stripped name is used both to open the file and as the map key.
                    String fileNoPostfix = FILE.getNameNoPostfix(filename);
                    // 自定义皮肤文件
                    if ("theme_user".equals(fileNoPostfix)) {
                        // The user theme joins all three lists without its preferences being read,
                        // and it gets a fixed priority of -1000 instead of a stored weight.
                        PrioritizedItem item = new PrioritizedItem();
                        item.path = FILE.getNameNoPostfix(filename);
                        item.title = "@string/custom";
                        item.key = "";
                        // 排在最前面
                        item.priority = -1000;
                        dayList.add(item);
                        styleList.add(item);
                        layoutList.add(item);
                        return false;
                    }

                    SharedPreferences fileSP = null;
                    try {
                        // If opening the file throws, the stack trace is printed and the file is
                        // skipped by the null check below.
                        fileSP = APP.getAppContext().getSharedPreferences(
                                fileNoPostfix, APP.getPreferenceMode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fileSP == null) {
                        return false;
                    }

                    {
                        // A day entry takes its thumbnail key from DayThumb (empty if missing),
                        // its title from DayThemeName, and its priority from ThemeWeight, which
                        // defaults to 0.
                        if (fileSP.contains("DayThemeName")) {
                            PrioritizedItem item = new PrioritizedItem();
                            item.key = fileSP
                                    .getString("DayThumb",
                                            "");
                            item.title = fileSP
                                    .getString("DayThemeName",
                                            "@string/custom");
                            item.path = FILE.getNameNoPostfix(filename);
                            item.priority = fileSP.getInt("ThemeWeight", 0);
                            dayList.add(item);
                        }
                    }

                    {
                        // The style entry works like the day entry but uses the StyleThumb,
                        // StyleName and StyleWeight keys.
                        if (fileSP.contains("StyleName")) {
                            PrioritizedItem item = new PrioritizedItem();
                            item.key = fileSP
                                    .getString("StyleThumb",
                                            "");
                            item.title = fileSP.getString(
                                    "StyleName", "@string/custom");
                            item.path = FILE.getNameNoPostfix(filename);
                            item.priority = fileSP.getInt("StyleWeight", 0);
                            styleList.add(item);
                        }
                    }

                    {
                        // Layout entries get no thumbnail key, so item.key keeps whatever value
                        // PrioritizedItem starts with.
                        if (fileSP.contains("LayoutName")) {
                            PrioritizedItem item = new PrioritizedItem();
                            item.title = fileSP.getString(
                                    "LayoutName", "@string/custom");
                            item.path = FILE.getNameNoPostfix(filename);
                            item.priority = fileSP.getInt("LayoutWeight", 0);
                            layoutList.add(item);
                        }
                    }

                }
                return false;
            }
        });

        // Sorting uses PrioritizedItem's natural ordering. The maps are never cleared here. If a
        // path is already present, for example from an earlier scan, put replaces the value but
        // keeps the key's first position in the map.
        Collections.sort(dayList);
        final int daySize = dayList.size();
        for (int i = 0; i < daySize; i++) {
            final PrioritizedItem item = dayList.get(i);
            // Null entries are skipped so they never reach the map.
            if (item != null) {
                dayThemeMap.put(item.path, item);
            }
        }

        Collections.sort(styleList);
        final int styleSize = styleList.size();
        for (int i = 0; i < styleSize; i++) {
            final PrioritizedItem item = styleList.get(i);
            if (item != null) {
                styleThemeMap.put(item.path, item);
            }
        }

        Collections.sort(layoutList);
        final int layoutSize = layoutList.size();
        for (int i = 0; i < layoutSize; i++) {
            final PrioritizedItem item = layoutList.get(i);
            if (item != null) {
                layoutThemeMap.put(item.path, item);
            }
        }

    }

    // 在某些环境下可能会不成功，增加到2次
    public void init() {
        APP.runTask(new Runnable() {

            @Override
            public void run() {
                // If any of the three catalogs is empty after the first scan, all three are
                // cleared and scanned once more. The second result is kept even if a catalog is
                // still empty.
                scanThemes();
                if (dayThemeMap.size() == 0 || styleThemeMap.size() == 0
                        || layoutThemeMap.size() == 0) {
                    dayThemeMap.clear();
                    styleThemeMap.clear();
                    layoutThemeMap.clear();
                    scanThemes();
                }
            }
        });

        // These loads do not wait for the theme scan, so the configs are ready as soon as the
        // constructor returns.
        loadReadConfig();
        loadGeneralConfig();
    }

    /**
     * Loads the config on first use if init left the field null.
     */
    public Config_General getGeneralConfig() {
        if (generalConfig == null)
            loadGeneralConfig();
        return generalConfig;
    }

    public Config_Read getReadConfig() {
        if (readConfig == null)
            loadReadConfig();
        return readConfig;
    }

    /**
     * Passes the paths of the read, user theme and general preference files, together with the
     * archive path, to ZipExtractor.extract. Any exception gives false. The readConfig and
     * generalConfig objects already in memory keep their old values.
     */
    public boolean restoreSettings(String path) {
        ArrayList<String> saveFile = new ArrayList<String>();
        saveFile.add(PATH.sharedPrefsPath()
                + "ReadSetting.xml");
        saveFile.add(PATH.sharedPrefsPath()
                + "theme_user.xml");
        saveFile.add(PATH.sharedPrefsPath()
                + "GeneralSetting.xml");

        try {
            ZipExtractor.extract(saveFile, path);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * In night mode the colour is a fixed resource; otherwise it comes from the read config's
     * current theme. The window colour below follows the same rule.
     */
    public int getReadBackColor() {

        if (getGeneralConfig().mEnableNight)
            return APP.getColor(R.color.color_setting_bg_change_night);
        else
            return getReadConfig().getReadBackColorByThemeName();
    }

    public int getWindowBackColor() {
        if (getGeneralConfig().mEnableNight)
            return APP.getColor(R.color.color_setting_theme_night);
        else
            return getReadConfig().getWindowBackByThemeName();
    }

    public void release() {
    }
}
