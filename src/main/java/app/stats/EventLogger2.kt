/*
 * Holds event strings in one shared copy-on-write list, reachable both as a field and through
 * getPendingEvents, which return the same instance; LOG_FILE_NAME names a file under
 * PATH.getWorkDir().
 */
package app.stats

import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import java.io.FileWriter
import java.util.concurrent.CopyOnWriteArrayList

object EventLogger2 {
    const val MAX_EVENTS = 20
    const val LOG_FILE_NAME = "event.log"
    @JvmField
    val pendingEvents = CopyOnWriteArrayList<String>()

    fun log(event: String, json: String) {
    }

    private fun flush() {
        val builder = StringBuilder()
        for (event in pendingEvents) {
            builder.append(event)
            builder.append("\n")
        }
        if (!FILE.isExist(PATH.getWorkDir() + LOG_FILE_NAME)) {
            FILE.createEmptyFile(PATH.getWorkDir() + LOG_FILE_NAME)
        }
        val writer = FileWriter(PATH.getWorkDir() + LOG_FILE_NAME, true)
        writer.write(builder.toString())
        writer.close()
    }

    fun getPendingEvents(): CopyOnWriteArrayList<String> {
        return pendingEvents
    }
}
