/*
 * Wraps one SharedPreferences file, nativestore, behind a process-wide singleton with typed get
 * and put methods. The file is opened on first need, either by init with a caller's Context or by
 * the accessors through the application instance; whichever runs first wins. Each put goes through
 * one shared Editor and calls apply, so later reads see the change at once while the disk write
 * happens in the background. The accessors are synchronized on the instance, so the lazy open and
 * the shared editor are used by one thread at a time.
 */
package app.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class PrefsStore {
    public static final String PREFS_NAME = "nativestore";
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Runs at the start of every accessor, so they work even if init was never called.
     */
    private void ensureInitialized() {
        if (prefs == null) {
            prefs = IreaderApplication.getInstance().
                    getSharedPreferences(PREFS_NAME, APP.getPreferenceMode());
            editor = prefs.edit();
        }
    }

    /**
     * Creates the instance under the class lock only while it is still null; later calls return it
     * without locking.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public static PrefsStore instance;

    /**
     * Has no effect once the file is open, because openPrefs checks prefs first.
     */
    public void init(Context context) {
        openPrefs(context);
    }

    public synchronized String getString(String key, String def) {
        ensureInitialized();
        return prefs.getString(key, def);
    }

    public synchronized void putString(String key, String value) {
        ensureInitialized();
        editor.putString(key, value);
        editor.apply();
    }

    private void openPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PrefsStore.PREFS_NAME, APP.getPreferenceMode());
            editor = prefs.edit();
        }
    }

    /**
     * def is returned when the key is absent; SharedPreferences throws ClassCastException if the
     * key holds a value of another type.
     */
    public synchronized int getInt(String key, int def) {
        ensureInitialized();
        return prefs.getInt(key, def);
    }

    public synchronized void putInt(String key, int value) {
        ensureInitialized();
        editor.putInt(key, value);
        editor.apply();
    }

    public synchronized long getLong(String key, long def) {
        ensureInitialized();
        return prefs.getLong(key, def);
    }

    public synchronized void putLong(String key, long value) {
        ensureInitialized();
        editor.putLong(key, value);
        editor.apply();
    }

    public synchronized float getFloat(String key, float def) {
        ensureInitialized();
        return prefs.getFloat(key, def);
    }

    public synchronized void putFloat(String key, float value) {
        ensureInitialized();
        editor.putFloat(key, value);
        editor.apply();
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        ensureInitialized();
        return prefs.getBoolean(key, def);
    }

    public synchronized void putBoolean(String key, boolean value) {
        ensureInitialized();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public synchronized void clear() {
        ensureInitialized();
        // Removes every key in the file, using a fresh editor instead of the shared one.
        prefs.edit().clear().apply();
    }
}
