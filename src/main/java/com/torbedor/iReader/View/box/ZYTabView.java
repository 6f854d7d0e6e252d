package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs over a pager: the selected tab's text in the selected color, a line of
 * selectDivWidth under it that follows the pager's scroll, and a thin divider along the bottom.
 */
public class ZYTabView extends LinearLayout {

    public interface OnHeadTabClickedListener {
        void onTabClicked(int index, View view);
    }

    private final Paint paint = new Paint();
    private final float density;
    private int selectedColor = 0xFF222222;
    private int unSelectedColor = 0xFF999999;
    private int divColor;
    private int selectDivWidth;
    private int selectedIndex;
    private float scrollPosition;
    private OnHeadTabClickedListener tabClickedListener;

    public ZYTabView(Context context) {
        this(context, null);
    }

    public ZYTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
    }

    /** Builds one tab per string resource id. */
    public void buildTab(int[] titleResIds) {
        removeAllViews();
        for (int i = 0; i < titleResIds.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titleResIds[i]);
            tab.setOnClickListener(v -> {
                setIndexSelected(index);
                if (tabClickedListener != null) {
                    tabClickedListener.onTabClicked(index, v);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setIndexSelected(selectedIndex);
    }

    public void setOnTabClickedListener(OnHeadTabClickedListener listener) {
        tabClickedListener = listener;
    }

    public void setSelectedTabColor(int color) {
        selectedColor = color;
        setIndexSelected(selectedIndex);
    }

    public void setUnSelectedTabColor(int color) {
        unSelectedColor = color;
        setIndexSelected(selectedIndex);
    }

    public void setDivColor(int color) {
        divColor = color;
        invalidate();
    }

    public void setSelectDivWith(int width) {
        selectDivWidth = width;
        invalidate();
    }

    public void setIndexSelected(int index) {
        selectedIndex = index;
        scrollPosition = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == index ? selectedColor : unSelectedColor);
            }
        }
        invalidate();
    }

    /** Moves the selection line with the pager: position plus offset (0..1) toward the next page. */
    public void updateSelectDive(int position, float offset) {
        scrollPosition = position + offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        if (divColor != 0) {
            paint.setColor(divColor);
            canvas.drawRect(0, h - density, getWidth(), h, paint);
        }
        int count = getChildCount();
        if (count > 0) {
            int tabWidth = getWidth() / count;
            int lineWidth = selectDivWidth > 0 ? Math.min(selectDivWidth, tabWidth) : tabWidth;
            float left = scrollPosition * tabWidth + (tabWidth - lineWidth) / 2f;
            paint.setColor(selectedColor);
            canvas.drawRect(left, h - 2 * density, left + lineWidth, h, paint);
        }
    }
}
