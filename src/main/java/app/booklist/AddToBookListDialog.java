/*
 * Shows a dialog that lists book lists so the given book ids can be added to one of them, or a new
 * list can be created instead. Preset lists fill the adapter first. When list refresh is
 * requested, a footer with a loading animation and a retry view is attached, and further pages are
 * fetched from BookListManager as the user scrolls to the bottom. Each page callback is posted to
 * the main-thread handler, which appends to items, advances pageOffset and decides whether more
 * pages remain. Tapping a row sends the book ids to the chosen list and reports the outcome to the
 * BookSearchListener.
 */
package app.booklist;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import booklist.BookListManager;
import booklist.PageState;
import app.dialog2.AlertDialogBase;

import java.util.ArrayList;

/**
 * 将书籍添加到书单
 */
public class AddToBookListDialog extends AlertDialogBase {
    /**
     * Rows requested per page, and also the step by which pageOffset advances after each
     * successful page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Error code that addBooks reports when the books are already in the chosen list; the dialog
     * then closes with a repetition toast instead of showing the server message.
     */
    private static final int ERROR_CODE_DUPLICATED_BOOK_LIST = 31206;
    /**
     * Backing data for the adapter: presets first, then each fetched page appended in order.
     */
    public ArrayList<BookSearchParams> items = new ArrayList<>();
    public View loadingView = null;
    public AnimationDrawable loadingAnimation = null;
    // 用于添加的书籍的id
    public String[] bookIds;
    public Handler handler;
    /**
     * True while a page request is in flight, so the scroll listener does not start a second one.
     */
    public boolean loading = false;
    /**
     * Whether further pages may be fetched; it is cleared once a page shows the total is reached,
     * and the footer is removed at that point.
     */
    public boolean loadMoreEnabled = false;
    /**
     * 1-based start of the next page to request.
     */
    public int pageOffset = 1;
    public BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Positions past the data belong to the loading footer; returning null lets the item
            // click handler ignore them.
            if (i >= items.size()) {
                return null;
            }
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view,viewGroup,false);
            }
            TextView textView = (TextView) view.findViewById(R.id.book_list__book_list_item_view__title);

            textView.setText(items.get(i).name);
            return view;
        }
    };
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the retry view uses this listener; tapping it requests the same pageOffset
            // again, because the offset advances only on success.
            if (v == reconnectView) {
                startLoad();
            }
        }
    };
    public LinearLayout reconnectView;
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // True when the last row, which is the footer while it is shown, becomes visible in a
            // non-empty list.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                // A visible retry view means the last request failed, so automatic loading pauses
                // until the user taps retry.
                if (loadMoreEnabled && !loading && reconnectView.getVisibility() == View.GONE) {
                    listView.setSelection(listView.getLastVisiblePosition());
                    startLoad();
                }
            }
        }
    };
    public ListView listView;
    public final BookSearchListener listener;

    public AddToBookListDialog(Context context, BookSearchParams[] presets, String[] bookIds, boolean isListRefresh, BookSearchListener listener) {
        super(context, R.style.book_list__dialog_default);
        this.listener = listener;
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 247.5f));
        // With paging on, the first request starts at offset 1 + 10 = 11, past the first page;
        // with it off, pageOffset stays 1 and no footer is added and no request is made.
        loadMoreEnabled = isListRefresh;
        this.pageOffset += loadMoreEnabled ? PAGE_SIZE : 0;
        this.context = context;
        this.bookIds = bookIds;

        // Bound to the main looper, so network callbacks can update views from any thread.
        handler = new Handler(context.getMainLooper());

        if (presets != null) {
            int size = presets.length;
            for (int i = 0; i < size; i++) {
                BookSearchParams itemData = presets[i];
                items.add(itemData);
            }
        }
        // Runs last because the footer decision in initViews reads loadMoreEnabled.
        initViews();
    }


    private void startLoad() {
        showLoadingState();
        requestBooks();
    }

    private void showLoadError() {
        handler.post(() -> {
            loadingAnimation.stop();
            loadingView.findViewById(R.id.loadMore).setVisibility(View.GONE);
            reconnectView.setVisibility(View.VISIBLE);
        });
    }

    private void initViews() {
        // The base dialog's title bar and buttons are hidden, because the inflated layout supplies
        // its own close and create controls.
        titleBar.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        setWindowAnimations(R.style.Animation_menuAnim);

        loadingView = LayoutInflater.from(context).inflate(R.layout.online_loading_prompt_view, null);
        loadingAnimation = (AnimationDrawable) loadingView.findViewById(R.id.online_loading_prompt_view__image).getBackground();
        reconnectView = loadingView.findViewById(R.id.reConnection);
        reconnectView.setOnClickListener(retryClickListener);

        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.book_list__add_to_book_list_dialog, null, false);
        ((ImageView) dialogView.findViewById(R.id.book_list__add_to_book_list_dialog__close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        listView = dialogView.findViewById(R.id.book_list__add_to_book_list_dialog__list);
        // The footer is added before setAdapter, and only when paging is on.
        if (loadMoreEnabled) {
            listView.addFooterView(loadingView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BookSearchParams searchParams = (BookSearchParams) adapter.getItem(i);
                if (searchParams == null) {
                    return;
                }
                // Expects id to be a decimal integer string; for example, "42" targets list 42.
                int bookListId = Integer.valueOf(searchParams.id);
                // Callbacks may arrive off the UI thread, so each one posts its work to the main
                // looper.
                BookListManager.getInstance().addBooks(bookListId, bookIds, new BookListManager.AddBooksCallback() {
                    @Override
                    public void onSuccess() {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                APP.showToast(R.string.book_list__general__add_book_success_toast);
                                if (listener != null) {
                                    listener.onItemClick(bookListId);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A duplicate addition closes the dialog; other errors keep it
                                // open so another list can be picked. In both cases the listener's
                                // onClear runs.
                                if (ERROR_CODE_DUPLICATED_BOOK_LIST == errorCode) {
                                    dismiss();
                                    APP.showToast(R.string.book_list__general__add_book_repetition_toast);
                                } else {
                                    APP.showToast(error);
                                }
                                if (listener != null) {
                                    listener.onClear();
                                }
                            }
                        });

                    }
                });
            }
        });
        listView.setOnScrollListener(scrollListener);

        dialogView.findViewById(R.id.book_list__add_to_book_list_dialog__create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BEvent.event("bklistCreate0");
                // Hands the same book ids and listener to the creation dialog, then closes this
                // one.
                CreateBookListDialog dialog = new CreateBookListDialog(context, bookIds, listener);
                dialog.show();
                dismiss();
            }
        });
        // The height matches the 247.5dp passed to setDialogSize in the constructor.
        replaceDialogBody(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 247.5f)));
    }

    private void showLoadingState() {
        loadingAnimation.start();
        loadingView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
    }

    private void requestBooks() {
        // Set before the request so that scroll events during it are ignored; each callback clears
        // it.
        loading = true;
        BookListManager.getInstance().fetchBookListDetail(3, pageOffset, PAGE_SIZE,
                new BookListManager.BookListDetailCallback() {
                    @Override
                    public void onSuccess(PageState<BookSearchParams[]> state) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loading = false;
                                loadingAnimation.stop();
                                // A missing or empty page is handled like a failure: the retry
                                // view appears and pageOffset does not advance.
                                if (state == null || state.body.length == 0) {
                                    showLoadError();
                                } else {
                                    for (BookSearchParams param : state.body) {
                                        items.add(param);
                                    }
                                    // More pages remain while the next page's start does not pass
                                    // state.total. For example, offset 11 and total 25 give
                                    // 21 ≤ 25, so loading continues; total 20 gives 21 > 20, so
                                    // it stops.
                                    loadMoreEnabled = pageOffset + PAGE_SIZE <= state.total;
                                    pageOffset += PAGE_SIZE;
                                    // Removing the footer drops the spinner row, while
                                    // loadMoreEnabled being false already stops onScroll from
                                    // loading.
                                    if (!loadMoreEnabled) {
                                        listView.removeFooterView(loadingView);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loading = false;
                                // Leaves pageOffset unchanged, so retry fetches the same page.
                                showLoadError();
                            }
                        });
                    }
                });
    }

}
