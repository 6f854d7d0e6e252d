/*
 * Wraps the base HTTP task so that each request first has its URL rewritten for the configured
 * server environment, and so that the caller's listener receives events through one forwarding
 * listener. Each URL-taking override passes its URL through resolveUrl2 before delegating to the
 * superclass, and form posts get an empty map in place of null params. setListener keeps the
 * caller's listener in _listener and registers forwardingListener with the base class, so a
 * listener swapped in later takes effect without re-registering. The class also supplies the DNS
 * resolver, event listener and log sink that the base task asks for.
 */
package net.jalvovia;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.repository.interceptor.ZYDnsOverHttps;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.EventListener;

import app.http.Countable;
import app.http.HttpClientHelper;
import app.http.HttpLogger;
import app.http.HttpTask;
import app.network.interceptors.NetworkEventListener;
import app.util3.StringUtils;

public class ApiHttpClient extends HttpTask {
    /**
     * Holds the caller's listener; when it is null, forwardingListener drops events.
     */
    public OnHttpEventListener _listener;

    public static boolean DEBUG = false;

    /**
     * Each constructor turns off HttpClientHelper logging.
     */
    public ApiHttpClient() {
        HttpClientHelper.setLogEnabled(false);
    }

    public ApiHttpClient(Countable countable) {
        super(countable);
        HttpClientHelper.setLogEnabled(false);
    }

    /**
     * Field initializers run before this body, so forwardingListener already exists when
     * setListener registers it.
     */
    public ApiHttpClient(OnHttpEventListener listener) {
        HttpClientHelper.setLogEnabled(false);
        setListener(listener);
    }

    @Override
    public EventListener createEventListener() {
        return new NetworkEventListener();
    }

    /**
     * Sets the listener before sending so that the first event of this request reaches it.
     */
    public void requestWithListener(String strUrl, OnHttpEventListener listener) {
        setListener(listener);
        enqueueAsync(strUrl);
    }

    public void requestWithParams(String strUrl, Map<String, String> params) {
        postFormAsync(strUrl, params);
    }

    public void requestWithHeaders(String strUrl, Map<String, String> headers) {
        addHeaders(headers);
        enqueueAsync(strUrl);
    }

    public void requestWithParamsAndHeaders(String strUrl, Map<String, String> params, Map<String, String> headers) {
        addHeaders(headers);
        postFormAsync(strUrl, params);
    }

    /**
     * Null params become an empty map, so the base form post receives a map either way.
     */
    @Override
    public void postForm(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        super.postForm(resolveUrl2(url), params);
    }

    @Override
    public void postFormAsync(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        super.postFormAsync(resolveUrl2(url), params);
    }

    @Override
    public void head(String strUrl) {
        super.head(resolveUrl2(strUrl));
    }

    @Override
    public void enqueueAsync(String strUrl) {
        super.enqueueAsync(resolveUrl2(strUrl));
    }

    @Override
    public void postBodySync(String url, byte[] body) {
        super.postBodySync(resolveUrl2(url), body);
    }

    @Override
    public void postBody(String url, byte[] body) {
        super.postBody(resolveUrl2(url), body);
    }

    @Override
    public void postBodyAsync(String url, byte[] body) {
        super.postBodyAsync(resolveUrl2(url), body);
    }

    @Override
    public void executeSync(String strUrl) {
        super.executeSync(resolveUrl2(strUrl));
    }

    @Override
    public void getStream(String strUrl) {
        super.getStream(resolveUrl2(strUrl));
    }

    /**
     * Adds the URL rewrite and then delegates to the base download method rather than overriding
     * it.
     */
    public void downloadFile(String strUrl, String saveName) {
        super.download(resolveUrl2(strUrl), saveName);
    }

    @Override
    public void downloadKeepFile(String strUrl, String saveName) {
        super.downloadKeepFile(resolveUrl2(strUrl), saveName);
    }

    @Override
    public void resumeDownload(String strUrl, byte[] range, String saveName) {
        super.resumeDownload(resolveUrl2(strUrl), range, saveName);
    }

    @Override
    public void getIfModified(String strUrl, String fileLength, String etag) {
        super.getIfModified(resolveUrl2(strUrl), fileLength, etag);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void postFormToFile(String url, Map<String, String> params, String fileName, boolean append) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        super.postFormToFile(resolveUrl2(url), params, fileName, append);
    }

    @Override
    public Countable getTransport() {
        return null;
    }

    /**
     * Replaces any earlier caller listener; the base task is handed only the forwarding wrapper.
     */
    @Override
    public void setListener(OnHttpEventListener listener) {
        _listener = listener;
        super.setListener(forwardingListener);
    }

    /**
     * Supplies the DNS resolver from ZYDnsOverHttps.
     */
    @Override
    public Dns createDns() {
        return new ZYDnsOverHttps();
    }

    /**
     * Returns a new logger on each call; warnings are written at error level through LOG.E.
     */
    @Override
    public HttpLogger getSink() {
        return new HttpLogger() {
            @Override
            public void logInfo(String tag, String msg) {
                LOG.I(tag, msg);
            }

            @Override
            public void logWarn(String tag, String msg) {
                LOG.E(tag, msg);
            }
        };
    }

    /**
     * 将事件转发给 _listener
     */
    public OnHttpEventListener forwardingListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask task, int what, Object message) {
            // Reads _listener when each event arrives, so a listener set after a request started
            // still receives that request's later events.
            if (_listener != null) {
                _listener.onHttpEvent(task, what, message);
            }
        }
    };

    /**
     * Reads the environment on each call, so a change to the test_config_env preference applies to
     * the next request, with release as the default. A device info code of -1 shows a
     * network-error toast but does not stop the request.
     */
    private String resolveUrl2(String url) {
        if (Device.getDeviceInfoCode() == -1) {
            APP.showToast(R.string.tip_net_error);
        }
        String env = SPHelper.getInstance().getString("test_config_env", "release");
        return URL.replaceEnvHost(url, env);
    }

    /**
     * Returns true for a non-empty URL that ends in one of the two listed hosts or starts with one
     * of the listed address prefixes. Because this is prefix matching, 192.168.6 also matches
     * 192.168.60.x.
     */
    @Override
    public boolean isEmptyUrl(String url) {
        return StringUtils.isNotNullText(url)
                && (url.endsWith("apphost-a.example")
                || url.endsWith("apphost-b.example")
                || url.startsWith("192.168.6")
                || url.startsWith("203.0.113.10") ||
                url.startsWith("203.0.113.20")
                || url.startsWith("203.0.113.30")
                || url.startsWith("203.0.113.40"));
    }
}
