/*
 * Shows a store category page: a strip of top-level category tabs above a pull-to-refresh list of
 * subcategory entries, fed by a CategoryPresenter that reports back through the CategoryCallback
 * methods. onCreate creates and attaches the presenter, and onCreateView reads the arguments,
 * inflates and wires the views, then asks the presenter to load. Most callbacks post to the
 * application handler and check that the activity is still alive before touching views. Tapping a
 * tab or pulling to refresh goes back through the presenter, while tapping a list entry opens
 * another store fragment with a Bundle describing that entry. The dataLoading flag is shared by
 * the callbacks that start and stop the refresh spinner.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.CategoryHomeRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.util3.BitmapHelper;

import app.bookstore.CategoryCallback;

import app.stats2.UmengEvents;

import app.bookstore.list.CategoryPresenter;

public class CategoryHomeFragment extends BookStoreFragmentBase implements CategoryCallback {

    public static final String TITLE_ARG = "TITLE";
    public static final String STORE_CHANNEL_ARG = "STORE_CHANNEL";
    public static final String KEY_ARG = "KEY";
    /**
     * Milliseconds that loadCategoryDetails waits between clearing the detail list and refilling
     * it when changeData is false.
     */
    public static final int REFRESH_DELAY_MS = 150;

    public ZYTitleBar titleBar;
    public IndicateItemLinearLayout categoryIndicator;
    public RecyclerView detailList;
    public LinearLayout mainLayout;
    public ZYSwipeRefreshLayout refreshLayout;
    public View.OnClickListener categoryClickListener;
    public CategoryHomeRecyclerAdapter detailAdapter;
    public CategoryPresenter presenter;
    public View topScrollView;
    public View topSpaceView;

    public boolean showTitleBar;
    public boolean isStoreChannel;
    /**
     * Set to true in setAreaSelected and back to false by the task setSortEnabled posts. The
     * delayed spinner start reads it, so a stop that runs first keeps the spinner from being shown
     * afterwards.
     */
    public boolean dataLoading = false;
    public View errorView;
    /**
     * Value of the KEY argument. It is given to the presenter as the category id and appended to
     * the PrePageInfo string passed to detail pages.
     */
    public String categoryKey;

    @Override
    public String getPageName() {
        return "store_category_page";
    }

    /**
     * Looks up the clicked detail in the presenter by adapter position. It puts the area id,
     * category id, name and source-page info into a Bundle and opens the next fragment through
     * BookStoreFragmentManager, then sends analytics events.
     */
    private void initDetailClickListener() {

        detailAdapter.setClickListener(new CategoryHomeRecyclerAdapter.CategoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Clicks that arrive before the presenter holds an area are ignored, because the
                // area id is needed for the bundle.
                if (presenter == null || presenter.getCategoryArea() == null) return;

                CategoryDetailBean detailBean = presenter.getCategoryDetail(position);
                Bundle bundle = new Bundle();
                bundle.putString("categoryAreaKey", presenter.getCategoryArea().getId());
                bundle.putString("categoryId", String.valueOf(detailBean.getCategoryId()));
                bundle.putString("TITLE_NAME", detailBean.getName());
                // For example, a categoryKey of "abc" produces "pp:category_pt:pt_pi:abc".
                bundle.putString("PrePageInfo", "pp:category_pt:pt_pi:" + categoryKey);
                BookStoreFragmentManager.getInstance().startFragment(4, bundle);

                // Navigation has already happened above, so any exception while sending analytics
                // is swallowed without affecting it.
                try {
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class2_id_" + detailBean.getCategoryId(), null);

                    BEvent.umEvent("category_operation", UmengEvents.buildParams(
                            "operation", "click_second_category",
                            "category_id", String.valueOf(detailBean.getCategoryId()),
                            "category_name", detailBean.getName()
                    ));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * A presenter that survived an earlier creation is reused and re-attached. isStoreChannel is
     * assigned in readArguments, which runs later in onCreateView, so here it holds a value from
     * an earlier pass or one set by a caller.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (presenter == null) {
            presenter = new CategoryPresenter(this);
        }

        presenter.attachView(this);

        if (isStoreChannel) {
            BEvent.gaEvent("NativeStoreActivity", "class1", "class1_open", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view built on the first pass is kept in contentView. A later re-creation returns it
        // unchanged, without re-reading arguments or loading again.
        if (contentView != null) {
            return contentView;
        }

        // Must run before the load below, because it gives the presenter its category id.
        readArguments();

        // Assigned to contentView before initViews, because findContentView searches contentView.
        // wrapContentView may then replace it with a gesture wrapper that contains this view.
        contentView = inflater.inflate(R.layout.category_fragment_layout, null, false);

        initViews();

        // The first load passes true. Pull-to-refresh and the error retry button pass false.
        presenter.loadCategory(true);

        return wrapContentView(contentView);
    }

    /**
     * getArguments() is used without a null check, so the fragment must be created with an
     * arguments Bundle.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        categoryKey = bundle.getString(KEY_ARG);
        presenter.setCategoryId(categoryKey);
        isStoreChannel = bundle.getBoolean(STORE_CHANNEL_ARG, false);
    }

    /**
     * The TITLE argument defaults to true. When it is false, the title bar is hidden, a spacer
     * view is shown and the root's shadow is turned off.
     */
    private void initViews() {
        ZYShadowLinearLayout root = (ZYShadowLinearLayout) findContentView(R.id.category_home_root);

        titleBar = findContentView(R.id.category_home_titlebar);
        showTitleBar = getArguments().getBoolean(TITLE_ARG, true);
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookStoreFragmentManager.getInstance().popFragment();
                }
            });
            // The title text comes from the "TITLE_NAME" argument. TITLE_ARG only decides whether
            // the bar is shown.
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.applyStyle();
        } else {
            titleBar.setVisibility(View.GONE);
            findContentView(R.id.empty_view).setVisibility(View.VISIBLE);
            root.hideShadow();
        }

        topScrollView = findContentView(R.id.category_top_scrollview);
        topSpaceView = findContentView(R.id.category_top_space_view);
        mainLayout = findContentView(R.id.category_main_layout);
        refreshLayout = findContentView(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout = findContentView(R.id.category_refresh_layout);
        categoryIndicator = findContentView(R.id.category_layout);

        detailList = findContentView(R.id.category_detail_list);
        detailList.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        refreshLayout.setRefreshableView(detailList);

        // The adapter starts with no items and is filled by loadCategoryDetails.
        detailAdapter = new CategoryHomeRecyclerAdapter(getContext(), null);
        initDetailClickListener();
        detailList.setAdapter(detailAdapter);

        // Shared by every tab. The tab's tag holds its index, and tapping the already-selected tab
        // does nothing. Otherwise the presenter switches category and the indicator highlight
        // moves, and analytics errors are only printed.
        categoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on fillCategoryTabs having stored an Integer index as the tag.
                int index = (int) v.getTag();
                if (index == presenter.getSelectedIndex()) {
                    return;
                }

                presenter.selectCategory(index);
                categoryIndicator.setSelectedItem(index);
                try {
                    CategoryBean categoryBean = presenter.getCategoryArea().getCategoryBeanList().get(index);
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class1_top_" + categoryBean.getCategoryId(), null);
                    BEvent.umEvent("category_operation", UmengEvents.buildParams(
                            "operation", "click_first_category",
                            "category_id", String.valueOf(categoryBean.getCategoryId()),
                            "category_name", categoryBean.getName()
                    ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCategory(false);
            }
        });
    }

    /**
     * Does nothing before initViews has run, while refreshLayout is still null. The flag is set at
     * once, but the spinner only starts when the posted task runs, so setSortEnabled can cancel it
     * first.
     */
    @Override
    public void setAreaSelected(boolean isLoading) {
        if (refreshLayout == null) return;

        dataLoading = true;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                if (!dataLoading) return;

                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Clears dataLoading and stops the spinner on the main handler. A start still pending from
     * setAreaSelected then sees the flag cleared and skips itself.
     */
    @Override
    public void setSortEnabled(boolean changeData) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                dataLoading = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Rebuilds the tabs from the area and loads the selected tab's details. A null area is
     * ignored. An area with no categories stops after checkAdapterItems, leaving the current list
     * in place.
     */
    @Override
    public void showCategoryArea(final boolean changeData, final CategoryAreaBean area) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                if (area == null) return;

                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                // fillCategoryTabs hides this spacer again when there is only one tab.
                topSpaceView.setVisibility(View.VISIBLE);

                List<CategoryBean> categoryBeanList = area.getCategoryBeanList();

                if (categoryBeanList == null || categoryBeanList.size() == 0) {
                    checkAdapterItems();
                    return;
                }

                fillCategoryTabs(categoryBeanList);

                int selectedIndex = presenter.getSelectedIndex();
                // For example, selectedIndex 2 with three tabs loads the third tab's details,
                // while selectedIndex 2 with two tabs goes to showEmptyState.
                if (selectedIndex < categoryBeanList.size()) {
                    loadCategoryDetails(changeData, categoryBeanList.get(selectedIndex).getCategoryDetailBeanList());
                } else {
                    showEmptyState();
                }
            }
        });
    }

    /**
     * Always clears the existing tabs first and returns false for a null or empty list. Fewer than
     * five tabs share the display width evenly, for example 3 tabs on a 1080 px display get 360 px
     * each. Five or more tabs get a quarter of the width each (270 px), so only four fit across
     * the display.
     */
    private boolean fillCategoryTabs(List<CategoryBean> categoryBeanList) {
        categoryIndicator.removeAllViews();

        if (categoryBeanList == null || categoryBeanList.size() == 0) {
            return false;
        }

        int itemCount = categoryBeanList.size();
        // With a single tab, the tab strip and its spacer are hidden entirely.
        if (itemCount == 1) {
            topScrollView.setVisibility(View.GONE);
            topSpaceView.setVisibility(View.GONE);
        } else {
            topScrollView.setVisibility(View.VISIBLE);
            topSpaceView.setVisibility(View.VISIBLE);
        }
        int itemWidth;
        if (itemCount < 5) {
            itemWidth = DeviceInfor.DisplayWidth() / itemCount;
        } else {
            itemWidth = DeviceInfor.DisplayWidth() / 4;
        }

        categoryIndicator.setItemWidth(itemWidth);

        for (int i = 0; i < categoryBeanList.size(); i++) {


            View view = LayoutInflater.from(getContext()).inflate(R.layout.category_item_layout, null, false);
            final TextView nameView = view.findViewById(R.id.category_name);
            final ImageView imageView = view.findViewById(R.id.category_image);
            nameView.setText(categoryBeanList.get(i).getName());
            view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            // categoryClickListener reads this index back.
            view.setTag(i);
            view.setOnClickListener(categoryClickListener);
            categoryIndicator.addView(view);

            final String url = categoryBeanList.get(i).getImageUrl();
            // The bitmap-cache key is derived from the image URL, so the cache lookup and the
            // download below use the same key.
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);

            // A usable cached bitmap is shown immediately. Otherwise the image is requested with
            // the same key, and a load error leaves the image view unset.
            if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                imageView.setImageBitmap(bitmap);
            } else {
                VolleyLoader.getInstance().get(url, key, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // The image is set only if the delivered bitmap passes the same recycled
                        // check.
                        if (!BitmapHelper.isBitmapRecycled(response.bitmap)) {
                            imageView.setImageBitmap(response.bitmap);
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }
                });
            }
        }

        return true;
    }

    /**
     * A null or empty list goes to showEmptyState and leaves the adapter untouched. With
     * changeData true, the items are replaced in place. With false, the list is emptied with
     * animation skipped and refilled REFRESH_DELAY_MS later with animation enabled again.
     */
    private void loadCategoryDetails(final boolean changeData, final List<CategoryDetailBean> details) {

        if (details == null || details.size() == 0) {
            showEmptyState();
            return;
        }

        if (changeData) {
            detailAdapter.setItems(details);
            detailAdapter.notifyDataSetChanged();
        } else {
            // Clear the list first and refill it after a short delay
            detailAdapter.setSkipAnimation(true);
            detailAdapter.resetItems();
            detailAdapter.notifyDataSetChanged();

            IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailAdapter.setSkipAnimation(false);
                    detailAdapter.setItems(details);
                    detailAdapter.notifyDataSetChanged();
                }
            }, REFRESH_DELAY_MS);
        }
    }

    /**
     * Presenter callback that shows the error view on the main handler once the activity is still
     * present.
     */
    @Override
    public void setCategorySelected(final boolean isFinal) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;

                showErrorView();
            }
        });
    }

    /**
     * The ViewStub is inflated only on the first call, and later calls just make the error view
     * visible again. The retry button reloads with false.
     */
    private void showErrorView() {
        if (errorView == null) {
            ViewStub viewStub = findContentView(R.id.store_loading_error);
            errorView = viewStub.inflate();

            TextView retryBtn = errorView.findViewById(R.id.online_error_btn_retry);
            String errorRes = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder spanStr = new SpannableStringBuilder(errorRes);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));

            // Splits the message at its first fullwidth comma (U+FF0C) and colours the text after
            // it. If there is no such comma, indexOf returns -1 and the span covers the whole
            // string from index 0.
            int startIndex = errorRes.indexOf('\uFF0C');
            retryBtn.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            spanStr.setSpan(span, startIndex + 1, errorRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retryBtn.setText(spanStr);

            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadCategory(false);
                }
            });
        }

        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a single category from the presenter. Its details always take the clear-then-refill
     * path (changeData false), and a null list goes to showEmptyState.
     */
    @Override
    public void showCategory(CategoryBean categoryBean) {
        List<CategoryDetailBean> detailBeanList = categoryBean.getCategoryDetailBeanList();
        if (detailBeanList == null || detailBeanList.size() < 0) {
            showEmptyState();
            return;
        }

        loadCategoryDetails(false, categoryBean.getCategoryDetailBeanList());
    }

    public void showEmptyState() {
    }

    public void checkAdapterItems() {
        if (detailAdapter != null) {
            int itemCount = detailAdapter.getItemCount();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The page-start event is always sent, paired with the page-end event in onPause. The screen
     * event is sent only when the title bar is shown and this is the current fragment.
     */
    @Override
    public void onResume() {
        super.onResume();

        BEvent.umOnPageStart(getPageName());
        if (showTitleBar) {
            if (isCurrentFragment()) {
                BEvent.gaSendScreen("CategoryHomeFragment");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public String getFragmentName() {
        return "CategoryHomeFragment";
    }

    /**
     * The presenter is detached only here, not when the view is destroyed, so it stays attached
     * while the cached contentView is reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
    }
}
