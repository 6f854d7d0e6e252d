/*
 * Adds a request signature and its client and timestamp headers to outgoing calls, and turns some
 * connection failures into a synthetic 400 response. intercept skips calls to the log host and
 * calls that already carry a non-empty X-ZY-Sign. Otherwise it merges query parameters and form
 * fields into one map, passes it to RequestSigner, and rewrites the signing headers from the
 * result. buildErrorResponse records the failure through EventLogger and builds the replacement
 * response.
 */
package app.network.interceptors

import android.util.Log
import app.api.RequestSigner
import app.stats.EventLogger
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.tools.LOG
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class SignInterceptor : Interceptor {

    companion object {

        /**
         * Chooses the log host by environment; intercept compares it with the request host so log
         * uploads are sent unsigned.
         */
        private fun getLogHost(): String {
            return if (URL.isDebugEnv()) {
                "log.service-hk.example"
            } else {
                "log.service-m.example"
            }
        }

        @JvmStatic
        fun createInterceptor(): Interceptor {
            return SignInterceptor()
        }

    }

    private fun buildErrorResponse(chain: Interceptor.Chain, e: Exception): Response {
        val data = HashMap<String, String>()
        data["c"] = "-1"
        val stackTraceString = Log.getStackTraceString(e)
        // Keeps at most the first 300 characters of the stack trace, so a 1,200-character trace is
        // cut to its opening 300.
        data["msg"] = "getErrorResponse: " + stackTraceString.subSequence(0, if (stackTraceString.length > 300) 300 else stackTraceString.length)
        data["u"] = chain.request()?.url()?.toString() ?: "none"
        EventLogger.logError("network", "network_error", data, "getErrorResponse_${e.javaClass.simpleName}" )
        // The body carries only the exception message; a null message becomes the text "null"
        // through string concatenation.
        val body: ResponseBody = ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), "" + e.message)
        // Callers receive an ordinary Response with code 400 and a message of the form
        // host==>Exception:message instead of an exception.
        return Response.Builder()
            .code(HttpURLConnection.HTTP_BAD_REQUEST)
            .message(String.format("%s==>Exception:%s", chain.request()?.url()?.host(), e.message))
            .request(chain.request())
            .body(body)
            .protocol(Protocol.HTTP_1_1)
            .build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        try {
            var request = chain.request()
            val urlObj = request.url()

            if (getLogHost() == urlObj.host()) {
                return chain.proceed(request)
            }

            val sign = request.header("X-ZY-Sign")
            if (!sign.isNullOrEmpty()) {
                return chain.proceed(request)
            }

            val params = mutableMapOf<String, String>()

            // Only the first value of a repeated query parameter is kept, and a form field with
            // the same name, added next, replaces it.
            urlObj.queryParameterNames().forEach { name ->
                val value = urlObj.queryParameter(name) ?: ""
                params[name] = value
            }

            val body = request.body()
            if (body is FormBody) {
                for (i in 0 until body.size()) {
                    val name = body.name(i)
                    val value = body.value(i)
                    params[name] = value
                }
            }

            // The account flag is read from its header here; the rebuild below removes that header
            // before sending.
            val isAccountReq = "1" == request.header("X-ZY-Account-Sign")
            var signedRequest = RequestSigner.buildSignedRequest(isAccountReq, params)
            // A null signature becomes a fixed marker text, so the header is still added.
            if (signedRequest.sign == null) {
                signedRequest.sign = "get_sign_error"
            }

            // Old signing headers are removed before new ones are added, because addHeader would
            // otherwise append a second value.
            request = request.newBuilder()
                .removeHeader("X-ZY-Sign")
                .removeHeader("X-ZY-Account-Sign")
                .removeHeader("X-ZY-Client")
                .removeHeader("X-ZY-Timestamp")
                .addHeader("X-ZY-Sign", signedRequest.sign)
                .addHeader("X-ZY-Client", signedRequest.client)
                .addHeader("X-ZY-Timestamp", signedRequest.timestamp)
                .build()

            LOG.E("http","X-ZY-Sign "+signedRequest.sign)
            LOG.E("http","X-ZY-Client "+signedRequest.client)
            LOG.E("http","X-ZY-Timestamp "+signedRequest.timestamp)

            return chain.proceed(request)
        } catch (e: UnknownHostException) {
            return buildErrorResponse(chain, e)
        } catch (e: ConnectException) {
            return buildErrorResponse(chain, e)
        } catch (e: SocketTimeoutException) {
            return buildErrorResponse(chain, e)
        }
    }

}
