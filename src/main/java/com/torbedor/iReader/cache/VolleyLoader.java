/*
 * Process-wide image loader that builds one ImageLoader from a disk cache and a memory cache and
 * forwards every lookup, load and cancel to it. getInstance lazily creates the single instance,
 * whose constructor builds that cache under PATH.getCacheDir(); later initDiskCache calls do
 * nothing, so the cache type and directory stay fixed. displayImage ties requests to views through
 * keyed tags, either reusing a matching decoded bitmap or cancelling the view's previous request,
 * and ImageContainer.cancel routes back here.
 */
package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.base.ErrorVolley;

import app.future.DiskCache;
import app.future.ImageLoader;

import app.account.command.AppFacade;

import cache.DownloadManager;

import memory.cache.CacheSizeCalculator;
import memory.cache.MemoryAwareImageLoader;
import memory.cache.MemoryCache;
import memory.cache.WeakBitmapCache;

import java.io.File;

public class VolleyLoader {
    /**
     * Written once under the class lock and read without it in getInstance.
     */
    public static volatile VolleyLoader instance; // Must be volatile for the double-check lock to work.

    public static final String LRU_TYPE = "lru";
    public static final String SOFT_TYPE = "soft";
    public static final String ASSETS_PATH = "/assets/";
    public static final String RAW_PATH = "/res/raw/";

    /**
     * Set once by initDiskCache; every delegating method assumes it is non-null.
     */
    public ImageLoader cache;
    public String cacheDir;
    /**
     * Appended to resource ids to build memory keys for resource bitmaps; null is read as empty.
     */
    public String cacheSuffix;

    public VolleyLoader() {
        initDefaultCache();
    }

