package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label that draws a small red dot at its top-right corner while the dot is enabled (an unread
 * entry or a reward that can be drawn).
 */
public class DotLabelTextView extends AppCompatTextView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private boolean enableDot;

    public DotLabelTextView(Context context) {
        this(context, null);
    }

    public DotLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFFF3B30);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setEnableDot(boolean enable) {
        if (enableDot != enable) {
            enableDot = enable;
            invalidate();
        }
    }

    public boolean isEnableDot() {
        return enableDot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (enableDot) {
            canvas.drawCircle(getWidth() - dotRadius, dotRadius, dotRadius, dotPaint);
        }
    }
}
