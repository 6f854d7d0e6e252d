/*
 * Generic base for store pages that load data of type T and switch between a loading view, a
 * retryable error view and the bound data. Every state change is posted on the handler taken in
 * CommonFragmentBase. showLoading, showErrorState, onLoadStart and onLoadFinish check
 * isActivityGone before touching views. Subclasses override bindData and retryLoad, and the error
 * view's retry button calls retryLoad.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.torbedor.read.R;

import app.bookstore.StateListener;

import app.ui.common.NetErrorView;

public abstract class CommonViewFragment<T> extends BookStoreFragmentBase implements StateListener {

    public NetErrorView errorViewHelper;
    public View loadingView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any throwable from finding the stub or creating the error view is swallowed, which
        // leaves errorViewHelper null.
        try {
            errorViewHelper = NetErrorView.create((ViewStub) contentView.findViewById(R.id.loading_error_view_stub), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        } catch (Throwable e) {
            //do nothing
        }

        loadingView = findContentView(R.id.home_loading_progress);
    }

    public void bindData(T t) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    public void retryLoad() {

    }


    /**
     * Final so the order cannot change. onLoadFinish and onLoadStart each post their own task, so
     * bindData runs first, and hiding the loading and error views follows in later handler turns.
     */
    public final void onDataReady(final T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onLoadFinish();
                onLoadStart();
                bindData(data);
            }
        });
    }

    public void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The loading view is hidden before the error view is shown with its retry button.
     */
    public void showErrorState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                onLoadFinish();
                errorViewHelper.showErrorWithRetry();
            }
        });
    }

    @Override
    public void onLoadStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                errorViewHelper.hide();
            }
        });
    }

    @Override
    public void onLoadFinish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                loadingView.setVisibility(View.GONE);
            }
        });
    }
}
