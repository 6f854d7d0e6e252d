package app.future;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.StringUtils;

import network.BaseRequest;
import cache.Cache;

import memory.cache.MemoryCache;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import executor.BackgroundExecutor;

/**
 * Helper that handles loading and caching images from remote URLs.
 * <p/>
 * The simple way to use this class is to call {@link ImageLoader#get(String, String, ImageListener)} and to
 * pass in a {@link ImageListener} instance.
 */
public class ImageLoader implements ComponentCallbacks {
    public final DiskCache diskCache;
    /**
     * Batches still loading, keyed by memory cache key (disk key plus requested size). One disk or
     * network load serves every container in a batch.
     */
    public final ConcurrentHashMap<String, BatchRequest> pendingRequests = new ConcurrentHashMap<String, BatchRequest>();
    /**
     * Holds batches that have finished loading but have not yet been handed to listeners.
     * dispatchRunnable drains it on the main thread.
     */
    public final ConcurrentHashMap<String, BatchRequest> completedRequests = new ConcurrentHashMap<String, BatchRequest>();
    public MemoryCache memoryCache;
    /**
     * Delay before a batched delivery runs. Responses that finish within this window reach their
     * listeners in one pass.
     */
    public long delayMillis;
    /**
     * Non-null while a delivery pass is posted and has not yet run.
     */
    public Runnable dispatchRunnable;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first network load and reused for all later loads.
     */
    public OkHttpClient httpClient;

    public ImageLoader(DiskCache diskCache, MemoryCache memoryCache, long delay) {
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
        delayMillis = delay;
    }

    public static DiskCache getDiskCache(ImageLoader loader) {
        return loader.diskCache;
    }

    public void flushCache() {
    }

    /**
     * Removes the bitmap stored under the key from the memory cache and recycles it.
     */
    public void evictBitmap(String key) {
        Bitmap recycleBitmap = memoryCache.remove(key);
        VUtil.recycleBitmap(recycleBitmap);
    }


    public void release() {
    }


