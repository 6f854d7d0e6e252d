package com.torbedor.iReader.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.torbedor.iReader.app.APP;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the resources the screens draw with: the host's, or the skin-aware set once the
 * application has built it. Keeps which plugins (PDF, Office, TTS, dictionary, ...) are installed
 * at which version; this build bundles the chat story plugin.
 */
public class PluginManager {
    public static Resources mNowResources;
    private static final String PREFS = "plugin_installed";

    public static Resources getResources() {
        if (mNowResources == null && APP.getAppContext() != null) {
            return APP.getAppContext().getResources();
        }
        return mNowResources;
    }

    private static SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Plugin id -> installed version. */
    public static synchronized HashMap<String, Double> getInstalledPlugin() {
        HashMap<String, Double> map = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            try {
                map.put(e.getKey(), Double.valueOf(String.valueOf(e.getValue())));
            } catch (NumberFormatException ignored) {
            }
        }
        return map;
    }

    /** Plugin id -> version of the plugins shipped inside the app (assets/<id>.apk): the chat story plugin. */
    public static HashMap<String, Double> getDefaultPlugin() {
        HashMap<String, Double> map = new HashMap<>();
        map.put("pluginweb_chatstory", 1.0);
        return map;
    }

    /** The default plugins as the config task 17 sends them: {"17":[{"id","version"}]}. */
    public static JSONObject getDefaultPluginJson() {
        try {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Double> e : getDefaultPlugin().entrySet()) {
                list.put(new JSONObject().put("id", e.getKey()).put("version", e.getValue()));
            }
            return new JSONObject().put("17", list);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void addInstalledPlugin(String id, Double version) {
        prefs().edit().putString(id, String.valueOf(version)).apply();
    }

    public static synchronized void unInstalledPlugin(String id) {
        prefs().edit().remove(id).apply();
    }

    public static boolean isInstall(String id) {
        return isInstall(id, true);
    }

    /** Installed by download, or (withDefault) shipped with the app. */
    public static boolean isInstall(String id, boolean withDefault) {
        return getInstalledPlugin().containsKey(id) || (withDefault && getDefaultPlugin().containsKey(id));
    }

    /**
     * Readies the newest installed version of a plugin for loading its classes. Plugin code cannot
     * join this build's class loader, so a plugin that is not installed fails here.
     */
    public static void loadLastVersionDiffPlugin(String id) {
        if (!isInstall(id)) {
            throw new IllegalStateException("plugin not installed: " + id);
        }
    }
}
