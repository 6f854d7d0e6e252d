package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The book cover flying between the tapped cover of a list and the book detail page: fly-in moves
 * it from where it was tapped to the middle of the page's width, fly-out moves it back.
 */
public class BookDetailFlyCoverView extends View {
    public static final int DURATION = 300;

    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public Bitmap bitmap;
    public final RectF fromRect = new RectF();
    public final RectF toRect = new RectF();
    public final RectF drawRect = new RectF();

    public BookDetailFlyCoverView(Context context) {
        super(context);
    }

    /** fromWidth is the tapped cover's width; 0 keeps the bitmap's own width. */
    public void startFlyIn(Bitmap bitmap, int fromLeft, int fromTop, float fromWidth, Animation.AnimationListener listener) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        float width = fromWidth > 0 ? fromWidth : bitmap.getWidth();
        float height = width * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        fromRect.set(fromLeft, fromTop, fromLeft + width, fromTop + height);
        float left = (getResources().getDisplayMetrics().widthPixels - width) / 2;
        toRect.set(left, fromTop, left + width, fromTop + height);
        fly(fromRect, toRect, listener);
    }

    public void startFlyOut(Animation.AnimationListener listener) {
        fly(new RectF(toRect), new RectF(fromRect), listener);
    }

    private void fly(final RectF start, final RectF end, Animation.AnimationListener listener) {
        drawRect.set(start);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                drawRect.set(start.left + (end.left - start.left) * t, start.top + (end.top - start.top) * t,
                        start.right + (end.right - start.right) * t, start.bottom + (end.bottom - start.bottom) * t);
                invalidate();
            }
        };
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, drawRect, paint);
        }
    }
}
