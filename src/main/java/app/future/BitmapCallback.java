/*
 * Turns an OkHttp response into a decoded bitmap for one ImageRequest and reports the outcome back
 * through that request. A network failure, a body read error or an undecodable body goes to
 * deliverError. A successful decode first stores the raw response bytes in the owning loader's
 * disk cache under key, then passes the bitmap to deliverResponse. Width and height only come into
 * play when the full-size decode runs out of memory.
 */
package app.future;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.IOException;

import cache.Cache;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BitmapCallback implements Callback {

    public final ImageRequest request;

    public final int width;

    public final int height;

    public final String key;

    public final ImageLoader loader;

    public BitmapCallback(ImageLoader loader, ImageRequest request, int width, int height, String key) {
        this.loader = loader;
        this.request = request;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        request.deliverError(new ErrorVolley(e.getMessage()));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            if (response.body() == null) {
                return;
            }
            byte[] bytes = response.body().bytes();
            Bitmap bitmap = null;
            try {
                // The first attempt decodes at full size with default options and ignores width
                // and height.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError a second pass decodes with RGB_565 within the requested
                // bounds; if that also fails, bitmap stays null and the error branch runs.
                try {
                    BitmapDecoder decoder = new BitmapDecoder();
                    bitmap = decoder.decodeByteArray(bytes, Bitmap.Config.RGB_565, width, height);
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                Cache.CacheEntry entry = new Cache.CacheEntry();
                // Raw bytes are cached rather than the bitmap, and ImageLoader's background task
                // decodes them again when it finds this key.
                entry.data = bytes;
                ImageLoader.getDiskCache(loader).put(key, entry);
                request.deliverResponse(bitmap);
            } else {
                request.deliverError(new ErrorVolley("bitmap is null!"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            request.deliverError(new ErrorVolley(e.getMessage()));
        }
    }
}
