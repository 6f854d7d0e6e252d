/*
 * Displays the books of one category, with a row of sub-category tags, a price/status filter and a
 * sort choice above a paged list. onCreateView reads the arguments and builds the views. It hands
 * the category id and coupon flag to CategoryBooksPresenter, then asks it for the first page and,
 * when allowed, for the tag tree. The presenter answers through the CategoryTagCallback methods;
 * most of them post to the application handler and check isActivityGone before touching any view.
 * Filter clicks update the highlighted TextView, pass the choice to the presenter, reload and
 * reset the page counter. Paging depends on setCategoryLoading raising the page counter and on
 * loadNextPage requesting one page past it.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.BitmapFactory;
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

import app.bookdetail.RotatingDrawable;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringUtils;

import app.bookstore.CategoryTagCallback;

import app.stats2.UmengEvents;

import app.bookstore.list.CategoryBooksPresenter;

/**
 * 分类详情页
 */

public class CategoryDetailFragment extends BookStoreFragmentBase implements CategoryTagCallback, View.OnClickListener {
    public static final String ID_ARG = "id";
    public static final String AREA_KEY_ARG = "categoryAreaKey";
    public static final String CATEGORY_ID_ARG = "categoryId";
    public static final String IS_FROM_COUPON_ARG = "isFromCoupon";

    public OnlyScrollUpAppBarLayout appBarLayout;
    public ZYTitleBar titleBar;

    public RecyclerView booksList;
    public MoreListRecyclerAdapter.ItemActionListener listener;
    public MoreListRecyclerAdapter adapter;
    public LinearLayout contentLayout;
    public ImageView expandIcon;

    /**
     * True once the app bar has reached its fully expanded offset and false once it has fully
     * collapsed. Set by the offset listener; read by the arrow rotation and by the expand icon
     * click, which toggles to the opposite state.
     */
    public boolean expanded;
    public CategoryBooksPresenter presenter;
    public RotatingDrawable arrowDrawable;
    public BottomLineLinearLayout paramLayout;
    public FlowLayout tagsFlowLayout;
    public ZYSwipeRefreshLayout refreshLayout;

    public TextView contentAllView;

    public TextView priceAllView;
    public TextView selectedPriceView;

    public TextView newestView;
    public TextView hotView;
    public TextView highScoreView;
    public TextView selectedSortView;

    public TextView freeView;
    public TextView finishView;
    public TextView vipView;
    public View errorView;

    /**
     * Page counter: each setCategoryLoading(true) adds one and resetPage puts it back to 1.
     * loadNextPage asks for page + 1, so from page 1 it requests page 2.
     */
    public int page = 1;
    public String categoryId;
    public String areaKey;
    // 上一个选中tag的 index
    public int selectedTagIndex = -1;
    public String titleName;

    /**
     * Passed to every MoreListRecyclerAdapter this fragment creates, and set to null in onDetach.
     */
    public Map<String, CommonItemBean> itemCache = new HashMap<>();
    public String prePageInfo;

