/*
 * Forwards technical tracking events to the SensorsDataAPI singleton at one of four log levels,
 * and registers a provider for dynamic super properties. Every public log method funnels into
 * track. track stamps the time, turns the parameter map into a JSONObject and posts the trackTech
 * call to the main thread. registerSuperProperties is independent of the log methods and only has
 * to be called for the SDK to receive the PublicTechEventModel fields.
 */
package app.stats

import app.clock.ActivityStack

import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.tech.PublicTechEventModel

import json.JsonHelper

import org.json.JSONException
import org.json.JSONObject

object EventLogger {
    /**
     * Channel identifiers exposed through value. The strings are not all lowercase ("Bill",
     * "SUBS"), so compare them exactly rather than after changing case.
     */
    enum class EventChannel(val value: String) {
        APP("app"),
        DEEPLINK("deeplink"),
        AD("ad"),
        NETWORK("network"),
        LOGIN("login"),
        PAY("pay"),
        BILL("Bill"),
        SUBS("SUBS"),
        READ("read"),
    }

    // 埋点日志级别简写，v：verbose
    private const val LOG_INFO = "i"
    private const val LOG_ERROR = "e"
    private const val LOG_DEBUG = "d"
    private const val LOG_VERBOSE = "v"

    /**
     * The overloads that take eventId pass it straight to track; the shorter overloads below
     * always pass null.
     */
    @JvmStatic
    fun logInfo(subType: String, eventName: String, params: Map<String, String?>?, eventId: String?) {
        track(LOG_INFO, subType, eventName, params, eventId)
    }

    @JvmStatic
    fun logError(subType: String, eventName: String, params: Map<String, String?>?, eventId: String? = null) {
        track(LOG_ERROR, subType, eventName, params, eventId)
    }

    @JvmStatic
    fun logVerbose(subType: String, eventName: String, params: Map<String, String?>?, eventId: String?) {
        track(LOG_VERBOSE, subType, eventName, params, eventId)
    }

    @JvmStatic
    fun logDebug(subType: String, eventName: String, params: Map<String, String?>?, eventId: String?) {
        track(LOG_DEBUG, subType, eventName, params, eventId)
    }

    @JvmStatic
    fun logInfo(subType: String, eventName: String, params: Map<String, String?>?) {
        track(LOG_INFO, subType, eventName, params, null)
    }

    @JvmStatic
    fun logError(subType: String, eventName: String, params: Map<String, String?>?) {
        track(LOG_ERROR, subType, eventName, params, null)
    }

    @JvmStatic
    fun logVerbose(subType: String, eventName: String, params: Map<String, String?>?) {
        track(LOG_VERBOSE, subType, eventName, params, null)
    }

    @JvmStatic
    fun logDebug(subType: String, eventName: String, params: Map<String, String?>?) {
        track(LOG_DEBUG, subType, eventName, params, null)
    }

    /**
     * Registers a lambda with the SDK. Each time the lambda runs, it serializes a new
     * PublicTechEventModel through JsonHelper and parses the result back into a JSONObject. If
     * parsing throws JSONException, it returns an empty JSONObject instead.
     */
    @JvmStatic
    fun registerSuperProperties() {
        SensorsDataAPI.sharedInstance()
            .registerDynamicSuperPropertiesTech {
                try {
                    val model = PublicTechEventModel()
                    JSONObject(JsonHelper().toJson(model))
                } catch (e: JSONException) {
                    JSONObject()
                }
            }
    }

    private fun track(
        logL: String,
        subType: String,
        eventName: String,
        params: Map<String, String?>?,
        eventId: String? = null
    ) {
        // The timestamp is taken on the calling thread before posting, so the event carries the
        // time of the log call rather than the time the main thread runs the block.
        val currentTimestamp = ActivityStack.getJniTimestamp()
        // A null params map stays null rather than becoming an empty object. The map is converted
        // here, before posting, so later changes by the caller do not reach the event.
        val jsonObj = params?.let { JSONObject(JsonHelper().toJson(it)) }
        // trackTech is always invoked on the main thread through APP.runOnMainThread, whichever
        // thread the log call came from.
        APP.runOnMainThread {
            SensorsDataAPI.sharedInstance().trackTech(logL, subType, eventName, jsonObj, currentTimestamp, eventId)
        }
    }
}
