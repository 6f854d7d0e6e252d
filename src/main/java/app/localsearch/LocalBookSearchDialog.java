/*
 * Hosts a full-width, top-anchored search dialog over a caller-supplied list of shelf items. Typed
 * text or formats picked in a popup are filtered into a shared result list that backs the list
 * adapter. Tapping a result opens it in a reader activity chosen by its type. Long-pressing a
 * result, or the edit-mode buttons, add, rename or delete items through BookShelfManager. Those
 * operations report results to a BookOperationListener and post UI updates through the supplied
 * Handler. Views exist only after onCreate, so the view-touching methods depend on show() having
 * created the dialog first.
 */
package app.localsearch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import app.dialog2.LoadingDialog;
import app.storage.LocalFileManager;
import app.drawable.ToastUtils;
import app.book.LayoutParams;
import app.ui.base.BasePopupWindow2;
import app.ui.popup.FileScanPopWindow;
import app.bookshelf.PushJumpRouter;
import app.bookshelf.ShelfDialogs;
import document.wps.WpsHelper;
import app.filebrowser.PathsCallback;
import callback.AliquotClickListener;
import listener.OnDispatchTouchListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filter and edit state lives in the public fields below. addedCount drives edit mode through
 * setAddedCount, and searchResults is rebuilt in place by both filter methods.
 */
