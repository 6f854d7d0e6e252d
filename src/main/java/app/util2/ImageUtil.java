/*
 * Loads remote images into views. The ImageView methods are thin wrappers that end in
 * loadImageInto, which hands the URL to Glide with an optional placeholder. Book covers and
 * backgrounds instead look up a bitmap in VolleyLoader's cache under a key made from the URL, and
 * on a miss fetch it asynchronously. The view's tag holds the requested URL, so a callback applies
 * its bitmap only while the view is still bound to that URL.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

import app.util3.BitmapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageUtil {
    public static final String TAG = "ImageUtil";

    public static void loadImage(ImageView iv, String iconUrl, boolean loadDefault) {
        // loadDefault is passed on as the checkLoaded flag, so it only decides whether a
        // placeholder is shown.
        loadImageCached(iv, iconUrl, 0, loadDefault);
    }

    public static void loadImageDefault(ImageView iv, String iconUrl) {
        // A resource id of 0 makes loadImageInto fall back to the default store placeholder.
        loadImageResId(iv, iconUrl, 0);
    }

    public static void loadImageResId(ImageView iv, String iconUrl, int defaultResId) {
        loadImageCached(iv, iconUrl, defaultResId, true);
    }

    public static void loadImageCached(ImageView imageView, String iconUrl, int defaultResId, boolean checkLoaded) {
        loadImageInto(imageView, iconUrl, defaultResId, checkLoaded, "");
    }

    public static void loadImageInto(ImageView imageView, String iconUrl, int defaultResId, boolean checkLoaded, String tag) {
        // A null or empty URL returns before any request, leaving whatever the view already shows.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        // The request is built on the application context, so it is not tied to an activity's
        // lifecycle.
        RequestBuilder<Drawable> imageRequest = Glide.with(APP.getAppContext()).load(iconUrl);
        // Without checkLoaded no placeholder is set; otherwise a positive resource id wins over
        // the default drawable.
        if (checkLoaded) {
            if (defaultResId > 0) {
                imageRequest.placeholder(defaultResId);
            } else {
                imageRequest.placeholder(R.drawable.img_store_default_custom);
            }
        }
        imageRequest.into(imageView);
    }

    public static void loadBookCover(ShadowBookCoverImageView coverView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The key made from the URL serves both the cache lookup and the fetch below.
        String hashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cached = VolleyLoader.getInstance().getCachedBitmap(hashCode);
        // The tag is set before any fetch so a later callback can tell whether this view still
        // wants this URL, e.g. after the view is reused in a list.
        coverView.setTag(R.id.store_volley_image_tag, url);

        // A live cached bitmap is shown at once without animation; a recycled one counts as a
        // miss.
        if (cached != null && !cached.isRecycled()) {
            coverView.setBitmapNoAnim(cached);
        } else {
            VolleyLoader.getInstance().get(url, hashCode, new ImageListener() {
                @Override
                public void onResponse(ImageContainer imageContainer, boolean isfromcache) {
                    if (BitmapHelper.isBitmapRecycled(imageContainer.bitmap)) {
                        return;
                    }
                    // 仅当视图仍绑定该 url 时才更新
                    if (coverView.getTag(R.id.store_volley_image_tag) != null
                        && coverView.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
                        // The update is posted to the UI thread rather than applied inside the
                        // callback.
                        APP.runOnUiThread(() -> coverView.setBitmap(imageContainer.getBitmap()));
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
    }

    public static void noop() {}

    public static void loadBackground(View view, String url) {
        // The default drawable is set first so the view shows it while the cache is checked;
        // unlike loadBookCover there is no empty-URL check here.
        view.setBackgroundResource(R.drawable.img_store_default_custom);
        String hashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cached = VolleyLoader.getInstance().getCachedBitmap(hashCode);
        view.setTag(R.id.store_volley_image_tag, url);

        if (cached != null && !cached.isRecycled()) {
            view.setBackground(new BitmapDrawable(APP.getResources(), cached));
        } else {
            view.setBackgroundResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(url, hashCode, new ImageListener() {
                @Override
                public void onResponse(ImageContainer imageContainer, boolean isfromcache) {
                    if (BitmapHelper.isBitmapRecycled(imageContainer.bitmap)) {
                        return;
                    }
                    // 仅当视图仍绑定该 url 时才更新
                    if (view.getTag(R.id.store_volley_image_tag) != null
                        && view.getTag(R.id.store_volley_image_tag).equals(imageContainer.getRequestUrl())) {
                        // Here the background is set inside the callback itself, not posted to the
                        // UI thread.
                        view.setBackground(new BitmapDrawable(APP.getResources(), imageContainer.getBitmap()));
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }
    }

}
