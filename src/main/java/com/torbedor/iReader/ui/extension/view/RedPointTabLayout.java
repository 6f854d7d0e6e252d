package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A tab row whose tabs can carry a small red dot at the top right of their title (e.g. unread
 * messages).
 */
public class RedPointTabLayout extends TabLayout {
    private final Set<Integer> redPoints = new HashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPointTabLayout(Context context) {
        this(context, null);
    }

    public RedPointTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.RED);
    }

    public void setRedPointVisible(int index, boolean visible) {
        if (visible ? redPoints.add(index) : redPoints.remove(index)) {
            invalidate();
        }
    }

    public boolean isRedPointVisible(int index) {
        return redPoints.contains(index);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = 3 * getResources().getDisplayMetrics().density;
        for (int index : redPoints) {
            Tab tab = getTabAt(index);
            View view = tab == null ? null : tab.view;
            if (view != null) {
                float x = view.getLeft() + view.getWidth() * 0.75f;
                float y = view.getTop() + view.getHeight() * 0.25f;
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }
}
