/*
 * Shows a book search panel for building a book list, with live title suggestions while typing and
 * a paged result list in which each book can be added or removed. Typing feeds
 * BookListManager.fetchBooksByName and fills the suggestion list, while a search via the keyboard,
 * the search button, a suggestion tap or the refresh button resets the paging state and calls
 * fetchBookList one page at a time. Both callbacks post back to the main-thread handler and drop
 * replies whose keyword or page no longer match the current state. showPanel switches between the
 * loading, result, empty, error and suggestion views, and init must run before any of this because
 * it builds the handler, adapters and views.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.Record;
import app.model.ReaderSettings;
import app.model.SettingsItem;
import app.model.TypedItem;

import booklist.BookListManager;
import booklist.PageState;

import app.booklist.SearchSuggestAdapter;

import app.plugin.PluginPlatformBridge;

/**
 * 书单 -图书搜索
 */
public class BookListSearchBookFrameLayout extends FrameLayout{
    /**
     * Sent as the page size on every fetchBookList call.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * These values are passed to showPanel. The two suggestion states change only the result root
     * and the suggestion list, so hiding suggestions brings back whichever of the other four
     * states was last shown.
     */
    public static final int STATE_LOADING      = 0; //加载
    public static final int STATE_ERROR        = 1; //加载出错
    public static final int STATE_RESULT       = 2; //查询结果
    public static final int STATE_EMPTY        = 3; //没有内容
    public static final int STATE_SUGGEST      = 4; //显示联想结果
    public static final int STATE_HIDE_SUGGEST = 5; //显示之前内容，即隐藏联想界面

    /**
     * Stored by init and not read anywhere else in this class.
     */
    public int mode;
    /**
     * Trimmed keyword of the current search. Paging replies are checked against it, and the error
     * view's refresh button searches it again together with type.
     */
    public String keyword = "";
    public int    type    = 0;

    /**
     * Created in init on the main looper. Every network callback posts through it before touching
     * views.
     */
    public Handler             handler     = null;
    /**搜索标题界面**/
    public View                searchTitleView;
    /**
     * Footer row of the result list. It holds both the spinner and the retry row, and it is hidden
     * once the last page has arrived.
     */
    public View                loadingFooter = null;
    public EditText            inputView = null;
    public View                clearView;
    public AnimationDrawable   loadingAnim = null;

    public ActivityBookListAddBook activity;

    /**
     * Books from every page loaded so far for the current keyword, in arrival order. BookAdapter
     * reads it directly.
     */
    public ArrayList<Record> items = new ArrayList<Record>();
    /**
     * Index of the last page loaded, 0 before any arrives. A request always asks for page + 1, so
     * the first request after a search asks for page 1.
     */
    public int page = 0;
    public boolean hasMore = true;
    /**
     * Set while a page request is in flight, so scrolling cannot start a second request for the
     * same page.
     */
    public boolean loading = false;

    public EditText getInputView(){
        return inputView;
    }

