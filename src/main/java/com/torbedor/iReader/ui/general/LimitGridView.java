package com.torbedor.iReader.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A grid of adapter views that does not scroll, with at most maxRowCount rows. Mode 1 puts
 * fixedLineCount equally wide cells in each row; mode 0 places the views one after another and
 * wraps them when a row is full. minSpacingX/Y are the gaps between cells.
 */
public class LimitGridView extends ViewGroup {
    public static final int MODE_FLOW = 0;
    public static final int MODE_FIXED = 1;

    private final AdapterFill<BaseAdapter> items = new AdapterFill<>(this);
    private int mode = MODE_FLOW;
    private int fixedLineCount = 1;
    private int maxRowCount = Integer.MAX_VALUE;
    private int spacingX;
    private int spacingY;

    public LimitGridView(Context context) {
        super(context);
    }

    public LimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setFixedLineCount(int count) {
        fixedLineCount = Math.max(1, count);
        requestLayout();
    }

    public void setMaxRowCount(int rows) {
        maxRowCount = Math.max(1, rows);
        requestLayout();
    }

    public void setMinSpacingX(int spacing) {
        spacingX = spacing;
        requestLayout();
    }

    public void setMinSpacingY(int spacing) {
        spacingY = spacing;
        requestLayout();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        items.itemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        items.setAdapter(adapter);
    }

    public BaseAdapter getAdapter() {
        return items.adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = (inner - spacingX * (fixedLineCount - 1)) / fixedLineCount;
        int x = 0, rows = 1, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mode == MODE_FIXED) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int w = child.getMeasuredWidth();
            boolean wrap = mode == MODE_FIXED ? i > 0 && i % fixedLineCount == 0 : x > 0 && x + w > inner;
            if (wrap) {
                rows++;
                if (rows <= maxRowCount) {
                    height += rowHeight + spacingY;
                    rowHeight = 0;
                }
                x = 0;
            }
            boolean shown = rows <= maxRowCount;
            child.setVisibility(shown ? VISIBLE : GONE);
            if (shown) {
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            x += w + spacingX;
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            boolean wrap = mode == MODE_FIXED ? inRow == fixedLineCount : inRow > 0 && x - getPaddingLeft() + w > inner;
            if (wrap) {
                y += rowHeight + spacingY;
                x = getPaddingLeft();
                rowHeight = 0;
                inRow = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacingX;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            inRow++;
        }
    }
}
