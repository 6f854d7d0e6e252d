/*
 * Runs a full-width dialog that searches the books on the local shelf. Each edit of the search
 * field sets the shared keyword on BookShelfManager, and the dialog then shows either the matching
 * list through SearchLocalBookAdapter or a no-match prompt. While the "QuanPinUpdate" preference
 * is false, the first show runs QuanPinUpdateThread under a progress dialog, and the input is
 * focused only after the thread's completion posts a delayed message to the handler. Tapping a
 * result remembers that row and passes its item to the registered ResultListener; bindReadStatus
 * and refreshBookState later write the row's read status. Dismissing clears the text, the adapter
 * and the callback.
 */
package app.bookshelf.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.book.CacheKey;
import app.book.ItemPosition;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;
import app.ratio.RatioTable;

public class LocalBookSearchDialog extends Dialog {
    public WindowManager windowManager;
    public ThemeRelativeLayout backgroundLayout;
    public EditText searchInput;
    public ThemeLinearLayout titleBar;
    public ResultListener itemClickCallback;
    public InputMethodManager inputMethodManager;
    public Context context;
    public ListView resultList;
    public SearchLocalBookAdapter adapter;
    public RelativeLayout noMatchLayout;
    public TextView promptText;
    public ImageView_EX_TH backButton;
    public Button bookCityButton;
    public View divider;
    public View contentView;
    public Button cancelButton;
    public ImageView scanButton;
    /**
     * True while the input holds any character at all, spaces included; it decides whether the
     * scan button clears the text.
     */
    public boolean hasSearchText;
    /**
     * Row that was last tapped; bindReadStatus writes into it when given a null view.
     */
    public View pendingItemView;
    /**
     * Created once per dialog instance, so while it is non-null show() does not start another
     * initialisation, even if the preference is still false.
     */
    public QuanPinUpdateThread pinyinInit;

