package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import browser.BrowserEventListener;
import app.callback.ReaderMoreMenu;
import app.callback.BookVideoController;
import app.callback.LinkHandler;

import app.reader.notes.ChapterNotePanel;

import app.subscribe.SubscribePayFlow;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.plugin.PluginTTS;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.statistic.model.ClickBookDetailButton;
import com.torbedor.read.kt.statistic.model.ClickReadTTSEvent;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.getReadpageTopMenuBlock;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import app.reader.ReadTracker;
import app.reader.SlideUpDetector;
import java.util.HashMap;
import java.util.Iterator;

import app.util3.StringUtils;

import app.popup2.GuideController;

import app.tracking.SensorDataHelper;

import app.drawable.ToastUtils;
import common.ReaderHost;
import app.stats.EventTracker;
import app.crypto.LocaleHelper;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.plugin.PluginBase;
import app.book3.BookMark;
import app.book3.BaseBookReader;
import app.listener.MenuItemListener;

@SuppressLint({"SourceLockedOrientationActivity"})
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, ReaderHost {
    public static boolean bookOpenOk;
    public Searcher searcher;
    public TTSManager ttsManager;
    public LinkHandler linkHandler;
    public View.OnKeyListener keyListener;
    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback navigationCallback;
    public BroadcastReceiver broadcastReceiver;
    public ReadTracker readTracker;
    public GestureDetector gestureDetector;
    public boolean ttsStarted;
    public BookView bookView;
    public int chapterCount;
    public BookVideoController bookVideoController;
    public SlideUpDetector slideUpDetector;
    public ViewHighLight viewHighLight;
    public FrameLayout contentFrame;
    public SubscribePayFlow subscribePayFlow;
    public ChapterNotePanel chapterNotePanel;
    public LayoutInflater layoutInflater;
    public BaseBookReader bookController;
    public GuideController guideController;
    public ReadViewModel readViewModel;
    public boolean bookOpened;
    public boolean exitRequested;
    public boolean firstPageShown;
    public int viewWidth;
    public int viewHeight;
    public AdContainer adContainer;
    public float touchDownY;
    public boolean longPressing;
    public ReadInterstitialManager interstitialManager;
    public boolean selecting;
    public Rect rect;
    public SystemBarTintManager systemBarTintManager;
    public BookHighLight bookHighLight;
    public long startTime;
    public int orientation;
    public boolean paused;
    public boolean autoScrolling;
    public boolean pageTurning;
    public int lastTouchX;
    public int lastTouchY;
    public String bookTitle;
    public LayoutCore layoutCore;
    public ConfigChanger configManager;
    public HighLighter highLighter;
    public ViewGroup rootView;
    public int pendingChapterIndex = -1;
    public int pendingPageIndex = -1;
    public boolean destroyed;
    public MotionEvent downEvent;
    public MotionEvent moveEvent;
    public MotionEvent upEvent;
    public final String bookKey;
    public boolean inBookEndRecommendPage;

    public void toggleMenu() {
        core openedCore = this.layoutCore;
        // Nothing happens until the core reports the book as opened, or while the guide overlay is
        // showing. This keeps the menu from opening over a half-loaded book or on top of a guide.
        if (openedCore != null && openedCore.isBookOpened() && (this.guideController == null || !this.guideController.isShowing())) {
            releaseBookLoader();
            // This works as a toggle. If the menu can be closed, it is dismissed under the same
            // window id that show() uses at the end of the runnable, and the call ends there.
            if (this.mControl.canCloseMenu()) {
                this.mControl.dissmiss(900000000);
                return;
            }
            // When the menu cannot be opened, opening goes on only if window 900000004 is showing.
            // That window is dismissed first so it does not stay under the menu. If it is not
            // showing, the call does nothing.
            if (!this.mControl.canOpenMenu()) {
                if (!this.mControl.isShowing(900000004)) {
                    return;
                }
                this.mControl.dissmiss(900000004);
            }
            SystemBarUtil.openNavigationBar(this);
            refreshMenuBars();
            refreshSystemBarTint();
            if (this.systemBarTintManager != null) {
                this.systemBarTintManager = SystemBarUtil.getSystemBar(this);
            }
            // The menu is built in a delayed runnable: 100 ms when immersive mode is on, otherwise
            // posted with no delay. Because the menu state can change before it runs, the runnable
            // repeats the close/open checks instead of trusting the ones made here.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This repeats the toggle check from the outer method against the state at run
                    // time. If a menu that can be closed appeared during the delay, it is closed
                    // and nothing new is built, so two read menus are never stacked.
                    if (Activity_BookBrowser_TXT.controlForCloseCheck(Activity_BookBrowser_TXT.this).canCloseMenu()) {
                        Activity_BookBrowser_TXT.controlForMenuClose(Activity_BookBrowser_TXT.this).dissmiss(900000000);
                        return;
                    }
                    if (!Activity_BookBrowser_TXT.controlForOpenCheck(Activity_BookBrowser_TXT.this).canOpenMenu()) {
                        if (!Activity_BookBrowser_TXT.controlForShowingCheck(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                            return;
                        }
                        Activity_BookBrowser_TXT.controlForPopupDismiss(Activity_BookBrowser_TXT.this).dissmiss(900000004);
                    }
                    // The activity may have started finishing during the delay, or the reader may
                    // not be set up yet. Every step below dereferences bookController and its
                    // bookItem, so nothing is built in either case.
                    if (!Activity_BookBrowser_TXT.this.isFinishing() && Activity_BookBrowser_TXT.this.bookController != null) {
                        Activity_BookBrowser_TXT.startTtsOf(Activity_BookBrowser_TXT.this);
                        final ReadMenu_Bar menuBar = new ReadMenu_Bar(Activity_BookBrowser_TXT.this, Activity_BookBrowser_TXT.this.bookController.bookItem.mBookID != 0);
                        menuBar.isFromDetail = Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail();
                        // mAddToShelf == 0 means the book is on the shelf. The add-to-shelf action
                        // (menu id 22) sets the field to 0 to mark the book as added.
                        menuBar.isOnShelf = Activity_BookBrowser_TXT.this.bookController.bookItem.mAddToShelf == 0;
                        menuBar.setBottomAdjust(Config_Read.mSystemWindowInsetBottom);
                        // The item is captured once so that the listeners log the book that was
                        // open when the menu was built.
                        final BookItem bookItemFinal = Activity_BookBrowser_TXT.this.bookController.bookItem;
                        menuBar.bookItem = bookItemFinal;
                        if (Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail() && Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail()) {
                            menuBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Action 0 is MotionEvent.ACTION_DOWN. The menu closes on a
                                    // press that lands outside its bounds. Returning false leaves
                                    // the event unconsumed, so the touch still reaches the views
                                    // underneath.
                                    if (!menuBar.contains(event.getX(), event.getY()) && event.getAction() == 0) {
                                        menuBar.close();
                                    }
                                    return false;
                                }
                            });
                        }
                        menuBar.isImmersive = Activity_BookBrowser_TXT.isImmersiveFor(Activity_BookBrowser_TXT.this);
                        // null and zero coordinates ask about the current page as a whole, not
                        // about a touch point. The bookmark add and remove actions below use the
                        // same call.
                        menuBar.hasBookMark = Activity_BookBrowser_TXT.this.bookController.hasBookMarkOnPage(null, 0.0f, 0.0f);
                        menuBar.setNightCheck(ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian"));
                        menuBar.setListenerBright(new ListenerBright() {
                            @Override
                            public void onSwitchNight(boolean on) {
                                // A manual day/night switch turns automatic night mode off, so the
                                // user's choice is not overridden later.
                                NightThemeManager.autoNightEnabled = false;
                                NightThemeManager.showNightModeSnackbar(Activity_BookBrowser_TXT.this, true);
                                Activity_BookBrowser_TXT.this.configManager.setNightMode(on, Activity_BookBrowser_TXT.this.bookController.isFixedLayout(), true);
                                BEvent.firebaseEvent("book_read_click", on ? "book_night" : "book_light", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                Activity_BookBrowser_TXT.this.refreshCurrentChapter();
                                Activity_BookBrowser_TXT.refreshNightUi(Activity_BookBrowser_TXT.this);
                                Activity_BookBrowser_TXT.this.getReadPageHelper().notifyStateChanged();
                            }

                            @Override
                            public void onSwitchSys(boolean on) {
                                Activity_BookBrowser_TXT.this.configManager.enableAutoBrightness(on);
                                // The flag is read back after enableAutoBrightness has updated the
                                // config, so the brightness mode applied matches the switch that
                                // was just set.
                                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                                    Activity_BookBrowser_TXT.applyAutoBrightness(Activity_BookBrowser_TXT.this);
                                } else {
                                    Activity_BookBrowser_TXT.applyManualBrightness(Activity_BookBrowser_TXT.this);
                                }
                            }

                            @Override
                            public void onChangeBright(float progress) {
                            }
                        });
                        menuBar.setMenuOpenCloseListener(new ReadMenu_Bar.MenuOpenCloseListener() {
                            @Override
                            public void onMenuClose() {
                                // Both handlers run on close, in this order.
                                Activity_BookBrowser_TXT.onMenuOpened(Activity_BookBrowser_TXT.this);
                                Activity_BookBrowser_TXT.onMenuClosed(Activity_BookBrowser_TXT.this);
                            }

                            @Override
                            public void onMenuOpen() {
                                menuBar.setBottomAdjust(Config_Read.mSystemWindowInsetBottom);
                                if (Activity_BookBrowser_TXT.this.bookController != null && Activity_BookBrowser_TXT.this.bookController.bookItem != null) {
                                    EventModel event = new getReadpageTopMenuBlock(Activity_BookBrowser_TXT.this.bookController.bookItem.mName, "" + Activity_BookBrowser_TXT.this.getBookIdValue(), "" + Activity_BookBrowser_TXT.this.getChapterNumber());
                                    if (Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail()) {
                                        event.setPage_type("newbookdetail");
                                        event.setPage_arrive_key(EnterBookDetailPage.Companion.getS_page_arrive_key());
                                    }
                                    EventTracker.trackEvent(event);
                                }
                            }
                        });
                        Activity_BookBrowser_TXT.updateMenuBar(Activity_BookBrowser_TXT.this, menuBar);
                        SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), false);
                        LOG.I("LOG", "----- mEnableShowSysBar:" + ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
                        // When the system bar is normally hidden while reading, the status bar is
                        // shown only while the menu is open. The bar is padded by MENU_HEAD_HEI to
                        // make room for it. onClosed reverses both steps under the same config
                        // test.
                        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                            Activity_BookBrowser_TXT.showStatusBarOf(Activity_BookBrowser_TXT.this);
                            SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getStatusBarTintManager(Activity_BookBrowser_TXT.this), true);
                            menuBar.setBarPadding(IMenu.MENU_HEAD_HEI);
                        }
                        menuBar.setMenus(IMenu.initReadMenu(Activity_BookBrowser_TXT.this.getApplicationContext(), Activity_BookBrowser_TXT.this.bookController, Activity_BookBrowser_TXT.isScreenPortraitOf(Activity_BookBrowser_TXT.this)));
                        menuBar.setInBookEndRecommendPage(Activity_BookBrowser_TXT.this.inBookEndRecommendPage);
                        menuBar.setListenerWindowStatus(new ListenerWindowStatus() {
                            @Override
                            public void onClosed(int windowId2) {
                                // Clearing the stored menu bar on close pairs with setting it in
                                // onOpened. Code that reads it sees null whenever no menu is open.
                                Activity_BookBrowser_TXT.setReadMenuBar(Activity_BookBrowser_TXT.this, null);
                                SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), false);
                                if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                                    SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getStatusBarTintManager(Activity_BookBrowser_TXT.this), false);
                                    Activity_BookBrowser_TXT.hideStatusBarOf(Activity_BookBrowser_TXT.this);
                                }
                                // The navigation bar stays open while window 900000001 is still
                                // showing, and is closed only once that window is gone.
                                if (!Activity_BookBrowser_TXT.controlForWindowClosed(Activity_BookBrowser_TXT.this).isShowing(900000001)) {
                                    SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                }
                            }

                            @Override
                            public void onOpened(int windowId2) {
                                Activity_BookBrowser_TXT.setReadMenuBar(Activity_BookBrowser_TXT.this, menuBar);
                                if (Activity_BookBrowser_TXT.this.bookController != null) {
                                    // Prev/next buttons are enabled on every open, so they match
                                    // the chapter the reader is in at that moment rather than when
                                    // the menu was built.
                                    menuBar.setPreTextViewEnable(Activity_BookBrowser_TXT.this.bookController.hasPrevChapter());
                                    menuBar.setNextTextViewEnable(Activity_BookBrowser_TXT.this.bookController.hasNextChapter());
                                }
                            }
                        });
                        menuBar.setListenerMenuBar(new ListenerMenuBar() {
                            @Override
                            public void onMenuBar(int windowId2, int menuId2, int tabIndex, int menuIndex) {
                                HashMap<String, String> map;
                                switch (menuId2) {
                                    case 1:
                                        ReadModelFunKt.traceReadSettingEvent("read_back_click", "");
                                        // The menu is dismissed first and the activity finishes
                                        // 200 ms later. The same 200 ms delay is used for the
                                        // other actions that follow a dismiss.
                                        Activity_BookBrowser_TXT.controlForBackClick(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Activity_BookBrowser_TXT.this.finish();
                                            }
                                        }, 200L);
                                        return;
                                    case 2:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Activity_BookBrowser_TXT.openSearch(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_search", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 3:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                TaskMgr.getInstance().addFeatureTask(7);
                                                // msg starts as the failure text. A page that
                                                // already has a bookmark therefore shows the failure
                                                // toast and nothing is added.
                                                boolean result = Activity_BookBrowser_TXT.this.bookController.hasBookMarkOnPage(null, 0.0f, 0.0f);
                                                int msg = com.torbedor.read.R.string.toast_read_add_mark_fail;
                                                if (!result && Activity_BookBrowser_TXT.this.bookController.addBookMark(null, 0.0f, 0.0f)) {
                                                    // The bookmark store may be null here. If so, only
                                                    // the controller's list is updated.
                                                    if (Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this) != null) {
                                                        Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).setBookMarks(Activity_BookBrowser_TXT.this.bookController.getBookMarkList());
                                                    }
                                                    // The page is redrawn in every case except effect
                                                    // mode 3 in a single-page, reflowable, non-vertical
                                                    // layout. The same rule guards the redraw after a
                                                    // bookmark is removed.
                                                    if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 || Activity_BookBrowser_TXT.this.layoutCore.isTwoPage() || Activity_BookBrowser_TXT.this.bookController.isFixedLayout() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
                                                        Activity_BookBrowser_TXT.this.layoutCore.onRefreshPage(false);
                                                    }
                                                    msg = com.torbedor.read.R.string.toast_read_add_mark_success;
                                                }
                                                APP.showToast(Activity_BookBrowser_TXT.this.getResources().getString(msg));
                                                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_add_bookmark", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 4:
                                        ReaderMoreMenu readerMoreMenu = new ReaderMoreMenu(Activity_BookBrowser_TXT.this.bookController);
                                        readerMoreMenu.newBookDetailEnabled = Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail();
                                        readerMoreMenu.newBookDetail = Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail();
                                        // Passing this hands the menu-bar listener itself to the
                                        // more dialog, so actions chosen there go through this
                                        // same switch.
                                        readerMoreMenu.showMoreDialog(Activity_BookBrowser_TXT.this, Activity_BookBrowser_TXT.controlForMoreMenu(Activity_BookBrowser_TXT.this), this, true);
                                        Activity_BookBrowser_TXT.showTip(Activity_BookBrowser_TXT.this, "more");
                                        BEvent.firebaseEvent("book_read_click", "more", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 6:
                                        Activity_BookBrowser_TXT.controlForBulkCharge(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.openBulkCharge(Activity_BookBrowser_TXT.this);
                                        Activity_BookBrowser_TXT.showTip(Activity_BookBrowser_TXT.this, "bulkCharge");
                                        BEvent.firebaseEvent("book_read_click", "buy", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 8:
                                        Activity_BookBrowser_TXT.controlForComment(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DetailCommentFragment.launch(String.valueOf(Activity_BookBrowser_TXT.this.bookController.getBookItem().mBookID), false);
                                            }
                                        }, 250L);
                                        BEvent.firebaseEvent("book_read_click", "book_comment", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 9:
                                        Activity_BookBrowser_TXT.controlForTts(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        Activity_BookBrowser_TXT.this.startTts();
                                        EventTracker.trackEvent(new ClickReadTTSEvent());
                                        BEvent.gaEvent("Activity_BookBrowser_TXT", "readTopMenu", "readMenuTTS", null);
                                        return;
                                    case 17:
                                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 18:
                                        map = new HashMap<>();
                                        map.put("pos", String.valueOf(BID.ShowPosition.bookview_top_menu.ordinal()));
                                        map.put("bid", String.valueOf(Activity_BookBrowser_TXT.this.bookController.getBookItem().mBookID));
                                        // Chapter indexes are zero-based, and the logged cid is
                                        // one-based. For example, index 0 is logged as "1".
                                        map.put("cid", String.valueOf(Activity_BookBrowser_TXT.this.layoutCore.getChapIndexCur() + 1));
                                        BEvent.event("bkReward", map);
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(URL.REWARD_URL);
                                        sb.append(Activity_BookBrowser_TXT.this.bookController.getBookItem().mBookID);
                                        sb.append("&pk=client_");
                                        // The URL is REWARD_URL, then the book id, then
                                        // "&pk=client_bkReward". For example, book id 123 gives
                                        // REWARD_URL + "123&pk=client_bkReward".
                                        Online.startOnlineURL(Activity_BookBrowser_TXT.this, sb.toString() + "bkReward", false);
                                        return;
                                    case 19:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareStatusBook shareStatusBook = new ShareStatusBook();
                                                shareStatusBook.mIsContainInvite = true;
                                                shareStatusBook.onShareBook(Activity_BookBrowser_TXT.this.bookController.getBookItem(), APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
                                                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_share", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 20:
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Find the first bookmark that lies on the current page
                                                BookMark mark;
                                                // The store's list is used here without a null
                                                // check. The loop stops at the first bookmark on the
                                                // current page, so at most one mark is removed per
                                                // tap.
                                                Iterator<BookMark> it = Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).getBookMarks().iterator();
                                                while (true) {
                                                    if (!it.hasNext()) {
                                                        mark = null;
                                                        break;
                                                    }
                                                    mark = it.next();
                                                    if (Activity_BookBrowser_TXT.this.layoutCore.isPositionInCurPage(mark.position)) {
                                                        break;
                                                    }
                                                }
                                                if (mark != null) {
                                                    // If the controller removes the mark, only that
                                                    // entry is dropped from the store. If it fails, the
                                                    // store is reloaded from the controller, so the two
                                                    // lists end up agreeing either way.
                                                    if (Activity_BookBrowser_TXT.this.bookController.removeBookMark(mark)) {
                                                        Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).getBookMarks().remove(mark);
                                                        Activity_BookBrowser_TXT.forwardToMenu(Activity_BookBrowser_TXT.this, mark);
                                                    } else {
                                                        Activity_BookBrowser_TXT.getBookMarkStore(Activity_BookBrowser_TXT.this).setBookMarks(Activity_BookBrowser_TXT.this.bookController.getBookMarkList());
                                                    }
                                                    if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 || Activity_BookBrowser_TXT.this.layoutCore.isTwoPage() || Activity_BookBrowser_TXT.this.bookController.isFixedLayout() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
                                                        Activity_BookBrowser_TXT.this.layoutCore.onRefreshPage(true);
                                                    }
                                                }
                                                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                            }
                                        }, 200L);
                                        BEvent.firebaseEvent("book_read_click", "book_more_delete_bookmark", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                                        return;
                                    case 21:
                                        EventTracker.trackEvent(ClickBookDetailButton.Companion.getClickBookDetailButton(String.valueOf(Activity_BookBrowser_TXT.this.getBookIdValue()), StringUtils.stripBookTitleMarks(Activity_BookBrowser_TXT.this.bookController.bookItem.mName), "info", Activity_BookBrowser_TXT.this.getReadPageHelper().isNewBookDetail() ? EnterBookDetailPage.Companion.getS_page_arrive_key() : EnterReadPage.Companion.getS_page_arrive_key()));
                                        Bundle bundle = new Bundle();
                                        bundle.putString(BookDetailFragment.BOOK_NAME_KEY, Activity_BookBrowser_TXT.this.bookController.getBookItem().mName);
                                        bundle.putString(BookDetailFragment.AUTHOR_KEY, Activity_BookBrowser_TXT.this.bookController.getBookItem().mAuthor);
                                        bundle.putString("mBookId", String.valueOf(Activity_BookBrowser_TXT.this.bookController.getBookItem().mBookID));
                                        bundle.putBoolean("from_detail_in_read", Activity_BookBrowser_TXT.this.getReadPageHelper().isFromBookDetail());
                                        bundle.putSerializable("FROM_PAGE_INFO", new FromPage("read", "", String.valueOf(Activity_BookBrowser_TXT.this.bookController.getBookItem().mBookID)));
                                        BookStoreFragmentManager.getInstance().startFragment(1, bundle, 12289);
                                        return;
                                    case 22:
                                        Activity_BookBrowser_TXT.controlForAddShelf(Activity_BookBrowser_TXT.this).dissmiss(windowId2);
                                        BookItem tBookItem = Activity_BookBrowser_TXT.this.bookController.bookItem;
                                        // The database write and state notification happen only
                                        // when the book was not already on the shelf. The toast at
                                        // the end is shown in both cases.
                                        if (tBookItem.mAddToShelf != 0) {
                                            tBookItem.mAddToShelf = 0;
                                            DBAdapter.getInstance().updateBookAddShelf(Activity_BookBrowser_TXT.this.bookController.bookItem);
                                            Activity_BookBrowser_TXT.this.getReadPageHelper().notifyStateChanged();
                                            Activity_BookBrowser_TXT.showTip(Activity_BookBrowser_TXT.this, "addShelf");
                                        }
                                        ToastUtils.showToastIfNotEmpty(Activity_BookBrowser_TXT.this.getString(com.torbedor.read.R.string.toast_book_added));
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                        menuBar.setIWindowMenu(new MenuItemListener() {
                            @Override
                            public void onMenuItemClick(MenuItem mt, View v) {
                                if (mt == null) {
                                    return;
                                }
                                switch (mt.mId) {
                                    case 1:
                                        // The general night flag is flipped. From then on, the
                                        // icon shows the day image while night is enabled and the
                                        // night image otherwise.
                                        Activity_BookBrowser_TXT.applyFinishState(Activity_BookBrowser_TXT.this, !ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
                                        ImageView_TH imageView = (ImageView_TH) v.findViewById(com.torbedor.read.R.id.menu_item_image);
                                        // Resource 0 clears the old drawable before the new one is
                                        // set.
                                        imageView.setImageResource(0);
                                        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                                            imageView.setImageResource(com.torbedor.read.R.drawable.icon_setting_switch_day);
                                        } else {
                                            imageView.setImageResource(com.torbedor.read.R.drawable.icon_setting_switch_night);
                                        }
                                        imageView.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.0f)));
                                        menuBar.refreshTheme();
                                        Activity_BookBrowser_TXT.refreshNightState(Activity_BookBrowser_TXT.this);
                                        SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), false);
                                        if (APP.getCurrActivity() != null) {
                                            // The tint manager is fetched again from whichever
                                            // activity is current after the night-state change.
                                            // The bottom bar is re-enabled only when one exists.
                                            Activity_BookBrowser_TXT.setTintManager(Activity_BookBrowser_TXT.this, SystemBarUtil.getSystemBar(APP.getCurrActivity()));
                                            SystemBarUtil.setSystemBarEnabled(Activity_BookBrowser_TXT.getBottomTintManager(Activity_BookBrowser_TXT.this), true);
                                        }
                                        Activity_BookBrowser_TXT.this.readTracker.trackBottomButtonClick("color");
                                        BEvent.firebaseEvent("book_read_click", "book_setting", String.valueOf(Activity_BookBrowser_TXT.this.bookController.bookItem.mBookID), Activity_BookBrowser_TXT.this.bookController.bookItem.mName);
                                        return;
                                    case 2:
                                        Activity_BookBrowser_TXT.openSettingsMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 3:
                                        Activity_BookBrowser_TXT.openFontSettings(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 4:
                                        Activity_BookBrowser_TXT.openDisplayMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 5:
                                        SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                                        Activity_BookBrowser_TXT.this.mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Activity_BookBrowser_TXT.setLoadingFlag(Activity_BookBrowser_TXT.this, false);
                                                BEvent.firebaseEvent("book_read_click", "book_chapter", String.valueOf(Activity_BookBrowser_TXT.this.bookController.bookItem.mBookID), Activity_BookBrowser_TXT.this.bookController.bookItem.mName);
                                            }
                                        }, 200L);
                                        Activity_BookBrowser_TXT.this.readTracker.trackBottomButtonClick("chapterlist");
                                        return;
                                    case 6:
                                        Activity_BookBrowser_TXT.openBookmarkMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    case 7:
                                        Activity_BookBrowser_TXT.controlForReadSetting(Activity_BookBrowser_TXT.this).dissmiss(900000000);
                                        Activity_BookBrowser_TXT.this.showReadSettingWindow();
                                        Activity_BookBrowser_TXT.this.readTracker.trackBottomButtonClick("setting");
                                        return;
                                    case 9:
                                        Activity_BookBrowser_TXT.openTtsMenu(Activity_BookBrowser_TXT.this);
                                        return;
                                    default:
                                        return;
                                }
                            }

                            @Override
                            public void onMenuItemLongClick(MenuItem mt, View v) {
                            }
                        });
                        menuBar.setIRedPointListener(new WindowMenu_Bar.RedPointListener() {
                            @Override
                            public void onRedPointUpdate(int menuId2, ImageView imageView) {
                                if (menuId2 == 9) {
                                    DownloadTask task = DownloadManager.getInstance().getTaskByKey(FileDownloadConfig.getApkDownloadPath("plugin_tts"));
                                    float ver = SPHelperTemp.getInstance().getFloat("tts_plug_version", 0.0f);
                                    PluginBase tts = new PluginTTS("plugin_tts");
                                    double newVer = PluginUtil.getPluginNewestVersion("plugin_tts");
                                    // The red dot shows only when all three hold: a download task
                                    // exists for the TTS plugin, the stored version is below the
                                    // newest one, and the plugin reports an update. The stored
                                    // float is widened to double for the comparison. Visibility 0
                                    // is VISIBLE and 8 is GONE.
                                    if (task != null && ((double) ver) < newVer && tts.hasUpdate(newVer)) {
                                        imageView.setVisibility(0);
                                    } else {
                                        imageView.setVisibility(8);
                                    }
                                }
                            }
                        });
                        // The menu is shown under window id 900000000. The dismiss calls in this
                        // method and in the read-setting action use that same id.
                        Activity_BookBrowser_TXT.controlForShowMenu(Activity_BookBrowser_TXT.this).show(900000000, menuBar, false);
                        BEvent.firebaseEvent("book_read_click", "book_open_menu", String.valueOf(bookItemFinal.mBookID), bookItemFinal.mName);
                        SensorDataHelper.INSTANCE.trackEvent("set_up", "is_new_guide", false);
                        menuBar.setAudioResource(Activity_BookBrowser_TXT.this.bookController.getBookItem().mResourceType == 1);
                        // Bulk charge appears only when all of these hold: the page-turn mode is
                        // non-zero, the book type is 10, the reader is not on the book-end
                        // recommendation page, charging is not hidden, and the build is not an
                        // audit build. Otherwise it is hidden.
                        if (Activity_BookBrowser_TXT.getPageTurnMode(Activity_BookBrowser_TXT.this) != 0 && Activity_BookBrowser_TXT.this.bookController.getBookItem().mType == 10 && !Activity_BookBrowser_TXT.this.inBookEndRecommendPage && !APP.isHideCharge() && !APP.isAuditVersion()) {
                            menuBar.showBulkCharge();
                            // The discount label is set only when there is a non-empty discount
                            // string. An empty one leaves the bar's default.
                            if (!TextUtils.isEmpty(Activity_BookBrowser_TXT.this.readViewModel.getMaxDiscountStr())) {
                                menuBar.setPackageOrderDiscount(Activity_BookBrowser_TXT.this.readViewModel.getMaxDiscountStr());
                            }
                        } else {
                            menuBar.hideBulkCharge();
                        }
                        if (Activity_BookBrowser_TXT.this.bookController.getBookItem().mBookID == 0) {
                            menuBar.hideOnlineItems();
                        }
                        if (Activity_BookBrowser_TXT.this.inBookEndRecommendPage) {
                            menuBar.hideLanguageItem();
                        }
                        if (Activity_BookBrowser_TXT.this.bookController.getBookItem().mResourceType == 1) {
                            Activity_BookBrowser_TXT.dispatchStatusCodeFor(Activity_BookBrowser_TXT.this, 4);
                        }
                        // Returning here skips the locale and book-language checks. That is safe
                        // only while those checks are the last steps of the runnable. Anything
                        // added after them would be skipped for books without language switching.
                        if (!Activity_BookBrowser_TXT.this.bookController.supportsLanguageSwitch()) {
                            menuBar.hideLanguageItem();
                            return;
                        }
                        // The item stays only when the app language has the "zh-" prefix and
                        // Chinese is enabled. For example, an app language of "en" hides it
                        // whatever the book's language is.
                        if (!LocaleHelper.getAppLanguage().startsWith("zh-") || !APP.isChineseEnabled()) {
                            menuBar.hideLanguageItem();
                        }
                        if (Activity_BookBrowser_TXT.this.bookController != null && Activity_BookBrowser_TXT.this.bookController.bookItem != null && StringUtils.isNotNullText(Activity_BookBrowser_TXT.this.bookController.bookItem.mBookLanguage)) {
                            String language = Activity_BookBrowser_TXT.this.bookController.bookItem.mBookLanguage;
                            // Only the language codes "0", "1" and "3" keep the language item
                            int languageIndex = -1;
                            // The switch uses String.hashCode values: "0" is 48, "1" is 49 and "3"
                            // is 51. The equals check inside each case still decides the match, so
                            // another string with the same hash leaves languageIndex at -1.
                            switch (language.hashCode()) {
                                case 48:
                                    if (language.equals("0")) {
                                        languageIndex = 0;
                                    }
                                    break;
                                case 49:
                                    if (language.equals("1")) {
                                        languageIndex = 1;
                                    }
                                    break;
                                case 51:
                                    if (language.equals("3")) {
                                        languageIndex = 2;
                                    }
                                    break;
                            }
                            if (languageIndex == 0 || languageIndex == 1 || languageIndex == 2) {
                                return;
                            }
                            menuBar.hideLanguageItem();
                        }
                    }
                }
            }, isImmersiveEnabled() ? 100L : 0L);
        }
    }

}
