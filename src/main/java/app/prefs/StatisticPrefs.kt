/*
 * Wraps one private SharedPreferences file of statistics values in typed get and put calls. The
 * preferences object and a single shared editor are created lazily from the app context, so
 * calling init() first is optional; every accessor runs the same check before touching them.
 * Accessors are synchronized on the object, and each put calls apply(), which updates memory at
 * once and writes to disk asynchronously.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

object StatisticPrefs{

    const val PREFS_NAME: String = "com.torbedor.read.shared.statistic"

    /**
     * Both are public lateinit, so reading them directly before init() or any accessor has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mSP: SharedPreferences
    lateinit var mEditor: SharedPreferences.Editor

    const val googleFeeTokenKey = "KEY_GOOGLE_FEE_TOKEN"

    /**
     * The two fields are checked separately: the editor is created only once mSP exists, and it is
     * then reused for every later put instead of calling edit() per write. That is why the
     * open-editor lint warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    private fun ensureInitialized() {
        if (!::mSP.isInitialized) {
            mSP = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
        if (!::mEditor.isInitialized) {
            mEditor = mSP.edit()
        }
    }

    public fun init() {
        ensureInitialized()
    }

    @Synchronized
    public fun getString(key:String?, default:String?):String? {
        ensureInitialized()
        return mSP.getString(key, default)
    }

    @Synchronized
    public fun getInt(key:String?, default:Int):Int {
        ensureInitialized()
        return mSP.getInt(key, default)
    }

    @Synchronized
    public fun putString(key:String?, value:String?) {
        ensureInitialized()
        mEditor.putString(key, value)
        mEditor.apply()
    }

    @Synchronized
    public fun putInt(key:String?, value:Int) {
        ensureInitialized()
        mEditor.putInt(key, value)
        mEditor.apply()
    }

    @Synchronized
    public fun getLong(key:String?, default:Long):Long {
        ensureInitialized()
        return mSP.getLong(key, default)
    }

    @Synchronized
    public fun getFloat(key:String?, default:Float):Float {
        ensureInitialized()
        return mSP.getFloat(key, default)
    }

    @Synchronized
    public fun getBoolean(key:String?, default:Boolean):Boolean {
        ensureInitialized()
        return mSP.getBoolean(key, default)
    }

    @Synchronized
    public fun putLong(key:String?, value:Long) {
        ensureInitialized()
        mEditor.putLong(key, value)
        mEditor.apply()
    }

    @Synchronized
    public fun putFloat(key:String?, value:Float) {
        ensureInitialized()
        mEditor.putFloat(key, value)
        mEditor.apply()
    }

    @Synchronized
    public fun putBoolean(key:String?, value:Boolean) {
        ensureInitialized()
        mEditor.putBoolean(key, value)
        mEditor.apply()
    }

}
