/*
 * Wraps a single private SharedPreferences file, named by PREFS_NAME, behind synchronized typed
 * getters and putters. The file and one shared editor are created lazily. Every method calls
 * ensureInitialized first, so calling init is optional and only moves that work earlier. Each put
 * commits straight away, so a write is on disk when the call returns, at the cost of blocking the
 * calling thread.
 */
package app.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

object RecBookPrefs {
    private const val PREFS_NAME = "com.torbedor.read.shared.preferences.rec.book"
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    @SuppressLint("CommitPrefEdits")
    private fun ensureInitialized() {
        // Only preferences is checked, since editor is assigned in the same block and so is always
        // set along with it.
        if (!this::preferences.isInitialized) {
            preferences = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            editor = preferences.edit()
        }
    }

    fun init() {
        ensureInitialized()
    }

    @Synchronized
    fun getString(key: String?, defValue: String?): String? {
        ensureInitialized()
        // A value stored under the same key with another type makes SharedPreferences throw
        // ClassCastException here.
        return preferences.getString(key, defValue);
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        ensureInitialized()
        editor.putString(key, value);
        // commit writes synchronously, and its success result is discarded.
        editor.commit();
    }

    @Synchronized
    fun getInt(key: String?, defValue: Int): Int {
        ensureInitialized()
        return preferences.getInt(key, defValue);
    }

    @Synchronized
    fun getLong(key: String?, defValue: Long): Long {
        ensureInitialized()
        return preferences.getLong(key, defValue);
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        ensureInitialized()
        editor.putInt(key, value);
        editor.commit();
    }

    @Synchronized
    fun getFloat(key: String?, defValue: Float): Float {
        ensureInitialized()
        return preferences.getFloat(key, defValue);
    }

    @Synchronized
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        ensureInitialized()
        preferences.getBoolean(key, defValue)
        return preferences.getBoolean(key, defValue);
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        ensureInitialized()
        editor.putLong(key, value);
        editor.commit();
    }

    @Synchronized
    fun remove(key: String?) {
        ensureInitialized()
        editor.remove(key)
        editor.commit()
    }

    @Synchronized
    fun putFloat(key: String?, value: Float) {
        ensureInitialized()
        editor.putFloat(key, value);
        editor.commit();
    }

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        ensureInitialized()
        editor.putBoolean(key, value);
        editor.commit();
    }

}
