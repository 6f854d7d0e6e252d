package com.torbedor.read.kt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The read-time task's round progress: a ring in the background color with an arc in the progress
 * color for progress (0..1) of the way; a color mask, when set, is laid over both.
 */
public class ProgressViewV2 extends ProgressView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int colorMask;

    public ProgressViewV2(Context context) {
        this(context, null);
    }

    public ProgressViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getProgress() {
        return progress;
    }

    public void setColorMask(int color) {
        colorMask = color;
        invalidate();
    }

    public void clearColorMask() {
        setColorMask(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(colorBg);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(colorProgress);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
        if (colorMask != 0) {
            paint.setColor(colorMask);
            canvas.drawArc(oval, 0, 360, false, paint);
        }
    }
}
