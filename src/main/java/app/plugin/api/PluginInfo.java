/*
 * Plain holder for a plugin's status, version, flags and activity class. The constructor's
 * uniqueId argument is stored as pluginName.
 */
package app.plugin.api;

public class PluginInfo {

    public String pluginName;

    public int status;

    public int version;
    public int flags;

    public Class activityClass;

    public PluginInfo(int status, int version, int flags,
                      Class activityClass, String uniqueId) {
        this.status = status;
        this.version = version;
        this.flags = flags;
        this.activityClass = activityClass;
        this.pluginName = uniqueId;
    }

}
