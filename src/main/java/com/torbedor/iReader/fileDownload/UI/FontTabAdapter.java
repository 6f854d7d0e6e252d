/*
 * Pager adapter for font management tabs that builds one ListView per page on demand and leaves
 * content decisions to a TabHost. instantiateItem creates lists in index order up to the requested
 * page, each with a footer, a host-made FontListAdapter stored in its tag and items the host
 * binds. destroyItem only detaches a page, so built lists stay in listViews and are reused. Tab
 * clicks pass a numeric view tag to host.onTabSelected.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadInfo2;
import app.font.FontListAdapter;

/**
 * 字体管理分页适配器
 */
public class FontTabAdapter extends PagerAdapter {

    public List<ListView> listViews;
    public int pageCount;
    public TabHost host;

    public interface TabHost {
        int getTabType(int position);

        FontListAdapter createAdapter(int position);

        int getFooterLayout();

        List<DownloadInfo2> getItemsOfType(int type);

        int getDividerHeight();

        Context getContext();

        void bindItems(List<DownloadInfo2> items, int position);

        void onTabSelected(int position);
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clicked view must carry a tag. Only all-digit tags are decoded, for example "1"
            // gives tab 1, and a NumberFormatException from decoding is swallowed so the click
            // does nothing.
            String tag = v.getTag().toString();
            if (TextUtils.isDigitsOnly(tag)) {
                try {
                    int index = Integer.decode(tag);
                    getHost(FontTabAdapter.this).onTabSelected(index);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    };

    public FontTabAdapter(int cp, @NonNull TabHost host) {
        pageCount = cp;
        listViews = new ArrayList<ListView>(cp);
        this.host = host;
    }

    public static TabHost getHost(FontTabAdapter f) {
        return f.host;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The ListView stays in listViews and is reattached when the page is instantiated again.
        if (position < listViews.size()) {
            container.removeView(listViews.get(position));
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Builds every missing page up to the requested one; for example, a first request for page
        // 2 creates lists 0, 1 and 2, but onTabSelected fires only for page 2.
        while (position >= listViews.size()) {
            int index = listViews.size();
            ListView listView = new ListView(host.getContext());
            listViews.add(listView);
            LinearLayout footer = (LinearLayout) View.inflate(host.getContext(), host.getFooterLayout(), null);
            listView.addFooterView(footer);
            listView.setDivider(new ColorDrawable(0));
            listView.setDividerHeight(host.getDividerHeight());
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            listView.setScrollingCacheEnabled(false);
            listView.setSelector(new ColorDrawable(0));
            listView.setFadingEdgeLength(0);
            listView.setScrollbarFadingEnabled(false);
            int tabType = host.getTabType(index);
            FontListAdapter adapter = host.createAdapter(tabType);
            listView.setAdapter(adapter);
            listView.setTag(adapter);
            List<DownloadInfo2> items = host.getItemsOfType(tabType);
            host.bindItems(items, index);
            if (index == position) {
                host.onTabSelected(position);
            }
        }
        ListView listView = listViews.get(position);
        container.addView(listView);

        return listView;
    }

    /**
     * Tab type 1 maps to page 1 and any other type to page 0; with only one page built, page 0 is
     * always used. Returns null when the chosen page has not been built yet.
     */
    public FontListAdapter getTabAdapter(int tabType) {
        int position = tabType == 1 ? 1 : 0;
        if (listViews.size() == 1) {
            position = 0;
        }
        return position < listViews.size() ? (FontListAdapter) listViews.get(position).getTag() : null;
    }

    public ListView getListView(int position) {
        return position < listViews.size() ? listViews.get(position) : null;
    }
}
