/*
 * Carries one image request's state: the decoded bitmap once loaded, the listener, the request
 * URL, the disk cache key and the size-qualified memory key. VolleyLoader.displayImage stores it
 * as a view tag and compares memCacheKey to decide on reuse, and cancel forwards it back to the
 * shared loader.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

public class ImageContainer {
   public Bitmap bitmap;
   public final ImageListener listener;
   public final String requestUrl;
   public final String cacheKey;//本地缓存文件名
   public final String memCacheKey;

   public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey,
           String memCacheKey, ImageListener listener) {
       this.bitmap = bitmap;
       this.requestUrl = requestUrl;
       this.listener = listener;
       this.cacheKey = cacheKey;
       this.memCacheKey = memCacheKey;
   }

   /**
    * Returns the bitmap associated with the request URL if it has been loaded, null otherwise.
    */
   public Bitmap getBitmap() {
       return bitmap;
   }

   public String getRequestUrl() {
       return requestUrl;
   }

   public String getCacheKey() {
       return cacheKey;
   }
   
   public void cancel() {
        // Without a listener there is nothing to cancel, so the shared loader is never touched.
        if (listener == null) {
            return;
        }
        VolleyLoader.getInstance().cancelRequest(this);
   }
}
