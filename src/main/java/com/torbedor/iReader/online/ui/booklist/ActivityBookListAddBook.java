/*
 * Lets the user pick books from a paged cloud shelf and add them to one book list, whose id comes
 * from the launching intent. CloudSyncManager supplies pages, appendBooks adds them to the books
 * list behind the ListView, and a footer row shows either a loading spinner or a retry button.
 * Tapping a row toggles its pathValue in selectedIds. The finish button, back, or any finish()
 * sends the selection through BookListManager.addBooks, and BookAddCallback moves the outcome onto
 * the main looper. When sourceType is FROM_SOURCE_ONE, a tap returns that book's data as the
 * activity result instead, and an empty shelf switches the page to the search panel.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import cloud.dalvetec.CloudSyncManager;

import app.chapter.download.BookDownloadManager;

import app.drawable.BookCoverDrawable;

import app.launcher.BookListNavigator;

import app.book2.BookFile;
import app.book2.LoadCallback;

import app.download3.DownloadTask;

import booklist.BookListManager;

/*
 * 添加书籍到书单
 */
public class ActivityBookListAddBook extends ActivityBase
{
    /**
     * Intent and saved-state keys for the target list id and name; onCreate finishes at once when
     * the id read back is 0.
     */
    public static final String EXTRA_BOOK_LIST_ID = "BOOK_LIST_ID";
    public static final String EXTRA_BOOK_LIST_NAME = "BOOK_LIST_NAME";
    
    /**
     * Possible values of sourceType, read from the EXTRA_FROM_SOURCE int extra. They pick between
     * returning one tapped book (one), custom result codes after adding (two, three), or opening
     * the list detail afterwards (NO_SOURCE).
     */
    public static final int FROM_SOURCE_ONE = 1;
    public static final int FROM_SOURCE_TWO = 2;
    public static final int FROM_SOURCE_THREE = 3;
    public static final int NO_SOURCE = -1;
    /**
     * Extra keys written by returnBookResult into the result intent when a single book is
     * returned.
     */
    public static final String BOOK_NAME_KEY = "bookName";
    public static final String BOOK_ID_KEY = "bookId";
    public static final String BOOK_AUTHOR_KEY = "bookAuthor";
    public static final String COVER_URL_KEY = "coverUrl";
    public static final String EXTRA_FROM_SOURCE = "FROM_SOURCE";
    public static final String BUNDLE_KEY = "bundle";
    
    /**
     * Not final because onSaveInstanceState/onCreate restore it; 0 is treated as missing.
     */
    public int bookListId; // 要将新增的书加入的书单ID
    public String bookListName = "";
    
    public LinearLayout loadMoreView;
    public LinearLayout reconnectView;
    public ZYTitleBar titleBar;
    public ListView listView;
    /**
     * Set true by the scroll listener before loadBooks and reset in both load callbacks, so one
     * idle scroll at the bottom cannot start a second request while one is in flight.
     */
    public boolean isLoading = false;
    public BaseAdapter adapter;
    /** 书架为空而直接显示搜索时为 true，此时返回键直接关闭页面 */
    public boolean isSearching = false;
    /**
     * Page number passed to the next loadBooks call; onCreate starts it at 1, and appendBooks
     * increments it only after a non-empty result is shown.
     */
    public int pageIndex;
    /** 用户主动关闭页面（返回或完成）时为 true */
    public boolean pendingResult = false;
    public ArrayList<BookFile> books = new ArrayList<BookFile>();
    public View cloudView;
    public BookListSearchBookFrameLayout searchView;
    public View emptyView;
    public TextView countView;
    public TextView finishView;
    /**
     * Holds book pathValue strings, kept free of duplicates by addSelected; cleared by
     * BookAddCallback once an add finishes.
     */
    public ArrayList<String> selectedIds = new ArrayList<String>();
    
