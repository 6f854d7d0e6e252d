/*
 * Keeps app-wide key/value settings in one private SharedPreferences file, with typed get and put
 * calls over a fixed set of key names. The file handle and a single Editor are created lazily on
 * first use and then shared by every call. Each put writes through that Editor and applies at
 * once, so no change waits for a later call. Reads return the caller's default when a key is
 * absent.
 */
package app.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

object PrefsStore {
    /**
     * Name of the preferences file; changing it points every key at a new, empty file, so stored
     * values would read back as their defaults.
     */
    const val PREFS_NAME = "com.torbedor.read.shared.preferences2"

    // Keys
    const val KEY_AD_ON_SHELF_SHOWN_COUNT = "AD_ON_SHELF_SHOWN_COUNT"
    const val KEY_AD_ON_SHELF_LAST_SHOWN_TIME = "AD_ON_SHELF_LAST_SHOWN_TIME"
    const val KEY_AD_FIRST_GROUP_LAST_SHOWN_TIME = "AD_FIRST_GROUP_LAST_SHOWN_TIME"
    const val KEY_AD_TODAY_FIRST_GROUP_SHOWN_COUNT = "AD_TODAY_FIRST_GROUP_SHOWN_COUNT"
    /**
     * The V3 keys are separate entries from the unsuffixed keys above, so a value stored under one
     * is never seen through the other.
     */
    const val KEY_AD_FIRST_GROUP_LAST_SHOWN_TIME_V3 = "AD_FIRST_GROUP_LAST_SHOWN_TIME_V3"
    const val KEY_AD_TODAY_FIRST_GROUP_SHOWN_COUNT_V3 = "AD_TODAY_FIRST_GROUP_SHOWN_COUNT_V3"
    const val KEY_LAST_CLAIM_AD_REWARD_TIME = "LAST_CLAIM_AD_REWARD_TIME"
    const val KEY_FCM_TOKEN = "FCM_TOKEN"
    const val KEY_AF_STATUS = "AF_STATUS"
    const val KEY_HAS_READED_BOOK = "HAS_READED_BOOK"
    const val KEY_LAST_WATCHED_AD_COUNT_TIME = "LAST_WATCHED_AD_COUNT_TIME"
    const val KEY_TODAY_HAS_UNLOCK_CHAPTER_COUNT = "TODAY_HAS_UNLOCK_CHAPTER_COUNT"
    const val KEY_HAS_JUMPED_GOOGLE_DEEP_LINK_DATA = "HAS_JUMPED_GOOGLE_DEEP_LINK_DATA"
    const val KEY_LAST_GOOGLE_DEEP_LINK_DATA = "LAST_GOOGLE_DEEP_LINK_DATA"

    const val KEY_HAS_VIEWED_BOOK = "HAS_VIEWED_BOOK"
    const val KEY_HAS_SHOWN_READ_NEW_FEATURE_MASK = "HAS_SHOWN_READ_NEW_FEATURE_MASK"

    const val KEY_LAST_GOOGLE_PURCHASE_TOKEN = "LAST_GOOGLE_PURCHASE_TOKEN"
    const val KEY_LAST_GOOGLE_PURCHASE_SKU = "LAST_GOOGLE_PURCHASE_SKU"
    const val KEY_LAST_GOOGLE_PURCHASE_AMOUNT = "LAST_GOOGLE_PURCHASE_AMOUNT"
    const val KEY_LAST_GOOGLE_PURCHASE_IS_RENEW = "LAST_GOOGLE_PURCHASE_IS_RENEW"

    const val KEY_EVENT_USER_DOWNLOAD_INFO = "EVENT_USER_DOWNLOAD_INFO"

    const val KEY_EVENT_USER_SESSION_TIME_INFO = "EVENT_USER_SESSION_TIME_INFO"

    const val KEY_USER_SELECTED_TAGS = "USER_SELECTED_TAGS"

