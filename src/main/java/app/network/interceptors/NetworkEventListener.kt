/*
 * Reports OkHttp call failures and redirect responses to EventLogger. Each failure callback builds
 * a map with the URL ("u"), the request headers with some values masked ("p"), a status code ("c")
 * and a message ("msg"). It then logs the map under an event name built from eventPrefix. Redirect
 * responses are not logged at once: when trackRedirects is set, responseHeadersEnd adds them to
 * redirectRecords, and a later flushRedirects call logs and clears them, or removeRedirects drops
 * them unlogged. Most of the other lifecycle overrides only delegate to the base class.
 */
package app.network.interceptors

import android.util.Log
import app.stats.EventLogger
import app.util3.StringUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class NetworkEventListener : EventListener() {

    /**
     * When blank, events are named "network_error" or "network_redirect"; otherwise the prefix is
     * joined with an underscore, so "feed" gives "feed_network_error".
     */
    var eventPrefix: String = ""
    /**
     * Starts false, so redirect responses are ignored until a caller turns this on.
     */
    var trackRedirects: Boolean = false
    /**
     * Keyed by call.toString(). Each list holds one map per redirect response, with the same "u",
     * "p", "c" and "msg" keys as the error maps. An entry stays until flushRedirects or
     * removeRedirects runs for that call.
     */
    val redirectRecords = HashMap<String, ArrayList<Map<String, String>>>()

    /**
     * Compared without regard to case in formatHeaders.
     */
    private val redactedHeaderNames = setOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")

    override fun responseHeadersEnd(call: Call?, response: Response?) {
        super.responseHeadersEnd(call, response)
        // Successful responses return at once, so only redirects and other failures go on. A null
        // response fails both this check and the redirect check, so it is logged as an error with
        // code "-2".
        if (response?.isSuccessful == true) {
            return
        } else {
            if (response?.isRedirect == true) {
                if (!trackRedirects) {
                    return
                }
                if (call == null) {
                    return
                }

                // Redirects are collected per call and reported later by flushRedirects
                var redirects = redirectRecords[call.toString()]
                // A missing or empty list is replaced by a new one. The list is stored back after
                // the add, which is what creates the entry on a call's first redirect.
                if (redirects == null || redirects.isEmpty()) {
                    redirects = ArrayList()
                }


                val callRedirect = HashMap<String, String>()
                callRedirect["u"] = call.request()?.url()?.toString() ?: "none"
                callRedirect["p"] = formatHeaders(call.request()?.headers()) ?: "none"
                callRedirect["c"] = response.code().toString()
                // For a redirect, "msg" holds the response's headers rather than an error text.
                callRedirect["msg"] = formatHeaders(response.headers()) ?: "null"

                redirects.add(callRedirect)
                redirectRecords[call.toString()] = redirects

            } else {
                // Any other non-success status is logged right away; logError's last argument is
                // the status code, or "null" when there is no response.
                val err = HashMap<String, String>()
                err["u"] = call?.request()?.url()?.toString() ?: "none"
                err["p"] = formatHeaders(call?.request()?.headers()) ?: "none"
                err["c"] = response?.code()?.toString() ?: "-2"
                err["msg"] = "responseHeadersEnd: " + formatHeaders(response?.headers())

                val eventName = if (StringUtils.isBlank(eventPrefix)) {
                    "network_error"
                } else {
                    "${eventPrefix}_network_error"
                }

                EventLogger.logError("network", eventName, err, response?.code()?.toString() ?: "null")
            }

        }
    }

    /**
     * Logs each stored redirect for the call in the order it was recorded, passing its "c" code as
     * the last argument, then removes the call's entry. A call with no entry logs nothing.
     */
    fun flushRedirects(call: Call?) {
        if (call == null) {
            return
        }

        val redirects = redirectRecords[call.toString()]
        if (redirects != null && redirects.isNotEmpty()) {
            for (it in redirects) {
                val eventName = if (StringUtils.isBlank(eventPrefix)) {
                    "network_redirect"
                } else {
                    "${eventPrefix}_network_redirect"
                }
                EventLogger.logError("network", eventName, it, it["c"])
            }
        }

        removeRedirects(call)
    }

    /**
     * Drops the call's recorded redirects without logging them; a null call or a call with no
     * entry changes nothing.
     */
    fun removeRedirects(call: Call?) {
        if (call == null) {
            return
        }

        val redirects = redirectRecords.remove(call.toString())
    }

    /**
     * Used by requestFailed, responseFailed and connectFailed; callFailed and responseHeadersEnd
     * build the same name inline.
     */
    private fun resolveErrorName(): String {
        return if (StringUtils.isBlank(eventPrefix)) {
            "network_error"
        } else {
            "${eventPrefix}_network_error"
        }
    }

    private fun formatHeaders(headers: Headers?): String? {
        if (headers == null) {
            return null
        }
        val sb = StringBuilder()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val value = if (redactedHeaderNames.any { it.equals(name, ignoreCase = true) }) "██" else headers.value(i)
            sb.append(name).append(": ").append(value).append("\n")
        }
        return sb.toString()
    }

    /**
     * Code "-1" marks that no HTTP status exists, and msg carries the full stack trace. logError's
     * last argument is the exception's class name.
     */
    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        val err = HashMap<String, String>()
        err["u"] = call.request()?.url()?.toString() ?: "none"
        err["p"] = formatHeaders(call.request()?.headers()) ?: "none"
        err["c"] = "-1"
        err["msg"] = "requestFailed:" + Log.getStackTraceString(ioe)

        val errorName = this.resolveErrorName()

        EventLogger.logError(
            "network",
            errorName,
            err,
            ioe::class.java.name ?: ioe.message ?: "none"
        )
    }

    /**
     * Builds the same map as requestFailed, with msg prefixed "responseFailed:".
     */
    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)

        val err = HashMap<String, String>()
        err["u"] = call.request()?.url()?.toString() ?: "none"
        err["p"] = formatHeaders(call.request()?.headers()) ?: "none"
        err["c"] = "-1"
        err["msg"] = "responseFailed:" + Log.getStackTraceString(ioe)

        val errorName = this.resolveErrorName()

        EventLogger.logError(
            "network",
            errorName,
            err,
            ioe::class.java.name ?: ioe.message ?: "none"
        )
    }

    /**
     * Unlike the other failure hooks, this does not call super and accepts a null exception. In
     * that case, logError's last argument becomes "none".
     */
    override fun callFailed(call: Call?, ioe: IOException?) {
        val err = HashMap<String, String>()
        err["u"] = call?.request()?.url()?.toString() ?: "none"
        err["p"] = formatHeaders(call?.request()?.headers()) ?: "none"
        err["c"] = "-1"
        err["msg"] = "callFailed:" + Log.getStackTraceString(ioe)

        val errorName =
            if (StringUtils.isBlank(eventPrefix)) "network_error" else eventPrefix + "_network_error"

        EventLogger.logError(
            "network",
            errorName,
            err,
            ioe?.javaClass?.name ?: ioe?.message ?: "none"
        )
    }

    /**
     * callEnd and callStart only delegate to the base class.
     */
    override fun callEnd(call: Call?) {
        super.callEnd(call)
    }

    override fun callStart(call: Call?) {
        super.callStart(call)
    }

    override fun connectEnd(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    /**
     * Logged like the other failures. The proxy, protocol and socket address are appended to the
     * stack trace in msg, so the failed route shows in the record.
     */
    override fun connectFailed(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?,
        ioe: IOException?
    ) {

        val err = HashMap<String, String>()
        err["u"] = call?.request()?.url()?.toString() ?: "none"
        err["p"] = formatHeaders(call?.request()?.headers()) ?: "none"
        err["c"] = "-1"
        err["msg"] = "connectFailed:" + Log.getStackTraceString(ioe) + "proxy:" + proxy + ("protocol:" + protocol) + "inetSocketAddress:" + inetSocketAddress

        val errorName = this.resolveErrorName()

        EventLogger.logError(
            "network",
            errorName,
            err,
            ioe?.javaClass?.name ?: ioe?.message ?: "none"
        )
    }

    /**
     * The remaining overrides record nothing and only call into the base class.
     */
    override fun connectStart(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?) {
        super.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectionAcquired(call: Call?, connection: Connection?) {
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call?, connection: Connection?) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(call: Call?, domainName: String?, inetAddressList: List<InetAddress>?) {
        super.dnsEnd(call, domainName, inetAddressList)
    }

    override fun dnsStart(call: Call?, domainName: String?) {
        super.dnsStart(call, domainName)
    }

    override fun requestBodyEnd(call: Call?, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call?) {
        super.requestBodyStart(call)
    }

    override fun requestHeadersEnd(call: Call?, request: Request?) {
        super.requestHeadersEnd(call, request)
    }

    override fun requestHeadersStart(call: Call?) {
        super.requestHeadersStart(call)
    }

    override fun responseBodyEnd(call: Call?, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call?) {
        super.requestBodyStart(call)
    }

    override fun responseHeadersStart(call: Call?) {
        super.responseHeadersStart(call)
    }

    override fun secureConnectEnd(call: Call?, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call?) {
        super.secureConnectStart(call)
    }
}
