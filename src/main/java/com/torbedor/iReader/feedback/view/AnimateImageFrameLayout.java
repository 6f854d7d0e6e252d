/*
 * Draws a bitmap that moves between a target rectangle and a position fitted inside this view,
 * over a background whose black alpha follows interpolatedTime. setBitmapAndTarget must run first:
 * it stores the bitmap and target, computes the image rectangle covering the target, and creates
 * the animation. onMeasure then computes the fitted rectangle from the measured size. Each
 * animation step writes interpolatedTime. dispatchDraw reads it to interpolate the clip and image
 * rectangles and tells the listener when a zoom reaches its end value.
 */
package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.util3.BitmapHelper;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class AnimateImageFrameLayout extends FrameLayout {
    public Bitmap bitmap;
    public Paint paint;
    /**
     * Target rectangle, where the clip sits when interpolatedTime is 0.
     */
    public int targetLeft;
    public int targetTop;
    public int targetWidth;
    public int targetHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Bitmap scaled to cover the target rectangle while keeping its aspect, centred on it; any
     * overflow is clipped away.
     */
    public int imageLeft;
    public int imageTop;
    public int imageWidth;
    public int imageHeight;
    /**
     * Bitmap fitted inside the measured view, centred; both the clip and the image reach this
     * rectangle when interpolatedTime is 1.
     */
    public int fromLeft;
    public int fromTop;
    public int fromWidth;
    public int fromHeight;

    /**
     * 0 shows the image cropped to the target on a clear background; 1 shows it fitted in the view
     * on solid black.
     */
    public float interpolatedTime;

    public OnImageAnimateListener imageAnimateListener;


    public final long zoomInDuration = 400;
    public final long zoomOutDuration = 200;

    public IreaderAnimation animation;

    public Rect imageRect = new Rect();
    public Rect clipRect = new Rect();
    public boolean animationEnded = false;
    public boolean zoomIn = true;

    /**
     * These static accessors are how the animation built in setBitmapAndTarget reads and writes
     * this view's state.
     */
    public static float getInterpolatedTime(AnimateImageFrameLayout ref) {
        return ref.interpolatedTime;
    }

    public static float setInterpolatedTime(AnimateImageFrameLayout ref, float value) {
        ref.interpolatedTime = value;
        return value;
    }

    public static boolean isZoomIn(AnimateImageFrameLayout ref) {
        return ref.zoomIn;
    }

    public AnimateImageFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AnimateImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (BitmapHelper.isBitmapRecycled(bitmap)) {
            //bitmap不可用时，用黑色铺满背景
            canvas.drawColor(0xFF000000);

            super.dispatchDraw(canvas);
            return;
        }
        //interpolatedTime由0变为1过程中，background由透明到黑色
        canvas.drawColor(Color.argb((int) (interpolatedTime * 255),
            0x00, 0x00, 0x00));


        // Once a zoom has ended, the bitmap is no longer drawn; only the background and the child
        // views are.
        if (animationEnded) {
            super.dispatchDraw(canvas);
            return;
        }

        // Runs before the end check and the rectangle math, both of which read interpolatedTime.
        if (animation != null) {
            animation.onCallDraw(this);
        }

        LOG.I("ZoomImage", "mInterpolatedTime:" + interpolatedTime);

        // The end is detected only when the value is exactly 1 (zoom in) or 0 (zoom out). Setting
        // animationEnded makes the listener fire once per zoom.
        if (zoomIn && interpolatedTime == 1.0f) {
            animationEnded = true;
            if (imageAnimateListener != null) {
                imageAnimateListener.onZoomInEnd();
            }
        } else if (!zoomIn && interpolatedTime == 0.0f) {
            animationEnded = true;
            if (imageAnimateListener != null) {
                imageAnimateListener.onZoomOutEnd();
            }
        }


        // interpolate gives the target side at 0 and the fitted side at 1, so the clip shrinks
        // from the fitted rectangle to the target as the value falls, while the image moves to its
        // covering rectangle.
        int cl = (int) (interpolate(fromLeft, targetLeft));
        int ct = (int) (interpolate(fromTop, targetTop));
        int cr = cl + (int) (interpolate(fromWidth, targetWidth));
        int cb = ct + (int) (interpolate(fromHeight, targetHeight));
        int l = (int) (interpolate(fromLeft, imageLeft));
        int t = (int) (interpolate(fromTop, imageTop));
        int r = l + (int) (interpolate(fromWidth, imageWidth));
        int b = t + (int) (interpolate(fromHeight, imageHeight));


        clipRect.set(cl, ct, cr, cb);
        imageRect.set(l, t, r, b);
        // At 1 both rectangles equal the fitted one, so no clip is needed.
        if (!clipRect.equals(imageRect)) {
            canvas.clipRect(clipRect);
        }
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        super.dispatchDraw(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (BitmapHelper.isBitmapRecycled(bitmap)) {
            return;
        }


        //计算当前图片的大小
        if ((1.0f * getMeasuredHeight() / getMeasuredWidth() >
            1.0f * bitmapHeight / bitmapWidth)) {

            fromWidth = getMeasuredWidth();
            fromHeight = bitmapHeight * fromWidth / bitmapWidth;
            fromLeft = 0;
            fromTop = (getMeasuredHeight() - fromHeight) / 2;


        } else {
            fromHeight = getMeasuredHeight();
            fromWidth = bitmapWidth * fromHeight / bitmapHeight;
            fromLeft = (getMeasuredWidth() - fromWidth) / 2;
            fromTop = 0;
        }
    }

    /**
     * Linear blend returning b at interpolatedTime 0 and a at 1.
     */
    private float interpolate(float a, float b) {
        return b + (a - b) * interpolatedTime;
    }

    public void setOnImageAnimateListener(OnImageAnimateListener listener) {
        imageAnimateListener = listener;
    }


    public void zoomIn(){
        // When there is no usable bitmap, the listener is told the zoom-in ended at once, so
        // callers still get their callback.
        if (BitmapHelper.isBitmapRecycled(bitmap)) {
            if (imageAnimateListener != null) {
                imageAnimateListener.onZoomInEnd();
            }
            return;
        }
        zoomIn = true;
        animationEnded = false;
        // The animation is used without a null check here, so setBitmapAndTarget must have run.
        animation.reset();
        animation.setDuration(zoomInDuration);
        animation.start();
        ViewCompat.postInvalidateOnAnimation(AnimateImageFrameLayout.this);
    }

    public void zoomOut() {
        if (BitmapHelper.isBitmapRecycled(bitmap) || animation == null) {
            if (imageAnimateListener != null) {
                imageAnimateListener.onZoomOutEnd();
            }
            return;
        }
        // A finished zoom-out is not restarted. A running zoom-out or any zoom-in state restarts
        // the animation in the out direction.
        if (!zoomIn && animationEnded) {
            return;
        }
        zoomIn = false;
        animationEnded = false;
        animation.reset();
        animation.setDuration(zoomOutDuration);
        animation.start();
        ViewCompat.postInvalidateOnAnimation(AnimateImageFrameLayout.this);
    }


    public void setBitmapAndTarget(Bitmap _bitmap, int _left, int _top, int _width,
                                   int _height) {

        // Filtering and dithering smooth the bitmap as it is scaled each frame.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        bitmap = _bitmap;
        targetLeft = _left;
        targetTop = _top;
        targetWidth = _width;
        targetHeight = _height;


        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        //计算最终图片大小
        if (bitmapHeight * 1.0f / bitmapWidth > targetHeight * 1.0f / targetWidth) {
            imageWidth = targetWidth;
            imageHeight = bitmapHeight * imageWidth / bitmapWidth;
            imageLeft = targetLeft;
            imageTop = targetTop - (imageHeight - targetHeight) / 2;
        } else {
            imageHeight = targetHeight;
            imageWidth = bitmapWidth * imageHeight / bitmapHeight;
            imageLeft = targetLeft - (imageWidth - targetWidth) / 2;
            imageTop = targetTop;
        }

        animation = new IreaderAnimation() {

            @Override
            public void applyTransformation(float interpolatedTime) {
                // The progress is stored as-is when zooming in and as 1 minus progress when
                // zooming out, so a zoom-out drives interpolatedTime back toward 0.
                if (isZoomIn(AnimateImageFrameLayout.this)) {
                    setInterpolatedTime(AnimateImageFrameLayout.this, interpolatedTime);
                } else {
                    setInterpolatedTime(AnimateImageFrameLayout.this, 1.0f - interpolatedTime);
                }
                LOG.I("ZoomImage", "mInterpolatedTime Animate:" +
                    getInterpolatedTime(AnimateImageFrameLayout.this));

            }

            @Override
            public void cancel() {
                super.cancel();
            }
        };
    }


    public interface OnImageAnimateListener {
        void onZoomOutEnd();

        void onZoomInEnd();
    }
}
