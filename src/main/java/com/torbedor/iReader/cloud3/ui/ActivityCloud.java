/*
 * Shows the user's cloud books in three pager tabs (by time, by name, and books not on the shelf)
 * and lets the user open, download or browse notes for each. onCreate builds the views, shows a
 * loading state and starts a worker HandlerThread. That thread migrates the local cloud cache and
 * then asks CloudSyncManager for books changed since the last stored update time. Fetched books go
 * into CloudBookCache, and each tab is filled in two hops: loadTab queries and indexes the cache
 * on the worker thread, then binds the result to the adapter on the main thread through mHandler.
 * The bitmask mPendingSyncFlags records which tabs must requery before they are next shown.
 * Download progress messages and BookInfoListener callbacks update the state of visible rows.
 */
package com.torbedor.iReader.cloud3.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.local.ui.AdapterViewPager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryPage;
import com.torbedor.read.kt.view.NoDataView;

import app.book2.BookEntry;
import app.book2.LoadCallback;
import app.book2.ValueCallback2;
import app.booknote.CloudBookAdapter;
import app.booknote.NoteListAdapter;
import app.booknote.NoteSectionAdapter;
import app.booknote.SearchDialog;
import app.booknote.SortPopupWindow;
import app.chapter.download.BookDownloadManager;
import app.cloud.CloudBookDao;
import app.crypto.TabLayoutUtil;
import app.download3.DownloadTask;
import app.filebrowser.Callback2;
import app.launcher.BookOpener;
import app.launcher.CloudNavigator;
import app.localsearch.LabelSelectDialog;
import app.localsearch.LetterAdapter;
import app.stats.EventTracker;
import cartoon.CartoonUtil;
import cloud.dalvetec.CloudBookCache;
import cloud.dalvetec.CloudSyncManager;
import net.jalvovia.ApiHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Any main-thread handler posted by the worker-thread code is reached through the inherited
 * mHandler, and loadTab depends on mWorkHandler, which exists only between onCreate and onDestroy.
 */
public class ActivityCloud extends ActivityBase {

    public  TabLayout tabLayout;
    public ZYViewPager viewPager;
    public ZYShadowLinearLayout themeLayout;
    public AdapterViewPager pagerAdapter;

    public CloudBookListView timeList;
    public CloudBookListView nameList;
    public CloudBookListView excludedList;
    public View emptyLayout;
    public NoDataView emptyView;
    public ImageView loadingImgView;
    public TextView loadingTxtView;


    public NoteSectionAdapter timeAdapter;
    public NoteSectionAdapter nameAdapter;
    public NoteListAdapter excludedAdapter;
    public NoDataView noDataView;
    public View syncProgress;

    public SearchDialog sortDialog;
    public LabelSelectDialog dropListMenu;

    public boolean isMyBookTitle;

    public ZYTitleBar titleBar;

    public HandlerThread mWorkThread = null;
    public Handler mWorkHandler;
    /**
     * Written from both the main thread (click listeners, handleSyncResult, updateBookState) and
     * the worker thread (loadTab clears bits), hence volatile. Starting at FLAG_ALL makes the
     * first refresh of every tab requery the cache.
     */
    public volatile int mPendingSyncFlags=FLAG_ALL;//需要重载的数据

    /**
     * Set by showEmptyShelf and cleared whenever a tab shows content; while true, dismissing the
     * search dialog does not refresh the current tab.
     */
    public boolean mRenderTabPopEmpty;
    /**
     * Cleared just before launching a book or a note list and set again in onResume, so repeated
     * taps during the transition do not start a second screen.
     */
    public boolean active=true;
    /**
     * These indexes match the order in which pages are added in initBookLists and tab titles in
     * initTabs.
     */
    public static final int TAB_TIME=0,
            TAB_NAME=1,
            TAB_EXCLUDE=2;
    /**
     * One bit per tab. For example, FLAG_ALL is 1|2|4 = 7, and clearing FLAG_NAME from it leaves
     * 5, so only the time and excluded tabs stay pending.
     */
    public static final int FLAG_TIME=0x1, FLAG_NAME=0x2, FLAG_EXCLUDE=0x4;
    public static final int FLAG_ALL=FLAG_TIME|FLAG_NAME|FLAG_EXCLUDE;


