package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The book list's head: the covers of its first books (up to four) side by side, overlapping,
 * bookCount of them. height is the head's height in pixels (130dp).
 */
public class ViewHeadDetail extends View {
    private static final int MAX_COVERS = 4;

    public int height;
    private final Drawable[] covers = new Drawable[MAX_COVERS];
    private int bookCount = MAX_COVERS;

    public ViewHeadDetail(Context context) {
        this(context, null);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        height = (int) (130 * getResources().getDisplayMetrics().density);
    }

    public void setBookCount(int count) {
        bookCount = Math.max(0, Math.min(MAX_COVERS, count));
        invalidate();
    }

    public void setBookCover(int index, Drawable cover) {
        if (index >= 0 && index < MAX_COVERS) {
            covers[index] = cover;
        }
    }

    public int getTotalHeight() {
        return height + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getTotalHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int coverHeight = height * 3 / 4;
        int coverWidth = coverHeight * 3 / 4;
        int step = coverWidth * 2 / 3;
        int total = coverWidth + step * Math.max(0, bookCount - 1);
        int left = (getWidth() - total) / 2;
        int top = getPaddingTop() + (height - coverHeight) / 2;
        for (int i = bookCount - 1; i >= 0; i--) {
            if (covers[i] != null) {
                int x = left + step * i;
                covers[i].setBounds(x, top, x + coverWidth, top + coverHeight);
                covers[i].draw(canvas);
            }
        }
    }
}
