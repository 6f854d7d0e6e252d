/*
 * Serves as a base for list screens that share one layout holding a pull-to-refresh list, a title
 * bar and an empty-state view. onCreate inflates the layout, and initViews wires the views,
 * calling the afterInitViews hook before the footer and the refresh listener are set up.
 * Subclasses supply loadData to fetch and needLoadingView to decide whether the list gets a
 * load-more footer. pageIndex is the shared page counter: pull-to-refresh resets it to 1 before
 * calling loadData, while the retry paths call loadData with it unchanged.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public abstract class ZYBaseListActivity extends ActivityBase implements View.OnClickListener {
    public ZYSwipeRefreshLayout refreshLayout;
    public ViewLoadMorePinned listView;
    public ZYTitleBar titleBar;
    public NoDataView noDataView;
    public int pageIndex = 1;

    public abstract void loadData();

    public abstract boolean needLoadingView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_record_layout);
        initViews();
    }


    public void initViews() {
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.listview_pinned);
        listView.setShadowVisible(false);
        // Kept invisible until a subclass has data to show.
        listView.setVisibility(View.INVISIBLE);
        titleBar = findViewById(R.id.public_top);

        // noDataView is looked up only after this hook returns, so an override that uses it still
        // sees null.
        afterInitViews();

        if (needLoadingView()) {
            listView.initFooter();
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });

        noDataView =findViewById(R.id.no_data_view);
    }

    public void afterInitViews() {

    }

    /**
     * Can be called from a network callback, since the work is posted to the UI thread. The retry
     * hides the error view and reloads the current pageIndex.
     */
    public void showLoadError() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                noDataView.setOnRetryListener(v -> {
                    noDataView.setVisibility(View.GONE);
                    loadData();
                });
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retries on clicks from the error button id only.
        if (id == R.id.online_error_btn_retry) {
            loadData();
        }
    }
}