    /**
     * Receives the message posted after pinyin initialisation completes, hides the progress
     * dialog, and raises the keyboard only if the dialog is still showing, so a dismissed dialog
     * does not take focus.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            APP.hideProgressDialog();
            if (LocalBookSearchDialog.this.isShowing()) {
                focusAndShowKeyboard();
            }
        }
    };

    /**
     * 构造函数
     */
    public LocalBookSearchDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and inflates contentView, which onCreate,
     * configureWindow and focusAndShowKeyboard rely on.
     */
    public LocalBookSearchDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.search_localbook_dialog, null);
    }

    public LocalBookSearchDialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // resetSearch below sets the text to "", which runs afterTextChanged with empty input;
        // that hides the results again and makes cancelButton visible.
        hideResults();

        resetSearch();

        // The callback is dropped on every dismiss, so the owner must register it again before the
        // next use.
        setItemClickCallback(null);
        super.dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back dismisses only once pinyin initialisation is recorded as done; until then the
        // default Dialog handling applies. The key code is tested without checking the action, so
        // both press and release reach dismiss().
        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before bindViews looks views up,
        // configureWindow must run before bindViews because bindViews reads windowManager, and the
        // listeners and footer need the bound views.
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        configureWindow();
        bindViews();
        bindListeners();
        addFooter();
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so resultList exists before it is used below.
        super.show();
        resultList.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
        applyTheme();
        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)) {
            if (pinyinInit == null) {
                APP.showProgressDialog(APP.getString(R.string.search_quanpin_init), null, null);
                pinyinInit = new QuanPinUpdateThread();
                pinyinInit.setListener(new CompleteListener() {
                    @Override
                    public void onComplete() {
                        // The 200 ms delay goes through the handler, so hiding the progress dialog
                        // and focusing the input happen on the handler's thread rather than inside
                        // the listener.
                        handler.sendEmptyMessageDelayed(0, 200);
                    }
                });
                pinyinInit.startIfNeeded();
            }
        } else {
            focusAndShowKeyboard();
        }
    }


    /**
     * The footer's button shares scanClickListener with bookCityButton, so both open the plugin
     * search.
     */
    private void addFooter() {
        View view = View.inflate(this.context, R.layout.search_localbook_foot, null);
        Button gotoCity = (Button) view.findViewById(R.id.bt_go_city);
        gotoCity.setOnClickListener(scanClickListener);
        resultList.addFooterView(view);
    }

    /**
     * Makes the window as wide as the display and as tall as the display minus
     * IMenu.MENU_HEAD_HEI, anchored to the top; for a 1920-pixel-high display the height is 1920
     * minus that header height.
     */
    private void configureWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams attri = getWindow().getAttributes();
        attri.width = windowManager.getDefaultDisplay().getWidth();
        attri.height = windowManager.getDefaultDisplay().getHeight() - IMenu.MENU_HEAD_HEI;
        getWindow().setAttributes(attri);
        getWindow().setGravity(Gravity.TOP);
    }

    private void bindListeners() {
        bookCityButton.setOnClickListener(scanClickListener);
        // The scan button gets the clear listener, so tapping it only clears typed text.
        scanButton.setOnClickListener(clearClickListener);
        searchInput.addTextChangedListener(textWatcher);
        resultList.setOnItemClickListener(resultItemClickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inputMethodManager is assigned only in focusAndShowKeyboard, so it stays null
                // until the keyboard has been raised once.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user drags or flings the result list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    /**
     * Drives the whole search; only afterTextChanged does any work.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable e) {
            // At 10 or more characters a toast is shown, but the text is not cut here.
            if (e.length() >= 10) {
                APP.showToast(R.string.search_input_limit);
            }
            // Shown by default and hidden again below only when the text has non-space content.
            cancelButton.setVisibility(View.VISIBLE);
            // This test uses the raw length, so "  " still counts as text for the clear icon,
            // while the next test trims, so input of spaces alone hides the results like empty
            // input.
            if (e.toString().length() != 0) {
                hasSearchText = true;
                scanButton.setImageResource(R.drawable.search_delete_icon);
                divider.setVisibility(View.INVISIBLE);
            } else {
                hasSearchText = false;
                scanButton.setImageResource(R.drawable.barcode);
                divider.setVisibility(View.VISIBLE);
            }
            if ("".equals(e.toString()) || e.toString().trim().length() == 0) {
                resultList.setBackgroundColor(APP.getResources().getColor(R.color.search_harf_transparent_bg));
                hideResults();
            } else {
                cancelButton.setVisibility(View.GONE);
                resultList.setBackgroundColor(APP.getResources().getColor(R.color.color_list_bg));
                BookShelfManager.getInstance().setKeyword(e.toString());
                // The search cursor is read after setKeyword; a null cursor or a padded count of 0
                // or less selects the no-match prompt.
                if (BookShelfManager.getInstance().getSearchCursor() == null
                        || BookShelfManager.getInstance().getSearchCursor().getPaddedCount() <= 0) {
                    promptText
                            .setText(APP.getString(R.string.search_no_data) + e.toString()
                                    + APP.getString(R.string.search_no_data_other));
                    SpannableStringBuilder builder = new SpannableStringBuilder(promptText.getText().toString());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
                    // The span starts after the search_no_data prefix and covers the keyword's
                    // length; for a 4-character prefix and keyword "abc" it colours characters 4
                    // to 7, which is the keyword alone.
                    builder.setSpan(foregroundColorSpan, APP.getString(R.string.search_no_data).length(),
                            e.toString().length() + APP.getString(R.string.search_no_data).length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    promptText.setText(builder);
                    resultList.setVisibility(View.GONE);
                    noMatchLayout.setVisibility(View.VISIBLE);
                } else {
                    resultList.setVisibility(View.VISIBLE);
                    noMatchLayout.setVisibility(View.GONE);
                    // The adapter is built on the first non-empty result and then only notified;
                    // resetSearch sets it back to null so the next search builds a new one.
                    if (adapter == null) {
                        adapter = new SearchLocalBookAdapter(context);
                        resultList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    public View.OnClickListener scanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ListView lv = resultList;
                // Returns before onCreate has bound the views.
                if (lv == null) {
                    return;
                }
                // Records the "search01" event, then opens the plugin search from the current
                // activity; any exception is printed and not rethrown.
                BEvent.event("search01");
                PluginFactory.openSearch(APP.getCurrActivity());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the text runs textWatcher, which restores the barcode icon; with no text
            // the tap does nothing.
            if (hasSearchText == true) {
                searchInput.setText("");
            }
        }
    };

    public AdapterView.OnItemClickListener resultItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stored so that a later bindReadStatus call with a null view can update this row.
            pendingItemView = view;
            CacheKey bookItem2 = (CacheKey) parent.getItemAtPosition(position);

            if (itemClickCallback != null)
                itemClickCallback.onResult(bookItem2);
        }
    };


    /**
     * Makes the field focusable, requests focus, asks the window for a visible soft input, then
     * calls showSoftInput and toggleSoftInput; it is also the only place that assigns
     * inputMethodManager.
     */
    private void focusAndShowKeyboard() {
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @SuppressWarnings("deprecation")
    private void bindViews() {
        resultList = (ListView) this.findViewById(R.id.lv_search_books);
        backgroundLayout = (ThemeRelativeLayout) this.findViewById(R.id.search_bg_ID);
        titleBar = (ThemeLinearLayout) this.findViewById(R.id.search_titlebar);
        searchInput = (EditText) this.findViewById(R.id.et_search);
        scanButton = (ImageView) this.findViewById(R.id.ibtn_scan);
        cancelButton = (Button) this.findViewById(R.id.bt_dismiss);
        divider = this.findViewById(com.ironsource.sdk.mediation.R.id.line);
        noMatchLayout = (RelativeLayout) this
                .findViewById(R.id.rl_search_nomatch);
        promptText = (TextView) this.findViewById(R.id.tv_prompt);
        backButton = (ImageView_EX_TH) this.findViewById(R.id.ibtn_back);
        bookCityButton = (Button) this.findViewById(R.id.bt_search_to_bookcity);
        cancelButton.setBackgroundColor(APP.getResources().getColor(R.color.transparent));
        // cancelButton is made transparent and as tall as the display, and it dismisses the dialog
        // when tapped; this reads windowManager, which configureWindow sets.
        cancelButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowManager.getDefaultDisplay().getHeight()));
        backButton.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Called from show(), so the theme is applied again every time the dialog appears.
     */
    public void applyTheme() {
        backgroundLayout.applyTheme();
        titleBar.applyTheme();
        backButton.applyTheme();
    }

    public void updateResultView() {
        // Needs a non-null adapter; an empty adapter also switches to the no-match layout with the
        // generic prompt.
        if (adapter.getCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            promptText.setText(APP.getString(R.string.search_no_data_prompt));
            resultList.setVisibility(View.GONE);
            noMatchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示阅读状态
     */
    public void bindReadStatus(View view, CacheKey localBookItem) {
        // Does nothing until the adapter exists and holds at least one book.
        if (adapter == null || adapter.getBooks() == null || adapter.getBooks().size() == 0)
            return;
        // Looks the book up in the database by its path in tag and overwrites the cursor's read
        // percent and read position with the stored values.
        BookItem bookItem2 = DBAdapter.getInstance().queryBook(localBookItem.tag);
        localBookItem.shortName = bookItem2.mReadPercent + "";
        localBookItem.floatText = bookItem2.mReadPosition;
        TextView txt;
        // A null view means the row last tapped in the list.
        if (view == null) {
            txt = (TextView) ((LinearLayout) pendingItemView).findViewById(R.id.tv_book_readpercent);
        } else {
            txt = (TextView) ((LinearLayout) view).findViewById(R.id.tv_book_readpercent);
        }
        if (localBookItem != null) {
            // A position count of 1 shows downloading and 2 shows paused; both return early, so
            // pendingItemView is not cleared on these paths.
            if (localBookItem.position.count == 1) {
                txt.setText(APP.getString(R.string.search_downloading));
                return;
            } else if (localBookItem.position.count == 2) {
                txt.setText(APP.getString(R.string.search_pausing));
                return;
            }
        }

        // The revision selects the text: 1, 2 and 4 to 9 show the read percent, 3 clears it, 10
        // shows a chapter, 12 shows a page, and any other value leaves the row's text unchanged.
        switch (localBookItem.revision) {
            case 1:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 2:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 3:
                txt.setText("");
                break;
            case 4:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 5:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 6:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 7:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 8:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 9:
                txt.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(RatioTable.parseOrZero(localBookItem.shortName))
                        + "%");
                break;
            case 10:
                // mChapIndex is zero-based, so a stored index of 4 is shown as chapter 5.
                int chapIndex = Positon.createFromString(localBookItem.floatText).mChapIndex;
                txt.setText(APP.getString(R.string.search_read_to) + (chapIndex + 1)
                        + APP.getString(R.string.search_chapter));
                break;
            case 12:
                txt.setText(APP.getString(R.string.search_read_to)
                        + SearchLocalBookUtil.formatWholeNumber(RatioTable.parseOrZero(localBookItem.shortName) + 1.0F)
                        + APP.getString(R.string.search_pager));
                break;
            default:
                break;
        }
        // Cleared only on paths that reach the switch, so the next null-view call cannot reuse a
        // stale row.
        pendingItemView = null;
    }

    /**
     * 更新列表中某一本书的阅读状态
     */
    public void refreshBookState(String pathName, boolean isStreamSearch) {
        if (pathName == null || pathName.equals("")) {
            // 路径为null或空串时不刷新
            return;
        }

        // Only rows currently attached to the list are checked, so rows scrolled off screen are
        // not updated here.
        int visibleItemCount = resultList.getChildCount();
        for (int i = 0; i < visibleItemCount; i++) {
            View child = resultList.getChildAt(i);
            if (child != null) {
                // Each row carries its CacheKey under R.id.search_book_holder_tag, and that key's
                // path is what gets matched.
                CacheKey item = (CacheKey) child.getTag(R.id.search_book_holder_tag);
                if (item != null && item.tag.equals(pathName)) {
                    // Reloads the download offset and count from the search cursor so the
                    // early-return states in bindReadStatus see fresh values.
                    ItemPosition state = BookShelfManager.getInstance().getSearchCursor().loadBookStat(item.tag);
                    item.position.offset = state.offset;
                    item.position.count = state.count;
                    if (TextUtils.isEmpty(item.suffix)) {
                        PATH.coverJpgOfName(pathName);
                    }
                    bindReadStatus(child, item);
                    // Stops at the first row whose path matches.
                    return;
                }
            }
        }
    }

    private void resetSearch() {
        // Setting "" runs textWatcher, which hides the results before the adapter is removed.
        searchInput.setText("");
        resultList.setAdapter(null);
        adapter = null;
    }

    public void hideResults() {
        resultList.setVisibility(View.GONE);
        noMatchLayout.setVisibility(View.GONE);
    }

    public void setItemClickCallback(ResultListener callback) {
        this.itemClickCallback = callback;
    }


}
