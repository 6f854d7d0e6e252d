/*
 * Resolves host names for OkHttp. It uses the system resolver where it can and falls back to DNS
 * over HTTPS against two fixed IP-literal endpoints. lookup picks the path: system resolution when
 * a server address is set or the settings allow it, then InetAddress.getByName for hosts matched
 * by HostFilter, then an unexpired cache entry, and finally resolveOverHttps on the primary URL
 * and then the fallback URL. resolveOverHttps keeps the A records from the JSON reply and writes
 * them to dnsCache, which is the only state shared between lookups.
 */
package com.torbedor.read.kt.repository.interceptor

import android.util.Log
import androidx.annotation.Keep
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import ui.HostFilter
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

class ZYDnsOverHttps: Dns{
    private val systemDns:Dns= Dns.SYSTEM
    /**
     * Built with OkHttp defaults, so its own lookups go through the system resolver; the endpoint
     * URLs are IP literals, so these requests need no name resolution.
     */
    private var  client = OkHttpClient()
    private val dnsCache: MutableMap<String, DnsCacheEntry> = HashMap()

    private val primaryUrl="https://8.8.8.8/resolve"
    private val fallbackUrl="https://8.8.4.4/resolve"

    /**
     * The expiry is fixed when the entry is built: a TTL of 60 taken at time T expires once the
     * clock passes T + 60000 ms.
     */
    class DnsCacheEntry(val addresses: List<InetAddress>, ttlSeconds: Int) {
        val expiresAtMillis: Long = System.currentTimeMillis() + ttlSeconds * 1000L

        fun isExpired(): Boolean = System.currentTimeMillis() > expiresAtMillis
    }

    @Keep
    class ZYUnknownHostException(val msg:String): IOException(msg)

    override fun lookup(hostname: String): List<InetAddress>? {
        /**
         * When a server address is configured, only the system resolver is used, and any exception
         * it throws reaches the caller.
         */
        if (URL.getServerAddress() != null) return systemDns.lookup(hostname)
        /**
         * Non-dev builds, and dev builds with the preference left at its default of true, try the
         * system resolver first; only UnknownHostException falls through to the steps below.
         */
        if (!Util.isDevFlavour()||SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS",true)) {
            try {
                val list=systemDns.lookup(hostname)
                LOG.E("http", "ZYDnsOverHttps systemDns $list")
                return list
            }catch (e: UnknownHostException) {
                // fall back to DNS over HTTPS below
            }
        }
        if (HostFilter.inHostNotStartDns(hostname)||HostFilter.inIpHost(hostname)){
            val inetIp=InetAddress.getByName(hostname)
            LOG.E("http", "ZYDnsOverHttps ipHost $hostname")
            return Collections.singletonList(inetIp)
        }
        /**
         * Expired entries are not removed here; they stay in the map until resolveOverHttps
         * overwrites them.
         */
        dnsCache[hostname]?.takeIf { !it.isExpired() }?.let {
            LOG.E("http", "ZYDnsOverHttps cache ${it.addresses}")
            return it.addresses
        }
        try {
            return resolveOverHttps(hostname, primaryUrl)
        } catch (e: Exception) {
            // try the fallback server
        }
        /**
         * Any exception from the primary endpoint leads here, including a non-2xx code or bad
         * JSON; a second failure is wrapped with the fallback's stack trace.
         */
        try {
            return resolveOverHttps(hostname, fallbackUrl)
        } catch (e: Exception) {
            throw ZYUnknownHostException("Failed to resolve hostname: $hostname, e:${Log.getStackTraceString(e)}")
        }
    }

    private fun resolveOverHttps(hostname: String, baseUrl: String): List<InetAddress> {
        val request = okhttp3.Request.Builder()
            .url("$baseUrl?name=$hostname&type=A")
            .build()
        val response: Response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            throw ZYUnknownHostException("Server returned code ${response.code()}")
        }
        val body = response.body()?.string()
        if (body.isNullOrBlank()){
            throw ZYUnknownHostException("Server body is null")
        }
        LOG.E("http", "ZYDnsOverHttps body $body")
        val json = JSONObject(body)
        // A reply with no Answer array throws JSONException, which lookup treats as a failure of
        // this endpoint.
        val answers = json.getJSONArray("Answer")

        val addresses = mutableListOf<InetAddress>()
        var minTtl = Int.MAX_VALUE

        for (i in 0 until answers.length()) {
            val answer = answers.getJSONObject(i)
            // Only type 1 entries add addresses and TTLs; with TTLs of 300 and 60 the list is
            // cached for 60 seconds.
            if (answer.getInt("type") == 1) { // A record
                val ip = answer.getString("data")
                addresses.add(InetAddress.getByName(ip))
                val ttl = answer.getInt("TTL")
                minTtl = minOf(minTtl, ttl)
            }
        }

        LOG.E("http", "ZYDnsOverHttps addresses $addresses")
        dnsCache[hostname] = DnsCacheEntry(addresses, minTtl)
        return addresses
    }


}
