/*
 * Runs a book-list search screen. Typing in the input shows either saved history or live
 * suggestions in one shared list, and submitting a keyword loads paged results from
 * BookListManager into a second list. doSearch resets paging state, records the keyword and calls
 * fetchPage, which requests page page+1. Its callback is posted to the main looper, drops
 * responses whose keyword or page no longer match, skips items whose id was already added, and
 * advances page and hasMore. Scrolling to the end of the result list asks for the next page while
 * no request is running and the retry footer is hidden. setViewState switches which of the result,
 * error, empty and suggestion views are visible, and returning from a detail screen patches the
 * counts of the item at selectedPosition.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import app.model.TypedItem;

import app.util3.BitmapHelper;

import app.booklist.BookSearchParams;
import app.booklist.SearchSuggestAdapter;

import app.launcher.BookListNavigator;

import booklist.BookListManager;
import booklist.PageState;

/** 书单搜索页 */
public class ActivityBookListChannelSearch extends ActivityBase {

    /**
     * Number of items asked for in each page request made by fetchPage.
     */
    public static final int PAGE_SIZE = 20;

    public View searchTitleView;
    public View resultRoot;
    public View footerView = null;
    public ListView resultList;
    public TextView clearHistoryView;
    public EditText inputView = null;
    public Handler handler = null;
    public AnimationDrawable loadingAnim = null;
    /**
     * Accumulated results in display order; ResultAdapter reads this list directly, and
     * resetSearch empties it together with seenIds.
     */
    public ArrayList<BookSearchParams> searchResults = new ArrayList<BookSearchParams>();
    /**
     * Ids already added to searchResults, so an item that comes back on two pages is shown once.
     */
    public HashSet<String> seenIds = new HashSet<String>();

    /**
     * Index of the last page loaded, 0 when none has loaded yet; fetchPage always asks for page +
     * 1, and a successful response overwrites it with pageState.index.
     */
    public int page = 0;
    /**
     * When false, the scroll listener stops asking for further pages; doSearch restores it through
     * resetSearch.
     */
    public boolean hasMore = true;
    /**
     * True from the moment a page request is sent until its matching response arrives; it keeps
     * the scroll listener from sending a second request for the same page.
     */
    public boolean loading = false;
    /**
     * Replaced by a new instance in onCreate; initViews attaches that later instance to
     * resultList.
     */
    public BaseAdapter resultAdapter = new ResultAdapter();
    /**
     * Keyword and class id of the current search; callbacks compare against keyword to discard
     * stale replies, and the error view's refresh reruns both.
     */
    public String keyword = "";
    public int classId = 0;

    public final HistoryAdapter historyAdapter = new HistoryAdapter();
    /**
     * Obtained from BookListManager and reassigned after every clear or delete; HistoryAdapter
     * reads through this field, so a reassignment shows up on the next notifyDataSetChanged.
     */
    public LinkedList<String> history = new LinkedList<String>();
    public View errorView;
    public View errorRefreshView;
    public View emptyView;
    public LinearLayout reconnectView;

