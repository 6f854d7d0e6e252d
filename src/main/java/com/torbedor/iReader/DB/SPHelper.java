package com.torbedor.iReader.DB;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The app's lasting preferences (settings and state that survive updates), as typed get/set pairs.
 */
public class SPHelper {

    public static final String PREF_NAME = "com.torbedor.read.prefs";

    private static volatile SPHelper instance;

    public final SharedPreferences sp;

    protected SPHelper(String name) {
        sp = APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode());
    }

    public static SPHelper getInstance() {
        if (instance == null) {
            synchronized (SPHelper.class) {
                if (instance == null) {
                    instance = new SPHelper(PREF_NAME);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String def) {
        try {
            return sp.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            return sp.getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        try {
            return sp.getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        try {
            return sp.getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float def) {
        try {
            return sp.getFloat(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void setFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
