package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (setPagerIsEnable / setEnable). */
public class ZYViewPager extends ViewPager {
    private boolean pagerEnabled = true;

    public ZYViewPager(Context context) {
        super(context);
    }

    public ZYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerIsEnable(boolean enable) {
        pagerEnabled = enable;
    }

    public void setEnable(boolean enable) {
        pagerEnabled = enable;
    }

    /** Shows the page at once, without the scroll. */
    public void setScrollIndex(int index) {
        setCurrentItem(index, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagerEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagerEnabled && super.onTouchEvent(ev);
    }
}
