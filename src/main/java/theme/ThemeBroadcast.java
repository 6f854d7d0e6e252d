package theme;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;

/**
 * Whether the reading theme in use is a night theme, for the views in the reader that follow it
 * (the bottom ad bar): taken from the reading config when a book opens (reset) and after each theme
 * change (notifyThemeChanged).
 */
public class ThemeBroadcast {
    public static final ThemeBroadcast INSTANCE = new ThemeBroadcast();

    private static boolean sNightMode;

    public static boolean isNightMode() {
        return sNightMode;
    }

    public void reset() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        sNightMode = config != null && config.mRead_Theme != null && config.mRead_Theme.nightMode;
    }

    public void notifyThemeChanged() {
        reset();
    }
}
