/*
 * Displays one cartoon image in a zoomable view, with two image URLs read from the fragment
 * arguments. On each resume it shows the full-size image straight from the bitmap cache if it is
 * there. Otherwise it shows the cached small image, if any, and requests the full-size one,
 * swapping it in and hiding the spinner when it arrives. Tapping the image or pressing back hands
 * control to the owning BookDetailFragment.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

public class CartoonPicFragment extends CommonFragmentBase {
    public ZoomImageView zoomImageView;
    public String normalUrl;
    public String smallUrl;
    public View loadingProgress;
    /**
     * Set only by the one-argument constructor; when it is null, taps do nothing and back falls
     * through to the base class.
     */
    public BookDetailFragment bookDetailFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = View.inflate(getContext(), R.layout.book_detail_cartoon_fragment, null);
        loadingProgress = v.findViewById(R.id.loading_progress);
        zoomImageView = (ZoomImageView) v.findViewById(R.id.zoom_imageview);
        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookDetailFragment != null) {
                    // Hands over the image's current display rectangle when the preview is closed.
                    bookDetailFragment.closeCartoonPreview(zoomImageView.getDisplayRect());
                }
            }
        });
        // Both URLs come from the arguments Bundle, so arguments must be attached before the view
        // is created or this throws.
        smallUrl = getArguments().getString("smallUrl");
        normalUrl = getArguments().getString("normalUrl");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown on every resume and hidden only once a full-size bitmap is on
        // screen, so it stays up while just the small preview shows.
        loadingProgress.setVisibility(View.VISIBLE);
        // The same path serves as the cache lookup key here and is passed to the loader below.
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(normalUrl);
        Bitmap normalCache = VolleyLoader.getInstance().getCachedBitmap(path);
        if (normalCache != null && !normalCache.isRecycled()) {
            zoomImageView.setVisibility(View.VISIBLE);
            zoomImageView.setImageBitmap(normalCache);
            loadingProgress.setVisibility(View.GONE);
        } else {
            // Show the small preview while the full-size image loads
            String smallPath = FileDownloadConfig.getDownloadFullIconPathHashCode(smallUrl);
            Bitmap cache2 = VolleyLoader.getInstance().getCachedBitmap(smallPath);
            if (cache2 != null && !cache2.isRecycled()) {
                zoomImageView.setImageBitmap(cache2);
                zoomImageView.setVisibility(View.VISIBLE);
            }
            VolleyLoader.getInstance().get(
                    normalUrl, path,
                    new ImageListener() {

                        // Errors are ignored, leaving the small preview and spinner as they were.
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
                            if (!BitmapHelper.isBitmapRecycled(imageContainer.bitmap)) {
                                zoomImageView.setVisibility(View.VISIBLE);
                                zoomImageView.setImageBitmap(imageContainer.getBitmap());
                                loadingProgress.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Android recreates fragments through the public no-argument constructor, which leaves
     * bookDetailFragment null.
     */
    public CartoonPicFragment() {
        super();
    }

    public CartoonPicFragment(BookDetailFragment bookDetailFragment) {
        super();
        this.bookDetailFragment = bookDetailFragment;
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back goes to the owner only when one is linked.
        if (keyCode == KeyEvent.KEYCODE_BACK && bookDetailFragment != null) {
            return bookDetailFragment.handleBackKey(keyCode, event);
        } else {
            return super.handleBackKey(keyCode, event);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

}
