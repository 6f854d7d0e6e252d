package com.torbedor.iReader.plugin;

/**
 * A plugin (PDF, TTS, Office, dictionary, web plugins): its id, the folder name of its installed
 * files (path info), and what each kind answers about installing, updating and removing it.
 */
public abstract class AbsPlugin {
    public String mPluginId;
    /** The installed files' folder name under the plugin's directory; null while not installed. */
    public String mPathInfo;

    public AbsPlugin(String pluginId) {
        mPluginId = pluginId;
    }

    /** The screen type the plugin opens: PluginFactory.TYPE_PDF, TYPE_TTS, TYPE_OFFICE, else 0. */
    public int getType() {
        if ("plugin_pdf".equals(mPluginId)) {
            return PluginFactory.TYPE_PDF;
        } else if ("plugin_tts".equals(mPluginId)) {
            return PluginFactory.TYPE_TTS;
        } else if ("plugin_office".equals(mPluginId)) {
            return PluginFactory.TYPE_OFFICE;
        }
        return 0;
    }

    public String getPathInfo() {
        if (mPathInfo == null) {
            mPathInfo = PluginUtil.getPathInfo(mPluginId);
        }
        return mPathInfo;
    }

    public abstract double getCurrVersion();

    public abstract boolean hasUpdate(double version);

    public abstract boolean isInstall(double version, boolean check);

    public abstract boolean install();

    public abstract boolean uninstall();

    public abstract String getPluginName();
}
