package app.config;

import android.graphics.Bitmap;

import app.book.CacheKey;

/** A book cover waiting for its colour to be picked, with the key its colour is saved under. */
public class CoverRequest {
    public final Bitmap bitmap;
    public final CacheKey cacheKey;

    public CoverRequest(Bitmap bitmap, CacheKey cacheKey) {
        this.bitmap = bitmap;
        this.cacheKey = cacheKey;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CacheKey getCacheKey() {
        return cacheKey;
    }
}
