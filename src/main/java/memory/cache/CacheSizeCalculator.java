/*
 * Works out a memory cache size in bytes for an Android app from the screen size and the app's
 * heap limit. The Builder holds settings with defaults and takes an ActivityManager from the
 * Context. build() hands them to the constructor, which computes the size once and stores it for
 * getCacheSize(). The size is memoryCacheScreens full screens at 4 bytes per pixel, capped by a
 * limit that grows with the device's memory class.
 */
package memory.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

public final class CacheSizeCalculator{

    public static final float DEFAULT_AVAILABLE_FRACTION = 0.33f;
    public static final int DEFAULT_SCREENS = 4;
    public static final float DEFAULT_MAX_SIZE_FRACTION = 0.4f;
    public static final int DEFAULT_BITMAP_POOL_SCREENS = 2;

    public static final int BYTES_PER_MB = 1024 * 1024;
    /**
     * Four bytes per pixel, as in an ARGB_8888 bitmap, so the screen sizes below are in bytes.
     */
    public static final int BYTES_PER_PIXEL = 4;
    public static final String INTERFACE_NAME = "interface";

    public Context context;

    /**
     * Final cache size in bytes, fixed when the object is built.
     */
    public final int cacheSize;

    public CacheSizeCalculator(Context context,
                                ActivityManager activityManager,
                                float memoryCacheScreens,
                                float maxSizeMultiplier,
                                float sizeFraction) {
         this.context = context;

        int maxSize = computeMaxCacheSize(activityManager);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Bytes for one full screen of pixels, e.g. 1080 x 1920 x 4 = 8294400.
        int screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * BYTES_PER_PIXEL;
        int limitSize = Math.round(screenSize * memoryCacheScreens);
        // Keeps the smaller of the screen-based size and the memory-class limit. For example, 4
        // screens of 8294400 give 33177600, which is below the 33554432 limit of a 128 MB memory
        // class, so the screen-based value wins.
        int targetPoolSize = limitSize <= maxSize ? limitSize : maxSize;

        this.cacheSize=targetPoolSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * @return the max size of memory cache, in bytes
     */
    private int computeMaxCacheSize(ActivityManager activityManager) {
        // getMemoryClass() gives the per-app heap limit in megabytes, turned into bytes here.
        int maxMemory = Math.min(activityManager.getMemoryClass() * BYTES_PER_MB, Integer.MAX_VALUE);
        // Small heaps get fixed limits: under 32 MB gives 4 MB, and under 64 MB gives 6 MB. Larger
        // heaps get a quarter, e.g. 128 MB gives 32 MB.
        if (maxMemory < 32 * BYTES_PER_MB) {
            return 4 * BYTES_PER_MB;
        }
        if (maxMemory < 64 * BYTES_PER_MB) {
            return 6 * BYTES_PER_MB;
        }
        return maxMemory / 4;
    }

    private String formatSize(int sizeInBytes) {
        return Formatter.formatFileSize(context, sizeInBytes);
    }

    /**
     * {@link CacheSizeCalculator} Builder.
     */
    public static final class Builder{
        public Context context;
        public float memoryCacheScreens = DEFAULT_SCREENS;
        public float maxSizeMultiplier = DEFAULT_MAX_SIZE_FRACTION;
        public float sizeFraction = DEFAULT_AVAILABLE_FRACTION;
        public ActivityManager activityManager;

        public Builder(Context context) {
            this.context = context;
            // The ActivityManager comes from the Context here, so build() needs no other input.
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        public Builder setMemoryCacheScreens(float screens){
            // Zero is accepted and leads to a cache size of 0.
            if(screens < 0){
                throw new IllegalArgumentException("memoryCacheScreens 必须大于0");
            }

            memoryCacheScreens = screens;
            return this;

        }

        public Builder setMaxSizeMultiplier(float multiplier){
            if(multiplier < 0 || multiplier > 1){
                throw new IllegalArgumentException("maxSizeMultiplier 必须在0到1之间");
            }
            maxSizeMultiplier = multiplier;
            return this;
        }

        public Builder setSizeFraction(float fraction){
            if(sizeFraction < 0 || sizeFraction > 1){
                throw new IllegalArgumentException("maxSizeMultiplier 必须在0到1之间");
            }
            sizeFraction = fraction;
            return this;
        }

        public CacheSizeCalculator build(){
            return new CacheSizeCalculator(
                    context,
                    activityManager,
                    memoryCacheScreens,
                    maxSizeMultiplier,
                    sizeFraction
            );
        }
    }

}
