package cache;

/**
 * A store of raw response bytes by key; the image loader keeps downloaded images in one so they
 * need not be fetched again.
 */
public interface Cache {

    /** One stored response: its raw bytes. */
    class CacheEntry {
        public byte[] data;
    }

    /** Prepares the store (creates its folder); call before the first get or put. */
    void initialize();

    /** The entry stored under the key, or null when there is none. */
    CacheEntry get(String key);

    void remove(String key);

    void put(String key, CacheEntry entry);

    /** Removes every entry. */
    void clear();

    /** Marks the entry stored under the path as expired (or fresh again): an expired entry is not returned. */
    void setExpired(String filePath, boolean isexpired);
}
