/*
 * Callback reporting a loaded cache item and whether it came from cache or network.
 */
package app.cache;

public interface CacheSourceListener {

    public static enum Source2{
        Cache,
        Net
    }
    /**
     * 加载结束
     */
    public void onLoaded(String key, String url, CacheType cacheType, Object data, Source2 source);
}
