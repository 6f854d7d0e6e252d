package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.autoorder.AutoOrderManager;
import app.book3.BaseBookReader;
import app.bookdetail3.BookDetailPresenter;
import reader.bookend.BookEndRecommendManager;
import browser.BrowserEventListener;
import app.bus.ReportHelper;
import app.callback.AudioPlayController;
import app.callback.BookmarkPullView;
import app.callback.LinkHandler;
import app.clock.ActivityStack;
import app.drawable.Condition2;
import app.drawable.ToastUtils;
import debug.DebugConfig;
import app.drm.DrmCallback;
import app.drm.EbkDrmChecker;
import reader.fee.FeeReadController;
import quamevo.QuameVoManager;
import app.reader.text.TextMarker;
import app.reader.notes.ChapterNotePanel;
import app.popup.PopupManager;
import app.stats.EventTracker;
import app.stats.FromPageHelper;
import app.reader.ReadTracker;
import app.tracking.PrefsStore;
import txtreader.TxtReaderBase;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIAdItemCallback;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.model.EventCountDownTime;
import com.torbedor.read.kt.model.EventOpenBookSuccess;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.LeaveReadPage;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Reader activity for a book opened in the layout engine. It takes engine callbacks through the
 * JNI interfaces it implements. The static helpers below give outside classes access to its fields
 * and private methods.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback,
        JNITokenLoader,
        BrowserEventListener,
        JNIChapterGraphKeywordCallback,
        Condition2 {

    /**
     * Static, so the value is shared by every instance of this activity. onFirstPageReached reads
     * it to decide whether to close.
     */
    public static boolean finishOnFirstPage;
    public boolean isFirstOpen;
    public TTSManager ttsManager;
    public LinkHandler bookPageHelper;
    public PopupManager catalogLoader;
    public View.OnKeyListener keyListener;
    public boolean isBookChanged;
    public JNIDividePageCallback dividePageCallback;
    public boolean initPositionFocus;
    public String chapterTitle;
    public BroadcastReceiver broadcastReceiver;
    public ReadTracker bookOpenHelper;
    public int feeUnit;
    public BookView bookView;
    public int lastChapterIndex;
    public AudioPlayController audioPlayController;
    public ViewHighLight viewHighLight; // 高亮绘制view
    public ChapterNotePanel chapterNotePanel;
    public LayoutInflater layoutInflater;
    public BrowserTxtBinding binding;
    public BookmarkPullView bookOpenTask;
    public TxtReaderBase pageState;
    public BaseBookReader bookHolder;
    public String bookKey;
    public FeeReadController feeReadController;
    public BookEndRecommendManager adPlayer;
    public boolean flagC;
    public int indexE;
    public WindowReadTTS windowReadTTS;
    public ReadBottomManager readBottomManager;
    public ReadInterstitialManager readInterstitialManager;
    public SystemBarTintManager tintManager;
    public BookHighLight bookHighLight;
    public SystemBarTintManager barTintManager;
    public long startTime;
    public GalleryManager galleryManager;
    public int drmRetryCount;                          // DRM验证请求次数,防止死循环
    public int time2LightUp;
    public boolean flagQ;
    public String chapterKey;
    public boolean flagS;
    public BroadcastReceiver fontChangedReceiver;
    public boolean flagT;
    public BroadcastReceiver batteryReceiver;
    public int layoutWidth;
    public EbkDrmChecker ebkDrmChecker;
    public int layoutHeight;
    public int pendingChapIndex;
    public String bookPath;
    public LayoutCore layoutCore;
    public WindowReadSettingDetail settingDetailWindow;
    public ConfigChanger configChanger;
    public int pendingPageIndex;
    public HighLighter highLighter;
    public boolean feeTplShown;
    public int lastKeyCode = -1;
    public int lastMenuId = -1;
    public Time time = new Time();
    public boolean flagR;
    public MotionEvent motionEvent;
    public TextMarker textMarker;
    public boolean isOrientationPortrait;
    public int screenOrientation;
    public boolean isLightUpActive; // 设置长亮生效
    public Map<String, String> extraParams;
    public String fromSource;
    public boolean isExiting;
    public final String pageName;
    public RewardVideoInfo rewardVideoInfo;
    public boolean needReload;
    public boolean needResume;
    public boolean needRefresh;
    public boolean needRelayout;
    public boolean needRestore;
    public boolean needReport;
    public boolean needRecord;
    public boolean needRedraw;
    public int retryCount;
    public int pageOpenCount;
    public JNIAdItemCallback adItemCallback;
    public boolean isFeeChecked;

    /**
     * Fully leaves auto-read mode. It stops the engine scroll, clears the engine flag and drops
     * FLAG_KEEP_SCREEN_ON, so the screen can time out again.
     */
    private void stopAutoRead() {
        layoutCore.onStopAutoScroll();
        layoutCore.mIsAutoScrolling = false;
        APP.showToast(R.string.auto_read_quit);
        mControl.dissmiss(900000001);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reporting errors are swallowed so that a failed event never stops the quit steps around
        // it.
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", String.valueOf(0));
            // Reports the speed inverted. For example, a configured speed of 1 reports 100 and a
            // speed of 100 reports 1.
            map.put("val", String.valueOf(101 - ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
            BEvent.event("bkmu08", map);
        } catch (Exception e) {
        }

        // Posted 300 ms later on mHandler, so the navigation bar is closed after the dismiss and
        // toast above have run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }
        }, 300);
    }

    /**
     * Sends nothing when there is no book holder or book item.
     */
    private void reportLeaveReadPage() {
        if (bookHolder != null && bookHolder.bookItem != null) {
            LeaveReadPage page = new LeaveReadPage(bookHolder.bookItem.mBookID + "", bookHolder.bookItem.mName
                    , FromPageHelper.instance.classifyBook(bookHolder.bookItem.mBookID + ""),
                    FILE.getExt(bookHolder.bookItem.mFile));

            // Chapter, cid and progress are only filled in once the engine has the book open.
            // Otherwise the event goes out without them.
            if (layoutCore != null && layoutCore.isBookOpened()) {
                page.setChapter(layoutCore.getChapterNameCur());
                page.setCid(getChapterNumber() + "");
                page.setProgress("" + layoutCore.getPositionPercent());
            }
            page.setEvent_time( ActivityStack.INSTANCE.getJniTimestamp() + "");

            FromPageHelper.instance.fillFromIntent(page,getIntent());
            EventTracker.trackEvent(page);
        }
    }

    /**
     * All WindowControl accessors in this class return the same mControl, whatever their name.
     */
    public static SystemBarTintManager getBarTintManager(Activity_BookBrowser_TXT txt) {
        return txt.barTintManager;
    }

    private void loadNextChapter() {
        String bookID = String.valueOf(getBookIdValue());
        // A numeric id of 0 falls back to the string id from getBookId2.
        if ("0".equals(bookID)) {
            bookID = getBookId2();
        }
        // Needs bookHolder and its bookItem to be non-null, because they are dereferenced here
        // without a check.
        EnterReadPage page = new EnterReadPage(bookID, bookHolder.bookItem.mName,
                FromPageHelper.instance.classifyBook(bookHolder.bookItem.mBookID + ""),
                FILE.getExt(bookHolder.bookItem.mFile));
        page.setEvent_time(ActivityStack.INSTANCE.getJniTimestamp() + "");
        if (layoutCore != null && layoutCore.isBookOpened()) {
            // Marked as first read only at chapter number 1 with progress at or below 0. Any other
            // position sends the "否" value.
            if (getChapterNumber() == 1 && layoutCore.getPositionPercent() <= 0) {
                page.set_first("是");
            } else {
                page.set_first("否");
            }
            page.setChapter(layoutCore.getChapterNameCur());
            page.setCid(getChapterNumber() + "");
            page.setProgress("" + layoutCore.getPositionPercent());
        }
        if(getIntent()!=null){
            String deepLink=getIntent().getStringExtra("deepLink");
            String isDeepLink=getIntent().getStringExtra("isDeepLink");
            if(!TextUtils.isEmpty(deepLink)){
                page.setDeep_link(deepLink);
            }
            if(!TextUtils.isEmpty(isDeepLink)){
                page.set_deep_link(isDeepLink);
            }
        }
        FromPageHelper.instance.fillFromIntent(page,getIntent());
        EventTracker.trackEvent(page);
    }

    public static ReadBottomManager getReadBottomManager(Activity_BookBrowser_TXT txt) {
        return txt.readBottomManager;
    }

    public static void accessUpdateReadState(Activity_BookBrowser_TXT txt) {
        txt.updateReadState();
    }

    public static void callShowSystemStatusBar(Activity_BookBrowser_TXT txt) {
        txt.showSystemStatusBar();
    }

    /**
     * Runs after the engine reports the book open. The order matters: initBook decides success,
     * resetBookState runs in both cases, and a failure finishes the activity before any listener,
     * window or manager is set up.
     */
    private void onBookOpenSuccess() {
        if (bookHolder == null) {
            return;
        }
        if (bookHolder.getBookItem() != null && bookHolder.getBookItem().mBookOverStatus == 1) {
            layoutCore.setCatalogStatus(true);
        }
        if (getDelegate().shouldShowAd()) {
            layoutCore.setAdItemCallback(adItemCallback);
        }
        String bookId = "" + getBookIdValue();
        String path = "";
        if (bookHolder != null && bookHolder.bookItem != null) {
            path = bookHolder.bookItem.mFile;
        }
        Map<String, String> params = new HashMap<>();
        params.put("b", bookId);
        params.put("p", path);
        ReadModelFunKt.traceReadEvent("open_book_success", params);
        boolean isBookOpen = bookHolder.initBook();
        if (isBookOpen) {
            // Moves to the start of lastChapterIndex when the engine opened at an earlier chapter.
            // It also moves there when the fee check has passed and between-page ads are on. A
            // negative index never moves.
            if(lastChapterIndex>=0){
                if(layoutCore.getChapIndexCur()<lastChapterIndex ||
                        (isFeeChecked && getDelegate().hasBetweenPageAd())){
                    layoutCore.onGotoPosition(core.createPosition(lastChapterIndex, 0, false));
                }
            }
        }
        resetBookState();
        if (!isBookOpen) {
            APP.showToast(R.string.tip_openbook_fail);
            // Reports -1 as the code when there is no engine or no open error.
            setOpenFailed(9, "on onJNIEventBookOpenSuccess -- getOpenError=" + (layoutCore != null && layoutCore.getOpenError() != null ? layoutCore.getOpenError().code : -1) + "::");
            finish();
            return;
        }
        loadBookMarks();
        initTouchListener();
        initKeyListener();

        applyLanguageSettings(true);
        bookOpenTask = new BookmarkPullView(this, bookView, this.highLighter, layoutCore, bookHolder);
        BookItem item = bookHolder.getBookItem();
        int bookId2 = item != null ? item.mBookID : 0;
        // Fetches the cover only for a book with a nonzero id whose cover file is missing.
        if (bookId2 != 0 && !FILE.isExist(item.mCoverPath)) {
            String url = URL.appendURLParamNoSign("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId2);
            String path1 = PATH.coverJpgOfName(item.mFile);
            VolleyLoader.getInstance().get(url, path1, null);
        }
        if (!Boolean.valueOf(getDelegate().canShowBetweenPageAd())) {
            hideSearchWindow();
        }
        galleryManager = new GalleryManager(this, layoutCore);
        observeFeeInfo();
        // Applies the pending auto-order for this book, then clears the whole map, including
        // entries for other books.
        if (AutoOrderManager.pendingAutoOrders.get(bookHolder.getBookItem().mBookID) != null) {
            AutoOrderManager.setAutoOrder(bookHolder.getBookItem().mBookID, AutoOrderManager.pendingAutoOrders.get(bookHolder.getBookItem().mBookID));
            AutoOrderManager.pendingAutoOrders.clear();
        }
        if (DebugConfig.showFeeDebug && layoutCore.isHtmlFeePageCur()) {
            Util.setContentDesc(bookView, "book_reader_fee_view");
        }
        checkEbkDrm(true);

        ReportHelper.logEventSafe(new EventOpenBookSuccess(bookId2 + ""));

        // The "book added" toast needs flagC, a loaded book and the added state, all at once.
        if (flagC && bookHolder.isBookLoaded()) {
            if (BookDetailPresenter.Companion.isBookAdded()) {
                ToastUtils.showToastIfNotEmpty(getString(R.string.toast_book_added));
            }
        }
        //用户是否读书
        PrefsStore.INSTANCE.putBoolean("HAS_VIEWED_BOOK", true);
        PrefsStore.INSTANCE.putBoolean("HAS_READED_BOOK", true);
        BEvent.firebaseUserProperty("user_read", "true");
        bookOpenHelper.bindBook(bookHolder);
        if (bookHolder != null && bookHolder.getBookItem() != null) {
            catalogLoader = new PopupManager(this);
            catalogLoader.observeConfig(String.valueOf(bookHolder.getBookItem().mBookID));
        }
        // Type 9 books stop here. They skip the chapter list, the page-open count, the fee
        // template, auto-scroll and the effect-mode setup below.
        if (item != null && item.mType == 9) {
            return;
        }
        applyChapterList();
        // Page-open counting and the resume calls run only when there is no between-page ad.
        if (!getDelegate().hasBetweenPageAd()) {
            pageOpenCount++;
            refreshPageOptions();
            bookOpenHelper.onResume();
            if (pageState != null) {
                pageState.onPrepare();
            }
        }
        continueReadingChapter();
        initFeeTemplate();
        initBookState();
        initLongPressHandler();
        QuameVoManager.INSTANCE.loadData();
        hideSettingsWindow();
        bookOpenHelper.reportPageSetting();
        refreshViewModel();
        initChapterCatalog();
        if (APP.isOpenBookTipShown()) {
            initAutoScroll();
        }
        // Throwable is caught so that a failing effect-mode call cannot abort the open. Everything
        // before it has already run.
        try {
            if (layoutCore != null) {
                int readMode = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
                readMode = resolveOpenMode(readMode);
                layoutCore.setConfigEffectMode(readMode);
                layoutCore.reloadTurnEffect();
            }
        } catch (Throwable e) {
            LOG.E("setConfigEffectMode", e.getMessage());
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered. The field is cleared only when
     * unregistering succeeds.
     */
    private void unregisterScreenReceiver() {
        try {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNeedResume(Activity_BookBrowser_TXT txt) {
        return txt.needResume;
    }

    // 刷新系统字体之后
    private void onRefreshFonts() {
        if (layoutCore != null) {
            layoutCore.onRefreshInfobar();
        }
        if (bookHolder != null && bookHolder.hasBookContent()) {
            // Dereferences layoutCore without a null check, so it requires an engine whenever the
            // book has content.
            String[] unSuportFont = layoutCore.getUnSupportFonts();
            TypefaceManager.getInstance().fixZYFontName(unSuportFont);
            // The null check guards only the logging loop. showLostFontsTip still receives the
            // array as it is.
            if (unSuportFont != null) {
                for (int i = 0; i < unSuportFont.length; i++) {
                    LOG.E("LOG", "unsp font:" + unSuportFont[i]);
                }
            }
            showLostFontsTip(unSuportFont);
        }
        // Pairs with notifyDividePageStart. The callback's onEnd runs after the fonts are
        // refreshed.
        if (dividePageCallback != null) {
            dividePageCallback.onEnd();
        }
    }

    private void applyLightUpTime() {
        // Converts minutes to milliseconds. Only a zero setting skips the keep-awake setup.
        if (ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60 * 1000 != 0) {
            // Keeps indexE at 15000 or more. For example, 8000 becomes 15000 and 20000 stays
            // 20000.
            indexE = indexE > 15000 ? indexE : 15000;
            time2LightUp = indexE;
            isLightUpActive = true;
            restoreScreenOffTimeout(true);
        }
    }

    public static RewardVideoInfo getRewardVideoInfo(Activity_BookBrowser_TXT txt) {
        return txt.rewardVideoInfo;
    }

    public static WindowControl getControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void accessHideMenu(Activity_BookBrowser_TXT txt) {
        txt.hideMenu();
    }

    public static ReadInterstitialManager getReadInterstitialManager(Activity_BookBrowser_TXT txt) {
        return txt.readInterstitialManager;
    }

    public static SystemBarTintManager getTintManager(Activity_BookBrowser_TXT txt) {
        return txt.tintManager;
    }

    private void notifyDividePageStart() {
        if (dividePageCallback != null) {
            dividePageCallback.onStart();
        }
    }

    /**
     * Only drops pending 451 messages from mHandler.
     */
    private void clearSearchHighlight() {
        mHandler.removeMessages(451);
    }

    public static boolean callIsScreenPortrait(Activity_BookBrowser_TXT txt) {
        return txt.isScreenPortrait();
    }

    /**
     * The retry count grows after each request is sent, so at most three requests go out (counts
     * 0, 1 and 2). A fourth call takes the first branch instead.
     */
    private void downloadDrmTimeStamp() {
        LOG.E("LOG", "down DRM TimeStamp");
        if (drmRetryCount > 2) {
            showWindowById(1);
            mHandler.sendEmptyMessage(405);
        } else {
            DRMHelper drmHelper = new DRMHelper();
            drmHelper.setTimestampCallback(new DrmCallback() {
                @Override
                public void onSuccess(String ts) {
                    core.setMemTime(ts);
                    mHandler.sendEmptyMessage(410);
                }
                @Override
                public void onFinished() {
                    showWindowExternal(Activity_BookBrowser_TXT.this, 7);
                    mHandler.sendEmptyMessage(406);
                }
            });
            drmHelper.requestTimestamp();
            drmRetryCount++;
        }
    }

    /**
     * Receivers that were never created are skipped. The fields keep their references after
     * unregistering.
     */
    private void unregisterLocalReceivers() {
        if (fontChangedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fontChangedReceiver);
        }
        if (batteryReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver);
        }
    }

    public static WindowControl getWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void callHideSystemStatusBar(Activity_BookBrowser_TXT txt) {
        txt.hideSystemStatusBar();
    }

    /**
     * Detaches the view before dismissing its control entry. The field ends up null even when no
     * view existed.
     */
    private void removeHighLightView() {
        if (viewHighLight != null) {
            ViewGroup parent = (ViewGroup) viewHighLight.getParent();
            if (parent != null) {
                parent.removeView(viewHighLight);
            }
            mControl.dissmiss(900000003);
        }
        viewHighLight = null;
    }

    private void applyReadConfig2() {
        if (pageState != null) {
            pageState.onDisplayUpdate();
        }
    }

    public static void accessApplyPendingSettings(Activity_BookBrowser_TXT txt) {
        txt.applyPendingSettings();
    }

    public static WindowControl controlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void accessShowMenu(Activity_BookBrowser_TXT txt) {
        txt.showMenu();
    }

    public static WindowControl windowControlOf(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static WindowControl accessControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void accessRefreshBookView(Activity_BookBrowser_TXT txt) {
        txt.refreshBookView();
    }

    public static WindowControl accessWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    private void showLongPressTip() {
        // The tip is shown at most three times: the stored counter goes 0, 1, 2 and then stops at
        // 3.
        int times = SPHelperTemp.getInstance().getInt("SCROLL_LONG", 0);
        if (times < 3) {
            APP.showToast(R.string.tip_no_longpress_on_scroll
            );

            SPHelperTemp.getInstance().setInt("SCROLL_LONG", times + 1);
        }
    }

    public static Time getTime(Activity_BookBrowser_TXT txt) {
        return txt.time;
    }

    public static WindowControl obtainControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void accessResumeReading(Activity_BookBrowser_TXT txt) {
        txt.resumeReading();
    }

    public static void accessHandleMessageText(Activity_BookBrowser_TXT txt, String text) {
        txt.handleMessageText(text);
    }

    public static WindowControl obtainWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * The view takes bookView's measured height, which is 0 if bookView has not been measured yet.
     */
    private void createHighLightView() {
        bookHighLight = null;// 重置已有状态
        ViewHighLight highLine = new ViewHighLight(getApplicationContext(), mHandler, highLighter, layoutCore,
                bookHolder != null ? bookHolder.bookItem : null, bookView.getMeasuredHeight());
        viewHighLight = highLine;
        ViewGroup parent = (ViewGroup) bookView.getParent();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        // Without a parent, the new view is still kept in viewHighLight but is never attached.
        if (parent != null) {
            parent.addView(viewHighLight, params);
            viewHighLight.invalidate();
        }
    }

    public static WindowControl peekControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Stops TTS first, so speech does not continue past the start of the book.
     */
    private void onFirstPageReached() {
        if (ttsManager != null) {
            ttsManager.stop(BID.StopReason.reachEnd, true);
        }
        APP.showToast(R.string.tip_already_first_page);
        if (finishOnFirstPage) {
            finish();
        }
    }

    public static BookEndRecommendManager getAdPlayer(Activity_BookBrowser_TXT txt) {
        return txt.adPlayer;
    }

    public static void accessPauseReading(Activity_BookBrowser_TXT txt) {
        txt.pauseReading();
    }

    public static WindowControl peekWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Unlike stopAutoRead, this only stops the engine scroll. mIsAutoScrolling and the
     * keep-screen-on flag stay as they are.
     */
    private void stopAutoReadTrace() {
        ReadModelFunKt.traceReadSettingEvent("edit_read_setting_auto_read", "e");
        layoutCore.onStopAutoScroll();
    }

    public static void accessRefreshPageTail(Activity_BookBrowser_TXT txt) {
        txt.refreshPageTail();
    }

    public static void accessSendPackOrder(Activity_BookBrowser_TXT txt) {
        txt.sendPackOrder();
    }

    /**
     * The engine must be attached to the holder before the open state is checked. An unopened book
     * starts the open trace; an opened one only re-installs the listeners.
     */
    private void onBookDataChanged() {
        if (bookHolder != null) {
            bookHolder.setLayoutCore(layoutCore);
        }
        refreshDownloadState();
        if (bookHolder != null && !bookHolder.isBookOpened()) {
            traceOpenBook();
        } else {
            initTouchListener();
            initKeyListener();
        }
    }

    public static FeeReadController getFeeReadController(Activity_BookBrowser_TXT txt) {
        return txt.feeReadController;
    }

    /**
     * Synchronized, so concurrent calls run one at a time. When the end recommendation layout is
     * attached, every pending callback and message on the handler is dropped before binding.
     */
    private synchronized void startReadOrDownload() {
        if (adPlayer != null && adPlayer.isLayoutAttached()) {
            getHandler().removeCallbacksAndMessages(null);
            adPlayer.bindRecommendBook();
            return;
        }
        if ((bookHolder == null || bookHolder.getBookItem() == null)) {
            return;
        }
        try {
            if (bookHolder.getBookItem().mBookID <= 0) {
                // 没有下一本
                showLastPageTip();
            } else {
                openNextBook(bookHolder.getBookItem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WindowControl fetchControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    /**
     * Needs network device info. Without it, the method only shows a toast.
     */
    private void sendPackOrder() {
        if (Device.getDeviceInfoCode() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        // Starts at the chapter after the current one, or at the current chapter on a fee page.
        // For example, in chapter 4 it starts at 5, and on a fee page in chapter 4 it starts at 4.
        int startIndex = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
        if (layoutCore.isHtmlFeePageCur()) {
            startIndex = startIndex - 1;
        }
        String chapterPath = PATH.chapDir();

        if (!new File(chapterPath).exists()) {
            APP.showToast(APP.getString(R.string.pack_accept_fail));
            return;
        }

        int mBookId = layoutCore.getBookProperty().getBookId();
        //判断是否已经存在
        while (bookHolder.getChapterCount() > startIndex && (!layoutCore.isMissingChap(startIndex)
                || FILE.isExist(PATH.chap2Path(mBookId, startIndex)))) {
            startIndex++;
        }

        LOG.I("LOG", "----------------onPackOrder--------startChapIndex:" + startIndex);

        // Passes 2 only for type 10 books with feeUnit 20, and 3 otherwise.
        setReadPosition(startIndex, bookHolder.getBookItem().mType == 10 && feeUnit == 20 ? 2 : 3);
    }

    /**
     * Dims the H5 text and image to 0.5 right away, then restores them to 0.9 when
     * runWhenCountDown runs the callback. Both steps are skipped when pageState is null.
     */
    @Subscribe
    public void EventCountDownTime(EventCountDownTime event) {
        if (pageState != null) {
            binding.h5Text.setAlpha(0.5f);
            binding.h5Image.setAlpha(0.5f);
        }

        APP.runWhenCountDown(event.isCountDown(), new Runnable() {
            @Override
            public void run() {
                if (pageState != null) {
                    getBinding(Activity_BookBrowser_TXT.this).h5Text.setAlpha(0.9f);
                    getBinding(Activity_BookBrowser_TXT.this).h5Image.setAlpha(0.9f);
                }
            }
        });
    }
}
