/*
 * One list screen for two welfare tabs, chosen by the label field: "1" gives the new-user names
 * and any other value gives the activity names. The label sets the page name, the adapter's item
 * tag and the screen event. The title bar is hidden, and loaded items are put into the list on the
 * handler's thread.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.view.WelfareItemAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment;
import com.torbedor.read.R;

import java.util.List;

import app.model2.BannerItem;

import app.welfare.WelfareListPresenter;

public class WelfareCommonFragment extends BaseListItemFragment<WelfareListPresenter, BannerItem> {

    @Override
    public String getPageName() {
        // Only the exact string "1" matches; a null or other label gives the activity page.
        if ("1".equals(label)) {
            return "welfare_newuser_page";
        } else {
            return "welfare_activity_page";
        }
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new WelfareItemAdapter(getActivity(), "1".equals(label) ? "newuser_item" : "activity_item");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's setup, which makes titleBar available.
        titleBar.setVisibility(View.GONE);
        if ("1".equals(label)) {
            BEvent.firebaseScreenEvent("welfare_newuser");
        } else {
            BEvent.firebaseScreenEvent("welfare_activity");
        }
    }

    @Override
    public void showItems(final List<BannerItem> items) {
        // Posted so the update runs on the handler's thread, and checked when it runs so nothing
        // is touched once the activity is gone.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                // Loading ends before the new items replace the old ones and the list background
                // is set.
                onLoadFinish();
                recyclerView.setBackgroundColor(APP.getResources().getColor(R.color.md_text_color));
                adapter.replaceItems(items);
            }
        });
    }

    @Override
    public WelfareListPresenter createPresenter() {
        // The presenter is also stored in presenter2 and returned from that field.
        presenter2 = new WelfareListPresenter(this);
        return presenter2;
    }
}
