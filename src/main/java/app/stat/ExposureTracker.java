package app.stat;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import app.settings.ReadConfig;

/**
 * Holds the view-exposure statistics settings (see app.settings.ConfigBuilder): the config, the
 * callback that receives views which became exposed and the callback told when the page's
 * visibility changes. Tracking runs only while the config is enabled.
 */
public class ExposureTracker {

    /** Receives the views that have just met the exposure rule. */
    public interface ThemeSettings {
        void onExposed(ArrayList<View> views);
    }

    /** Told when the tracked page is shown or hidden; hiding forgets what was reported. */
    public interface LayoutSettings {
        void onVisibilityChanged(boolean visible);
    }

    private static final ExposureTracker INSTANCE = new ExposureTracker();

    public ReadConfig config = new ReadConfig();
    public ThemeSettings themeSettings;
    public LayoutSettings layoutSettings;

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public ReadConfig getConfig() {
        return config;
    }

    public void setConfig(ReadConfig config) {
        this.config = config;
    }

    public void setThemeSettings(ThemeSettings themeSettings) {
        this.themeSettings = themeSettings;
    }

    public void setLayoutSettings(LayoutSettings layoutSettings) {
        this.layoutSettings = layoutSettings;
    }

    public boolean isEnabledFor(Activity activity) {
        return activity != null && config != null && config.isEnabled();
    }

    /** Forgets the views already reported, so each is reported again when next exposed. */
    public void reset() {
        if (layoutSettings != null) {
            layoutSettings.onVisibilityChanged(false);
        }
    }

    /** The list content changed: while tracking is on, its views are reported afresh. */
    public void refreshExposure() {
        if (config != null && config.isEnabled()) {
            reset();
        }
    }
}
