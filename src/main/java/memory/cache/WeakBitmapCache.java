/*
 * Bitmap memory cache with two tiers: a size-bounded LRU map of strong references from
 * SizedLruCache, plus a map of weak references to bitmaps pushed out of it. Evicted or oversized
 * bitmaps go to the weak map through entryRemoved, and get() moves a still-live, unrecycled one
 * back into the LRU.
 */
package memory.cache;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakBitmapCache extends SizedLruCache<String, Bitmap>
        implements MemoryCache{
    public HashMap<String, WeakReference<Bitmap>> weakEntries = new HashMap<>();

    public WeakBitmapCache(int size){
        super(size);
    }

    @Override
    public synchronized Bitmap get(String key) {
        Bitmap bitmap = super.get(key);
        if(bitmap != null){
            return bitmap;
        }
        WeakReference<Bitmap> ref = weakEntries.get(key);
        if(ref == null){
            return null;
        }

        bitmap = ref.get();
        // The weak entry is dropped before put(), so a key is not held in both tiers.
        weakEntries.remove(key);

        if(bitmap == null){
            return null;
        }
        if(bitmap.isRecycled()){
            return null;
        }

        put(key, bitmap);
        return bitmap;
    }

    @Override
    public void entryRemoved(String key, Bitmap bitmap) {
        super.entryRemoved(key, bitmap);
        weakEntries.put(key, new WeakReference<>(bitmap));
    }

    @Override
    public int sizeOf(Bitmap bitmap) {
        if(bitmap != null){
            return bitmap.getByteCount();
        }
        return 0;
    }

    @Override
    public void trimMemory(int level) {

        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) { // 60
            // Clear everything
            evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) { //40
            // Levels from TRIM_MEMORY_BACKGROUND up to just below MODERATE evict the oldest
            // bitmaps until at most half the bytes remain, e.g. 10 MB down to 5 MB.
            trimToSize(getSize() / 2);
        }
    }

}
