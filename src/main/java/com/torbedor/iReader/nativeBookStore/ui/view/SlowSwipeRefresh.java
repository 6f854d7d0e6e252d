/*
 * Swipe-to-refresh container whose spinner starts 80 dp above the top and rests 40 dp below it.
 * Nested-scroll pulls count for only half their distance. getProgressView reads the private
 * spinner view by reflection.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Field;

public class SlowSwipeRefresh extends SwipeRefreshLayout {

    public SlowSwipeRefresh(Context context) {
        super(context);
        initProgressOffset();
    }

    public SlowSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressOffset();
    }

    private void initProgressOffset() {
        // With scale false, the start offset of -80 dp hides the spinner above the view, and the
        // end offset of 40 dp is where it stops when pulled.
        this.setProgressViewOffset(false,
                -Util.dipToPixel(getContext(), 80),
                Util.dipToPixel(getContext(), 40));
    }

    public ImageView getProgressView() {
        try {
            // Reads SwipeRefreshLayout's private mCircleView field and returns null if the field
            // cannot be found or read.
            Field field = SwipeRefreshLayout.class
                    .getDeclaredField("mCircleView");
            field.setAccessible(true);
            return (ImageView) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        // Halving both dy values makes a pull move the spinner half as far. Integer division
        // truncates toward zero, so 5 becomes 2 and -5 becomes -2.
        super.onNestedScroll(target, dxConsumed, dyConsumed / 2, dxUnconsumed, dyUnconsumed / 2);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }
}
