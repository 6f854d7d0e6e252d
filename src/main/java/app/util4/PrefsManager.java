/*
 * Wraps the single SharedPreferences file named by PLATFORM_PREFS behind a process-wide singleton.
 * init must be called with a Context before any getter or setter, because preferences and editor
 * stay null until then. Every accessor is synchronized on the instance. Each put goes through the
 * one shared editor and is applied at once.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * 类名：PrefsManager
 * <p>
 * 功能：用户配置文件
 * <p>
 */
public class PrefsManager {

    public final static String PLATFORM_PREFS = "platForm";

    public static PrefsManager instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Creates the instance under the class lock with a double check; init must still be called on
     * the instance it returns.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
                return instance;
            }
        }
        return instance;
    }

    public void init(Context context) {
        initPreferences(context);
    }

    public synchronized String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public synchronized int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public synchronized long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Only the first call opens the file; later calls with another Context change nothing. The
     * file mode comes from APP.getPreferenceMode().
     */
    private void  initPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PLATFORM_PREFS, APP.getPreferenceMode());
            editor = preferences.edit();
        }
    }

    public synchronized float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public synchronized void clear() {
        // Uses a fresh editor rather than the shared one; apply clears memory at once and writes
        // to disk in the background.
        preferences.edit().clear().apply();
    }

    public synchronized void putString(String key, String val) {
        editor.putString(key, val);
        // apply updates memory immediately and writes to disk asynchronously, so no success or
        // failure is reported.
        editor.apply();
    }

    public synchronized void putInt(String key, int val) {
        editor.putInt(key, val);
        editor.apply();
    }

    public synchronized void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public synchronized void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

}
