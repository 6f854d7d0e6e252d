/*
 * Moves the app's external data directory from an old location to a new one, once, on Android R or
 * later, and only when a stored version string exists. It first tries a rename. If that fails, it
 * schedules a recursive copy on a worker through the companion's copyWithTiming, which then
 * rewrites book paths, sets the flag and deletes the old directory on another worker. Book
 * locations are rewritten in both the local database and the cloud book store, and completion is
 * recorded under "has_migrated_data" in SPHelper.
 */
package app.tracking

import android.os.SystemClock
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import app.cloud.CloudBookDao
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import org.json.JSONObject

class DataMigrator {
    fun migrate() {
        val ver = SPHelper.getInstance().getString("iReader_version", "")
        var isValidVersion = true
        if (ver.isNullOrBlank()) {
            isValidVersion = false
        }
        // A missing or blank stored version marks the data as already migrated, so this call and
        // every later one returns at the next check.
        if (!isValidVersion) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true)
        }
        // All three must hold to proceed, e.g. version present, Android R and flag still false; if
        // any one is missing, the method returns.
        val hasMigrated = isValidVersion && Util.isAndroidVersionAtLeastR()
                && !SPHelper.getInstance().getBoolean("has_migrated_data", false)
        if (!hasMigrated) {
            return
        }
        try {
            //新目录
            val newPath = PATH.resolveExternalDataDir()
            val dest = File(newPath)
            //老目录
            val oldPath = PATH.externalAppDir()
            val source = File(oldPath)

            if (!dest.exists()) {
                dest.mkdirs()
            }
            // 重命名失败时改为后台复制
            val renamed = runCatching {
                source.renameTo(dest)
            }.getOrDefault(false)
            if (!renamed) {
                // The start time sits in a LongRef so copyWithTiming can log the copy duration and
                // then reuse the same holder to time the deletion.
                val ref = Ref.LongRef()
                ref.element = SystemClock.elapsedRealtime()
                APP.runOnWorker {
                    copyWithTiming(ref, this, oldPath, newPath)
                }
                // Path updates and the flag are left to the worker; if its copy fails, the flag
                // stays unset and the next migrate call tries again.
                return
            }

            // 处理文件路径
            updateBookPaths(oldPath, newPath)

            // 设置标志，表示已完成
            SPHelper.getInstance().setBoolean("has_migrated_data", true)
        } catch (e: Exception) {
            // Any exception, including one from updateBookPaths on the rename path, is reported to
            // both event channels and leaves the flag unset, so migration runs again next time.
            BEvent.firebaseEvent("migrate", "failed: ${e.message}")
            val extra = JSONObject()
            extra.put("msg", e.message)
            extra.put("localMsg", e.localizedMessage)
            BEvent.iEvent("migrate", "exception", extra)
        }
    }

    /**
     * Rewrites the local database book by book, then the cloud book list in one batch save. Paths
     * change by plain substring replacement of oldPath with newPath, so a path that does not
     * contain oldPath stays as it is.
     */
    private fun updateBookPaths(oldPath: String, newPath: String) {
        // The adapter is initialised before querying because this method runs from the worker path
        // as well as from migrate.
        DBAdapter.getInstance().init()
        val books = DBAdapter.queryALLBook()
        if (!books.isNullOrEmpty()) {
            books.forEach { book ->
                book ?: return@forEach

                // 替换covers路径
                book.mCoverPath = book.mCoverPath?.let {
                    it.replace(oldPath, newPath)
                }
                // A book with ID 0 and a non-blank file has that file copied into the local books
                // directory under the same name, e.g. ".../a.epub" becomes localBooksDir +
                // "/a.epub". The record points at the new path before the asynchronous copy
                // finishes.
                if (book.mBookID == 0) {
                    if (book.mFile.isNullOrBlank()) {
                        book.mFile = book.mFile?.let {
                            it.replace(oldPath, newPath)
                        }
                    } else {
                        // substringAfterLast returns the whole string when it contains no "/".
                        val n = PATH.localBooksDir() + File.separator + book.mFile.substringAfterLast("/")
                        copyFileAsync(book.mFile, n)
                        book.mFile = n
                    }
                } else {
                    book.mFile = book.mFile?.let {
                        it.replace(oldPath, newPath)
                    }
                }
                DBAdapter.getInstance().updateBook(book)
            }
        }
        val books2 = CloudBookDao.getInstance().queryBooksByPinyin()
        if (!books2.isNullOrEmpty()) {
            books2.forEach { book ->
                book ?: return@forEach

                // Same rule as for local books, keyed on bookId and path.
                if (book.bookId == 0) {
                    if (book.path.isNullOrBlank()) {
                        book.path = book.path?.let {
                            it.replace(oldPath, newPath)
                        }
                    } else {
                        val n = PATH.localBooksDir() + File.separator + book.path.substringAfterLast("/")
                        copyFileAsync(book.path, n)
                        book.path = n
                    }
                } else {
                    book.path = book.path?.let {
                        it.replace(oldPath, newPath)
                    }
                }
            }
            CloudBookDao.getInstance().saveBooks(books2)
        }
    }

    /**
     * Returns at once for a null or blank source. Otherwise the copy runs on a worker, so the
     * caller never learns whether it succeeded.
     */
    private fun copyFileAsync(sPath: String?, dPath: String) {
        if (sPath.isNullOrBlank()) {
            return
        }
        val dF = File(dPath)
        APP.runOnWorker {
            copyFileInto(dF, dPath, sPath)
        }
    }

    /**
     * Copies depth-first and returns false at the first failed child. A directory whose listing is
     * null also gives false, while an empty directory gives true once its target exists.
     */
    private fun copyRecursive(source: File, destination: File): Boolean {
        if (source.isDirectory) {
            val destinationDir = File(destination.path + "/")
            if (!destinationDir.exists()) {
                if (!destinationDir.mkdirs()) {
                    return false
                }
            }

            val files = source.listFiles()
            if (files != null) {
                for (i in files.indices) {
                    val file = files[i]
                    val destinationFile = File(destination.path + "/" + files[i].name)
                    if (!copyRecursive(file, destinationFile)) {
                        return false
                    }
                }
                return true
            }
            return false
        } else {
            return copyFile(source, destination)
        }
    }

    companion object {
        /**
         * Runs on a worker and logs the copy time whether or not the copy succeeded. A failed copy
         * or path update returns with the flag unset.
         */
        private fun copyWithTiming(ref: Ref.LongRef, migrator: DataMigrator, oldPath: String, newPath: String) {
            // Book paths, the flag and the deletion of the old directory follow only a complete copy.
            val copied = runCatching {
                migrator.copyRecursive(File(oldPath), File(newPath))
            }.getOrDefault(false)
            LOG.info("复制耗时：${SystemClock.elapsedRealtime() - ref.element}")
            if (!copied) {
                return
            }
            if (runCatching { migrator.updateBookPaths(oldPath, newPath) }.isFailure) {
                return
            }
            SPHelper.getInstance().setBoolean("has_migrated_data", true)

            // The holder is reset so the next log measures only the deletion.
            ref.element = SystemClock.elapsedRealtime()
            APP.runOnWorker {
                deleteWithTiming(ref, oldPath)
            }
        }

        /**
         * Creates the destination's parent directories and an empty file at dPath before copying
         * sPath onto it.
         */
        private fun copyFileInto(dF: File, dPath: String, sPath: String) {
            val p = dF.parent
            if (p != null) {
                val d = File(p)
                if (!d.exists()) {
                    d.mkdirs()
                }
            }
            FILE.createEmptyFile(dPath)
            FILE.copy(sPath, dPath)
        }

        private fun deleteWithTiming(ref: Ref.LongRef, oldPath: String) {
            // Deletion failures are swallowed, and the elapsed time is logged either way.
            runCatching {
                FILE.deleteDirectory(File(oldPath))
            }
            LOG.info("删除耗时：${SystemClock.elapsedRealtime() - ref.element}")
        }
    }

    /**
     * Streams the file through a 4096-byte buffer over NIO channels. Returns false after printing
     * the stack trace on IOException.
     */
    private fun copyFile(sourceFile: File, destFile: File): Boolean {
        val bufferSize = 4096
        val buffer = ByteBuffer.allocate(bufferSize)

        try {
            val inputStream = FileInputStream(sourceFile.path)
            val outputStream = FileOutputStream(destFile.path)

            val inputChannel = inputStream.channel
            val outputChannel = outputStream.channel

            while (true) {
                val bytesRead = inputChannel.read(buffer)
                if (bytesRead == -1) break

                // flip switches the buffer from filling to draining; clear then readies it for the
                // next read.
                buffer.flip()
                outputChannel.write(buffer)
                buffer.clear()
            }

            inputChannel.close()
            outputChannel.close()
            inputStream.close()
            outputStream.close()

            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }
}