    public boolean fromCoupon = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CategoryBooksPresenter(this);
    }

    /**
     * The category id can arrive as an int or as a string. Bundle.getInt returns the default 0
     * when the key is missing or holds another type, and then the string form is read with "" as
     * the fallback. For example, an int 12 gives "12", and a stored string "abc" gives 0 first and
     * then "abc". An int 0 also reaches getString, which yields "" for a non-string value.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            areaKey = bundle.getString(AREA_KEY_ARG);
            categoryId = String.valueOf(bundle.getInt(CATEGORY_ID_ARG , 0));
            if ("0".equals(categoryId)) {
                categoryId = bundle.getString(CATEGORY_ID_ARG , "");
            }
            titleName = bundle.getString("TITLE_NAME");
            prePageInfo = bundle.getString("PrePageInfo");

            fromCoupon = bundle.getBoolean(IS_FROM_COUPON_ARG, false);
        }
        // Runs once per view creation, because onCreateView returns early once contentView exists.
        BEvent.firebaseScreenEvent("book_genre_list");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view built earlier, so arguments, views and the presenter's first load are
        // set up only once per fragment instance.
        if (contentView != null) {
            return contentView;
        }
        contentView = inflater.inflate(R.layout.category_detail_fragment_layout, null, false);
        // Must run before initViews, which reads titleName and fromCoupon.
        readArguments();
        initViews();
        initListener();

        // The presenter must hold the category id and coupon flag before loadFirstPage. The tag
        // tree is requested only outside coupon mode and with a non-empty area key, which matches
        // initViews hiding the tag section for coupons.
        presenter.setCategoryId(categoryId);
        presenter.setShowCategory(fromCoupon);
        presenter.loadFirstPage(prePageInfo);
        if (!fromCoupon && StringUtils.isNotNullText(areaKey)) {
            presenter.loadCategoryTree(areaKey, categoryId);
        }
        resetPage();
        return wrapContentView(contentView);
    }

    /**
     * The item listener is built here and handed to the adapter in renderBooks, which calls this
     * method again if the listener is still null.
     */
    private void initListener() {
        listener = new MoreListRecyclerAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view , int index) {
                // Expects the clicked row's view tag to hold its BookItemBean.
                BookItemBean bookItemBean = (BookItemBean) view.getTag();
                String bookId = String.valueOf(bookItemBean.getBookId());



                // The book detail opens first, and its source string carries the current
                // categoryId. The analytics that follow cannot prevent navigation.
                BookStoreFragmentManager.getInstance().openBookDetail(bookId, bookItemBean.getCoverUrl() ,  bookItemBean.getBookName() , bookItemBean.getAuthor() , bookItemBean.isKrForbid(), "pp:categorylist_pt:pt_pi:" + categoryId ,view);
                // Any exception while building or sending these two events is swallowed, so the
                // final gaEvent below still runs.
                try {
                    BEvent.umEvent("category_operation", UmengEvents.buildParams("operation" , "click_book" ,
                            "book_id" , String.valueOf(bookId) , "book_name" , bookItemBean.getBookName()
                            , "category_id" , String.valueOf(categoryId) , "category_name" , titleName));
                    BEvent.gaEvent("NativeStoreActivity", "class2", "class2_list_" +  bookItemBean.getBookId(), null);
                } catch (Exception e) {

                }
                BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_class_" +bookId, null);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onLoginClick() {
                // Clears the adapter's loading state before asking for the next page again.
                if (adapter != null) {
                    adapter.setLoading(false);
                }
                loadNextPage();
            }
        };
    }

    /**
     * Needs contentView already inflated and the arguments already read. It looks up every view,
     * sets the default selections and wires all click and offset listeners.
     */
    private void initViews() {

        titleBar = (ZYTitleBar) findContentView(R.id.category_detail_titlebar);
        titleBar.initStyle();
        titleBar.getTitleView().setTextSize(17);
        titleBar.setTitleText(titleName);

        tagsFlowLayout = (FlowLayout) findContentView(R.id.category_tags_flowlayout);
        contentLayout = (LinearLayout) findContentView(R.id.category_content_layout);

        booksList = (RecyclerView) findContentView(R.id.category_books_listview);

        booksList.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));

        appBarLayout = (OnlyScrollUpAppBarLayout) findContentView(R.id.category_param_appbarlayout);

        // Coupon mode never shows the sub-category tag section.
        if (fromCoupon) {
            contentLayout.setVisibility(View.GONE);
        }

        paramLayout = (BottomLineLinearLayout) findContentView(R.id.category_param_layout);

        MoreListItemDecoration decoration = new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext() , 0.5f));

        expandIcon = (ImageView) findContentView(R.id.category_param_expand_layout);
        // Its rotation is driven by the app bar offset listener below.
        arrowDrawable = new RotatingDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.category_arrow_up));
        expandIcon.setImageDrawable(arrowDrawable);

        refreshLayout = (ZYSwipeRefreshLayout) findContentView(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout.setRefreshableView(booksList);
        // Turns off the pull gesture only; onCategoryHidden and onCategoryEmpty still start and
        // stop the spinner from code.
        refreshLayout.setEnabled(false);

        contentAllView = (TextView) findContentView(R.id.category_content_all);

        priceAllView = (TextView) findContentView(R.id.category_price_all);
        // The price/status group starts on "all" and the sort group on "hot"; onClick
        // un-highlights these remembered views when the user picks another option.
        selectedPriceView = priceAllView;

        newestView = (TextView) findContentView(R.id.newest_book_condition);
        hotView = (TextView) findContentView(R.id.hot_book_condition);
        selectedSortView = hotView;
        highScoreView = (TextView) findContentView(R.id.high_score_book_condition);
        freeView = (TextView) findContentView(R.id.free_book_condition);
        finishView = (TextView) findContentView(R.id.finish_book_condition);
        vipView = (TextView) findContentView(R.id.vip_book_condition);

        freeView.setOnClickListener(this);
        finishView.setOnClickListener(this);

        vipView.setOnClickListener(this);

        hotView.setOnClickListener(this);
        newestView.setOnClickListener(this);
        highScoreView.setOnClickListener(this);

        expandIcon.setOnClickListener(this);
        contentAllView.setOnClickListener(this);
        priceAllView.setOnClickListener(this);

        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookStoreFragmentManager.getInstance().setBackEnabled(true);
            }
        });

        // The offset i is 0 at full expansion and minus the scroll range at full collapse. f is
        // the visible fraction, 1 when expanded and 0 when collapsed. After an expanded state the
        // arrow turns through 180*(2-f), from 180 to 360. Otherwise it turns through 180*f, from 0
        // to 180. For example, with range 200 and i = -100, f is 0.5, giving 270 or 90.
        appBarLayout.addOnOffsetChangedListener(new OnlyScrollUpAppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(OnlyScrollUpAppBarLayout layout , int i) {
                LOG.I("onOffsetChanged" , "verticalOffset=" + i);
                int scrollRange = appBarLayout.getTotalScrollRange();
                float f = (scrollRange - Math.abs(i)) * 1.0f / scrollRange;
                arrowDrawable.setRotation(expanded ? 180 * (2 - f) : 180 * f);
                // The flag changes only after the rotation is computed, so the rotation uses the
                // state from before this offset. A full collapse blocks further expansion; any
                // other offset allows it again.
                if (i == 0) {
                    expanded = true;
                } else if (Math.abs(i) == scrollRange) {
                    expanded = false;
                    appBarLayout.setCanExpand(false);
                    return;
                }

                appBarLayout.setCanExpand(true);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Despite its name this callback shows the error view, posted to the application handler and
     * skipped if the activity is gone.
     */
    @Override
    public void onCategoryShown() {

        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }

                showErrorView();
            }
        });


    }

    /**
     * Only stops the refresh spinner; the current list and views stay as they are.
     */
    @Override
    public void onCategoryEmpty() {

        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                refreshLayout.stopRefreshing();
            }
        });
    }

    /**
     * Passes true to renderBooks, so these items are appended to whatever the adapter already
     * holds.
     */
    @Override
    public void showCategoryBooks(final List<BookItemBean> itemBeans) {

        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                renderBooks(true, itemBeans);
            }
        });
    }

    /**
     * Passes false to renderBooks, so the adapter's list is replaced and hasMore is set again. It
     * first undoes showErrorView by hiding the error view and making the header, list and filter
     * area visible.
     */
    @Override
    public void appendCategoryBooks(final List<BookItemBean> itemBeans) {

        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (appBarLayout.getVisibility() != View.VISIBLE) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    booksList.setVisibility(View.VISIBLE);
                    paramLayout.setVisibility(View.VISIBLE);
                }
                renderBooks(false, itemBeans);
            }
        });
    }

    @Override
    public void onCategoryRetry() {
    }

    /**
     * Only a true value changes state. Each started load raises page by one, so two loads after a
     * reset leave page at 3.
     */
    @Override
    public void setCategoryLoading(boolean isLoading) {
        if (isLoading) {
            page++;
        }
    }

    @Override
    public void onCategoryHidden() {
        // The null check covers calls made before initViews has run. Posting to the view queues
        // the spinner start on its UI thread and skips it if the activity has gone.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isActivityGone()) {
                        return;
                    }
                    refreshLayout.startRefreshing();
                }
            });
        }
    }

    /**
     * An empty or null list hides the whole tag section. Otherwise the FlowLayout is cleared and
     * rebuilt, so repeated calls do not duplicate tags.
     */
    @Override
    public void showCategoryTags(final List<CategoryTagBean> categories) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                if (categories == null || categories.size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    return;
                }
                contentLayout.setVisibility(View.VISIBLE);
                tagsFlowLayout.removeAllViews();
                for (int i = 0; i < categories.size(); i++) {
                    CategoryTagBean tagBean = categories.get(i);
                    TextView tagView = new TextView(getContext());
                    tagView.setBackgroundResource(R.drawable.category_item_bg);
                    tagView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
                    tagView.setTextSize(12);
                    int vertical = Util.dipToPixel(APP.getAppContext(), 8);
                    int horizontal = Util.dipToPixel(APP.getAppContext(), 6);
                    tagView.setPadding(horizontal, vertical, horizontal, vertical);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 8);
                    tagView.setLayoutParams(layoutParams);
                    tagView.setText(tagBean.getName());
                    // The plain tag holds the tag's value, which onClick reads as the new category
                    // id. The keyed tag below holds the child index.
                    tagView.setTag(tagBean.getValue());

                    // 记录tag在列表中的位置
                    tagView.setTag(R.id.category_tag_id , i);

                    // Tag clicks reach onClick's FlowLayout branch.
                    tagView.setOnClickListener(CategoryDetailFragment.this);
                    tagsFlowLayout.addView(tagView);
                }
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops only the fragment's own field; the presenter is detached right after.
        itemCache = null;
        presenter.detach();
    }

    @Override
    public String getFragmentName() {
        return "CategoryDetailFragment";
    }

    @Override
    public void onClick(View view) {
        // While the presenter is loading, every click here is ignored, so a filter cannot change
        // in the middle of a request.
        if (presenter.isLoading()) {

            return;
        }
        String mCategoryId = "";
        // The expand icon only toggles the app bar and returns before the reload below.
        if (view.getId() == R.id.category_param_expand_layout) {
            appBarLayout.setIsFirstResetExpand(false);
            appBarLayout.setExpanded(!expanded);
            return;
        } else if (view.getId() == R.id.category_content_all) {
            // Choosing "all" un-highlights any selected tag and points the presenter back at the
            // category id from the arguments.
            if (selectedTagIndex >= 0) {
                resetTextView((TextView) tagsFlowLayout.getChildAt(selectedTagIndex));
            }
            selectedTagIndex = -1;
            highlightTextView(contentAllView);
            mCategoryId = categoryId;
            presenter.setCategoryId(mCategoryId);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_all" ,null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_status" ,"status"
                    ,String.valueOf(0)));
        } else if (view.getId() == R.id.category_price_all) {
            resetTextView(selectedPriceView);
            highlightTextView(priceAllView);
            selectedPriceView = priceAllView;
            // Status values map one to one onto the same numbers sent to analytics: all 0, free 1,
            // finish 3, vip 4.
            presenter.setBookStatus(0);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_all",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_status" ,"status"
                    ,String.valueOf(0)));
        } else if (view.getId() == R.id.free_book_condition) {
            resetTextView(selectedPriceView);
            highlightTextView(freeView);
            selectedPriceView = freeView;
            presenter.setBookStatus(1);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_free",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_status" ,"status"
                    ,String.valueOf(1)));
        } else if (view.getId() == R.id.finish_book_condition) {
            resetTextView(selectedPriceView);
            highlightTextView(finishView);
            selectedPriceView = finishView;
            presenter.setBookStatus(3);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_finish",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_status" ,"status"
                    ,String.valueOf(3)));
        } else if (view.getId() == R.id.vip_book_condition) {
            resetTextView(selectedPriceView);
            highlightTextView(vipView);
            selectedPriceView = vipView;
            presenter.setBookStatus(4);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_vip",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_status" ,"status"
                    ,String.valueOf(4)));
        } else if (view.getId() == R.id.newest_book_condition) {
            resetTextView(selectedSortView);
            highlightTextView(newestView);
            selectedSortView = newestView;
            // Sort keys sent to the presenter are "update" for newest, "download" for hot and
            // "score" for high score.
            presenter.setSortOrder("update");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_new",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_sort" ,"sort"
                    ,"update"));
        } else if (view.getId() == R.id.hot_book_condition) {
            resetTextView(selectedSortView);
            highlightTextView(hotView);
            selectedSortView = hotView;
            presenter.setSortOrder("download");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_hot",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_sort" ,"sort"
                    ,"download"));
        } else if (view.getId() == R.id.high_score_book_condition) {
            resetTextView(selectedSortView);
            highlightTextView(highScoreView);
            selectedSortView = highScoreView;
            presenter.setSortOrder("score");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_score",null);
            BEvent.umEvent("category_operation" , UmengEvents.buildParams("operation", "click_category_sort" ,"sort"
                    ,"score"));
        } else if (view.getParent() instanceof FlowLayout) {
            int index = (int) view.getTag(R.id.category_tag_id);
            mCategoryId = (String) view.getTag();
            if (selectedTagIndex >= 0) {
                resetTextView((TextView) tagsFlowLayout.getChildAt(selectedTagIndex));
            } else {
                resetTextView(contentAllView);
            }
            highlightTextView((TextView) tagsFlowLayout.getChildAt(index));

            selectedTagIndex = index;
            presenter.setCategoryId(mCategoryId);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_" + mCategoryId,null);
        }
        // Every branch except the expand icon ends here: the presenter reloads with the new filter
        // and paging starts over at 1.
        presenter.reload();
        resetPage();

        // Hides the load-more footer of the old results until the reload delivers new ones.
        if (adapter != null && adapter.isHasMore()) {
            adapter.setHasMore(false);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is reported only when this fragment is the one currently shown.
        if (isCurrentFragment())
            BEvent.gaSendScreen("CategoryHomeFragment");
    }

    private void resetPage() {
        page = 1;
    }

    /**
     * Creates the adapter on first use, making sure the item listener exists. With isAppend true
     * the items are added to the adapter; otherwise they replace its list and hasMore is turned
     * back on. A null or empty batch turns hasMore off, so no further load-more is offered. For
     * example, a page of 0 books ends paging.
     */
    private void renderBooks(boolean isAppend, List<BookItemBean> itemBeans) {
        if (adapter == null) {
            if (listener == null) {
                initListener();
            }
            adapter = new MoreListRecyclerAdapter(listener , itemCache , false);
            booksList.setAdapter(adapter);
        }
        if (isAppend) {
            adapter.appendBooks(itemBeans);
        } else {
            adapter.setHasMore(true);
            adapter.setBooks(itemBeans);
        }
        if (itemBeans == null || itemBeans.size() == 0) {
            adapter.setHasMore(false);
        }
        adapter.notifyDataSetChanged();
        booksList.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复未选中选项的字体颜色
     */
    private void resetTextView(final TextView textView) {
        // tagsFlowLayout.getChildAt returns null for an index outside its children, so a null view
        // is ignored.
        if (textView == null) {
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
    }

    /**
     * 设置选中选项的字体颜色
     */
    private void highlightTextView(final TextView textView) {
        // Null is ignored for the same reason as in resetTextView.
        if (textView == null) {
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    /**
     * ViewStub.inflate works only once, so the inflated view is kept in errorView and reused on
     * later errors.
     */
    private void showErrorView() {

        if (errorView == null) {
            ViewStub errorVs = (ViewStub) findContentView(R.id.store_loading_error);
            errorView = errorVs.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));

            TextView retryView = (TextView) errorView.findViewById(R.id.online_error_btn_retry);

            String text = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // Only the text after the full-width comma takes md_text_color; the part before keeps
            // the retry view's own color. If no such comma exists, indexOf gives -1, start becomes
            // 0 and the whole text is recolored.
            int start = text.indexOf('，') + 1;
            retryView.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            builder.setSpan(colorSpan, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retryView.setText(builder);

            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry requests the first page again and resets paging. The hidden views come
                    // back when appendCategoryBooks runs.
                    presenter.loadFirstPage(prePageInfo);
                    resetPage();
                }
            });
        }
        // INVISIBLE rather than GONE keeps these views' layout space while the error view is
        // shown.
        appBarLayout.setVisibility(View.INVISIBLE);
        booksList.setVisibility(View.INVISIBLE);
        paramLayout.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);

    }

    /**
     * Does not change page itself; the counter moves only when the presenter calls
     * setCategoryLoading(true). From page 1 this requests 2, and a later call requests 3 only
     * after such an increment.
     */
    private void loadNextPage() {
        presenter.loadPage(page + 1);
    }
}
