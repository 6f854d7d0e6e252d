/*
 * Loads book-store home data and channel data through a persistent CacheRequest. Each loader
 * follows the same steps. It builds a request URL and a cache-key URL, then calls onStart. It
 * registers a result handler that maps error code 0 to onError, and maps code 5 to parsing,
 * writing network results to the disk cache and calling onSuccess. Finally it signs a timestamp
 * plus the query values and sends them as headers. The class keeps no state; each call works only
 * on locals captured by its lambda.
 */
package app.util2;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.CacheRequest;
import app.cache.DiskCacheManager;

/**
 * 首页数据加载器
 *
 * 统一管理首页数据的请求、缓存读写、签名生成。
 *
 * 使用方式：
 * <pre>
 * HomePageLoader.loadHomePage(navType, new DataCallback&lt;HomePageBean&gt;() {
 *     public void onSuccess(HomePageBean data, boolean fromCache) { ... }
 *     public void onError(String message) { ... }
 * });
 * </pre>
 *
 */
public class HomePageLoader {

    /**
     * 加载首页数据
     *
     * @param navType  导航类型标识
     * @param callback 数据回调
     */
    public static void loadHomePage(int navType, DataCallback<HomePageBean> callback) {
        // forceRefresh is false, so the cache may answer this request.
        loadHomePageWithCache(navType, callback, false);
    }

    /**
     * 加载首页数据
     *
     * @param navType         导航类型标识
     * @param callback        数据回调
     * @param forceRefresh    是否强制从网络刷新
     */
    public static void loadHomePageWithCache(int navType, DataCallback<HomePageBean> callback, boolean forceRefresh) {
        // 构建请求 URL
        String baseUrl = "https://api.bookstore.example/store/nav?nav_type=" + navType;
        // These common parameters are sent in the X-ZY-Client header; they are not part of the
        // request URL.
        String encodeParam = URL.getCommonParams();
        // The cache key is the request URL plus "&" and the common parameters. Network responses
        // are later stored under this same key.
        String baseUrlCache = baseUrl + "&" + URL.buildCommonParams(false);

        // onStart runs synchronously, before the request is even created.
        callback.onStart();

        // 构建缓存请求
        CacheRequest request = CacheRequest.createPersistent(forceRefresh, true,
                (fromCache, errorCode, data) -> {
                    // Only codes 0 and 5 are handled. For any other code the callback receives
                    // neither success nor error.
                    switch (errorCode) {
                        case 0:
                            // 请求失败
                            if (data == null) {
                                // A null payload returns without calling the callback at all.
                                return;
                            }
                            // On failure the payload is cast to String and passed on as the
                            // message.
                            callback.onError((String) data);
                            break;
                        case 5:
                            // 请求成功
                            if (data == null) {
                                return;
                            }

                            String json = (String) data;
                            // The raw JSON is logged before parsing, so it appears in the log even
                            // if parsing fails.
                            LOG.I("HOME_PAGE_DATA", json);

                            // 解析首页数据
                            HomePageBean bean = HomePageParser.parseHomePage(json);

                            // 如果数据非来自缓存，存入缓存
                            if (!fromCache) {
                                // Only network results are written back, so a cache hit is not
                                // stored again. The bytes are UTF-8 encoded.
                                try {
                                    DiskCacheManager.getInstance().put(
                                            baseUrlCache, json.getBytes("UTF-8"));
                                } catch (Exception e) {
                                    // A closed cache is silently ignored and other failures print
                                    // a stack trace; in both cases the parsed result is still
                                    // delivered.
                                    if (!"cache is closed".equals(e.getMessage())) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The response is cached before this check, so a response with a
                            // nonzero code is stored but reported as "code error".
                            if (bean.code == 0) {
                                callback.onSuccess(bean, fromCache);
                            } else {
                                callback.onError("code error");
                            }
                            break;
                        default:
                            break;
                    }
                });


        // 计算时间戳和签名
        String time = String.valueOf(System.currentTimeMillis());
        // Only timestamp and nav_type are signed. They are sorted by Util.getSortedParamStr and
        // hashed, and the same time string goes into X-ZY-Timestamp.
        Map<String, String> paramsForSign = new HashMap<>();
        paramsForSign.put("timestamp", time);
        paramsForSign.put("nav_type", String.valueOf(navType));
        String sign = Security.hash(Util.getSortedParamStr(paramsForSign));

        Map<String, String> postParams = new HashMap<>();
        // The signature, common parameters and timestamp travel as the three X-ZY-* entries handed
        // to request.
        postParams.put("X-ZY-Sign", sign);
        postParams.put("X-ZY-Client", encodeParam);
        postParams.put("X-ZY-Timestamp", time);

        // 发起请求
        request.request(baseUrl, baseUrlCache, postParams);
    }


    /**
     * 频道数据加载
     * 接口：/store/channel?channel_id=xxx&track=xxx
     */
    public static void loadChannel(String channelId, String track, DataCallback<List<BaseStoreItemBean>> callback, boolean forceRefresh) {
        // The track value is appended to the channel URL by PageTracker.appendTrackParam.
        final String baseUrl = PageTracker.appendTrackParam(
                "https://api.bookstore.example/store/channel?channel_id=" + channelId, track);
        String encodeParam = URL.getCommonParams();
        // Unlike the home loader, no "&" is inserted here, so the key is baseUrl immediately
        // followed by the common parameters.
        String baseUrlCache = baseUrl + URL.buildCommonParams(false);

        callback.onStart();

        CacheRequest request = CacheRequest.createPersistent(forceRefresh, true,
                (fromCache, errorCode, data) -> {
                    switch (errorCode) {
                        case 0:
                            if (data == null) return;
                            callback.onError((String) data);
                            break;
                        case 5:
                            if (data == null) return;

                            String json = (String) data;
                            List<BaseStoreItemBean> items;
                            // Parsing and caching share this try. A parse exception is passed to
                            // onError with its message and breaks out before anything is cached or
                            // onSuccess is called.
                            try {

                                items = HomePageParser.parseChannel(json);

                                if (!fromCache) {
                                    try {
                                        DiskCacheManager.getInstance().put(
                                                baseUrlCache, json.getBytes("UTF-8"));
                                    } catch (Exception e) {
                                        if (!"cache is closed".equals(e.getMessage())) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                callback.onError(e.getMessage());
                                break;
                            }
                            // Channel results have no code check; any list that parses is
                            // delivered.
                            callback.onSuccess(items, fromCache);
                            break;
                        default: break;
                    }
                });

        String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> paramsForSign = new HashMap<>();
        paramsForSign.put("timestamp", time);
        paramsForSign.put("channel_id", channelId);
        // A null or empty track is left out of the signed set.
        if (!TextUtils.isEmpty(track)) {
            paramsForSign.put("track", track);
        }
        String sign = Security.hash(Util.getSortedParamStr(paramsForSign));

        Map<String, String> postParams = new HashMap<>();
        postParams.put("X-ZY-Sign", sign);
        postParams.put("X-ZY-Client", encodeParam);
        postParams.put("X-ZY-Timestamp", time);

        // The request is sent only after the handler is registered and the headers are built.
        request.request(baseUrl, baseUrlCache, postParams);
    }


}
