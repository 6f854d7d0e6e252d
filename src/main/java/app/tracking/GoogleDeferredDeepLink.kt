/*
 * Watches the Google deferred deep link preferences file for a link to arrive and turns that link
 * into an in-app route. init, given a WelcomeActivity, creates the preferences handle and
 * listener, and startListening registers them. The listener calls onPreferenceChanged, which stops
 * listening after the first deeplink change. It then reports the link at once or parks it in
 * pendingDeepLink until checkDeferDeepLink runs. scheduleTimeoutReport stops listening after three
 * minutes if nothing came. reportSchemeUrl and parseNativeUrl skip a link equal to the last saved
 * one and ask StartAppEventHelper.updateUrl whether to proceed. They then record the source with
 * NativeRouter and log the outcome.
 */
package app.tracking

import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.ui.activity.WelcomeActivity
import app.datastore.NativeRouter
import app.nativelink.StartAppEventHelper
import app.stats.EventLogger

class GoogleDeferredDeepLink {

    /**
     * Set together with changeListener by registerPrefsListener and cleared together by
     * unregisterListener. A non-null value means the watch is still live, which reportTimeout
     * checks.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Android holds registered preference listeners only weakly, so this field keeps the listener
     * reachable.
     */
    private var changeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun scheduleTimeoutReport() {
        val handler = IreaderApplication.getInstance().handler
        // If the handler is null, no timeout is scheduled. The lambda captures this instance for
        // the three-minute delay.
        handler?.postDelayed({ reportTimeout(this) }, 3 * 60_000L)
    }

    fun init(activity: WelcomeActivity) {
        registerPrefsListener(activity)
    }

    fun startListening() {
        registerListener()
    }

    private fun registerListener() {
        // Registers only after init has created both fields. Before init, or after
        // unregisterListener has cleared them, it does nothing.
        if (changeListener != null && prefs != null) {
            prefs?.registerOnSharedPreferenceChangeListener(changeListener)
        }
    }

    /**
     * Clearing both fields lets a later init build a fresh listener and keeps startListening from
     * re-registering the old one.
     */
    private fun unregisterListener() {
        if (changeListener != null) {
            prefs?.unregisterOnSharedPreferenceChangeListener(changeListener)
            prefs = null
            changeListener = null
        }
    }

    private fun isAppInitialized(): Boolean = APP.appInstance != null

