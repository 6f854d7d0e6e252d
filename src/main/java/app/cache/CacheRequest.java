/*
 * Serves a request's response from the shared in-memory map or the disk cache first, then always
 * fetches it over the network through an ApiHttpClient. The network callback stores JSON bodies
 * whose code field is 0 in the disk cache before it passes the event to the listener. Instances
 * built by createPersistent also put those bodies in the memory map. A cached hit and the later
 * network result can both reach the listener; the first boolean is true only for a disk hit.
 */
package app.cache;

import android.text.TextUtils;

import app.http.HttpTask;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import net.jalvovia.ApiHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CacheRequest {

    private String url;
    private String cacheKey;
    private boolean saveToDisk = false;
    private boolean cacheEnabled;

    private OnHttpsEventCacheListener listener;

    /**
     * Static, so every instance shares it, keyed by cacheKey; nothing in this class removes
     * entries.
     */
    private static HashMap<String, String> memoryCache = new HashMap<String, String>();

    /**
     * 打开缓存功能
     */
    public static void openCache() {
        // Calling getInstance is enough to open the disk cache if it isn't open yet.
        DiskCacheManager.getInstance();
    }

    /**
     * 关闭缓存功能
     */
    public static void closeCache() {
        if (DiskCacheManager.getInstance() != null) {
            DiskCacheManager.getInstance().close();
        }
    }

    private ApiHttpClient httpClient = new ApiHttpClient(new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpTask task, int msgType, Object param) {
            // Type 5 is the only message that can be cached; every other type goes straight to the
            // listener.
            if (msgType == 5) {
                if (cacheEnabled) {
                    try {
                        // Only bodies that parse as JSON with code 0 are stored, and optInt also
                        // reads a missing code as 0. A non-JSON body throws and is logged, yet
                        // still reaches the listener below.
                        JSONObject r = new JSONObject((String) param);
                        if (r.optInt("code") == 0) {
                            saveToCache((String) param);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (listener != null)
                    listener.onHttpEvent(false, msgType, param);
            } else {
                if (listener != null) {
                    listener.onHttpEvent(false, msgType, param);
                }
            }
        }
    });

    /**
     * @param cacheEnabled 开启缓存
     * @param listener     返回回调函数
     * @return CacheRequest
     */
    public static CacheRequest create(boolean cacheEnabled, OnHttpsEventCacheListener listener) {
        return new CacheRequest(cacheEnabled, listener);
    }

    /**
     * 创建一个CacheRequest，请求成功的数据同时保存在内存缓存中。
     *
     * @param cacheEnabled
     * @param listener
     * @return CacheRequest
     */
    public static CacheRequest createPersistent(boolean cacheEnabled, boolean requestEncrypted, OnHttpsEventCacheListener listener) {
        CacheRequest cacheRequest = new CacheRequest(cacheEnabled, listener);
        // Makes saveToCache also put the data in the shared memory map.
        cacheRequest.saveToDisk = true;
        return cacheRequest;
    }

    public CacheRequest(boolean cacheEnabled, OnHttpsEventCacheListener listener) {
        this.cacheEnabled = cacheEnabled;
        this.listener = listener;
    }

    public void request(String url, String cacheKey, Map<String, String> headers) {
        this.url = url;
        this.cacheKey = cacheKey;

        // Memory is checked before disk, and a memory hit skips the disk read. Disk errors are
        // ignored so the network request still goes out.
        if (cacheEnabled) {
            String data = memoryCache.get(cacheKey);
            if (!TextUtils.isEmpty(data)) {
                if (listener != null)
                    listener.onHttpEvent(false, 5, data);
            } else {
                try {
                    byte[] bytes = DiskCacheManager.getInstance().get(this.cacheKey);
                    if (bytes != null) {
                        data = new String(bytes, "UTF-8");
                        if (listener != null)
                            listener.onHttpEvent(true, 5, data);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Runs whether or not a cached value was delivered, so the listener may hear type 5 twice
        // for one call.
        httpClient.requestWithHeaders(this.url, headers);
    }

    public ApiHttpClient getClient() {
        return httpClient;
    }

    /**
     * 保存缓存
     *
     * @param data
     */
    private void saveToCache(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // 保存新的缓存数据
            if (saveToDisk) {
                // cacheKey is read when the response arrives, so it is the key set by the latest
                // request() on this instance.
                memoryCache.put(cacheKey, data);
            }
            DiskCacheManager.getInstance().put(cacheKey,
                    data.getBytes("UTF-8"));
            DiskCacheManager.getInstance().flush();

        } catch (Exception e) {
            // The message check keeps a failure from a closed DiskLruCache out of the log.
            if (!"cache is closed".equals(e.getMessage()))
                e.printStackTrace();
        }
    }
}