    /**
     * One listener shared by the footer retry view and the title-bar finish view, told apart by
     * reference.
     */
    public View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == reconnectView) {
                // Retry simply reloads the current pageIndex; showLoadingFooter inside loadBooks
                // hides the retry view again.
                loadBooks();
            }
            else if (view == finishView) {
                
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("num", selectedIds.size() + "");
                // Analytics page value: "1" when the search panel is showing, "2" for the cloud
                // list.
                if (searchView.getVisibility() == View.VISIBLE) {
                    map.put("page", "1");
                }
                else {
                    map.put("page", "2");
                }
                BEvent.event("bookPlus_submit", map);
                
                // Captured before the add call because a successful add clears selectedIds, so
                // checking afterwards would always see an empty list.
                final boolean hasSelected = hasSelectedBooks();
                addSelectedBooks(new BookListManager.AddBooksCallback() {
                    
                    @Override
                    public void onSuccess() {
                        // Order matters: the result code is set and pendingResult raised before
                        // finish(), so the overridden finish takes the submitting branch; by then
                        // the selection is already empty, so that second addSelectedBooks returns
                        // straight away.
                        setResultCode(hasSelected);
                        pendingResult = true;
                        finish();
                    }
                    
                    @Override
                    public void onError(int code, String message) {
                        APP.showToast(message);
                    }
                });
            }
        }
    };
    
    
	/** 来源页面，取值为 FROM_SOURCE_* 或 NO_SOURCE */
	public int sourceType = NO_SOURCE;
    
    public boolean isFromSourceOne() {
        return sourceType == FROM_SOURCE_ONE;
    }
    
    public boolean isFromSourceTwo() {
        return sourceType == FROM_SOURCE_TWO;
    }
    
    public boolean isFromSourceThree() {
        return sourceType == FROM_SOURCE_THREE;
    }
    
    /**
     * Guards against null although the field is initialised; an empty list counts as nothing
     * selected.
     */
    public boolean hasSelectedBooks() {
        return selectedIds != null && selectedIds.size() > 0;
    }
    
    public void deselectBook(String path) {
        removeSelected(path);
    }
    
    /**
     * Linear scan with equals, so a null path throws; fine for the small selection sizes a user
     * builds by tapping.
     */
    public boolean isSelected(String path) {
        boolean r = false;
        for (String id : selectedIds) {
            if (path.equals(id)) {
                r = true;
                break;
            }
        }
        return r;
    }
    
    /*
     * 将点击的书籍信息作为结果返回并关闭页面
     */
    private void returnBookResult(String bookName, String id, String author, String coverUrl) {
        // Result code 1 with name, id, author and cover URL extras; the caller reads them back by
        // the *_KEY constants.
        Intent intent = new Intent();
        intent.putExtra(BOOK_NAME_KEY, bookName);
        intent.putExtra(BOOK_ID_KEY, id);
        intent.putExtra(BOOK_AUTHOR_KEY, author);
        intent.putExtra(COVER_URL_KEY, coverUrl);
        setResult(1, intent);
        finish();
    }
    
    /**
     * Called from load callbacks, so all view and list work is posted to mHandler. Values are
     * named by role here but loadBooks passes the callback's page argument as requestedPage and
     * its fourth argument as totalCount.
     */
    private void appendBooks(final List<BookFile> newBooks, final int requestedPage, final int totalCount) {
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                
                countView.setText(String.format(getResources().getString(R.string.book_list__general_title__book_count), totalCount));
                // An empty first result (nothing already in the adapter) means the shelf is empty:
                // the page switches to search and pageIndex is not advanced.
                if ((newBooks == null || newBooks.isEmpty()) && adapter.getCount() == 0) {
                    showSearch();
                    return;
                }
                
                int count = newBooks == null ? 0 : newBooks.size();
                for (int i = 0; i < count; i++) {
                    BookFile book = newBooks.get(i);
                    String name = book.getFullPath();
                    
                    // Marks each incoming book before it is shown: indexValue 4 when its full path
                    // exists on disk, otherwise 1 when a download task for that path reports
                    // status 1; other books keep their value.
                    if (FILE.isExist(name)) {
                        book.indexValue = 4;
                    }
                    else {
                        DownloadTask downloadTask = BookDownloadManager.getInstance().getDownloadTask(name);
                        if (downloadTask != null) {
                            if (downloadTask.status == 1) {
                                book.indexValue = 1;
                            }
                        }
                    }
                }
                
                // Drops the load-more footer once pageIndex has reached the page value reported
                // back. Example: pageIndex 1 and reported page 3 keeps the footer and moves
                // pageIndex to 2; pageIndex 3 with page 3 removes it, which also stops the scroll
                // listener from loading more.
                if (pageIndex >= requestedPage) {
                    removeFooterView();
                }
                
                if (newBooks != null) {
                    books.addAll(newBooks);
                }
                adapter.notifyDataSetChanged();
                
                pageIndex++;
            }
        });
    }
    
    private void removeFooterView() {
        // Guard so removing twice (or before addFooter) is a no-op.
        if (listView.getFooterViewsCount() != 0) {
            listView.removeFooterView(loadMoreView);
        }
    }
    
    private void showLoadingFooter() {
        // Footer view has two states: spinner visible with retry gone here, the reverse in
        // showReconnectView.
        loadMoreView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        reconnectView.setVisibility(View.GONE);
    }
    
    private void addFooter() {
        
        // Prevents a second footer if called again; the existing loadMoreView and reconnectView
        // stay in use.
        if (listView.getFooterViewsCount() > 0) {
            return;
        }
        
        // Inflated with a null parent because ListView.addFooterView attaches it.
        loadMoreView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.cloud_note_book_footer, null);
        reconnectView = (LinearLayout) loadMoreView.findViewById(R.id.reConnection);
        listView.addFooterView(loadMoreView);
        
        reconnectView.setOnClickListener(footerClickListener);
    }
    
    /**
     * Requests the page in pageIndex. The initial call and retries do not set isLoading; only the
     * scroll listener does. Both callbacks hide the shared progress dialog.
     */
    private void loadBooks() {
		showLoadingFooter();
		CloudSyncManager.getInstance().startPagedBookList(new LoadCallback<BookFile>() {

			@Override
			public void onLoaded(int requestedCount, List<BookFile> books, int page, int pageCount) {
				appendBooks(books, page, pageCount);
				isLoading = false;
				APP.hideProgressDialog();
			}

			@Override
			public void onError(String message) {
				// Failure shows the retry view, which also blocks further scroll-triggered loads
				// until the user taps it.
				isLoading = false;
				APP.showToast(R.string.tip_net_error);
				showReconnectView();
				APP.hideProgressDialog();
			}
		}, pageIndex);
	}
    
    public void selectBook(String fileId) {
        addSelected(fileId);
    }
    
    /**
     * Adds only if not already present, keeping selectedIds duplicate-free so the count sent to
     * analytics and the ids sent to addBooks match what is shown.
     */
    private void addSelected(String path) {
        boolean found = false;
        for (String id : selectedIds) {
            if (path.equals(id)) {
                found = true;
                break;
            }
        }
        
        if (!found) {
            selectedIds.add(path);
        }
    }
    
    
    private void removeSelected(String path) {
        // The break right after remove is required: continuing the for-each over a list just
        // modified would throw ConcurrentModificationException.
        for (String id : selectedIds) {
            if (path.equals(id)) {
                selectedIds.remove(id);
                break;
            }
        }
    }
    
    /**
     * Only sources two and three set a code here, and only when something was selected; otherwise
     * the activity keeps whatever result was already set.
     */
    private void setResultCode(boolean hasSelected) {
        if(hasSelected && sourceType == FROM_SOURCE_TWO) {
            setResult(65542);
        }
        if(hasSelected && sourceType == FROM_SOURCE_THREE) {
            setResult(65543);
        }
    }
    
    /*
     * 来源为 FROM_SOURCE_ONE 时直接返回点击的书籍
     * @param fileName 书名
     * @param id
     * @param author 作者
     * @param coverUrl 图书封面地址
     */
    public boolean tryReturnBook(String fileName, String id, String author, String coverUrl) {
        // Source one turns a row tap into a pick-and-close; the caller uses the true return to
        // skip selection toggling.
        if (isFromSourceOne()) {
            returnBookResult(fileName, id, author, coverUrl);
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * With nothing selected it reports success synchronously without calling the manager, which is
     * what lets finish() call this unconditionally. Otherwise the ids are copied into an array and
     * the result arrives through BookAddCallback; a null callback is allowed.
     */
    private void addSelectedBooks(final BookListManager.AddBooksCallback callback) {
        if (selectedIds == null || selectedIds.size() == 0) {
            if(callback!=null) {
                callback.onSuccess();
            }
            return;
        }
        
        String[] ids = new String[selectedIds.size()];
        int i = 0;
        for (String id : selectedIds) {
            ids[i] = id;
            i++;
        }
        
        
        // The dialog is hidden by BookAddCallback on both success and error.
        APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));
        
        BookListManager.getInstance().addBooks(bookListId, ids, new BookAddCallback(this, callback));
    }
    
    /**
     * Order: the footer is added before setAdapter and before the first load, so the first page
     * shows the spinner and the scroll math can count one footer row.
     */
    private void initList() {
        
        addFooter();
        adapter = new BaseAdapter() {
            
            @Override
            public int getCount() {
                // The footer is not counted here; ListView adds it on top of this count.
                return books.size() ;
            }
            
            @Override
            public Object getItem(int position) {
                // Positions past the data (such as the footer) yield null, which both getView and
                // the click handler check for.
                if (position < books.size()) {
                    return books.get(position);
                }
                return null;
            }
            
            @Override
            public long getItemId(int position) {
                return 0;
            }
            
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Rows are recycled, so everything below must overwrite every per-book state on
                // the reused view.
                if (view == null) {
                    view = LayoutInflater.from(ActivityBookListAddBook.this).inflate(R.layout.book_list__clound_book_item_view, parent,
                        false);
                }
                
                BookFile book = (BookFile) getItem(position);
                if (book == null) {
                    return view;
                }
                
                View bookRoot = view.findViewById(R.id.book_list__clound_book_item_view__book_root);
                bookRoot.setVisibility(View.VISIBLE);
                String name = PATH.getBookNameNoQuotation(book.fileName);
                View bookIcon = view.findViewById(R.id.book_list__clound_book_item_view__book_icon);
                
                final ImageView imageView = (ImageView) bookIcon;
                
                // Local cover file path, used both as the memory-cache key and as the key a
                // network response must match.
                String fullPathName = PATH.coverDir() + name + ".jpg";
                
                // The default cover's size is the target size for cached and downloaded covers, so
                // all covers decode to one size.
                Bitmap defaultBitmap = VolleyLoader.getInstance().get(ActivityBookListAddBook.this, R.drawable.booklist_channel_cover);
                
                int zoomWidth = defaultBitmap.getWidth();
                int zoomHeight = defaultBitmap.getHeight();
                
                Bitmap coverBitmap = VolleyLoader.getInstance().getCachedBitmap(fullPathName, zoomWidth, zoomHeight);
                
				final BookCoverDrawable holder;
				// Reuses the row's BookCoverDrawable when the recycled view already has one,
				// creating one only on first use.
				if ((imageView.getDrawable() == null) || !(imageView.getDrawable() instanceof BookCoverDrawable)) {
					holder = new BookCoverDrawable(ActivityBookListAddBook.this, null, defaultBitmap, null,
							book.idValue);
					imageView.setImageDrawable(holder);
				} else {
					holder = (BookCoverDrawable) imageView.getDrawable();
				}

				// Records which key this drawable now expects; a late response for a previous book
				// shown in this recycled row fails the check below and is ignored.
				holder.text = fullPathName;

				// No usable cached cover: the drawable is reset to its default and, when the book
				// has a non-blank id, the cover is fetched by that id under the file-path key.
				if (BitmapHelper.isBitmapRecycled(coverBitmap)) {
					holder.reset(imageView);

					final String bookId = book.pathValue;
					if (!StringUtils.isBlank(bookId)) {
						String url = URL.appendAllParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId);

						VolleyLoader.getInstance().get(url, holder.text, new ImageListener() {

							public void onResponse(ImageContainer response, boolean isImmediate) {
								if (BitmapHelper.isBitmapRecycled(response.bitmap)) {
									return;
								}

								// Drops responses whose cache key no longer matches the row's
								// current book.
								if (!response.cacheKey.equals(holder.text)) {
									return;
								}

								holder.setCoverAnimated(response.bitmap, imageView);
								holder.invalidateSelf();
							}

							public void onErrorResponse(ErrorVolley error) {
								// do nothing
							}
						}, zoomWidth, zoomHeight);
					}
				} else {
					// 缓存中有
					holder.setCover(coverBitmap);
					// Forces a redraw since the bitmap was swapped inside the existing drawable.
					holder.invalidateSelf();
				}
                
                TextView textView = (TextView) bookRoot.findViewById(R.id.book_list__clound_book_item_view__book_name);
                textView.setText(name);
                
                textView = (TextView) bookRoot.findViewById(R.id.book_list__clound_book_item_view__author);
                textView.setText(book.fullName);
                
                View add = view.findViewById(R.id.book_list__clound_book_item_view__add);
                View delete = view.findViewById(R.id.book_list__clound_book_item_view__delete);
                
                // Source one rows only pick a book, so both toggle buttons are hidden.
                if (isFromSourceOne()) {
                    add.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                }
                else {
                    // Drawables are rebuilt on every bind; add gets a pressed state, delete a
                    // single grey frame.
                    RoundRectDrawable normalDraw = new RoundRectDrawable(0);
                    normalDraw.setFrameColor(Color.rgb(232, 85, 77));
                    normalDraw.setHasFrame(true);
                    RoundRectDrawable pressedDraw = new RoundRectDrawable(0);
                    pressedDraw.setFrameColor(Color.rgb(194, 68, 62));
                    pressedDraw.setHasFrame(true);
                    add.setBackgroundDrawable(UiUtil.getPressedStateDrawable(normalDraw, pressedDraw));
                    
                    RoundRectDrawable deleteDraw = new RoundRectDrawable(0);
                    deleteDraw.setFrameColor(Color.rgb(153, 153, 153));
                    deleteDraw.setHasFrame(true);
                    delete.setBackgroundDrawable(deleteDraw);
                    
                    // Exactly one of add/delete is visible, chosen from the current selection so
                    // recycled rows never show stale state.
                    if (isSelected(book.pathValue)) {
                        add.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        add.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                    }
                }
                
                
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookFile book = (BookFile) adapter.getItem(position);
                
                // A null item (footer tap) is ignored, and for source one tryReturnBook has
                // already finished the activity.
                if (book == null || tryReturnBook(book.fileName, book.pathValue, book.fullName, "")) {
                    return;
                }
                
                View add = view.findViewById(R.id.book_list__clound_book_item_view__add);
                View delete = view.findViewById(R.id.book_list__clound_book_item_view__delete);
                // Toggles selection and flips the two buttons on the tapped row directly, avoiding
                // notifyDataSetChanged; the "tg" value is 0 when deselecting and 1 when selecting.
                if (book != null) {
                    if (isSelected(book.pathValue)) {
                        
                        HashMap<String, String> buMap = new HashMap<String, String>();
                        buMap.put("tg", "0");
                        buMap.put("page", "2");
                        BEvent.event("bookPlus_search", buMap);

                        deselectBook(book.pathValue);
                        add.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                    }
                    else {
                        HashMap<String, String> buMap = new HashMap<String, String>();
                        buMap.put("tg", "1");
                        buMap.put("page", "2");
                        BEvent.event("bookPlus_search", buMap);

                        selectBook(book.pathValue);
                        add.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                    }
                }
                
            }
        });

        // Clears any leftover rows before the first page is requested.
        books.clear();
        loadBooks();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public int lastVisible;
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LOG.I("LOG", "onScrollStateChanged:" + scrollState);
                // Loads the next page only when scrolling stops on the last data row, the footer
                // is still attached, no load is running and the retry view is hidden.
                if(scrollState == SCROLL_STATE_IDLE) {
                    if(lastVisible == adapter.getCount() - 1){
                        if(listView.getFooterViewsCount()>0 && !isLoading && reconnectView.getVisibility() == View.GONE) {
                            isLoading = true;
                            loadBooks();
                        }               
                    }
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // 减去底部的加载更多条目
                lastVisible = firstVisibleItem + visibleItemCount - 1 - 1;
            }
        });
        
    }
    
    
    /*
     * 搜索展示
     */
    private void showSearch() {
        // Marks that search replaced an empty shelf, so handleBackPress closes the page instead of
        // returning to the list.
        isSearching = true;
        cloudView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        
        UiUtil.requestVirtualKeyboard(this, searchView.getInputView());
    }
    
    private void showReconnectView() {
        // Posted because it is called from the load error callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                reconnectView.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * Title-bar "finish" text that submits the selection through footerClickListener; created only
     * when sourceType is not FROM_SOURCE_ONE.
     */
    private View createFinishView() {
        finishView = new TextView(this);
        int padding = Util.dipToPixel(this, 15);
        finishView.setTextSize(20f);
        finishView.setGravity(Gravity.CENTER_VERTICAL);
        finishView.setPadding(padding, 0, padding, 0);
        finishView.setText(R.string.plugin_finish);
        finishView.setTextColor(Color.rgb(230, 86, 78));
        finishView.setOnClickListener(footerClickListener);
        return finishView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        if (intent != null) {
            // Extras give the defaults: id 0, name null, source NO_SOURCE.
            bookListId = intent.getIntExtra(EXTRA_BOOK_LIST_ID, 0);
            bookListName = intent.getStringExtra(EXTRA_BOOK_LIST_NAME);
            sourceType = intent.getIntExtra(EXTRA_FROM_SOURCE, NO_SOURCE);
        }
        
        // After recreation the saved list id takes precedence over the intent's.
        if (savedInstanceState != null) {
            bookListId = savedInstanceState.getInt(EXTRA_BOOK_LIST_ID);
            bookListName = intent.getStringExtra(EXTRA_BOOK_LIST_NAME);
        }
        
        if (bookListId == 0) {
            finish();
        }
        
        setContentView(R.layout.book_list__add_book_view);
        
        // Tints the decor's first child; any failure is swallowed and the default background
        // stays.
        try {
            Window wind = getWindow();
            ViewGroup decorView = (ViewGroup) wind.getDecorView();
            View child = decorView.getChildAt(0);
            child.setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        }
        catch (Throwable e) {
            
        }
        
        cloudView = findViewById(R.id.book_list__add_book_view__cloud);
        searchView = (BookListSearchBookFrameLayout) findViewById(R.id.book_list__add_book_view__search);
        // The search panel gets the list id and this activity up front, before the cloud list is
        // set up.
        searchView.init(bookListId, this);
        
        
        listView = (ListView) findViewById(R.id.book_list__add_book_view__cloud_book_list);
        emptyView = (View) findViewById(R.id.book_list__add_book_view__empty);
        TextView textView = (TextView) findViewById(R.id.common_left_title_tv);
        textView.setText(R.string.book_list__cloud_book_shelf__title);
        
        
        countView = (TextView) findViewById(R.id.common_right_content_tv);
        
        View inputView = (View) findViewById(R.id.book_list__add_book_view__input_view);


		RoundRectDrawable normalDraw = new RoundRectDrawable(0);
		normalDraw.setFrameColor(Color.rgb(204, 204, 204));
		normalDraw.setHasFrame(true);
		
		// Tapping the search box swaps the cloud panel for search without setting isSearching, so
		// back returns to the list.
		inputView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                BEvent.event("bookSearch");
                searchView.setVisibility(View.VISIBLE);
                cloudView.setVisibility(View.GONE);
                UiUtil.requestVirtualKeyboard(ActivityBookListAddBook.this, searchView.getInputView());
            }
        });
        inputView.setBackgroundDrawable(normalDraw);
        
        titleBar = (ZYTitleBar) findViewById(R.id.book_list__add_book_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(bookListName);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        
        if(!isFromSourceOne()) {
            titleBar.setRightView(createFinishView());
        }
        
        
        // Must be set before initList, whose first loadBooks sends pageIndex.
        pageIndex = 1;
        initList();
    }
    
    private void handleBackPress() {
        // Back first closes a search opened from the input box; otherwise it marks the close as
        // user-initiated and finishes.
        if (searchView.getVisibility() == View.VISIBLE && !isSearching) {
            UiUtil.hideVirtualKeyboard(this, searchView.getInputView());
            searchView.setVisibility(View.GONE);
            cloudView.setVisibility(View.VISIBLE);
        }
        else {
            pendingResult = true;
            finish();
        }
    }
    
    @Override
    public void onBackPressed() {
        handleBackPress();
    }
    
    /** 在主线程转发添加书籍的结果，成功后清空已选列表 */
    public class BookAddCallback implements BookListManager.AddBooksCallback {
        
        /**
         * Caller's callback, may be null; invoked only on the main thread.
         */
        public final BookListManager.AddBooksCallback listener;
        
        public final ActivityBookListAddBook activity;
        
        public BookAddCallback(ActivityBookListAddBook activity, BookListManager.AddBooksCallback listener) {
            this.activity = activity;
            this.listener = listener;
        }
        
        @Override
        public void onSuccess() {
            // Hides the dialog directly, then posts the rest to the activity's main looper because
            // the manager may call back on another thread.
            APP.hideProgressDialog();
            
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new SuccessRunnable(this));
        }
        
        @Override
        public void onError(int code, String message) {
            
            APP.hideProgressDialog();
            
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new ErrorRunnable(this, code, message));
        }
        
        
        
        public class SuccessRunnable implements Runnable {
            
            public final BookAddCallback callback;
            
            public SuccessRunnable(BookAddCallback callback) {
                this.callback = callback;
            }
            
            @Override
            public void run() {
                // Clears the selection before forwarding, so the listener (for example the finish
                // button) sees an empty list.
                callback.activity.selectedIds.clear();
                if (callback.listener != null) {
                    callback.listener.onSuccess();
                }
            }
        }
        
        public class ErrorRunnable implements Runnable {
            public final BookAddCallback callback;
            public final int code;
            public final String message;
            
            public ErrorRunnable(BookAddCallback callback, int code, String message) {
                this.callback = callback;
                this.code = code;
                this.message = message;
            }
            
            @Override
            public void run() {
                // With a listener the selection is kept so the user can submit again; without one
                // it is cleared.
                if (callback.listener != null) {
                    callback.listener.onError(code, message);
                }
                else {
                    callback.activity.selectedIds.clear();
                }
            }
        }
    }
    
    @Override
    public void onPause() {
        
        super.onPause();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate; only the id is read back from the bundle there.
        outState.putInt(EXTRA_BOOK_LIST_ID, bookListId);
        outState.putString(EXTRA_BOOK_LIST_NAME, bookListName);
		super.onSaveInstanceState(outState);
    }
    
    @Override
    public void finish() {
        // A close not triggered by back or the finish button takes the plain path, which still
        // submits any selection.
        if (pendingResult) {
            // Any known source closes with animation. NO_SOURCE submits the selection and then
            // opens the list detail, on success and on error alike, after showing the error
            // message.
            if (isFromSourceOne() || isFromSourceTwo() || isFromSourceThree()) {
                finishWithAnimation();
            }
            else {
                // 提交所选书籍后关闭页面并打开书单详情
                addSelectedBooks(new BookListManager.AddBooksCallback() {
                    @Override
                    public void onSuccess() {
                        // super.finish() is needed here because calling finish() again would
                        // re-enter this override and submit again.
                        ActivityBookListAddBook.super.finish();
                        BookListNavigator.openBookListDetailWithoutResult(ActivityBookListAddBook.this, bookListId+"");
                    }
                    
                    @Override
                    public void onError(int code, String message) {
                        APP.showToast(message);
                        ActivityBookListAddBook.super.finish();
                        BookListNavigator.openBookListDetailWithoutResult(ActivityBookListAddBook.this, bookListId+"");
                    }
                });
            }
            
            
        }
        else {
            finishWithAnimation();
        }
    }
    
    private void finishWithAnimation() {
        // Submits any remaining selection with no callback: an empty selection returns at once,
        // otherwise the add runs while the activity closes.
        addSelectedBooks(null);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
