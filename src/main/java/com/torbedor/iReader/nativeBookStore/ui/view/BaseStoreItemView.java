package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

/**
 * Base of the store's hand-drawn book rows: the cover fades in over the default cover
 * (mInterpolatedTime 0..1, stepped by mCoverAnimation from onDraw), and a book that can be
 * downloaded from the row shows a download mark in its top right corner, with the download's
 * progress when it runs. A tap on the mark goes to the DownloadClickListener.
 */
public class BaseStoreItemView extends View {
    public interface DownloadClickListener {
        void onDownloadClick();
    }

    public static final int COVER_FADE_DURATION = 300;

    public IreaderAnimation mCoverAnimation;
    public float mInterpolatedTime;
    public boolean isDownload;
    public boolean downloadVisible;
    public boolean showProgress;
    public int progress;
    public DownloadClickListener downloadClickListener;
    public final RectF downloadArea = new RectF();
    public final Paint downloadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** An icon drawn over the middle of the cover (a play mark, a lock) while showCenterIcon. */
    public boolean showCenterIcon;
    public Drawable centerIcon;
    public Rect centerIconRect;

    public BaseStoreItemView(Context context) {
        super(context);
    }

    public BaseStoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Stops a running fade; the next cover starts transparent. */
    public void resetAnimation() {
        if (mCoverAnimation != null) {
            mCoverAnimation.cancel();
            mCoverAnimation = null;
        }
        mInterpolatedTime = 0f;
    }

    /** Starts the cover's fade in; onDraw steps it. */
    public void startAnimation() {
        mCoverAnimation = new IreaderAnimation() {
            @Override
            public void applyTransformation(float interpolatedTime) {
                mInterpolatedTime = interpolatedTime;
            }
        };
        mCoverAnimation.setDuration(COVER_FADE_DURATION);
        mCoverAnimation.start();
        postInvalidateOnAnimation();
    }

    /** The cover made from bitmap; it fades in, or with fade false shows at once. */
    public BitmapDrawable newCover(Bitmap bitmap, boolean fade) {
        resetAnimation();
        BitmapDrawable cover = new BitmapDrawable(getResources(), bitmap);
        if (fade) {
            startAnimation();
        } else {
            mInterpolatedTime = 1f;
            invalidate();
        }
        return cover;
    }

    /** Steps the fade, then draws the cover's grey place in rect and the cover fading in over it. */
    public void drawFadingCover(Canvas canvas, Drawable cover, Rect rect, Paint placePaint) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (cover != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1f;
        }
        canvas.drawRect(rect, placePaint);
        if (cover != null && mInterpolatedTime > 0) {
            cover.setBounds(rect);
            cover.setAlpha((int) (255 * mInterpolatedTime));
            cover.draw(canvas);
        }
    }

    public void setCover(Bitmap bitmap) {
        invalidate();
    }

    public void setCoverNoAnimation(Bitmap bitmap) {
        invalidate();
    }

    public void clearCover() {
        resetAnimation();
        invalidate();
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
        if (!isDownload) {
            downloadVisible = false;
        }
        invalidate();
    }

    public void setDownloadVisible(boolean visible, boolean showProgress) {
        downloadVisible = visible;
        this.showProgress = showProgress;
        invalidate();
    }

    public void setDownloadClickLis(DownloadClickListener listener) {
        downloadClickListener = listener;
    }

    /** The download's progress, 0-100; 100 is done. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** The download mark: an arrow in a circle, or the part done as a ring while it runs. */
    public void drawDownload(Canvas canvas) {
        if (!isDownload || !downloadVisible) {
            return;
        }
        float size = dp(24);
        float margin = dp(6);
        downloadArea.set(getWidth() - margin - size, margin, getWidth() - margin, margin + size);
        downloadPaint.setStyle(Paint.Style.FILL);
        downloadPaint.setColor(0x66000000);
        canvas.drawOval(downloadArea, downloadPaint);
        downloadPaint.setStyle(Paint.Style.STROKE);
        downloadPaint.setStrokeWidth(dp(2));
        downloadPaint.setColor(0xFFFFFFFF);
        float cx = downloadArea.centerX();
        float cy = downloadArea.centerY();
        if (showProgress && progress > 0 && progress < 100) {
            RectF ring = new RectF(downloadArea);
            ring.inset(dp(3), dp(3));
            canvas.drawArc(ring, -90, 360f * progress / 100, false, downloadPaint);
        } else if (progress < 100) {
            canvas.drawLine(cx, cy - size / 4, cx, cy + size / 4, downloadPaint);
            canvas.drawLine(cx - size / 5, cy + size / 20, cx, cy + size / 4, downloadPaint);
            canvas.drawLine(cx + size / 5, cy + size / 20, cx, cy + size / 4, downloadPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawDownload(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDownload && downloadVisible && downloadClickListener != null
                && downloadArea.contains(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                downloadClickListener.onDownloadClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
