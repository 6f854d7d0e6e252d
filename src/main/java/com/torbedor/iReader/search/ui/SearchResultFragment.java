/*
 * Shows paged book-search results for one keyword at a time, with a search box for starting a new
 * search and a back stack of earlier keywords kept inside the fragment. search() checks the
 * keyword and may open an activity link instead; otherwise it resets the list and calls
 * loadSearchResults(). That method asks SearchManager for page pageNo + 1 and posts the reply to
 * the main thread. There, outdated replies are dropped and the adapter, footers, no-data panel and
 * recommendation grid are updated. Scrolling to the bottom or tapping the retry row asks for the
 * next page through loadNextPage(). Each accepted reply is pushed onto keywordHistory and
 * resultHistory together, and back navigation pops that pair and shows the previous batches again
 * through showSearchResults() without a new request.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.general.LimitGridView;

import app.feature.FeatureSwitch;

import java.text.DecimalFormat;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import search.result.FeedbackHint;
import search.result.SearchBookListAdapter;
import search.result.SearchUtils;

import app.config2.SearchManager;
import app.event.BackPressListener;
import app.event.TouchEventListener;
import app.util3.StringUtils;

import app.report.EventParamUtil;
import app.report.ReportParamUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.ConfigInfo;
import model.ItemInfo;
import model.NodeInfo;
import model.OptionInfo;
import model.RecordInfo;
import model.ResultHolder;
import model.TaskInfo;

/**
 * The lint check is silenced because of the two-argument constructor; a fragment the system
 * recreates goes through the no-argument constructor, so keyword is then null and platform comes
 * from SearchManager.
 */
@SuppressLint("ValidFragment")
public class SearchResultFragment extends Fragment implements BackPressListener {

    public static final String TAG = "SearchResultFragment";
    public static final String TAG_ALT = "SearchResultFragment#1";

    public static final int LOAD_STATE_IDLE = 0;
    public static final int LOAD_STATE_LOADING = 1;
    public static final int LOAD_STATE_DONE = 2;

    /**
     * Passed as the page size to every fetchSearchResults call; the page index itself comes from
     * pageNo.
     */
    public static final int PAGE_SIZE = 20;

    public static final int NO_POSITION = -1;

    /**
     * 搜索关键字来源类型
     */
    public static final int SEARCH_KEY_TYPE_USER_INPUT = 0;
    public static final int SEARCH_KEY_TYPE_SUGGEST = 1;
    public static final int SEARCH_KEY_TYPE_HISTORY = 2;
    public static final int SEARCH_KEY_TYPE_HOT_WORD = 3;
    public static final int SEARCH_KEY_TYPE_RECOMMEND = 4;

    /**
     * Created in onCreate; the reply callbacks, updateFooterState and showSearchResults post their
     * view work through it so it runs on the main thread.
     */
    public Handler mainHandler = null;
    public boolean isResumed = true;
    /**
     * Grows by one entry per accepted reply, in step with resultHistory; back navigation needs
     * both to be non-empty and of equal size before it replays an entry.
     */
    public Deque<String> keywordHistory = new LinkedList<>();
    public Deque<ResultHolder<?>[]> resultHistory = new LinkedList<>();

    public Context appContext;

    public InterceptFocusLinearLayout focusInterceptLayout;

    public View headerBackView;
    public View headerView;
    public View clearButton;
    public EditText searchEditText;

    public FrameLayout moreProgressContent;
    public ListView resultListView;
    public View noDataView;
    public View emptyView;//空数据
    public View moreProgress = null;
    public View footView = null;
    public LinearLayout reconnectLayout;

    public FeedbackHint historyHelper;//搜索无结果提示
    public LimitGridView suggestGridView;
    public FrameLayout suggestFooter;
    public TextView bottomTextView;
    public View suggestLayout;//推荐书籍
    public View rootView = null;

    /**
     * Latest batch array on screen, replaced by each accepted reply or replay and emptied by
     * resetResults.
     */
    public ResultHolder<?>[] resultBatches = new ResultHolder[0];
    public LinkedList<RecordInfo> resultGroups = new LinkedList<>();
    public LinkedList<ConfigInfo> resultBlocks = new LinkedList<>();
    public String keyword;
    public String hintKeyword = "";
    /**
     * Page token last passed to search(); the retry on a first-page error passes it again.
     */
    public int pageOffset;
    public String hintKeywordText;
    /**
     * Paging cursor. Requests ask for pageNo + 1, and a reply sets pageNo to its first batch's
     * total field. For example, with pageNo 0 the request asks for page 1, and a reply with total
     * 1 makes pageNo 1, so the next scroll asks for page 2.
     */
    public int pageNo = 0;//当前结果页
    /**
     * Set to total < offset of the first batch: total 1 with offset 3 keeps it true, while total 3
     * with offset 3 ends paging. While it is false the scroll listener loads nothing and the
     * recommendation footer may show.
     */
    public boolean hasMore = true;//下一页
    /**
     * Guards loadSearchResults against overlapping requests; it is cleared by each matching reply
     * and by resetResults.
     */
    public boolean isLoading = false;
    /**
     * Set to true by scroll paging. While it is true, loadSearchResults skips the
     * key_event_search_result report, so that report fires for a new search or a retry but not for
     * plain paging.
     */
    public boolean hasLoadedMore = false;
    public SearchBookListAdapter resultAdapter = null;
    public OptionInfo[] suggestItems = new OptionInfo[0];
    /**
     * Replaced from batches with code 5, but only when the keyword differs from the one tagged on
     * suggestGridView.
     */
    public TaskInfo[] recommendBooks = new TaskInfo[0];//搜索结果为空的时候的猜你喜欢相关
    public IPlatform platform;
    public String from;
    public String source = "";