    /**
     * Opens the note list for a book, passing its id under "BookUuid" with request code 5, and
     * slides the new screen in from the right.
     */
    public BookOpenListener bookNoteListener = new BookOpenListener() {
        @Override
        public void onBookOpen(BookEntry item) {
            if(!active)
                return;
            Intent i  = new Intent(ActivityCloud.this, ActivityBookNoteList.class);
            i.putExtra("BookUuid", item.bookId);
            active=false;
            startActivityForResult(i, 5);
            Util.overridePendingTransition(ActivityCloud.this, R.anim.push_left_in, R.anim.push_left_out);
        }
    };

    /**
     * Chooses between three paths. Books whose type CartoonUtil.isTypeTwo accepts open in the
     * cartoon reader. Other books use their position field as a download status: they open from
     * disk when downloaded, or they start a download otherwise.
     */
    public ValueCallback2<BookEntry> bookClickListener = new ValueCallback2<BookEntry>() {
        @Override
        public void onValue(final BookEntry book) {
            if(!active)
                return;
            String path = book.getPath();

            if(CartoonUtil.isTypeTwo(book.bookType)){
                BookItem bookItem = DBAdapter.getInstance().queryBookID(book.bookId);
                if(bookItem!=null){
                    // A book already in the local database resumes at its saved read position,
                    // which is parsed into two ints. A book not in the database opens at the
                    // entry's fileId with 1 as the second argument.
                    final int[] pos = CartoonUtil.parseOpenPosition(bookItem.mReadPosition);
                    CartoonUtil.openCartoon(book.bookId,pos[0],pos[1]);
                }else{
                    CartoonUtil.openCartoon(book.bookId, book.fileId,1);
                }
                // The excluded tab is marked stale so that its next refresh requeries the cache
                // instead of only redrawing.
                if(excludedAdapter.findItemById(book.bookId)!=null)
                    mPendingSyncFlags |= FLAG_EXCLUDE;
                EventTracker.trackEvent(new ClickMyyhistoryContent("enter", ""+book.bookId, 0));
                return;
            }
            APP.reportStatus(book.status);
            int status = book.position;
            // status 1 is ignored; status 4 opens the file if it is still on disk
            if (status != 1) {
                // Example: position 4 with the file present opens it directly. Position 4 with the
                // file deleted, or any position other than 1 and 4, goes to downloadAndOpenBook,
                // which requests book info and queues a download.
                if (status != 4 || !FILE.isExist(path)) {
                    downloadAndOpenBook(book);
                    EventTracker.trackEvent(new ClickMyyhistoryContent("download", ""+book.bookId, 0));
                } else {
                    // Cleared before the reader starts, so a second tap before onResume is
                    // ignored.
                    active=false;
                    BookOpener.openBookFile(ActivityCloud.this, book.getPath());
                    if(excludedAdapter.findItemById(book.bookId)!=null)
                        mPendingSyncFlags |= FLAG_EXCLUDE;
                    EventTracker.trackEvent(new ClickMyyhistoryContent("enter", ""+book.bookId, 0));
                }
            }
        }
    };



