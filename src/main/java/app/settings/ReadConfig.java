/*
 * Plain holder of reading and display settings, filled by ConfigBuilder and read through getters.
 * Its non-null defaults are a duration of 5000, a frame delay of 35, a limit of 100 and the unmark
 * view id. Lists, strings, context and margin stay null until set.
 */
package app.settings;

import android.content.Context;
import android.graphics.Rect;

import com.wh.stat.R;

import java.util.List;

public class ReadConfig {

    public static final int MODE_PAGE = 1;
    public static final int MODE_SCROLL = 2;
    public Context context;
    public List<String> tabs;
    public List<String> excludedApps;
    public String title;
    /**
     * Has no getter or setter, so other code reads the public field directly.
     */
    public int unmarkId = R.id.unmark;
    public int columns;
    public boolean showRemind;
    public boolean fullscreen;
    public boolean enabled;
    public long duration;
    /**
     * ConfigBuilder has no method for it, so it stays null unless setMargin is called on the
     * config itself.
     */
    public Rect margin;
    /**
     * Has no accessor here; other code must use the public field.
     */
    public long frameDelay = 35;
    public int limit = 100;

    public ReadConfig(){
         // Set in the constructor rather than at the field; ConfigBuilder.duration can replace it.
         this.duration = 5000;
    }

    public Context getContext() {
        return context;
    }
    public List<String> getTabs() {
        return tabs;
    }
    public List<String> getExcludedApps() {
        return excludedApps;
    }
    public String getTitle() {
        return title;
    }
    public int getColumns() {
        return columns;
    }
    public boolean isShowRemind() {
        return showRemind;
    }
    public boolean isFullscreen() {
        return fullscreen;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public long getDuration() {
        return duration;
    }
    public Rect getMargin() {
        return margin;
    }
    public int getLimit(){
        return this.limit;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }
    public void setExcludedApps(List<String> excludedApps) {
        this.excludedApps = excludedApps;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setColumns(int columns) {
        this.columns = columns;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
    public void setMargin(Rect margin) {
        this.margin = margin;
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
