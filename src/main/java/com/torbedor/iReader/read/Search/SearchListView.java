/*
 * A ListView that reports overscroll at its top or bottom to a listener as a scroll up or down,
 * and also holds a selected object of its own. onTouchEvent records where the finger went down and
 * where it last was, and onOverScrolled falls back on those values when the overscroll amount is
 * zero. isAtBottom lets callers check whether the last visible row reaches the view's bottom edge.
 */
package com.torbedor.iReader.read.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SearchListView extends ListView {

	public SearchListViewListener listener = null;

	public float touchDownY = 0f;

	public float lastTouchY = 0f;

	public boolean scrollFlag = false;

	/**
	 * Held only by this class; setting it does not change the list's own int-based selected row.
	 */
	public Object selection = null;

	public SearchListView(Context context) {
		super(context);
	}

	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Object getSelection() {
		return selection;
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (listener == null) {
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
			return;
		}

		if (scrollY > 0 && scrollY != 0) {
			listener.onScrolledDown();
		} else if (scrollY < 0 && scrollY != 0) {
			listener.onScrolledUp();
		} else if (scrollY == 0) {
			// 未发生滚动时按手指移动方向判断
			float dt = lastTouchY - touchDownY;
			// A finger that moved down (dt > 0) counts as scrolling up; e.g. down at y=400 and
			// last at y=250 gives dt=-150 and onScrolledDown, while equal values call neither.
			if (dt > 0) {
				listener.onScrolledUp();
			} else if (dt < 0) {
				listener.onScrolledDown();
			}
		}

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
				touchDownY = event.getY();
		} break;
		case MotionEvent.ACTION_MOVE: {
			lastTouchY = event.getY();
		} break;
		case MotionEvent.ACTION_UP: {
			Log.e("test scroll", "ACTION_UP: ");
			lastTouchY = event.getY();
		} break;
		}

		return super.onTouchEvent(event);
	}

	public void setSearchListViewListener(SearchListViewListener li) {
		listener = li;
	}

	public void setSelection(Object item) {
		selection = item;
	}

	// 判断是否到达底部
	public boolean isAtBottom() {
		final int lvChildCounts = this.getChildCount();

		if (lvChildCounts == 0)
			return false ;
		
		// Only the bottom of the last visible child is checked, so the list counts as at the
		// bottom once that edge reaches the measured height, even if the adapter holds more rows.
		View lastVisibleChild = this.getChildAt(lvChildCounts - 1);
		final int lastVisiblePos = lastVisibleChild.getBottom();

		int height = this.getMeasuredHeight();
		return lastVisiblePos >= height;
	}

	public interface SearchListViewListener {
		void onScrolledUp();

		void onScrolledDown();
	}

}
