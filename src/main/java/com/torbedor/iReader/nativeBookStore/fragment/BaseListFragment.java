/*
 * Base for bookstore list screens that react to loading-state callbacks by toggling a
 * pull-to-refresh spinner, a RecyclerView and a lazily inflated error view. Every callback posts
 * its work to handler instead of touching views inline, so the changes run in queue order;
 * subclasses supply the adapter and the retry action.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.BooleanStateListener;

import app.bookstore.list.SubjectListPresenter;

public abstract class BaseListFragment extends BookStoreFragmentBase implements BooleanStateListener {

    public static final String TITLE_KEY = "TITLE";
    public ZYTitleBar titleBar;
    public ZYShadowBottomLinearLayout rootLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View errorView;
    public SubjectListPresenter presenter;
    public int pageIndex = 0;
    public boolean hasTitle;

    public abstract void onRetry();

    public abstract BaseRVLoadMoreAdapter createAdapter();

    @Override
    public void onLoadStart() {
        // The inner post hides errorView one queue turn after the list is made visible.
        handler.post(() -> {
                    refreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    handler.post(() -> {
                        if (errorView != null) errorView.setVisibility(View.GONE);
                    });
                }
        );
    }

    @Override
    public void setLoading(boolean loading) {
        // onLoadFinish posts its own spinner stop, which runs before the runnable posted below.
        onLoadFinish();
        handler.post(() -> {
                    refreshLayout.setRefreshing(false);
                    if (!loading) {
                        // A ViewStub can be inflated only once, so the inflated view is cached in
                        // errorView and the retry listener is wired just on that first pass.
                        if (errorView == null) {
                            ViewStub errorStub = (ViewStub) findContentView
                                    (R.id.store_loading_error);
                            errorView = errorStub.inflate();
                            TextView errorBtn = errorView.findViewById(R.id
                                    .online_error_btn_retry);
                            errorBtn.setOnClickListener(view -> {
                                onRetry();
                            });
                        }
                        errorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        // With true the list stays shown and the adapter, when it is a
                        // BaseRVLoadMoreAdapter, shows its own load-error state instead of the
                        // full-screen error.
                        recyclerView.setVisibility(View.VISIBLE);
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter instanceof BaseRVLoadMoreAdapter) {
                            ((BaseRVLoadMoreAdapter) adapter).showLoadError();
                        }
                    }
                }
        );
    }

    @Override
    public void onLoadFinish() {
        handler.post(() -> refreshLayout.setRefreshing(false));

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        handler.post(() -> {
                    // Only a false argument changes the spinner, turning it on; true leaves it as
                    // it is.
                    if (!refreshing) refreshLayout.setRefreshing(true);
                }
        );
    }

}
