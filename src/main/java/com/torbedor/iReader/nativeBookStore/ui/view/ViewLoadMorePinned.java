/*
 * A pinned-section list that asks its listener for more data when scrolling stops with the final
 * row on screen. initFooter must be called first. It adds the footer and registers the list as its
 * own scroll listener, and without it neither the position tracking nor the footer-count check can
 * fire. onScroll records the last visible position and onScrollStateChanged compares it with the
 * adapter count.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

public class ViewLoadMorePinned extends PinnedSectionListView implements AbsListView.OnScrollListener {

	public View footerView;
	public ILoadMoreListener loadMoreListener;
	public IOnScrollListener scrollListener;
    public IOnScrollIdleListener scrollIdleListener;


    public int lastVisiblePosition;

	public boolean hasAddBooksFootView;

	public ViewLoadMorePinned(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewLoadMorePinned(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void addFooter() {
		footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
		addFooterView(footerView);
	}

	public void hideFooter() {
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	public void hideFooterView() {
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	public void hideFooterQuietly() {
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	public void removeFooter() {
		this.removeFooterView(footerView);
	}

	public void initFooter() {
		addFooter();
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 13 with 8 rows showing makes the last visible position 20.
		lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
		if (scrollListener != null) {
			scrollListener.onScroll2();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling begins, by touch or by fling, not when the list settles.
        if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            if(scrollIdleListener != null) {
                scrollIdleListener.onScrollIdle();
            }
        }
		// 停止滚动且最后一项可见时加载更多
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Once a footer has been added, getAdapter() returns a wrapping adapter whose count
			// includes the footer. With 20 items plus the footer the count is 21, so position 20
			// means the footer row itself is on screen and load-more fires.
			if (getAdapter() != null && lastVisiblePosition == getAdapter().getCount() - 1 && getFooterViewsCount() > 0) {
				notifyLoadMore();
			}
		}
	}

	public void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	public void setHasAddBooksFootView(boolean hasAdd) {
		hasAddBooksFootView = hasAdd;
	}

	public void setILoadMoreListener(ILoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

    public void setIOnScrollIdleListener(IOnScrollIdleListener scrollIdleListener) {
        this.scrollIdleListener = scrollIdleListener;
    }

	public void setIOnScrollListener(IOnScrollListener listener) {
		this.scrollListener = listener;
	}

	public interface ILoadMoreListener {
		void onLoadMore();
	}

    public interface IOnScrollIdleListener {
        void onScrollIdle();
    }

	public interface IOnScrollListener {
		void onScroll2();
	}
}
