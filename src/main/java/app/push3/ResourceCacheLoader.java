/*
 * Resolves a set of resource URLs to local file paths. Files already cached under the MD5 of the
 * url are reused and the rest are downloaded. The url-to-path map is handed to the callback once
 * every url has an entry. Null or empty input calls back at once with null.
 */
package app.push3;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.http.ProbeResult;
import net.jalvovia.ApiHttpClient;

public class ResourceCacheLoader {
    public interface ResourceCallback {
        void onLoaded(Map<String, String> paths);
    }

    /**
     * 异步读取资源文件，并等待全部资源下载完成后再回调
     *
     * @param urls     资源链接列表
     */
    public static void loadCachedPaths(final ResourceCallback callback, HashSet<String> urls) {
        if (urls == null || urls.isEmpty()) {
            if (callback != null) {
                callback.onLoaded(null);
            }

            return;
        }

        // The map is shared by the loop and the download listeners, and every update holds the
        // class lock. The callback fires when the size reaches the url count. For example, with 3
        // urls, 2 cached and 1 downloaded, it fires after the download.
        final Map<String, String> paths = new HashMap<>();
        int needLoadResourceCount = urls.size();
        for (final String url : urls) {
            // The cache name hashes the raw url, while the download fetches the url with app
            // parameters appended.
            String fileName = PATH.getCacheDir() + MD5.getMD5(url);
            if (FILE.isExist(fileName)) {
                synchronized (ResourceCacheLoader.class) {
                    paths.put(url, fileName);
                    if (paths.size() == needLoadResourceCount && callback != null) {
                        callback.onLoaded(paths);
                    }
                }
            } else {
                ApiHttpClient task = new ApiHttpClient();
                task.setListener((httpTask, state, data) -> {
                    synchronized (ResourceCacheLoader.class) {
                        try {
                            // The map stores the result's address, not fileName. If reading the
                            // result throws, the callback gets null.
                            ProbeResult result = (ProbeResult) data;
                            paths.put(url, result.address);
                            if (paths.size() == needLoadResourceCount && callback != null) {
                                callback.onLoaded(paths);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onLoaded(null);
                            }
                        }
                    }
                });

                String realUrl = URL.appendAllParams(url);
                task.downloadFile(realUrl, fileName);
            }
        }
    }
}
