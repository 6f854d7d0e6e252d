/*
 * Keeps a static map of SplashAd objects keyed by file path, with synchronized access so that
 * checks and updates stay consistent.
 */
package splash;

import java.util.HashMap;

/**
 * 开屏广告数据注册中心，保存正在下载的开屏广告
 */
public class SplashRegistry {
    public static HashMap<String, SplashAd> pending = new HashMap<>();

    public synchronized static void remove(String filePath) {
        pending.remove(filePath);
    }

    public synchronized static void register(String filePath, SplashAd data) {
        // The first registration wins, and a later ad for the same path is ignored.
        if (!pending.containsKey(filePath)) {
            pending.put(filePath, data);
        }
    }

    public static synchronized boolean contains(String filePath) {
        return pending.containsKey(filePath);
    }
}
