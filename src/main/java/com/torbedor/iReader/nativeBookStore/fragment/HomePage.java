/*
 * Provides the topic page list by filling the base list fragment's hooks: a SubjectHomePageAdapter
 * for the rows and an ActivityListPresenter for the data. It records page start and end events on
 * resume and pause, and it logs a page show event and adds the subject item decoration once the
 * base views are ready.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

import app.stats2.UmengEvents;

import app.bookstore.list.ActivityListPresenter;

import app.channel.BookStoreSection;

public class HomePage extends BaseListItemFragment {

    public ActivityListPresenter topicPresenter;

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }

    @Override
    public String getPageName() {
        return "store_topic_page";
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public BookStoreSection createPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    public void initViews() {
        // Base setup runs first, and the recyclerView used below is only touched after that call.
        super.initViews();
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "store_topic_page"));
        recyclerView.addItemDecoration(new SubjectItemDecor());
    }
}