    /**
     * Display states passed to setViewState; the values matter only as switch labels.
     */
    public final static int STATE_SEARCHING = 0;
    public final static int STATE_ERROR = 1;
    public final static int STATE_RESULTS = 2;
    public final static int STATE_EMPTY = 3;
    public final static int STATE_SUGGEST = 4;
    public final static int STATE_HISTORY = 5;
    public ListView suggestList;
    public SearchSuggestAdapter suggestAdapter;
    /**
     * Label sent with the "bklist_searchSrc" event; each entry path sets it just before calling
     * doSearch.
     */
    public String searchSource = "sousuoci";
    /**
     * Position of the result row last clicked, used by onActivityResult to find which item to
     * update.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler on the main looper; every network callback and showLoadError post through it so
        // that view changes run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        resultAdapter = new ResultAdapter();
        // Created before initViews, because the suggestion click listener and the text watcher
        // compare the list's adapter against this instance.
        suggestAdapter = new SearchSuggestAdapter(this);
        setContentView(R.layout.book_list_channel_search_view);
        // Paints the first child of the decor view; any Throwable is swallowed so that a different
        // window structure does not stop creation.
        try {
            View decor = getWindow().getDecorView();
            ((ViewGroup) decor).getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Passes zero enter and exit animations, so the screen closes without a transition.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 65537 with a non-null intent is handled; extras that are absent read
        // as -1 and leave that count alone. For example, collect=12 with no doLike sets favNum to
        // 12, keeps likeNum and redraws the list.
        if (requestCode == 65537 && intent != null) {
            int collect = intent.getIntExtra("collect", -1);
            int doLike = intent.getIntExtra("doLike", -1);
            // Size check guards against a selectedPosition that a newer, shorter search has left
            // out of range.
            if (searchResults != null && searchResults.size() > selectedPosition) {
                BookSearchParams item = searchResults.get(selectedPosition);
                if (item != null && resultAdapter != null) {
                    if (collect != -1)
                        item.favNum = collect;
                    if (doLike != -1)
                        item.likeNum = doLike;
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen instead of stepping back from results to history.
        exitSearch();
    }

    private void exitSearch() {
        finish();
    }

    /**
     * Returns paging to its first-search state; it does not touch any views.
     */
    private void resetSearch() {
        searchResults.clear();
        seenIds.clear();
        page = 0;
        hasMore = true;
        loading = false;
    }

    /**
     * Used by the retry footer and by the scroll listener: it restarts the footer animation and
     * asks again for the same next page.
     */
    private void loadPage() {
        showLoading();
        fetchPage();
    }

