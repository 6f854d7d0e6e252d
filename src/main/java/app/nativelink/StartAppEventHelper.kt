/*
 * Builds one app-start statistics event per launch, marked cold for the first launch since reset
 * and warm afterwards. The event is held in a pending list so that a deep link arriving soon after
 * can set its source before it is sent. recordStart adds the model and restarts a 500 ms timer,
 * and each tick reports and removes the models whose delayTime has passed, remembering the last
 * one as lastModel. When nothing is pending, handleDeepLink sends lastModel again as "start_App2"
 * carrying the link.
 */
package app.nativelink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.clock.ActivityStack
import app.datastore.NativeRouter
import app.links.UriResolver
import app.stats.EventTracker
import com.torbedor.read.kt.statistic.model.StartAppEventModel
import org.json.JSONObject
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

object StartAppEventHelper {

    /**
     * This list is read on the timer thread while other callers add to it and remove from it.
     */
    private val pendingModels = CopyOnWriteArrayList<StartAppEventModel>()
    var lastModel: StartAppEventModel? = null
    /**
     * Cleared by the first buildModel and set back to true by reset.
     */
    var coldStart = true
    private var refreshTimer: Timer? = null
    private var lastUrl: String? = ""

    fun reset() {
        lastUrl = ""
        coldStart = true
    }

    /**
     * Returns true and stores url only when it differs from the stored one, so the same url passed
     * twice returns true and then false.
     */
    fun updateUrl(url: String): Boolean {
        if (url != lastUrl) {
            lastUrl = url
            return true
        }
        return false
    }

    /**
     * checkTimeouts parses time with toLong and compares it with ActivityStack.getJniTimestamp, so
     * it must be a numeric timestamp in the same unit.
     */
    fun recordStart(context: Context, intent: Intent, time: String) {
        val model = buildModel(context, intent, time)
        pendingModels.add(model)
        restartTimer()
    }

    private fun buildModel(ctx: Context, intent: Intent, startTime: String): StartAppEventModel {
        val model = StartAppEventModel()
        model.start_type = if (coldStart) "cold" else "warm"
        model.event_time = startTime
        // The checks run in this order: launcher bounds first, then the fromPush extra, then a
        // resolved link or the notification extra.
        when {
        intent.sourceBounds != null -> {
            model.start_source = "launcher"
        }
        intent.getBooleanExtra("fromPush", false) -> {
            model.start_source = "push"
            model.launch_key = intent.getStringExtra("pushMsgId") ?: "none"
            model.launch_title = intent.getStringExtra("title") ?: "none"
        }
        else -> {
            val result = runCatching {
                val uri = UriResolver.resolveUri(ctx, intent)
                // Only URIs starting with "native" count as app links. The title comes from the
                // referrer app name, then the intent's data string, then "none".
                if (uri != null && uri.toString().isNotBlank() && uri.toString().startsWith("native")) {
                    model.start_source = "appLinks"
                    model.launch_key = uri.toString()
                    val referrer = UriResolver.getReferrerBundle(intent)
                    val adsBundle = referrer?.getBundle("referer_app_link")
                    model.launch_title = adsBundle?.getString("app_name") ?: intent.dataString ?: "none"
                    return@runCatching
                }
                val bundle = intent.extras
                // If the intent has no extras, start_source is left as the model's default.
                if (bundle != null) {
                    val push = bundle.getString("notification")
                    if (push != null) {
                        try {
                            model.start_source = "push"
                            val json = JSONObject(push)
                            model.launch_key = json.optString("pushId", "none")
                            model.launch_title = json.optString("title", "none")
                        } catch (e: Exception) {
                        }
                    } else {
                        model.launch_key = "none"
                        model.start_source = "launcher"
                        model.launch_title = "none"
                    }
                }
            }
            // On failure, the start is reported with a shortened error message as its title
            result.onFailure {
                // A failure without a message leaves the title unchanged. A longer message is cut
                // to its first 100 characters.
                val msg = it.message ?: return@onFailure
                model.launch_title = msg.substring(0, min(100, msg.length))
            }
        }
    }
        coldStart = false
        return model
    }