    const val KEY_USE_SET_NOTIFICATION_ENABLE = "USE_SET_NOTIFICATION_ENABLE"
    const val KEY_MEDIA_SOURCE = "media_source"
    const val KEY_USER_GOOGLE_EMAIL = "USER_GOOGLE_EMAIL"
    const val KEY_JUMP_INFO_AFTER_UPDATE = "JUMP_INFO_AFTER_UPDATE"
    const val KEY_IS_USER_SELECTED_TEENS_MODE = "IS_USER_SELECTED_TEENS_MODE"
    const val KEY_LAST_REGISTERED_PUSH_TOKEN = "LAST_REGISTERED_PUSH_TOKEN"
    const val KEY_IS_NEW_USER_FROM_VERSION_862 = "IS_NEW_USER_FROM_VERSION_862"
    const val KEY_LAST_SHARE_INVITE_REPORTED_USER = "LAST_SHARE_INVITE_REPORTED_USER"
    const val KEY_IS_REFRESH_BY_USER_TAGS = "IS_REFRESH_BY_USER_TAGS"
    const val KEY_EVENT_USER_READ_TIME_INFO = "EVENT_USER_READ_TIME_INFO"
    const val KEY_IS_NO_RECOMMEND_DATA_FROM_TAGS = "IS_NO_RECOMMEND_DATA_FROM_TAGS"
    const val KEY_HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS = "HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS"
    const val KEY_IS_SHOW_WELFARE_TAB = "IS_SHOW_WELFARE_TAB"
    const val KEY_HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT = "HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT"

    /**
     * Both handles stay null until ensurePrefsInitialized runs; every accessor calls it first, so
     * callers need not call init before use.
     */
    private var sharedPrefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    /**
     * Creates the preferences handle before the Editor, since the Editor comes from it, and checks
     * each separately so a later call fills whichever is still null. The lint suppression is
     * needed because the Editor is kept here rather than committed; the put methods apply it.
     */
    @SuppressLint("CommitPrefEdits")
    private fun ensurePrefsInitialized() {
        if (sharedPrefs == null) {
            sharedPrefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
        if (editor == null) {
            editor = sharedPrefs!!.edit()
        }
    }

    /**
     * Optional warm-up that opens the file early; unlike the accessors it is not synchronized.
     */
    fun init() {
        ensurePrefsInitialized()
    }

    /**
     * Getters and putters are synchronized on the same object, so a read never overlaps the lazy
     * set-up or a write. If the key holds a value of another type, the platform throws
     * ClassCastException instead of returning the default.
     */
    @Synchronized
    fun getString(key: String?, def: String?): String? {
        ensurePrefsInitialized()
        return sharedPrefs!!.getString(key, def)
    }

    @Synchronized
    fun getInt(key: String?, def: Int): Int {
        ensurePrefsInitialized()
        return sharedPrefs!!.getInt(key, def)
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        ensurePrefsInitialized()
        // The same Editor is reused for every write; apply right after each put commits just this
        // change to memory at once and writes it to disk in the background.
        editor!!.putString(key, value)
        editor!!.apply()
    }

    @Synchronized
    fun getLong(key: String?, def: Long): Long {
        ensurePrefsInitialized()
        return sharedPrefs!!.getLong(key, def)
    }

    @Synchronized
    fun getFloat(key: String?, def: Float): Float {
        ensurePrefsInitialized()
        return sharedPrefs!!.getFloat(key, def)
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        ensurePrefsInitialized()
        editor!!.putInt(key, value)
        editor!!.apply()
    }

    @Synchronized
    fun getBoolean(key: String?, def: Boolean): Boolean {
        ensurePrefsInitialized()
        return sharedPrefs!!.getBoolean(key, def)
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        ensurePrefsInitialized()
        editor!!.putLong(key, value)
        editor!!.apply()
    }

    @Synchronized
    fun putFloat(key: String?, value: Float) {
        ensurePrefsInitialized()
        editor!!.putFloat(key, value)
        editor!!.apply()
    }

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        ensurePrefsInitialized()
        editor!!.putBoolean(key, value)
        editor!!.apply()
    }
}
