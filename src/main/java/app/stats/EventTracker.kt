/*
 * Sends analytics events to the SensorsDataAPI shared instance and fills in which page each event
 * came from. Two volatile fields hold the page-show event now current and the one current before
 * it. Each page-show event passed to trackEvent or trackPageEvent first moves the current one into
 * the last slot and then becomes current itself. Typed EventModel objects go through trackEvent
 * and raw name/JSON pairs through trackPageEvent, and both hand the actual send to APP.runAsync.
 * The search, quit and login helpers build specific models or call the SDK directly, and
 * trackQuitApp clears the page history.
 */
package app.stats

import android.net.Uri
import android.util.Log
import app.clock.ActivityStack
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.ClickSearchResultEventModel
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.DebugEventMode
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterSignEventModel
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.PublicEventModel
import com.torbedor.read.kt.statistic.model.QuitAppEventModel
import com.torbedor.read.kt.statistic.model.SearchEventModel
import com.torbedor.read.kt.statistic.model.SearchResultEventModel
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import json.JsonHelper
import kotlin.jvm.Volatile
import org.json.JSONException
import org.json.JSONObject
import app.util3.StringUtils

object EventTracker {
    const val crashEvent = "crash"
    const val logoutEvent = "logout"
    const val backProcessEvent = "back_process"
    var enabled: Boolean = true

    /**
     * The page-show event that was current before the latest one; non-popup events copy their
     * from_page fields from it. Marked volatile so a write on one thread is seen by reads on
     * others.
     */
    @JvmStatic
    @Volatile
    var lastPageShowEvent: EventModel? = null
    /**
     * The latest page-show event; popup events copy their from_page fields from it, and it moves
     * into lastPageShowEvent when the next page-show event arrives.
     */
    @JvmStatic
    @Volatile
    var currentPageEvent: EventModel? = null

