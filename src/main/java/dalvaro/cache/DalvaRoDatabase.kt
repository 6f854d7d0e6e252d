/*
 * Keeps a local SQLite table of per-chapter unlock records keyed by book id and chapter index,
 * each with a status and a last-update time in milliseconds. One companion instance holds a single
 * writable connection that every query uses. syncRecords mirrors two server lists into the table,
 * inserting missing chapters as unlocked and deleting rows in neither list, while updateRecord
 * marks a chapter locked. excludeDelayed then drops server entries whose chapter was locked at or
 * after their creation time. Stored chapter indices are the server chapter_id minus one.
 */
package dalvaro.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.util.SqlUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook
import unlock.UnlockBookForDb

class DalvaRoDatabase : SQLiteOpenHelper(APP.getAppContext(), databaseName, null, databaseVersion) {

    var database: SQLiteDatabase? = null

    init {
        // Opening the writable database here runs onCreate on first use, so the table exists
        // before any query.
        database = writableDatabase
    }

    /**
     * Reads every row; on an exception it returns the rows read so far, and an empty list when the
     * connection is null.
     */
    private fun queryRecords(): List<UnlockBookForDb> {
        val unlockBooks: MutableList<UnlockBookForDb> = ArrayList()
        if (database != null) {
            try {
                database!!.query(tableName, null, null, null, null, null, null).use { query ->
                    while (query.moveToNext()) {
                        val bookId = query.getInt(query.getColumnIndexOrThrow(bookIdColumn))
                        val chapterId = query.getInt(query.getColumnIndexOrThrow(chapterIdColumn))
                        val status = query.getInt(query.getColumnIndexOrThrow(statusColumn))
                        val updateTime = query.getLong(query.getColumnIndexOrThrow(updateTimeColumn))
                        val unlockBook = UnlockBookForDb(bookId, chapterId, status, updateTime)
                        unlockBooks.add(unlockBook)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return unlockBooks
    }

    /**
     * Returns the first row matching both ids, or null when none matches, the connection is null
     * or reading fails.
     */
    fun findRecord(bookId: Int, chapterId: Int): UnlockBookForDb? {
        var unlockBook: UnlockBookForDb? = null
        val query = database?.query(
            tableName,
            null,
            "$bookIdColumn=$bookId AND $chapterIdColumn=$chapterId",
            null,
            null,
            null,
            null
        )
        try {
            if (query != null && query.moveToFirst()) {

                val bookId1 = query.getInt(query.getColumnIndexOrThrow(bookIdColumn))
                val chapterId1 = query.getInt(query.getColumnIndexOrThrow(chapterIdColumn))
                val status = query.getInt(query.getColumnIndexOrThrow(statusColumn))
                val updateTime = query.getLong(query.getColumnIndexOrThrow(updateTimeColumn))
                unlockBook = UnlockBookForDb(bookId1, chapterId1, status, updateTime)
            }
        } catch (e: Exception) {
        } finally {
            query?.close()
        }
        return unlockBook
    }

    fun hasRecord(bookId: Int, chapterId: Int): Boolean {
        return findRecord(bookId, chapterId) != null
    }


    /**
     * Always inserts a new unlocked row stamped with the current time, with no duplicate check;
     * syncRecords calls findRecord first.
     */
    fun insertRecord(bookId: Int, chapterId: Int) {
        val values = ContentValues()
        values.put(bookIdColumn, bookId)
        values.put(chapterIdColumn, chapterId)
        values.put(statusColumn, statusUnlocked)
        values.put(updateTimeColumn, System.currentTimeMillis())
        database?.insert(tableName, null, values)
    }

    /**
     * Marks an existing row locked and refreshes its time; when no row matches, nothing changes.
     */
    fun updateRecord(bookId: Int, chapterId: Int) {
        val contentValues = ContentValues()
        contentValues.put(bookIdColumn, bookId)
        contentValues.put(chapterIdColumn, chapterId)
        contentValues.put(statusColumn, statusLocked)
        contentValues.put(updateTimeColumn, System.currentTimeMillis())
        database?.update(
            tableName,
            contentValues,
            "$bookIdColumn=$bookId AND $chapterIdColumn=$chapterId",
            null
        )

    }

    /**
     * Keeps each entry unless a locked record for its book and chapter index (chapter_id minus 1)
     * was updated no earlier than its create_time; e.g. chapter_id 5 is checked against
     * chapterIndex 4.
     */
    fun excludeDelayed(unlockList: List<DalvaRoBook>): List<DalvaRoBook> {
        if (unlockList.isEmpty()) {
            return unlockList
        }
        val records = queryRecords()
        if (records.isEmpty()) {
            return unlockList
        }
        val result: MutableList<DalvaRoBook> = ArrayList()
        for (unlockBook in unlockList) {
            val createTime = Util.dateStr2Long(unlockBook.create_time)
            if (!records.isDelayed(unlockBook.book_id.toInt(), unlockBook.chapter_id - 1, createTime)) {
                result.add(unlockBook)
            }
        }
        return result
    }

    /**
     * True if any record meets all four conditions; the loop goes on scanning after a match.
     */
    fun List<UnlockBookForDb>.isDelayed(bookId: Int, chapterId: Int, createTime: Long): Boolean {
        var result = false
        for (unlockBook in this) {
            // The >= means a lock stamped in the same millisecond as createTime still counts.
            if (unlockBook.bookId == bookId && unlockBook.chapterIndex == chapterId && unlockBook.state == statusLocked && unlockBook.updateTime >= createTime) {
                result = true
            }
        }
        return result
    }

    fun deleteRecord(bookId: Int, chapterId: Int) {
        database?.delete(tableName, "$bookIdColumn=$bookId AND $chapterIdColumn=$chapterId", null)
    }

    /**
     * Compares book_id as text, so 12 matches "12" but not "012".
     */
    fun List<DalvaRoBook>.containsBook(bookId: Int, chapterId: Int): Boolean {
        var result = false
        for (unlockBook in this) {
            if (unlockBook.book_id == bookId.toString() && unlockBook.chapter_id == chapterId) {
                result = true
            }
        }
        return result
    }

    /**
     * Inserts run before the final scan, so the rows just added are kept.
     */
    fun syncRecords(unlockList: List<DalvaRoBook>, toUnlockList: List<DalvaRoBook>) {
        for (unlockBook in unlockList) {
            // book_id.toInt() throws on a non-numeric id, which stops the sync partway.
            if (findRecord(unlockBook.book_id.toInt(), unlockBook.chapter_id - 1) == null) {
                insertRecord(unlockBook.book_id.toInt(), unlockBook.chapter_id - 1)
            }
        }
        for (unlockBook in toUnlockList) {
            if (findRecord(unlockBook.book_id.toInt(), unlockBook.chapter_id - 1) == null) {
                insertRecord(unlockBook.book_id.toInt(), unlockBook.chapter_id - 1)
            }
        }
        // Adds 1 back to each stored index before comparing; e.g. chapterIndex 4 is kept when
        // either list holds chapter_id 5.
        for (record in queryRecords()) {
            if (!unlockList.containsBook(record.bookId, record.chapterIndex + 1)
                && !toUnlockList.containsBook(record.bookId, record.chapterIndex + 1)
            ) {
                deleteRecord(record.bookId, record.chapterIndex)
            }
        }
    }

    /**
     * Runs when the database file is first created and builds an autoincrement id plus the four
     * columns.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase?) {
        sqLiteDatabase?.let {
            val sb = StringBuilder()
            sb.append("create table if not exists ").append(tableName).append("(")
            SqlUtils.appendColumn(sb, "id", " integer primary key autoincrement,")
            SqlUtils.appendColumn(sb, bookIdColumn, " integer,")
            SqlUtils.appendColumn(sb, chapterIdColumn, " integer,")
            SqlUtils.appendColumn(sb, statusColumn, " integer,")
            SqlUtils.appendColumn(sb, updateTimeColumn, " integer")
            sb.append(");")
            it.execSQL(sb.toString())
        }
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    override fun close() {
        database?.close()
    }

    companion object {
        val databaseName = "dalvaRo"
        val tableName = "dalvaRo"

        val databaseVersion = 1

        val bookIdColumn = "book_id"
        val chapterIdColumn = "chapter_id"
        val statusColumn = "status"
        val updateTimeColumn = "update_time"

        val statusUnlocked = 1
        val statusLocked = 2

        /**
         * Created on first companion access, which opens the database at that moment.
         */
        private val instance = DalvaRoDatabase()

        fun getInstance(): DalvaRoDatabase = instance
    }

}
