package app.slide;

import java.io.Serializable;

/**
 * A plugin offered in a slide row of the plugin centre: its name (the plugin id, e.g.
 * "pluginwebdiff_pdf"), the name shown, its version and the lowest app version it needs, its
 * download address, CRC and icon, and whether it is hidden.
 */
public class PluginInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String id;
    public String pluginName;
    public String pluginShowName;
    public String pluginVersion;
    public String applyVersion;
    public String pluginUrl;
    public String pluginCrc;
    public String iconUrl;
    public int hide;
}
