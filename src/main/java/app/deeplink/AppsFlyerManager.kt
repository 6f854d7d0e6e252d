package app.deeplink

import android.net.Uri
import app.account.command.PreferenceKeys
import com.appsflyer.AppsFlyerLib
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP

/**
 * AppsFlyer attribution: the install's media source, the AppsFlyer id and where the current
 * deep link came from.
 */
class AppsFlyerManager private constructor() {
    private val initLock = Object()

    /**
     * The monitor on which work waiting for the attribution start is woken (the home screen
     * notifies it once shown).
     */
    fun init(): Any = initLock

    companion object {
        @JvmField
        val companion = AppsFlyerManager()

        /** The AppsFlyer SDK is not started in this build (no dev key), so installs are organic. */
        private const val ORGANIC = "organic"

        fun getMediaSource(): String = ORGANIC

        fun getCurrentSource(): String = ORGANIC

        fun getAppsFlyerId(): String = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()) ?: ""

        /**
         * The link to open: an AppsFlyer OneLink carries its target in deep_link_value, any
         * other link is its own target.
         */
        fun resolveDeepLink(link: String, source: String): String {
            val target = try {
                Uri.parse(link).getQueryParameter("deep_link_value")
            } catch (e: Exception) {
                null
            }
            return if (target.isNullOrEmpty()) link else target
        }

        /** Remembers where the deep link being opened came from. */
        fun saveSource(source: String, link: String) {
            if (link.isEmpty()) return
            MMKV.mmkvWithID(PreferenceKeys.startFlag)?.encode(PreferenceKeys.deeplinkSourceKey, source)
        }
    }
}
