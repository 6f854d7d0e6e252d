/*
 * Adds a plugin id to an Android Intent so the receiving side can tell which plugin the intent
 * belongs to. The id can be set through a constructor or the setter.
 */
package com.torbedor.iReader.plugin.fragment;

import android.content.Intent;

public class PluginIntent extends Intent {
    public String pluginId;

    public PluginIntent() {
        super();
    }

    public String getPluginId() {
        return pluginId;
    }

    /**
     * Calls the Intent no-argument constructor implicitly; only the id is set.
     */
    public PluginIntent(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public PluginIntent(String pluginId, Class<?> tClass) {
        super();

        this.pluginId = pluginId;
    }

    public PluginIntent(String pluginId, String Name) {
        super();

        this.pluginId = pluginId;
    }

}
