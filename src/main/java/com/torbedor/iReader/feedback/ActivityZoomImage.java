/*
 * Shows one feedback image full screen, growing it out of the thumbnail rectangle it was opened
 * from and shrinking it back on dismissal. The caller passes a local cache path, a remote URL and
 * the thumbnail's screen position and size as intent extras. initViews first tries the in-memory
 * cache and then the file at the path. A usable bitmap is handed to AnimateImageFrameLayout for
 * the zoom-in; otherwise the image is fetched from the URL behind a progress bar, without that
 * animation. Back, or a tap on the image or background, hides the image view and zooms out, and
 * the activity finishes when the zoom-out ends.
 */
package com.torbedor.iReader.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

public class ActivityZoomImage extends Activity {

    public static final String IMAGE_PATH_EXTRA = "image_path";
    public static final String IMAGE_URL_EXTRA = "image_url";
    public static final String VIEW_IMAGE_X_EXTRA = "view_image_x";
    public static final String VIEW_IMAGE_Y_EXTRA = "view_image_y";
    public static final String VIEW_WIDTH_EXTRA = "view_width";
    public static final String VIEW_HEIGHT_EXTRA = "view_height";

    /**
     * Local cache path and remote URL of the image; either is null when its extra is missing.
     */
    public String mImagePath;
    public String mImageUrl;
    /**
     * Screen position and size of the thumbnail this viewer grows from and shrinks back to; a
     * missing extra leaves 0.
     */
    public int mViewX;
    public int mViewY;
    public int mViewWidth;
    public int mViewHeight;

    public MaterialProgressBar mProgressBar;

    public ZoomImageView mZoomImageView;
    public AnimateImageFrameLayout mAnimateLayout;

    @Override
    public void finish() {
        super.finish();
        // After a zoom-out, finish is reached from onZoomOutEnd, so a zero transition keeps a
        // system animation from playing on top of it.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_image_layout);
        readIntentExtras();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not close the activity directly: it starts the zoom-out, and onZoomOutEnd
        // calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissImage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        mImagePath = intent.getStringExtra(IMAGE_PATH_EXTRA);
        mImageUrl = intent.getStringExtra(IMAGE_URL_EXTRA);
        mViewX = intent.getIntExtra(VIEW_IMAGE_X_EXTRA, 0);
        mViewY = intent.getIntExtra(VIEW_IMAGE_Y_EXTRA, 0);
        mViewWidth = intent.getIntExtra(VIEW_WIDTH_EXTRA, 0);
        mViewHeight = intent.getIntExtra(VIEW_HEIGHT_EXTRA, 0);
    }

    private void initViews() {
        mAnimateLayout = (AnimateImageFrameLayout) findViewById(R.id.zoom_image_root_layout);

        mProgressBar = (MaterialProgressBar) findViewById(R.id.loading_progress);
        mZoomImageView = (ZoomImageView) findViewById(R.id.zoom_imageview);
        mZoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImageFromTap(ActivityZoomImage.this);
            }
        });
        mAnimateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissImageFromTap(ActivityZoomImage.this);
            }
        });

        // Registered before zoomIn is called below. The image view therefore becomes visible only
        // after the grow animation ends, and the activity finishes only after the shrink animation
        // ends.
        mAnimateLayout.setOnImageAnimateListener(new AnimateImageFrameLayout.OnImageAnimateListener() {
            @Override
            public void onZoomOutEnd() {
                finish();
            }

            @Override
            public void onZoomInEnd() {
                mZoomImageView.setVisibility(View.VISIBLE);
            }
        });

        if (!TextUtils.isEmpty(mImagePath)) {
            try {
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(mImagePath);
                // When the memory cache has no usable bitmap and the file exists, the bitmap is
                // decoded from disk. A missing file leaves bitmap unchanged, which leads to the
                // network path.
                if (BitmapHelper.isBitmapRecycled(bitmap) && FILE.isExist(mImagePath)) {
                    bitmap = VolleyLoader.getInstance().get(this, mImagePath);
                }

                // The zoom-in runs only here, on success. Any exception in this block is logged
                // and also ends in loadRemoteImage.
                if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                    mProgressBar.setVisibility(View.GONE);
                    mZoomImageView.setImageBitmap(bitmap);
                    mAnimateLayout.setBitmapAndTarget(bitmap, mViewX, mViewY, mViewWidth, mViewHeight);
                    mAnimateLayout.zoomIn();
                    return;
                }
            } catch (Exception exception) {
                LOG.E("ActivityZoomImage", exception.getMessage());
            }
        }
        // Reached with an empty path, with no usable bitmap or after an exception; the progress
        // bar stays visible until a response arrives.
        loadRemoteImage();
    }

    private void dismissImage() {
        mZoomImageView.setVisibility(View.GONE);
        mAnimateLayout.zoomOut();
    }

    /**
     * These static helpers take the activity explicitly, and the listeners use them to reach its
     * views.
     */
    public static void dismissImageFromTap(ActivityZoomImage activity) {
        activity.dismissImage();
    }

    public static MaterialProgressBar getProgressBar(ActivityZoomImage act) {
        return act.mProgressBar;
    }

    public static ZoomImageView getZoomImageView(ActivityZoomImage act) {
        return act.mZoomImageView;
    }

    private void loadRemoteImage() {
        VolleyLoader.getInstance().get(mImageUrl, mImagePath, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
                APP.showToast(R.string.chapter_page_load_error);
                ActivityZoomImage.this.finish();
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // A response without a bitmap changes nothing and leaves the progress bar up. The
                // image view is made visible here because no zoom-in is started on this path.
                if (response.bitmap != null) {
                    getProgressBar(ActivityZoomImage.this).setVisibility(View.GONE);
                    getZoomImageView(ActivityZoomImage.this).setVisibility(View.VISIBLE);
                    getZoomImageView(ActivityZoomImage.this).setImageBitmap(response.bitmap);
                }
            }
        });
    }
}
