/*
 * Intent extra keys that PluginLauncher writes and PluginFragmentLoader reads back.
 */
package app.plugin.host;

public class PluginExtras {
    public static final String EXTRA_PLUGIN_ID="extra.pluginid";
    public static final String EXTRA_CLASS="extra.class";
}
