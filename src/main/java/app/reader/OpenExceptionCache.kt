/*
 * Remembers, in private SharedPreferences, the path of a book that failed to open. Users with a
 * positive id use one key and all other users use a second key. handleErrorCode clears both keys
 * when given an open-failure code. clearOpenExceptionFiles deletes the stored id-user file if it
 * exists, clears both keys and resets launch state 2 to 1. For the no-id path, it logs and resets
 * the launch state only. Every accessor calls ensureInit first, so calling init up front is
 * optional.
 */
package app.reader

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.account.command.LaunchRouter
import app.stats.EventLogger
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.FILE

/**
 *
 * @ClassName:      OpenExceptionCache
 * @Description:     打开书籍失败时缓存的书籍路径，用于检测删除
 *
 */
object OpenExceptionCache {
    const val PREFS_NAME = "com.torbedor.read.shared.preferences.openbook"
    const val BOOK_PATH_KEY = "sp_key_open_exception_book_path"
    const val NO_ID_BOOK_PATH_KEY = "sp_key_open_exception_no_id_book_path"
    /**
     * Both are created lazily by ensureInit, and the single editor is reused for every write.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    fun init() {
        ensureInit()
    }

    /**
     * Only paths that exist are recorded, and a later save for the same kind of user overwrites
     * the earlier path.
     */
    fun savePath(filePath: String, userId: Int) {
        if (!FILE.isExist(filePath)) {
            return
        }
        ensureInit()
        // A userId of 0 or below, for example -1, is stored under the no-id key.
        if (userId > 0) {
            editor.putString(BOOK_PATH_KEY, filePath)
        } else {
            editor.putString(NO_ID_BOOK_PATH_KEY, filePath)
        }
        // commit writes synchronously before the method returns.
        editor.commit()
    }

    private fun getBookPath(): String? {
        ensureInit()
        return sharedPreferences.getString(BOOK_PATH_KEY, null)
    }

    private fun clearPaths() {
        ensureInit()
        editor.remove(BOOK_PATH_KEY)
        editor.remove(NO_ID_BOOK_PATH_KEY)
        editor.commit()
    }

    private fun getNoIdBookPath(): String? {
        ensureInit()
        return sharedPreferences.getString(NO_ID_BOOK_PATH_KEY, null)
    }

    @SuppressLint("CommitPrefEdits")
    private fun ensureInit() {
        // The first call from any method creates the preferences and the shared editor; later
        // calls do nothing.
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences =
                APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
        }
    }

    /**
     * For example, 405 clears both stored paths, while 200 leaves them.
     */
    fun handleErrorCode(code: Int) {
        if (isExceptionCode(code)) {
            clearPaths()
        }
    }

    fun clearOpenExceptionFiles() {
        var filePath = getBookPath()
        if (FILE.isExist(filePath)) {
            EventLogger.logInfo(
                EventLogger.EventChannel.READ.name,
                "clearOpenExceptionFile",
                mapOf("filePath" to filePath.toString()))
            FILE.delete(filePath)
            clearPaths()
            // 启动状态为2时重置为1
            if (SPHelper.getInstance().getInt("state_lanuch_state", 1) == 2) {
                LaunchRouter.saveLaunchState(1)
                SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", -1L)
            }
        }
        // 无id的书籍路径
        filePath = getNoIdBookPath()
        if (FILE.isExist(filePath)) {
            EventLogger.logInfo(
                EventLogger.EventChannel.READ.name,
                "clearNoIdOpenExceptionPath",
                mapOf("filePath" to filePath.toString()))
            // 启动状态为2时重置为1
            if (SPHelper.getInstance().getInt("state_lanuch_state", 1) == 2) {
                LaunchRouter.saveLaunchState(1)
                SPHelperTemp.getInstance().setLong("shake_sort_rencent_book", -1L)
            }
        }
    }

    /**
     * 状态码是否是打开书籍异常的状态
     */
    private fun isExceptionCode(code: Int): Boolean {
        // Codes 405, 406, 90003, 90004 and 90005 count as open failures, and any other code
        // returns false.
        if (code == 405 || code == 406) {
            return true
        }
        return when (code) {
            90003, 90004, 90005 -> true
            else -> false
        }
    }
}
