package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import app.book2.BookNotes;
import app.book3.BaseBookReader;
import app.browser.BrowserEventListener;
import app.callback.AudioPlayController;
import app.callback.BookVideoController;
import app.callback.ImagePopup;
import app.chapter.download.ChapterDownloadManager2;
import app.drawable.AutoScrollHelper;
import app.drawable.Condition2;
import app.reader.ChapterEndInvitation;
import app.reader.notes.ChapterNotePanel;
import app.stats.EventTracker;
import app.util3.BookTextUtils;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowReadCustom;
import com.torbedor.iReader.ui.window.WindowReadQuick;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import java.util.HashMap;

import reader.bookend.BookEndRecommendManager;

/**
 * Reading screen for a book opened in the layout core (mLayout). Pop-up menus are shown through
 * mControl under numeric window ids, and static "...Of" helpers hand private members and actions
 * to other classes.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {

    public static boolean sIsActive;
    public static boolean sNeedReload;
    public Searcher searcher; // 搜索
    public CommonWindow commonWindow;
    public TTSManager ttsManager;
    public WindowWebView webViewWindow;
    public JNINavigationCallback navigationCallback;
    public BroadcastReceiver broadcastReceiver;
    public BookVideoController bookMenuHandler;
    public ImagePopup imagePopup;
    public AudioPlayController bookSettingHelper;
    public FrameLayout rootLayout;
    public ChapterEndInvitation chapterEndInvitation;
    public LayoutInflater layoutInflater;
    public BrowserTxtBinding binding;
    public BaseBookReader bookHolder;
    public String bookKey;
    public BookEndRecommendManager adPlayer;
    public boolean isInitialized;
    public ReadMenu_Bar readMenuBar;
    public boolean isPaused;
    public boolean isStopped;
    public ChapterNotePanel chapterNotePanel;
    public int screenWidth;
    public WindowReadTTS ttsWindow;
    public int screenHeight;
    public AdContainer adContainer;
    public float density;
    public ReadBottomManager readBottomManager;
    public boolean isFullScreen;
    public ReadInterstitialManager readInterstitialManager;
    public boolean isNightMode;
    public BookNotes bookmarkManager;
    public Rect highlightRect;
    public SystemBarTintManager statusBarTint;
    public BookHighLight bookHighLight;
    public SystemBarTintManager navigationBarTint;
    public long lastClickTime;
    public GalleryManager galleryManager;
    public int pageIndex;
    public LayoutCore mLayout;
    public ConfigChanger configChanger;
    /**
     * Both stay -1 until a pending position is stored.
     */
    public int pendingIndex = -1;
    public int pendingOffset = -1;
    public MotionEvent lastMotionEvent;
    public String deepLinkSource;
    public boolean isMenuShown;
    public boolean isDownloading;
    public boolean isAdLoaded;
    public boolean hasResumed;
    public final String logTag;
    public BroadcastReceiver screenReceiver;
    public RewardVideoInfo rewardVideoInfo;
    public boolean isRewardShown;
    public boolean isRewardLoaded;
    public boolean isTtsRunning;
    public boolean isAutoScroll;
    public Runnable scrollRunnable;
    public boolean isDetailShown;

    /**
     * Opens the page-turn and read-type menu. Mode taps change the turn effect, and the TTS, AUTO
     * and SCREEN tags start reading aloud, auto scroll or an orientation toggle.
     */
    private void showReadTypeMenu() {
        final WindowReadType mWindowReadType = new WindowReadType(getApplicationContext());
        // Copied before the window is shown, so it matches the current immersive state.
        mWindowReadType.isImmersive = isImmersiveEnabled();
        mWindowReadType.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int id) {
            }

            @Override
            public void onClosed(int id) {
                // Hides the navigation bar again whenever this menu closes, however it was closed.
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }
        });

        mWindowReadType.setOnReadTypeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int mode = (Integer) v.getTag();
                // Effect 3 is refused in vertical layout before the item is selected, tracked or
                // saved, so the stored configuration stays unchanged.
                if (mode == 3 && bookHolder.isVerticalMode()) {
                    APP.showToast(APP.getString(R.string.vertical_layout_not_import_Flipreading));
                    return;
                }
                mWindowReadType.selectItem(v, mode);
                BEvent.event("mu050804", mode);
                configChanger.setTurnBookEffect(mode);
                // Effect 3 is tied to scroll read mode and any other effect to page mode. The
                // config is written first, then the layout core gets the effect and reloads it,
                // and only then is the page redrawn.
                if (mode == 3) {
                    configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                } else {
                    configChanger.setReadMode(Config_Read.ReadMode.Read);
                }
                mLayout.setConfigEffectMode(mode);
                mLayout.reloadTurnEffect();
                postRefresh();
            }
        });

        mWindowReadType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String type = (String) v.getTag();

                if ("TTS".equals(type)) {
                    startTts();
                } else if ("AUTO".equals(type)) {


                    // Auto scroll is refused on a fee page, in two-page layout and in vertical
                    // layout. Each check returns before anything is tracked or started.
                    if (mLayout.isHtmlFeePageCur()) {
                        APP.showToast(R.string.fee_page_TTS_toast);
                        return;
                    }
                    if (mLayout.isTwoPage()) {
                        APP.showToast(APP.getString(R.string.double_flip_not_import_autoreading));
                        return;
                    } else if (bookHolder.isVerticalMode()) {
                        APP.showToast(APP.getString(R.string.vertical_layout_not_import_autoreading));
                        return;
                    }

                    // Any failure while reading the speed or sending the event is swallowed, so
                    // tracking can never stop auto scroll from starting.
                    try {
                        HashMap<String, String> params = new HashMap<String, String>();
                        int speed = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed;
                        params.put("tg", String.valueOf(1));
                        params.put("val", String.valueOf(speed));
                        BEvent.event("bkmu08", params);
                    } catch (Exception e) {
                    }
                    TaskMgr.getInstance().addFeatureTask(11);
                    AutoScrollHelper.getInstance().recordAutoScroll();
                    mLayout.onTryStartAutoScroll();
                } else if ("SCREEN".equals(type)) {
                    toggleOrientationOf(Activity_BookBrowser_TXT.this);
                }
            }
        });
        mControl.show(900000001, mWindowReadType, false);
        // The icon and label are picked from the current orientation each time the menu opens.
        mWindowReadType.setScreenItem(isScreenPortrait() ? R.drawable.menu_screen_icon_h : R.drawable.menu_screen_icon_v, APP.getString(isScreenPortrait() ? R.string.dialog_menu_read_screen_H : R.string.dialog_menu_read_screen_V));// 修改屏幕方向
        mWindowReadType.setPageItemSelector(ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
    }

    /**
     * Every static helper below takes the activity explicitly. Those returning WindowControl all
     * return the same mControl field and differ only in name.
     */
    public static void runPendingActionOf(Activity_BookBrowser_TXT txt) {
        txt.runPendingAction();
    }

    public static WindowControl getWindowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl getControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void applyConfigBrightness(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToConfig();
    }

    /**
     * <b>说明：</b>高亮点击弹出菜单
     */
    private void showContextMenu() {
        final ZYContextMenu menu = new ZYContextMenu(this);

        menu.build(IMenu.initAliquotError(), 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                Aliquot mAliquot = (Aliquot) v.getTag();
                // A stored highlight supplies its summary. Otherwise the layout core's current
                // highlight content is sent, using arguments -1 and 0.
                if (bookHighLight != null) {
                    dispatchMessage(Activity_BookBrowser_TXT.this, mAliquot.mAliquotValue, bookHighLight.summary);
                } else {
                    dispatchMessage(Activity_BookBrowser_TXT.this, mAliquot.mAliquotValue, mLayout.getHighlightContent(-1, 0));
                }
                menu.dismiss();
            }
        });

        // Runs on every dismissal, including the one after an item tap, so the highlight is always
        // cleared when the menu goes away.
        menu.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clearHighLight();
                closeNavigationBarIfNoWindow();
            }
        });
    }

    public static int getPendingIndexOf(Activity_BookBrowser_TXT txt) {
        return txt.pendingIndex;
    }

    public static void updateHighlightStateOf(Activity_BookBrowser_TXT txt) {
        txt.updateHighlightState();
    }

    public static String getBookKeyOf(Activity_BookBrowser_TXT txt) {
        return txt.bookKey;
    }

    public static WindowControl windowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl controlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl accessWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    //  搜索
    private void showSearchQuick() {
        // Small search bar for stepping through matches after a result is chosen. Closing it
        // leaves search highlighting.
        final WindowReadQuick quickWindow = new WindowReadQuick(getApplicationContext());
        quickWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int id) {

            }

            @Override
            public void onClosed(int id) {
                // Only this window's own close ends search highlighting and redraws the page.
                // Other window ids are ignored.
                if (quickWindow.getId() == id) {
                    mLayout.exitSearchHighlight();
                    mLayout.onRefreshPage(true);
                }
            }
        });

        quickWindow.setSearchRectListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null view just closes the bar.
                if (v == null) {
                    quickWindow.close();
                    return;
                }
                int id = v.getId();
                if (R.id.search_quick == id) {
                    quickWindow.close();
                    openSearchWindow(Activity_BookBrowser_TXT.this);
                } else if (R.id.search_next == id) { // 下一个
                    // The searcher can be null here, so next and previous do nothing without one.
                    if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                        getSearcherOf(Activity_BookBrowser_TXT.this).findNext();
                    }
                } else if (R.id.search_prev == id) { // 上一个
                    if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                        getSearcherOf(Activity_BookBrowser_TXT.this).findPrevious();
                    }
                }
            }
        });
        mControl.show(900000002, quickWindow, false);
    }

    public static void updateTtsStateOf(Activity_BookBrowser_TXT txt) {
        txt.updateTtsState();
    }

    public static BookHighLight getBookHighLightOf(Activity_BookBrowser_TXT txt) {
        return txt.bookHighLight;
    }

    public static WindowControl accessControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl getMenuControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static TTSManager getTtsManagerOf(Activity_BookBrowser_TXT txt) {
        return txt.ttsManager;
    }

    //  显示搜索结果
    private void showSearchResult() {
        // With no searcher there are no results to list, so no window is opened.
        if (searcher == null) {
            return;
        }
        final WindowReadSearch searchWindow = new WindowReadSearch(getApplicationContext(), searcher);
        searchWindow.isImmersive = isImmersiveEnabled();
        searchWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int id) {

            }

            @Override
            public void onClosed(int id) {
                // Ending the search and hiding the keyboard happen only for this window's id. The
                // navigation bar is closed for any id.
                if (id == searchWindow.getId()) {
                    try {
                        if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                            getSearcherOf(Activity_BookBrowser_TXT.this).exit();
                        }
                        searchWindow.hideKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }
        });

        // The window is shown before the item listener is attached.
        mControl.show(800000000, searchWindow, false);

        searchWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
                // On a pick, search mode is left and the list dismissed first. Then the keywords
                // are highlighted, the book jumps to the match start and the quick bar opens.
                if (getSearcherOf(Activity_BookBrowser_TXT.this) != null) {
                    getSearcherOf(Activity_BookBrowser_TXT.this).exit();
                }
                mControl.dissmiss(searchWindow.getId());
                SearchItem mSearchItem = (SearchItem) searchWindow.adapter.getItem(position);
                if (mSearchItem != null) {
                    getSearcherOf(Activity_BookBrowser_TXT.this).setPosition(position);
                    mLayout.enterSearchHighlight(getSearcherOf(Activity_BookBrowser_TXT.this).getKeywords());
                    bookHolder.gotoPosition(mSearchItem.mSearchPositionS);
                    showSearchQuick();
                }
            }
        });
    }

    public static int getPendingOffsetOf(Activity_BookBrowser_TXT txt) {
        return txt.pendingOffset;
    }

    public static WindowControl menuControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl getWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowReadTTS getTtsWindowOf(Activity_BookBrowser_TXT txt) {
        return txt.ttsWindow;
    }

    private void showCustomReadMenu() {
        final WindowReadCustom t = new WindowReadCustom(getApplicationContext());
        t.isImmersive = isImmersiveEnabled();
        // Uses the same window id, 900000002, as the quick search bar.
        mControl.show(900000002, t, false);
        // Debounces slider changes. Each change drops the pending scrollRunnable and reposts it,
        // so only a change followed by 200 ms of quiet runs it.
        t.setListenerSlideText(v -> {
            mHandler.removeCallbacks(scrollRunnable);
            mHandler.postDelayed(scrollRunnable, 200L);
        });

        t.setListener_ColorCustom((what, value) -> {
            // what 0 sets the background colour and 1 the font colour. Any other value is ignored.
            // The font colour is also passed to adPlayer.
            switch (what) {
                case 0:
                    configChanger.setBackgroundColor(value);
                    refreshCurrentChapter();
                    applyReadConfig2();
                    break;
                case 1:
                    configChanger.setFontColorValue(value);
                    refreshCurrentChapter();
                    adPlayer.setTextColor(value);
                    applyReadConfig2();
                    break;
            }
        });
    }

    public static CommonWindow getCommonWindowOf(Activity_BookBrowser_TXT txt) {
        return txt.commonWindow;
    }

    public static WindowControl windowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowWebView getWebViewWindowOf(Activity_BookBrowser_TXT txt) {
        return txt.webViewWindow;
    }

    public static WindowControl getControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void hideReadMenusOf(Activity_BookBrowser_TXT txt) {
        txt.hideReadMenus();
    }

    public static ChapterEndInvitation getChapterEndInvitationOf(Activity_BookBrowser_TXT txt) {
        return txt.chapterEndInvitation;
    }

    /**
     * Stops the player only when one exists, then always drops the reference, so repeated calls
     * are harmless.
     */
    private void releaseChapterLoader() {
        if (bookSettingHelper != null) {
            bookSettingHelper.stop();
        }
        bookSettingHelper = null;
    }

    public static void showReadMenusOf(Activity_BookBrowser_TXT txt) {
        txt.showReadMenus();
    }

    public static boolean isImmersiveOf(Activity_BookBrowser_TXT txt) {
        return txt.isImmersiveEnabled();
    }

    public static WindowControl getReadWindowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Closes the video only while it is visible, but drops the reference either way.
     */
    private void releaseBookLoader() {
        if (bookMenuHandler != null && bookMenuHandler.isVideoVisible()) {
            bookMenuHandler.closeVideo();
        }
        bookMenuHandler = null;
    }

    public static void setBrightnessToSystemOf(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToSystem();
    }

    public static void loadNextChapterOf(Activity_BookBrowser_TXT txt) {
        txt.loadNextChapter();
    }

    private void showLastPageTip() {
        APP.showToast(R.string.tip_already_last_page);
    }

    public static WindowControl readWindowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static FrameLayout getRootLayoutOf(Activity_BookBrowser_TXT txt) {
        return txt.rootLayout;
    }

    public static void updateSystemBarsOf(Activity_BookBrowser_TXT txt) {
        txt.updateSystemBars();
    }

    public static void openReadSettingsOf(Activity_BookBrowser_TXT txt) {
        txt.openReadSettings();
    }

    public static void showSearchQuickOf(Activity_BookBrowser_TXT txt) {
        txt.showSearchQuick();
    }

    public static void showContextMenuOf(Activity_BookBrowser_TXT txt) {
        txt.showContextMenu();
    }

    public static void setBrightnessToConfigOf(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToConfig();
    }

    /**
     * 用户主动切换的屏幕方向
     */
    private void toggleScreenOrientation() {
        // When orientation is not locked, the current requested orientation is saved to the config
        // before landscape is forced.
        if (!bookHolder.isOrientationLocked()) {
            configChanger.setScreenDirection(getRequestedOrientation());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            APP.showToast(R.string.tip_read_screendir_limit);
        }
    }

    private void openBookDetail() {
        // Tracks entry to the book detail only when a between-page ad exists or deep links are
        // enabled.
        if (getBookDetailPresenter().hasBetweenPageAd() || isDeepLinkEnabled()) {
            BookDetailBodyInRead bookDetailBody = getBookDetailPresenter().getBookDetailBody();
            // If the detail body has not arrived, isDownloading is set and nothing is tracked. A
            // later successful call clears the flag.
            if (bookDetailBody == null) {
                isDownloading = true;
                return;
            }
            // isDetailShown mirrors the deep-link flag on every call that has a detail body.
            if (isDeepLinkEnabled()) {
                isDetailShown = true;
            } else {
                isDetailShown = false;
            }

            String rankingType;
            if (bookDetailBody.getRanking() != null) {
                rankingType = bookDetailBody.getRanking().getRankingType();
            } else {
                rankingType = "none";
            }

            // "none" stands in when there is no ranking or comment page.
            String record_count;
            if (bookDetailBody.getComment() != null && bookDetailBody.getComment().getPage() != null) {
                record_count = String.valueOf(bookDetailBody.getComment().getPage().getRecord_count());
            } else {
                record_count = "none";
            }
            // Without an intent the defaults "" and "2" stay. With one, deepLink takes the extra
            // as is, but an empty or missing isDeepLink falls back to "2".
            String deepLink = "";
            String deepLinkType = "2";
            if (getIntent() != null) {
                deepLink = getIntent().getStringExtra("deepLink");
                deepLinkType = getIntent().getStringExtra("isDeepLink");
                if (TextUtils.isEmpty(deepLinkType)) {
                    deepLinkType = "2";
                }
            }
            try {
                String source = "";
                if (mLayout != null && mLayout.getBookInfo() != null) {
                    source = mLayout.getBookInfo().mCopyright;
                }
                isDownloading = false;
                String bid = String.valueOf(getBookIdValue());
                // A numeric id of 0 becomes "0", so the second id getter is used instead. Both id
                // fields of the event get the same value.
                if ("0".equals(bid)) {
                    bid = getBookId2();
                }
                EventTracker.trackEvent(EnterBookDetailPage.Companion.getEnterBookDetailPage(
                        bid,
                        bid,
                        BookTextUtils.stripBookTitleMarks(bookDetailBody.getBook_detail().getFull_name()),
                        source,
                        bookDetailBody.getBook_detail().getAuthor(),
                        bookDetailBody.getBook_detail().getScoreStr(),
                        bookDetailBody.getBook_detail().getPopular_count(),
                        record_count,
                        rankingType,
                        String.valueOf(bookDetailBody.getBook_detail().getChapter_count()),
                        deepLinkSource,
                        deepLinkType,
                        deepLink
                ));
            } catch (NullPointerException e) {
            }
        }
    }

    public static void applyReadConfigOf(Activity_BookBrowser_TXT txt) {
        txt.applyReadConfig2();
    }

    /**
     * 章节缓存弹窗
     */
    private boolean showChapterCacheDialog() {
        BaseBookReader reader = bookHolder;
        BookItem bookItem = reader == null ? null : reader.getBookItem();
        // Without a book item, the activity's hashCode serves as the download key.
        String mFile = bookItem == null ? String.valueOf(hashCode()) : bookItem.mFile;
        ChapterDownloadManager2 manager2 = ChapterDownloadManager2.getInstance();
        if (manager2.isDownloading(mFile)) {
            final String finalMFile = mFile;
            ListenerDialogEvent listener = new ListenerDialogEvent() {
                @Override
                public void onEvent(int arg0, Object msg, Object extra, int code) {
                    // Event type 2 is ignored. For any other type msg must be a Boolean, and true
                    // cancels this book's chapter downloads and resets pending state.
                    if (arg0 == 2) {
                        return;
                    }

                    boolean check = (Boolean) msg;
                    if (check) {
                        ChapterDownloadManager2.getInstance().removeChapter(finalMFile);
                        resetPendingState();
                    }
                }
            };


            APP.showListDialog(getString(R.string.tanks_tip), APP.getString(R.string.chap_download_cache_tip),
                    R.array.chap_cache_download, listener, null);

            return true;
        }
        return false;
    }

    private void refreshPageOptions() {
        // Needs a loaded book item. The next chapter is loaded only when no between-page ad
        // exists.
        if (bookHolder != null && bookHolder.bookItem != null) {
            if (getBookDetailPresenter().hasBetweenPageAd()) {
            } else {
                loadNextChapter();
            }
        }
    }

    public static void saveReadProgressOf(Activity_BookBrowser_TXT txt) {
        txt.saveReadProgress();
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void continueReadingChapter() {
        // The fee dialog is offered only once the layout core has a book open.
        if (null != mLayout && mLayout.isBookOpened()) {
            showFeeDialog(getChapterNumber(), mLayout.getChapterNameCur());
        }
    }

    public static void reloadCurrentChapterOf(Activity_BookBrowser_TXT txt) {
        txt.reloadCurrentChapter();
    }

    public static void releaseAdViewsOf(Activity_BookBrowser_TXT txt) {
        txt.releaseAdViews();
    }
}
