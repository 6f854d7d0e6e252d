/*
 * Resolves host names for OkHttp by checking several static caches and lookups in turn. A fixed
 * mapping wins outright; otherwise a cached system result is returned at once while ResolveTask
 * refreshes it on TaskExecutor, or the system resolver is called synchronously and its result
 * cached. If a host has an expected-address list and the result is not in it, an address from the
 * HTTP DNS endpoint replaces it. When nothing resolves, the order is HTTP DNS cache, HTTP DNS
 * query, fallbackCache, then Dns.SYSTEM. The setters swap whole maps that every instance shares.
 */
package app.http;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * httpdns 实现
 */

public class HttpDns implements Dns{

    /**
     * The host name is appended without URL encoding as the query value.
     */
    public final static String DNS_QUERY_URL = "http://119.29.29.29/d?dn=";

    /**
     * Per-host allowed addresses; a resolved address outside the list, or no address at all,
     * counts as hijacked.
     */
    public static volatile ConcurrentHashMap<String, List<InetAddress>> expectedIps = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> dnspodCache = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> resolvedCache = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> fixedCache = new ConcurrentHashMap<>();
    /**
     * Returned as-is, as a whole list, only after every other source has failed.
     */
    public static volatile ConcurrentHashMap<String, List<InetAddress>> fallbackCache = new ConcurrentHashMap<>();

    public HttpDns(){
    }

    public static void setFixedCache(ConcurrentHashMap<String, InetAddress> tempFixedCache){
        fixedCache = tempFixedCache;
    }

    public static void setExpectedIps(ConcurrentHashMap<String,List<InetAddress>> tempExpectedIps){
        expectedIps = tempExpectedIps;
    }

    public static ConcurrentHashMap getResolvedCache(){
        return resolvedCache;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        if (host == null) {
            throw new UnknownHostException("hostname == null");
        }

        InetAddress inetAddress = null;

        if (fixedCache.containsKey(host)) {
            inetAddress = fixedCache.get(host);
            if (inetAddress != null) {
                return Collections.singletonList(inetAddress);
            }
        }

        if (resolvedCache.containsKey(host)) {
            inetAddress = resolvedCache.get(host);
            // A cached address is returned immediately even if stale; the background task
            // overwrites the entry for later calls, and it keeps the old one if resolution fails.
            TaskExecutor.execute(new ResolveTask(host));
        } else {
            try {
                inetAddress = NetFileUtils.resolveIpv4(host);
            } catch (Exception e) {

            }
            if (inetAddress != null) {
                resolvedCache.put(host, inetAddress);
            }

        }

        if (expectedIps.containsKey(host)) {
            boolean dnsHjack = false;

            List<InetAddress> tmpIps = expectedIps.get(host);

            // tmpIps.contains(null) is false for a list of addresses, so a host that failed to
            // resolve is also treated as hijacked.
            if ( tmpIps != null && !tmpIps.contains(inetAddress) ) {
                dnsHjack = true;
            }

            if (dnsHjack) {
                if (inetAddress != null) {
                    HttpClientHelper.log(-1L,false, "dns hijack::" + inetAddress.toString());
                }

                InetAddress dnspodInetAddress = dnspodCache.get(host);

                // Only a successful endpoint answer is cached here, so a failed query is retried
                // on the next lookup.
                if (dnspodInetAddress == null) {
                    dnspodInetAddress = queryDnspod(host);
                    if (dnspodInetAddress != null) {
                        HttpClientHelper.log(-1L,false, "getDnspod ip:" + dnspodInetAddress.toString());
                        dnspodCache.put(host, dnspodInetAddress);
                    } else {
                        HttpClientHelper.reportMonitor(6, host);
                    }
                }


                if (dnspodInetAddress != null) {
                    if (inetAddress != null) {
                        HttpClientHelper.log(-1L,false, "fixdns:" + inetAddress.toString() + "->" + dnspodInetAddress.toString());
                    }

                    HttpClientHelper.reportMonitor(1, host, inetAddress, true);
                    return Collections.singletonList(dnspodInetAddress);
                } else {
                    HttpClientHelper.reportMonitor(1, host, inetAddress, false);
                }

            }
        }

        if (inetAddress != null) {
            /*
             * 查询到了系统dns结果, 直接返回
             */
            return Collections.singletonList(inetAddress);
        }

        /*
         * 系统解析失败时, 依次尝试dnspod缓存、dnspod查询、备用缓存, 最后使用系统dns
         */
        InetAddress dnspodAddress = dnspodCache.get(host);

        if (dnspodAddress == null) {
            // Unlike the hijack branch, this result is not stored in dnspodCache.
            dnspodAddress = queryDnspod(host);
        }

        if (dnspodAddress != null) {
            return Collections.singletonList(dnspodAddress);
        }

        if (fallbackCache.containsKey(host)) {
            return fallbackCache.get(host);
        } else {
            return Dns.SYSTEM.lookup(host);
        }

    }

    /**
     * Returns the first entry of the semicolon-separated response body, so a body listing two
     * addresses yields the first; an empty host, a non-200 status, an empty body or any exception
     * gives null. Connect and read timeouts are 10 and 20 seconds.
     */
    public static InetAddress queryDnspod(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }


        try {
            String mUrl = DNS_QUERY_URL + host;
            URL url = new URL(mUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(20 * 1000);
            urlConnection.setUseCaches(false);

            int code = urlConnection.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    String ips = NetFileUtils.readStreamToString(inputStream);
                    if (!TextUtils.isEmpty(ips)) {
                        return InetAddress.getByName(ips.split(";")[0].trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setFallbackCache(ConcurrentHashMap<String, List<InetAddress>> cache) {
        if (cache == null) {
            // A null argument empties the current map in place instead of replacing it, so other
            // references to that map see the clearing.
            fallbackCache.clear();
        } else {
            fallbackCache = cache;
        }
    }

    public static class ResolveTask implements Runnable{
        public String host;

        public ResolveTask(String host){
            this.host = host;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(host)) {
                try {
                    // Any failure, including an exception from resolution, leaves the cached entry
                    // unchanged.
                    InetAddress inetAddress = NetFileUtils.resolveIpv4(host);
                    if (inetAddress != null) {
                        getResolvedCache().put(host, inetAddress);
                    }
                } catch (Throwable throwable) {
                    HttpClientHelper.reportMonitor(5, host);
                }
            }
        }
    }
}
