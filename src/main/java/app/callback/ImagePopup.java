/*
 * Shows a book image full-screen in a popup over a pinch-zoom view, first as a preview sampled
 * down to fit the image's on-page rectangle and then at full resolution. The constructor inflates
 * the layout and wires the download and share buttons. show() then decodes the preview from a
 * stream supplied by the native core, caches it in VolleyLoader and opens the popup. When the view
 * reports it is shown, loadFullImage() decodes the image named by the key, and dismissal tears
 * everything down. Buttons and actionListener post handler messages carrying imagePath, and the
 * host forwards key and touch events through handleKeyDown() and handleTouch().
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import app.book.LayoutParams;

import callback.AliquotClickListener;

import java.io.IOException;
import java.io.InputStream;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

public class ImagePopup {
    public PopupWindow popupWindow = null;
    public PinchImageView imageView = null;
    public ViewGroup parentView = null;

    /**
     * On-screen rectangle of the image on the page; it sets the preview sample size, the animation
     * start point and the initial scale.
     */
    public Rect bounds = null;
    public Activity activity = null;
    public FrameLayout rootLayout = null;

    public PinchImageView.onImageViewStateChangeListener listener = null;

    /**
     * When true, the view is told to appear without its show animation; it is reset to false on
     * dismissal.
     */
    public boolean skipAnimation = false;
    public Bitmap bitmap = null;
    public Bitmap frameBitmap = null;
    public ImageView downloadButton = null;
    public ImageView shareButton = null;
    /**
     * Set by show(); both buttons and actionListener send it as the message payload and do nothing
     * while it is blank.
     */
    public String imagePath = null;
    public RelativeLayout shareLayout = null;

    public boolean showShare = false;
    /**
     * Shared by both buttons, so a click on either one blocks a click on the other for 250 ms.
     */
    public long lastClickTime = 0;

    public ImagePopup(Activity activity, ViewGroup parentView, Rect bounds,
                      PinchImageView.onImageViewStateChangeListener listener, boolean showShare) {
        this.activity = activity;
        this.parentView = parentView;
        this.bounds = bounds;
        this.listener = listener;

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (FrameLayout) layoutInflater
                .inflate(R.layout.book_image_pop, null);

        imageView = (PinchImageView) rootLayout.findViewById(R.id.book_image);
        popupWindow = new BasePopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        shareLayout = (RelativeLayout) rootLayout.findViewById(R.id.llShare);
        downloadButton = (ImageView) rootLayout.findViewById(R.id.download);
        shareButton = (ImageView) rootLayout.findViewById(R.id.share);

        this.showShare = showShare;
        if (showShare) {
            downloadButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        // The share row starts invisible and is toggled only by the view's onShareShow/onShareHide
        // callbacks.
        shareLayout.setVisibility(View.INVISIBLE);
        this.showShare = showShare;

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                long timeD = nowTime - lastClickTime;
                // Debounce: with clicks at 1000 ms and 1200 ms, the gap of 200 is not above 250,
                // so the second click is ignored and lastClickTime stays 1000. A click at 1300 is
                // accepted.
                if (timeD > 250) {
                    lastClickTime = nowTime;
                    if (!StringUtils.isBlank(imagePath)) {
                        if (APP.getCurrHandler() != null) {
                            String fileName = imagePath;
                            // Dropping any queued 10102 message first leaves at most one pending
                            // request however fast the clicks come.
                            APP.getCurrHandler().removeMessages(10102);
                            Message msg = APP.getCurrHandler().obtainMessage();
                            msg.what = 10102;
                            msg.obj = fileName;
                            APP.getCurrHandler().sendMessage(msg);
                        }
                    }
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                long timeD = nowTime - lastClickTime;
                if (timeD > 250) {
                    lastClickTime = nowTime;
                    if (!StringUtils.isBlank(imagePath)) {
                        if (APP.getCurrHandler() != null) {
                            String fileName = imagePath;
                            // Same pattern as the download button, but with message code 10101.
                            APP.getCurrHandler().removeMessages(10101);
                            Message msg = APP.getCurrHandler().obtainMessage();
                            msg.what = 10101;
                            msg.obj = fileName;
                            APP.getCurrHandler().sendMessage(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Zone-based alternative to the buttons: params.width carries the zone. Zone 1 posts the same
     * 10102 message as the download button, zone 2 posts the same 10101 message as share, and any
     * other value is ignored. There is no click debounce on this path.
     */
    public AliquotClickListener actionListener = new AliquotClickListener() {

        @Override
        public void onItemClick(View v, LayoutParams params) {
            int zone = params.width;
            switch (zone) {
                case 1:
                    if (!StringUtils.isBlank(imagePath) && APP.getCurrHandler() != null) {
                        APP.getCurrHandler().removeMessages(10102);
                        Message msg = APP.getCurrHandler().obtainMessage();
                        msg.what = 10102;
                        msg.obj = imagePath;
                        APP.getCurrHandler().sendMessage(msg);
                    }
                    break;
                case 2:
                    if (!StringUtils.isBlank(imagePath) && APP.getCurrHandler() != null) {
                        APP.getCurrHandler().removeMessages(10101);
                        Message msg = APP.getCurrHandler().obtainMessage();
                        msg.what = 10101;
                        msg.obj = imagePath;
                        APP.getCurrHandler().sendMessage(msg);
                    }
                    break;
            }
        }
    };

    /**
     * Resource name passed to loadFullImage once the view is shown; it can differ from imagePath,
     * which feeds the preview and the messages.
     */
    public String imageKey = null;

    public boolean isImageShowing() {
        return (imageView != null && imageView.isShown());
    }

    public boolean isSkipAnimation() {
        return skipAnimation;
    }

    /**
     * Stores the path, key and animation flag first, so the callbacks and buttons see the current
     * image. It bails out silently on an empty path, an unopenable stream, an undecodable header
     * or a failed decode. In each of those cases the popup is not shown.
     */
    public void show(final core jniCore, String imagePath, String key, boolean skipAnimation, boolean hasFullImage) {
        if (TextUtils.isEmpty(imagePath))
            return;
        imageView.setIsFirstFix(true);
        this.imagePath = imagePath;
        this.imageKey = key;
        this.skipAnimation = skipAnimation;

        InputStream stream = null;
        try {
            stream = jniCore.createResStream(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the image header to get outWidth/outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        if (options.outWidth < 1 || options.outHeight < 1)
            return;
        //解析原图的宽高，与对应视图的尺寸对比，对原图进行采样
        int sampleSize = calculateSampleSize(options, bounds.width(), bounds.height());
        options.inSampleSize = sampleSize;
        LOG.I("previewTest", "options.inSampleSize:" + options.inSampleSize);
        options.inJustDecodeBounds = false;

        try {
            // The bounds pass consumed the stream, so it is rewound for the real decode. A reset
            // failure is only logged, and the decode below then reads from wherever the stream was
            // left.
            if (stream != null)
                stream.reset();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The key combines path and sample size, e.g. "pics/a.png" sampled by 4 caches as
        // "pics/a.png_4", so the same image at a different size gets its own entry.
        String cacheKey = buildCacheKey(imagePath, sampleSize);
        bitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
        // The cached entry may be absent or already recycled by dismissAndRecycle() of an earlier
        // popup, so in that case the bitmap is decoded again from the stream.
        if (BitmapHelper.isBitmapRecycled(bitmap)) {
            bitmap = BitmapHelper.decodeStreamSafe(stream, options);
        }
        VolleyLoader.getInstance().addCache(cacheKey, bitmap);
        if (bitmap == null)
            return;
        frameBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);

        imageView.setImageViewRect(bounds);
        imageView.setImageViewBgNinePath(frameBitmap);

        imageView.setStartingPosition(bounds.centerX(), bounds.centerY());
        imageView.setisNeedAnimationOnShow(!skipAnimation);
        // Starts the view at the size the image had on the page, e.g. a 300 px wide rectangle over
        // a 600 px wide bitmap gives 0.5.
        imageView.setInitalScale((float) bounds.width() / bitmap.getWidth());
        imageView.setImageBitmap(bitmap);

        // This replaces any listener on the view with one owned here. The caller's listener only
        // hears about dismissal, which is forwarded to it.
        imageView.setonImageViewStateChangeListener(
                new PinchImageView.onImageViewStateChangeListener() {

                    @Override
                    public void onImageViewShow() {
                        // The full-resolution load waits until the preview is on screen.
                        loadFullImage(jniCore, imageKey);
                    }

                    @Override
                    public void onImageViewDismiss() {
                        if (listener != null) {
                            listener.onImageViewDismiss();
                        }

                        // Order matters: the caller is told first, then the popup and bitmaps are
                        // released, and clearing imageView makes isImageShowing() false from then
                        // on.
                        dismissAndRecycle();
                        imageView = null;
                        ImagePopup.this.skipAnimation = false;
                    }

                    @Override
                    public void onShareShow() {
                        shareLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onShareHide() {
                        shareLayout.setVisibility(View.INVISIBLE);
                    }
                });

        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Only asks the view to dismiss. Releasing the popup and bitmaps is left to the
     * onImageViewDismiss callback registered in show().
     */
    public void hide() {
        if (imageView != null && imageView.isShown()) {
            imageView.dismiss();
        }
    }

    public void setSkipAnimation(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }

    public boolean handleTouch(View v, MotionEvent event) {
        return imageView.onTouchEvent(event);
    }

    /**
     * Returns true to consume the key only while the image is showing. Back and Menu also close
     * it.
     */
    public boolean handleKeyDown(int key, KeyEvent event) {
        switch (key) {
            case KeyEvent.KEYCODE_BACK:
                if (isImageShowing()) {
                    hide();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                if (isImageShowing()) {
                    hide();
                    return true;
                }
                break;
            // Search and volume keys are swallowed while the image is up, so they do not reach the
            // reader underneath.
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isImageShowing())
                    return true;
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Picks a power-free integer divisor for BitmapFactory. It starts from the shorter side's
     * ratio and then raises the divisor until the pixel count fits the requested area. Example: a
     * 4000x3000 image into 1000x800 starts at round(3000/800)=4, and 12,000,000/16=750,000 is
     * within 800,000, so the result is 4.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;
        int inSampleSize = 1;

        // A zero requested dimension, or an image that already fits both ways, keeps the divisor
        // at 1.
        if (reqHeight != 0 && reqWidth != 0 && (outHeight > reqHeight || outWidth > reqWidth)) {
            // For a landscape image the height ratio is used, otherwise the width ratio, so the
            // shorter side drives the first guess.
            if (outWidth > outHeight) {
                inSampleSize = Math.round((float) outHeight / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) outWidth / (float) reqWidth);
            }

            final float totalPixels = outWidth * outHeight;

            final float totalReqPixelsCap = reqWidth * reqHeight;

            // This loop also recovers from a rounded-down 0. A 2000x200 image into 1000x1000
            // starts at round(0.2)=0, the float division by 0 gives Infinity, so the divisor
            // becomes 1, and 400,000 fits.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Appends the sample size to the name with an underscore; a null or empty name yields an empty
     * key.
     */
    private String buildCacheKey(String folder, int index) {
        return !TextUtils.isEmpty(folder) ? folder + "_" + index : "";
    }

    /**
     * Called from the view's show callback. It decodes the image named by imageKey at full size,
     * falling back to coarser sampling when a decode fails. The result replaces the preview in the
     * view.
     */
    private void loadFullImage(final core jniCore, final String imageKey) {
        imageView.setIsFirstFix(false);
        //加载全图数据的策略：
        //1.检测缓存
        //2.无目标bitmap则从InputStream中加载出大图
        //缓存空间不足其他图片被释放掉时，需要重新加载全图

        InputStream stream = null;
        try {
            stream = jniCore.createResStream(imageKey);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        if (options.outWidth < 1 || options.outHeight < 1)
            return;

        final DisplayMetrics outMetrics = APP.getAppContext().getResources().getDisplayMetrics();
        // This screen-based divisor is not applied directly; it only caps how coarse the fallback
        // loop below may go.
        int sampleSize = calculateSampleSize(options, outMetrics.widthPixels, outMetrics.heightPixels);
        //不使用缩放版本的原图
        options.inSampleSize = 1;
        LOG.I("previewTest", "-----:" + options.inSampleSize);
        options.inJustDecodeBounds = false;

        // The lookup key always ends in "_1", and a bitmap decoded at a coarser fallback size is
        // cached under that same key.
        String cacheKey = buildCacheKey(imageKey, options.inSampleSize);
        fullBitmap = VolleyLoader.getInstance().get(cacheKey, 0, 0);
        int index = 1;
        // Tries divisors 1, 2, … up to sampleSize until a decode succeeds, swallowing exceptions
        // and OutOfMemoryError. For example, a 3000x4000 image on a 1080x1920 screen gives
        // sampleSize round(3000/1080)=3, so at most three attempts are made.
        while (BitmapHelper.isBitmapRecycled(fullBitmap) && index <= sampleSize) {
            options.inSampleSize = index++;
            try {
                // Each attempt rewinds the stream, since the bounds pass and any failed decode
                // have consumed it.
                stream.reset();
                fullBitmap = BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
            } catch (OutOfMemoryError er) {
            }
        }
        // The stream is closed here, whether or not any decode succeeded.
        FILE.close(stream);

        if (!BitmapHelper.isBitmapRecycled(fullBitmap))
            VolleyLoader.getInstance().addCache(cacheKey, fullBitmap);

        if (fullBitmap != null && !fullBitmap.isRecycled()) {
            imageView.setImageBitmap(fullBitmap);
        }
    }

    /**
     * Does nothing unless the popup is showing, so a second call after dismissal leaves the fields
     * untouched.
     */
    private void dismissAndRecycle() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
                frameBitmap = null;
            }
            if (fullBitmap != null && !fullBitmap.isRecycled()) {
                fullBitmap.recycle();
                fullBitmap = null;
            }
            // Requests a collection right after the large bitmaps are recycled.
            System.gc();
        }
    }

    /**
     * Full-resolution bitmap set by loadFullImage and recycled by dismissAndRecycle.
     */
    public Bitmap fullBitmap = null;
}
