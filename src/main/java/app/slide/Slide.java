/*
 * Plain serializable record for one navigation entry, optionally carrying an ordered plugin list
 * that is created on first add.
 */
package app.slide;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 导航项（条目）
 *
 */
public class Slide implements Serializable {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PLUGIN = 1;

    public static final long serialVersionUID = 7079638521683611035L;

    public ArrayList<PluginInfo> plugins;
    public int type;

    public String id = "";

    /**
     * Answers from type alone, so a slide marked as plugin type can still have an empty or null
     * list.
     */
    public boolean hasPlugins() {
        return type == TYPE_PLUGIN;
    }

    public boolean isPluginsEmpty() {
        return null == plugins || plugins.isEmpty();
    }

    public void addPlugin(PluginInfo plugin) {
        if (null == plugins)
            plugins = new ArrayList<PluginInfo>();
        plugins.add(plugin);
    }

    public int getPluginCount() {
        return null == plugins ? 0 : plugins.size();
    }

    /**
     * Returns null instead of throwing: with two plugins, index 2 or -1 yields null, and index 1
     * yields the second.
     */
    public PluginInfo getPlugin(int index) {
        if (isPluginsEmpty())
            return null;

        if (index < 0 || index >= getPluginCount())
            return null;

        return plugins.get(index);
    }

    public String name;
    public String iconName;
    public String iconUrl;
    public String introduction;
    public String url;
    public boolean selected = false;
    public boolean flagged;

    /**
     * The argument order here is name, iconUrl, iconName, unlike the six-argument constructor,
     * which takes iconName before iconUrl.
     */
    public Slide(String name, String iconUrl, String iconName) {
        super();
        this.name = name;
        this.iconUrl = iconUrl;
        this.iconName = iconName;
    }

    public Slide(String name, String url, String iconName, boolean flagged) {
        // iconUrl becomes the empty string, not null.
        this(name, "", iconName);
        this.url = url;
        this.flagged = flagged;
    }

    public Slide(String name, String iconName, String iconUrl, String url, String introduction, String id) {
        this(name, iconUrl, iconName);
        this.url = url;
        this.introduction = introduction;
        this.id = id;
        this.iconName = iconName;
    }


}
