package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A LinearLayout with a hairline along its bottom (list rows), which can be switched off and kept
 * clear of the right edge by linePaddingRight; the left end follows the left padding.
 */
public class BottomLineLinearLayout extends LinearLayout {
    private final Paint paint = new Paint();
    private boolean lineEnable = true;
    private int linePaddingRight;

    public BottomLineLinearLayout(Context context) {
        this(context, null);
    }

    public BottomLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x1A000000);
        paint.setStrokeWidth(Math.max(1f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics())));
    }

    public void setLineEnable(boolean enable) {
        lineEnable = enable;
        invalidate();
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The line's thickness in pixels. */
    public void setLineHeight(int height) {
        paint.setStrokeWidth(height);
        invalidate();
    }

    public void setLinePaddingRight(int padding) {
        linePaddingRight = padding;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineEnable) {
            float y = getHeight() - paint.getStrokeWidth() / 2;
            canvas.drawLine(getPaddingLeft(), y, getWidth() - linePaddingRight, y, paint);
        }
    }
}
