/*
 * Lists book-store topics in a load-more recycler list backed by an activity list presenter and a
 * subject home adapter. initViews logs one page_show event and adds the subject item spacing.
 * onResume and onPause report page start and end under the same "store_topic_page" name, so
 * analytics can time each visit.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectHomePageAdapter;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.SubjectItemDecor;

import app.stats2.UmengEvents;

import app.bookstore.list.ActivityListPresenter;

import app.channel.BookStoreSection;

public class SubjectHomePage extends BaseListItemFragment {


    public ActivityListPresenter presenter3;
    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectHomePageAdapter(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with umOnPageStart in onResume; both use getPageName so the start and end records
        // match.
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
    }

    @Override
    public String getPageName() {
        return "store_topic_page";
    }

    @Override
    public BookStoreSection createPresenter() {
        return new ActivityListPresenter(this);
    }


    @Override
    public void initViews() {
        super.initViews();
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "store_topic_page"));
        // Added after super.initViews, which is where recyclerView is expected to be set up.
        recyclerView.addItemDecoration(new SubjectItemDecor());
    }


}
