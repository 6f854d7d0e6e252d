/*
 * Drives the search landing screen: a query box, search history, hot-word chips and up to three
 * recommended books, and hands each chosen query to a SearchResultFragment that replaces this
 * screen on the back stack. onCreateView inflates the layout once, wires the views in a fixed
 * order and starts two fetches whose completion bits in loadedFlags decide when the loading panel
 * hides. Typing goes through a 500 ms debounce on mainHandler: an empty query shows history in
 * resultListView, and a non-empty one shows local books, matched history and asynchronous
 * associations through suggestAdapter. Hot words are laid out from a start position kept in
 * SearchManager, so each refresh continues where the previous layout stopped. Words and books
 * shown are gathered into JSON arrays and reported 800 ms after the recommended books render.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.SearchRecommendBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import search.result.SearchSuggestAdapter;
import search.result.SearchUtils;

import app.event.BackPressListener;
import app.event.TouchEventListener;

import app.config2.SearchManager;

import model.CatalogInfo;
import model.DirectItem;
import model.OptionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.EventParamUtil;

@SuppressLint("ValidFragment")
public class SearchDefaultFragment extends Fragment implements BackPressListener {
    public static final String TAG = "SearchDefaultFragment";
    public static final int MSG_HOT_WORD_REFRESH = 180;
    public final static int FLAG_NONE = 0;
    public final static int FLAG_HOT_WORDS_LOADED = 1;
    public final static int FLAG_RECOMMEND_LOADED = 2;
    /**
     * Both load bits set, 1 | 2 = 3; isAllLoaded compares loadedFlags against this exact value.
     */
    public final static int FLAG_ALL_LOADED = FLAG_HOT_WORDS_LOADED | FLAG_RECOMMEND_LOADED;
    public static final String URL_TYPE_BOOK = "book";
    public static final String URL_TYPE_SECTION = "section";
    public static final String URL_TYPE_SEARCH = "search";
    public static final String URL_TYPE_INNER = "inner";
    public static final String URL_TYPE_CHANNEL = "channel";
    /**
     * Upper bound on rows HistoryAdapter reports; a history of 45 keywords shows only positions 0
     * to 29.
     */
    public static final int MAX_HISTORY_DISPLAY = 30;
    /**
     * The debounced keyword message that the text watcher sends to mainHandler.
     */
    public static final int MSG_KEYWORD_CHANGED = 1;

    public ListLayoutView historyListView;
    public View deleteHistoryView;
    public InterceptFocusRelativeLayout mainRootLayout;
    public FlowLayoutLimitLine hotWordLayout;
    public ImageView refreshButton;
    public View hotSearchView;
    /**
     * Last hot-word list from fetchSearchWords; renderHotWords and the chip click handler both
     * index into it by position.
     */
    public List<HotWordItem> hotWords;
    public EditText searchEditText;
    public View backButton;
    public FrameLayout rootFrame;
    public View clearButton;
    /**
     * Kept across onCreateView calls so the inflated hierarchy and its listeners are reused rather
     * than rebuilt.
     */
    public View rootView = null;
    public View placeholderView;
    public ListView resultListView;
    public SearchSuggestAdapter suggestAdapter;
    /**
     * Base context of the host activity, taken in onCreate; view building and pixel conversions
     * use it, so it must be set before onCreateView.
     */
    public Context appContext;
    public LinearLayout recommendContainer, recommendRoot;

    /**
     * Hot-word chips are limited to three rows; once FlowLayoutLimitLine refuses a chip, rendering
     * stops.
     */
    public final int maxHotLines = 3;
    /**
     * Created in onCreate on the main looper; the fetch callbacks check it for null and post their
     * UI work through it.
     */
    public Handler mainHandler = null;
    public IPlatform platform = null;
    public int firstLimit = 9;
    public int secondLimit = 8;
    public String[] keywordArray = new String[0];
    public String[] keywordArray2 = new String[0];
    public CatalogInfo.ChapterInfo[] catalogItems = new CatalogInfo.ChapterInfo[0];
    public int[] indexArray = new int[0];

    public View contentLoadingRoot = null, contentLoadingView = null, contentLoadingError = null;

    /**
     * Read in onDetach; while false, leaving the fragment is reported as a search that was not
     * completed.
     */
    public boolean hasNavigated = false;
    public final int hotWordsFlag = 1;
    public final int recommendFlag = 2;
    /**
     * Bitmask of finished home-page fetches, OR-ed with FLAG_HOT_WORDS_LOADED or
     * FLAG_RECOMMEND_LOADED on success or failure alike, so a failed fetch still lets the loading
     * panel hide.
     */
    public int loadedFlags = FLAG_NONE;

    /**
     * Replaced wholesale from SearchManager.getHistory in refreshHistory and after a row is
     * deleted; HistoryAdapter reads it directly.
     */
    public LinkedList<String> historyKeywords = new LinkedList();
    public final HistoryAdapter historyAdapter = new HistoryAdapter();

    /**
     * Local books matching the current debounced key; refreshSuggestions may pass only the first
     * one to the adapter.
     */
    public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];
    /**
     * Decides how many local books are passed on when there are two or more; reset to true
     * whenever the query becomes empty.
     */
    public boolean isExpanded = true;
    /**
     * Remote association results, emptied for each new key so a previous key's results are not
     * shown until fresh ones arrive.
     */
    public OptionInfo[] suggestItems = new OptionInfo[0];
    public DirectItem[] directItems = new DirectItem[0];
    public String[] siteNames = new String[0];

    /**
     * Query used when the search key is pressed on an empty box; set by updateHint from an
     * activity word or a random related word.
     */
    public String hintKeyword = "";

    /**
     * Shared by resultListView, whose adapter switches between history and suggestions, so the
     * current adapter decides how the keyword is found.
     */
    public final AdapterView.OnItemClickListener suggestItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            String keyword;
            int engine = 0;
            String from = "history";
            // With the history adapter in place, the keyword comes from the row tag that
            // HistoryAdapter.getView stores under R.string.history_tag.
            if (resultListView.getAdapter() == historyAdapter) {
                platform.gaEvent(TAG, "search", "searchhis_have", null);
                keyword = (String) view.getTag(R.string.history_tag);
            } else {
                // Suggestion rows carry different item types; OptionInfo rows change the source to
                // "suggest" and pass their index as the engine, other non-Boolean rows keep source
                // "history" and engine 0.
                Object item = suggestAdapter.getItem(i);
                if (item instanceof OptionInfo) {
                    from = "suggest";
                    engine = ((OptionInfo) item).index;
                } else if (item instanceof Boolean) {
                    Boolean[] booleans = new Boolean[]{!isExpanded};
                    if (isExpanded) {
                        suggestAdapter.setLocalData(searchEditText.getText().toString(), localBooks, booleans);
                    } else {
                        suggestAdapter.setLocalData(searchEditText.getText().toString(), localBooks.length > 1 ? Arrays.copyOf(localBooks, 1) : localBooks, booleans);
                    }
                    isExpanded = !isExpanded;
                    return;
                }
                platform.gaEvent(TAG, "search", "searchass_have", null);
                // Non-history suggestion rows keep their keyword in the plain view tag, not under
                // R.string.history_tag.
                keyword = (String) view.getTag();
                platform.event("search_operation", EventParamUtil.buildParams("operation", "click_search", "search_type", "recommend", "keyword", keyword));
            }
            doSearch(keyword, engine, from);
        }
    };

    /**
     * Attached to historyListView; the keyword comes from the same R.string.history_tag row tag
     * and always searches with engine 0.
     */
    public AdapterView.OnItemClickListener historyItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            platform.gaEvent(TAG, "search", "searchhis_have", null);
            String keyword = (String) view.getTag(R.string.history_tag);
            doSearch(keyword, 0, "history");
            platform.event("search_operation", EventParamUtil.buildParams("operation", "click_search", "search_type", "history", "keyword", keyword));
        }
    };

    public ArrayList<CatalogInfo.PositionMark> positionMarks = new ArrayList();
    public ArrayList<CatalogInfo.PositionMark> positionMarksCopy = new ArrayList();

    public String searchFrom = "";

    /**
     * Hot words and "id_name" book strings appended as they are shown, then sent together by
     * trackSuggestExpose.
     */
    public JSONArray exposedWords = null, exposedBookIds = null;

    /**
     * Takes the platform from SearchManager so a fragment recreated by the system still has one;
     * onCreate repeats the lookup if it was null here.
     */
    public SearchDefaultFragment() {
        if (null == platform) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    /**
     * Lets the caller supply the platform directly; a null here is retried in onCreate and the
     * activity finishes if it stays null.
     */
    public SearchDefaultFragment(IPlatform platform) {
        this.platform = platform;
    }

    /**
     * The recommendation block stays hidden until renderRecommendBooks adds at least one slot.
     */
    private void initRecommendView() {
        recommendContainer = rootView.findViewById(R.id.recommend_book_container);
        recommendRoot = rootView.findViewById(R.id.recommend_book_root);
        recommendRoot.setVisibility(View.GONE);
    }

    /**
     * Needs contentLoadingRoot from onCreateView, since the error view is looked up inside it;
     * showLoading in turn needs contentLoadingError, so this runs before loadHomeData.
     */
    private void initHotSearchView() {
        contentLoadingError = contentLoadingRoot.findViewById(R.id.search_view__content_loading_error);
        hotSearchView = rootView.findViewById(R.id.search_view__hot_search_view);
        hotSearchView.setVisibility(View.GONE);
        refreshButton = rootView.findViewById(R.id.search_view__hot_search_view__refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 改变热搜埋点
                platform.event("search_switchword");
                // Re-renders immediately; because the previous render saved the index of the first
                // chip that did not fit, the refresh shows the next batch of words.
                scheduleHotWordRender(0);
                platform.sendMessage(MSG_HOT_WORD_REFRESH, "");
                platform.event("search_operation", EventParamUtil.buildParams("operation", "click_for_a_heat_exchange_search"));
            }
        });
        hotWordLayout = rootView.findViewById(R.id.search_view__hot_search_view__content);
        // Fifteen dp between chip rows, converted to pixels for the flow layout.
        hotWordLayout.setLineSpacing(Util.dipToPixel(getActivity(), 15));
        hotWordLayout.setMaxLine(maxHotLines);
    }

    /**
     * Every touch dispatched through the root layout hides the keyboard and clears focus from the
     * search box, so tapping anywhere off the box dismisses input.
     */
    private void initFocusInterceptor() {
        mainRootLayout = rootView.findViewById(R.id.search_main_view__firstrootview);
        mainRootLayout.setOnDispatchTouch(new TouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                SearchUtils.hideKeyboardAndClearFocus((Activity) getContext(), searchEditText);
            }
        });
    }

    /**
     * Shows the spinner and hides the error view; the panel stays up until hideLoadingIfDone sees
     * both load bits.
     */
    private void showLoading() {
        contentLoadingRoot.setVisibility(View.VISIBLE);
        contentLoadingView.setVisibility(View.VISIBLE);
        contentLoadingError.setVisibility(View.GONE);
    }

    /**
     * Requires searchEditText from initHeaderView. The suggestion list starts with suggestAdapter
     * and is switched to historyAdapter by the keyword handler when the text is empty.
     */
    private void initSearchView() {
        rootFrame = rootView.findViewById(R.id.fl_search_rootview);
        resultListView = rootView.findViewById(R.id.searching_view__content_view);
        suggestAdapter = new SearchSuggestAdapter(getActivity(), platform);
        // Tapping the dimmed overlay area closes the suggestion overlay without clearing the text.
        rootFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootFrame.setVisibility(View.GONE);
            }
        });
        // When the adapter reports a change, only the local-book part is rebuilt, leaving site
        // names and associations as they were.
        suggestAdapter.setListener(new SearchSuggestAdapter.Listener() {
            @Override
            public void onChanged() {
                refreshSuggestions(true);
            }
        });
        resultListView.setAdapter(suggestAdapter);
        resultListView.setOnItemClickListener(suggestItemListener);
        historyAdapter.notifyDataSetChanged();
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();

                if (getActivity() != null) {
                    InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMgr != null) {
                        inputMgr.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        });
        // Every edit goes through the debouncing watcher; see textWatcher.
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_ACTION_SEARCH is the keyboard's search key. Other actions are not consumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditText.getText().toString();
                    String from;
                    // An empty box searches the hint keyword with source "default"; if the hint is
                    // also empty, doSearch shows the empty-key toast.
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = hintKeyword;
                        platform.event("search_operation", EventParamUtil.buildParams("operation", "click_search", "search_type", "autoinput", "keyword", keyword));
                        from = "default";
                    } else {
                        platform.event("search_operation", EventParamUtil.buildParams("search_type", "input", "keyword", keyword));
                        from = "userInput";
                    }
                    doSearch(keyword, 0, from);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs first in onCreateView because later init steps and the focus interceptor use
     * searchEditText.
     */
    private void initHeaderView() {
        searchEditText = rootView.findViewById(R.id.searching_main_view__edit_text);
        backButton = rootView.findViewById(R.id.searching_view__header_view__back);
        clearButton = rootView.findViewById(R.id.searching_view__head_view__clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
                if (rootFrame != null) {
                    rootFrame.setVisibility(View.GONE);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                platform.gaEvent(TAG, "search", "searchback_button", null);
            }
        });
        // Pre-fills the box only when a hint is already known; setting text fires the watcher, so
        // suggestions follow 500 ms later.
        if (!TextUtils.isEmpty(hintKeyword)) {
            searchEditText.setText(hintKeyword);
        }
        // Focus is requested in a posted runnable so it happens after the view is attached and
        // laid out.
        searchEditText.post(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
            }
        });
        // SHOW_FORCED asks the input method to show the keyboard as soon as the screen opens.
        if (getActivity() != null) {
            InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr != null) {
                inputMgr.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * True only when both bits are set; a single finished fetch gives 1 or 2 and keeps the loading
     * panel.
     */
    private boolean isAllLoaded() {
        return loadedFlags == FLAG_ALL_LOADED;
    }

    private void resetHotWords() {
    }

    /**
     * Rebuilds all chips from hotWords, starting at SearchManager's saved position and wrapping
     * around the list. Each chip's text is appended to exposedWords, and the section is hidden
     * when no chip fits.
     */
    private void renderHotWords() {
        hotWordLayout.removeAllViews();
        hotSearchView.setVisibility(View.VISIBLE);
        if (null != hotWords && hotWords.size() > 0) {
            //横向相邻主件的间距
            int childHorizontalSpace = Util.dipToPixel(appContext, 5);
            int textHorizontalPadding = Util.dipToPixel(appContext, 10);
            Util.dipToPixel3(appContext, 7.5f);
            // Position where the previous layout stopped because a chip did not fit, or 0 after a
            // full pass.
            int originPos = SearchManager.getInstance().getLastShowPos();
            // Open loop ended by one of the breaks below. Example with ten words and origin 4:
            // indices 4 to 9, then 0 to 2 are tried, and reaching 3 stops with position 0 saved.
            for (int i = originPos; ; ++i) {
                int index = i % hotWords.size();
                if (originPos - index == 1) {
                    SearchManager.getInstance().saveHotWords(0);
                    break;
                }
                // With origin 0 the first check cannot match, so the loop stops after one full
                // cycle when the index returns to 0 on the second pass (i equal to the list size).
                if (originPos == index && i != index) {
                    SearchManager.getInstance().saveHotWords(0);
                    break;
                }
                LinearLayout mLinearLayout = new LinearLayout(appContext);
                TextView mTextView = new TextView(appContext);
                HotWordItem bean = hotWords.get(index);
                mTextView.setPadding(textHorizontalPadding, 0, textHorizontalPadding, 0);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mTextView.setGravity(Gravity.CENTER);
                // Style 3 and 2 use the highlighted background and text colour, 1 and others the
                // normal ones; styles 3 and 1 also get a 15 dp icon on the left with 3 dp padding.
                if (bean.getStyle() == 3) {
                    mLinearLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    mTextView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_style_color));
                    Drawable drawable = appContext.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    drawable.setBounds(0, 0, SearchUtils.dp2px(appContext, 15), SearchUtils.dp2px(appContext, 15));
                    mTextView.setCompoundDrawables(drawable, null, null, null);
                    mTextView.setCompoundDrawablePadding(SearchUtils.dp2px(appContext, 3));
                } else if (bean.getStyle() == 2) {
                    mLinearLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    mTextView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_style_color));
                } else if (bean.getStyle() == 1) {
                    mLinearLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    mTextView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_normal_color));
                    Drawable drawable = appContext.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    drawable.setBounds(0, 0, SearchUtils.dp2px(appContext, 15), SearchUtils.dp2px(appContext, 15));
                    mTextView.setCompoundDrawables(drawable, null, null, null);
                    mTextView.setCompoundDrawablePadding(SearchUtils.dp2px(appContext, 3));
                } else {
                    mLinearLayout.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    mTextView.setTextColor(appContext.getResources().getColor(R.color.search_hot_word_normal_color));
                }
                mTextView.setText(bean.getWord());
                // Created lazily and appended to on every render, so words shown across several
                // refreshes accumulate.
                if (exposedWords == null) {
                    exposedWords = new JSONArray();
                }
                exposedWords.put(bean.getWord());
                ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(appContext, 30));
                mTextView.setBackground(appContext.getResources().getDrawable(R.drawable.general_share_color_drawable__fcfcfc_c8c8c8));
                mLinearLayout.addView(mTextView, textParams);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = childHorizontalSpace;
                params.rightMargin = childHorizontalSpace;
                mLinearLayout.setLayoutParams(params);
                // When the flow layout reaches its line limit it refuses the chip; that index is
                // saved so the next render or refresh starts with it.
                boolean view_hasview = hotWordLayout.tryAddView(mLinearLayout);
                if (!view_hasview) {
                    SearchManager.getInstance().saveHotWords(index);
                    break;
                }
                // The tag holds the index into hotWords at render time; the click handler reads
                // the word back through it.
                mTextView.setTag(Integer.valueOf(index));
                mTextView.setOnClickListener(v -> {
                    int tag = (int) v.getTag();
                    HotWordItem consts = hotWords.get(tag);
                    int type;
                    final String urlType = consts.getUrl_type();
                    // url_type is mapped to a numeric case first and then dispatched: book opens
                    // details, search opens the result page, inner is parsed as a native URL,
                    // section opens a rank and channel opens a channel. Unknown types do nothing
                    // except tracking.
                    switch (urlType) {
                        case URL_TYPE_BOOK:
                            type = 0;
                            break;
                        case URL_TYPE_SEARCH:
                            type = 1;
                            break;
                        case URL_TYPE_INNER:
                            type = 2;
                            break;
                        case URL_TYPE_SECTION:
                            type = 3;
                            break;
                        case URL_TYPE_CHANNEL:
                            type = 4;
                            break;
                        default:
                            type = -1;
                    }
                    switch (type) {
                        case 0:
                            platform.gotoBookDetail(consts.getUrl(), null, null, null, "搜索_搜索中间页_" + consts.getWord());
                            break;
                        case 1:
                            openResultPage(consts.getUrl(), "hotWord");
                            break;
                        case 2:
                            platform.parseNativeUrl(consts.getUrl(), null, false, true);
                            break;
                        case 3:
                            platform.gotoRank(consts.getUrl());
                            break;
                        case 4:
                            platform.gotoChannel(consts.getUrl());
                            break;
                        default:
                    }
                    // Click tracking always runs after navigation; a JSON failure leaves the
                    // object partly filled and it is still sent.
                    JSONObject j = new JSONObject();
                    try {
                        j.put("source", searchFrom);
                        JSONArray words = new JSONArray();
                        words.put(consts.getWord());
                        j.put("search_word", words);
                    } catch (Exception e) {
                    }
                    platform.track("search_sug_click", j);
                });
            }
        }
        if (hotWordLayout.getChildCount() > 0) {
            hotSearchView.setVisibility(View.VISIBLE);
        } else {
            hotSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume so returning from the result page hides the suggestion overlay and
     * shows history updated with the searched keyword.
     */
    private void refreshHistory() {
        rootFrame.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        historyKeywords = SearchManager.getInstance().getHistory();
        historyAdapter.notifyDataSetChanged();
        suggestAdapter.notifyDataSetChanged();
    }

    /**
     * Keys are added only when non-empty, so a session with no words or books sends an object
     * holding at most the source.
     */
    private void trackSuggestExpose() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(searchFrom)) {
                jsonObject.put("source", searchFrom);
            }
            if (exposedWords != null && exposedWords.length() > 0) {
                jsonObject.put("search_word", exposedWords);
            }
            if (exposedBookIds != null && exposedBookIds.length() > 0) {
                jsonObject.put("book_module", exposedBookIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        platform.track("search_sug_expose", jsonObject);
    }

    /**
     * An activity word takes precedence over the related words. If neither exists, or the word is
     * empty, the hint keeps its previous value (at first the layout's "Search books or authors").
     */
    private void updateHint() {
        // For related words the choice is uniform: with four words, Math.random() * 4 truncates to
        // an index from 0 to 3.
        if (SearchManager.getInstance().getActivityWordEntry() != null) {
            ActivityWordEntry entry = SearchManager.getInstance().getActivityWordEntry();
            hintKeyword = entry.getSearchTerm();
            try {
                JSONObject jsonObject = new JSONObject().put("key_property_search_key", hintKeyword)
                        .put("key_property_search_key_type", 1)
                        .put("key_property_search_key_url", entry.getLinkUrl());
                platform.trackV2("key_event_search_act_invite", jsonObject);
            } catch (JSONException e) {
                LOG.error(e.getMessage());
            }
        } else {
            List<String> _words = SearchManager.getInstance().getRelatedWords();
            if (_words != null && _words.size() > 0) {
                int index = (int) (Math.random() * _words.size());
                hintKeyword = _words.get(index);
            }
        }
        // The hint text is changed only when a keyword was found; the box text itself is left
        // alone.
        if (!TextUtils.isEmpty(hintKeyword)) {
            searchEditText.setHint(hintKeyword);
        }
    }

    /**
     * Starts the hot-word and recommended-book fetches in parallel; each callback sets its bit so
     * the spinner hides only after both have finished.
     */
    private void loadHomeData() {
        showLoading();
        SearchManager.getInstance().fetchSearchWords(new SearchManager.SearchWordCallback() {
            @Override
            public void onSuccess(ActivityWordEntry entry, List<HotWordItem> results) {
                // A null handler means onCreate bailed out before creating it, so the result is
                // dropped.
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Marked loaded before the words are processed, so the loading panel can
                        // hide even if rendering fails later.
                        loadedFlags |= FLAG_HOT_WORDS_LOADED;
                        hideLoadingIfDone();
                        if (SearchManager.getInstance().getActivityWordEntry() != null) {
                            updateHint();
                        } else if (results != null && results.size() > 0) {
                            // Only words whose url_type is "search" become related words for the
                            // hint; an activity word, when present, takes precedence instead.
                            ListIterator<HotWordItem> iterator = results.listIterator();
                            ArrayList<String> _words = new ArrayList();
                            while (iterator.hasNext()) {
                                HotWordItem hotWordInfo = iterator.next();
                                if (URL_TYPE_SEARCH.equals(hotWordInfo.getUrl_type())) {
                                    _words.add(hotWordInfo.getWord());
                                }
                            }
                            if (_words.size() > 0) {
                                SearchManager.getInstance().setRelatedWords(_words);
                                updateHint();
                            }
                        }
                        // The list is kept even if empty; renderHotWords handles a null or empty
                        // list by hiding the section.
                        hotWords = results;
                        if (hotWords == null || 0 == hotWords.size()) {
                            hotSearchView.setVisibility(View.GONE);
                        } else {
                            hotSearchView.setVisibility(View.VISIBLE);
                        }
                        // The 300 ms delay defers chip layout so the flow layout has a size before
                        // tryAddView measures.
                        scheduleHotWordRender(300);
                    }
                });
            }

            @Override
            public void onError(int code, String info) {
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadedFlags |= FLAG_HOT_WORDS_LOADED;
                        hotSearchView.setVisibility(View.GONE);
                        hideLoadingIfDone();
                    }
                });
            }
        });
        // The success path sets its bit and renders directly instead of posting through
        // mainHandler like the other callbacks.
        SearchManager.getInstance().fetchRecommendBooks(new SearchManager.RecommendBookCallback() {
            @Override
            public void onSuccess(List<SearchRecommendBook> results) {
                loadedFlags |= FLAG_RECOMMEND_LOADED;
                hideLoadingIfDone();
                renderRecommendBooks(results);
            }

            @Override
            public void onError(int code, String info) {
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadedFlags |= FLAG_RECOMMEND_LOADED;
                        hideLoadingIfDone();
                    }
                });
            }
        });
    }

    /**
     * History rows are shown in historyListView; the same adapter is also swapped into
     * resultListView when the query is empty.
     */
    private void initHistoryView() {
        historyListView = rootView.findViewById(R.id.search_default_view_history);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(historyItemListener);
        historyAdapter.notifyDataSetChanged();
        deleteHistoryView = rootView.findViewById(R.id.search_view_delete_history);
        // Clears stored history, then refreshes both lists; historyKeywords itself is not reloaded
        // here.
        deleteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchManager.getInstance().clearHistory();
                historyAdapter.notifyDataSetChanged();
                suggestAdapter.notifyDataSetChanged();
                platform.event("search_operation", EventParamUtil.buildParams("operation", "click_delete_all_search_history"));
            }
        });
    }

    /**
     * Consumes back only while the suggestion list is showing and has rows, closing the overlay;
     * otherwise returns false so the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        if (resultListView.isShown() && suggestAdapter.getCount() > 0) {
            resultListView.setVisibility(View.GONE);
            rootFrame.setVisibility(View.GONE);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity nothing is set up, leaving mainHandler null, which the fetch
        // callbacks check for.
        if (getActivity() == null) {
            return;
        }
        // Base context of the activity, used later for inflating views and converting dp.
        appContext = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        // The fragment cannot work without a platform, so the host activity is closed.
        if (platform == null) {
            getActivity().finish();
            return;
        }
        // Receives the debounced keyword messages sent by textWatcher and hosts runnables posted
        // by fetch callbacks.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_KEYWORD_CHANGED) {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    String key = bundle.getString("key");
                    // An empty key switches the list to history and hides the clear button; the
                    // local-book expansion state is reset for the next query.
                    if (TextUtils.isEmpty(key)) {
                        isExpanded = true;
                        clearButton.setVisibility(View.GONE);
                        resultListView.setAdapter(historyAdapter);
                    } else {
                        // The overlay is opened only if not already visible, so repeated
                        // keystrokes don't toggle it.
                        if (!resultListView.isShown()) {
                            rootFrame.setVisibility(View.VISIBLE);
                            resultListView.setVisibility(View.VISIBLE);
                        }
                        platform.sendMessage(MSG_HOT_WORD_REFRESH, "");
                        clearButton.setVisibility(View.VISIBLE);
                        resultListView.setAdapter(suggestAdapter);

                        // Local books and history matches are computed synchronously and shown
                        // immediately with empty association arrays; remote results fill in later.
                        localBooks = SearchManager.getInstance().searchLocalBooks(key);
                        siteNames = SearchManager.getInstance().matchHistory(key);
                        suggestItems = new OptionInfo[0];
                        directItems = new DirectItem[0];
                        refreshSuggestions(false);
                        // Association responses are posted to the main thread; a failure leaves
                        // only the local results shown.
                        SearchManager.getInstance().fetchAssociations(key, new SearchManager.KeywordResultCallback() {
                            @Override
                            public void onSuccess(String keywords, OptionInfo[] resultEntries, DirectItem[] directItems) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drops results for a key the user has since changed;
                                        // comparison ignores case, so "Abc" results still apply to
                                        // "abc".
                                        if (keywords.equalsIgnoreCase(searchEditText.getText().toString())) {
                                            suggestItems = resultEntries;
                                            SearchDefaultFragment.this.directItems = directItems;
                                            refreshSuggestions(false);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String info) {
                            }
                        });
                    }
                }
            }
        };
        platform.event("page_show", EventParamUtil.buildParams("page_name", "search_home_page"));
        // "search_from" becomes searchFrom for tracking. When "not_use_cache" is present and
        // false, the hot-word cache is cleared before loading; a missing key defaults to true and
        // keeps it.
        if (getArguments() != null) {
            searchFrom = getArguments().getString("search_from");
            final boolean useCache = getArguments().getBoolean("not_use_cache", true);
            if (!useCache) {
                SearchManager.getInstance().clearHotWordCache();
            }
        }
    }

    /**
     * Debounces edits: each change removes any pending keyword message and sends a new one delayed
     * 500 ms. Typing "a" then "ab" within 500 ms delivers only "ab".
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // debounce keyword changes by 500ms
            mainHandler.removeMessages(MSG_KEYWORD_CHANGED);
            Message message = mainHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("key", editable.toString());
            message.setData(bundle);
            message.what = MSG_KEYWORD_CHANGED;
            mainHandler.sendMessageDelayed(message, 500);
        }
    };

    /**
     * On a second call the saved rootView is detached from its old parent and returned, so inits
     * and loadHomeData run only on the first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.search_default_view, container, false);
        placeholderView = new View(getContext());
        // The loading views are looked up before the init calls because initHotSearchView and
        // loadHomeData use them.
        contentLoadingRoot = rootView.findViewById(R.id.search_view__content_loading_root);
        contentLoadingView = contentLoadingRoot.findViewById(R.id.search_view__content_loading);
        // Order matters: the header creates searchEditText used by later steps, and hot-word views
        // must exist before loadHomeData's callbacks touch them.
        initHeaderView();
        initFocusInterceptor();
        initSearchView();
        initHotSearchView();
        initRecommendView();
        initHistoryView();
        loadHomeData();
        if (platform != null) {
            platform.gaSendScreen("search");
        }
        return rootView;
    }

    /**
     * Drops pending debounced messages and posted runnables so none runs against a detached
     * fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // When the user leaves without hasNavigated set, a "searchcom_no" event is sent; the
        // platform is looked up again if it was never set.
        if (!hasNavigated) {
            if (platform == null) {
                platform = SearchManager.getInstance().getPlatform();
            }
            if (platform != null) {
                platform.gaEvent(TAG, "search", "searchcom_no", null);
            }
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (platform != null) {
            platform.onFragmentPageEnd("search_home_page");
        }
    }

    @Override
    public void onResume() {
        // History is refreshed before super.onResume, so lists are current when the page start is
        // reported.
        refreshHistory();
        super.onResume();
        if (platform != null) {
            platform.onFragmentPageStart("search_home_page");
            platform.trackV2("key_event_search", null);
        }
    }

    /**
     * Switches the loading panel from spinner to error view.
     */
    private void showError() {
        contentLoadingRoot.setVisibility(View.VISIBLE);
        contentLoadingView.setVisibility(View.GONE);
        contentLoadingError.setVisibility(View.VISIBLE);
    }

    /**
     * Always adds three slots; slots past the list end are invisible placeholders so the row keeps
     * its layout. Example with two books: slots 0 and 1 show books, slot 2 is invisible.
     */
    private void renderRecommendBooks(List<SearchRecommendBook> books) {
        if (null != books && books.size() > 0) {
            for (int i = 0; i < 3; i++) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(appContext).inflate(R.layout.search_recommod_book_item, null, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.search_result_book_item_view__icon);
                TextView bookName = view.findViewById(R.id.book_name);
                if (i < books.size()) {
                    SearchRecommendBook sbook = books.get(i);
                    bookName.setText(sbook.getBook_name());
                    imageView.setImageDrawable(platform.getCoverDrawable(appContext, R.drawable.search_view__hot_campaign_item_view__icon2, "", "", sbook.getPic_url()));
                    view.setTag(sbook.getBook_id());
                    // The listener reads the id from the view tag and the name from the captured
                    // book.
                    view.setOnClickListener(v -> {
                        String id = (String) v.getTag();
                        platform.gotoBookDetail(id, sbook.getBook_name(), null, null, "搜索_搜索中间页_书籍推荐");
                        platform.track("search_sug_click", "source", searchFrom, "book_id", sbook.getBook_id(), "book_name", sbook.getBook_name());
                    });
                    if (exposedBookIds == null) {
                        exposedBookIds = new JSONArray();
                    }

                    // Each shown book is recorded as "id_name" for the exposure event.
                    exposedBookIds.put(sbook.getBook_id() + "_" + sbook.getBook_name());
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the middle slot gets weight 1, letting it absorb the spare width between
                // the outer two.
                if (i == 1) {
                    params.weight = 1;
                }
                recommendContainer.addView(view, params);
                recommendRoot.setVisibility(View.VISIBLE);
            }
        }
        // Exposure is sent 800 ms later, giving the hot-word chips time to render and fill
        // exposedWords; it is posted even when no books came back.
        hotWordLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackSuggestExpose();
            }
        }, 800);
    }

    /**
     * With zero or one local book the list is passed as is with an empty flag array. With two or
     * more the flag holds isExpanded, and when isExpanded is true only the first book is passed,
     * e.g. three books become one.
     */
    private void refreshSuggestions(boolean suggestOnly) {
        LocalSearchBookInfo[] _local = localBooks;
        Boolean[] flag = new Boolean[0];
        if (_local == null || _local.length == 0 || _local.length == 1) {
        } else {
            int count = _local.length;
            flag = new Boolean[]{isExpanded};
            if (isExpanded) {
                _local = Arrays.copyOf(localBooks, 1);
            }
        }
        // suggestOnly updates just the local-book part; otherwise site names, associations and
        // direct items are replaced too.
        if (suggestOnly) {
            suggestAdapter.setLocalData(searchEditText.getText().toString(), _local, flag);
        } else {
            suggestAdapter.setAll(searchEditText.getText().toString(), _local, flag, siteNames, suggestItems, directItems);
        }
    }

    /**
     * Called by every fetch callback; the panel hides only when both bits are set.
     */
    private void hideLoadingIfDone() {
        if (isAllLoaded()) {
            contentLoadingRoot.setVisibility(View.GONE);
        }
    }

    private void searchByKeyword(String str) {
        searchByKeyword(str, 0);
    }

    /**
     * Posting through hotWordLayout runs rendering on the UI thread after the given delay in
     * milliseconds.
     */
    private void scheduleHotWordRender(int delay) {
        hotWordLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                renderHotWords();
            }
        }, delay);
    }

    /**
     * Opens results for a hot word without trimming or adding to history; the arguments bundle is
     * attached only when source is non-empty.
     */
    private void openResultPage(String query, String source) {
        if (!TextUtils.isEmpty(query) && getActivity() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page_name", "search_result_page");
            params.put("keyword", query);
            platform.event("page_show", params);
            Activity activity = (Activity) getContext();
            if (activity != null) {
                SearchUtils.hideSoftInput(activity);
            }
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Fragment nextFragment = new SearchResultFragment(query, platform);
            if (!TextUtils.isEmpty(source)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", source);
                bundle.putString("source", searchFrom);
                nextFragment.setArguments(bundle);
            }
            // Replaces the content container and pushes a back-stack entry, so back returns to
            // this screen.
            fragmentTransaction.replace(R.id.search_main_view__content_root_view, nextFragment);
            fragmentTransaction.addToBackStack("SearchResultFragment#1");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void searchByKeyword(String str, int index) {
        doSearch(str, index, "default");
    }

    /**
     * Central search entry: validates the query, hides the keyboard, records history and opens
     * SearchResultFragment with the query, its source and searchFrom.
     */
    private void doSearch(String q, int engine, String source) {
        // A null query and a missing activity both show the same empty-key toast.
        if (q == null || getActivity() == null) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        // Trimming turns "  book " into "book"; a query of spaces only becomes empty and is
        // rejected below.
        q = q.trim();
        if (TextUtils.isEmpty(q)) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity != null) {
            SearchUtils.hideSoftInput(activity);
        }
        // History is stored before navigating, so refreshHistory in onResume shows it when the
        // user returns.
        SearchManager.getInstance().addHistory(q);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment nextFragment = new SearchResultFragment(q, platform);
        Bundle bundle = new Bundle();
        bundle.putString("from", source);
        bundle.putString("source", searchFrom);
        nextFragment.setArguments(bundle);
        // The fragment is tagged and put on the back stack under the same name;
        // commitAllowingStateLoss lets the transaction commit even after the activity state has
        // been saved.
        fragmentTransaction.replace(R.id.search_main_view__content_root_view, nextFragment, "SearchResultFragment#1");
        fragmentTransaction.addToBackStack("SearchResultFragment#1");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Lists historyKeywords for both historyListView and resultListView, each row holding a delete
     * button and the keyword tag the click listeners read.
     */
    public class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // More than 30 keywords always yields 30; otherwise the count is 0 while the fragment
            // has no context or activity, else the list size.
            return historyKeywords.size() > MAX_HISTORY_DISPLAY ? MAX_HISTORY_DISPLAY : (getContext() == null || getActivity() == null) ? 0 : historyKeywords.size();
        }

        @Override
        public Object getItem(int position) {
            return historyKeywords.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewgroup) {
            // While detached, the recycled view is returned as is, possibly null.
            if (getActivity() == null || getContext() == null) {
                return view;
            }
            if (view == null) {
                view = LayoutInflater.from(appContext).inflate(R.layout.search_view_content_item_view, viewgroup, false);
            }
            TextView textView = (TextView) view.findViewById(R.id.searching_view__content_item_view__title);
            textView.setText(historyKeywords.get(i));
            ImageView mImageView = (ImageView) view.findViewById(R.id.searching_view__content_item_view__delete);
            // The position is stored on the delete icon so its listener knows which entry to
            // remove when the view is recycled for another row.
            mImageView.setTag(i);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from storage and reloads the list; the event's keyword is
                    // read afterwards from whatever entry now sits at that index, and nothing is
                    // sent when the removed entry was the last.
                    int i = (int) v.getTag();
                    SearchManager.getInstance().removeHistoryAt(i);
                    historyKeywords = SearchManager.getInstance().getHistory();
                    notifyDataSetChanged();
                    if (null != historyKeywords && i < historyKeywords.size()) {
                        String _query = historyKeywords.get(i);
                        platform.event("search_operation", EventParamUtil.buildParams("operation", "click_delete_search_history", "keyword", _query));
                    }
                }
            });
            // Stored under R.string.history_tag, the key both item click listeners use to read the
            // keyword.
            view.setTag(R.string.history_tag, historyKeywords.get(i));
            view.setPadding(Util.dipToPixel(appContext, 15), 0, 0, 0);
            return view;
        }
    }
}
