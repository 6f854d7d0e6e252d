/*
 * Shows account assets in two pager tabs, both fed by one AccountAssetLoader. Position 0 lists
 * books through AssetBookAdapter and loadAssetList, and position 1 lists records through
 * AssetOtherAdapter and loadRechargeList. Each tab page starts its own first load when the pager
 * builds it, so the loader and ChapterDownloader are created in onCreateView before the tabs are
 * set up. Answers arrive through the listener methods, each posted through the application handler
 * and dropped when isActivityGone is true. replaceBooks and setAllSelected serve the book tab, and
 * updateBooks and setEditMode serve the second tab. The first switch to the second tab may restart
 * its load, depending on bookLoadPending and otherLoadAnswered.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.adapter.AssetBookAdapter;
import com.torbedor.iReader.account.adapter.AssetOtherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import app.content.AccountAssetLoader;
import app.content.ChapterDownloader;
import app.crypto.TabLayoutUtil;
import app.purchase.BookItem2;
import app.purchase.CoinConsumeRecord;

import bookshelf.callback.ShelfBookListener;
import bookshelf.callback.ShelfRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AssetDetailFragment extends CommonFragmentBase implements ShelfBookListener, ShelfRefreshListener {
    /**
     * 切换到第二个 tab 时是否还需重新加载其数据
     */
    public boolean               bookLoadPending = true;
    /**
     * Shared by both tabs and set to null in onDestroy, which is why the load-more, retry and
     * no-data retry handlers check it for null first.
     */
    public AccountAssetLoader  presenter;
    /**
     * Used for book rows that download directly; onShow and clearSelection end the progress dialog
     * shown for that download.
     */
    public ChapterDownloader     downloadPresenter;
    /**
     * Assigned when the pager builds page 0, and replaced if that page is built again.
     */
    public AssetBookAdapter      bookAdapter;
    public NoDataView            bookNoDataView;
    /**
     * Assigned when the pager builds page 1, and replaced if that page is built again.
     */
    public AssetOtherAdapter     otherAdapter;
    public NoDataView            otherNoDataView;
    /**
     * Set to false when page 1 starts its load, and set to true once updateBooks or setEditMode
     * runs on the handler. onPageSelected reads it to choose between reloading and waiting for the
     * pending answer.
     */
    private boolean              otherLoadAnswered;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gesture use is turned off for this page.
        setUseGesture(false);
        contentView = inflater.inflate(R.layout.fragment_asset_book_layout, container, false);
        // Created before initTitleAndTabs, because building either tab page calls presenter to
        // load.
        presenter = new AccountAssetLoader(this);
        downloadPresenter = new ChapterDownloader(this);
        initTitleAndTabs();
        // What wrapContentView returns is the view handed back to the system.
        return wrapContentView(contentView);
    }

    private void initTitleAndTabs() {
        ZYTitleBar titleBar = (ZYTitleBar) findContentView(R.id.public_title);
        titleBar.setTitleText(R.string.asset_record_title);
        // The back arrow finishes the host activity unless it is already finishing.
        titleBar.getLeftIconView().setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });

        TabLayout tabLayout = (TabLayout) findContentView(R.id.asset_type_tab_layout);
        ViewPager viewPager = (ViewPager) findContentView(R.id.asset_type_view_pager);
        // Pages are built by AssetTabPagerAdapter, and building them starts their loads.
        viewPager.setAdapter(new AssetTabPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 仅在首次切换到第二个 tab 时重新加载
                if (position == 1 && bookLoadPending) {
                    // Cleared before loading, so later switches to the second tab do not load
                    // again. The rows the tab's own first load showed go first, as the list
                    // request has no page and answers the same records again. While that first load
                    // is still waiting, its answer is used and no second load starts.
                    bookLoadPending = false;
                    if (otherLoadAnswered) {
                        if (otherAdapter != null) {
                            otherAdapter.clearItems();
                            otherAdapter.resetFooter();
                        }
                        presenter.loadRechargeList();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置 tab layout 的属性
        TabLayoutUtil.applyLightTheme(tabLayout);
        // The titles follow the pager positions, so the book tab comes first and the other tab
        // second.
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add(APP.getString(R.string.asset_book_tab));
        tabTitle.add(APP.getString(R.string.asset_other_tab));
        TabLayoutUtil.setTabs(tabLayout, tabTitle);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);
    }

    @Override
    public void replaceBooks(List<BookItem2> data, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Book rows are appended to those shown; a false hasMore removes the footer before the
            // count below is read.
            bookAdapter.appendItems(data);
            if (!hasMore) {
                bookAdapter.removeFooter();
            }
            // With no rows, the no-data view appears with the no_data_record drawable and the
            // consume_empty text, the other arguments fixed at 0.66f, null, false and null.
            if (bookAdapter.getItemCount() <= 0) {
                bookNoDataView.setVisibility(View.VISIBLE);
                bookNoDataView.showEmpty(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record),
                                                                            APP.getString(R.string.consume_empty),
                                                                            0.66f,null,false,null);
            }
        });
    }

    @Override
    public void updateBooks(List<CoinConsumeRecord> data, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Marks page 1's load as answered, as onPageSelected expects.
            otherLoadAnswered = true;
            otherAdapter.appendItems(data);
            if (!hasMore) {
                otherAdapter.removeFooter();
            }
            // An empty answer shows the same no-data image and text as the book tab.
            if (otherAdapter.getItemCount() <= 0) {
                otherNoDataView.setVisibility(View.VISIBLE);
                otherNoDataView.showEmpty(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record),
                        APP.getString(R.string.consume_empty),
                        0.66f,null,false,null);
            }
        });
    }

    @Override
    public void setEditMode(boolean loadingError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // An error answer also counts as answered, so the first switch to the second tab still
            // clears the list and reloads it.
            otherLoadAnswered = true;
            // A true flag removes the footer and shows the no-data view with a retry. The retry
            // hides the view, resets the footer and reloads the recharge list. A false flag only
            // marks the footer as a load error and keeps the rows.
            if (loadingError) {
                otherAdapter.removeFooter();
                otherNoDataView.setVisibility(View.VISIBLE);
                otherNoDataView.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherNoDataView.setVisibility(View.GONE);
                        otherAdapter.resetFooter();
                        if (presenter != null) {
                            presenter.loadRechargeList();
                        }
                    }
                });
            } else {
                otherAdapter.showLoadError();
            }
        });
    }

    @Override
    public void setAllSelected(boolean loadingError) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // This is the book tab's version of the same choice: a true flag brings up the no-data
            // view, whose retry calls loadAssetList. A false flag marks only the footer.
            if (loadingError) {
                bookAdapter.removeFooter();
                bookNoDataView.setVisibility(View.VISIBLE);
                bookNoDataView.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookNoDataView.setVisibility(View.GONE);
                        bookAdapter.resetFooter();
                        if (presenter != null) {
                            presenter.loadAssetList();
                        }
                    }
                });
            } else {
                bookAdapter.showLoadError();
            }
        });
    }


    @Override
    public void onShow() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Closes the dialog a book-row download opened and toasts the download-info failure
            // text.
            APP.hideProgressDialog();
            APP.showToast(R.string.asset_get_down_info_fail);
        });
    }

    @Override
    public void clearSelection() {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isActivityGone()) {
                return;
            }
            // Only closes the progress dialog, with no toast.
            APP.hideProgressDialog();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both presenters have their listeners detached before the references are cleared, which
        // the null checks in the handlers rely on.
        presenter.detachListener();
        presenter = null;

        downloadPresenter.detachListener();
        downloadPresenter = null;

        // Clears the asset language that book-row clicks set through setAssetLang.
        APP.assetLang = "";
    }

    @Override
    public String getPageTag() {
        return null;
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // For the back key, a true result from Util.doubleClickFilter(0) consumes the key and
        // nothing else happens. Otherwise the host activity is finished and false is returned. Any
        // other key returns false without action.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Util.doubleClickFilter(0)) {
                return true;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
        return false;
    }

    /**
     * Builds page 0 and starts its first asset load straight away.
     */
    private View createBookTabView() {
        View bookView = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = bookView.findViewById(R.id.asset_recycler_view);
        bookNoDataView = bookView.findViewById(R.id.no_data_view);
        bookAdapter = new AssetBookAdapter(getActivity());
        bookAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (presenter!= null) {
                    presenter.loadAssetList();
                }
            }

            @Override
            public void onRetry() {
                if (presenter!= null) {
                    presenter.loadAssetList();
                }
            }

            @Override
            public void onViewClick(View view) {
                BookItem2 bookItem = (BookItem2) view.getTag();
                if(bookItem == null) return;

                // The row's lang is stored before either branch, so the download and the detail
                // page both follow it; onDestroy clears it.
                APP.setAssetLang(bookItem.lang);

                // Example: a feeUnit of exactly 10 downloads through ChapterDownloader with a null
                // chapter id, behind a progress dialog. Any other value, such as 20, opens
                // AssetBookDetailFragment for the book.
                if (bookItem.feeUnit == 10) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    downloadPresenter.downloadChapter(bookItem.bookId, null);
                } else {
                    AssetBookDetailFragment assetBookDetailFragment = new AssetBookDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", bookItem.bookId);
                    // The detail page is added only when the activity holds
                    // account_asset_main_container; without it, the click does nothing more.
                    if (getActivity() != null && getActivity().findViewById(R.id.account_asset_main_container) != null) {
                        BookStoreFragmentManager.getInstance().addFragment(R.id.account_asset_main_container,
                                assetBookDetailFragment, bundle);
                    }
                }

            }
        });
        // The footer is reset before the adapter is attached and before the first load starts.
        bookAdapter.resetFooter();
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(bookAdapter);
        presenter.loadAssetList();
        return bookView;
    }

    /**
     * Builds page 1. otherLoadAnswered is cleared just before its load starts, so onPageSelected
     * can tell an answered load from one still pending.
     */
    private View createOtherTabView() {
        View otherView = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = otherView.findViewById(R.id.asset_recycler_view);
        otherNoDataView = otherView.findViewById(R.id.no_data_view);
        otherAdapter = new AssetOtherAdapter(getActivity());
        otherAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (presenter!= null) {
                    presenter.loadRechargeList();
                }
            }

            @Override
            public void onViewClick(View view) {

            }

            @Override
            public void onRetry() {
                if (presenter!= null) {
                    presenter.loadRechargeList();
                }
            }
        });

        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(otherAdapter);
        otherLoadAnswered = false;
        presenter.loadRechargeList();
        return otherView;
    }

    /**
     * Serves exactly two pages and keys each page by its own view, since isViewFromObject compares
     * by identity.
     */
    public class AssetTabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View tabView;
            // Position 0 yields the book page and any other position the second page. Each call
            // builds a fresh view and starts that page's load again.
            if (position == 0) {
                tabView = createBookTabView();
            } else {
                tabView = createOtherTabView();
            }
            container.addView(tabView);
            return tabView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view; the adapter and no-data fields keep pointing at it until
            // the page is built again.
            container.removeView((View) object);
        }
    }
}