    /**
     * platform is still null at this point because field initialisers leave it so; this
     * constructor therefore always takes the platform from SearchManager, and keyword stays null.
     */
    public SearchResultFragment() {
        // 新增fragment数据异常的情况，做空处理
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    /**
     * keyword is searched when the view is first created; a null bridge is replaced from
     * SearchManager in onCreate.
     */
    public SearchResultFragment(String hint, IPlatform bridge) {
        keyword = hint;
        platform = bridge;
    }

    /**
     * Pops the current keyword and its batches, then replays the earlier pair if one remains and
     * consumes the event. It returns false, letting the host handle back, when the history was
     * empty or the pop left nothing. The popped pair is gone in either case.
     */
    @Override
    public boolean onBackPressed() {
        if (keywordHistory.size() > 0 && resultHistory.size() > 0) {
            keywordHistory.pollLast();
            resultHistory.pollLast();
            if (keywordHistory.size() > 0 && resultHistory.size() > 0 && keywordHistory.size() == resultHistory.size()) {
                searchEditText.setText(keywordHistory.getLast());
                // isBack true makes search() show the last entry of resultHistory instead of
                // fetching; search() pushes nothing on this path, so both deques stay one entry
                // shorter.
                search(keywordHistory.getLast(), 0, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity none of the setup below runs, which leaves mainHandler, appContext
        // and resultAdapter null.
        if (getActivity() == null) {
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        // If the SearchManager fallback also gives null, the host activity is closed, since every
        // later step calls the platform.
        if (platform == null) {
            getActivity().finish();
            return;
        }
        resultAdapter = new SearchBookListAdapter(appContext, platform);
        // A label tapped inside a result row becomes the new search text and starts a fresh
        // search, not a replay.
        resultAdapter.setListener(new SearchBookListAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(String label) {
                searchEditText.setText(label);
                search(label, 0, false);
                platform.event("search_operation", EventParamUtil.buildParams("operation", "click_label", "label", label));
            }
        });
        // Arguments are optional. from feeds the search_word_type reports, and source is sent as
        // the source field of each track event.
        Bundle args = getArguments();
        if (args != null) {
            from = args.getString("from");
            source = args.getString("source");
            SearchManager.getInstance().setKeyword(ReportParamUtil.toKeywordSource(from));
        }
        platform.gaSendScreen("search_result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. It is first detached from its old
        // parent, because Android throws when a view that still has a parent is added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Same missing-platform guard as onCreate; a blank view is returned so the container still
        // receives a view.
        if (platform == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return new View(appContext);
        }

        // 随机选一个相关词作为输入框提示
        List<String> words = SearchManager.getInstance().getRelatedWords();
        if (words != null && words.size() > 0) {
            // Math.random() lies in [0, 1), so the cast index always stays in range: with 4 words,
            // 0.9 gives 3.6 and index 3.
            hintKeyword = words.get((int) (Math.random() * words.size()));
        }
        rootView = inflater.inflate(R.layout.search_result_view, container, false);
        moreProgress = rootView.findViewById(R.id.search_more_progress);
        // Footer holding the next-page spinner and the tap-to-retry row; it stays hidden until
        // showLoadingFooter or updateFooterState reveals it.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_foot_view, null);
        moreProgressContent = (FrameLayout) footView.findViewById(R.id.search_more_progress_content);
        reconnectLayout = (LinearLayout) footView.findViewById(R.id.reConnection);
        reconnectLayout.setOnClickListener(retryClickListener);
        headerBackView = rootView.findViewById(R.id.searching_view__header_view__back);
        headerBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same history pop as onBackPressed, but when no earlier pair remains, the
                // fragment itself is popped from the activity back stack.
                if (keywordHistory.size() > 0 && resultHistory.size() > 0) {
                    keywordHistory.pollLast();
                    resultHistory.pollLast();
                    if (keywordHistory.size() > 0 && resultHistory.size() > 0 && keywordHistory.size() == resultHistory.size()) {
                        searchEditText.setText(keywordHistory.getLast());
                        search(keywordHistory.getLast(), 0, true);
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        resultListView = (ListView) rootView.findViewById(R.id.search_result_view__list);
        resultListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        resultListView.setSmoothScrollbarEnabled(true);
        resultListView.setFastScrollEnabled(true);
        // The paging footer is added here, before initSuggestView adds the recommendation footer,
        // so it sits above the recommendations at the end of the list.
        resultListView.addFooterView(footView);
        footView.setVisibility(View.GONE);
        resultListView.setOnScrollListener(scrollListener);
        // initSuggestView must run before the FeedbackHint is built, because that constructor
        // takes the bottomTextView which initSuggestView looks up.
        resultListView.setAdapter(resultAdapter);

        //初始化推荐view
        initSuggestView();

        // 搜索无结果提示
        historyHelper = new FeedbackHint(getActivity(),
                platform, bottomTextView);

        clearButton = rootView.findViewById(R.id.searching_view__head_view__clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        // Looked up before initFocusInterceptor, whose touch handler clears the focus of this
        // field.
        searchEditText = (EditText) rootView.findViewById(R.id.searching_main_view__edit_text);
        initFocusInterceptor();

        searchEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The editor-action handler makes the field unfocusable after a search, so a tap
                // restores focusability before asking for the keyboard.
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        });
        searchEditText.setHint(hintKeyword);
        // The watcher is attached before the initial setText, so the clear button's visibility
        // already matches the starting keyword.
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setText(keyword);
        resultAdapter.setKey2(keyword);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search key, an empty box falls back to the random hint word
                // and records from as default, while typed text records userInput. Either way
                // focus is dropped and a fresh search starts. An empty hint word ends in the
                // empty-keyword toast inside search().
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(keywords)) {
                        searchEditText.setText(searchEditText.getHint().toString());
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        keywords = hintKeyword;
                        platform.event("search_operation", EventParamUtil.buildParams("operation", "click_search", "search_type", "autoinput", "keyword", keywords));
                        from = "default";
                    } else {
                        searchEditText.setText(keywords);
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        platform.event("search_operation", EventParamUtil.buildParams("search_type", "input", "keyword", keywords));
                        from = "userInput";
                    }
                    search(keywords, 0, false);
                    return true;
                }
                return false;
            }
        });

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list's adapter counts the footer rows as well; a footer row yields a null
                // item and stops at the null check below.
                if (position >= resultListView.getAdapter().getCount()) {
                    return;
                }
                NodeInfo item = (NodeInfo) resultListView.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                // Rows of view type 2 ignore clicks. A row whose parent is an ItemInfo opens the
                // book detail, and any other row opens its label in a web view. Only rows of type
                // 0 also send search_result_click.
                if (resultAdapter.getItemViewType(position) != 2) {
                    if (item.parent instanceof ItemInfo) {
                        ItemInfo itemInfo = (ItemInfo) item.parent;
                        String bookId = String.valueOf(itemInfo.bookId);
                        //book detail
                        platform.trackClickSearchResultContent(itemInfo.summary, bookId, position);
                        platform.gotoBookDetail(bookId, itemInfo.summary,
                                itemInfo.itemName, itemInfo.picUrl, ReportParamUtil.buildSearchParam(from, TextUtils.isEmpty(keyword) ? "" : keyword));
                        platform.iEventClick("search", "book_detail", "", "搜索_搜索结果页_" + keyword);
                        if (resultAdapter.getItemViewType(position) == 0) {
                            //上报搜索结果点击
                            JSONObject objs = new JSONObject();
                            // The position sent is the raw list position. If a put throws, the
                            // fields put so far are kept and the event is still tracked.
                            try {
                                objs.put("source", source);
                                JSONArray words = new JSONArray();
                                words.put(keyword);
                                objs.put("search_word", words);
                                objs.put("search_word_type", ReportParamUtil.getSearchWordType(from));
                                objs.put("position", String.valueOf(position));
                                objs.put("book_id", bookId);
                                objs.put("book_name", itemInfo.bookName);
                            } catch (Exception e) {
                            }
                            platform.track("search_result_click", objs);
                        }
                    } else {
                        platform.openWebView2Url(item.label, -1, "");
                    }
                }
            }
        });

        // Found before the first search below, so the no-data helpers have a panel to show; both
        // helpers skip their work when it is null.
        noDataView = rootView.findViewById(R.id.search_no_data_view_id);
        //获取搜索的结果
        search(keyword, pageOffset, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both deques are emptied together, so their sizes stay equal.
        keywordHistory.clear();
        resultHistory.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        isResumed = false;
        // Unregisters the platform's download-status listener while the page is not in front.
        platform.setBookDownloadStatusChangedListener(null);
        super.onPause();
        platform.onFragmentPageEnd("search_result_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        platform.onFragmentPageStart("search_result_page");
        // Rebinds the list rows when the page returns to the front.
        resultAdapter.notifyDataSetChanged();
        isResumed = true;
    }

    public void popAllBackStack() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            // The count is read once and that many pops are queued; popBackStack is asynchronous,
            // so the entry count does not drop inside the loop.
            int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < count; i++) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (s.length() == 0) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    //--------------- 搜索结果滚动加载相关 ---------

    private void loadNextPage() {
        // Shows the spinner footer first; loadSearchResults then returns early if a request is
        // already running.
        showLoadingFooter();
        loadSearchResults();
    }

    private void trackSearchResult(boolean hasData) {
        if (platform != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("key_property_search_is_has_result", hasData);
                obj.put("key_property_search_key", keyword);
                // from is mapped to a key-type constant and then to the reported code. The codes
                // match the constants except that recommend reports 5 and any other or null from
                // reports 4. For example, from hotWord gives 3 and "3", while from default gives
                // -1 and "4".
                int keywordType = -1;
                switch (from == null ? "" : from) {
                    case "userInput":
                        keywordType = SEARCH_KEY_TYPE_USER_INPUT;
                        break;
                    case "suggest":
                        keywordType = SEARCH_KEY_TYPE_SUGGEST;
                        break;
                    case "history":
                        keywordType = SEARCH_KEY_TYPE_HISTORY;
                        break;
                    case "hotWord":
                        keywordType = SEARCH_KEY_TYPE_HOT_WORD;
                        break;
                    case "recommend":
                        keywordType = SEARCH_KEY_TYPE_RECOMMEND;
                        break;
                    default:
                        break;
                }
                String keywordTypeValue;
                switch (keywordType) {
                    case SEARCH_KEY_TYPE_USER_INPUT:
                        keywordTypeValue = "0";
                        break;
                    case SEARCH_KEY_TYPE_SUGGEST:
                        keywordTypeValue = "1";
                        break;
                    case SEARCH_KEY_TYPE_HISTORY:
                        keywordTypeValue = "2";
                        break;
                    case SEARCH_KEY_TYPE_HOT_WORD:
                        keywordTypeValue = "3";
                        break;
                    case SEARCH_KEY_TYPE_RECOMMEND:
                        keywordTypeValue = "5";
                        break;
                    default:
                        keywordTypeValue = "4";
                        break;
                }
                obj.put("key_property_search_key_type", keywordTypeValue);
            } catch (JSONException e) {
            }
            platform.trackV2("key_event_search_result", obj);
        }
    }

    /**
     * Clears the shown results and the paging state, so the next request asks for page 1. Clearing
     * isLoading lets a new search start while an earlier request is still running; the keyword and
     * page checks in the callbacks drop that older reply when it no longer matches.
     */
    private void resetResults() {
        resultAdapter.setItems(new NodeInfo[0]);
        resultGroups.clear();
        resultBlocks.clear();
        pageNo = 0;
        hasMore = true;
        isLoading = false;
        resultBatches = new ResultHolder[0];
    }

    //滚动加载相关
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view,
                             int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // An empty list also satisfies first + visible == total, so it is skipped here.
            if (totalItemCount == 0) {
                return;
            }
            // The last row, footers included, is on screen. More is loaded only while pages
            // remain, no request is running, the retry row is hidden and the no-data panel is not
            // showing, so after a failure paging waits for an explicit retry.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                if (hasMore && !isLoading
                        && reconnectLayout.getVisibility() == View.GONE
                        && (noDataView == null || noDataView.getVisibility() != View.VISIBLE)) {
                    resultListView.setSelection(resultListView.getLastVisiblePosition());
                    // Marks the load as scroll paging, so loadSearchResults skips the
                    // result-presence report.
                    hasLoadedMore = true;
                    loadNextPage();
                }
            }
        }
    };
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reacts only to the retry row; resetting hasLoadedMore lets the retried load report
            // again.
            if (v == reconnectLayout) {
                hasLoadedMore = false;
                loadNextPage();
            }
        }
    };
    public BaseAdapter suggestAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // Reports no items while detached, so the grid draws nothing when the fragment has no
            // context.
            return (getContext() == null || getActivity() == null) ? 0 : recommendBooks.length;
        }

        @Override
        public TaskInfo getItem(int position) {
            return recommendBooks[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused; while detached,
            // the shared blank emptyView is returned.
            if (getActivity() == null) {
                return emptyView;
            }
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_result_recom_item, null);
            ImageView img = (ImageView) itemView.findViewById(R.id.search_result_suggest_iv);
            //3列，每列分别靠左、居中、靠右显示
            switch (position % 3) {
                case 0:
                    itemView.setGravity(Gravity.START);
                    break;
                case 1:
                    itemView.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    itemView.setGravity(Gravity.END);
                    break;
            }
            //图标
            Drawable coverDrawable;
            int defaultCover = com.torbedor.iReader.search.R.drawable.book_cover_default;
            // The newer cover lookup, which also takes the file path, the current drawable and the
            // target view, is used only when the feature switch is on and the platform reports app
            // version 101 or higher; otherwise only the url is passed.
            if (FeatureSwitch.isNewCoverEnabled() && (platform.getAppVersion() >= 101)) {
                coverDrawable = platform.getCoverDrawable(appContext, defaultCover, recommendBooks[position].filePath, "", recommendBooks[position].url, img.getDrawable(), img);
            } else {
                coverDrawable = platform.getCoverDrawable(appContext, defaultCover, "", "", recommendBooks[position].url);
            }
            img.setImageDrawable(coverDrawable);
            //书名及阅读人数
            SearchRecomMarkTextView bookName = (SearchRecomMarkTextView) itemView.findViewById(R.id.search_result_suggest_text);
            bookName.setTitle(recommendBooks[position].status);
            String language = getActivity().getResources().getConfiguration().locale.getLanguage();
            // English and Russian count readers in thousands and other locales in ten-thousands;
            // counts at or below the threshold are shown as they are, with the plain format
            // string.
            if (language.equalsIgnoreCase("en") || language.equalsIgnoreCase("ru")) {
                if (recommendBooks[position].progress > 1000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    // The quotient is formatted with one decimal, and only the part before the
                    // first dot is kept, so a formatted 3.0 ends up as 3.
                    String p = decimalFormat.format(recommendBooks[position].progress / 1000);
                    p.endsWith("\\.0");
                    p = p.split("\\.")[0];
                    bookName.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_ten_thousand_num), p));
                } else {
                    bookName.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_num), recommendBooks[position].progress));
                }
            } else {
                if (recommendBooks[position].progress > 10000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    String p = decimalFormat.format(recommendBooks[position].progress / 10000);
                    p.endsWith("\\.0");
                    p = p.split("\\.")[0];
                    bookName.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_ten_thousand_num), p));
                } else {
                    bookName.setReaderNum(String.format(getResources().getString(R.string.search_suggest_popular_num), recommendBooks[position].progress));
                }
            }
            bookName.refresh();
            return itemView;
        }
    };

    /**
     * 显示等待下一页加载
     */
    private void showLoadingFooter() {
        // With no rows yet there is nothing to page past, so the spinner footer stays hidden on a
        // first load; the moreProgress view that search() shows covers that case.
        if (resultAdapter.getCount() == 0) {
            return;//无结果时不显示
        }
        //显示加载中
        footView.setVisibility(View.VISIBLE);
        footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
        footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.VISIBLE);
        // Hiding the retry row here also re-enables scroll paging, which waits while that row is
        // visible.
        reconnectLayout.setVisibility(View.GONE);

        //隐藏无结果和重连提示
        hideNoDataView();
    }

    /**
     * 加载结束后更新底部：结果过少时显示错误提示，否则显示点击重试按钮
     */
    private void updateFooterState() {
        // Runs on the main thread through mainHandler. The retry row is first made visible and is
        // then hidden again, or kept, depending on how many rows exist.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //显示
                footView.setVisibility(View.VISIBLE);
                //隐藏
                footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.GONE);
                footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
                reconnectLayout.setVisibility(View.VISIBLE);
                // At most one row counts as no usable results: the full-page error panel is shown
                // with a retry that loads the next page, and the retry row is hidden again.
                if (resultAdapter != null && resultAdapter.getCount() <= 1) {
                    showNoDataOrError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasLoadedMore = false;
                            loadNextPage();
                        }
                    });
                    reconnectLayout.setVisibility(View.GONE);
                } else {//显示点我加载更多
                    reconnectLayout.setVisibility(View.VISIBLE);
                    hideNoDataView();
                }
            }
        });
    }

    /**
     * 请求下一页搜索结果
     */
    private void loadSearchResults() {
        // A second call while a request is running does nothing; the flag is cleared only by a
        // matching reply or by resetResults.
        if (isLoading) {
            return;
        }
        // 隐藏键盘
        SearchUtils.hideSoftInput((Activity) getContext());
        isLoading = true;
        // Once rows exist, the top spinner is hidden, since the footer spinner shows progress
        // instead.
        if (resultAdapter.getCount() > 0) {
            moreProgress.setVisibility(View.GONE);
        }
        // Only a first-page load or a retry sends key_event_search_result, and it always reports
        // true, before the reply is known.
        if (!hasLoadedMore) {
            trackSearchResult(true);
        }
        // 请求搜索结果
        SearchManager.getInstance().fetchSearchResults(keyword, 0, "all", pageNo + 1, PAGE_SIZE, new SearchManager.AssociationCallback() {
            // The request asks for page pageNo + 1 with PAGE_SIZE items. Both callbacks receive a
            // keyword and a page token, which are compared below with the current keyword and
            // pageNo + 1.
            @Override
            public void onError(final String hint, final int pageToken) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //是否在显示中
                        if (isDetached() || isRemoving() || !isAdded()) {
                            return;
                        }
                        // The spinner is hidden before the match check, so even an outdated reply
                        // clears it.
                        if (moreProgress.isShown()) {
                            moreProgress.setVisibility(View.GONE);
                        }
                        // Replies for another keyword or another page are dropped: with keyword
                        // cat and pageNo 1, only a reply for cat with token 2 passes.
                        if (!keyword.equals(hint) || pageNo + 1 != pageToken) {
                            return;
                        }
                        isLoading = false;
                        updateFooterState();
                        // On the first page there are no rows to keep, so the error panel's retry
                        // runs the whole search again with the same page token.
                        if (pageNo == 0) {
                            showNoDataOrError(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideNoDataView();
                                    search(keyword, pageOffset, false);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String hint, final int pageToken, final ResultHolder<?>[] batches) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Work is skipped once the fragment is detached, removed or no longer
                        // added.
                        if (isDetached() || isRemoving() || !isAdded()) {
                            return;
                        }
                        //不显示底部加载图标
                        if (moreProgress.isShown()) {
                            moreProgress.setVisibility(View.INVISIBLE);
                        }
                        if (!keyword.equals(hint) || pageNo + 1 != pageToken) {
                            return;
                        }
                        isLoading = false;
                        hideNoDataView();
                        // An empty reply ends paging: on the first page it shows the no-results
                        // panel, and on a later page the footer state.
                        if (batches == null || batches.length == 0) {
                            if (pageNo == 0) {
                                showNoDataOrError(false, null);
                            } else {
                                updateFooterState();
                            }
                            return;
                        }
                        //保存搜索历史
                        keywordHistory.add(hint);
                        resultHistory.add(batches);
                        resultBatches = batches;
                        // Only the first batch drives paging and the result rows; the batches
                        // after it are searched below only for recommendations.
                        ResultHolder<?> br = batches[0];
                        // A reply whose total does not move past pageNo adds nothing: with pageNo
                        // 2 and total 2, no rows are added.
                        if (pageNo >= br.total) {
                            if (pageNo == 0) {
                                showNoDataOrError(false, null);
                            } else {
                                updateFooterState();
                            }
                            return;
                        }
                        //上报结果曝光
                        trackResultExpose(hint, br);
                        // trackResultExpose above reports only when total is 1, which under this
                        // cursor is the first page.
                        pageNo = br.total;
                        hasMore = br.total < br.offset;
                        // Only code 0 carries result rows, and other codes add nothing here. An
                        // empty row list shows the no-results panel and opens the feedback hint
                        // with the text currently typed.
                        switch (br.code) {
                            case 0:
                                NodeInfo[] items = (NodeInfo[]) br.data;
                                resultAdapter.addItems(items);
                                if (items.length == 0) {
                                    showNoDataOrError(false, null);
                                    String input = searchEditText.getText().toString();
                                    historyHelper.dialog.setBookName(input);
                                    historyHelper.setHintVisible(true);
                                } else {
                                    hideNoDataView();
                                    historyHelper.setHintVisible(false);
                                }
                                break;
                        }
                        //取出推荐阅读数据
                        for (ResultHolder<?> rh : batches) {
                            if (rh.code == 5) {
                                TaskInfo[] data = (TaskInfo[]) rh.data;
                                // The grid tag records which keyword the recommendations belong
                                // to, so later pages of the same keyword keep the first set and a
                                // new keyword replaces it.
                                if (suggestGridView.getTag() == null || !suggestGridView.getTag().equals(hint)) {
                                    recommendBooks = data;
                                    suggestGridView.setTag(hint);
                                    suggestAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        //推荐阅读行为响应（页面展示）
                        if (!hasMore) {//最后一页
                            // On the last page, the recommendation footer shows when
                            // recommendations exist. With neither rows nor recommendations it
                            // still shows, but with its bottom text and grid section hidden;
                            // otherwise it stays hidden.
                            moreProgress.setVisibility(View.GONE);
                            moreProgressContent.setVisibility(View.GONE);
                            if (recommendBooks.length != 0) {
                                suggestLayout.setVisibility(View.VISIBLE);
                            } else if (resultAdapter.getCount() == 0) {//没有结果也没有推荐时，只显示底部提示
                                suggestLayout.setVisibility(View.VISIBLE);
                                bottomTextView.setVisibility(View.GONE);
                                suggestLayout.findViewById(R.id.search_result_suggest_layout).setVisibility(View.GONE);//推荐阅读
                            } else {
                                suggestLayout.setVisibility(View.GONE);
                            }
                        } else {//有下一页
                            suggestLayout.setVisibility(View.GONE);
                            moreProgressContent.setVisibility(View.VISIBLE);
                        }
                        resultAdapter.setKey2(hint);
                        resultAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 显示已缓存的搜索结果（返回上一个关键字时使用）
     */
    public void showSearchResults(final String key, final ResultHolder<?>[] batches) {
        // Shows stored batches again with the same paging and display steps as onSuccess. It skips
        // the match and attached checks, pushes no history, reports no exposure, and on the last
        // page lacks the case for no rows and no recommendations. batches must hold at least one
        // element, because the first one is read.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //不显示底部加载图标
                if (moreProgress.isShown()) {
                    moreProgress.setVisibility(View.INVISIBLE);
                }
                isLoading = false;
                hideNoDataView();
                resultBatches = batches;
                ResultHolder<?> br = batches[0];
                // Same end-of-results rule as onSuccess: a page number not past pageNo shows the
                // no-data panel on the first page and the footer state on later ones.
                if (pageNo >= br.total) {
                    if (pageNo == 0) {
                        showNoDataOrError(false, null);
                    } else {
                        updateFooterState();
                    }
                    return;
                }
                // Reached after resetResults, so pageNo starts at 0 and the stored total becomes
                // the cursor again, letting scroll paging continue from the page that was shown
                // again.
                pageNo = br.total;
                hasMore = br.total < br.offset;
                switch (br.code) {
                    case 0:
                        NodeInfo[] items = (NodeInfo[]) br.data;
                        resultAdapter.addItems(items);
                        if (items.length == 0) {
                            showNoDataOrError(false, null);
                            String input = searchEditText.getText().toString();
                            historyHelper.dialog.setBookName(input);
                            historyHelper.setHintVisible(true);
                        } else {
                            hideNoDataView();
                            historyHelper.setHintVisible(false);
                        }
                        break;
                }
                //取出推荐阅读数据
                for (ResultHolder<?> rh : batches) {
                    if (rh.code == 5) {
                        TaskInfo[] data = (TaskInfo[]) rh.data;
                        if (suggestGridView.getTag() == null || !suggestGridView.getTag().equals(key)) {
                            recommendBooks = data;
                            suggestGridView.setTag(key);
                            suggestAdapter.notifyDataSetChanged();
                        }
                    }
                }
                //推荐阅读行为响应（页面展示）
                if (!hasMore) {//最后一页
                    moreProgress.setVisibility(View.GONE);
                    moreProgressContent.setVisibility(View.GONE);
                    if (recommendBooks.length != 0) {
                        suggestLayout.setVisibility(View.VISIBLE);
                    } else {
                        suggestLayout.setVisibility(View.GONE);
                    }
                } else {//有下一页
                    suggestLayout.setVisibility(View.GONE);
                    moreProgressContent.setVisibility(View.VISIBLE);
                }
                resultAdapter.setKey2(key);
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 显示无网络或加载异常的提示
     *
     * @param error    true显示异常，false显示无数据
     * @param listener 异常的情况下，重试按钮回调
     */
    private void showNoDataOrError(boolean error, View.OnClickListener listener) {
        // Does nothing without the panel or a context. In error mode the retry button gets the
        // given listener; in no-data mode the button is only hidden, so a listener set earlier
        // stays attached.
        if (noDataView != null && getContext() != null) {
            if (error) {
                ((ImageView) noDataView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_icon_no_net));
                ((TextView) noDataView.findViewById(R.id.text_tip_id)).setText(getResources().getString(R.string.loading_failed));// Loading failed
                ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.VISIBLE);
                ((Button) noDataView.findViewById(R.id.btn_id)).setOnClickListener(listener);
            } else {
                ((ImageView) noDataView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_no_data_search_result));
                ((TextView) noDataView.findViewById(R.id.text_tip_id)).setText(getResources().getString(R.string.sorry_no_results_were_found));
                ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.GONE);
            }
            noDataView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏无结果或异常提示
     */
    private void hideNoDataView() {
        // Returns early when called before the panel has been found.
        if (noDataView == null) {
            return;
        }
        noDataView.setVisibility(View.GONE);
    }

    /**
     * 首页结果返回后，上报结果展现信息
     *
     * @param batches 响应结果
     */
    private void trackResultExpose(String hint, ResultHolder<?> batches) {
        // Only a batch with total 1, the first page under the paging cursor, is reported. Rows
        // with level 0 are taken as books, their parent is cast to ItemInfo, and each is listed as
        // bookId_bookName, so id 12 with name Tide gives 12_Tide.
        if (batches.total == 1) {
            NodeInfo[] items = (NodeInfo[]) batches.data;
            boolean hasResult = items.length > 0;
            JSONArray books = new JSONArray();
            if (hasResult) {
                for (NodeInfo item : items) {
                    if (item.level == 0) {
                        ItemInfo info = (ItemInfo) item.parent;
                        books.put(info.bookId + "_" + info.bookName);
                    }
                }
            }
            JSONObject objs = new JSONObject();
            try {
                objs.put("source", source);
                JSONArray words = new JSONArray();
                words.put(hint);
                objs.put("search_word", words);
                objs.put("search_word_type", ReportParamUtil.getSearchWordType(from));
                objs.put("is_result", hasResult);
                objs.put("search_result_list", books);
            } catch (Exception e) {
            }
            platform.track("search_result_expose", objs);
        }
    }

    //发起关键字搜索，isBack 为 true 时显示缓存的结果
    private void search(String keyword, int pageToken, boolean isBack) {
        // A null or blank keyword only shows a toast; nothing is reset and no event is sent.
        if (keyword == null) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        // The trimmed keyword becomes the fragment's current keyword and is added to
        // SearchManager's history before either branch runs.
        this.keyword = keyword;
        pageOffset = pageToken;
        SearchManager.getInstance().addHistory(keyword);
        //跳转至活动
        if (SearchManager.getInstance().getActivityWordEntry() != null && keyword.equals(SearchManager.getInstance().getActivityWordEntry().getSearchTerm()) &&
                StringUtils.isNotNullText(SearchManager.getInstance().getActivityWordEntry().getLinkUrl())) {
            // When the keyword equals the configured activity word and that entry has a link, the
            // link opens in a web view instead of a search, and the list is left as it was.
            Activity activity = (Activity) getContext();
            if (activity != null) {
                SearchUtils.hideSoftInput(activity);
            }
            try {
                JSONObject obj = new JSONObject()
                        .put("key_property_search_key", keyword)
                        .put("key_property_search_key_type", 2)
                        .put("key_property_search_key_url", SearchManager.getInstance().getActivityWordEntry().getLinkUrl());
                platform.trackClickV2("key_event_search_act_invite", obj);
            } catch (JSONException e) {
                LOG.error(e.getMessage());
            }
            platform.openWebView2Url(SearchManager.getInstance().getActivityWordEntry().getLinkUrl(), -1, null);
        } else {
            // resetResults must come before the load, so the request asks for page 1 and the old
            // rows are gone.
            resetResults();
            moreProgress.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
            // 加载动画提示
            showLoadingFooter();
            //加载搜索结果直接调用load方法
            if (!isBack) {
                hasLoadedMore = false;
                loadSearchResults();
            } else {
                // Reads the newest stored batches. Both back paths pop first and call this only
                // while entries remain, so the deque is not empty here.
                showSearchResults(keyword, resultHistory.getLast());
            }
        }
        //上报关键字检索事件
        JSONObject objs = new JSONObject();
        // The search event is sent after either branch, with this.keyword already trimmed.
        try {
            objs.put("source", source);
            JSONArray keywords = new JSONArray();
            keywords.put(this.keyword);
            objs.put("search_word", keywords);
            objs.put("search_word_type", ReportParamUtil.getSearchWordType(from));
        } catch (Exception e) {
        }
        platform.track("search", objs);
    }

    //****************************************** 页面初始化 相关 **********************************************************

    private void initSuggestView() {
        // emptyView is the blank placeholder that suggestAdapter returns while detached.
        emptyView = new View(getContext());
        suggestLayout = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_recom_layout, null);
        bottomTextView = (TextView) suggestLayout.findViewById(R.id.tv_search_result_view_bottom);
        suggestGridView = (LimitGridView) suggestLayout.findViewById(R.id.search_result_suggest_grid_view);
        suggestGridView.setGridViewMode(1);
        suggestGridView.setFixedLineCount(3);
        suggestGridView.setAdapter(suggestAdapter);
        suggestGridView.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The book id is read from the item's totalBytes field and the title from status,
                // the same field the grid cell shows as its title.
                String bookId = String.valueOf(recommendBooks[position].totalBytes);
                platform.gotoBookDetail(bookId, recommendBooks[position].status, recommendBooks[position].fileName, recommendBooks[position].url, ReportParamUtil.buildSearchParam("recommend", TextUtils.isEmpty(keyword) ? "" : keyword));
                platform.iEventClick("search", "book_detail", "", "搜索_搜索结果页_" + keyword);
            }
        });
        suggestFooter = new FrameLayout(getContext());
        int hPadding = SearchUtils.dp2px(getContext(), 10);
        int vPadding = SearchUtils.dpToPxFloat(getContext(), 5.0F);
        suggestFooter.setPadding(hPadding, vPadding, hPadding, vPadding);
        suggestFooter.addView(suggestLayout);
        // The recommendation layout becomes a list footer inside a padded frame, and stays hidden
        // until a last page decides to show it.
        resultListView.addFooterView(suggestFooter);
        suggestLayout.setVisibility(View.GONE);
        suggestGridView.getAdapter().notifyDataSetChanged();
    }

    private void initFocusInterceptor() {
        focusInterceptLayout = (InterceptFocusLinearLayout) rootView.findViewById(R.id.search_main_view__lfirstrootview);
        // Any touch on the page hides the keyboard and clears the search field's focus; a tap on
        // the field itself then focuses it again through its click listener.
        focusInterceptLayout.setOnDispatchTouch(new TouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {

                SearchUtils.hideKeyboardAndClearFocus(((Activity) getContext()), searchEditText);

            }
        });
    }


}