    public static VolleyLoader getInstance() {
        if (instance == null) {//Check for the first time. If instance is not null, then we can omit the synchronization.
            synchronized (VolleyLoader.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new VolleyLoader();//创建实例
                }
            }
        }
        return instance;
    }

    public void addCache(String memCacheKey, Bitmap bitmap) {
        // Null or empty keys are skipped, so the bitmap is not stored at all.
        if (VUtil.isEmpty(memCacheKey)) {
            return;
        }

        cache.putBitmap(memCacheKey, bitmap);
    }

    public synchronized void setCacheSuffix(String cacheSuffix) {
        this.cacheSuffix = cacheSuffix;
    }

    public Bitmap get(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        // Without a suffix the resource is decoded with no cache key; with one, the key is the id
        // followed by the suffix, e.g. id 42 and suffix "_n" give "42_n".
        if (VUtil.isEmpty(getCacheSuffix())) {
            return cache.getResourceBitmap(context, resId);
        } else {
            return cache.getResourceBitmapCached(context, resId, resId + cacheSuffix);
        }
    }

    public Bitmap getCachedBitmap(String url, int maxWidth, int maxHeight) {
        return cache.getCachedBitmap(url, maxWidth, maxHeight);
    }

    public synchronized String getCacheSuffix() {
        return cacheSuffix == null ? "" : cacheSuffix;
    }

    public final synchronized void initDefaultCache() {
        synchronized (VolleyLoader.class) {
            String cacheDir = PATH.getCacheDir();
            initDiskCache(cacheDir, LRU_TYPE);
        }
    }

    public final void initDiskCache(String cacheDir, String cacheType) {
        // Returns early once a cache exists, so only the first call, normally from the
        // constructor, takes effect.
        if (this.cache != null) return;
        this.cacheDir = cacheDir;
        MemoryCache memCache = null;
        // Only the "lru" type, matched case-insensitively, uses a WeakBitmapCache sized by
        // CacheSizeCalculator; any other value, null included, uses a DownloadManager.
        if (cacheType != null && cacheType.equalsIgnoreCase(LRU_TYPE)) {
            CacheSizeCalculator calculator = new CacheSizeCalculator.Builder(AppFacade.getAppContext()).build();
            memCache = new WeakBitmapCache(calculator.getCacheSize());
        } else {
            memCache = new DownloadManager();
        }
        DiskCache diskCache = new DiskCache(new File(this.cacheDir));


        this.cache = new MemoryAwareImageLoader(diskCache, memCache, 100L);
        // Registering as component callbacks delivers the application's low-memory, trim and
        // configuration events to the loader; releaseCache undoes this.
        AppFacade.getAppContext().registerComponentCallbacks(cache);
    }

    public void releaseCache() {
        // Context.unregisterComponentCallbacks exists from API 14, so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (this.cache != null && (this.cache instanceof MemoryAwareImageLoader)) {
                AppFacade.getAppContext().unregisterComponentCallbacks(this.cache);
            }
        }
    }

    public Bitmap getCachedBitmap(String url) {
        return cache.getCachedBitmap(url);
    }

    public void removeCache(String url) {
        cache.evictBitmap(url);
    }

    public ImageLoader getCache() {
        return this.cache;
    }

    public Bitmap get(Context context, String bookUrl) {
        if (VUtil.isEmpty(bookUrl)) {
            return null;
        }
        return cache.loadBitmap(context, bookUrl);
    }

    public Bitmap get(Context context, String bookUrl, int width, int height) {
        if (VUtil.isEmpty(bookUrl)) {
            return null;
        }
        return cache.loadBitmapSized(context, bookUrl, width, height);
    }

    public boolean isCached(String bookUrl) {
        if (bookUrl == null || bookUrl.equals("")) return false;

        return cache.isCached(bookUrl);
    }

    public Bitmap get(String url, int reqWidht, int reqHeight) {
        if (VUtil.isEmpty(url)) {
            return null;
        }
        return cache.decodeFile(url, reqWidht, reqHeight);
    }

    public Bitmap loadBitmap(Context context, int resourceId, String memCacheKey) {
        if (resourceId == 0) {
            return null;
        }
        if (VUtil.isEmpty(memCacheKey)) {
            return cache.getResourceBitmap(context, resourceId);
        } else {
            // Same key rule as get(Context, int), with the given key used as the suffix.
            return cache.getResourceBitmapCached(context, resourceId, resourceId + memCacheKey);
        }
    }

    public ImageContainer get(String requestUrl, String cacheKey,
                              ImageListener imageListener) {
        return get(requestUrl, cacheKey, imageListener, 0, 0);
    }

    public ImageContainer get(String requestUrl, String cacheKey,
                              ImageListener imageListener, int maxWidth, int maxHeight) {
        // RGB_565 decoding uses two bytes per pixel and has no alpha channel.
        return loadImage(requestUrl, cacheKey, imageListener, maxWidth, maxHeight, Bitmap.Config.RGB_565);
    }

    public ImageContainer displayImage(View view, String requestUrl, String cacheKey, ImageListener listener) {
        return displayImage(view, requestUrl, cacheKey, listener, 0, 0);
    }

    /**
     * The view's id doubles as the tag key. Views without a positive resource id get a plain load
     * with no reuse and no cancellation.
     */
    public ImageContainer displayImage(View view, String requestUrl, String cacheKey, ImageListener listener, int maxWidth, int maxHeight) {
        // Without a cache key nothing is loaded and null is returned, unlike loadImage, which
        // derives one.
        if (VUtil.isEmpty(cacheKey)) {
            return null;
        }

        // Compared with the tagged container's memCacheKey, so the same image requested at another
        // size is loaded again.
        String memCacheKey = VUtil.getMemCachKey(cacheKey, maxWidth, maxHeight);
        int id = view.getId();
        // View.setTag(int, Object) throws IllegalArgumentException for keys whose top byte is
        // below 2, so such ids skip tagging.
        if (id <= 0 || (id >>> 24) < 2) {
            return get(requestUrl, cacheKey, listener, maxWidth, maxHeight);
        }
        ImageContainer imageContainer = (ImageContainer) view.getTag(id);
        // Reuse needs a tagged container whose bitmap is neither null nor recycled and whose
        // size-qualified key matches; the listener is then called with immediate set to true and
        // no request is made.
        if (imageContainer != null && !VUtil.isBitmapInvalid(imageContainer.getBitmap())
                && memCacheKey.equals(imageContainer.memCacheKey)) {
            listener.onResponse(imageContainer, true);
            return imageContainer;
        } else {
            if (imageContainer != null) {
                // Cancels the view's previous request before a new one is started.
                imageContainer.cancel();
            }

            imageContainer = cache.getWithSize(requestUrl, cacheKey, listener, maxWidth, maxHeight);
            // Storing the new container lets the next call for this view reuse or cancel it.
            view.setTag(id, imageContainer);

            return imageContainer;
        }

    }

    /**
     * Lets one view hold several independent requests by keying each under (offset + 1) * id:
     * offset 0 uses the id itself, offset 1 twice the id; otherwise it behaves like displayImage.
     */
    public ImageContainer displayImageWithTagOffset(View view, String requestUrl, String cacheKey, ImageListener listener, int maxWidth, int maxHeight, int offset) {
        if (VUtil.isEmpty(cacheKey)) {
            return null;
        }

        String memCacheKey = VUtil.getMemCachKey(cacheKey, maxWidth, maxHeight);
        int id = view.getId();
        // The tag-key test is applied to the product, the same value later passed to getTag and
        // setTag.
        if (id <= 0 || ((offset + 1) * id >>> 24) < 2) {
            return get(requestUrl, cacheKey, listener, maxWidth, maxHeight);
        }
        int tagId = (offset + 1) * id;
        ImageContainer imageContainer = (ImageContainer) view.getTag(tagId);
        if (imageContainer != null && !VUtil.isBitmapInvalid(imageContainer.getBitmap())
                && memCacheKey.equals(imageContainer.memCacheKey)) {
            listener.onResponse(imageContainer, true);
            return imageContainer;
        } else {
            if (imageContainer != null) {
                imageContainer.cancel();
            }

            imageContainer = cache.getWithSize(requestUrl, cacheKey, listener, maxWidth, maxHeight);
            view.setTag(tagId, imageContainer);

            return imageContainer;
        }

    }

    public ImageContainer loadImage(String requestUrl, String cacheKey, ImageListener imageListener, Bitmap.Config decodeConfig) {
        return loadImage(requestUrl, cacheKey, imageListener, 0, 0, decodeConfig);
    }

    public ImageContainer loadImage(String requestUrl, String cacheKey,
                                    ImageListener imageListener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig) {
        if (VUtil.isEmpty(cacheKey)) {
            // A missing key is derived from cacheDir, the URL hash and the size, e.g. cacheDir
            // "/c/", hash 123 and 0 x 0 give "/c/12300".
            cacheKey = cacheDir + getCacheKey(requestUrl, maxWidth, maxHeight);
        }
        return cache.getWithConfig(requestUrl, cacheKey, imageListener, maxWidth, maxHeight, decodeConfig);
    }

    public void clearCache() {
        cache.cancelAll();
    }

    public void cancelRequest(ImageContainer imageContainer) {
        cache.cancelRequest(imageContainer);
    }
    
    private String getCacheKey(String url, int maxWidth, int maxHeight) {
        // A null URL is treated as empty instead of throwing.
        String key = url == null ? "" : url;
        return String.valueOf(key.hashCode()) + maxWidth + maxHeight;
    }

    public static ImageListener createImageListener(final ImageView imageView, final int defaultImageResId, final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean immediate) {
                // With no bitmap the default image is shown if one was given; a zero resource id
                // leaves the view unchanged.
                if (response.getBitmap() != null) {
                    imageView.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    imageView.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                // An error shows the error image only when a nonzero resource id was given.
                if (errorImageResId != 0) {
                    imageView.setImageResource(errorImageResId);
                }
            }
        };
    }

}