    private void fetchPage() {
        // Set before the request so the scroll listener cannot send a duplicate while this one is
        // pending.
        loading = true;
        // Asks for page + 1, so after page 2 has loaded the next call requests page 3 with
        // PAGE_SIZE items.
        BookListManager.getInstance().fetchBookListPage(keyword, classId, page + 1,
                PAGE_SIZE, new BookListManager.BookListPageCallback() {
                    @Override
                    public void onSuccess(final String keyword, final int pageNo, final PageState<BookSearchParams[]> pageState) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Ignores a reply for another keyword or another page; for
                                // example, a page-1 reply for "a" that arrives after a search for
                                // "b" changes nothing, and the loading flag stays as the newer
                                // request set it.
                                if (!ActivityBookListChannelSearch.this.keyword.equals(keyword) || page + 1 != pageNo)
                                    return;
                                loading = false;
                                loadingAnim.stop();
                                // A null or empty body on the first page shows a count of 0 and
                                // the empty state; on a later page it only shows the retry footer.
                                if (pageState == null || pageState.body.length == 0) {
                                    if (page == 0) {
                                        TextView result_count = (TextView) searchTitleView.findViewById(R.id.common_right_content_tv);
                                        result_count.setText(String.format(getString(R.string.booklist_search_title_count), 0));
                                        setViewState(STATE_EMPTY);
                                    } else {
                                        showLoadError();
                                    }
                                    return;
                                }
                                TextView result_count = (TextView) searchTitleView.findViewById(R.id.common_right_content_tv);
                                // The title count is filled from pageState.startPos.
                                result_count.setText(String.format(getString(R.string.booklist_search_title_count), pageState.startPos));
                                setViewState(STATE_RESULTS);
                                // Paging comes from the response: index 2 of size 5 leaves hasMore
                                // true, while index 5 of size 5 sets it false.
                                page = pageState.index;
                                hasMore = pageState.index < pageState.size;
                                for (BookSearchParams item : pageState.body) {
                                    // Skips ids already shown, so overlapping pages add each item
                                    // once.
                                    if (seenIds.contains(item.id))
                                        continue;
                                    seenIds.add(item.id);
                                    searchResults.add(item);
                                }
                                // Hides the footer once no pages remain; doSearch makes it visible
                                // again for the next search.
                                if (!hasMore) {
                                    footerView.setVisibility(View.GONE);
                                }
                                resultAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(final String keyword, final int pageNo) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same staleness guard as in onSuccess, so an old failure cannot
                                // overwrite the current search's state.
                                if (!ActivityBookListChannelSearch.this.keyword.equals(keyword) || page + 1 != pageNo)
                                    return;
                                loading = false;
                                showLoadError();
                                // A failure on the first page replaces the list with the full
                                // error view; on a later page only the footer's retry control
                                // appears.
                                if (page == 0) {
                                    setViewState(STATE_ERROR);
                                }
                            }
                        });
                    }
                });
    }

    private void initViews() {
        // Emptying the input makes searchTextWatcher switch the shared list back to history.
        clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.setText("");
            }
        });
        // Footer inflated once; it holds the loading animation and the reconnect control that
        // showLoading and showLoadError toggle.
        footerView = LayoutInflater.from(this).inflate(
                R.layout.online_loading_prompt_view, null);
        loadingAnim = (AnimationDrawable) footerView.findViewById(
                R.id.online_loading_prompt_view__image).getBackground();
        reconnectView = (LinearLayout) footerView.findViewById(R.id.reConnection);
        // Tapping reconnect reloads the page that failed, through reloadClickListener.
        reconnectView.setOnClickListener(reloadClickListener);
        titleBar = (ZYTitleBar) findViewById(R.id.book_list__search_book_result_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(R.string.book_list_channel_search_title);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSearch();
            }
        });
        inputView = (EditText) findViewById(R.id.book_list__search_book_result_view__input_view);
        // The watcher switches the shared list between history and suggestions as the text
        // changes.
        inputView.addTextChangedListener(searchTextWatcher);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchByInput(inputView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.book_list__search_book_result_view__search_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                searchByInput(text);
            }
        });

        resultRoot = findViewById(R.id.book_list__search_book_result_view__result_root);
        searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);
        TextView keyword_tv = (TextView) searchTitleView.findViewById(R.id.common_left_title_tv);
        keyword_tv.setText(R.string.book_list__search_book__result_title);

        resultList = (ListView) findViewById(R.id.book_list__search_book_result_view__list);
        resultList.setOnScrollListener(scrollListener);
        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        resultList.addFooterView(footerView);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                resultList.getAdapter().getCount();
            }
        });

        // History is read once here; later edits reassign the field and notify historyAdapter.
        history = BookListManager.getInstance().getHistory();
        suggestList = (ListView) findViewById(R.id.book_list__search_book_result_view__suggest_list);
        suggestList.setAdapter(historyAdapter);

        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The row's tag holds the keyword to search for; rows without one are ignored.
                String key = (String) view.getTag();
                if (!TextUtils.isEmpty(key)) {
                    // Defaults to type 0 and the history source; only a TypedItem from
                    // suggestAdapter supplies its own type and the suggestion source. The type is
                    // then passed on as classId.
                    int type = 0;
                    searchSource = "lishici";
                    if (suggestList.getAdapter() == suggestAdapter) {
                        Object item = suggestAdapter.getItem(position);
                        if (item instanceof TypedItem) {
                            type = ((TypedItem) item).type;
                            searchSource = "houxuanci";
                        }
                    }
                    // Setting the text also fires searchTextWatcher; the cursor is placed at the
                    // end before the search starts.
                    inputView.setText(key);
                    inputView.setSelection(key.length());
                    doSearch((String) view.getTag(), type);
                }
            }
        });

        clearHistoryView = (TextView) findViewById(R.id.searching_view__clear_history_view);
        // Two framed drawables that differ only in frame color, combined into a pressed-state
        // background for the clear-history button.
        RoundRectDrawable normalDraw = new RoundRectDrawable(0);
        normalDraw.setHasFrame(true);
        normalDraw.setFrameColor(getResources().getColor(R.color.general_share_color__e8554d));
        RoundRectDrawable pressDraw = new RoundRectDrawable(0);
        pressDraw.setHasFrame(true);
        pressDraw.setFrameColor(getResources().getColor(R.color.general_share_color__c2443e));
        clearHistoryView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(normalDraw, pressDraw));
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, re-reads it and hides the button when nothing is
                // left; the "bklist_historyClear" event is logged only in that empty case.
                BookListManager.getInstance().clearHistory();
                history = BookListManager.getInstance().getHistory();
                historyAdapter.notifyDataSetChanged();
                if (history.size() > 0) {
                    clearHistoryView.setVisibility(View.VISIBLE);
                } else {
                    clearHistoryView.setVisibility(View.GONE);
                    BEvent.event("bklist_historyClear");
                }
            }
        });
        if (history.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
        errorView = findViewById(R.id.book_list__search_book_result_view__error);
        errorRefreshView = errorView.findViewById(R.id.online_general_error_view__refresh);
        errorRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the current keyword and classId from the first page.
                doSearch(keyword, classId);
            }
        });
        emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
    }

    private void searchByInput(String text) {
        // Typed searches carry their own source label and always use classId 0.
        searchSource = "sousuoci";
        doSearch(text, 0);
    }

    private void doSearch(String keyword, int classId) {
        // A null or whitespace-only keyword only shows a toast; paging and views stay as they
        // were.
        if (keyword == null) {
            APP.showToast(getString(R.string.book_list_general__input_null));
            return;
        }
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            APP.showToast(getString(R.string.book_list_general__input_null));
            return;
        }
        // Resets paging before storing the new keyword, so any reply still in flight for the old
        // keyword fails the staleness check.
        resetSearch();
        this.keyword = keyword;
        this.classId = classId;
        this.footerView.setVisibility(View.VISIBLE);
        setViewState(STATE_SEARCHING);
        // Notifying at once empties the visible list while the first page loads.
        resultAdapter.notifyDataSetChanged();
        showLoading();
        fetchPage();
        // The keyword is saved to history and logged with its source after the request has been
        // sent.
        BookListManager.getInstance().addHistory(keyword);
        HashMap<String, String> pars = new HashMap<String, String>();
        pars.put("src", searchSource);
        pars.put("word", keyword);
        BEvent.event("bklist_searchSrc", pars);
    }

    private void setViewState(int state) {
        switch (state) {
        case STATE_SEARCHING: {
            // The keyboard is hidden only when a search starts.
            UiUtil.hideVirtualKeyboard(this, inputView);
            resultRoot.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            searchTitleView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            break;
        }
        case STATE_ERROR: {
            resultRoot.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            searchTitleView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            suggestList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            break;
        }
        case STATE_RESULTS: {
            resultRoot.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            searchTitleView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            break;
        }
        case STATE_EMPTY: {
            resultRoot.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            searchTitleView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            suggestList.setVisibility(View.GONE);
            break;
        }
        // Hides the whole result area and shows suggestions; the error, empty and title views keep
        // their current visibility.
        case STATE_SUGGEST: {
            resultRoot.setVisibility(View.GONE);
            suggestList.setVisibility(View.VISIBLE);
            break;
        }
        // Shows the result area but hides the suggestion list only when results exist; with no
        // results the list's visibility is left as it was.
        case STATE_HISTORY: {
            resultRoot.setVisibility(View.VISIBLE);
            if (searchResults != null && searchResults.size() > 0) {
                suggestList.setVisibility(View.GONE);
            }
            break;
        }
        default:
            break;
        }
    }

    private void showLoading() {
        // Starts the footer animation, shows the loading row and hides reconnect; fetchPage or
        // loadPage then sends the request.
        loadingAnim.start();
        footerView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
    }

    private void showLoadError() {
        // Always posts, so it is safe to call from callbacks off the UI thread; even on the UI
        // thread the footer changes run slightly later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingAnim.stop();
                footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reconnectView.setVisibility(View.VISIBLE);
            }
        });
    }

    public View.OnClickListener reloadClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The listener reacts only to the reconnect view.
            if (v == reconnectView) {
                loadPage();
            }
        }
    };

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        }

        public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
            // first + visible == total means the last row, the footer included, is on screen;
            // total > 0 skips an empty list. For example, first 15, visible 6, total 21 (20
            // results plus footer) triggers a load.
            if (paramInt1 + paramInt2 == paramInt3 && paramInt3 > 0) {
                if (!hasMore)
                    return;
                // A visible reconnect control means the last load failed, so scrolling does not
                // retry on its own; the user must tap it.
                if (!loading && reconnectView.getVisibility() == View.GONE) {
                    resultList.setSelection(resultList.getLastVisiblePosition());
                    loadPage();
                }
            }
        }
    };
    public ZYTitleBar titleBar;
    public View clearView;

    public class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the history field at call time, so the list returned after a clear or delete
            // is used.
            return history.size();
        }

        @Override
        public Object getItem(int arg0) {
            return history.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ActivityBookListChannelSearch.this, R.layout.searching_view__content_item_view, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.searching_view__content_item_view__title);
            textView.setText(history.get(position));
            Drawable pic = getResources().getDrawable(R.drawable.searching_view__content_item_view__history_icon);
            textView.setCompoundDrawablesWithIntrinsicBounds(pic, null, null, null);

            ImageView delView = (ImageView) convertView.findViewById(R.id.searching_view__content_item_view__delete);
            delView.setVisibility(View.VISIBLE);
            // The delete icon stores its row position; a tap removes that index from stored
            // history, re-reads the list and refreshes the clear button and rows.
            delView.setTag(Integer.valueOf(position));
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ((Integer) v.getTag()).intValue();
                    BookListManager.getInstance().removeHistory(index);
                    history = BookListManager.getInstance().getHistory();
                    if (history.size() > 0) {
                        clearHistoryView.setVisibility(View.VISIBLE);
                    } else {
                        clearHistoryView.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });
            // The row tag carries the keyword read by the suggestion list's click listener.
            convertView.setTag(history.get(position));
            return convertView;
        }
    }

    public class ResultAdapter extends BaseAdapter {
        public int getCount() {
            return ActivityBookListChannelSearch.this.searchResults.size();
        }

        public Object getItem(int position) {
            // Returns null for positions past the end, such as the footer row, instead of
            // throwing.
            if (position >= ActivityBookListChannelSearch.this.searchResults.size())
                return null;
            return ActivityBookListChannelSearch.this.searchResults.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup viewgroup) {
            // Rows are reused: a new view gets a ViewHolder of its child views, and a recycled
            // view takes the holder from its tag.
            final BookSearchParams bookinfo = searchResults.get(position);
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(ActivityBookListChannelSearch.this, R.layout.booklist_channel_item, null);
                holder.setPicBg((ImageView) view.findViewById(R.id.booklist_pic_bg));
                holder.setTitleLayout(view.findViewById(R.id.booklist_title_ll));
                holder.setTitleName((TextView) view.findViewById(R.id.booklist_title_name));
                holder.setTitleMore((TextView) view.findViewById(R.id.booklist_title_more));
                holder.setIconView((BookListChannelIconView) view.findViewById(R.id.booklist_pic));
                holder.setItemText((BookListItemTextView) view.findViewById(R.id.booklist_item_textview));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.setItem(bookinfo);
            View titleLayout = holder.getTitleLayout();
            // The title band of the shared item layout is always hidden in search results.
            titleLayout.setVisibility(View.GONE);
            // The background image is picked by row position through
            // ActivityBookListChannel.getIconResId.
            holder.getPicBg().setImageResource(ActivityBookListChannel.getIconResId(position));
            // The cache key comes from the cover path and is stored on the holder so that the
            // async reply can check the row still shows this cover.
            holder.setCacheKey(FileDownloadConfig.getDownloadFullIconPathHashCode(bookinfo.cover));
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(holder.getCacheKey(), ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            // When the cached bitmap is reported recycled, the icon shows its loading state and
            // the cover is fetched; otherwise the cached bitmap is set straight away.
            if (BitmapHelper.isBitmapRecycled(bitmap)) {
                holder.getIconView().startLoading();
                VolleyLoader.getInstance().get(bookinfo.cover, holder.getCacheKey(), new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley arg0) {
                    }

                    @Override
                    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
                        if (BitmapHelper.isBitmapRecycled(imageContainer.bitmap))
                            return;
                        // A recycled row may now show another book; a reply whose key differs from
                        // the holder's current key is dropped.
                        if (imageContainer.cacheKey.equals(holder.getCacheKey())) {
                            holder.getIconView().setBitmapAnim(imageContainer.bitmap);
                            holder.getIconView().postInvalidate();
                        }
                    }
                }, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
            } else {
                holder.getIconView().setBitmap(bitmap);
            }
            // Display strings built from the item: tags, description, book count, user level and
            // the favorite and like counts that onActivityResult may update.
            String tags = "标签：" + bookinfo.tags;
            String numBooks = bookinfo.description;
            String numLook = bookinfo.bookCount + "本";
            String numLv = "LV" + bookinfo.userLevel;
            String numCollections = String.valueOf(bookinfo.favNum);
            String numLikes = String.valueOf(bookinfo.likeNum);
            holder.getItemText().setInfo(bookinfo.name, bookinfo.userNick, tags, numBooks, numLook, numLv, numCollections, numLikes);
            // The listener is set on each bind so it captures the current position;
            // selectedPosition is recorded before the detail screen opens, and any exception from
            // opening or logging is swallowed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHolder tag = (ViewHolder) view.getTag();
                    try {
                        selectedPosition = position;
                        BookListNavigator.openBookListDetail(ActivityBookListChannelSearch.this, tag.getItem().id);
                        HashMap<String, String> pars = new HashMap<String, String>();
                        pars.put("pos", String.valueOf(position));
                        pars.put("bklist", tag.getItem().id);
                        BEvent.event("searchresult_view", pars);
                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }
    }

    public TextWatcher searchTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(final Editable s) {
            // Does nothing until initViews has set clearView.
            if (clearView == null)
                return;
            if (suggestAdapter != null) {
                // Old suggestions are dropped on every edit before the list is refilled.
                suggestAdapter.clear();
            }
            // Empty text puts history back in the shared list, hides the clear icon, and shows the
            // clear-history button only when the list is actually on screen.
            if (s.length() == 0) {
                suggestList.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
                clearView.setVisibility(View.INVISIBLE);
                setViewState(STATE_HISTORY);
                if (suggestList.isShown()) {
                    clearHistoryView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    clearHistoryView.setVisibility(View.GONE);
                }
            } else {
                clearHistoryView.setVisibility(View.GONE);
                suggestList.setAdapter(suggestAdapter);
                // Local history matches are shown first; remote book suggestions are requested
                // only while the input has focus, and a reply is applied only if its keyword still
                // equals the text, ignoring case.
                suggestAdapter.updateHistory(inputView.getText().toString(), BookListManager.getInstance().searchHistory(s.toString()));
                if (inputView.isFocused()) {
                    setViewState(STATE_SUGGEST);
                    BookListManager.getInstance().fetchBooksByName(s.toString(), new BookListManager.BooksCallback() {
                        @Override
                        public void onSuccess(final String keyword, final TypedItem[] items) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (keyword.equalsIgnoreCase(inputView.getText().toString())) {
                                        suggestAdapter.updateBooks(keyword, items);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int errorfrom, String message) {
                        }
                    });
                }
                clearView.setVisibility(View.VISIBLE);
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Holds a result row's child views together with its current item and cover cache key;
     * ResultAdapter fills it when inflating a row and reads it back on each bind and click.
     */
    public static class ViewHolder {
        public BookSearchParams item;
        public String cacheKey;
        public BookListChannelIconView iconView;
        public BookListItemTextView itemText;
        public ImageView picBg;
        public View titleLayout;
        public TextView titleMore;
        public TextView titleName;
        BookListChannelIconView getIconView() {
            return iconView;
        }
        View getTitleLayout() {
            return titleLayout;
        }
        ImageView getPicBg() {
            return picBg;
        }
        String getCacheKey() {
            return cacheKey;
        }
        BookListItemTextView getItemText() {
            return itemText;
        }
        BookSearchParams getItem() {
            return item;
        }
        void setPicBg(ImageView picBg) {
            this.picBg = picBg;
        }
        void setTitleMore(TextView titleMore) {
            this.titleMore = titleMore;
        }
        void setTitleName(TextView titleName) {
            this.titleName = titleName;
        }
        void setTitleLayout(View titleLayout) {
            this.titleLayout = titleLayout;
        }
        void setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
        }
        void setItemText(BookListItemTextView itemText) {
            this.itemText = itemText;
        }
        void setIconView(BookListChannelIconView iconView) {
            this.iconView = iconView;
        }
        void setItem(BookSearchParams item) {
            this.item = item;
        }
    }

}
