/*
 * Plugin metadata parsed from decrypted meta JSON; the key constants name its JSON fields, and
 * every field starts as an empty string or empty list, so absent keys never leave nulls.
 */
package app.plugin;

import java.util.ArrayList;

public class PluginMeta {
    public static final String OTHER_INFO_KEY = "otherInfo";
    public static final String FILE_LIST_KEY = "fileList";
    public static final String CFG_NAME_KEY = "cfgName";
    public static final String MAX_VERSION_KEY = "maxVersion";
    public static final String MIN_VERSION_KEY = "minVersion";
    public static final String VERSION_KEY = "version";
    public static final String MAIN_CLASS_KEY = "mainClass";
    public static final String NAME_KEY = "name";
    public String name = "";
    public String cfgName = "";
    public String minVersion = "";
    public String maxVersion = "";
    public String version = "";
    public String mainClass = "";
    public String otherInfo = "";
    public ArrayList<FileEntry> fileList = new ArrayList<>();

    /**
     * One listed file: its name and the signed MD5 that isInstall checks.
     */
    public static class FileEntry {
        public String fileName = "";
        public String fileMD5 = "";
    }
}
