/*
 * Extends SlowSwipeRefresh with its own refreshing flag, which carries a refresh across detaching
 * and reattaching and which isRefreshing reports. onInterceptTouchEvent only considers
 * intercepting while the registered child is at its top. It tracks each gesture with
 * checkVerticalDrag and leaves mostly horizontal drags to the child. When a drag it passed on
 * stops qualifying, the event is replayed as a new ACTION_DOWN.
 */
package com.torbedor.iReader.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.read.R;

public class ZYSwipeRefreshLayout extends SlowSwipeRefresh {

	public boolean refreshing = false;
	public ImageView progressView;
	public View refreshableView;
	
	public float lastMotionX;
	public float lastMotionY;
	public float totalMotionDistance;
	public float totalDeltaX;
	public float totalDeltaY;
	/**
	 * False while events are being left to the child; it triggers the replayed down once
	 * interception may resume.
	 */
	public boolean shouldForwardTouch = true;
	
	public ZYSwipeRefreshLayout(Context context) {
		super(context);
		initView();
	}

	public ZYSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void resetMotionTotals() {
        totalMotionDistance = totalDeltaX = totalDeltaY = 0f;
    }

	private void initView() {
		progressView = getProgressView();
		setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
	}

	/**
	 * For a ListView with no child views, the test falls through to the list's own scrollY.
	 */
	public boolean isChildAtTop() {

		View refreshableView = this.refreshableView;
        if (refreshableView == null) {
            return getScrollY() == 0;
        }
        
        if (refreshableView instanceof ListView) {
            ListView listView = (ListView) refreshableView;
            final int firstVisiblePos = listView.getFirstVisiblePosition();
            if (firstVisiblePos != 0) {
                return false;
            }
            final View firstVisibleChild = listView.getChildAt(firstVisiblePos);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() == 0;
            }
        }
        return refreshableView.getScrollY() == 0;
	}

	public void stopRefreshing() {
		refreshing = false;
		setRefreshing(false);
	}
	
	@Override
	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public void onAttachedToWindow() {
		// Reapplies the saved flag, showing the progress view again when a refresh was running.
		if (refreshing) {
			if (progressView != null) {
				progressView.setVisibility(VISIBLE);
			}
			setRefreshing(true);
		} else {
			setRefreshing(false);
		}
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// Saves the refresh state for onAttachedToWindow and hides the spinner while detached.
		if (isRefreshing()) {
			refreshing = true;
			if (progressView != null) {
				setRefreshing(false);
	            clearAnimation();
	            progressView.clearAnimation();
	            progressView.setVisibility(View.GONE);
			}
		} else {
			refreshing = false;
		}
		super.onDetachedFromWindow();
	}

    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		shouldForwardTouch = true;
    		checkVerticalDrag(event);
    		return super.onInterceptTouchEvent(event);
    	}
    	
    	// Away from the top this layout never intercepts, so the child scrolls freely.
    	if (isChildAtTop()) {
    		// A mostly horizontal drag past the slop is left to the child.
    		if (checkVerticalDrag(event)) {
    			shouldForwardTouch = false;
    			return false;
    		} else {
    			if (!shouldForwardTouch) {
    				shouldForwardTouch = true;
    				// The event is rewritten to ACTION_DOWN, so both onTouchEvent and the
    				// superclass interception treat it as the start of a new gesture.
    				event.setAction(MotionEvent.ACTION_DOWN);
    				onTouchEvent(event);
    			}
    			return super.onInterceptTouchEvent(event);
    		}
    	} else { 
    		shouldForwardTouch = false;
    		return false;
    	}
	}

    public void setRefreshableView(View refreshableView) {
        this.refreshableView = refreshableView;
    }

    public void startRefreshing() {
		refreshing = true;
		setRefreshing(true);
	}
     
    /**
     * Returns true once the total path passes the scaled touch slop with more horizontal than
     * vertical travel. Because the early return skips the updates, the result stays true until the
     * next ACTION_DOWN clears the totals.
     */
    public boolean checkVerticalDrag(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastMotionX = event.getX();
            lastMotionY = event.getY();
            resetMotionTotals();
            return false;
        }
        if (totalMotionDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && totalDeltaX > totalDeltaY) {
            return true;
        }
        float dX = lastMotionX - event.getX();
        float dY = lastMotionY - event.getY();
        totalDeltaX += Math.abs(dX);
        totalDeltaY += Math.abs(dY);
        totalMotionDistance += Math.hypot(dX, dY);
        lastMotionX = event.getX();
        lastMotionY = event.getY();
        return false;
    }
	
}
