/*
 * Callback through which a CacheEntry reports its decoded result, its source, or an error.
 */
package app.cache;

public interface CacheListener {
    void onCacheResult(CacheEntry entry, CacheType type, Object result, CacheSourceListener.Source2 source);
}
