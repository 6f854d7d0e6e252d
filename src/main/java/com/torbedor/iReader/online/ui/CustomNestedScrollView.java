/*
 * Scroll view acting as a nested-scrolling parent that shows or hides a header of height
 * headerHeight before its child scrolls. Vertical pre-scrolls are taken by consumeScrollY until
 * scrollY reaches 0 or headerHeight, and any leftover is reported back through nestedChild. Flings
 * move the header only while it can still travel that way. When nested scrolling stops, the view
 * snaps to fully shown or fully hidden. It never intercepts touches itself, so all header movement
 * comes through the nested-scrolling callbacks.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.torbedor.read.R;

public class CustomNestedScrollView extends ScrollView implements NestedScrollingParent {

    public NestedScrollingParentHelper parentHelper;
    public int headerHeight;
    public NestedScrollingChild nestedChild;

    public CustomNestedScrollView(Context context) {
        super(context);
        initView(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Left empty so that focus moving to a child does not scroll the view to reveal it.
     */
    @Override
    public void requestChildFocus(View child, View focused) {

    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super still runs so ScrollView keeps its own touch state, but false is returned so
        // touches always go on to children.
        super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Returns true for any unconsumed fling, even when flingIfNeeded decided not to fling.
        if (!consumed) {
            flingIfNeeded((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return flingIfNeeded((int) velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int consumedY = consumeScrollY(dy);
        consumed[0] = 0; //不拦截x轴滑动事件
        consumed[1] = consumedY;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Leftover child scroll is applied to the header first. What remains is reported through
        // nestedChild.dispatchNestedScroll with a null offset array.
        int consumedY = consumeScrollY(dyUnconsumed);
        int leftY = dyUnconsumed - consumedY;
        if(nestedChild != null){
            this.nestedChild.dispatchNestedScroll(0, consumedY, 0, leftY, null);
        }
    }

    private boolean flingIfNeeded(int velocityY) {
        boolean flang = false;
        // Flings only when the header can still move: positive velocity while scrollY <
        // headerHeight, or negative velocity while scrollY > 0.
        if ((getScrollY() < headerHeight && velocityY > 0) || (getScrollY() > 0 && velocityY < 0)) {
            flang = true;
        }
        if(flang){
            fling(velocityY);
        }
        return flang;
    }

    /**
     * return value 真实消耗的滑动距离
     * */
    private int consumeScrollY(int scrollDistance) {
        int consumedY = 0;
        // Clamps to the remaining room. With headerHeight 120, scrollY 100 and distance 50,
        // consumedY is 20. With scrollY 30 and distance -50, consumedY is -30. The full amount is
        // returned as consumed, but the scrollBy override moves only 60 percent of it.
        if (scrollDistance > 0 && getScrollY() < headerHeight) {
            consumedY = scrollDistance;
            if (headerHeight - getScrollY() < scrollDistance) {
                consumedY = headerHeight - getScrollY();
            }
            scrollBy(0, consumedY);
        }else if(scrollDistance < 0 && getScrollY() > 0){
            consumedY = scrollDistance;
            if(getScrollY() + scrollDistance <= 0){
                consumedY = -getScrollY();
            }
            scrollBy(0, consumedY);
        }
        return consumedY;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        if(nestedChild != null){
            nestedChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Snaps to the nearer end: past half the header it scrolls to headerHeight, otherwise back
        // to 0. For example, headerHeight 120 and scrollY 70 scrolls by 50.
        if(getScrollY() > headerHeight / 2){
            smoothScrollBy(0, headerHeight - getScrollY());
        }else {
            smoothScrollBy(0, -getScrollY());
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Every scrollBy, including those from consumeScrollY, moves 60 percent of the request,
        // truncated toward zero. A 1 px request moves nothing, and 20 moves 12.
        super.scrollBy(x, (int) (y * 0.6));
    }

    public void setNestedScrollingChild(NestedScrollingChild target) {
        nestedChild = target;
    }

    /**
     * Called from every constructor, so parentHelper and headerHeight are set before any nested
     * callback uses them.
     */
    public void initView(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        parentHelper = new NestedScrollingParentHelper(this);
        headerHeight = (int) context.getResources().getDimension(R.dimen.default_public_top_hei);
    }
}