    /**
     * Shows the letter-index dialog for the current list, reusing a dialog that is already
     * showing. Picking a letter scrolls the current list to the index that the adapter reports for
     * that key.
     */
    public Callback2 labelCallListener = new Callback2() {
		@Override
		public void onComplete(){
			if (null != dropListMenu&&dropListMenu.isShowing()) return;
			if (null == dropListMenu) {
				dropListMenu = new LabelSelectDialog(ActivityCloud.this, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						LetterAdapter adapter = dropListMenu.getAdapter();
						String key = (String) adapter.getItem(position);
						int toIndex = adapter.findIndex(key);
						dropListMenu.dismiss();
						ListView list = getCurrentList();
						if(list!=null)
							list.setSelection(toIndex);
					}
				});
				// Nulling the field on dismiss makes the next call build a fresh dialog bound to
				// whichever list is current then.
				dropListMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						dropListMenu=null;
					}
				});
			}

			// The popup is given the current list's adapter, or null when the pager has no current
			// page.
			SortPopupWindow popupView = new SortPopupWindow(IreaderApplication.getInstance());
			ListView current=getCurrentList();
			popupView.setAdapter(current != null ? (CloudBookAdapter) current.getAdapter() : null);
			dropListMenu.setAdapter(popupView);
			dropListMenu.show();
		}
	};

    /**
     * Message 70000 carries the id of an affected book as an Integer; a null obj becomes -1, which
     * handleSyncResult ignores. Messages 122 and 124 carry a file path: 122 marks the row
     * finished, and 124 shows the download task's current status.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 70000:
                Object obj = msg.obj;
                handleSyncResult(obj==null ? -1 : (Integer) obj);
                break;
            case 124: {
                String path = (String) msg.obj;
                updateBookStatus(path, false);
                break;
            }
            case 122: {
                String path = (String)msg.obj;
                updateBookStatus(path, true);
                break;
            }
        }
    }

    /**
     * Assumes the tab layout's first child holds one view per tab in pager order. The descriptions
     * reflect the initial selection of the name tab.
     */
    private void setTabDescriptions() {
        Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
        Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "by_mane/on");
        Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
    }

    /**
     * All three pages are inflated from the same layout and appended in time, name, excluded
     * order, so pager index equals the TAB_ constant. Every adapter shares the same click and note
     * listeners. The name and excluded lists also get the letter-index callback.
     */
    private void initBookLists(){

        ArrayList<View> listViews=new ArrayList<View>() ;
        View itemLayout =  View.inflate(getApplicationContext(),R.layout.cloudbook_list_content,null);
        timeList = (CloudBookListView) itemLayout.findViewById(R.id.cloudList);
        timeList.setSortType(TAB_EXCLUDE);
        timeAdapter = new NoteSectionAdapter(getApplicationContext(), 1);
        timeAdapter.setClickListener(bookClickListener);
        timeAdapter.setCloudListener(bookNoteListener);
        timeList.setAdapter(timeAdapter);
        listViews.add(itemLayout);

        View itemLayout2 =  View.inflate(getApplicationContext(),R.layout.cloudbook_list_content,null);
        nameList = (CloudBookListView) itemLayout2.findViewById(R.id.cloudList);
        nameList.setSortType(TAB_NAME);

        nameAdapter = new NoteSectionAdapter(getApplicationContext(), 2);
        nameAdapter.setClickListener(bookClickListener);
        nameAdapter.setCloudListener(bookNoteListener);
        nameAdapter.setMenuListener(labelCallListener);
        nameList.setListenerLabelCall(labelCallListener);
        nameList.setAdapter(nameAdapter);

        View itemLayout3 = View.inflate(getApplicationContext(),R.layout.cloudbook_list_content,null);
        Util.setContentDesc(itemLayout3.findViewById(R.id.tv_no_cloudbook), "no_clould_book_under_tab");
        excludedList = (CloudBookListView) itemLayout3.findViewById(R.id.cloudList);
        noDataView = (NoDataView) itemLayout3.findViewById(R.id.no_data_view);
        excludedAdapter = new NoteListAdapter(getApplicationContext());
        excludedAdapter.setClickListener(bookClickListener);
        excludedAdapter.setCloudListener(bookNoteListener);
        excludedAdapter.setMenuListener(labelCallListener);
        excludedList.setListenerLabelCall(labelCallListener);
        excludedList.setAdapter(excludedAdapter);

        listViews.add(itemLayout2);
        listViews.add(itemLayout3);

        pagerAdapter = new AdapterViewPager(listViews);
        viewPager.setAdapter(pagerAdapter);
        // The scroll index is set to the same page that onPageSelected would set, so the pager
        // starts on the name tab in a consistent state.
        viewPager.setCurrentItem(TAB_NAME);
        viewPager.setScrollIndex(TAB_NAME);
    }

    /**
     * Shows the loading layout with its progress indicator and hides the failure view in case a
     * retry follows a failure.
     */
    private void showLoading(){
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        syncProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the loading state with the failure view, whose retry action shows loading again and
     * reruns the fetch.
     */
    private void showLoadFailed(){
        syncProgress.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnRetryListener(v -> {
            showLoading();
            fetchCloudBooks();
        });
    }


    /**
     * Opens the search dialog, sharing the tab lists' click and note listeners, unless one is
     * already showing.
     */
    private void showSortDialog() {
        if (sortDialog != null && sortDialog.isShowing()) {
            return;
        }
        if (sortDialog == null) {
            sortDialog = new SearchDialog(this, bookClickListener, bookNoteListener,
                    Util.getDialogShowHeight(ActivityCloud.this));
        }
        // On dismiss, the current tab is refreshed unless the shelf is empty, and the field is
        // nulled so the next call creates a new dialog.
        sortDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(!mRenderTabPopEmpty)
                	refreshTab(getCurrentTabIndex());
                sortDialog = null;
            }
        });
        if (!sortDialog.isShowing())
            sortDialog.show();
    }

    /**
     * Sets the three tab titles in TAB_ order and starts on the name tab.
     */
    private void initTabs() {
        List<String> tabs = new ArrayList<String>(3);
        tabs.add(getResources().getString(R.string.cloudbook_tab_time));
        tabs.add(getResources().getString(R.string.cloudbook_tab_name));
        tabs.add(getResources().getString(R.string.cloudbook_tab_exclude));

        TabLayoutUtil.setTabs(tabLayout,tabs);
        TabLayoutUtil.selectTab(tabLayout,1);
        setTabDescriptions();
        // Keeps the pager and the tabs' content descriptions in step with the selected tab, and
        // logs "sort_by_time", "sort_by_name" or "not_on_shelf" for positions 0, 1 and 2.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                viewPager.setCurrentItem(pos);
                String event = "sort_by_name";
                if (pos == 0) {
                    event = "sort_by_time";
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "by_time/on");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "by_mane/off");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
                } else if (pos == 1) {
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "by_mane/on");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
                } else if (pos == 2) {
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "by_mane/off");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/on");
                    event = "not_on_shelf";
                }
                EventTracker.trackEvent(new ClickMyyhistoryContent(event, event, 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        TabLayoutUtil.selectTab(tabLayout,1);
    }


    /**
     * The search icon opens the search dialog, and the note icon opens the cloud note list; both
     * clicks are logged first.
     */
    public View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(R.id.title_search_icon==view.getId()){
                BEvent.event("cldshelf_search");
                showSortDialog();
                EventTracker.trackEvent(new ClickMyyhistoryContent("search","search", 0));
            }else if( R.id.title_tv_note==view.getId()){
                EventTracker.trackEvent(new ClickMyyhistoryContent("note","note", 0));

                    CloudNavigator.openCloudNoteList(ActivityCloud.this);

            }

        }
    };

    /**
     * The title depends on the isMyBookTitle intent extra read in onCreate; both icons share
     * titleClickListener.
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        if(isMyBookTitle){
            titleBar.setTitle(R.string.viewed_history);
        }else{
            titleBar.setTitle(R.string.cloud_shelf);
        }



        titleBar.addIcon(R.id.title_search_icon, R.drawable.icon_search_black, titleClickListener)
                .addIcon(R.id.title_tv_note,R.drawable.ic_note_black, titleClickListener);

        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

    }
    /**
     * The tab layout stays invisible until the first fetch reports back, and the fetch callbacks
     * make it visible. The loading and empty views must be found before initBookLists runs,
     * because loadTab and the show methods use them.
     */
    private void initViews() {
        initTitleBar();
        themeLayout = (ZYShadowLinearLayout) findViewById(R.id.themell_skin_and_font);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        themeLayout.applySkinAndFont();
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        TabLayoutUtil.bindViewPager(tabLayout,viewPager);
        initTabs();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(final int position) {
                final HashMap<String,String> map= new HashMap<>();
                // The logged order is one-based, so the name tab (index 1) is logged as "2".
                map.put("order",String.valueOf(position + 1));
                BEvent.event("cldshelf_orderBy",map);
                refreshTab(position);
                viewPager.setScrollIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        {
            emptyLayout = findViewById(R.id.layout_loading_anim);
            emptyView = (NoDataView) findViewById(R.id.no_data_view);
            loadingImgView = (ImageView) findViewById(R.id.loading_anim_image);
            loadingTxtView = (TextView) findViewById(R.id.loading_anim_txt);
            syncProgress = findViewById(R.id.loading_progress);
        }
        initBookLists();
    }


    /**
     * Requests books changed since the latest update time stored in CloudBookDao. Both callbacks
     * count cached unread books off the main thread and post the UI change to mHandler.
     */
    private void fetchCloudBooks() {

        CloudSyncManager.getInstance().startUpdatedBookList(new LoadCallback<BookEntry>() {
            @Override
            public void onError(String error) {
                // On error, an empty cache shows the failure view with a retry option. Otherwise
                // the cached books are shown under the name tab, with a toast saying the update
                // failed.
                if(isFinishing())
                    return;
                final int count = CloudBookCache.getInstance().countUnread();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (count < 1) {
                            showLoadFailed();
                        } else {
                            APP.showToast(R.string.cloudbook_update_fail);
                            themeLayout.resetSkin();
                            tabLayout.setVisibility(View.VISIBLE);
                            refreshTab(TAB_NAME);
                        }
                    }
                });

            }

            @Override
            public void onLoaded(int total, List<BookEntry> list, int page, int load) {
                // Books are saved before the finishing check, so a completed response still
                // reaches the cache if the screen has closed.
                if (list != null && list.size() > 0)
                    CloudBookCache.getInstance().saveBookList(list);

                if(isFinishing())
                    return;
                final int count=CloudBookCache.getInstance().countUnread();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        themeLayout.resetSkin();
                        tabLayout.setVisibility(View.VISIBLE);
                        // A count below 1 means nothing is cached, so the empty-shelf view
                        // replaces the tabs' content.
                        if (count < 1) {
                            showEmptyShelf();
                        } else {
                            mRenderTabPopEmpty=false;
                            refreshTab(TAB_NAME);
                        }
                    }
                });
            }
        }, CloudBookDao.getInstance().getLatestUpdateTime());
    }

    /**
     * Cancels any sync still in flight before closing, then applies the slide-out animation.
     */
    @Override
    public void finish() {
        CloudSyncManager.getInstance().cancelCurrent();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * The worker thread created here runs both the startup work and every later loadTab query.
     * Cache migration is queued before the fetch, so the fetch runs only after migration
     * completes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_browser_list);
        Intent intent = getIntent();
        if (intent != null) {
            isMyBookTitle = intent.getBooleanExtra("isMyBookTitle", false);
        }

        initViews();
        showLoading();

        mWorkThread = new HandlerThread("CloudBookWorkThread");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                CloudBookCache.getInstance().migrateCloudDb();
                fetchCloudBooks();
            }
        });

        BEvent.firebaseScreenEvent("my_book");
    }

    /**
     * Quitting the worker and nulling mWorkHandler turns any later loadTab call into a no-op. The
     * shared search keyword in APP is also reset.
     */
    @Override
    public void onDestroy() {
        mWorkThread.quit();
        mWorkThread = null;
        if (mWorkHandler != null)
            mWorkHandler.removeCallbacksAndMessages(null);
        mWorkHandler = null;
        timeAdapter.clearSelection();
        nameAdapter.clearSelection();
        APP.cachedKeyword="";
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();

        BEvent.umOnPageEnd("me_mybooks_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        // Re-enables the click listeners that were blocked when a book or note list was opened.
        active=true;
        super.onResume();

        BEvent.umOnPageStart("me_mybooks_page");
        BEvent.umOnPageResume(this);
        BEvent.gaSendScreen("ActivityCloud");
        EventTracker.trackEvent(new EnterMyHistoryPage());
    }

    /**
     * Returns null before the pager exists or for an index outside the three tabs.
     */
    private CloudBookListView getCurrentList() {
        if(viewPager==null)
            return null;
        switch(viewPager.getCurrentItem()){
            case TAB_TIME:  return timeList;
            case TAB_NAME:  return nameList;
            case TAB_EXCLUDE:  return excludedList;
            default: return null;
        }
    }


    private int getCurrentTabIndex() {
        return viewPager!= null ? viewPager.getCurrentItem() : -1;
    }

    private void hideLoading() {
        emptyView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Ignores negative ids, including the -1 used for a null message. Otherwise every tab is
     * marked stale. An open search dialog only drops the affected item; otherwise the current tab
     * reloads at once.
     */
    private void handleSyncResult(final int affectBookId) {
        if (affectBookId < 0)
            return;

        CloudBookCache.getInstance().containsBook(affectBookId);
        mPendingSyncFlags = FLAG_ALL;
        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.removeItem(affectBookId);
        } else {
            // With no pager, getCurrentTabIndex returns -1, which matches no case in loadTab, so
            // nothing is bound.
            loadTab(getCurrentTabIndex(), true);
        }
    }

    /**
     * Converts the tab's pending bit into loadTab's dirty argument. Example: with flags at 5 and
     * TAB_NAME, 5 & 2 is 0, so the name adapter only redraws. Unknown indexes do nothing.
     */
    public void refreshTab(int newIndex) {
        switch (newIndex) {

            case TAB_TIME:
                loadTab(TAB_TIME, (mPendingSyncFlags & FLAG_TIME) == FLAG_TIME);
                break;
            case TAB_NAME:
                loadTab(TAB_NAME, (mPendingSyncFlags & FLAG_NAME) == FLAG_NAME);
                break;
            case TAB_EXCLUDE:
                loadTab(TAB_EXCLUDE, (mPendingSyncFlags & FLAG_EXCLUDE) == FLAG_EXCLUDE);
                break;
        }
    }

    public void showEmptyShelf(){
        // The flag set here stops the search dialog's dismiss handler from refreshing a tab over
        // the empty view.
        mRenderTabPopEmpty = true;
        syncProgress.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyContent(ContextCompat.getDrawable(ActivityCloud.this, R.drawable.no_data_on_bookshelf),
                APP.getString(R.string.empty_bookshelf_tip), 1.0f, null, true, null);
        themeLayout.applySkinAndFont();
    }

    // Marks the excluded tab for reload once a book on it is found in the local shelf
    void updateBookState(BookEntry update) {
        // A null update is ignored. The tab is reloaded only when the book is both in the local
        // database and listed on the excluded tab.
        if (update == null)
            return;
        boolean exists = DBAdapter.getInstance().queryBookIDIsExist(update.bookId);
        boolean hidden = excludedAdapter.findItemById(update.bookId )!=null;
        if (exists && hidden) {
            // A visible excluded tab reloads now. loadTab is posted to mHandler because this
            // method is also called from BookInfoListener. A hidden tab only gets its pending bit
            // set for its next refresh.
            if(getCurrentTabIndex()==TAB_EXCLUDE)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadTab(TAB_EXCLUDE, true);
                    }
                });
            else
                mPendingSyncFlags |= FLAG_EXCLUDE;
        }
    }


    /**
     * Runs in two hops: querying and indexing happen on the worker thread, then binding happens on
     * the main thread. When dirty is false, nothing is queried and the adapter only redraws its
     * current data.
     */
    private void loadTab(final int tabIndex, final boolean dirty) {
        if(mWorkHandler==null)
            return;
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if(isFinishing())
                	return;
                // The progress dialog is skipped while the loading layout is visible, so the first
                // load shows only one indicator.
                if (dirty && emptyLayout.getVisibility() != View.VISIBLE)
                	APP.showProgressDialog(getResources().getString(R.string.dealing_tip));

                Cursor cur=null;
                List isality = null;
                CloudBookAdapter adapter = null;
                switch (tabIndex) {
                    case TAB_TIME:
                        adapter = timeAdapter;
                        if (!dirty)
                            break;
                        // The bit is cleared before the query, so a bit set again while the query
                        // runs stays pending for the next refresh.
                        mPendingSyncFlags &= ~FLAG_TIME; //clear flag

                        cur = CloudBookCache.getInstance().queryBooks();
                        isality = CloudBookCache.getInstance().buildDateIndex(cur);
                        break;
                    case TAB_NAME:
                        adapter = nameAdapter;
                        if (!dirty)
                            break;
                        mPendingSyncFlags &= ~FLAG_NAME;
                        cur = CloudBookCache.getInstance().queryAll();
                        isality = CloudBookCache.getInstance().buildPinyinIndex(cur);
                        break;
                    case TAB_EXCLUDE:
                        adapter = excludedAdapter;
                        if (!dirty)
                            break;
                        // The excluded tab has no cursor: its list comes from filterBookList with
                        // section headers inserted in place. Its own no-data view is hidden first
                        // on the main thread.
                        Handler h = mHandler;
                        if (h != null)
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(isFinishing())
                                    	return;
                                    noDataView.setVisibility(View.GONE);
                                }
                            });
                        mPendingSyncFlags &= ~FLAG_EXCLUDE;
                        isality = CloudBookCache.getInstance().filterBookList();
                        CloudBookCache.getInstance().insertSectionHeaders(isality);
                        break;
                }
                APP.hideProgressDialog();

                if(adapter==null)
                	return;
                // A null list becomes an empty one, so the adapter and the isEmpty check below
                // never get null.
                final  List picked = isality ==null ? new ArrayList<>():isality;
                final Cursor cur1 = cur;
                final CloudBookAdapter tabAdapter = adapter;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing())
                        	return;
                        hideLoading();

                        if (dirty) {
                            tabAdapter.loadFromCursor(cur1, picked);
                            // An empty excluded tab shows the whole-shelf empty view only when
                            // nothing is cached at all; otherwise it shows its own smaller
                            // message. An empty time or name tab always shows the whole-shelf
                            // empty view.
                            if (picked.isEmpty()) {
                                if (tabIndex == TAB_EXCLUDE) {
                                    if (CloudBookCache.getInstance().countUnread() < 1)
                                        showEmptyShelf();
                                    else {
                                        mRenderTabPopEmpty = false;
                                        noDataView.setVisibility(View.VISIBLE);
                                        noDataView.setEmptyContent(ContextCompat.getDrawable(ActivityCloud.this, R.drawable.no_data_on_bookshelf),
                                                APP.getString(R.string.cloudbook_none), 0.66f, null, false, null);
                                    }
                                }else{
                                    showEmptyShelf();
                                }
                            }
                        }
                        else {
                            mRenderTabPopEmpty = false;
                            tabAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    // Updates the download state of the visible row whose file path matches
    void updateBookStatus(String path, boolean finish) {
        // An open search dialog gets the update instead of the list behind it.
        if(sortDialog!=null && sortDialog.isShowing()){
            sortDialog.refreshItemState(path, finish);
            return;
        }

        ListView listView = getCurrentList();
        CloudBookAdapter adapter = (listView==null) ? null
			: (CloudBookAdapter) listView.getAdapter();
        if (adapter == null)
            return;

        // Only attached child views are scanned, so only visible rows update; rows scrolled off
        // pick up the state from their BookEntry when rebound. The loop stops at the first row
        // with sortIndex 0 and the given path.
        for(int i=0,size=listView.getChildCount(); i<size; ++i){
            View convertView = listView.getChildAt(i);
            BookEntry bookEntry = (BookEntry) convertView.getTag();
            if(bookEntry ==null || bookEntry.sortIndex != 0 || !bookEntry.getPath().equals(path))
                continue;
                DownloadTask task = BookDownloadManager.getInstance().getTaskInfo(path);
                // Example: a finished download sets 4, which bookClickListener treats as
                // open-from-disk. An unfinished one with a task whose status is 2 sets 2. An
                // unfinished one with no task also sets 4.
                bookEntry.position = 4;
                if(!finish && task != null)
                    bookEntry.position = task.status;
                CloudBookAdapter.BookViewHolder holder = (CloudBookAdapter.BookViewHolder) convertView.getTag(R.id.tag_key);
                        if(holder!=null)
                            adapter.updateStatus(holder.statusView, bookEntry);
            break;
        }
    }

    /**
     * Callback the adapters and search dialog use to open a book's note list.
     */
    public interface BookOpenListener {
        public void onBookOpen(BookEntry item);
    }
    /**
     * Requests the book's download info with its bookId and fileId plus the common parameters.
     * BookInfoListener hides the progress dialog shown here when the response or an error arrives.
     */
    private void downloadAndOpenBook(BookEntry book) {
        if(book==null)
            return;
            ApiHttpClient client = new ApiHttpClient();
            client.setListener(new BookInfoListener(this, book));

            String url = URL.CLOUD_BOOK_INFO_V2_URL_V2 + "?cloudType=1&bookId=" + book.bookId + "&lcid=" + book.fileId;
            url = URL.appendAllParams(url);
            APP.showProgressDialog(getResources().getString(R.string.opening_tip));
            client.enqueueAsync(url);
    }

}
