/*
 * Detail screen for one book-store subject, built on the channel view. It swaps in a subject
 * detail presenter and sets the title bar to the subject string once the parent view is ready.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.read.R;

import app.stats2.UmengEvents;

import app.bookstore.list.BasePresenter;
import app.bookstore.list.BookCommentPresenter;
import app.bookstore.list.SubjectDetailPresenter;

public class SubjectDetailFragment extends StoreChannelView {

    @Override
    public BasePresenter createPresenter() {
        return new SubjectDetailPresenter(this);
    }

    @Override
    public BookCommentPresenter getChannelManager() {
        // Lazily built once: the comment presenter is tagged with the "subject" channel and loads
        // 5 items per page. The page_show event with this channelId is sent only on that first
        // creation.
        if (channelManager == null) {
            channelManager = new BookCommentPresenter(this, channelId);
            channelManager.setChannel("subject");
            channelManager.setPageSize(5);
            BEvent.umEvent("page_show", UmengEvents.buildParams(
                    "page_name", "store_topic_second_page",
                    "topic_id", String.valueOf(channelId)));
        }
        return channelManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, which is expected to have set up titleBar.
        titleBar.setTitle(R.string.subject);
    }
}
