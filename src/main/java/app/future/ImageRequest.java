/*
 * Describes one bitmap load as a low-priority BaseRequest whose retry policy uses a 1000 ms
 * timeout, 2 retries and a backoff multiplier of 2. The id argument, not the network URL passed to
 * the superclass, is what getUrl returns and what getCacheKey combines with the width and height.
 * A bitmap passed to deliverResponse goes straight to the success callback.
 */
package app.future;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.Response;

import network.BaseRequest;
import network.RetryPolicy;

public class ImageRequest extends BaseRequest<Bitmap> {

    public final String url;

    /** Socket timeout in milliseconds for image requests */
    public static final int TIMEOUT_MS = 1000;
    /** Default number of retries for image requests */
    public static final int MAX_RETRIES = 2;

    /** Default backoff multiplier for image requests */
    public static final float BACKOFF_MULTIPLIER = 2f;
    public static final Object LOCK = new Object();

    public final Response.SuccessListener<Bitmap> callback;
    public final int width;

    public final int height;

    public ImageRequest(String url, String id, Response.SuccessListener<Bitmap> callback,
                        int maxWidth, int maxHeight, Bitmap.Config config, Response.ErrorListener errorListener) {
        super(0, url, errorListener);
        setRetryPolicy(new RetryPolicy(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        this.callback = callback;
        width = maxWidth;
        height = maxHeight;
        // The id is stored in url, so getUrl reports the id and not the address given to super.
        this.url = id;
    }

    /**
     * 获取url
     */
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public String getCacheKey() {
        return VUtil.getMemCachKey(getUrl(), width, height);
    }

    @Override
    public void deliverResponse(Bitmap response) {
        callback.onSuccess(response);
    }


}
