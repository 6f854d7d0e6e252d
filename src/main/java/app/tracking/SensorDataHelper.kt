/*
 * Sends user profile attributes, super properties and events to the SensorsDataAPI shared
 * instance, building JSON from alternating name/value arguments, and keeps a few markers in its
 * own private preferences file so some values are reported only once. Profile updates go through
 * profileSetAsync, which hands the work to APP.postRunnable, while super properties and events are
 * passed on from the calling thread. Channel and sign-up time are stored before their first
 * profile update and are skipped afterwards while a non-blank value is stored. The bookshelf
 * report is gated by an in-memory count so an unchanged size is not sent twice.
 */
package app.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Message
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.FILE
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SensorDataHelper {
    const val PREFS_NAME = "com.torbedor.read.shared.preferences.sensor_data"
    const val KEY_LAST_UPLOAD_CHANNEL = "key_last_upload_user_channel"
    const val KEY_LAST_UPLOAD_USER_SIGN_UP_TIME = "key_last_upload_user_sign_up_time"
    const val KEY_LAST_UPLOAD_BOOKSHELF_COUNT = "lastUploadUserBookShelfCount"
    const val SOURCE_TO_DETAIL_OR_READER = "sourceToDetailOrReader"
    const val SOURCE_TO_RECHARGE = "sourceToRecharge"
    /**
     * Same lazy pattern as PrefsStore but on a separate file, so these keys never mix with the
     * app-wide ones.
     */
    private var sharedPrefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    @JvmStatic
    var currentChannel = ""

    /**
     * -1 never equals a list size, so the first reportBookshelf in a process always sends; nothing
     * here restores it from lastUploadBookShelfCount.
     */
    @Volatile
    var bookshelfCount = -1

    @JvmStatic
    var lastUploadBookShelfCount: String?
        get() = getStringPref(KEY_LAST_UPLOAD_BOOKSHELF_COUNT, null)
        set(count) {
            putStringPref(KEY_LAST_UPLOAD_BOOKSHELF_COUNT, count)
        }

    @SuppressLint("CommitPrefEdits")
    private fun ensurePrefsInitialized() {
        if (sharedPrefs == null) {
            sharedPrefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
        if (editor == null) {
            editor = sharedPrefs!!.edit()
        }
    }

    @Synchronized
    fun putStringPref(key: String?, value: String?) {
        ensurePrefsInitialized()
        editor!!.putString(key, value)
        editor!!.apply()
    }

    @Synchronized
    fun getStringPref(key: String?, def: String?): String? {
        ensurePrefsInitialized()
        return sharedPrefs!!.getString(key, def)
    }

    @JvmStatic
    var sourceToDetailOrReader: String
        get() = getStringPref(SOURCE_TO_DETAIL_OR_READER, "") ?: ""
        /**
         * Renamed for the JVM because its signature would otherwise clash with
         * setSourceToDetailOrReader below, which takes a nullable value.
         */
        @JvmName("storeSourceToDetailOrReader")
        set(source) {
            putStringPref(SOURCE_TO_DETAIL_OR_READER, source)
        }

    /**
     * Storing null through putString removes the key, after which the getter reads an empty
     * string.
     */
    @JvmStatic
    fun setSourceToDetailOrReader(source: String?) {
        putStringPref(SOURCE_TO_DETAIL_OR_READER, source)
    }

    @JvmStatic
    var sourceToRecharge: String
        get() = getStringPref(SOURCE_TO_RECHARGE, "") ?: ""
        @JvmName("storeSourceToRecharge")
        set(source) {
            putStringPref(SOURCE_TO_RECHARGE, source)
        }

    @JvmStatic
    fun setSourceToRecharge(source: String?) {
        putStringPref(SOURCE_TO_RECHARGE, source)
    }

    /** 仅保存一次 */
    private fun saveChannelOnce(channel: String) {
        // A stored blank string counts as unset and is overwritten by the next channel; once a
        // non-blank value exists, later channels are neither stored nor reported.
        val lastUploadChannel: String? = getStringPref(KEY_LAST_UPLOAD_CHANNEL, null)
        if (lastUploadChannel.isNullOrBlank()) {
            putStringPref(KEY_LAST_UPLOAD_CHANNEL, channel)
            //上传新的渠道到神策
            profileSetParams("channel", channel)
        }
    }

    @JvmStatic
    fun reportChannel(channel: String) {
        // The preference read and the profile update both happen inside the block given to
        // APP.runInBackground.
        APP.runInBackground { saveChannelOnce(channel) }
    }

    private fun profileSetAsync(properties: JSONObject) {
        APP.postRunnable { profileSet(properties) }
    }

    /**
     * Set the user's profile attributes (including bookshelf data)
     * @param bookshelf List of books in the bookshelf
     */
    @JvmStatic
    @Synchronized
    fun reportBookshelf(bookshelf: ArrayList<BookItem>) {
        // Only the size is compared, so replacing one book with another keeps the count equal and
        // nothing is sent.
        if (bookshelf.size == bookshelfCount) {
            return
        }
        val bookIdArr = JSONArray()
        for (item in bookshelf) {
            // The list holds at most 500 entries while the count field keeps the full size: for
            // 620 books the list has the first 500 entries and bookshelf_book_count is 620.
            if (bookIdArr.length() >= 500) {
                continue
            }
            // Books without an id are reported by name
            bookIdArr.put(if (item.mBookID == 0) item.mName else item.mBookID.toString())
            if (bookIdArr.length() == 500) {
                break // jump out of the cycle if the bookIdArr is full
            }
        }
        val bookshelfProperties = JSONObject()
        try {
            bookshelfProperties.put("bookshelf_book_list", bookIdArr)
            bookshelfProperties.put("bookshelf_book_count", bookshelf.size)
            profileSetObject(bookshelfProperties)

            // Recorded only after the properties are built and queued; a JSONException skips it,
            // so the next call with the same size sends again.
            bookshelfCount = bookshelf.size
            lastUploadBookShelfCount = bookshelfCount.toString()
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    private fun profileSet(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().profileSet(properties)
    }

    fun profileSetParams(vararg properties: Any?) {
        // Arguments alternate name, value; an odd or empty list throws before anything is sent.
        // For example, ("channel", "x") becomes {"channel":"x"}.
        if (properties.isEmpty() || properties.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }
        val jsonObject = JSONObject()
        try {
            var i = 0
            val len = properties.size
            while (i < len) {
                val key = properties[i]
                val value = i + 1
                if (i % 2 == 0) {
                    if (value < properties.size) {
                        // A null name throws IllegalArgumentException, which the JSONException
                        // catch does not handle, so no update is posted. Names are taken through
                        // toString, and a repeated name keeps its last value.
                        if (key == null) {
                            throw IllegalArgumentException("参数名不能为空，且必须是String类型！")
                        }
                        jsonObject.put(key.toString(), properties[value])
                    }
                }
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        profileSetAsync(jsonObject)
    }

    fun profileSetObject(properties: JSONObject) {
        profileSetAsync(properties)
    }

    fun registerSuperProperties(vararg properties: Any?) {
        if (properties.isEmpty() || properties.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }
        val jsonObject = JSONObject()
        try {
            var i = 0
            val j = properties.size
            while (i < j) {
                val obj = properties[i]
                val index = i + 1
                // Same pairing rules as profileSetParams, but the result is registered directly
                // rather than posted.
                if (i % 2 == 0 && index < properties.size) {
                    if (obj == null) {
                        throw IllegalArgumentException("参数名不能为空，且必须是String类型！")
                    }
                    jsonObject.put(obj.toString(), properties[index])
                }
                i = index
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)
    }

    fun registerSuperPropertiesFrom(superPropertiesJSONObject: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superPropertiesJSONObject)
    }

    fun registerSuperPropertyList(propertyName: String, value: List<String>?) {
        val jsonObject = JSONObject()
        try {
            val jsonArray = JSONArray()
            // A null list registers the name with an empty array; if an exception is discarded, an
            // object without the name is still registered.
            if (value != null) {
                for (str in value) {
                    jsonArray.put(str)
                }
            }
            jsonObject.put(propertyName, jsonArray)
        } catch (ignored: Exception) {
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)
    }

    fun getSuperProperties(): JSONObject {
        return SensorsDataAPI.sharedInstance().superProperties
    }

    fun trackEvent(event: String, vararg properties: Any?) {
        // At least one name/value pair is required; trackEventJson takes a prebuilt object
        // instead.
        if (properties.isEmpty() || properties.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }
        val jsonObject = JSONObject()
        try {
            var i = 0
            val len = properties.size
            while (i < len) {
                val key = properties[i]
                val value = i + 1
                if (i % 2 == 0) {
                    if (value < properties.size) {
                        if (key == null) {
                            throw IllegalArgumentException("参数名不能为空，且必须是String类型！")
                        }
                        jsonObject.put(key.toString(), properties[value])
                    }
                }
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().track(event, jsonObject)
    }

    fun trackEventJson(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    @JvmStatic
    fun extractBookIdFromUrl(url: String) : String {
        return try {
            val street = Uri.parse(url)
            if (street != null) {
                val id = if ("native" == street.scheme && "bookdetail" == street.authority) {
                    street.getQueryParameter("id")
                } else {
                    ""
                }
                id ?: ""
            } else {
                ""
            }
        } catch (ex: Exception) {
            ""
        }
    }

    /** 仅保存一次 */
    fun saveSignUpTime(value: String?) {
        // A null value is ignored without touching the stored marker; otherwise, as with the
        // channel, only the first non-blank time is stored and reported.
        if (value == null) {
            return
        }
        val lastUploadSignUpTime = getStringPref(KEY_LAST_UPLOAD_USER_SIGN_UP_TIME, null)
        if (lastUploadSignUpTime.isNullOrBlank()) {
            putStringPref(KEY_LAST_UPLOAD_USER_SIGN_UP_TIME, value)
            profileSetParams("signup_time", value)
        }
    }

    @JvmStatic
    fun reportChapterExposure(msg: Message) {
        // Any exception while building or sending the event is discarded by runCatching, so a
        // failed report never reaches the caller. The message carries the chapter id in arg1, the
        // book id in arg2 and the book file name in obj.
        runCatching {
            trackEvent("chapter_expose",
                    "source", this.sourceToDetailOrReader,
                    "book_id", msg.arg2.toString(),
                    "book_name", FILE.getNameNoPostfix(msg.obj.toString()),
                    "chapter_id", msg.arg1,
                    "is_normal_expose", true,
                    "error_code", "0")
        }
    }
}
