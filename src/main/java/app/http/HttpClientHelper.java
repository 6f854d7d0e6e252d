/*
 * Creates one shared OkHttp client, logs requests and responses through a pluggable HttpLogger,
 * emits monitor and per-request network-status reports as JSON, and assembles SSL socket factories
 * from key stores and certificates. The static client, logger, logLevel and logEnabled are shared
 * by every caller; logger and logEnabled must be set before the first obtainClient call, because
 * the client is built only once. The logging methods expect each request's tag to be a
 * RequestRecord, whose timestamp prefixes every line. Log and report calls do nothing until a
 * logger is installed.
 */
package app.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RequestLine;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONObject;

/**
 * Http日志辅助类
 */
public final class HttpClientHelper {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final String HTTP_TAG = "http";
    public static final String MONITOR_TAG = "http_monitor";
    public static final String NET_STATUS_TAG = "http_net_status";
    public static final String PRIMARY_DOMAIN = "portal-a.example";
    public static final String SECONDARY_DOMAIN = "portal-b.example";
    public static OkHttpClient client;
    public static HttpLogger logger;
    /**
     * Only HEADERS is compared against, so NONE and BASIC both suppress request logging and header
     * dumps, while the response status line is logged at every level.
     */
    public static volatile LogLevel logLevel = LogLevel.HEADERS;
    /**
     * Chooses the client variant in obtainClient: true builds with OkHttp's default TLS setup,
     * false installs the SSL config from createSslConfig.
     */
    public static boolean logEnabled = true;

    public static void setLogger(HttpLogger loggerCallback) {
        logger = loggerCallback;
    }

    public void setLogLevel(LogLevel level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        logLevel = level;
    }

    public static HttpLogger getLogger() {
        return logger;
    }

    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    /**
     * Builds the client on the first call and caches it; later calls return the cached instance,
     * and their dns and eventListener arguments have no effect.
     */
    public static OkHttpClient obtainClient(final RequestRecord record, Dns dns, EventListener eventListener) {
        if (HttpClientHelper.client == null) {
            // Starts from buildBaseClient's timeouts and adds a pool keeping up to 15 idle
            // connections for 1 minute.
            OkHttpClient.Builder builder = buildBaseClient()
                    .newBuilder()
                    .retryOnConnectionFailure(true)
                    .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES))
                    .eventListener(eventListener)
                    .dns(dns);

