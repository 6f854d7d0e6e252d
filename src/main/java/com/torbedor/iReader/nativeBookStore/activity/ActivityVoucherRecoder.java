/*
 * Shows the user's voucher records in two swipeable pages, each loading its own paginated list
 * from the account coupon API. The pager adapter builds each page view once and caches it,
 * together with its list adapter and empty-state view, in SparseArrays keyed by position. Each
 * time a page is attached, the pager calls loadVouchers to refresh it. loadVouchers reads the page
 * number from the page view's tag, asks for ten items with that page's sort type, flattens the
 * reply, and passes it to updatePageData or showLoadError, both of which work on the UI thread.
 * Pull-to-refresh, load-more and the retry button all call loadVouchers again for their own page
 * index.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.comment.VoucherAdapter;

import app.crypto.TabLayoutUtil;

public class ActivityVoucherRecoder extends ActivityBase {

    public SparseIntArray tabSortTypes = new SparseIntArray();
    /**
     * All three arrays are keyed by pager position and filled together in createPageView.
     * loadVouchers and the UI callbacks expect an entry for every index they receive.
     */
    public SparseArray<View> pageViews = new SparseArray<>();
    public SparseArray<VoucherAdapter> pageAdapters = new SparseArray<>();
    public SparseArray<NoDataView> noDataViews = new SparseArray<>();
    public static final int TAB_ALL = 0;

    public static final int TAB_AVAILABLE = 1;

    public static final int TAB_UNAVAILABLE = 2;
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_layout);
        initViews();
        viewPager.setAdapter(pagerAdapter);
        // Sort type sent to the server for each tab page
        tabSortTypes.put(TAB_ALL, 1);
        tabSortTypes.put(TAB_AVAILABLE, 2);
        BEvent.firebaseScreenEvent("my_ivouchers");
    }

    public void initViews(){
        ZYTitleBar titleBar = findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.account_detail_voucher_record);
        viewPager = findViewById(R.id.vouncher_viewpager);
        TabLayout tabLayout =  findViewById(R.id.public_tablayout);
        List<String> tabNames = new ArrayList<>();
        tabNames.add(APP.getString(R.string.tab_avaliable));
        tabNames.add(APP.getString(R.string.tab_unavailable));
        // The tab order must match pager positions: position 0 is labelled available and position
        // 1 unavailable.
        TabLayoutUtil.setTabs(tabLayout, tabNames);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);
    }


    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Fixed at two pages, matching the two tab names and the two sort types put in
            // onCreate.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view. The cached view, adapter and no-data view stay in the
            // arrays, so instantiateItem can attach the same page again with its list intact.
            container.removeView(pageViews.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page seen before is reused from the cache instead of being inflated again.
            View view = pageViews.get(position);
            if (view == null) {
                view = createPageView(position);
            }
            container.addView(view);
            // Every attach, first or repeated, starts a refresh-style request using the page's
            // current tag, and shows the refresh spinner.
            loadVouchers(true, position);

            return view;
        }
    };


    /**
     * Builds one page and registers it under index. It must run before any loadVouchers call for
     * that index, because loadVouchers and its callbacks read the page from pageViews.
     */
    private View createPageView(final int index) {
        View pageView = getLayoutInflater().inflate(R.layout.voucher_page_layout, null);
        VoucherAdapter adapter = new VoucherAdapter(this);
        // The page view's tag holds the next page number to request
        pageView.setTag(1);
        ViewLoadMorePinned loadMoreListView = pageView.findViewById(R.id.listview_pinned);
        loadMoreListView.initFooter();
        // Load-more passes isRefresh false, so no spinner is shown, and requests the page number
        // left in the tag by the last non-empty result.
        loadMoreListView.setILoadMoreListener(() -> loadVouchers(false, index));
        NoDataView nodataView = pageView.findViewById(R.id.no_data_view);
        SwipeRefreshLayout refreshLayout = pageView.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(() -> {
            // A pull resets the page counter of this page only, and brings back the load-more
            // footer that the last page removed.
            pageView.setTag(1);
            if (loadMoreListView.getFooterViewsCount() == 0) loadMoreListView.initFooter();
            loadVouchers(true, index);
        });
        // Stays hidden until the first non-empty result, when updatePageData makes it visible.
        loadMoreListView.setVisibility(View.INVISIBLE);
        noDataViews.put(index, nodataView);
        pageAdapters.put(index, adapter);
        pageViews.put(index, pageView);
        loadMoreListView.setAdapter(adapter);
        return pageView;
    }

    /**
     * Requests one page of ten vouchers for the given page index. The page number comes from the
     * page view's tag and the sort type from tabSortTypes; for example, tag 2 on position 1 asks
     * for current_page=2 with sort_type=2. Only a refresh turns the spinner on; updatePageData or
     * showLoadError turns it off.
     */
    public void loadVouchers(boolean isRefresh, final int index) {
        View pageView = pageViews.get(index);
        if (isRefresh) {
            ZYSwipeRefreshLayout refreshLayout = pageView.findViewById(R.id.refresh);
            refreshLayout.setRefreshing(isRefresh);
        }
        String url =  "https://api.books.example/account/coupon/info?current_page=" + pageView.getTag()
        + "&page_size=" + 10
        + "&sort_type=" + tabSortTypes.get(index);
        RequestUtil.onGetData(true, false, url, (success, errorCode, jsonData)->{
            // 0 is a failed request, 5 carries the response body
            if (errorCode == 0) {
                showLoadError(index);
            } else if (errorCode == 5) {
                if (jsonData != null) {
                    try {
                        JSONObject root = new JSONObject((String) jsonData);
                        // A body code other than 0 is handled like a parse error or a null body:
                        // as a load error.
                        if (root.getInt("code") == 0) {
                            ArrayList<VoucherItemBean> vouchers = new ArrayList<>();
                            // Each entry of body.data carries its own coupon_details array, and
                            // all of them are flattened in order into one list. Entries without
                            // the array add nothing; two entries with 3 and 2 coupons give 5
                            // vouchers.
                            JSONArray list = root.getJSONObject("body").getJSONArray("data");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                JSONArray couponList = item.optJSONArray("coupon_details");
                                if (couponList != null) {
                                    for (int k = 0; k < couponList.length(); k++) {
                                        JSONObject couponItem = couponList.getJSONObject(k);
                                        VoucherItemBean voucher = VoucherItemBean.parse(couponItem);
                                        vouchers.add(voucher);
                                    }
                                }
                            }

                            updatePageData(vouchers, index);
                        } else {
                            showLoadError(index);
                        }
                    } catch (JSONException e) {
                        showLoadError(index);
                    }
                } else {
                    showLoadError(index);
                }
            }

        } );
    }

    /**
     * Applies a parsed page on the UI thread, and does nothing once the activity is finishing.
     */
    private void  updatePageData(List<VoucherItemBean> vouchers, final int index) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            View pageView = pageViews.get(index);
            SwipeRefreshLayout refreshLayout = pageView.findViewById(R.id.refresh);
            ViewLoadMorePinned loadMoreListView = pageView.findViewById(R.id.listview_pinned);
            refreshLayout.setRefreshing(false);
            // A page shorter than the page size of 10 is taken as the last one. The footer is
            // removed, so no further load-more fires until a pull-to-refresh restores it.
            if (vouchers.size() < 10) {
                loadMoreListView.removeFooter();
            }
            // An empty result shows the empty state only when the page has no items yet. On a
            // later page it leaves the shown list alone and does not advance the tag. The page
            // with sort type 1 gets the voucher_empty hint; the other gets the generic no-data
            // text.
            if (vouchers.isEmpty()) {
                if (pageAdapters.get(index).getCount() <= 0) {
                    String message = APP.getString(R.string.no_data);
                    String hint = APP.getString(R.string.voucher_empty);
                    noDataViews.get(index).setVisibility(View.VISIBLE);
                    noDataViews.get(index).showNoData(getDrawable(R.drawable.default_icon_no_coin),
                            tabSortTypes.get(index) == 1 ? hint : message,
                            0.66F, null, false,null);
                }
                return;
            }

            if (!loadMoreListView.isShown()) {
                loadMoreListView.setVisibility(View.VISIBLE);
            }
            // The tag advances only after a non-empty result, e.g. 1 becomes 2, so the next
            // load-more requests the following page. Page 1 replaces the list, and a later page is
            // added after the pages already shown.
            final int tag = (int) pageView.getTag();
            pageView.setTag(tag + 1);
            // With tag 2, 10 items already shown and 4 new ones, the adapter gets a list of 14
            // with the old ones first, and the tag becomes 3.
            if (tag > 1) vouchers.addAll(0, pageAdapters.get(index).items);
            pageAdapters.get(index).setData(vouchers);
        });
    }

    /**
     * Stops the spinner and shows the page's empty-state view as an error. Its retry hides that
     * view and refreshes the same page, using whatever page number the tag currently holds.
     */
    public void showLoadError(final int index) {
        runOnUiThread(() -> {
            ZYSwipeRefreshLayout refreshLayout = pageViews.get(index).findViewById(R.id.refresh);
            refreshLayout.setRefreshing(false);
            noDataViews.get(index).setVisibility(View.VISIBLE);
            noDataViews.get(index).setOnRetryListener(v -> {
                noDataViews.get(index).setVisibility(View.GONE);
                loadVouchers(true, index);
            });
        });
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Launches this screen. The slide-in transition is applied through APP.getCurrActivity()
     * rather than through the context passed in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityVoucherRecoder.class));
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

}
