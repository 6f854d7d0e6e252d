/*
 * Lists story covers with pull-to-refresh, paged load-more and an expandable sort chooser.
 * onCreateView inflates and wraps the layout once, runs initViews and creates the
 * ChatStorySortPresenter, and onViewCreated asks for the first refresh when the adapter is empty.
 * Results come back through showPage, which replaces the list on refresh or appends a newer page,
 * and through showStorySorts, which fills the sort row and wires its clicks. The page field counts
 * the pages shown; load-more and retry request page + 1, and only showPage or a pull-to-refresh
 * change it.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.StoryCoverAdapter;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.bookstore.StoryCoverCallback;

import app.stats2.UmengEvents;

import app.bookstore.list.ChatStorySortPresenter;

public class StoryPageFragment extends BaseListFragment implements StoryCoverCallback, View.OnClickListener {
    public final static String TITLE_KEY2 = "TITLE";
    public final static String ID_KEY = "ID";

    public ChatStorySortPresenter coverPresenter;
    public StoryCoverAdapter coverAdapter;
    /**
     * Stays false when there are no arguments; with arguments it defaults to true unless TITLE
     * says otherwise.
     */
    public boolean hasTitleBar;//点入TitleBar 添加顶部导航条
    public String channel = "bookStore";
    /**
     * Zero until the first result; a refresh result sets it to 1.
     */
    public int page = 0;
    public ViewGroup sortTextContainer;
    public View sortButton;

    /**
     * Static accessors used by the anonymous load-more listener in initViews.
     */
    public static ChatStorySortPresenter getPresenter(StoryPageFragment storyPageFragment) {
        return storyPageFragment.coverPresenter;
    }

    public static int getPage(StoryPageFragment storyPageFragment) {
        return storyPageFragment.page;
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        // Returns null until initViews has created coverAdapter.
        return coverAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.openSearch(getActivity());
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().popFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached wrapped view and do not create a second presenter.
        if (contentView != null) return contentView;
        contentView = wrapContentView(inflater.inflate(getLayoutId(), null));
        initViews();
        // Created after initViews; the listeners set there read coverPresenter only when they
        // fire.
        coverPresenter = new ChatStorySortPresenter(this);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasTitleBar && isCurrentFragment()) {
            BEvent.gaSendScreen("StoryPageFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null refreshLayout means initViews has not run. In either branch a refresh starts only
        // when the adapter has no covers, so returning to a cached view keeps its list.
        if (refreshLayout == null) return;
        if (contentView != null) {
            if (coverAdapter.getItemCount() == 0) {
                coverPresenter.refresh(false);
            }
        } else {
            if (coverAdapter.isEmpty()) {
                coverPresenter.refresh(false);
            }
        }
        coverPresenter.moveSelectedSortToTop();
    }

    @Override
    public void onRetry() {
        coverPresenter.refresh(true);
    }

    public int getLayoutId() {
        return R.layout.store_story_page_layout;
    }

    public void initViews() {
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "store_chatnovel_list_page"));
        rootLayout = (ZYShadowBottomLinearLayout) findContentView(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findContentView(R.id.home_title);
        recyclerView = (RecyclerView) findContentView(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findContentView(com.torbedor.read.storyaholic.R.id.home_pull_loading);
        // Positions the refresh spinner to start 60dp above the top and stop 85dp down.
        refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(APP.getAppContext(),60), Util.dipToPixel(APP.getAppContext(),85));
        refreshLayout.setColorSchemeColors(APP.getResources().getColor(R.color.app_theme_color));

        if (getArguments() != null) {
            hasTitleBar = getArguments().getBoolean(TITLE_KEY2, true);
        }
        if (hasTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            View viewTitleBack = titleBar.findViewById(R.id.title_iv_back);
            viewTitleBack.setOnClickListener(this);
            // getArguments is non-null here, since hasTitleBar can be true only after arguments
            // were read.
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.setupDefaultStyle();
        } else {
            // Without a title bar, the page drops its background and the bottom shadow.
            contentView.setBackground(null);
            titleBar.setVisibility(View.GONE);
            rootLayout.hideShadow();
        }
        coverAdapter = new StoryCoverAdapter(getActivity());
        coverAdapter.setPageInfo(channel);
        recyclerView.setAdapter(coverAdapter);
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(
                VolleyLoader.getInstance().getCache(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        coverAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                // Retry and load-more both ask for page + 1, the page not yet shown. The counter itself
                // moves only in showPage once results arrive.
                getPresenter(StoryPageFragment.this).loadPage(getPage(StoryPageFragment.this) + 1, true, true);
            }

            @Override
            public void onLoadMore() {
                // Same page + 1 as retry, but with false as the third argument.
                getPresenter(StoryPageFragment.this).loadPage(getPage(StoryPageFragment.this) + 1, true, false);
                LOG.I("story_page", "" + getPage(StoryPageFragment.this));
            }

            @Override
            public void onViewClick(View view) {

            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset before the refresh, and showPage sets it to 1 again when
                // the results arrive.
                page = 1;
                coverPresenter.refresh(true);
            }
        });
        ViewGroup sortContent = (ViewGroup) findContentView(R.id.story_sort_content);
        sortTextContainer = (ViewGroup) sortContent.findViewById(R.id.story_sort_tv_content);
        sortButton = sortContent.findViewById(R.id.sort_btn);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void showStorySorts(final List<StorySortBean> sorts) {
        // The first sort decides the layout. sorts must be non-empty and hold at least as many
        // entries as sortTextContainer has children.
        final boolean isDefault = sorts.get(0).mValue.equals("default");
        View.OnClickListener sortButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverPresenter.isLoading()) return;
                // Visibility of the last option tells whether the list is expanded, so a click
                // collapses an open list and expands a closed one.
                boolean isHiding = sortTextContainer.getChildAt(sortTextContainer.getChildCount() - 1).isShown();
                animateSortItems(!isHiding, isDefault);
            }
        };
        for (int i = 0; i < sortTextContainer.getChildCount(); i++) {
            final TextView sortTextView = (TextView) sortTextContainer.getChildAt(i);
            final StorySortBean sort = sorts.get(i);
            sortTextView.setBackgroundResource(sort.mBgRes);
            sortTextView.setText(sort.mTextRes);
            // In default mode every child is a hidden option and sortButton toggles the list.
            // Otherwise child 0 shows the current sort and acts as the toggle, and children from 1
            // up are the options.
            if (i != 0 || isDefault) {
                sortTextView.setVisibility(View.INVISIBLE);
                final int index = i;
                sortTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks during a load are ignored. Otherwise the chosen sort is saved,
                        // moved to the top and loaded with a refresh.
                        if (coverPresenter.isLoading()) return;
                        coverPresenter.saveSort(sorts.get(index).mValue);
                        coverPresenter.moveSelectedSortToTop();
                        coverPresenter.refresh(true);
                    }
                });
            } else {
                sortTextView.setVisibility(View.VISIBLE);
                sortTextView.setOnClickListener(sortButtonListener);
            }
        }
        // Any touch on the list collapses an open sort list. Returning false lets the RecyclerView
        // still handle the touch for scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (sortTextContainer.getChildAt(sortTextContainer.getChildCount() - 1).isShown()) {
                    animateSortItems(false, isDefault);
                }
                return false;
            }
        });

        if(isDefault){
            sortButton.setVisibility(View.VISIBLE);
            sortTextContainer.getChildAt(0).setVisibility(View.GONE);
            // The top padding becomes 0 in default mode and 8dp otherwise. In both cases the
            // bottom padding takes the current top padding.
            sortTextContainer.setPadding(sortTextContainer.getPaddingLeft(),0,sortTextContainer.getPaddingRight(),sortTextContainer.getPaddingTop());
        }else{
            sortButton.setVisibility(View.GONE);
            sortTextContainer.setPadding(sortTextContainer.getPaddingLeft(), Util.dipToPixel(APP.getAppContext(), 8),sortTextContainer.getPaddingRight(),sortTextContainer.getPaddingTop());
        }
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BEvent.gaEvent("ChatStory", "rank_button", null, null);
                sortButtonListener.onClick(v);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }


    @Override
    public void showItems(List<StoryCoverItemBean> items) {
        //do nothing

    }

    @Override
    public void showPage(final int page, final boolean showMaybeLike, final List<StoryCoverItemBean> books) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                if (showMaybeLike) {
                    // An append is accepted only for a page newer than the counter. Example: with
                    // page 2 shown, a repeated page-2 result is dropped, and a page-3 result
                    // raises the counter to 3. The counter moves by one even if a later page
                    // number arrives.
                    if (page <= StoryPageFragment.this.page) {
                        return;
                    }
                    StoryPageFragment.this.page += 1;
                    coverAdapter.appendCovers(books);
                } else {
                    // A refresh ends the refresh state, resets the counter to 1 and replaces all
                    // covers.
                    onLoadFinish();
                    StoryPageFragment.this.page = 1;
                    coverAdapter.refreshCovers(books);
                }
            }
        });

    }

    private void animateSortItems(boolean show, boolean isDefault) {
        int offset = 0;
        // Starts at 1, so child 0 (the current sort, or hidden in default mode) is never animated.
        for (int i = 1; i < sortTextContainer.getChildCount(); i++) {
            final View sortItem = sortTextContainer.getChildAt(i);
            sortItem.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            sortItem.clearAnimation();
            if (sortItem.getAnimation() != null) {
                sortItem.getAnimation().cancel();
            }
            ScaleAnimation animation;
            if (show) {
                // Scales width from 0 to 1 with a fixed height, pivoting on the left edge at
                // mid-height, so the option grows out from the left.
                animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After a hide, the view is set invisible again once the shrink finishes.
                    if (!show) {
                        sortItem.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Staggered timing: the first option starts at 0ms, the second at 150ms and the third
            // at 300ms, each running for 150ms.
            animation.setStartOffset(offset);
            offset += 150;
            animation.setDuration(150);
            sortItem.startAnimation(animation);
        }
    }

    @Override
    public String getFragmentName() {
        return "StoryPageFragment";
    }

    @Override
    public String getPageName() {
        return null;
    }

}