            if (logEnabled) {
                HttpClientHelper.client = builder
                        .build();
            } else {
                // 自定义SSL配置：使用系统默认的证书与主机名校验
                try {
                    // With all-null arguments there are no key managers, and trust falls through
                    // to the platform default trust manager; any failure falls back to a plain
                    // build.
                    HttpClientHelper.SslConfig config = HttpClientHelper.createSslConfig(null, null, null, null);
                    HttpClientHelper.client = builder
                            .sslSocketFactory(config.socketFactory, config.trustManager)
                            .build();
                } catch (Exception e) {
                    HttpClientHelper.client = builder.build();
                    e.printStackTrace();
                }
            }
        }
        return HttpClientHelper.client;
    }

    public static void logRequest(final Request request) {
        long millis = 0;
        try {
            // A tag that is not a RequestRecord throws ClassCastException here, which lands in the
            // catch block with millis still 0.
            millis = ((RequestRecord) request.tag()).timestamp;

            boolean logHeaders = logLevel == LogLevel.HEADERS;

            if (logHeaders) {
                log(millis, false, RequestLine.get(request, Proxy.Type.HTTP));
                Headers headers = request.headers();
                int len = headers.size();
                for (int i = 0; i < len; i++) {
                    String name = headers.name(i);
                    // Credential headers are logged as "***" so their values never reach the
                    // logger.
                    boolean hidden = "Authorization".equalsIgnoreCase(name)
                            || "Proxy-Authorization".equalsIgnoreCase(name)
                            || "Cookie".equalsIgnoreCase(name);
                    log(millis, false, name + ": " + (hidden ? "***" : headers.value(i)));
                }
            }
        } catch (Exception e) {
            log(millis, false, "--> END " + request.method() + " logRequest error: " + e);
        }
    }

    /**
     * Returns its argument unchanged so it can sit inline wherever a Response is passed on.
     */
    public static Response logResponse(final Response response) {
        long millis = 0;
        try {
            millis = ((RequestRecord) response.request().tag()).timestamp;

            boolean logHeaders = logLevel == LogLevel.HEADERS;
            log(millis, false, "<-- " + response.code() + ' ' + response.message());

            if (logHeaders) {
                Headers headers = response.headers();
                for (int i = 0, len = headers.size(); i < len; i++) {
                    log(millis, false, headers.name(i) + ": " + headers.value(i));
                }
                log(millis, false, "<-- END HTTP");
            }
        } catch (Exception e) {
            log(millis, false, "<-- END HTTP logResponse error: " + e);
        }
        return response;
    }

    public static boolean isReadableType(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) return true;
        String subType = mediaType.subtype();
        if (subType != null) {
            subType = subType.toLowerCase();
            if (subType.contains("x-www-form-urlencoded") ||
                    subType.contains("json") ||
                    subType.contains("xml") ||
                    subType.contains("html"))//xml , html
                return true;
        }
        return false;
    }

    /**
     * Each call makes a new client with 30 s connect and 60 s read and write timeouts.
     */
    public static OkHttpClient buildBaseClient() {
        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Uses the shared client, so calling this before obtainClient throws NullPointerException.
     */
    public static void cancelTag(Object tag) {
        cancelCalls(client, tag);
    }

    /**
     * Cancels queued and running calls whose request tag equals tag; tag must not be null because
     * equals is called on it.
     */
    public static void cancelCalls(OkHttpClient client, Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * Sets the logger only if none is installed, whereas setLogger always overwrites.
     */
    public static void initLogger(HttpLogger httpLogger) {
        if (logger == null)
            logger = httpLogger;
    }


    public static void log(long millis, boolean isError, String msg) {
        if (logger == null) return;
        // Prefixes the timestamp: millis 42 with "<-- 200 OK" becomes "42><-- 200 OK"; isError
        // routes to logWarn, otherwise logInfo.
        msg = (millis + ">" + msg);
        if (isError)
            logger.logWarn(HTTP_TAG, msg);
        else
            logger.logInfo(HTTP_TAG, msg);
    }


    public static boolean isEmptyUrl(String url) {
        return NetFileUtils.isNullString(url);
    }

    /**
     * Suffix match, so "api.portal-a.example" counts as own host; null or empty hosts do not.
     */
    public static boolean isOwnHost(String host) {
        return !NetFileUtils.isNullString(host)
                && (host.endsWith(PRIMARY_DOMAIN) ||
                host.endsWith(SECONDARY_DOMAIN));
    }


    // 按类型上报监控数据，类型2不上报
    public static void reportMonitor(int type, Object... p) {
        if (logger == null) return;
        JSONObject report = new JSONObject();
        try {
            // Arguments are positional per type; an unlisted type logs only {"type":n}, and too
            // few arguments raise an exception that is caught, so the partial report is still
            // logged.
            switch (type) {
                case 1:
                    report.put("host", p[0]);
                    report.put("ip", p[1]);
                    report.put("fixed", p[2]);
                    break;
                case 2:
                    return;
                case 3:
                    report.put("ip", p[0]);
                    report.put("api", p[1]);
                    report.put("host", p[2]);
                    break;
                case 4:
                    report.put("code", p[0]);
                    report.put("api", p[1]);
                    report.put("ip", p[2]);
                    report.put("host", p[3]);
                    break;
                case 5:
                    report.put("host", p[0]);
                    break;
                case 6:
                    report.put("host", p[0]);
                    break;
                case 999:
                    report.put("ip", p[0]);
                    report.put("more", p[1]);
                    report.put("host", p[2]);
                    report.put("api", p[3]);
                    try {
                        // p[4] is read inside its own try, so a call with only four arguments
                        // still records the first four fields.
                        if (p[4] instanceof Throwable) {
                            putErrorDetail((Throwable) p[4], report);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
            }
            report.put("type", type);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        logger.logWarn(MONITOR_TAG, report.toString());
    }

    /**
     * 一个网络请求 一条网络状态日志
     */
    public static void reportNetStatus(RequestRecord r) {
        try {
            StringBuffer sb = new StringBuffer();

            if (!TextUtils.isEmpty(r.requestUrl)) sb.append(r.requestUrl).append('\t');
            else if (!TextUtils.isEmpty(r.requestPath)) sb.append(r.requestPath).append('\t');
            sb.append(sanitizeTime(r.startTime)).append('\t');   //startTime
            sb.append(sanitizeTime(r.connectDuration)).append('\t');
            sb.append(sanitizeTime(r.dnsDuration)).append('\t');
            sb.append(sanitizeTime(r.connectTime)).append('\t');   //connectTime
            sb.append(r.responseTime).append('\t');   //responseTime
            sb.append(r.netType).append('\t');    //netType
            sb.append(r.flags).append('\t');      //flags
            sb.append(r.status);                //status
            JSONObject report = new JSONObject();
            report.put("data", sb.toString());
            report.put("scheme", r.scheme);
            report.put("host", r.host);
            logger.logInfo(NET_STATUS_TAG, report.toString());
        } catch (Throwable ignore) {
        }
    }

    public static void putErrorDetail(Throwable errorMsg, JSONObject data) {
        if (errorMsg == null) return;
        PrintWriter printWriter = null;
        try {
            StringWriter writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            // Each trace is written both to the captured string and to standard error.
            errorMsg.printStackTrace(printWriter);
            errorMsg.printStackTrace();
            Throwable cause = errorMsg.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause.printStackTrace();
                cause = cause.getCause();
            }
            printWriter.close();

            String result = writer.toString();
            String otherMsg = "";
            // The certificate exception names are appended after the 2000-character cut, so they
            // survive truncation and can make the detail slightly longer.
            if (result.contains("CertificateNotYetValidException")) {
                otherMsg += "CertificateNotYetValidException";
            }
            if (result.contains("CertificateExpiredException")) {
                otherMsg += "CertificateExpiredException";
            }
            if (result.length() >= 2000) result = result.substring(0, 2000);
            data.put("error_detail", TextUtils.isEmpty(otherMsg) ? result : result + otherMsg);
            data.put("error_name", errorMsg.getClass());
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        } finally {
            NetFileUtils.closeQuietly(printWriter);
        }
    }

    /**
     * Values outside 0..60000 ms become 0: -5 gives 0, 60001 gives 0, 60000 is kept.
     */
    public static long sanitizeTime(long time) {
        if (time > 60000 || time < 0) {
            return 0;
        }
        return time;
    }

    public static class SslConfig {
        public X509TrustManager trustManager;
        public SSLSocketFactory socketFactory;
    }

    /**
     * Trust is chosen in order: explicit trustKey, else the first X509 manager built from
     * certificates, else the platform default. Key managers exist only when both a client key
     * stream and a password are given.
     */
    public static SslConfig createSslConfig(
            X509TrustManager trustKey,
            InputStream clientKey,
            String password,
            InputStream[] certificates
    ) throws Exception {
        SslConfig config = new SslConfig();
        KeyManager[] keyManagers = createKeyManagers(clientKey, password);
        TrustManager[] trustManagers = createTrustManagers(certificates);
        X509TrustManager trustManager = null;
        if (trustKey != null) {
            trustManager = trustKey;
        } else if (trustManagers != null) {
            trustManager = findX509TrustManager(trustManagers);
        } else {
            trustManager = platformTrustManager();
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
        config.socketFactory = sslContext.getSocketFactory();
        config.trustManager = trustManager;
        return config;
    }

    public static KeyManager[] createKeyManagers(InputStream keyStore, String password) throws Exception {
        KeyStore ks;
        if (keyStore != null && password != null) {
            // Loads the client key in Bouncy Castle keystore format; the same password unlocks the
            // store and its keys.
            ks = KeyStore.getInstance("BKS");
            ks.load(keyStore, password.toCharArray());
            KeyManagerFactory kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmFactory.init(ks, password.toCharArray());
            return kmFactory.getKeyManagers();
        } else {
            return null;
        }
    }

    /**
     * Stores each certificate under the alias "0", "1", … in an empty keystore and closes each
     * stream after reading; returns null when no certificates are given.
     */
    public static TrustManager[] createTrustManagers(InputStream... certificates) throws Exception {
        KeyStore ks;
        if (certificates != null && certificates.length > 0) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                ks.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException ignore) {
                    }
                }
            }
            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmFactory.init(ks);
            return tmFactory.getTrustManagers();
        } else {
            return null;
        }
    }

    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's installed CA certificates.
        tmFactory.init((KeyStore) null);
        X509TrustManager trustManager = findX509TrustManager(tmFactory.getTrustManagers());
        if (trustManager == null) {
            throw new GeneralSecurityException("No X509TrustManager available");
        }
        return trustManager;
    }

    /**
     * Rewraps the failure as CertificateException so it fits the checkClientTrusted and
     * checkServerTrusted signatures.
     */
    private static X509TrustManager platformTrustManagerForCheck() throws CertificateException {
        try {
            return platformTrustManager();
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * Returns the first X509 manager in array order, or null if there is none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Delegates every check to OkHttp's standard hostname verifier.
     */
    public static HostnameVerifier ALLOW_ALL_HOSTS = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    };
    /**
     * Each call rebuilds the platform trust manager and delegates to it; getAcceptedIssuers
     * returns an empty array when none is available.
     */
    public static X509TrustManager TRUST_ALL_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManagerForCheck().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManagerForCheck().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (GeneralSecurityException e) {
                return new X509Certificate[0];
            }
        }
    };

    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS
    }
}
