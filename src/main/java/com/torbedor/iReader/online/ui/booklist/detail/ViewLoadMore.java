package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * A list that asks its load-more listener for the next page when it stops scrolling with its
 * footer ("loading") in view. setLoadFinished removes the footer, showLoadMoreEnd shows "no more".
 */
public class ViewLoadMore extends ListView implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnScrollIdleListener {
        void onScrollIdle();
    }

    public interface ScrollListener {
        void onScroll();
    }

    private TextView footerView;
    private LoadMoreListener loadMoreListener;
    private OnScrollIdleListener scrollIdleListener;
    private ScrollListener scrollListener;
    private boolean loading;
    private boolean noMore;
    private boolean hasAddBooksFootView;
    private int lastVisiblePosition;

    public ViewLoadMore(Context context) {
        this(context, null);
    }

    public ViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView(context);
    }

    public ViewLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooterView(context);
    }

    /** Adds a new loading footer. */
    /** Takes the loading footer off the list; false when it was not on it. */
    public boolean removeLoadingFooter() {
        return footerView != null && removeFooterView(footerView);
    }

    public void initFooterView(Context context) {
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText(R.string.tip_loading);
        addFooterView(footerView, null, false);
        noMore = false;
        setOnScrollListener(this);
    }

    public void setILoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setIOnScrollIdleListener(OnScrollIdleListener listener) {
        scrollIdleListener = listener;
    }

    public void setIOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setHasAddBooksFootView(boolean hasAdd) {
        hasAddBooksFootView = hasAdd;
    }

    /** A page has arrived; the next one may be asked for. */
    public void loadComplete() {
        loading = false;
    }

    /** Nothing more to load: the loading footer goes. */
    public void setLoadFinished() {
        loading = false;
        noMore = true;
        if (footerView != null) {
            removeFooterView(footerView);
        }
    }

    public void showLoadMoreEnd() {
        loading = false;
        noMore = true;
        if (footerView != null) {
            footerView.setText(R.string.tips_no_more_books);
            footerView.setVisibility(VISIBLE);
        }
    }

    public void hideLoadMore() {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (scrollIdleListener != null) {
                scrollIdleListener.onScrollIdle();
            }
            if (!loading && !noMore && loadMoreListener != null && getAdapter() != null
                    && lastVisiblePosition == getAdapter().getCount() - 1 && getFooterViewsCount() > 0) {
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
    }
}
