/*
 * ViewPager that can turn off paging through scrollEnabled and reports a fast leftward fling on
 * page index 3 to a FinishCallback. onTouchEvent feeds down, move and up events to a
 * VelocityTracker and measures horizontal speed on release. It then still passes every event to
 * ViewPager. Both touch handlers catch IllegalArgumentException thrown by ViewPager, log it and
 * return false.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import ui.DurationScroller;

public class SelViewPager extends ViewPager {

    /**
     * When false, both touch handlers return false before ViewPager sees the event, so no drag or
     * page change starts from touch.
     */
    public boolean scrollEnabled = true;
    public float downY, downX;

    public DurationScroller scrollHelper;

    /**
     * Set through setFinishCallBack. While it is null, a qualifying fling does nothing extra.
     */
    public FinishCallback finishCallback;

    public VelocityTracker velocityTracker;
    public int pageCount;
    public SelViewPager(Context context) {
        super(context);
        init(context);
    }

    public SelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!scrollEnabled) {
            return false;
        }
        float x = ev.getX();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so the release can check that the finger ended left
                // of, or at, where it started.
                downX = x;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_UP:
                int velX = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // A unit of 1000 gives velocity in pixels per second. A negative X value means
                    // movement to the left.
                    velocityTracker.computeCurrentVelocity(1000);
                    velX = (int) velocityTracker.getXVelocity();
                }
                // The threshold is twice the system minimum fling speed. With a minimum of 50
                // px/s, velX must be below -100, so -150 passes and -80 does not.
                int xVelocityMinSpeed = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                // getCurrentItem() == 3 is the fourth page, counting from zero.
                if (getCurrentItem() == 3 && velX < -(xVelocityMinSpeed << 1) && x - downX <= 0) {
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
                break;
        }
        try {
            // Runs after the fling check, so ViewPager still handles the same up event that may
            // have triggered the callback.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setFinishCallBack(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public interface FinishCallback {
        public void onFinish();
    }
}
