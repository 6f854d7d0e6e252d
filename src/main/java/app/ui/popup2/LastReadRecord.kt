/*
 * Keeps one last-read book record in shared preferences, plus a timestamp that decides whether it
 * is stale. The record is stored as Gson JSON under RECORD_KEY and read back through
 * isDefaultBookAndRemoveRecord, which checks the book in the database. Callers set lastSaveTime: 0
 * means unset, invalidTime (-1) pins the record as never expiring, and any other value expires two
 * minutes later. The single instance is created lazily through the companion.
 */
package app.ui.popup2

import app.util3.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry
import java.lang.reflect.Type
import org.json.JSONException

class LastReadRecord private constructor() {
    var lastSaveTime: Long = 0

    fun clearSavedRecord() {
        SPHelper.getInstance().remove(RECORD_KEY)
    }

    fun resetLastSaveTime() {
        lastSaveTime = 0
    }

    fun clear() {
        clearSavedRecord()
        resetLastSaveTime()
    }

    fun invalidate() {
        lastSaveTime = invalidTime
    }

    /**
     * && binds tighter than ||, so the record is expired when unset, or when a real timestamp is
     * at least 120,000 ms old. Saved at 1,000 and checked at 121,000 gives a difference of
     * 120,000, which is expired; -1 never expires.
     */
    val isExpired: Boolean
        get() = lastSaveTime == 0L || lastSaveTime != invalidTime && System.currentTimeMillis() - lastSaveTime >= EXPIRE_MS.toLong()

    /**
     * Writes the JSON only; lastSaveTime is left for the caller to set.
     */
    fun saveRecord(readRecord: ReadHistoryEntry) {
        try {
            val type: Type =
                object : TypeToken<ReadHistoryEntry?>() {
                }.getType()
            val jsonString = Gson().toJson(readRecord, type)
            SPHelper.getInstance().setString(RECORD_KEY, jsonString)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Returns the saved record only while it points to a non-local book; otherwise the record is dropped.
    val isDefaultBookAndRemoveRecord: ReadHistoryEntry?
        get() {
            val jsonString = SPHelper.getInstance().getString(RECORD_KEY, "")
            if (!StringUtils.isBlank(jsonString)) {
                val readRecord =
                    Gson().fromJson<ReadHistoryEntry?>(
                        jsonString,
                        ReadHistoryEntry::class.java
                    )
                if (readRecord != null) {
                    val bookItem = DBAdapter.getInstance().queryBook(readRecord.bookFullPath)
                    // A missing book or a local book drops the stored record, so the next read
                    // finds a blank string and returns null without a database lookup.
                    if (bookItem != null && !bookItem.isLocalBook) {
                        readRecord.bookFullPath =
                            StringUtils.defaultIfEmpty(
                                readRecord.bookFullPath,
                                bookItem.mFile
                            )
                    } else {
                        SPHelper.getInstance().remove(RECORD_KEY)
                        return null
                    }
                    return readRecord
                }
            }
            return null
        }

    companion object {
        var invalidTime: Long = -1
        const val RECORD_KEY = "last_book_read_record"
        private lateinit var mInstance: LastReadRecord
        /**
         * Two minutes in milliseconds (120,000), the span isExpired checks against.
         */
        private var EXPIRE_MS: Int =
            1000 * 2 * 60

        val instance: LastReadRecord
            get() {
                if (!::mInstance.isInitialized) {
                    mInstance = LastReadRecord()
                }
                return mInstance
            }
    }
}
