/*
 * Drives the bookshelf filter panel, which has four horizontal rows (type, progress, status,
 * category), each a FilterItemAdapter over a list built here. Every tap ends in trackFilterClick,
 * which reads all four selections, logs an event and forwards the selected keys to filterListener.
 * Choosing the local-book type turns off the status and category rows, which also resets them to
 * their first entry. The panel slides by animating its top padding between -panelOffset and 0
 * while it fades. Hiding without keepState resets every row once the slide ends.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookshelfFilterEventModel;

import java.util.ArrayList;
import java.util.List;

import app.stats.EventTracker;

/**
 * 过滤面板辅助类
 */
public class FilterViewHelper {

    public static final int PANEL_ANIMATION_DURATION = 300;
    /**
     * Used as the length in milliseconds of both the show and the hide slide.
     */
    public static final int ANIMATION_DURATION = 300;

    /**
     * These keys are stored as each item's filterItemDes. The type click handler and
     * trackFilterClick compare against them, so they must match the items built in
     * initFilterItems.
     */
    public static final String TYPE_ALL_KEY = "全部类型";
    public static final String STATUS_ALL_KEY = "全部状态";

    public static final String CATEGORY_ALL_KEY = "全部分类";

    public static final String TYPE_EBOOK_KEY = "电子书";
    public static final String TYPE_LOCAL_KEY = "本地书";

    public static final String STATUS_COMPLETED_KEY = "完结";
    public static final String STATUS_ONGOING_KEY = "连载";
    public static final String PROGRESS_ALL_KEY = "全部进度";
    public static final String PROGRESS_READING_KEY = "阅读中";

    public static final String PROGRESS_FINISHED_KEY = "已读完";

    public LinearLayout panel;

    public RecyclerView typeRecycler;
    public RecyclerView progressRecycler;
    public RecyclerView statusRecycler;
    public RecyclerView categoryRecycler;

    public FilterItemAdapter typeAdapter;
    public FilterItemAdapter progressAdapter;
    public FilterItemAdapter statusAdapter;
    public FilterItemAdapter categoryAdapter;


    /**
     * Distance in pixels the panel is pushed up when hidden; the default is 109 dp (167 minus 58),
     * and setTopOffset replaces it.
     */
    public int panelOffset = Util.dipToPixel(APP.getAppContext(), 167-58);
    /**
     * Set true as soon as show starts, but set false only when the hide animation ends.
     */
    public boolean panelVisible = false;

    /**
     * This list and the three below are handed to the adapters by reference, so changes made here
     * reach the adapters.
     */
    public ArrayList<FilterItem> typeItems;

    public ArrayList<FilterItem> progressItems;

    public ArrayList<FilterItem> statusItems;

    public ArrayList<FilterItem> categoryItems;

    /**
     * Receives the four selected keys after every tap in any row.
     */
    public OnFilterSelectedListener filterListener;

    public interface  OnFilterSelectedListener {
        void onFilterSelected (String type, String progress, String status, String category);
    }

    public void setFilterListener(OnFilterSelectedListener filterListener) {
        this.filterListener = filterListener;
    }

    public FilterViewHelper(ViewGroup parentView) {
        panel = parentView.findViewById(R.id.ll_shelf_filter_panel);
        typeRecycler = parentView.findViewById(R.id.rv_filter_src_type);
        progressRecycler = parentView.findViewById(R.id.rv_filter_progress);
        statusRecycler = parentView.findViewById(R.id.rv_filter_book_status);
        categoryRecycler = parentView.findViewById(R.id.rv_filter_category);

        // The items must be built before setupAdapters, because it passes these lists to the
        // adapter constructors.
        setupRecycler(typeRecycler);
        setupRecycler(progressRecycler);
        setupRecycler(statusRecycler);
        setupRecycler(categoryRecycler);
        initFilterItems();
        setupAdapters();

    }

