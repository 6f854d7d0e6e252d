/*
 * Pager adapter that shows one ProgressWebView per page from the given list. It adds the view for
 * a position to the container on demand and uses the view itself as the page key.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * webview的viewPager 对应的 adapter
 */

public class AdapterOnlineViewPager extends PagerAdapter {
    public List<ProgressWebView> webViews;

    public AdapterOnlineViewPager(List<ProgressWebView> webViews) {
        this.webViews = webViews;
    }

    @Override
    public int getCount() {
        return webViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View webView = webViews.get(position);
        container.addView(webView);
        return webView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bounds check covers a list that has shrunk since the page was created; in that case
        // the view is left in the container.
        if (position < webViews.size())
            container.removeView(webViews.get(position));
    }

}
