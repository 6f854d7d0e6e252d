/*
 * Image loader that also receives system memory callbacks and applies them to its inherited memory
 * cache, if it has one.
 */
package memory.cache;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import app.future.DiskCache;
import app.future.ImageLoader;

public class MemoryAwareImageLoader extends ImageLoader implements ComponentCallbacks2{

    public MemoryAwareImageLoader(DiskCache diskCache, MemoryCache memCache, long jobPoolTime) {
        super(diskCache, memCache, jobPoolTime);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {
        if(memoryCache != null){
            memoryCache.evictAll();
        }
    }

    @Override
    public void onTrimMemory(int i) {
        if(memoryCache != null){
            // The trim level is passed on unchanged, and the cache decides what each level means.
            memoryCache.trimMemory(i);
        }
    }
}