    /**
     * Shares the object's lock with checkTimeouts, so a pending model cannot be timed out and
     * linked at the same time. With pending models [A, B], a late link updates A, and any other
     * link updates B.
     */
    @Synchronized
    fun handleDeepLink(url: String?, isLate: Boolean, isClipboard: Boolean = false) {
        if (url.isNullOrBlank()) {
            return
        }
        if (pendingModels.size > 0) {
            val target = pendingModels[if (isLate) 0 else pendingModels.size - 1]
            Log.d("StartAppEventHelper", "af deep link coming")
            if (isClipboard) {
                target.start_source = "clipboard"
            } else {
                target.start_source = "appLinks"
            }
            target.launch_key = url
            target.launch_title = if (isLate) "defer deeplink" else "deeplink"
            EventTracker.trackEvent(target)
            // Removing the model keeps the timer from reporting it again.
            pendingModels.remove(target)
        } else if (lastModel != null) {
            // The start event was already reported, so a second one is sent for the deep link
            Log.d("StartAppEventHelper", "af deep link coming late")
            lastModel?.let { model ->
                model.eventName = "start_App2"
                model.log_version = ""
                model.event_time = ActivityStack.getJniTimestamp().toString()
                if (isClipboard) {
                    model.start_source = "clipboard"
                } else {
                    model.start_source = "appLinks"
                }
                model.launch_key = url
                model.launch_title = if (isLate) "defer deeplink" else "deeplink"
                EventTracker.trackEvent(model)
            }
        }
    }

    /**
     * A launch link (isLate: a deferred one): it is counted as the start's source and then opened, an app link
     * through the page its "url" parameter names, a native:// link as it is.
     */
    fun reportUrl(url: String, isLate: Boolean) {
        handleDeepLink(url, isLate)
        // getQueryParameter gives null when the url has no "url" parameter, and in that case
        // nothing is opened.
        val link = if (url.startsWith(NativeRouter.SCHEME)) url else Uri.parse(url).getQueryParameter("url")
        if (!link.isNullOrEmpty()) {
            NativeRouter.openLink(link, "")
        }
    }

    /**
     * Runs on the Timer's own thread. Once no model is pending, the timer stops itself until the
     * next recordStart.
     */
    class RefreshTask : TimerTask() {
        override fun run() {
            checkTimeouts()
            if (pendingModels.size <= 0) {
                refreshTimer?.purge()
                refreshTimer?.cancel()
                refreshTimer = null
            }
        }
    }

    /**
     * Any running timer is cancelled first so that only one ticks. The new timer checks at once
     * and then every 500 ms.
     */
    private fun restartTimer() {
        refreshTimer?.let {
            it.purge()
            refreshTimer?.cancel()
            refreshTimer = null
        }
        refreshTimer = Timer().apply {
            scheduleAtFixedRate(RefreshTask(), 0L, 500L)
        }
    }

    // Reports and drops every pending start whose delay has run out
    @Synchronized
    private fun checkTimeouts() {
        val now = ActivityStack.getJniTimestamp()
        val expired = ArrayList<StartAppEventModel>()
        for (model in pendingModels) {
            // For example, with event_time 1000 and delayTime 3000, the model is reported once now
            // passes 4000.
            if (now - model.event_time.toLong() > model.delayTime) {
                Log.d("StartAppEventHelper", "time out: start app")
                EventTracker.trackEvent(model)
                lastModel = model
                expired.add(model)
            }
        }
        if (expired.size > 0) {
            // Expired models are removed together after the scan. lastModel is left as the last
            // expired model in list order.
            pendingModels.removeAll(expired.toSet())
        }
    }
}
