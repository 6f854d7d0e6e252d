/*
 * Horizontal RecyclerView meant to sit inside a scrolling parent, where it decides gesture by
 * gesture whether the parent may intercept touches. dispatchTouchEvent records the down point and
 * compares later horizontal and vertical movement to choose who handles the gesture. setHeight can
 * pin the measured height, and onInterceptTouchEvent turns off the app-wide left and right scroll
 * flags whenever it runs.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StoreHorRecycleView extends RecyclerView {
    public int downX;
    public int downY;
    public int fixedHeight;

    public boolean requestDisallowOnDown = true;

    public StoreHorRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreHorRecycleView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The view starts with a tag value of 0 under store_recycleview_tag, and nested scrolling
        // is off so that its scrolling does not drive a nested-scroll parent.
        setTag(R.id.store_recycleview_tag, 0);
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
    }

    public boolean isHorizontalScrollEnd() {
        // At the end when the visible extent plus the offset reaches the full range. For example,
        // an extent of 1080, an offset of 920 and a range of 2000 give true.
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange();
    }

    public boolean isVerticalScrollEnd() {
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
    }

    public void setHeight(int measuredHeight) {
        fixedHeight = measuredHeight;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        try {
            super.onMeasure(widthSpec, heightSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero, the default, keeps the height that super measured, while a positive value set
        // through setHeight replaces it.
        if (fixedHeight > 0) {
            setMeasuredDimension(widthSpec,
                    MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
            return;
        }
    }

    /**
     * Whether the parent is asked not to intercept touch events as soon as a gesture starts.
     */
    public void setRequestDisallowOnDown(boolean requestDisallowOnDown) {
        this.requestDisallowOnDown = requestDisallowOnDown;
    }

    public boolean getRequestDisallowOnDown() {
        return requestDisallowOnDown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Both flags are cleared on each intercept check, for every gesture that reaches this
        // list.
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no parent there is no one to ask about interception, so the event goes straight to
        // RecyclerView.
        if(getParent() == null){
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claiming the gesture on down stops the parent from taking it before this list
                // has seen any movement.
                if (requestDisallowOnDown) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Movement is compared with the down point, not with the previous move. For
                // example, going from (100, 50) to (60, 55) gives dx 40 against dy 5, which counts
                // as horizontal.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    // horizontal move: keep the gesture while this list can still scroll that way
                    if (canScrollHorizontally(downX - moveX) || canScrollHorizontally(moveX - downX)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // vertical move: let the parent handle it
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Giving interception back when the gesture ends or is cancelled keeps the parent
                // from staying locked out for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
