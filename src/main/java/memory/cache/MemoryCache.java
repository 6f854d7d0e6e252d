/*
 * Bitmap cache keyed by URL, with calls to empty it or trim it for a system memory level.
 */
package memory.cache;

import android.graphics.Bitmap;

public interface MemoryCache {
    Bitmap get(String url);

    Bitmap remove(String url);

    Bitmap put(String url, Bitmap bitmap);

    void evictAll();

    void trimMemory(int i);
}