    private void setupRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(recycler.getContext(), RecyclerView.HORIZONTAL, false));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds dp_10 before the first item and after the last, and no gap between items.
                // With a single item only the left gap applies, because of the else-if.
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.right = 0;

                int space = (int) APP.getResources().getDimension(R.dimen.dp_10);

                if (pos == 0) {
                    outRect.left = space;
                } else if (parent.getAdapter() != null && pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = space;
                }
            }
        });
    }

    private void setupAdapters() {

        typeAdapter = new FilterItemAdapter(panel.getContext(), typeItems);
        typeRecycler.setAdapter(typeAdapter);

        progressAdapter = new FilterItemAdapter(panel.getContext(), progressItems);
        progressRecycler.setAdapter(progressAdapter);

        statusAdapter = new FilterItemAdapter(panel.getContext(), statusItems);
        statusRecycler.setAdapter(statusAdapter);

        categoryAdapter = new FilterItemAdapter(panel.getContext(), categoryItems);
        categoryRecycler.setAdapter(categoryAdapter);

        // 设置联动逻辑：当选择本地书时，禁用状态和分类过滤器
        typeAdapter.setClickListener(new FilterItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The adapter has already moved its selection to this position, so typeItem is the
                // new choice.
                FilterItem typeItem = typeAdapter.getItem(position);
                boolean isLocalBook = typeItem.filterItemDes.equals(FilterViewHelper.TYPE_LOCAL_KEY);
                // 禁用/启用状态和分类过滤器
                statusAdapter.setFilterEnabled(!isLocalBook);
                categoryAdapter.setFilterEnabled(!isLocalBook);
                trackFilterClick();
            }
        });
        progressAdapter.setClickListener(new FilterItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                trackFilterClick();
            }
        });
        statusAdapter.setClickListener(new FilterItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                trackFilterClick();
            }
        });
        categoryAdapter.setClickListener(new FilterItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                trackFilterClick();
            }
        });

    }

    private void initFilterItems(){
        typeItems = new ArrayList<>();
        // Each row starts with its "all" entry selected at index 0, matching the adapter's default
        // selectedPosition of 0.
        typeItems.add(new FilterItem(0, TYPE_ALL_KEY, APP.getString(R.string.shelf_filter_type_all), true));
        typeItems.add(new FilterItem(1, TYPE_EBOOK_KEY, APP.getString(R.string.shelf_filter_type_ebooks), false));
        typeItems.add(new FilterItem(2, TYPE_LOCAL_KEY, APP.getString(R.string.shelf_filter_type_local), false));
        
        // 阅读进度过滤项
        progressItems = new ArrayList<>();
        progressItems.add(new FilterItem(0, PROGRESS_ALL_KEY, APP.getString(R.string.shelf_filter_progress_all), true));
        progressItems.add(new FilterItem(1, PROGRESS_READING_KEY, APP.getString(R.string.shelf_filter_progress_reading), false));
        progressItems.add(new FilterItem(2, PROGRESS_FINISHED_KEY, APP.getString(R.string.shelf_filter_progress_finished), false));

        // 书籍状态过滤项
        statusItems = new ArrayList<>();
        statusItems.add(new FilterItem(0, STATUS_ALL_KEY, APP.getString(R.string.shelf_filter_status_all), true));
        statusItems.add(new FilterItem(1, STATUS_COMPLETED_KEY, APP.getString(R.string.shelf_filter_status_completed), false));
        statusItems.add(new FilterItem(2, STATUS_ONGOING_KEY, APP.getString(R.string.shelf_filter_status_ongoing), false));
        // 分类过滤项
        categoryItems = new ArrayList<>();
        // Categories start with only the "all" entry; updateCategories adds the rest.
        categoryItems.add(new FilterItem(0, CATEGORY_ALL_KEY, APP.getString(R.string.shelf_filter_category_all), true));
    }

    /**
     * 跟踪过滤器点击事件
     */
    private void trackFilterClick() {
        FilterItem selectedType = typeAdapter.getSelectedItem();
        FilterItem progress = progressAdapter.getSelectedItem();
        FilterItem selectedStatus = statusAdapter.getSelectedItem();
        FilterItem selectedCategory = categoryAdapter.getSelectedItem();
        // Builds type_progress_status_category from the four keys. For local books, status and
        // category are written as "none", e.g. TYPE_LOCAL_KEY + "_" + PROGRESS_READING_KEY +
        // "_none_none".
        String params = "";
        if(TYPE_LOCAL_KEY.equals(selectedType.filterItemDes)){
            params = selectedType.filterItemDes + "_" + progress.filterItemDes + "_none_none";
        }else{
            params = selectedType.filterItemDes + "_" + progress.filterItemDes + "_" + selectedStatus.filterItemDes + "_" + selectedCategory.filterItemDes;
        }
        
        // 上报点击事件
        EventTracker.trackEvent(new ClickBookshelfFilterEventModel( params,"bookshelf_filter"));
        if(filterListener != null){
            // The listener still gets the status and category keys for local books; those rows
            // were reset to their "all" entries when local was chosen.
            filterListener.onFilterSelected(selectedType.filterItemDes,progress.filterItemDes, selectedStatus.filterItemDes, selectedCategory.filterItemDes);
        }
    }

    /**
     * 显示过滤面板
     */
    public void show(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        panel.setVisibility(View.VISIBLE);
        // Applies the hidden offset at once, because the animator's own padding updates are posted
        // and land later.
        panel.setPadding(panel.getPaddingLeft(), -panelOffset, panel.getPaddingRight(), panel.getPaddingBottom());
        panelVisible = true;

        animateShow(updateListener, listenerAdapter);
    }

    /**
     * 隐藏过滤面板
     */
    public void hide(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        animateHide(false, updateListener, listenerAdapter);
    }

    /**
     * 隐藏过滤面板，可选择是否保持选项状态
     *
     * @param keepState   是否保持选项状态
     * @param updateListener 动画更新监听器
     * @param listenerAdapter 动画监听适配器
     */
    public void hideKeepingState(boolean keepState, ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        animateHide(keepState, updateListener, listenerAdapter);
    }

    public void setTopOffset(int topOffset) {
        // Converts 167 dp to pixels and subtracts topOffset, which is taken as pixels; e.g. at
        // density 2, 334 − 116 gives 218.
        this.panelOffset = Util.dipToPixel(APP.getAppContext(), 167) - topOffset;
    }

    /**
     * 获取当前选中的类型
     */
    public FilterItem getSelectedType() {
        return typeAdapter.getSelectedItem();
    }

    /**
     * 获取当前选中的阅读进度
     */
    public FilterItem getSelectedProgress() {
        return progressAdapter.getSelectedItem();
    }

    /**
     * 获取当前选中的状态
     */
    public FilterItem getSelectedStatus() {
        return statusAdapter.getSelectedItem();
    }

    /**
     * 获取当前选中的分类
     */
    public FilterItem getSelectedCategory() {
        return categoryAdapter.getSelectedItem();
    }

    /**
     * 面板是否显示
     */
    public boolean isPanelVisible() {
        return panelVisible;
    }

    /**
     * 更新分类过滤项
     */
    public void updateCategories(List<String> categories) {
        // A null or empty list leaves the current categories untouched.
        if (categories == null || categories.isEmpty()) {
            return;
        }
        // Captured before clear(), because categoryItems is the same list the adapter holds.
        FilterItem selectedCategory = categoryAdapter.getSelectedItem();
        categoryItems.clear();
        // 添加"全部"选项
        categoryItems.add(new FilterItem(0, CATEGORY_ALL_KEY, APP.getString(R.string.shelf_filter_category_all), selectedCategory.filterItemDes.equals(CATEGORY_ALL_KEY)));
        
        // 添加分类项
        int index = 0;
        for (String category : categories) {
            // Ids run 1..n after the "all" entry, and each category string serves as both key and
            // label. A category that matches the previous choice keeps its selection; e.g. a
            // previous "Fantasy" that now sits at index 3 becomes selected there. If it is gone,
            // no entry is flagged and the adapter's selection falls back to 0.
            categoryItems.add(new FilterItem(++index, category, category, selectedCategory.filterItemDes.equals(CATEGORY_ALL_KEY) ? false : selectedCategory.filterItemDes.equals(category)));
        }
        // 更新适配器数据
        categoryAdapter.setItems(categoryItems);
    }

    /**
     * 设置面板显示动画
     */
    private void animateShow(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        // ObjectAnimator finds getPaddingTop and setPaddingTop on the wrapper from the property
        // name, so this string must match those methods.
        ObjectAnimator animSlide = ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", -panelOffset, 0).setDuration(ANIMATION_DURATION);
        animSlide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Alpha rises linearly from 0.2 to 1.0; at fraction 0.5 it is 0.6.
                float animValue = animation.getAnimatedFraction();
                panel.setAlpha(0.2f + (animValue * 0.8f));
                if (updateListener != null) {
                    // The caller's listener gets each frame after the panel's own alpha has been
                    // set.
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });

        animSlide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationStart(animation);
                }
            }
        });
        animSlide.start();
    }

    /**
     * 设置面板隐藏动画
     */
    private void animateHide(boolean keepState, ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator animSlide = ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", 0, -panelOffset).setDuration(ANIMATION_DURATION);
        animSlide.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is hidden and panelVisible cleared only after the slide, so the panel
                // stays drawn while it moves out.
                panel.setVisibility(View.GONE);
                panelVisible = false;

                // Resets run after the panel is gone, so the row changes aren't visible. reset
                // doesn't fire click listeners, so filterListener isn't told.
                if(!keepState){
                    typeAdapter.reset();
                    progressAdapter.reset();
                    statusAdapter.reset();
                    categoryAdapter.reset();
                }

                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }
        });
        animSlide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = animation.getAnimatedFraction();
                // Alpha falls from 1.0 to 0.2; at fraction 0.25 it is 0.8.
                panel.setAlpha(1 - (animValue * 0.8f));
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });
        animSlide.start();
    }

    @Keep
    public class PaddingTopWrapper {
        public int getPaddingTop() {
            // Reports 0 when there is no panel.
            if (panel ==  null) {
                return 0;
            }
            return panel.getPaddingTop();
        }

        public void setPaddingTop(final int paddingTop) {
            if (panel == null) {
                return;
            }
            // The padding change is posted to the panel's message queue, so each frame's value is
            // applied on a later pass of the UI thread, not inside the animator callback.
            panel.post(new Runnable() {
                @Override
                public void run() {
                    panel.setPadding(panel.getPaddingLeft(), paddingTop, panel.getPaddingRight(), panel.getPaddingBottom());
                }
            });
        }
    }
}
