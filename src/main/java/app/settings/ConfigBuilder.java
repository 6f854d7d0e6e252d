/*
 * Fluent builder that fills a fresh ReadConfig and hands it to the ExposureTracker singleton in
 * apply(). Most setters write only into the local config. withStyle and withLayout, however, write
 * straight to the tracker when they are called, so they take effect even if apply() is never
 * reached. Fields left unset keep ReadConfig's defaults, such as a duration of 5000 and a limit of
 * 100.
 */
package app.settings;

import android.content.Context;

import java.util.List;

import app.stat.ExposureTracker;

public class ConfigBuilder {
    public ReadConfig config;

    public ConfigBuilder(Context context){
        // The context is the only value set before any chained call.
        this.config = new ReadConfig();
        config.setContext(context);
    }

    public ConfigBuilder enabled(boolean enabled){
        config.setEnabled(enabled);
        return this;
    }

    public ConfigBuilder tabs(List<String> tabs){
        config.setTabs(tabs);
        return this;
    }

    public ConfigBuilder title(String switchStatusCard){
        config.setTitle(switchStatusCard);
        return this;
    }

    public ConfigBuilder columns(int PW){
        config.setColumns(PW);
        return this;
    }

    public ConfigBuilder showRemind(boolean showRemind){
        config.setShowRemind(showRemind);
        return this;
    }

    public ConfigBuilder excludedApps(List<String> excludedApps){
        config.setExcludedApps(excludedApps);
        return this;
    }

    public ConfigBuilder duration(long duration){
        config.setDuration(duration);
        return this;
    }

    public ConfigBuilder withStyle(ExposureTracker.ThemeSettings themeSettings){
        ExposureTracker.getInstance().setThemeSettings(themeSettings);
        return this;
    }

    public ConfigBuilder withLayout(ExposureTracker.LayoutSettings layoutSettings){
        ExposureTracker.getInstance().setLayoutSettings(layoutSettings);
        return this;
    }

    public ConfigBuilder fullscreen(boolean fullscreen){
        config.setFullscreen(fullscreen);
        return this;
    }
    public ConfigBuilder limit(int limit){
        config.setLimit(limit);
        return this;
    }

    /**
     * Until this runs, the tracker does not receive the config built here.
     */
    public void apply(){
        ExposureTracker.getInstance().setConfig(config);
    }
}
