package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.read.Core.Class.TwoPointF;

/**
 * The highlight menu's row. It draws a small arrow pointing at the middle of the selection: on its
 * bottom edge when the menu is above the text (position 0), on its top edge when below (1), none
 * otherwise. paramsLeft is the menu's left on screen, so the arrow lands under the selection.
 */
public class DictHighlightLinearLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private TwoPointF anchor;
    private int paramsLeft;
    private int position = 2;

    public DictHighlightLinearLayout(Context context) {
        this(context, null);
    }

    public DictHighlightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DictHighlightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setColor(0xFF333333);
    }

    public void setTwoPointF(TwoPointF anchor) {
        this.anchor = anchor;
        invalidate();
    }

    public void setParamsLeft(int left) {
        paramsLeft = left;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (anchor == null || anchor.mPoint1 == null || anchor.mPoint2 == null || (position != 0 && position != 1)) {
            return;
        }
        float size = 6 * getResources().getDisplayMetrics().density;
        float x = anchor.mPoint1.x + (anchor.mPoint2.x - anchor.mPoint1.x) / 2 - paramsLeft;
        x = Math.max(size, Math.min(getWidth() - size, x));
        float tip = position == 0 ? getHeight() : 0;
        float base = position == 0 ? getHeight() - size : size;
        path.reset();
        path.moveTo(x - size, base);
        path.lineTo(x, tip);
        path.lineTo(x + size, base);
        path.close();
        canvas.drawPath(path, paint);
    }
}
