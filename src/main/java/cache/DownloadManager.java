package cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import memory.cache.MemoryCache;

/**
 * The "soft" memory cache for images: bitmaps are held through soft references, so the system
 * may reclaim any of them when memory runs low.
 */
public class DownloadManager implements MemoryCache {

    public final HashMap<String, SoftReference<Bitmap>> entries = new HashMap<>();

    @Override
    public synchronized Bitmap get(String url) {
        SoftReference<Bitmap> ref = entries.get(url);
        Bitmap bitmap = ref == null ? null : ref.get();
        if (ref != null && bitmap == null) {
            entries.remove(url);
        }
        return bitmap;
    }

    @Override
    public synchronized Bitmap remove(String url) {
        SoftReference<Bitmap> ref = entries.remove(url);
        return ref == null ? null : ref.get();
    }

    @Override
    public synchronized Bitmap put(String url, Bitmap bitmap) {
        SoftReference<Bitmap> old = entries.put(url, new SoftReference<>(bitmap));
        return old == null ? null : old.get();
    }

    @Override
    public synchronized void evictAll() {
        entries.clear();
    }

    /** Soft references are cleared by the system itself as memory runs low. */
    @Override
    public void trimMemory(int level) {
    }
}
