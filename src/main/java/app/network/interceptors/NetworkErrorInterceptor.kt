/*
 * Reports failed HTTP calls to the event logger without changing their outcome. intercept puts the
 * request URL and masked request headers into a string map, then lets the call proceed. A 2xx
 * response passes through untouched. A non-2xx response adds masked response headers and the
 * request body length before the map is reported. An IOException adds a -1 code and the stack
 * trace, is reported, and is rethrown.
 */
package app.network.interceptors

import android.util.Log
import app.stats.EventLogger
import com.torbedor.iReader.tools.LOG
import java.io.IOException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class NetworkErrorInterceptor : Interceptor {

    /**
     * Logs the map twice: once as a tracked error event under the given tag and command, and once
     * to the local "http" log in its string form.
     */
    private fun reportError( tag: String, command: String, data: MutableMap<String, String>) {
        EventLogger.logError(tag, command, data)

        LOG.E("http", "network_error : map: " + data)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val body = HashMap<String, String>()
        val url = originRequest.url().toString()
        body["u"] = url
        // Request headers are stored already masked, so Authorization and cookie values reach
        // neither logger.
        val header = maskHeaders(originRequest.headers())
        body["p"] = header
        try {
            val originResponse = chain.proceed(originRequest)
            // isSuccessful covers codes 200 to 299; a 404, for example, is reported here but still
            // returned to the caller rather than turned into an exception.
            if (originResponse.isSuccessful) {
                return originResponse
            } else {
                val headers2 = originResponse.headers()
                body["msg"] = maskHeaders(headers2)
                // The request body is read only when the response is not 2xx; only its length is kept.
                body["pb"] = "len=" + readRequestBody(originRequest).length
                reportError("network", "network_error", body)
                return originResponse
            }
        } catch (e: IOException) {
            body["c"] = "-1"
            val stackTraceString = Log.getStackTraceString(e)
            body["msg"] = stackTraceString
            reportError("network", "network_error", body)
            // Rethrowing keeps the failure visible to the caller; this interceptor only records
            // it.
            throw e
        }
    }

    /**
     * Builds one "name: value" line per header, keeping order and duplicates. Authorization,
     * Proxy-Authorization, Cookie and Set-Cookie match case-insensitively and get <hidden> as
     * their value, so "cookie: a=1" becomes "cookie: <hidden>".
     */
    private fun maskHeaders(headers: Headers): String {
        val sb = StringBuilder()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val masked = name.equals("Authorization", true) || name.equals("Proxy-Authorization", true) ||
                name.equals("Cookie", true) || name.equals("Set-Cookie", true)
            sb.append(name).append(": ").append(if (masked) "<hidden>" else headers.value(i)).append("\n")
        }
        return sb.toString()
    }

    /**
     * Writes the body into an in-memory okio Buffer and decodes it as UTF-8. A request without a
     * body yields an empty string, and an exception while writing becomes an error text instead of
     * propagating.
     */
    private fun readRequestBody(request: Request ): String {
        var result: String?
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body()?.writeTo(buffer)
            result = buffer.readUtf8()
        } catch (e: java.lang.Exception) {
            result = "getPostBodyParam Error:" + e.message
        }
        return result ?: "none"
    }

    private fun getBodyCheckSkipReason( url: String?): String?{

        if (url != null && url.startsWith("https://abs.service-mobi.example/r/enc_dl")) {
            return "down not check body"
        }

        if (url != null && url.startsWith("https://log.service-m.example/log/report")) {
            return "down not check body"
        }

        if (url != null   && url.startsWith("https://abs.service-m.example/zyhw/u/p/order.php")) {
            return "down not check body"
        }

        if (url != null   && url.startsWith("https://abs.service-m.example/zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml")) {
            return "down not check body"
        }

        if (url != null   && url.startsWith("https://icloud.service-m.example/cloud/storage2/downloadData")) {
            return "down not check body"
        }


        return null
    }



}