    /**
     * trackPageEvent treats its properties as a page-show event only when this key holds exactly
     * the string "1".
     */
    const val pageShowEventKey = "is_page_show_event"
    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun init() {

    }
    /**
     * Registers a callback that builds the public properties from a new PublicEventModel on each
     * call, so its values are read when the SDK asks for them rather than once here.
     */
    @JvmStatic
    fun registerDynamicProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties { buildPublicProperties() }
    }

    private fun buildPublicProperties(): JSONObject {
        // The model is serialized by JsonHelper and parsed back; on a JSONException an empty
        // object is returned, so the callback never throws.
        return try {
            JSONObject(JsonHelper().toJson(PublicEventModel()))
        } catch (e: JSONException) {
            JSONObject()
        }

    }
    @JvmStatic
    fun track(eventModel: EventModel?) = trackEvent(eventModel)

    /** The tracker itself, for callers that reach it as `EventTracker.instance`. */
    val instance: EventTracker get() = this

    /** Sends [eventName] with its properties given as key, value, key, value, ... */
    fun track(eventName: String, vararg keyValues: Any?) {
        val properties = JSONObject()
        // Even indexes are keys and the next element is the value. The range stops at size - 1, so
        // a trailing odd element is dropped: five args give i = 0 and 2. A null key becomes the
        // text "null".
        for (i in 0 until keyValues.size - 1 step 2) properties.put(keyValues[i].toString(), keyValues[i + 1])
        // Going through trackPageEvent gives these events the same from_page filling and
        // event_time stamping as raw JSON events.
        trackPageEvent(eventName, properties)
    }

    @JvmStatic
    fun trackEvent(eventModel: EventModel?) {
        if (eventModel != null) {
            // The shift happens before the from fields are filled, so a page-show event takes its
            // source from the page before the one that is current.
            if (eventModel.isPageShowEvent) {
                eventModel.setPageArriveKey()
                this.lastPageShowEvent = currentPageEvent
            }
            // A popup overwrites its from fields with the current page's values, even when they
            // are already set; if there is no current page, nothing is copied.
            if (eventModel.isPopWindowEvent) {//弹窗事件->当前页面
                currentPageEvent?.apply {
                    eventModel.from_page = page
                    eventModel.from_page_type = page_type
                    eventModel.from_page_key = page_key
                }
            } else {
                LOG.error("lastPageShowEventModel = ${lastPageShowEvent?.javaClass?.simpleName}: [page_type = ${this.lastPageShowEvent?.page_type}]")
                // Only fields that StringUtils.isEmptyOrNone accepts are filled, so values the
                // caller set are kept. Example: pages A then B are shown; a later click copies A
                // from lastPageShowEvent, while a popup copies B from currentPageEvent.
                lastPageShowEvent?.let { lastPageShowEventModel ->
                    if (StringUtils.isEmptyOrNone(eventModel.from_page_type)) eventModel.from_page_type = lastPageShowEventModel.page_type
                    if (StringUtils.isEmptyOrNone(eventModel.from_page)) eventModel.from_page = lastPageShowEventModel.page
                    if (StringUtils.isEmptyOrNone(eventModel.from_page_key)) eventModel.from_page_key = lastPageShowEventModel.page_key
                }
                LOG.error("""currentPageShowEventModel = ${eventModel.javaClass.simpleName}: [from_page_type = ${eventModel.from_page_type}]""")
            }
            // Blank fields become "none"; any exception thrown here is swallowed and the event is
            // still sent.
            runCatching {
                if (eventModel.from_page.isBlank()) eventModel.from_page = "none"
                if (eventModel.from_page_type.isBlank()) eventModel.from_page_type = "none"
                if (eventModel.from_page_key.isBlank()) eventModel.from_page_key = "none"
            }
            // The send runs later on APP.runAsync while currentPageEvent is set at once on this
            // thread, so both hold the same model object.
            APP.runAsync { sendToSensors(eventModel) }
            if (eventModel.isPageShowEvent) {
                currentPageEvent = eventModel
            }
        }
    }
    /**
     * Raw-JSON counterpart of trackEvent; a null eventName is ignored, and a JSONException from
     * put reaches the caller.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun trackPageEvent(eventName: String?, properties: JSONObject?) {
        eventName ?: return
        val isPageShowEvent = "1" == properties?.optString(pageShowEventKey)
        if (isPageShowEvent) {
            lastPageShowEvent = currentPageEvent
        }
        // Fills only blank from fields, from the last page shown, and only when properties is not
        // null.
        lastPageShowEvent?.let { lastPageShowEventModel ->
            if (properties != null) {
                val from_page = properties.optString("from_page")
                if (from_page.isNullOrBlank()) properties.put("from_page", lastPageShowEventModel.page)
                val from_page_type = properties.optString("from_page_type")
                if (from_page_type.isNullOrBlank()) properties.put("from_page_type", lastPageShowEventModel.page_type)
                val from_page_key = properties.optString("from_page_key")
                if (from_page_key.isNullOrBlank()) properties.put("from_page_key", lastPageShowEventModel.page_key)
            }
        }
        // These locals only feed sendTrack's log line. They stay "0" when properties is null or
        // already holds the value, while the properties themselves keep what the caller set.
        var event_time: String = "0"
        var page_arrive_key: String? = "0"
        if (properties != null) {
            val event_time2 = properties.optString("event_time")
            if (event_time2.isNullOrBlank()) {
                event_time = ActivityStack.getJniTimestamp().toString()
                properties.put("event_time", event_time)
            }
            val page_arrive_key2 = properties.optString("page_arrive_key")
            // Only the short codes "freq", "welfare" and "sign" are replaced by the matching
            // model's static s_page_arrive_key. Any other value stays as given, and the local
            // stays "0".
            if (!page_arrive_key2.isNullOrBlank()) {
                when (properties["page_arrive_key"]) {
                    "freq" -> {
                        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
                        properties.put("page_arrive_key", EnterBookMallEventModel.s_page_arrive_key)
                    }
                    "welfare" -> {
                        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
                        properties.put("page_arrive_key", WelfareHomeEventModel.s_page_arrive_key)
                    }
                    "sign" -> {
                        page_arrive_key = EnterSignEventModel.s_page_arrive_key
                        properties.put("page_arrive_key", EnterSignEventModel.s_page_arrive_key)
                    }
                    else -> {
                    }
                }
            }
        }

        // The same properties object is handed to the async send, so changes the caller makes
        // after this call may show up in what is sent.
        APP.runAsync { sendTrack(eventName, event_time, page_arrive_key, properties) }
        // properties cannot be null here, since isPageShowEvent needs it. The new current page is
        // a bare EventModel with only page, page_type, page_key and eventName copied from
        // properties.
        if (isPageShowEvent) {
            currentPageEvent = EventModel()
            currentPageEvent?.let { curPageEventModel ->
                properties?.let {
                    curPageEventModel.page = properties.optString("page")
                    curPageEventModel.page_type = properties.optString("page_type")
                    curPageEventModel.page_key = properties.optString("page_key")
                    curPageEventModel.eventName = eventName
                }
            }
        }
    }

    @JvmStatic
    fun trackSearchEvent(eventName: String, properties: JSONObject?) {
        // Event names not listed here are ignored.
        when (eventName) {
            "key_event_search" -> trackEvent(SearchEventModel())
            "key_event_search_result" -> {
                // Search-result events less than 300 ms after the last accepted one are dropped,
                // as is a call with null properties.
                if (isDuplicateEvent()) return
                properties?.run {
                    trackEvent(
                        SearchResultEventModel().also {
                            it.search_word = properties.optString("key_property_search_key", "none")
                            it.search_word_type = properties.optString("key_property_search_key_type", "none")
                            // optBoolean gives false when the flag is missing.
                            it.is_result = properties.optBoolean("key_property_search_is_has_result")
                        })
                }
            }
            "key_event_search_act_invite" -> {
                properties ?: return
                val searchKey = properties.optString("key_property_search_key", "none")
                val keyType = properties.optInt("key_property_search_key_type", 1)
                val actUrl = properties.optString("key_property_search_key_url", "none")
                // actId comes from the "actId" query parameter and is null when the URL lacks it;
                // a missing URL gives "none".
                val actId = if (actUrl == "none") "none" else Uri.parse(actUrl).getQueryParameter("actId")
                trackEvent(ShowSearchSuggestActEvent(searchKey, actId, keyType))
            }
        }
    }

    @JvmStatic
    fun trackSearchActInvite(eventName: String, properties: JSONObject?) {
        when (eventName) {
            "key_event_search_act_invite" -> {
                properties ?: return
                val searchKey = properties.optString("key_property_search_key", "none")
                val keyType = properties.optInt("key_property_search_key_type", 1)
                val actUrl = properties.optString("key_property_search_key_url", "none")
                val actId = if (actUrl == "none") "none" else Uri.parse(actUrl).getQueryParameter("actId")
                // Same parsing as the invite branch of trackSearchEvent, but it records a click
                // model instead of a show model.
                trackEvent(ClickSearchSuggestActEvent(searchKey, actId, keyType))
            }
        }
    }

    private var lastDebugEventTime: Long = 0
    /**
     * Returns true when called less than 300 ms after the last accepted call. A rejected call does
     * not move the time, so calls at 1000, 1200 and 1350 ms give false, true and false (1350 -
     * 1000 ≥ 300).
     */
    private fun isDuplicateEvent(): Boolean {
        val curTime = System.currentTimeMillis()
        return if (curTime - lastDebugEventTime < 300) {
            val stackTrack = Log.getStackTraceString(Throwable())
            // Each rejected call sends a DebugEventMode with the current stack trace, through
            // trackEvent like any other event.
            trackEvent(DebugEventMode(stackTrack))
            true
        } else {
            lastDebugEventTime = curTime
            false
        }
    }
    @JvmStatic
    fun trackClickSearchResult(bookName: String, content_id: String, position: Int) {
        val clickSearchResultEventModel = ClickSearchResultEventModel()
        val contentParam = ContentParam(bookName, position, content_id, "book")
        // The content field holds the parameters as a JSON string, with the content type fixed to
        // "book".
        clickSearchResultEventModel.content = ContentParam.toJsonStr(contentParam)
        trackEvent(clickSearchResultEventModel)
    }

    @JvmStatic
    fun trackQuitApp(quitType: String) {
        // The quit event is sent first, so it still gets its source page; clearing afterwards
        // means the next page shown starts with no previous page.
        trackEvent(QuitAppEventModel().also { it.quit_type = quitType })
        lastPageShowEvent = null
        currentPageEvent = null
    }
    @JvmStatic
    fun login(userName: String) {
        SensorsDataAPI.sharedInstance().login(userName)
    }
    @JvmStatic
    fun loginIfNeeded(userName: String) {
        var getLoginId = SensorsDataAPI.sharedInstance().loginId
        // Logs in only when the SDK has no login id or a blank one, so an existing id is never
        // replaced here.
        if(getLoginId == null || getLoginId.isBlank())
            SensorsDataAPI.sharedInstance().login(userName)
    }
    @JvmStatic
    fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }

    @JvmStatic
    fun registerSuperProperties(vararg params: Any?) {
        // An empty or odd count throws before anything is registered.
        if (params.isEmpty() || params.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        } else {
            val jsonObject = JSONObject()
            try {
                var i = 0
                for (param in params) {
                    if (i % 2 == 0 && i + 1 < params.size) {
                        if (param == null) {
                            // A null key throws IllegalArgumentException, which the JSONException
                            // catch below does not stop, so nothing is registered. A null value
                            // removes that key from the object.
                            throw IllegalArgumentException("参数名不能为空，且必须是String类型！")
                        } else {
                            jsonObject.put(param.toString(), params[i + 1])
                        }
                    }
                    i++
                }
            } catch (e: JSONException) {
                // A JSONException ends the loop, but the pairs already put are still registered
                // below.
                e.printStackTrace()
            }

            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)
        }
    }

    @JvmStatic
    fun sendTrack(
        eventName: String,
        event_time: String,
        page_arrive_key: String?,
        properties: JSONObject?
    ) {
        // Passes the name, time, arrive key and properties, joined by "#", to EventLogger2.log
        // before sending.
        EventLogger2
            .log(eventName, eventName + "#" + event_time + "#" + page_arrive_key.toString() + "#" + properties)
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    /**
     * The model is serialized twice, once for the log line and once for the SDK. Its fields are
     * read when this runs on the async thread, not when trackEvent was called.
     */
    fun sendToSensors(eventModel: EventModel)
    {
        EventLogger2
            .log(
                eventModel.eventName,
                eventModel.eventName + "#" + eventModel.event_time + "#" + eventModel.page_arrive_key.toString() + "#" + JSONObject(
                    JsonHelper().toJson(eventModel)
                )
            )
        SensorsDataAPI.sharedInstance().track(eventModel.eventName, JSONObject(JsonHelper().toJson(eventModel)))
    }
}
