package app.future;

import cache.Cache;

/**
 * Meets the Cache interface while storing nothing: get always returns null, so every lookup
 * misses, and every other method does nothing.
 */
public class NoOpCache implements Cache {
    @Override
    public void initialize() {

    }

    @Override
    public CacheEntry get(String key) {
        return null;
    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void put(String key, CacheEntry entry) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setExpired(String filePath, boolean isexpired) {

    }

}
