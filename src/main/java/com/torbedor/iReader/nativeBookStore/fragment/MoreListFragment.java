/*
 * Shows a paged list of books for one store section, ranking or keyword, set up from the fragment
 * arguments. onCreate reads the arguments. onCreateView inflates the layout once, runs initViews
 * and then initList, and initList builds a MoreListLoader from keyword, sectionKey and rankType
 * and asks for page 1. Result callbacks such as showBookItems, onShowEmpty and setHasMore post
 * their view changes to the application handler and check isActivityGone again before touching
 * views. The page counter is shared by initial load, retry, load-more and login reload, and
 * itemCache is handed to every adapter this fragment creates.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.view.NoDataView;
import com.torbedor.read.storyaholic.R;

import app.util2.StoreNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util3.StringUtils;

import app.tracking.SensorDataHelper;

import app.bookstore.BookItemCallback;

import app.bookstore.list.MoreListLoader;

import app.bookdetail3.BookDetailPresenter;

public class MoreListFragment extends BookStoreFragmentBase implements BookItemCallback, MoreListRecyclerAdapter.ItemActionListener {
    /**
     * Argument keys. SECTION_ID_KEY also serves as the default value of sectionKey, and
     * KEYWORD_KEY replaces it when a keyword is given.
     */
    public static String SECTION_ID_KEY = "mSectionid";
    public static String SECTION_TYPE_KEY = "mSectionType";
    public static String SECTION_NAME_KEY = "mSectionName";
    public static String KEYWORD_KEY = "mKeyword";
    public static String POPULAR_KEY = "ARGUMENTS_IS_POPULAR";

    public static String RANK_TYPE_KEY = "mRankType";
    /**
     * Current 1-based page. resetPage sets it to 1, and onLoadMore pre-increments it before the
     * request, so a failed load-more still leaves it advanced.
     */
    public int page = 1;

    public String sectionId;
    public String sectionType;
    public String sectionName;
    /**
     * Name of the argument the query value came from, passed to MoreListLoader alongside keyword
     * so the loader can tell a section id from a search keyword.
     */
    public String sectionKey = SECTION_ID_KEY;

    /**
     * Holds either the search keyword or, when none was given, the section id.
     */
    public String keyword;
    public String title2;

    public RecyclerView recyclerView;
    public MoreListLoader presenter;
    public View loadingView, progressView;
    public NoDataView noDataView;
    public MoreListRecyclerAdapter adapter;
    public FromPage fromPage;

    public String prePageInfo;
    public String rankType;
    public boolean popular;//是否从榜单点入

    /**
     * Shared with each MoreListRecyclerAdapter built here. onDetach drops the reference by setting
     * it to null.
     */
    public Map<String, CommonItemBean> itemCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays at its initializer: strings null (rankType too, not
        // ""), popular false, sectionKey SECTION_ID_KEY.
        Bundle bd = getArguments();
        if (bd != null) {
            sectionId = bd.getString(SECTION_ID_KEY);
            sectionType = bd.getString(SECTION_TYPE_KEY);
            rankType = bd.getString(RANK_TYPE_KEY, "");
            sectionName = bd.getString(SECTION_NAME_KEY);
            keyword = bd.getString(KEYWORD_KEY);
            // Example: no keyword and sectionId "12" gives keyword "12", sectionKey
            // SECTION_ID_KEY, and a title from "TITLE_NAME". Keyword "romance" gives sectionKey
            // KEYWORD_KEY and title "romance".
            if (StringUtils.isNullText(keyword)) {
                keyword = sectionId;
                title2 = bd.getString("TITLE_NAME");
            } else {
                sectionKey = KEYWORD_KEY;
                title2 = keyword;
            }
            prePageInfo = bd.getString("PrePageInfo", "");
            popular = bd.getBoolean(POPULAR_KEY, false);
            fromPage = (FromPage) bd.getSerializable("FROM_PAGE_INFO");
            // The entry click is logged once per onCreate, and only when the caller supplied
            // FROM_PAGE_INFO.
            if (fromPage != null) {
                BEvent.iEventClick(fromPage.getFrom(), "book_list", fromPage.getFromType(), fromPage.getFromId());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Later calls return the already inflated view as it is and skip initViews, initList and
        // wrapContentView, so the list is not reloaded when the view is recreated.
        if (contentView != null) return contentView;
        contentView = inflater.inflate(com.torbedor.read.R.layout.more_list, parent, false);
        // initViews must come first because initList uses the recyclerView it looks up.
        initViews();
        initList();
        return wrapContentView(contentView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        itemCache = null;
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = "book_list";
        if (fromPage != null) {
            if ("tag".equals(fromPage.getFromType()))
                pageName = "book_tag_list";
        }
        // Screen name: "book_ranking_list" when popular, otherwise "book_tag_list" for a "tag"
        // source, otherwise "book_list".
        BEvent.firebaseScreenEvent(popular ? "book_ranking_list" : pageName);
    }



    @Override
    public void onClearList() {
        // Returns early while the activity is missing or finishing. The posted runnable checks
        // isActivityGone again because the activity can end between the post and the run.
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                noDataView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getFragmentName() {
        return "MoreListFragment";
    }

    @Override
    public String getPageName() {
        return "store_booklist_page";
    }


    @Override
    public void onShowEmpty() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                recyclerView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                // The retry listener is installed on every empty result. Because resetPage runs
                // just before the request, page is always 1 and prePageInfo is always the value
                // sent.
                noDataView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noDataView.setVisibility(View.GONE);
                        resetPage();
                        presenter.loadPageWithTrack(page, page == 1 ? prePageInfo : null);
                    }
                });
            }
        });
    }

    @Override
    public void onHideLoading() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                noDataView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Example: on page 1 this sets page to 2 and requests page 2.
        presenter.loadPage(++page);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (adapter != null) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isActivityGone()) return;
                    adapter.setHasMore(hasMore);
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        SensorDataHelper.setSourceToDetailOrReader("书城_more列表_"+sectionName);
        // Expects the clicked view's tag to hold the BookItemBean for that row.
        final BookItemBean tag = (BookItemBean) view.getTag();
        // The callback given to BookDetailPresenter, when it is invoked, opens the book list page
        // with the adapter's current covers and this section's id, type and name.
        BookDetailPresenter.Companion.openBookDetailWithType(tag.bookName, tag.getType(), tag.bookId, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                StoreNavigator.openBookListPage(adapter.getBookCovers(), tag.getBookId(), sectionId, sectionType, sectionName);
                return Unit.INSTANCE;
            }
        });
        // The list type is "ranking" for lists opened from a ranking and "book" for the rest.
        trackBookClick(tag, popular ? "ranking" : "book", position);
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // Unlike the other callbacks, this updates the adapter directly instead of posting.
        if (adapter != null && !isActivityGone()) adapter.setLoading(visible);
    }

    @Override
    public void onLoginClick() {
        if (presenter != null && adapter != null) {
            // Reloads the current page without changing the counter, then hides the loading
            // footer.
            presenter.loadPage(page);
            setFooterVisible(false);
        }
    }

    public void initList() {
        recyclerView.setHasFixedSize(true);
        ExceptionLinearLayoutManager layoutManager = new ExceptionLinearLayoutManager(APP.getAppContext());
        recyclerView.setLayoutManager(layoutManager);
        // The list stays hidden until renderBooks shows it. An empty result keeps it hidden behind
        // noDataView.
        recyclerView.setVisibility(View.GONE);
        presenter = new MoreListLoader(this, keyword, sectionKey, rankType);
        adapter = new MoreListRecyclerAdapter(this, itemCache, popular);
        // The first request uses page 1 with prePageInfo. The adapter is attached to the
        // RecyclerView only after that request is started.
        resetPage();
        presenter.loadPageWithTrack(page, prePageInfo);
        recyclerView.setAdapter(adapter);
    }

    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.more_list_recyclerview);
        ZYTitleBar titleBar = (ZYTitleBar) contentView.findViewById(com.torbedor.read.R.id.public_top);
        titleBar.setupDefaultStyle();
        titleBar.getTitleView().setTextSize(17);
        titleBar.getTitleView().setTextColor(APP.getColor(com.torbedor.read.R.color.font_black));
        titleBar.setTitleText(title2);
        titleBar.getLeftIconView().setImageResource(com.torbedor.read.R.drawable.icon_back);

        noDataView = (NoDataView) contentView.findViewById(com.torbedor.read.R.id.no_data_view);
        loadingView = contentView.findViewById(com.torbedor.read.R.id.layout_loading_anim);
        // Hides the animation image and text in the loading layout, so only progressView is shown
        // while loading.
        contentView.findViewById(com.torbedor.read.R.id.loading_anim_image).setVisibility(View.GONE);
        contentView.findViewById(com.torbedor.read.R.id.loading_anim_txt).setVisibility(View.GONE);
        progressView = contentView.findViewById(com.torbedor.read.R.id.loading_progress);

        titleBar.setIconOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                BookStoreFragmentManager.getInstance().popFragment();
            }
        });

        titleBar.setRightIcon(com.torbedor.read.R.drawable.icon_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginFactory.openSearchFrom(APP.getCurrentActivity(), "列表页");
            }
        });
    }

    private void resetPage() {
        page = 1;
    }

    @Override
    public void showBookItems(final List<BookItemBean> books) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                renderBooks(true, books);
            }
        });
    }

    @Override
    public void showBooksWithTags(final List<BookItemBean> books, final List<String> tags) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                renderBooks(false, books);
            }
        });
    }

    /**
     * hasTtitle true appends (from showBookItems) and false replaces the list (from
     * showBooksWithTags, whose tags are not used). An adapter is created here if none exists yet.
     * A null or empty list switches load-more off but is still passed on to the adapter.
     */
    public void renderBooks(boolean hasTtitle, List<BookItemBean> books) {
        if (adapter == null) {
            adapter = new MoreListRecyclerAdapter(this, itemCache, popular);
            recyclerView.setAdapter(adapter);
        }
        if (books == null || books.size() == 0) {
            adapter.setHasMore(false);
        }
        if (hasTtitle) {
            adapter.appendBooks(books);
        } else {
            adapter.setBooks(books);
        }

        recyclerView.setVisibility(View.VISIBLE);
    }

    public void trackBookClick(@NonNull BookItemBean tag, String listType, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "bookclick");
        params.put("list_type", listType);
        params.put("id", tag.getBookId());
        params.put("name", tag.getBookName());
        // The location is 1-based: adapter position 0 is sent as "1".
        params.put("location", String.valueOf(position + 1));
        params.put("showhot", String.valueOf(tag.getShowPopularCount()));
        BEvent.firebaseEvent("booklist_click", params);
    }
}
