package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The category tabs: equally wide items (itemWidth each) in a row, the selected one marked
 * selected and underlined.
 */
public class IndicateItemLinearLayout extends LinearLayout {
    private final Paint paint = new Paint();
    private final int lineHeight;
    private int itemWidth;
    private int selected;

    public IndicateItemLinearLayout(Context context) {
        this(context, null);
    }

    public IndicateItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setColor(0xFFE8554D);
    }

    public void setItemWidth(int width) {
        itemWidth = width;
        requestLayout();
    }

    public void setSelectedItem(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        LayoutParams lp = new LayoutParams(itemWidth > 0 ? itemWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        super.addView(child, index, lp);
        child.setSelected(getChildCount() - 1 == selected);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < getChildCount()) {
            View child = getChildAt(selected);
            canvas.drawRect(child.getLeft(), getHeight() - lineHeight, child.getRight(), getHeight(), paint);
        }
    }
}