    private fun registerPrefsListener(activity: WelcomeActivity) {
        // Repeated init calls keep the first listener instead of replacing one that may already be
        // registered.
        if (prefs != null) return

        EventLogger.logInfo("app", "GA4F_GA4FDeepLinkHelper_onCreate", null)

        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Only created here; startListening must follow to register it.
        changeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(this@GoogleDeferredDeepLink, sharedPreferences, key)
        }
    }

    companion object DeepLinkParser {
        // deeplink key
        const val DEEPLINK_KEY = "deeplink"
        const val ADWORDS_KEY = "googleadwords_int"
        const val PREFS_NAME = "google.analytics.deferred.deeplink.prefs"
        private var defaultDomain: String = "www.app.example/applink/mynovel"
        /**
         * Holds a link that arrived before the app was initialized; checkDeferDeepLink consumes
         * and clears it.
         */
        private var pendingDeepLink: String? = null
        const val TRIAL_URL = "native://trialread?id=BOOK_ID&chapterid=1&h5from=gg"

        /**
         * Case-insensitive match against the last saved link; a null link never matches.
         * reportSchemeUrl saves only the query part, while parseNativeUrl saves the whole URL.
         */
        private fun isSameAsLast(deepLink : String?): Boolean {
            return deepLink?.let {
                val oldLink = SPHelperTemp.getInstance().getString("key_deeplink_source_google_defer_url", "")
                deepLink.equals(oldLink, ignoreCase = true)
            } ?: false
        }

        /**
         * Uses the first "?": "a?b=1" gives "b=1". Both "a?" and a URL without "?" give null.
         */
        private fun extractQuery(url : String?) : String? {
            if (url == null || url.isBlank()) {
                return null
            }
            if (url.contains("?")) {
                val startIndex = url.indexOf("?") + 1
                if (url.length > startIndex) {
                    return url.substring(startIndex)
                }
            }

            return null
        }

        private fun saveLastUrl(url : String) {
            SPHelperTemp.getInstance().setString("key_deeplink_source_google_defer_url", url)
        }

        fun setDomain(domainUrl: String) {
            defaultDomain = domainUrl
        }

        fun setPendingDeepLink(deepLink: String?) {
            this.pendingDeepLink = deepLink
        }

        fun getPendingDeepLink(): String? {
            return pendingDeepLink
        }

        fun getDefaultDomain() : String {
            return defaultDomain
        }

        /**
         * Checks flavors in the listed order and returns the first match's domain, else
         * defaultDomain, which setDomain can change.
         */
        fun getFlavorDomain(): String {
            return when {
                APP.isiReaderFlavor() -> "www.app.example/applink/oversea"
                APP.isMyNovelFlavor() -> "www.app.example/applink/mynovel"
                APP.isStorySomeFlavor() -> "www.app.example/applink/storysome"
                APP.isStoryRoomFlavor() -> "www.app.example/applink/storyroom"
                APP.isStoryaholicFlavor() -> "www.app.example/applink/storyaholic"
                APP.isNovelWorld() -> "www.app.example/applink/novelworld"
                APP.isHuayuFlavor() -> "www.app.example/applink/cn"
                APP.isNovelParkFlavor() -> "www.app.example/applink/novelpark"
                APP.isRosaNovala() -> "www.app.example/applink/rosanovela"
                APP.isIReaderPor() -> "www.app.example/applink/por"
                APP.isThFlavor() -> "www.app.example/applink/th"
                else -> { getDefaultDomain() }
            }
        }

        /**
         * Example: "x_4:123_y" picks the segment "4:123" and returns "123". A bare "4:" fails the
         * length check, and a link without such a segment gives null.
         */
        fun extractIdFromSegments(deepLink: String?): String? {
            if (deepLink == null || deepLink.isBlank()) return null
            return deepLink.split("_")
                .find {
                    it.startsWith("4:") && it.length > 2
                }?.let {
                     it.split(":")
                        .takeIf { segments ->
                            segments.size >= 2 && segments[1].isNotEmpty()
                        }
                        ?.get(1)
                }
        }

        fun reportTrialRead(name: String) {
            if (name.isBlank()) return

            // The third underscore-separated segment is the book id. "a_b_12345678" opens a
            // trial-read route with that id and passes the whole name as source. Names with fewer
            // than three segments, or ids parsed below 10,000,000, are dropped.
            val segs = name.split(Regex("_"))
            if (segs.size > 2) {
                val bookId: String = segs[2]
                val bookIdLong = Util.parseInt(bookId)
                if (bookIdLong < 10_000_000) {
                    // id is invalid
                    return
                }

                val url = "native://trialread?id=$bookId"
                NativeRouter.openLinkWithSource("google_ddl", url, name)
            }
        }

        /**
         * True only when the whole string equals ADWORDS_KEY ignoring case, not when it merely
         * contains it.
         */
        fun isAdwordsLink(url: String?) : Boolean {
            return url?.let { it.equals(ADWORDS_KEY, ignoreCase = true) } ?: false
        }

        @JvmStatic
        fun reportSchemeUrl(schemeUrl: String, from: Boolean) {
            val uploadMap: MutableMap<String, String> = HashMap()
            uploadMap["url"] = schemeUrl
            uploadMap["d"] = from.toString()
            val query = extractQuery(schemeUrl)
            uploadMap["n"] = query?.toString() ?: "none"
            if (query == null || query.isBlank()) {
                uploadMap["msg"] = "native url is null"
            } else if (from && isSameAsLast(query)) {
                uploadMap["msg"] = "equal with last google ddl"
            } else if (StartAppEventHelper.updateUrl(schemeUrl) || !from) {
                if (from) {
                    saveLastUrl(query)
                }
                uploadMap["msg"] = "GOOGLEDDLSUCCESS"
                NativeRouter.setLinkSource("google_feeds", query)
                StartAppEventHelper.reportUrl(schemeUrl, from)
            } else {
                uploadMap["msg"] = "has report same url"
            }
            EventLogger.logInfo("app", "GA4F_parseGoogleDDLBySchemeUrl", uploadMap)
        }

        /**
         * Unlike reportSchemeUrl, it works on the whole URL and returns without logging on null or
         * blank input. It logs no msg when updateUrl refuses the link.
         */
        fun parseNativeUrl(nativeUrl : String?) {
            val uploadMap: MutableMap<String, String> = HashMap()
            uploadMap["url"] = nativeUrl ?: "none"
            if (nativeUrl == null || nativeUrl.isBlank()) {
                return
            }
            if (!isSameAsLast(nativeUrl)) {
                if (StartAppEventHelper.updateUrl(nativeUrl)) {
                    saveLastUrl(nativeUrl)
                    uploadMap["msg"] = "GOOGLEDDLSUCCESS"
                    NativeRouter.setLinkSource("google_feeds", nativeUrl)
                    StartAppEventHelper.reportUrl(nativeUrl, true)
                }
            } else {
                uploadMap["msg"] = "equal with last google ddl"
            }

            EventLogger.logInfo("app", "GA4F_parseGoogleDDLByNativeUrl", uploadMap)
        }

        fun checkDeferDeepLink() {
            // Prefers the in-memory pending link, otherwise reads the stored deeplink preference.
            // It logs the source under cacheUrl or spUrl. The pending link is cleared at the end
            // either way.
            var deepLink = getPendingDeepLink()
            val uploadMap: MutableMap<String, String> = HashMap()
             if (deepLink == null || deepLink.isBlank()) {
                val activity = APP.getAppContext()
                val preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                deepLink = preferences?.getString(DEEPLINK_KEY, "").toString()
                uploadMap["spUrl"] = deepLink
            } else {
                 uploadMap["cacheUrl"] = deepLink
            }
            if (deepLink != null && !deepLink.isBlank()) {
                reportSchemeUrl(deepLink, true)
            }
            EventLogger.logInfo("app", "GA4F_checkDeferDeepLink", uploadMap)
            setPendingDeepLink(null)
        }

        fun onPreferenceChanged(deepLink: GoogleDeferredDeepLink, sharedPreferences: SharedPreferences, key: String?) {
            LOG.info("Deep link changed")
            val uploadMap: MutableMap<String, String> = HashMap()


            // Only deeplink and timestamp changes add values to the log. Any other key logs an
            // empty map and does nothing more.
            if (DEEPLINK_KEY == key) {
                val deepLinkValue = sharedPreferences.getString(key, null)
                uploadMap[DEEPLINK_KEY] = deepLinkValue.toString()

            } else if ("timestamp" == key) {
                val timeStampValue = sharedPreferences.getLong(key, 0)
                uploadMap["timestamp"] = timeStampValue.toString()
            }
            EventLogger.logInfo("app", "GA4F_OnSharedPreferenceChangeListener", uploadMap)
            // Handles the first deeplink change only, because the listener is removed here. A null
            // or blank value is dropped. Before the app is initialized, the link is parked for
            // checkDeferDeepLink.
            if (DEEPLINK_KEY == key) {
                // Some deep link was retrieved
                setPendingDeepLink(null)
                // we can unregister listener
                deepLink.unregisterListener()

                val value = sharedPreferences.getString(key, null)
                val su: MutableMap<String, String> = HashMap()
                su[DEEPLINK_KEY] = value.toString()
                EventLogger.logInfo("app", "GA4F_OnSharedPreferenceChangeListener_deeplink", su)
                if (value != null && !value.isBlank()) {
                    if (deepLink.isAppInitialized()) {
                        reportSchemeUrl(schemeUrl = value, from = true)
                    } else {
                        setPendingDeepLink(value)
                    }
                }
                LOG.info("Deep link retrieved: $value")
            }
        }

        /**
         * prefs is null both before init and after a deeplink change removed the listener, so
         * neither case logs.
         */
        fun reportTimeout(deepLink: GoogleDeferredDeepLink) {
            // Stop listening once the 3-minute wait has passed.
            if (deepLink.prefs != null) {
                deepLink.unregisterListener()
                EventLogger.logInfo("app", "GA4F_unregister_by_delay", null)
            }
        }
    }
}