    public BookListSearchBookFrameLayout(Context context) {
        super(context);
    }
    public BookListSearchBookFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BookListSearchBookFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Must be called once before the view is used. Until then the handler, views and listeners are
     * null. The adapters are created before initViews because initViews attaches them to the
     * lists; the field initializer's BookAdapter is replaced here.
     */
    public void init( int mode, ActivityBookListAddBook activity)
    {
        this.activity = activity;
        this.mode = mode;
        handler = new Handler(Looper.getMainLooper());
        bookAdapter = new BookAdapter();
        suggestAdapter = new SearchSuggestAdapter(getContext());
        initViews();
    }
    public BaseAdapter bookAdapter = new BookAdapter();
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItemPos,
                             int nVisibleItemNum, int nItemNum) {
            // True when the last row, counting the footer, is on screen. For example, 15 + 5 ==
            // 20.
            if (firstVisibleItemPos+nVisibleItemNum == nItemNum) {
                //滑到底部
                if (nItemNum > 0 && hasMore && !loading && reConnectionView.getVisibility()== View.GONE) {
                    bookList.setSelection(bookList.getLastVisiblePosition());
                    loadMore();
                }
            }
        }
    };

    public OnClickListener retryClickListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            // Retry asks again for the same page + 1 that failed, because page only advances when
            // a reply succeeds.
            if(v == reConnectionView)
            {
                loadMore();
            }
        }
    };

    private void loadMore()
    {
        showLoading();
        fetchPage();
    }

    /**
     * Switches the footer to its spinner. showReconnect does the reverse.
     */
    private void showLoading()
    {
        loadingAnim.start();
        loadingFooter.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reConnectionView.setVisibility(View.GONE);
    }

    private void showReconnect()
    {
        // Posted so the footer can be switched from any thread. Callers already on the main thread
        // see the change one loop pass later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingAnim.stop();
                loadingFooter.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reConnectionView.setVisibility(View.VISIBLE);
            }
        });
    }

    public LinearLayout reConnectionView;
    TextView.OnEditorActionListener mIMEDone = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action starts a search. Returning false lets the editor handle
            // other actions itself.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(inputView.getText().toString());
                return true;
            }
            return false;
        }
    };


    /**
     * 重置状态
     */
    private void resetState()
    {
        // Clears paging so the next fetchPage asks for page 1 of a new search. The adapter is not
        // notified here; search does that.
        items.clear();
        page = 0;
        hasMore = true;
        loading = false;
    }
    public ListView bookList;
    public ListView suggestList;
    public SearchSuggestAdapter suggestAdapter;
    public View resultRootView;
    private void initViews() {
        // The result layout is inflated without attaching and then added, so the findViewById
        // calls below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.book_list__search_book_result_view, this, false);
        addView(view);

        // Inflated separately because it is attached to the list as a footer, not to this layout.
        loadingFooter = LayoutInflater.from(getContext()).inflate(R.layout.online_loading_prompt_view, null);
        AnimationDrawable rMyAnim = (AnimationDrawable) loadingFooter.findViewById(R.id.online_loading_prompt_view__image).getBackground();
        loadingAnim = rMyAnim;

        // footer retry window
        reConnectionView = (LinearLayout) loadingFooter.findViewById(R.id.reConnection);
        reConnectionView.setOnClickListener(retryClickListener);

        clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs searchTextWatcher, which hides the clear button and the
                // suggestion list.
                inputView.setText("");
            }
        });

        inputView = (EditText) findViewById(R.id.book_list__search_book_result_view__input_view);
        inputView.addTextChangedListener(searchTextWatcher);
        inputView.setOnEditorActionListener(mIMEDone);
        findViewById(R.id.book_list__search_book_result_view__search_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search(inputView.getText().toString());
            }
        });

        searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);
        ((TextView) searchTitleView.findViewById(R.id.common_left_title_tv)).setText(R.string.book_list__search_book__result_title);
        resultRootView = findViewById(R.id.book_list__search_book_result_view__result_root);
        bookList = (ListView)findViewById(R.id.book_list__search_book_result_view__list);
        bookList.setOnScrollListener(scrollListener);
        bookList.addFooterView(loadingFooter);
        bookList.setAdapter(bookAdapter);
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 加载更多按钮
                if(position >= bookList.getAdapter().getCount()){
                    return;
                }

                View addView = view.findViewById(R.id.book_list__book_item_view__add);
                View deleteView = view.findViewById(R.id.book_list__book_item_view__delete);

                Record ti = (Record) bookList.getAdapter().getItem(position);
                if(ti == null){
                    return;
                }

                // The id must be derived exactly as bindBookItem does it: the decimal kind, or
                // "ISBN:" plus subtitle for ReaderSettings. Otherwise isSelected would disagree
                // between the row's drawing and its click.
                String bookId = Integer.toString(ti.kind);
                String bookName = "";
                if(ti instanceof SettingsItem) {
                    bookName = ((SettingsItem) ti).title;
                }else if(ti instanceof ReaderSettings){
                    bookId = "ISBN" + ":" + ((ReaderSettings) ti).subtitle;
                    bookName = ((ReaderSettings) ti).description;
                }
                String coverUrl = ti.label;
                // When the activity takes the book this way, the row's selection state and buttons
                // are left as they are.
                if(activity.tryReturnBook(ti.code, bookId, bookName, coverUrl)){
                    return;
                }
                // Toggles the selection. The add and delete views of the clicked row are flipped
                // in place without notifying the adapter, and the analytics tag "tg" is "1" for an
                // add and "0" for a removal.
                if(activity.isSelected(bookId)){
                    // 减少书籍
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", "0");
                    map.put("page", "1");
                    BEvent.event("bookPlus_search", map);

                    activity.deselectBook(bookId);
                    addView.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.GONE);
                }else{
                    // 添加书籍
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", "1");
                    map.put("page", "1");
                    BEvent.event("bookPlus_search", map);

                    activity.selectBook(bookId);
                    addView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                }
            }
        });
        suggestList = (ListView) findViewById(R.id.book_list__search_book_result_view__suggest_list);
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion row carries its keyword in the view tag, and rows with an empty
                // tag are ignored. The type falls back to 0 when the item is not a TypedItem.
                String keyword = (String) view.getTag();
                if (!TextUtils.isEmpty(keyword)) {
                    Object item = suggestAdapter.getItem(position);
                    int type = 0;
                    if (item instanceof TypedItem) {
                        type = ((TypedItem) item).type;
                    }

                    //显示联想搜索的关键词
                    inputView.setText(keyword);
                    inputView.setSelection(keyword.length());

                    search((String) view.getTag(), type);
                }
            }
        });

        errorView = findViewById(R.id.book_list__search_book_result_view__error);
        refreshButton = errorView.findViewById(R.id.online_general_error_view__refresh);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the last search with its stored keyword and type.
                search(keyword, type);
            }
        });

        emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
    }

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Text changes can fire before initViews has found the clear button. A null clearView
            // means the views are not ready yet.
            if(clearView == null) {
                return;
            }

            //每次有变化时，首先清除建议列表旧的信息
            if (suggestAdapter != null) {
                // Old suggestions are cleared on every change so that suggestions for earlier text
                // never stay on screen.
                suggestAdapter.clear();
            }

            if (s.length() == 0) {
                clearView.setVisibility(View.INVISIBLE);
                showPanel(STATE_HIDE_SUGGEST);
            } else {
                // Suggestions are shown and fetched only while the input has focus.
                if (inputView.isFocused()) {
                    showPanel(STATE_SUGGEST);

                    //执行建议搜索
                    BookListManager.getInstance().fetchBooksByName(s.toString(), new BookListManager.BooksCallback() {
                        @Override
                        public void onSuccess(final String keyword, final TypedItem[] typedItems) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //只刷新当前关键词的建议数据
                                    String currentWord = inputView.getText().toString();
                                    // Drops late replies for earlier text, ignoring case. For
                                    // example, a reply for "ab" that arrives after the user has
                                    // typed "abc" is not shown.
                                    if (keyword.equalsIgnoreCase(currentWord)) {
                                        suggestAdapter.updateBooks(keyword, typedItems);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            //不处理
                        }
                    });
                }
                clearView.setVisibility(View.VISIBLE);
            }
        }
    };

    public View refreshButton;
    public View errorView;
    public View emptyView;

    /**
     * 显示结果界面
     */
    private void showPanel(int state) {
        // Each result state sets all six views, so the result states do not depend on earlier
        // calls.
        switch (state) {
            //加载
            case STATE_LOADING:
                resultRootView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                searchTitleView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                bookList.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                break;

            //错误
            case STATE_ERROR:
                resultRootView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                searchTitleView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                bookList.setVisibility(View.GONE);
                suggestList.setVisibility(View.GONE);
                break;

            //结果
            case STATE_RESULT:
                resultRootView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                searchTitleView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                bookList.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                break;

            case STATE_EMPTY:
                resultRootView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                searchTitleView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                bookList.setVisibility(View.GONE);
                suggestList.setVisibility(View.GONE);
                break;

            //显示建议
            case STATE_SUGGEST:
                // Only the result root and the suggestion list change. The views inside the result
                // root keep the visibility they had.
                resultRootView.setVisibility(View.GONE);
                suggestList.setVisibility(View.VISIBLE);
                break;

            //隐藏建议
            case STATE_HIDE_SUGGEST:
                resultRootView.setVisibility(View.VISIBLE);
                suggestList.setVisibility(View.GONE);
                break;
        }
    }

    private void fetchPage()
    {
        // Cleared only by a reply that passes the stale checks below. A dropped reply leaves it
        // set until the next search resets it.
        loading = true;

        BookListManager.getInstance().fetchBookList(keyword, type, page + 1, PAGE_SIZE, new BookListManager.BookListCallback() {
            @Override
            public void onSuccess(final String keyword, final int page, final PageState<Record[]> records) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 判断是否过期
                        if (!BookListSearchBookFrameLayout.this.keyword.equals(keyword)) {
                            return;
                        }

                        if (BookListSearchBookFrameLayout.this.page + 1 != page) {
                            return;
                        }

                        loading = false;
                        loadingAnim.stop();
                        // An empty first page shows a count of 0 and the empty view. An empty
                        // later page shows the retry row, and hasMore stays true.
                        if (records == null || records.body.length == 0) {
                            if (BookListSearchBookFrameLayout.this.page == 0) {
                                //总数显示0
                                TextView countView = (TextView) searchTitleView.findViewById(R.id.common_right_content_tv);
                                countView.setText(String.format(getContext().getString(R.string.book_list__general_title__book_count), 0));

                                showPanel(STATE_EMPTY);
                            }
                            else {
                                showReconnect();
                            }
                        } else {
                            //总数显示为查询结果的总数
                            TextView countView = (TextView) searchTitleView.findViewById(R.id.common_right_content_tv);
                            // records.startPos (the server's totalRecord) is shown as the total match
                            // count, not the size of this page.
                            countView.setText(String.format(getContext().getString(R.string.book_list__general_title__book_count), records.startPos));

                            showPanel(STATE_RESULT);
                            // The server's page index becomes the new page, and more pages exist
                            // while index < size. For example, index 2 with size 5 gives hasMore
                            // true, and the next request asks for page 3.
                            BookListSearchBookFrameLayout.this.page = records.index;
                            BookListSearchBookFrameLayout.this.hasMore = records.index < records.size;
                            for (Record item : records.body) {
                                items.add(item);
                            }
                            if (!hasMore) {
                                // Hiding the footer once the last page is in removes the spinner
                                // for good. search makes it visible again for the next query.
                                loadingFooter.setVisibility(View.GONE);
                            }
                            bookAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError(final String keyword, final int page) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 判断是否过期
                        if(!BookListSearchBookFrameLayout.this.keyword.equals(keyword)){
                            return;
                        }
                        if (BookListSearchBookFrameLayout.this.page + 1 != page) {
                            return;
                        }

                        loading = false;
                        showReconnect();
                        // A failed first page replaces the list with the error view. A failed
                        // later page keeps the loaded books and shows only the retry row.
                        if (BookListSearchBookFrameLayout.this.page == 0) {
                            showPanel(STATE_ERROR);
                        }
                    }
                });
            }
        });
    }
    private void search(String keyword){
        search(keyword, 0);
    }

    private void search(String keyword, int type) {
        // Null input, or input made only of spaces, shows the same toast and leaves the current
        // results untouched.
        if (keyword == null) {
            APP.showToast(getContext().getString(R.string.book_list_general__input_null));
            return;
        }
        // Leading and trailing spaces are removed before storing, so "  abc " is searched and
        // compared later as "abc".
        String word = keyword.trim();
        if (TextUtils.isEmpty(word)) {
            APP.showToast(getContext().getString(R.string.book_list_general__input_null));
            return;
        }
        // Paging is reset before the keyword changes, so replies that arrive for the old search
        // fail the stale checks in fetchPage.
        resetState();
        this.keyword = word;
        this.type = type;
        UiUtil.hideVirtualKeyboard(getContext(), inputView);
        // The footer may have been hidden by the previous search's last page.
        loadingFooter.setVisibility(View.VISIBLE);
        showPanel(STATE_LOADING);
        // Notifying right after resetState empties the visible list before the first page arrives.
        bookAdapter.notifyDataSetChanged();
        showLoading();
        fetchPage();
    }

    public class BookAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing, which the click handler
            // checks for.
            if(position >= items.size()){
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through convertView, and bindBookItem sets every field each time, so
            // recycled rows show no stale data.
            Record ts = items.get(position);
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.book_list__book_item_view, parent, false);
            }
            bindBookItem(convertView, ts, position);
            return convertView;
        }
    }

    private void bindBookItem(View convertView, Record ts, int position)
    {
        View bookRoot = convertView.findViewById(R.id.book_list__book_item_view__book_root);
        bookRoot.setVisibility(View.VISIBLE);

        // Passes the current drawable and the ImageView, so the bridge can show the default cover
        // resource or the image from label.
        ImageView coverView = ((ImageView) convertView.findViewById(R.id.book_list__book_item_view__book_icon));
        ((ImageView) convertView.findViewById(R.id.book_list__book_item_view__book_icon)).setImageDrawable(
                new PluginPlatformBridge().getCoverDrawable(
                        getContext(), R.drawable.booklist_channel_cover,
                        ts.code, "", ts.label,  coverView.getDrawable(), coverView));

        ((TextView) bookRoot.findViewById(R.id.book_list__book_item_view__book_name)).setText(PATH.getBookNameNoQuotation(ts.code));

        // Same id rule as the click handler. For example, a plain record with kind 1024 gets
        // "1024", and a ReaderSettings gets "ISBN:" followed by its subtitle.
        String bookId = Integer.toString(ts.kind);
        String bookName = "";
        String bookDesc = "";
        if(ts instanceof SettingsItem) {
            bookName = ((SettingsItem) ts).title;
            bookDesc = ((SettingsItem) ts).description;
        }else if(ts instanceof ReaderSettings){
            bookId = "ISBN" + ":" + ((ReaderSettings) ts).subtitle;
            bookName = ((ReaderSettings) ts).description;
            bookDesc = ((ReaderSettings) ts).tags;
        }
        ((TextView) bookRoot.findViewById(R.id.book_list__book_item_view__author)).setText(bookName);

        TextView addView = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__add);
        TextView deleteView = (TextView) bookRoot.findViewById(R.id.book_list__book_item_view__delete);
        // Here neither button is shown, so the row cannot show a selection state.
        if(activity.isFromSourceOne()){
            addView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }else{
            RoundRectDrawable addDrawable = new RoundRectDrawable(0);
            addDrawable.setFrameColor(Color.rgb(232, 85, 77));
            addDrawable.setHasFrame(true);

            RoundRectDrawable pressedDrawable = new RoundRectDrawable(0);
            pressedDrawable.setFrameColor(Color.rgb(194, 68, 62));
            pressedDrawable.setHasFrame(true);

            // The add button gets a separate frame drawable for its pressed state. The delete
            // button has only one.
            addView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(addDrawable, pressedDrawable));

            RoundRectDrawable deleteDrawable = new RoundRectDrawable(0);
            deleteDrawable.setFrameColor(Color.rgb(153, 153, 153));
            deleteDrawable.setHasFrame(true);

            deleteView.setBackgroundDrawable(deleteDrawable);
            // Which button shows follows the activity's current selection, so rows stay correct as
            // they are reused and the list refreshes.
            if(activity.isSelected(bookId)){
                addView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            }else{
                addView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
            }
        }

        ((TextView) bookRoot.findViewById(R.id.book_list__book_item_view__description)).setText(Html.fromHtml(bookDesc));
    }
}
