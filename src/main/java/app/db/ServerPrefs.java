/*
 * Stores string key-value pairs in the shared preferences file iReaderServer.xml, which is opened
 * lazily from the application context on the first get or put. getInstance hands out one shared
 * instance, and its get and put methods synchronize on that instance. Writes are refused once the
 * file on disk exceeds a size cap, and clearAll deletes the file and clears the in-memory values.
 */
package app.db;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public final class ServerPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static final String FILE_NAME = "iReaderServer.xml";
    public static ServerPrefs instance;

    public static ServerPrefs getInstance() {
        synchronized (ServerPrefs.class) {
            if (instance == null) {
                instance = new ServerPrefs();
            }
        }
        return instance;
    }

    private void initPrefs() {
        if (prefs == null) {
            prefs = IreaderApplication.getInstance().getSharedPreferences(FILE_NAME, APP.getPreferenceMode());
            editor = prefs.edit();
        }
    }

    public void ensureInit() {
        initPrefs();
    }

    /**
     * Deletes the file under PATH.sharedPrefsPath() and clears the loaded values; exceptions are swallowed, so
     * callers cannot tell if it worked.
     */
    public void clearAll() {
        try {
            FILE.delete(PATH.sharedPrefsPath() + FILE_NAME);
            prefs.edit().clear().apply();
        } catch (Exception e) {
            // ignore
        }
    }

    public synchronized boolean putString(String key, String value) {
        initPrefs();

        // Refuse writes once the file is larger than 2048
        if (FILE.getSize(PATH.sharedPrefsPath() + FILE_NAME) > (2 << 10)) {
            // false means the value was not stored. The size is read from disk while apply writes
            // in the background, so values applied just before may not be counted yet.
            return false;
        }

        editor.putString(key, value);
        editor.apply();
        return true;
    }

    public synchronized String getString(String key, String defValue) {
        initPrefs();
        return prefs.getString(key, defValue);
    }

}
