/*
 * Generic paged list screen: it builds the list views once, creates a presenter through
 * createPresenter, and receives results back through showPage and showItems. currentPage counts
 * the pages already shown; load-more and retry ask for currentPage + 1, showPage drops pages it
 * has already counted, and both pull-to-refresh and a non-load-more result reset the count to 1.
 * All result callbacks are posted to handler and ignored once the activity is gone.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.bookstore.ListDataCallback;

import app.channel.BookStoreSection;

/**
 * @param <T> presenter类型
 * @param <V> 列表单个实体类型
 */
public abstract class BaseListItemFragment<T extends BookStoreSection, V>
        extends BaseListFragment implements
        ListDataCallback<V>, View.OnClickListener {
    /**
     * Has the same value as TITLE_KEY, so onSaveInstanceState writes the title-bar flag under the
     * key initViews reads from the arguments.
     */
    public static final String TITLE_ARG_KEY = "TITLE";
    public static final String LABEL_KEY = "LABEL";

    public BaseRVLoadMoreAdapter adapter;
    public String label;
    public T presenter2;
    /**
     * Number of pages shown so far; 0 until the first page or refresh arrives.
     */
    public int currentPage = 0;
    public boolean showTitleBar;

    public abstract T createPresenter();

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectListAdapter(getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no saved state the fragment arguments are read instead, so the label comes from
        // whichever bundle is present.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            label = savedInstanceState.getString(LABEL_KEY);
        }
        // A view kept from an earlier call is returned as is, skipping initViews and presenter
        // creation.
        if (contentView != null) {
            return contentView;
        }
        View view = inflater.inflate(R.layout.store_homepage_page_layout, null);
        contentView = wrapContentView(view);
        initViews();
        presenter2 = createPresenter();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter2 != null) {
            presenter2.detach();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(LABEL_KEY, label);
        outState.putBoolean(TITLE_ARG_KEY, showTitleBar);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter replaces any made in onCreateView, and the first refresh is requested
        // only when the adapter holds no items, so a reused view keeps its list.
        presenter2 = createPresenter();
        presenter2.setTitle(label);
        if (contentView != null) {
            if (adapter.getItemCount() == 0) {
                presenter2.requestRefresh(false);
            }
        } else {
            if (adapter.isEmpty()) {
                presenter2.requestRefresh(false);
            }
        }
    }

    @Override
    public void onRetry() {
        presenter2.requestRefresh(false);
    }

    public void initViews() {
        rootLayout = (ZYShadowBottomLinearLayout) findContentView(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findContentView(R.id.home_title);
        recyclerView = (RecyclerView) findContentView(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findContentView(
                com.torbedor.read.storyaholic.R.id.home_pull_loading);
        refreshLayout.setColorSchemeColors(
                getActivity().getResources().getColor(R.color.app_theme_color));
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("TITLE_NAME", "");

            // The bar is hidden only when the TITLE argument is false and TITLE_NAME is empty;
            // with no arguments at all showTitleBar keeps its false default. Example: TITLE false
            // with TITLE_NAME "Picks" still shows the bar.
            showTitleBar = getArguments().getBoolean(TITLE_KEY, true) || !TextUtils.isEmpty(title);
        }
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitleText(title);
            } else {
                titleBar.setTitle(R.string.subject);
            }
            titleBar.showBackButton();
        } else {
            // Without a title bar the screen drops its background and the root layout's shadow.
            contentView.setBackgroundDrawable(null);
            titleBar.setVisibility(View.GONE);
            rootLayout.hideShadow();
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener
                (new RVPauseOnScrollListener(VolleyLoader.getInstance().getCache(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                // Retry asks again for the page that failed, the one after the page already
                // counted.
                presenter2.requestPage(currentPage + 1, true, true);
            }

            @Override
            public void onLoadMore() {
                // Load-more and retry both ask for the page after currentPage; they differ only in
                // the last argument passed.
                presenter2.requestPage(currentPage + 1, true, false);
                LOG.I("listPage","" + currentPage);
            }

            @Override
            public void onViewClick(View v) {

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The count restarts at 1 here, and showPage sets it to 1 again when the refreshed
                // first page arrives.
                currentPage = 1;
                presenter2.requestRefresh(true);
            }
        });
    }

    @Override
    public void showPage(final int page, boolean loadMore, final List<V> list) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                // Example: with currentPage 2, a load-more result for page 3 is appended and
                // currentPage becomes 3; a second copy of page 3, or any page 2 or lower, is
                // dropped without change.
                if (loadMore) {
                    if (page <= currentPage) {
                        return;
                    } else {
                        currentPage += 1;
                    }
                } else {
                    // A result that is not a load-more stops the spinner and restarts the count at
                    // 1, yet its items are still appended to what the adapter holds.
                    onLoadFinish();
                    currentPage = 1;
                }
                adapter.appendItems(list);
            }

        });
    }

    @Override
    public void showItems(final List<V> list) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                // Replaces the whole list and leaves currentPage untouched.
                onLoadFinish();
                adapter.replaceItems(list);
            }

        });
    }
}