public class LocalBookSearchDialog extends BaseDialog {
    public EditText searchEdit;
    public ImageView clearButton;
    public ListView listView;
    public LinearLayout noResultLayout;
    public SearchTextView promptText;
    public Button searchToBookCityButton;
    public FileListAdapter listAdapter;
    public RelativeLayout titleLayout;
    public View backButton;
    public View topRightButton;
    public TextView addButton;
    public View deleteButton;
    public TextView checkAllButton;
    public TextView addNumText;
    public View btnUnselect;
    /**
     * True while the edit top and bottom bars replace the search bar; changed only by
     * enterEditMode and exitEditMode.
     */
    public boolean editMode;
    /**
     * Reused list that holds the current matches; cleared and refilled rather than replaced, and
     * nulled when the back button closes the dialog.
     */
    public ArrayList<ShelfItem> searchResults;
    public InputMethodManager inputMethodManager;
    /**
     * Last item tapped or long-pressed; the popup menu actions and the rename dialog act on it.
     */
    public ShelfItem selectedItem;
    /**
     * Set to true after a tap hands a file to a reader or to the office path.
     */
    public boolean bookOpened;
    public LoadingDialog loadingDialog;
    public Handler mHandler;
    public BookOperationListener mListener;
    public ArrayList<ShelfItem> allBooks;
    /**
     * Window height applied in onCreate; the width is always MATCH_PARENT.
     */
    public int dialogHeight;
    /**
     * Count shown in addNumText; any value above zero keeps the dialog in edit mode.
     */
    public int addedCount;
    public View dialogView;
    public Activity activity;
    public ZYShadowLinearLayout searchBar;
    public View searchTopContent;
    public View editTopContent;
    public View editBottomContent;
    /**
     * Dispatches on item.width used as an action code: 1 deletes, 3 toggles selection, 4 adds, and
     * other values do nothing. Case 3 example: with 5 selectable items and addedCount 5 it
     * deselects all, but with addedCount 2 it selects all.
     */
    public AliquotClickListener aliquotClickListener = new AliquotClickListener() {

        @Override
        public void onItemClick(View v, LayoutParams item) {
            switch (item.width) {
                case 1:
                    deleteBooks(listAdapter.getItems(), false);
                    break;
                case 3:
                    if (listAdapter.countSelectable() == addedCount)
                        listAdapter.deselectAll();
                    else
                        listAdapter.selectAll();
                    break;
                case 4:
                    showAddConfirm(listAdapter.getItems(), false);
                    break;
            }
        }
    };
    /**
     * Shared by the four edit-mode buttons, told apart by view id; delete and add act on the
     * adapter's full item list with isFromPopMenu false.
     */
    public View.OnClickListener editClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.local_book_check_all) {
                listAdapter.selectAll();
            } else if (v.getId() == R.id.local_book_delete) {
                deleteBooks(listAdapter.getItems(), false);
            } else if (v.getId() == R.id.local_book_add) {
                showAddConfirm(listAdapter.getItems(), false);
            } else if (v.getId() == R.id.local_book_unselect) {
                listAdapter.deselectAll();
            }
        }
    };

    /**
     * Only inflates the layout here; it is attached, sized and bound in onCreate, so no view
     * fields are usable before the dialog is created.
     */
    public LocalBookSearchDialog(Activity context, ArrayList<ShelfItem> allBooks, Handler handler, BookOperationListener listener, int height) {
        super(context);
        activity = context;
        mHandler = handler;
        this.allBooks = allBooks;
        mListener = listener;
        this.dialogHeight = height;
        dialogView = LayoutInflater.from(context).inflate(R.layout.search_localindex_dialog, null);
    }

    /**
     * Same as the other constructor but passes a theme to BaseDialog.
     */
    public LocalBookSearchDialog(Activity context, int theme, ArrayList<ShelfItem> books, Handler handler, BookOperationListener listener, int height) {
        super(context, theme);
        activity = context;
        mHandler = handler;
        allBooks = books;
        mListener = listener;
        this.dialogHeight = height;
        dialogView = LayoutInflater.from(context).inflate(R.layout.search_localindex_dialog, null);
    }

    @Override
    public void dismiss() {
        // Runs after the superclass dismisses, so selection flags are reset for the next time the
        // dialog is shown; skipped if no search has created the adapter yet.
        super.dismiss();
        if (listAdapter != null)
            listAdapter.clearSelectionFlags();
    }

    @Override
    public void onBackPressed() {
        // In edit mode Back only leaves edit mode and clears the selection; the dialog stays open
        // until Back is pressed again.
        if (editMode) {
            exitEditMode();
            listAdapter.clearSelectionFlags();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setFormat(PixelFormat.OPAQUE);
        // setContentView must come before bindViews, since findViewById returns nothing until the
        // inflated view is attached.
        setContentView(dialogView);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a height of 800 gives a window 800 pixels tall pinned to the top edge and as
        // wide as the screen.
        attr.height = dialogHeight;
        window.setGravity(Gravity.TOP);
        window.setAttributes(attr);
        // Binding must precede setupListeners and updateAddedText, which dereference the bound
        // fields.
        bindViews();
        setupListeners();
        updateAddedText();
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on first use, so calling super first guarantees the views
        // exist before setAddedCount toggles them. Each show resets the count, leaves edit mode
        // and raises the keyboard.
        super.show();
        setAddedCount(0);
        showKeyboard();
    }

    /**
     * Casts assume the layout's view types; a mismatched id would throw ClassCastException here.
     */
    private void bindViews() {
        searchBar = (ZYShadowLinearLayout) findViewById(R.id.ll_search_bar);
        titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);
        backButton = findViewById(R.id.search_back);
        topRightButton = findViewById(R.id.public_top_btn_r);
        clearButton = (ImageView) findViewById(R.id.ivDelete);
        // Starts hidden because the search box starts empty; the text watcher shows it once text
        // appears.
        clearButton.setVisibility(View.INVISIBLE);
        searchEdit = (EditText) findViewById(R.id.et_search);
        listView = (ListView) findViewById(R.id.lv_search_books);
        noResultLayout = (LinearLayout) findViewById(R.id.llNotResult);
        promptText = (SearchTextView) findViewById(R.id.tv_prompt);
        searchToBookCityButton = (Button) findViewById(R.id.bt_search_to_bookcity);
        checkAllButton = (TextView) findViewById(R.id.local_book_check_all);
        deleteButton = findViewById(R.id.local_book_delete);
        addButton = (TextView) findViewById(R.id.local_book_add);
        addNumText = (TextView) findViewById(R.id.local_book_add_num);
        btnUnselect = findViewById(R.id.local_book_unselect);
        searchTopContent = findViewById(R.id.search_book_top_content);
        editTopContent = findViewById(R.id.search_edit_top_content);
        editBottomContent = findViewById(R.id.search_edit_bottom_content);
    }

    /**
     * Fills the file_add_num format string with addedCount, e.g. a count of 3 gives that string
     * with 3 in its placeholder.
     */
    private void updateAddedText() {
        addNumText.setText(String.format(this.getContext().getResources().getString(R.string.file_add_num), addedCount));
    }

    private void setupListeners() {
        // Watches touches on the search bar so that pressing anywhere outside the edit box closes
        // the keyboard.
        searchBar.setDispatchTouchListener(new OnDispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent ev) {
                // Only the initial press is checked, so a drag that starts inside the box keeps
                // the keyboard open.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect searchRect = new Rect();
                    searchEdit.getGlobalVisibleRect(searchRect);
                    if (!searchRect.contains((int) ev.getX(), (int) ev.getY()))
                        hideKeyboard();
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly when the box holds text.
                if (s.toString().length() != 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                // Filtering runs on every edit, including the setText("") calls from the clear
                // button and the format callback.
                filterBooks(s.toString());
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Results already update per keystroke, so the Search key only hides the keyboard;
                // returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager is null until showKeyboard has run, so hiding is skipped in that
                // case.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                LocalBookSearchDialog.this.dismiss();
                // After these are nulled, a later filterBooks call finds no books and creates a
                // new empty result list.
                searchResults = null;
                allBooks = null;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });

        searchToBookCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without a current activity nothing opens and no event is logged.
                    if (APP.getCurrActivity() == null) {
                        return;
                    }
                    // Logs a search event tagged with its source position before opening search;
                    // any exception is printed and swallowed so the dialog stays usable.
                    HashMap<String, String> curPage = new HashMap<String, String>();
                    curPage.put("pos", "dialog_file_index_search");
                    BEvent.event("search", curPage);
                    PluginFactory.openSearch(APP.getCurrActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        topRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is anchored under titleLayout and offset to the right by the title's
                // width. Its format choices come back through FormatSelectCallback.
                FileScanPopWindow fspw = new FileScanPopWindow(BasePopupWindow2.inflateView(
                        IreaderApplication.getInstance(), R.layout.file_scan), false);
                fspw.setAnimationStyle(R.style.pop_top_in_animation);
                fspw.showAsDropDown(titleLayout, titleLayout.getWidth(), 0);
                fspw.setPathsCallback(new FormatSelectCallback());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the list's own adapter at the tapped position and kept in
                // selectedItem.
                final FileListAdapter adapter = (FileListAdapter) listView.getAdapter();
                selectedItem = adapter.getItem(position);
                // checkStorage returns true when storage is unusable, and in that case nothing is
                // opened.
                if (checkStorage()) {
                    return;
                }
                Class<?> bookActivity = null;
                // Chooses the reader activity by item type; the order matters since the first
                // matching test wins.
                if (selectedItem.isTypeTwo() || selectedItem.isTypeThree()) {
                    bookActivity = Activity_BookBrowser_HTML.class;
                } else if (selectedItem.isTypeTwelve()) {
                    // Without the PDF plugin the user is offered a download and nothing opens.
                    // With it, the reader class is loaded by name, and any failure there aborts
                    // the open.
                    if (PluginManager.isInstall("pluginwebdiff_pdf") == false) {
                        LocalFileManager.getInstance().confirmPdfDownload(activity);
                        return;
                    } else {
                        try {
                            PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                            Class<?> c = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                            bookActivity = c;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else if (selectedItem.isTypeInRange()) {
                    // Office-range items never reach openLocalFile: they either prompt for the
                    // office plugin or go straight to WpsHelper, then return.
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                        PushJumpRouter.showOfficePluginDialog();
                    } else {
                        boolean isOk = WpsHelper.openDocument(selectedItem.path);
                        if (!isOk) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        // Set even when WpsHelper reports failure and the failure toast is shown.
                        bookOpened = true;
                    }
                    return;
                } else {
                    bookActivity = Activity_BookBrowser_TXT.class;
                }
                // The chosen class is cast to an Activity subclass and passed with the item's type
                // and path.
                LocalFileManager.getInstance().openLocalFile(activity, selectedItem.type, selectedItem.path, (Class<? extends Activity>) bookActivity);
                bookOpened = true;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long-press targets the same adapter item as a tap, and header rows are ignored.
                final FileListAdapter adapter = (FileListAdapter) listView.getAdapter();
                selectedItem = adapter.getItem(position);
                if (selectedItem != null && !selectedItem.isHeader()) {
                    // sort index 11 marks an entry that cannot be added to the shelf
                    boolean isHidden = selectedItem.onShelf || selectedItem.mapToSortIndex() == 11;
                    showPopMenu(view, !isHidden);
                }
                // Returning true consumes the long-press, so the normal item click does not also
                // fire.
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling or a fling hides the keyboard; idle state changes do not.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                        && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // All four edit-mode buttons route through editClickListener.
        checkAllButton.setOnClickListener(editClickListener);
        deleteButton.setOnClickListener(editClickListener);
        addButton.setOnClickListener(editClickListener);
        btnUnselect.setOnClickListener(editClickListener);
    }

    /**
     * Receives the formats picked in the scan popup; a null or empty selection leaves the current
     * results unchanged.
     */
    public class FormatSelectCallback implements PathsCallback {
        @Override
        public void onPathsSelected(String[] formats) {
            if (formats == null || formats.length == 0) {
                return;
            }
            // Clearing the text first runs filterBooks("") through the watcher; filtering by
            // format afterwards keeps that from wiping the format results.
            searchEdit.setText("");
            filterByFormats(formats);
        }
    }

    private void filterByFormats(String[] formats) {
        // Each new filter starts with nothing selected and out of edit mode.
        setAddedCount(0);
        if (listAdapter != null) {
            listAdapter.clearSelectionFlags();
        }
        // The list is reused so the adapter built from it earlier keeps the same reference.
        if (searchResults == null) {
            searchResults = new ArrayList<ShelfItem>();
        } else {
            searchResults.clear();
        }
        // map format names to the book type codes of the shelf items
        int[] types = new int[formats.length];
        // Each slot keeps Java's default of 0 for a name not listed here, so such a slot matches
        // items whose type is 0. Example: {"TXT", "PDF"} gives types {4, 12}.
        for (int i = 0; i < formats.length; i++) {
            if (formats[i].equals("EBK2")) {
                types[i] = 8;
            } else if (formats[i].equals("EBK3")) {
                types[i] = 11;
            } else if (formats[i].equals("TXT")) {
                types[i] = 4;
            } else if (formats[i].equals("EPUB")) {
                types[i] = 10;
            } else if (formats[i].equals("CHM")) {
                types[i] = 2;
            } else if (formats[i].equals("UMD")) {
                types[i] = 5;
            } else if (formats[i].equals("PDF")) {
                types[i] = 12;
            }
        }
        // Header rows are never results; a null or empty allBooks gives an empty list.
        if (allBooks != null && allBooks.size() > 0) {
            for (ShelfItem item : allBooks) {
                if (item.isHeader()) {
                    continue;
                }
                // The break adds an item at most once even when two selected formats map to the
                // same type.
                for (int i = 0; i < types.length; i++) {
                    if (item.type == types[i]) {
                        searchResults.add(item);
                        break;
                    }
                }
            }
        }
        // The adapter is created lazily on the first filter, with mHandler and mode 1, and is
        // updated in place afterwards. Unlike filterBooks, the list and no-result visibility are
        // left as they were.
        if (listAdapter == null) {
            listAdapter = new FileListAdapter(searchResults, mHandler, 1);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.setItems(searchResults);
        }
        updateAddedText();
    }

    private void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Returns true, after showing a toast, when storage is not mounted or lacks free space; false
     * means the caller may proceed.
     */
    private boolean checkStorage() {
        if (!SDCARD.isMounted()) {
            ToastUtils.showToastResource(R.string.tip_sdcard_error);
            return true;
        } else if (!SDCARD.hasEnoughSpace()) {
            ToastUtils.showToastResource(R.string.storage_not_min_freeSpcae);
            return true;
        }
        return false;
    }

    /**
     * One LoadingDialog is reused until dismissProgress drops it; the message is updated even when
     * it is already showing.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Dismissing the dialog, by code or by the user, clears the deleting and adding flags on
        // BookShelfManager.
        loadingDialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                BookShelfManager.getInstance().deleting = false;
                BookShelfManager.getInstance().adding = false;
            }
        });
    }

    /**
     * The confirmation and the deletion itself run in BookShelfManager; this method only reacts to
     * its begin and complete callbacks.
     */
    private void deleteBooks(ArrayList<ShelfItem> items, boolean isFromPopMenu) {
        BookShelfManager.getInstance().confirmDelete(activity, items, new BookShelfManager.OperationCallback() {
            @Override
            public void onBegin() {
                // The loading dialog is shown through mHandler rather than directly in the
                // callback.
                mHandler.post(new Runnable() {
                    public void run() {
                        showLoadingDialog(APP.getString(R.string.delete_book));
                    }
                });
            }
            @Override
            public void onComplete(final ArrayList<ShelfItem> affectedItems, final int deleteCount) {
                // Deleted items are removed from the shared result list and the listener is told
                // before any UI work is posted.
                if (searchResults != null) {
                    searchResults.removeAll(affectedItems);
                }
                if (mListener != null) {
                    mListener.onItemsDeleted(affectedItems);
                }
                // Queued UI work hides the progress dialog, shows a toast, lowers the adapter's
                // selected count by deleteCount, and redraws the list.
                mHandler.post(new Runnable() {
                    public void run() {
                        dismissProgress();
                        APP.showToast(APP.getString(R.string.file_tip_delete));
                        listAdapter.subtractSelected(deleteCount);
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, isFromPopMenu);
    }

    /**
     * Nulling the field makes the next showLoadingDialog build a new dialog.
     */
    private void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private void showKeyboard() {
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // The soft input mode asks for a visible keyboard and pans the window rather than resizing
        // it, keeping the fixed dialogHeight.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Stored for later use; the hide paths elsewhere check this field for null.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEdit, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Matches are collected into searchResults. An empty key yields no results but still shows the
     * (empty) list instead of the no-result view.
     */
    private void filterBooks(String key) {
        setAddedCount(0);
        if (listAdapter != null) {
            listAdapter.clearSelectionFlags();
        }
        if (searchResults == null) {
            searchResults = new ArrayList<ShelfItem>();
        } else {
            searchResults.clear();
        }
        if (!TextUtils.isEmpty(key)) {
            if (allBooks != null && allBooks.size() > 0) {
                for (ShelfItem item : allBooks) {
                    // Headers and items without a file name are skipped, so they can never match.
                    if (item.isHeader() || TextUtils.isEmpty(item.fileName)) {
                        continue;
                    }
                    // The file name match is case-sensitive, while the pinyin match upper-cases
                    // the key. Example: key "ab" misses "Abc.txt" by name but matches an item
                    // whose pinyin contains "AB".
                    if (item.fileName.contains(key)) {
                        searchResults.add(item);
                    } else if (!TextUtils.isEmpty(item.pinyin) && item.pinyin.contains(key.toUpperCase())) {
                        searchResults.add(item);
                    }
                }
            }
        }
        // The adapter is lazily created, as in filterByFormats, so both filters share one adapter
        // and one result list.
        if (listAdapter == null) {
            listAdapter = new FileListAdapter(searchResults, mHandler, 1);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.setItems(searchResults);
        }

        updateAddedText();

        // With a key and no matches the list is swapped for the no-result layout.
        if (!TextUtils.isEmpty(key)) {
            if (searchResults != null && searchResults.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                // Example: key abc gives nullKeys "abc" in quotes, which is formatted into
                // search_keywords_null and highlighted within the prompt.
                String resultsNull = APP.getString(R.string.search_keywords_null);
                String nullKeys = "\"" + key + "\"";
                promptText.setHighlightText(String.format(resultsNull, nullKeys), nullKeys);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The early return makes repeated calls harmless; it is reached from setAddedCount and
     * onBackPressed.
     */
    public void exitEditMode() {
        if (!editMode)
            return;
        editMode = false;
        editTopContent.setVisibility(View.GONE);
        editBottomContent.setVisibility(View.GONE);
        searchTopContent.setVisibility(View.VISIBLE);
    }

    /**
     * The sole place addedCount changes here: a positive count enters edit mode and zero or less
     * leaves it, e.g. 2 shows the edit bars and 0 restores the search bar.
     */
    public void setAddedCount(int count) {
        addedCount = count;
        updateAddedText();
        // Both mode methods return early when already in the target state, so calling this
        // repeatedly with the same sign only refreshes the text.
        if (addedCount > 0)
            enterEditMode();
        else {
            exitEditMode();
        }
    }

    public boolean isEditModeOn() {
        return editMode;
    }

    /**
     * Hides the search bar and shows both edit bars; guarded like exitEditMode.
     */
    private void enterEditMode() {
        if (editMode)
            return;
        editMode = true;
        editTopContent.setVisibility(View.VISIBLE);
        editBottomContent.setVisibility(View.VISIBLE);
        searchTopContent.setVisibility(View.GONE);
    }

    /**
     * Opens BookShelfManager's rename dialog for selectedItem and forwards the resulting path
     * change.
     */
    private void editSelectedBookInternal() {
        BookShelfManager.getInstance().showRenameDialog(activity, selectedItem, new BookShelfManager.PathChangeListener() {
            @Override
            public void onPathChanged(ShelfItem item, String newPath) {
                if (mListener != null) {
                    // The old path is taken from item before listAdapter.updateItemPath receives
                    // the new one.
                    mListener.onPathRenamed(item.path, newPath);
                }
                if (listAdapter != null) {
                    listAdapter.updateItemPath(item, newPath);
                }
            }
        });
    }

    /**
     * visible is passed to IMenu.initAliquotMenuLocal to build the menu entries. The long-press
     * handler passes false for items on the shelf or with sort index 11.
     */
    private void showPopMenu(View anchorView, boolean visible) {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // menu item ids: add to shelf, edit, delete
                if (id == R.string.bookshelf_popup_add) {
                    // Each action wraps selectedItem in a one-element list and passes
                    // isFromPopMenu true, unlike the edit-mode buttons.
                    if (selectedItem != null) {
                        ArrayList<ShelfItem> items = new ArrayList<ShelfItem>();
                        items.add(selectedItem);
                        showAddConfirm(items, true);
                    }
                } else if (id == R.string.bookshelf_popup_send) {
                    if (selectedItem != null) {
                        editSelectedBookInternal();
                    }
                } else if (id == R.string.bookshelf_popup_delete) {
                    if (selectedItem != null) {
                        ArrayList<ShelfItem> items = new ArrayList<ShelfItem>();
                        items.add(selectedItem);
                        deleteBooks(items, true);
                    }
                }
            }
        };

        // Each long-press builds a new popup menu anchored at the pressed row.
        ZYMenuPopWindow popMenu = new ZYMenuPopWindow();
        popMenu.setMenus(IMenu.initAliquotMenuLocal(visible));
        popMenu.setOnItemClick(listener);
        popMenu.show(anchorView);
    }

    /**
     * The confirmation dialog reports its result through onEvent, and only a confirmed result
     * reaches addToBookshelf.
     */
    private void showAddConfirm(final ArrayList<ShelfItem> items, final boolean isFromPopMenu) {
        String message = APP.getString(R.string.import_dir_content);
        ShelfDialogs.getInstance().showConfirmDialog(activity, R.array.alert_btn_d, APP.getString(R.string.tanks_tip),
                message, new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int type, Object val, Object extraVal, int which) {
                        // Only event type 1 with val true counts as a confirmation; extraVal
                        // carries the dialog's checkbox state.
                        if (type == 1) {
                            if ((Boolean) val == true) {
                                Boolean isChecked = (Boolean) extraVal;
                                // The checkbox state is logged as 1 or 0 and then passed on as
                                // isAddDir.
                                if (isChecked) {
                                    BEvent.event("loadin_dir", 1);
                                } else {
                                    BEvent.event("loadin_dir", 0);
                                }
                                addToBookshelf(items, isFromPopMenu, isChecked);
                            }
                        }
                    }
                });
    }

    /**
     * BookShelfManager adds the items off the calling path and reports begin and completion back
     * here.
     */
    private void addToBookshelf(ArrayList<ShelfItem> items, boolean isFromPopMenu, boolean isAddDir) {
        BookShelfManager.getInstance().addToShelfInBackground(items, new BookShelfManager.ResultCallback() {
            @Override
            public void onBegin() {
                mHandler.post(new Runnable() {
                    public void run() {
                        showLoadingDialog(APP.getString(R.string.add_book_shelf));
                    }
                });
            }
            @Override
            public void onComplete(final ArrayList<ShelfItem> resultList, final int successCount) {
                // The listener is notified from the completion callback itself, before the UI
                // update is posted.
                if (mListener != null) {
                    mListener.onItemsAdded(resultList);
                }
                // Builds the toast from file_tip_add2shelf with successCount and renders it as
                // HTML, then has the adapter recount its selection.
                mHandler.post(new Runnable() {
                    public void run() {
                        dismissProgress();
                        String tip = String.format(APP.getString(R.string.file_tip_add2shelf), successCount);
                        Spanned msg = Html.fromHtml(tip);
                        APP.showToast(msg);
                        FileListAdapter adapter = listAdapter;
                        if (adapter != null) {
                            // Skipped when no search has created the adapter yet.
                            adapter.recountSelected();
                        }
                    }
                });
            }
        }, isFromPopMenu, isAddDir);
    }

    /**
     * Implemented by the host to mirror shelf changes made here. Adds and deletes are reported
     * from BookShelfManager's completion callbacks, and renames with the old and new path.
     */
    public interface BookOperationListener {
        void onItemsAdded(ArrayList<ShelfItem> items);
        void onItemsDeleted(ArrayList<ShelfItem> items);
        void onPathRenamed(String oldPath, String newPath);
    }
}
