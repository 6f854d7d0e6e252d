/*
 * A full-screen in-book text search panel. It takes a keyword from the edit box and passes it
 * through searchCallback to the Searcher, and it shows the shared SearchResultData in a list
 * through SearchAdapter. Scrolling the list to its bottom or top asks for another page of results
 * forward or backward, and loadingMore stops a new page request while one is pending. The
 * keywords, position and first/end flags live in resultData, so restoreSearchState can show an
 * earlier session again. build must run first, because every view field stays null until it
 * inflates the layout.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.read.Search.SearchResultData;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import callback.Task2;

import app.crypto.ScreenType;

public class WindowReadSearch extends AbsWindow {
    public EditText searchInput;
    public SearchListView resultList;
    public InputMethodManager inputMethodManager;
    public View footerView;
    /**
     * Set to true whenever a search request is issued, and cleared by stopLoadingMore or
     * showSearchEndState; while true, scrolling cannot start another page request.
     */
    public boolean loadingMore;
    public SearchAdapter adapter;
    public View clearButton;
    public View emptyContentView;
    public SearchTextView startTipView;
    public ImageView resultImage;
    public NoDataView noDataView;
    /**
     * Only the Context/Searcher constructor sets this field and resultData; the other two
     * constructors leave both null, and the null-guarded helpers then report empty or false.
     */
    public Searcher searcher;
    public SearchResultData resultData;
    public ImageView backButton;

    /**
     * resultData is taken from the searcher once, and the adapter reads that same object live, so
     * results already held by the searcher appear without copying.
     */
    public WindowReadSearch(Context context, Searcher searcher) {
        super(context);
        this.searcher = searcher;
        adapter = new SearchAdapter();
        resultData = this.searcher.getResults();
    }

    public WindowReadSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new SearchAdapter();
    }

    public WindowReadSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new SearchAdapter();
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public void build(int viewWidth) {
        super.build(viewWidth);
        enableAnimation();
            ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_list, this);
            // On notch screens with the system bar hidden, a 20 dp spacer view is shown at the top
            // of the layout.
            if (ScreenType.isNotchScreen() && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                View mStatusBar = viewGroup.findViewById(R.id.v_top_status_bar_view);
                mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 20)));
                mStatusBar.setVisibility(View.VISIBLE);
            }
            resultList = (SearchListView) viewGroup.findViewById(R.id.reading__search_text_view__result);
            searchInput = (EditText) viewGroup.findViewById(R.id.et_search);
            clearButton = viewGroup.findViewById(R.id.ivDelete);
            emptyContentView = viewGroup.findViewById(R.id.search_keycode_empty_content);
            startTipView = (SearchTextView) viewGroup.findViewById(R.id.search_keycode_start);
            resultImage = (ImageView) viewGroup.findViewById(R.id.search_result_image);
            // Initial state: the start tip and empty-content area are visible and the result list
            // stays hidden until showResultList or restoreSearchState reveals it.
            startTipView.setHighlightText(getResources().getString(R.string.search_keywords_start), "");
            startTipView.setVisibility(VISIBLE);
            emptyContentView.setVisibility(VISIBLE);
            clearButton.setVisibility(INVISIBLE);
            noDataView = (NoDataView) viewGroup.findViewById(R.id.no_data_view);
            backButton = (ImageView) viewGroup.findViewById(R.id.search_back);

            // The footer is inflated without a parent; showResultList or restoreSearchState
            // attaches it, and the end-of-search paths remove it again.
            footerView = mInflater.inflate(R.layout.pop_read_search_list_footer, null);
            resultList.setVisibility(INVISIBLE);
            clearButton.setOnClickListener(clickListener);
            searchInput.addTextChangedListener(textWatcher);
            searchInput.setOnClickListener(clickListener);
            searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is handled, and the clear button is shown only when the
                    // box already holds text.
                    if (hasFocus) {
                        updateClearButtonVisibility(searchInput.getText().toString().equals("") ?
                                View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
            searchInput.setOnEditorActionListener(editorActionListener);
            resultList.setOnScrollListener(scrollListener);
            resultList.setSearchListViewListener(listViewListener);
            inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            clearButton.setOnClickListener(clickListener);
            searchInput.setOnClickListener(clickListener);
            backButton.setOnClickListener(clickListener);
        setBackgroundResource(R.color.color_list_bg);
        searchInput.setSelection(0);
        APP.postDelayed(500L, () -> UiUtil.requestVirtualKeyboard(getContext(), searchInput));
    }

    public int getSelect() {
        return resultList.getFirstVisiblePosition();
    }

    @Override
    public void onCloseAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.options_panel_exit);
        animation.setAnimationListener(mAnimationListener);
        startAnimation(animation);
    }

    @Override
    public void onEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.options_panel_enter);
        startAnimation(animation);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        resultList.setOnItemClickListener(listener);
    }

    /**
     * Reads resultData directly each time, so notifyDataSetChanged is enough to show whatever the
     * searcher has added or cleared.
     */
    public class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (resultData == null) {
                return 0;
            } else {
                return resultData.getSize();
            }
        }

        @Override
        public synchronized Object getItem(int position) {
            if (resultData == null) {
                // With no resultData the boxed 0 is returned rather than an item; getCount is also
                // 0 then, so the list asks for no views.
                return 0;
            } else {
                // Out-of-range positions give null; for example, the scroll listener asks for
                // getCount() - 1, which is -1 for an empty list.
                return (position < getCount() && position >= 0) ? resultData.getItem(position) : null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchItem item = (SearchItem) getItem(position);
            SearchTextView contentView;
            // A null item returns convertView unchanged, which may itself be null.
            if (item == null) {
               return convertView;
            }
            // The SearchTextView is kept in the row's tag, so a recycled row reuses it without
            // another findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pop_read_search_list_item, null);
                contentView = (SearchTextView) convertView.findViewById(R.id.search_content_id);
            } else {
                contentView = (SearchTextView) convertView.getTag();
            }
            contentView.setHighlightText(item.mSearchSummary, getKeywords());
            convertView.setTag(contentView);
            return convertView;
        }

        /**
         * Returns 0 when there is no data; otherwise it returns whatever index SearchResultData
         * reports, which refreshResults clamps at 0.
         */
        public int getPositionOf(Object item) {
            if (resultData == null) {
                return 0;
            } else {
                return resultData.getPositionByItem(item);
            }
        }
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            View firstItem = resultList.getChildAt(0);
            // The forward-page test: totalItemCount includes the footer, so with 14 results plus
            // the footer (total 15), showing rows 10 to 14 gives 10 + 5 == 15 and asks for more
            // after the last result at index 13. It is skipped at the end of the book, while
            // searching, while loadingMore is set, or for an empty list.
            if (firstVisibleItem + visibleItemCount == totalItemCount && !isSearchEnd() && !searcher.isSearching() && !loadingMore && totalItemCount != 0) {
                resultList.setSelection(resultList.getLastVisiblePosition());
                Object selectedItem = (adapter.getItem(adapter.getCount() - 1));
                if (searchCallback != null && selectedItem != null) {
                    searchCallback.onAction(2, selectedItem);
                }
            } else if (firstVisibleItem == 0 && firstItem != null && firstItem.getTop() == getPaddingTop() && !isSearchFirst2() && !loadingMore) {
                Object selectedItem = adapter.getItem(0);
                resultList.setSelection(selectedItem);
                if (searchCallback != null && selectedItem != null) {
                    searchCallback.onAction(3, selectedItem);
                }
            }
        }
    };
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Both the IME search action and a hardware Enter key arriving as IME_NULL run
            // performSearch. Returning true consumes every editor action, including ones not
            // handled here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
            } else if (actionId == EditorInfo.IME_NULL) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    performSearch();
                }
            }
            return true;
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clear empties the text and hides itself, a tap on the input shows the clear button
            // (only if there is text), and back closes the window.
            if (clearButton == v) {
                searchInput.setText("");
                updateClearButtonVisibility(View.INVISIBLE);
            } else if (v == searchInput) {
                updateClearButtonVisibility(View.VISIBLE);
            } else if (backButton == v) {
                close();
            }
        }
    };

    public SearchListView.SearchListViewListener listViewListener = new SearchListView.SearchListViewListener() {
        @Override
        public void onScrolledUp() {

        }

        @Override
        public void onScrolledDown() {

        }
    };

    public Task2 searchCallback = new Task2() {
        @Override
        public void onAction(int object, Object result) {
            // Action codes: 1 starts a new search with a keyword string, 2 pages forward from the
            // end position of the given SearchItem, and 3 pages backward from its start position.
            switch (object) {
                case 1:
                    // Registered before the keyword check, so it also runs for a blank keyword.
                    TaskMgr.getInstance().addFeatureTask(8);
                    String keyword = (String) result;
                    if (TextUtils.isEmpty(keyword) || keyword.trim().equals("")) {
                        APP.showToast(R.string.search_keywords_no_null);
                    } else {
                        // Order matters here: the list is shown, the searcher is reset and the
                        // emptied data is redrawn before the new search starts, so no old results
                        // stay on screen.
                        showResultList();
                        searcher.reset();
                        refreshResults();
                        BEvent.event("content_search", keyword);
                        searcher.searchFromCurrent(keyword, true);
                        // Blocks scroll-triggered paging until stopLoadingMore or
                        // showSearchEndState clears it.
                        loadingMore = true;
                    }
                    break;
                case 2:
                    SearchItem endItem = (SearchItem) result;
                    if (endItem != null) {
                        BEvent.event("SR_down_slide");
                        searcher.search(endItem.mSearchPositionE, true);
                        loadingMore = true;
                    }
                    break;
                case 3:
                    SearchItem firstItem = (SearchItem) result;
                    if (firstItem != null) {
                        BEvent.event("SR_up_slide");
                        searcher.search(firstItem.mSearchPositionS, false);
                        loadingMore = true;
                    }
                    break;
            }
        }
    };
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button follows whether the text is empty after every edit, including
            // programmatic setText calls.
            if (s == null || s.length() == 0) {
                updateClearButtonVisibility(View.INVISIBLE);
            } else {
                updateClearButtonVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * These accessors all tolerate a missing resultData: getters return null or false and setters
     * do nothing.
     */
    private String getKeywords() {
        if (resultData == null) {
            return null;
        } else {
            return resultData.getKeywords();
        }
    }

    private void setKeywords(String keywords) {
        if (resultData == null) {
            return;
        }
        resultData.setKeyWords(keywords);
    }

    private boolean isSearchFirst2() {
        if (resultData == null) {
            return false;
        }
        return resultData.isSearchFirst();
    }

    private void setSearchFirst(boolean searchFirst) {
        if (resultData == null) {
            return;
        }
        resultData.setSearchFirst(searchFirst);
    }

    private boolean isSearchEnd() {
        if (resultData == null) {
            return false;
        }
        return resultData.isSearchEnd();
    }

    private void setSearchEnd(boolean searchEnd) {
        if (resultData == null) {
            return;
        }
        resultData.setSearchEnd(searchEnd);
    }

    private void performSearch() {
        // The keyboard is hidden before reading the text. Blank input is passed on as "" so case 1
        // shows the empty-keyword toast, while non-blank input is stored untrimmed as the
        // highlight keyword.
        hideKeyboard();
        String keyword = searchInput.getText().toString();
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            clearButton.setVisibility(View.INVISIBLE);
            keyword = "";
        } else {
            setKeywords(keyword);
        }
        if (searchCallback != null) {
            searchCallback.onAction(1, keyword);
        }
    }

    public void startLoadingMore() {
        loadingMore = true;
    }

    public void showResultList() {
        // Hides the start tip and empty area only if they are still showing.
        if (startTipView.getVisibility() == VISIBLE) {
            startTipView.setVisibility(View.INVISIBLE);
            emptyContentView.setVisibility(View.INVISIBLE);
        }
        if (adapter == null) {
            adapter = new SearchAdapter();
        }
        // The footer-count check stops a second footer being added on repeat searches; the footer
        // goes in before setAdapter, which older ListView versions require.
        if (resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(adapter);
        resultList.setVisibility(VISIBLE);
    }

    /**
     * Direction 2 is the one that marks the first result in showSearchEndState. After a refresh in
     * that direction, the list is kept on the item that was selected before, found by its new
     * position, with a missing item (position 0 or less) clamped to the top.
     */
    public synchronized void refreshResults() {
        adapter.notifyDataSetChanged();
        if (searcher.getDirection() == 2) {
            Object firstItem = resultList.getSelection();
            int position = adapter.getPositionOf(firstItem);
            if (position <= 0) {
                position = 0;
            }
            resultList.setSelection(position);
        }
    }

    public void stopLoadingMore() {
        // The flag is cleared first, and the footer is then removed only if the refill branch of
        // showSearchEndState asked for it.
        loadingMore = false;
        removeFooterAndScroll();
    }

    /**
     * Rebuilds the panel from resultData. The stored keyword is shown only when it still has
     * results, the footer is added only if the end was not reached, and the saved position is
     * restored only when the list was hidden and has items.
     */
    public void restoreSearchState() {
        int position = 0;
        String keyword = "";
        if (resultData != null) {
            position = resultData.getPosition();
            if (resultData.getKeywords() == null || resultData.getSize() == 0) {
                keyword = "";
            } else {
                keyword = resultData.getKeywords();
            }
        }
        searchInput.setText(keyword);
        if (!isSearchEnd() && resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(adapter);
        if (!TextUtils.isEmpty(keyword)) {
            // Puts the cursor after the restored keyword.
            searchInput.setSelection(keyword.length());
        } else {
            searchInput.setSelection(0);
        }
        searchInput.requestFocus();
        if ((adapter.getCount() > 0) && resultList.getVisibility() == INVISIBLE) {
            startTipView.setVisibility(View.INVISIBLE);
            emptyContentView.setVisibility(View.INVISIBLE);
            resultList.setVisibility(VISIBLE);
            resultList.setSelection(position);
        }
    }

    public void hideKeyboard() {
        // The keyboard is hidden only when the input method reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * A request for VISIBLE is honored only when the box has text; any visibility other than
     * VISIBLE or INVISIBLE is ignored.
     */
    private void updateClearButtonVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                if (clearButton.getVisibility() != View.VISIBLE && !searchInput.getText().toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                break;

            case View.INVISIBLE:
                if (clearButton.getVisibility() != View.INVISIBLE) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    public synchronized void showSearchEndState(final boolean searching) {
        // All work is posted to the main looper, so views are touched on the UI thread whichever
        // thread reports the end.
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int listSize = resultData.getSize();
                // Too few results so far: search once more before reporting the end.
                if (searcher.getDirection() == 1 && !resultData.isSearchFirst() && listSize < 20 && !resultList.isAtBottom() && !searcher.isSearching()) {
                    // For example, a forward search ending with 12 results while the list is not
                    // at its bottom marks needSetSearchEnd and searches backward from the first
                    // result's start to fill the list. The return skips the end handling until
                    // that later search finishes.
                    resultData.setNeedSetSearchEnd(true);
                    if (listSize > 0 && resultData.getItem(0) != null) {
                        String startPosition = resultData.getItem(0).mSearchPositionS;
                        searcher.search(startPosition, false);
                    } else {
                        // With no usable first item, the search restarts from the current position
                        // with the stored keywords.
                        searcher.searchFromCurrent(resultData.getKeywords(), false);
                    }
                    return;
                }
                String searchKeyword = getKeywords();
                // When no search is running and a keyword exists, the list is hidden and the empty
                // state is shown. For keyword abc, the quoted text "abc" is inserted into the
                // not-found string and highlighted.
                if (!searching && !TextUtils.isEmpty(searchKeyword)) {
                    resultList.setVisibility(INVISIBLE);
                    emptyContentView.setVisibility(View.VISIBLE);
                    startTipView.setVisibility(View.VISIBLE);
                    String keyWord = "\"" + searchKeyword + "\"";
                    String promptTip = String.format(APP.getString(R.string.search_keywords_null), keyWord);
                    startTipView.setHighlightText(promptTip, keyWord);
                    resultImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.icon_no_data_search_result_in_read));
                }
                // Direction 1 removes the footer and marks the end; direction 2 marks the first
                // result and lets removeFooterAndScroll drop the footer only if the refill branch
                // requested it.
                if (searcher.getDirection() == 1) {
                    if (resultList.getFooterViewsCount() > 0) {
                        resultList.removeFooterView(footerView);
                    }
                    setSearchEnd(true);
                } else if (searcher.getDirection() == 2) {
                    setSearchFirst(true);
                    removeFooterAndScroll();
                }
                // Paging is unblocked and the end toast is shown on every path that reaches here.
                loadingMore = false;
                APP.showToast(R.string.search_end);
            }
        });
    }

    private void removeFooterAndScroll() {
        // This acts only after the refill branch set needSetSearchEnd, and it clears that flag so
        // the scroll happens once.
        if (resultData.isNeedSetSearchEnd() && resultList.getFooterViewsCount() > 0) {
            resultList.removeFooterView(footerView);
            resultData.setNeedSetSearchEnd(false);
            new Handler(getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after the current message, after the footer removal. With
                    // 12 results it selects index 11, the last one.
                    resultList.setSelection(resultData.getSize() - 1);
                }
            });
        }
    }
}
