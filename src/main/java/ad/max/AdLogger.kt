/*
 * Writes ad log lines to LOG and, for info messages only, also sends them as an EventLogger debug
 * event, but only when devFlavour is true.
 */
package ad.max

import app.stats.EventLogger
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util

/**
 * AppLovin MAX 统一日志输出（开发包输出）。
 */
object AdLogger {
    const val TAG = "ZyMaxAd"
    @JvmField
    val devFlavour = Util.isDevFlavour()

    fun logInfo(methodName: String?, message: String?) {
        if (devFlavour) {
            LOG.I(TAG, "($methodName) $message")
            val map: MutableMap<String, String> = HashMap()
            // Appending an empty string turns a null message into the text "null", so the map
            // value is never null.
            map["manager"] = message + ""
            EventLogger.logDebug("log", TAG, map)
        }
    }

    fun logError(methodName: String?, message: String?) {
        if (devFlavour) {
            LOG.E(TAG, "($methodName) $message")
        }
    }
}