    @Override
    public void onLowMemory() {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    /**
     * Checks if the item is available in the cache.
     *
     * @param memCacheKey The Cache key.
     * @return True if the item exists in cache, false otherwise.
     */
    public boolean isCached(String memCacheKey) {
        // Throws IllegalStateException when called off the main thread.
        checkMainThread();
        if (VUtil.isEmpty(memCacheKey)) {
            return false;
        }
        Bitmap bitmap = memoryCache.get(memCacheKey);
        return !VUtil.isBitmapInvalid(bitmap);
    }


    /**
     * Returns the cached bitmap for the given key
     *
     * @param cacheKey Cache key
     * @return cached bitmap or null if does not exists
     */
    public Bitmap getCachedBitmap(String cacheKey) {
        // Size 0 x 0 matches the key that get() builds, so this finds bitmaps loaded without a
        // requested size.
        String memCacheKey = VUtil.getMemCachKey(cacheKey, 0, 0);
        if (VUtil.isEmpty(memCacheKey)) {
            return null;
        }
        return memoryCache.get(memCacheKey);
    }

    /**
     * Returns the cached bitmap for the given key
     *
     * @param cacheKey      Cache key
     * @param requestWidth  request Width.
     * @param requestHeight request Height.
     * @return cached bitmap or null if does not exists
     */
    public Bitmap getCachedBitmap(String cacheKey, int requestWidth, int requestHeight) {
        String memCacheKey = VUtil.getMemCachKey(cacheKey, requestWidth, requestHeight);
        if (VUtil.isEmpty(memCacheKey)) {
            return null;
        }
        return memoryCache.get(memCacheKey);
    }


    /**
     * Returns the bitmap for a resource id.
     *
     * @param resId   resource id
     * @return cached bitmap.
     */
    public Bitmap getResourceBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        try {
            // The resource id, as a decimal string, is the cache key: id 42 is stored under "42".
            // These keys share the memory cache with keys built from disk keys.
            String key = String.valueOf(resId);
            bitmap = memoryCache.get(key);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                putBitmap(key, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // Decode failures are swallowed, and the caller gets whatever bitmap was assigned
            // before the failure, which may be null. System.gc() only requests a collection.
            System.gc();
        }
        return bitmap;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }


    /**
     * Returns the bitmap for a resource id.
     *
     * @param resId   resource id
     * @return cached bitmap.
     */
    public Bitmap getResourceBitmapCached(Context context, int resId, String key) {
        Bitmap bitmap = null;
        try {
            // The caller picks the key, so one resource can sit under several keys. A key can also
            // already hold a different image.
            bitmap = memoryCache.get(key);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                putBitmap(key, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /**
     * Returns the bitmap for a resource id.
     *
     * @param resId   resource id
     * @return cached bitmap.
     */
    public Bitmap getResourceBitmapByKey(Context context, String key, int resId) {
        // Same as getResourceBitmapCached, with the parameters in a different order.
        Bitmap bitmap = null;
        try {
            bitmap = memoryCache.get(key);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                putBitmap(key, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }


    /**
     * 加载assets或者资源文件的图片
     */
    public Bitmap loadBitmap(Context context, String path) {
        InputStream is = null;
        Bitmap bitmap = null;
        // Keyed by the raw path with no size part, unlike loadBitmapSized.
        bitmap = memoryCache.get(path);
        if (VUtil.isBitmapInvalid(bitmap)) {
            try {
                BitmapDecoder decoder = new BitmapDecoder();
                // Drops the 8-character "/assets/" prefix, so "/assets/img/a.png" opens asset
                // "img/a.png".
                if (path.startsWith("/assets/")) {
                    is = context.getResources().getAssets().open(path.substring(8));
                    bitmap = decoder.decodeStream(is, Bitmap.Config.RGB_565, 0, 0);
                } else if (path.startsWith("/res/raw/")) {
                    is = getClass().getResourceAsStream(path);
                    // The classpath lookup uses the full path. If it finds nothing, the
                    // 9-character "/res/raw/" prefix is dropped and the rest is opened from
                    // assets, so "/res/raw/b.png" opens asset "b.png".
                    if (is == null) {
                        is = context.getResources().getAssets().open(path.substring(9));
                    }
                    bitmap = decoder.decodeStream(is, Bitmap.Config.RGB_565, 0, 0);
                } else {
                    // Any other path is a file on disk. decodeFile also caches the result under
                    // its own sized key.
                    bitmap = decodeFile(path, 0, 0);
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }

            // Runs even after a failed decode. putBitmap ignores invalid bitmaps, so failures are
            // not cached.
            putBitmap(path, bitmap);
        }

        return bitmap;
    }

    /**
     * 加载assets或者资源文件的图片
     *
     * @param requestWidth  request Width.
     * @param requestHeight request Height.
     */
    public Bitmap loadBitmapSized(Context context, String path, int requestWidth, int requestHeight) {
        InputStream is = null;
        Bitmap bitmap = null;
        // The key includes the requested size, so each size of one image is cached separately.
        String cacheKey = VUtil.getMemCachKey(path, requestWidth, requestHeight);
        bitmap = memoryCache.get(cacheKey);
        if (VUtil.isBitmapInvalid(bitmap)) {
            try {
                BitmapDecoder decoder = new BitmapDecoder();
                if (path.startsWith("/assets/")) {
                    is = context.getResources().getAssets().open(path.substring(8));
                    bitmap = decoder.decodeStream(is, Bitmap.Config.RGB_565, requestWidth, requestHeight);
                } else if (path.startsWith("/res/raw/")) {
                    is = getClass().getResourceAsStream(path);
                    if (is == null) {
                        is = context.getResources().getAssets().open(path.substring(9));
                    }
                    bitmap = decoder.decodeStream(is, Bitmap.Config.RGB_565, requestWidth, requestHeight);
                } else {
                    bitmap = decodeFile(path, requestWidth, requestHeight);
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }
            putBitmap(cacheKey, bitmap);
        }
        return bitmap;
    }

    /**
     * load bitmap file
     *
     * @param requestWidth  request Width.
     * @param requestHeight request Height.
     */
    public Bitmap decodeFile(String path, int requestWidth, int requestHeight) {
        Bitmap bitmap = null;
        String cacheKey = VUtil.getMemCachKey(path, requestWidth, requestHeight);
        bitmap = memoryCache.get(cacheKey);
        if (VUtil.isBitmapInvalid(bitmap)) {
            // A missing file gives null, which is not cached, so the next call checks the file
            // again.
            if (new File(path).exists()) {
                bitmap = new BitmapDecoder().decodeFile(path, Bitmap.Config.RGB_565, requestWidth, requestHeight);
            }
            putBitmap(cacheKey, bitmap);
        }

        return bitmap;
    }


    /**
     * Reached from worker threads (disk load and HTTP callback) as well as from getWithConfig. The
     * bitmap is cached before the batch is removed, so a get() that finds no pending batch then
     * hits the memory cache.
     */
    private void onBitmapLoaded(String memKey, Bitmap bitmap) {
        memoryCache.put(memKey, bitmap);
        // Null when no batch is waiting, for example when every container was canceled or the
        // bitmap came from a local file.
        BatchRequest request = pendingRequests.remove(memKey);
        if (request != null) {
            request.bitmap = bitmap;
            scheduleDelivery(memKey, request);
        }
    }

    /**
     * Shows the bitmap when there is one, otherwise the default image; a resource id of 0 leaves
     * the view unchanged. The immediate callback from getWithConfig carries a null bitmap, so the
     * default image also serves as the loading placeholder.
     */
    public static ImageListener createViewListener(final ImageView view, final int defaultImageResId,
                                                   final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }


    /**
     * Issues a bitmap request with the given URL if that image is not available in the cache, and returns
     * a bitmap container that contains all of the data relating to the request (as well as the default image
     * if the requested image is not available).
     *
     * @param imageUrl URL of the image.
     * @return imageContainer this can be used to cancel the request.
     */
    public ImageContainer get(String imageUrl, String diskCacheKey, ImageListener listener) {
        return getWithSize(imageUrl, diskCacheKey, listener, 0, 0);
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available
     * in the cache, and returns a bitmap container that contains all of the
     * data relating to the request (as well as the default image if the
     * requested image is not available).
     *
     * @param imageUrl
     *            URL of the image.
     * @param requestWidth
     *            Requested width of the output bitmap.
     * @param requestHeight
     *            Requested height of the output bitmap.
     * @return imageContainer this can be used to cancel the request.
     */
    public ImageContainer getWithSize(String imageUrl, String diskCacheKey, ImageListener listener, int requestWidth,
            int requestHeight) {
        return getWithConfig(imageUrl, diskCacheKey, listener, requestWidth, requestHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available
     * in the cache, and returns a bitmap container that contains all of the
     * data relating to the request (as well as the default image if the
     * requested image is not available).
     *
     * @param imageUrl
     *            URL of the image.
     * @param maxWidth
     *            Requested width of the output bitmap.
     * @param maxHeight
     *            Requested height of the output bitmap.
     * @param config
     *            The bitmap configuration passed on to the request.
     * @return imageContainer this can be used to cancel the request.
     */
    public ImageContainer getWithConfig(final String imageUrl , final String diskCacheKey , final ImageListener listener, final int maxWidth,
                final int maxHeight, final Bitmap.Config config) {
        // only fulfill requests that were initiated from the main thread.
        checkMainThread();
        // The memory key comes from the disk key and size, not the URL. Two URLs with the same
        // disk key share one cache entry and one batch.
        final String memCacheKey = VUtil.getMemCachKey(diskCacheKey, maxWidth, maxHeight);
        // Try to look up the request in the cache of bitmaps.
        Bitmap cachedBitmap = memoryCache.get(memCacheKey);
        // With no URL, diskCacheKey is treated as a local file path.
        if (StringUtils.isNullText(imageUrl)) {
            cachedBitmap = decodeFile(diskCacheKey, maxWidth, maxHeight);
            if (cachedBitmap == null) {
                // The error is reported synchronously, before the container is returned.
                final ImageContainer container = new ImageContainer(cachedBitmap, imageUrl, diskCacheKey, memCacheKey, null);
                if (listener != null) {
                    listener.onErrorResponse(new ErrorVolley("image url is null"));
                }
                return container;
            } else {
                // Caches the bitmap and delivers it to any pending batch for this key. It is then
                // returned below as a cache hit.
                onBitmapLoaded(memCacheKey, cachedBitmap);
            }
        }
        // A no-op listener stands in for null, so the calls below need no null checks.
        final ImageListener imageListener = listener == null ? createEmptyListener() : listener;
        if (!VUtil.isBitmapInvalid(cachedBitmap)) {
            // Return the cached bitmap.
            ImageContainer container = new ImageContainer(cachedBitmap, imageUrl, diskCacheKey, memCacheKey, null);
            // isImmediate is false here because the final bitmap is delivered synchronously.
            imageListener.onResponse(container, false);
            return container;
        } else {
            ImageContainer imageContainer = new ImageContainer(null, imageUrl, diskCacheKey, memCacheKey, imageListener);
            imageListener.onResponse(imageContainer, true); // listener set loading icon to imageview
            // Joins an in-flight batch so one load feeds every container with this key.
            BatchRequest existBatchRequest = pendingRequests.get(memCacheKey);
            if (existBatchRequest != null) {
                // If the request is in flight, add the container to it's list of listeners.
                existBatchRequest.addContainer(imageContainer);
                return imageContainer;
            } else {
                // The request is not already in flight. Send the new request to the network and
                // track it.
                ImageRequest newRequest = new ImageRequest(imageUrl, diskCacheKey, new Response.SuccessListener<Bitmap>() {
                                    @Override
                                    public void onSuccess(Bitmap response) {
                                        // Runs on the thread that produced the bitmap, not the
                                        // main thread.
                                        onBitmapLoaded(memCacheKey, response);
                                    }
                                }, maxWidth, maxHeight, config, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(ErrorVolley error) {
                                        LOG.info("imageload onErrorResponse error: " + error.getMessage()
                                                + " url: " + imageUrl);
                                        // Fails every container in the batch, not only this
                                        // caller.
                                        deliverError(memCacheKey, error);
                                    }
                                });

                // The batch is registered on the main thread before any load starts, so the
                // delivery paths can find it and a later get() for the same key joins it.
                pendingRequests.put(memCacheKey, new BatchRequest(newRequest, imageContainer));
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Cache.CacheEntry entry = diskCache.get(diskCacheKey);
                        if (entry != null) {
                            Bitmap bitmap = null;
                            try {
                                // First tries a plain full-size decode. Only after
                                // OutOfMemoryError does it fall back to RGB_565 scaled to maxWidth
                                // x maxHeight.
                                bitmap = BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length);
                            } catch (OutOfMemoryError e) {
                                try {
                                    BitmapDecoder decoder = new BitmapDecoder();
                                    bitmap = decoder.decodeByteArray(entry.data, Bitmap.Config.RGB_565, maxWidth, maxHeight);
                                } catch (OutOfMemoryError e1) {
                                    e1.printStackTrace();
                                    // The error goes out through the request, and bitmap stays
                                    // null, so the network load below still runs.
                                    newRequest.deliverError(new ErrorVolley("memory is not enough!!!"));
                                }
                            } catch (Exception e) {
                                // Other decode errors also fall through to the network load.
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                newRequest.deliverResponse(bitmap);
                                return;
                            }
                        }
                        if (httpClient == null) {
                            httpClient = new OkHttpClient();
                        }
                        Request request = null;
                        try {
                            Request.Builder builder = new Request.Builder();
                            // OkHttp throws IllegalArgumentException here for a malformed or
                            // non-HTTP(S) URL.
                            request = builder.url(URL.toServer(imageUrl)).build();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LOG.error(imageUrl + "is not a valid url!");
                        }
                        if (request != null) {
                            Call call = httpClient.newCall(request);
                            // The callback runs on an OkHttp dispatcher thread. It writes the disk
                            // cache, then delivers through newRequest.
                            Callback responseCallback = new BitmapCallback(ImageLoader.this, newRequest, maxWidth, maxHeight,
                                    diskCacheKey);
                            call.enqueue(responseCallback);
                        } else {
                            newRequest.deliverError(new ErrorVolley("request url is not valid!"));
                        }
                    }
                });
                // Returned before any load completes; the result arrives through the listener.
                return imageContainer;
            }
        }
    }

    public void putBitmap(String cacheKey, Bitmap bitmap) {
        // Null or invalid bitmaps are never cached, so a failed decode is retried on the next
        // call.
        if (VUtil.isBitmapInvalid(bitmap)) {
            return;
        }
        memoryCache.put(cacheKey, bitmap);
    }


    private ImageListener createEmptyListener() {
        ImageListener emptyListener = new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {

            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        };
        return emptyListener;
    }

    private void deliverError(String cacheKey, ErrorVolley error) {
        // Removing the batch first means a second error or a late success for this key finds no
        // batch and reaches no listener.
        BatchRequest request = pendingRequests.remove(cacheKey);
        if (request != null) {
            request.setError(error);
            scheduleDelivery(cacheKey, request);
        }
    }

    private void checkMainThread() {
        // Compares loopers, so any thread other than the main looper's fails, including other
        // looper threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * Cancels every container of the pending requests; stops at the first request without containers.
     */
    public void cancelAll() {
        // ConcurrentHashMap iteration order is unspecified, so which batches are reached before
        // the break is not fixed.
        for (Map.Entry<String, BatchRequest> entry : pendingRequests.entrySet()) {
            BatchRequest batchRequest = entry.getValue();
            LinkedList<ImageContainer> containers;
            if (batchRequest == null) {
                containers = null;
            } else {
                containers = batchRequest.containers;
            }
            if (containers == null || containers.isEmpty()) {
                break;
            }
            for (ImageContainer container : containers) {
                container.cancel();
            }
        }
    }

    /**
     * Starts the runnable for batched delivery of responses if it is not already started.
     * @param memCacheKey The cacheKey of the request being delivered.
     * @param batchRequest The BatchRequest to be delivered.
     */
    private synchronized void scheduleDelivery(String memCacheKey, BatchRequest batchRequest) {
        // Replaces any earlier batch under the same key that has not been delivered yet.
        completedRequests.put(memCacheKey, batchRequest);
        // If we don't already have a batch delivery runnable in flight, make a new one.
        // Note that this will be used to deliver responses to all callers in completedRequests.
        if (dispatchRunnable == null) {
            // One runnable drains every batch added to completedRequests before it runs.
            dispatchRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after delayMillis.
                    // Taking the batches, clearing the map and resetting the field together lets
                    // the next completed batch schedule a fresh pass.
                    List<BatchRequest> batches;
                    synchronized (ImageLoader.this) {
                        batches = new ArrayList<BatchRequest>(completedRequests.values());
                        completedRequests.clear();
                        dispatchRunnable = null;
                    }
                    for (BatchRequest batchRequest : batches) {
                        for (ImageContainer containerToNotify : batchRequest.containers) {
                            // If one of the callers in the batched request canceled the request
                            // after the response was received but before it was delivered,
                            // skip them.
                            if (containerToNotify.listener == null) {
                                continue;
                            }
                            if (batchRequest.getError() == null) {
                                // The bitmap is copied into the container before onResponse, so
                                // listeners read it from the container.
                                containerToNotify.bitmap = batchRequest.bitmap;
                                containerToNotify.listener.onResponse(containerToNotify, false);
                            } else {
                                containerToNotify.listener.onErrorResponse(batchRequest.getError());
                            }
                        }
                    }
                }
            };
            // Post the runnable.
            mainHandler.postDelayed(dispatchRunnable, delayMillis);
        }
    }

    /**
     * Cancels a pending request if no callers are interested in its result.
     * @param container The container of the request to cancel.
     */
    public void cancelRequest(ImageContainer container) {
        // A batch that is still loading loses this container. When the last container leaves, the
        // underlying request is canceled and the batch is dropped.
        BatchRequest request = pendingRequests.get(container.memCacheKey);
        if (request != null) {
            boolean canceled = request.removeContainer(container);
            if (canceled) {
                pendingRequests.remove(container.memCacheKey);
            }
        } else {
            // check to see if it is already batched for delivery.
            request = completedRequests.get(container.memCacheKey);
            if (request != null) {
                // The batch has already loaded, so removing the container only stops its delivery.
                request.removeContainer(container);
                // An empty batch is dropped so the dispatch pass skips it.
                if (request.containers.size() == 0) {
                    completedRequests.remove(container.memCacheKey);
                }
            }
        }
    }


    /**
     * Groups every container waiting on one memory key with the single request that loads it.
     * bitmap or error is set once the load ends.
     */
    public class BatchRequest {
        /** The container list of this request */
        public final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();

        public final BaseRequest<?> request;
        public Bitmap bitmap;
        public ErrorVolley error;

        public BatchRequest(BaseRequest<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        /**
         * Remove a container from the list
         * @param ic the container to remove
         * @return true if container list is empty
         */
        public boolean removeContainer(ImageContainer ic) {
            // Removing the last container cancels the request, so the batch must not be reused
            // afterwards.
            containers.remove(ic);
            if (containers.size() == 0) {
                this.request.cancel();
                return true;
            }
            return false;
        }

        /**
         * Set the error of this batched request.
         * @param error The volley error to deliver.
         */
        public void setError(ErrorVolley error) {
            this.error = error;
        }

        /**
         * Get the error for this batched request.
         * @return The volley error.
         */
        public ErrorVolley getError() {
            return error;
        }

        public void addContainer(ImageContainer container) {
            containers.add(container);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

}
