/*
 * Web view that acts as a nested-scrolling child, so a parent such as CustomNestedScrollView can
 * take vertical drags first. onInterceptTouchEvent tracks one pointer. On down it records the
 * start point and starts a vertical nested scroll. On move it offers the drag delta to the parent
 * once the finger is touchSlop away from the start. On up or cancel it stops the nested scroll and
 * resets tracking. Each NestedScrollingChild method delegates to childHelper.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class CustomNestedWebView extends ProgressWebView implements NestedScrollingChild {
    /**
     * Marks no tracked pointer in activePointerId; getPointerX and getPointerY also return it when
     * the pointer is absent from the event.
     */
    public static final int INVALID_POINTER = -1;
    public int activePointerId = INVALID_POINTER;
    /**
     * Scratch arrays filled by dispatchNestedPreScroll: scrollOffset receives the view's shift in
     * the window and scrollConsumed what the parent took.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    public int touchSlop;
    public boolean isDragging = false;

    public NestedScrollingChildHelper childHelper;

    public CustomNestedWebView(Context context) {
        super(context);
        init(context);
    }

    public CustomNestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        childHelper = new NestedScrollingChildHelper(this);
        // Distance in pixels the finger must move vertically from the down point before drags are
        // offered to the parent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Enabled at construction so startNestedScroll on the first down can reach a parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /**
     * 分发给父view事件
     * dxUnconsumed dyUnconsumed 指 dispatchNestedPreScroll方法中消耗的距离除去后的未被消耗的距离.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                //记录downY.
                activePointerId = MotionEventCompat.getPointerId(event, 0);/*拿到pointerId.第一根现mContext上滑动的手指id*/

                downY = getPointerY(event, activePointerId);
                downX = getPointerX(event, activePointerId);
                // A down whose pointer cannot be found is not intercepted, and no start point is
                // recorded.
                if (downY == INVALID_POINTER || downX == INVALID_POINTER) {
                    return false;
                }
                lastY = downY;
                lastX = downX;

                /*SCROLL_AXIS_VERTICAL声明父View关注子View的垂直滑动事件*/
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                isDragging = false; //默认不允许事件拦截..
                super.onInterceptTouchEvent(event); //不拦截down事件.
                break;
            case MotionEvent.ACTION_MOVE: /*在ACTION_MOVE时由子view拦截是否交给其传递的父view进行轨迹分发*/
                // Moves after up or cancel are ignored until the next down sets a pointer.
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                float y = getPointerY(event, activePointerId);
                float x = getPointerX(event, activePointerId);
                if (y != INVALID_POINTER && x != INVALID_POINTER) {

                    // dy is positive when the finger moves up. For example, lastY 500 and y 480
                    // give dy 20, which is offered to the parent first.
                    int dy = (int) (lastY - y);
                    lastY = y;

                    // The slop is measured from the down point, not the last move. Once crossed,
                    // isDragging stays true until up or cancel.
                    if (Math.abs(downY - y) >= touchSlop) {
                        //突破原有的 拦截机制.
                        isDragging = true;
                    }

                    // When the parent consumed part of the move, lastY is adjusted by the window
                    // offset and the event is shifted by the consumed y before super sees it.
                    // Returning false keeps the gesture with the web view.
                    if (isDragging && this.dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                        lastY -= scrollOffset[1];
                        dy -= scrollConsumed[1];
                        event.offsetLocation(0, scrollConsumed[1]);
                        super.onInterceptTouchEvent(event);
                        return false;
                    } else {
                        return super.onInterceptTouchEvent(event);
                    }
                } else {
                    return false;
                }

            // Cancel falls through to up, and up falls through to default, so both stop the nested
            // scroll, reset tracking and return super's result.
            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                activePointerId = INVALID_POINTER;
                isDragging = false;

            default:
                return super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Looks up the pointer's index by id because indices can change between events while ids stay
     * fixed. A missing pointer yields INVALID_POINTER.
     */
    private float getPointerY(MotionEvent event, int id) {
        int index = MotionEventCompat.findPointerIndex(event, id);
        if (index < 0) {
            return INVALID_POINTER;
        }
        return MotionEventCompat.getY(event, index);
    }

    /**
     * Same lookup as getPointerY, for the x coordinate.
     */
    private float getPointerX(MotionEvent event, int id) {
        int index = MotionEventCompat.findPointerIndex(event, id);
        if (index < 0) {
            return INVALID_POINTER;
        }
        return MotionEventCompat.getX(event, index);
    }
}
