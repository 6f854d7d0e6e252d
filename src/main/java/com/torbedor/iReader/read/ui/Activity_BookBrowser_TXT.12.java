package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.callback.PaymentActivityHelper;
import app.callback.BookmarkPullView;
import app.callback.BookVideoController;

import app.reader.notes.ChapterNotePanel;

import app.subscribe.SubscribePayFlow;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.reader.ChapterEndInvitation;
import app.reader.OpenExceptionCache;
import app.reader.ReadTracker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import reader.bookend.BookEndRecommendManager;

import app.util3.StringUtils;

import org.json.JSONObject;

import app.reader.text.TextMarker;

import app.chapter.download.BookDownloadManager;

import app.drawable.Condition2;

import app.book3.BaseBookReader;
import app.book3.ChapterLoader;
import app.book2.BookNotes;
import app.book2.ResultListener;
import app.browser.BrowserEventListener;
import app.datastore.BookDownloadInfo;
import app.drm.DrmTokenCallback;
import app.drm.EbkDrmDownloader;
import app.drm.EbkDrmPaths;
import app.autoorder.AutoOrderManager;
import app.crypto.Base642;
import cloud.dalvetec.CloudSyncManager;
import reading.vip.VipJumper;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {
    /**
     * Bundle key for the server message sent with handler message 412.
     */
    public static final String tokenInvalidMsgKey = "KEY_TOKEN_INVALID_MSG";
    public static final String fontChangedAction = "com.torbedor.iReader.read.font_changed";
    /**
     * Read once and then cleared by initFromIntent.
     */
    public static boolean finishOnFirstPage;
    public static boolean bookOpenOk;

    public boolean isReading;
    public int lastChapterIndex;
    public boolean isFromWeb;
    public boolean isAutoOrderChanged;
    public boolean isLightUpActive;
    public boolean hasOpenedBook;
    public boolean isFlipMode;
    public boolean needRelayout;
    public boolean isCatalogLoaded;
    public BrowserTxtBinding binding;
    public boolean isBookChanged;
    public int drmRetryCount;
    public WindowReadTTS ttsWindow;
    public BookEndRecommendManager adPlayer;

    public ConfigChanger configChanger;
    public ChapterNotePanel notePanel;

    public int currentRequestId;
    public final String bookKey;
    public ReadViewModel readViewModel;

    /**
     * 加入书架提示
     */
    private void askAddToShelf() {
        APP.showConfirmDialog(
                APP.getString(com.torbedor.read.R.string.tanks_tip),
                APP.getString(com.torbedor.read.R.string.wether_add_shelf),
                (which, value, extra, dialog) -> {
                    // Answer 2 closes the dialog without deleting the book or leaving the reader.
                    if (which == 2) {
                        return;
                    }
                    // For any other answer, value must be a non-null Boolean. False deletes the
                    // book, and both answers then exit the reader.
                    Boolean isSure = (Boolean) value;
                    BaseBookReader book = bookHolder;
                    BookItem item = book == null ? null : book.getBookItem();
                    if (!isSure) {
                        BaseBookReader.deleteBook2(item);
                    }
                    resetPendingState();
                }, null);
        // The pull-back view is reset 200 ms later, after the dialog has been shown.
        if (bookOpenTask != null) {
            mHandler.postDelayed(() ->
                    bookOpenTask.resetPullBack(), 200L);
        }
    }

    public boolean isAutoReadingChanged;
    public boolean isAdShown;
    public BaseBookReader bookHolder;
    public ReadMenu_Bar readMenuBar;
    public ChapterEndInvitation immersiveHelper;
    public AdContainer adContainer;
    public LayoutCore layoutCore;
    public BookView bookView;
    public ViewGroup rootView;
    public boolean isMenuShown;
    public HighLighter highLighter;
    public BookNotes bookmarkManager;
    public BookHighLight bookHighLight;
    public SubscribePayFlow mTxtHelper;
    public BookVideoController bookMenuHandler;
    public MotionEvent mDownEvent;
    public boolean isSettingChanged;
    public TextMarker catalogSource;
    public MotionEvent lastTouchEvent;
    public BookmarkPullView bookOpenTask;
    public String bookTitle;
    public RewardVideoInfo rewardVideoInfo;
    public ReadTracker bookBrowserManager;
    public Rect visibleRect;
    public int lightUpTimeSaved;
    public int pageTurnCount;
    public BroadcastReceiver detailReceiver;
    public int clickCount;
    public Runnable mRefreshRunnable;
    public boolean mIsHandlerPosted;
    public boolean inBookEndRecommendPage;
    public boolean mHasSpeakPending;
    public boolean isChapterContinued;
    public boolean isFirstResume;

    /**
     * 初始化书籍信息
     */
    private void initFromIntent() {
        if (bookHolder != null) {
            Intent intent = getIntent();
            lastChapterIndex = intent.getIntExtra("ChapIndex", -1);

            boolean isOnlineRead = intent.getBooleanExtra("OnlineRead", false);
            boolean isShelfHide = intent.getBooleanExtra("ShelfHide", false);
            isFromWeb = intent.getBooleanExtra("FromWeb", false);
            int readProgress = intent.getIntExtra("readProgress", 0);
            bookHolder.setHighlightLoaded(isFromWeb);
            bookHolder.isVerticalLayout = getDelegate().shouldShowAd();

            if (bookHolder.getBookItem() != null) {
                bookHolder.getBookItem().mReadFullProgress = readProgress;
            }
            // The saved position is overridden by ChapIndex only when the index is 0 or more, the
            // book is not read online, and bookOpenOk was set before this activity started.
            if (lastChapterIndex >= 0 && !isOnlineRead && bookOpenOk) {
                String msg = core.createPosition(lastChapterIndex, 0, false);
                if (msg != null) {
                    bookHolder.setReadPosition(msg);
                }
                if (isShelfHide) {
                    bookHolder.getBookItem().mShelfHide = true;
                }
            }
            // bookOpenOk is cleared on every pass so that a later open cannot reuse a stale
            // ChapIndex.
            bookOpenOk = false;

            initTts(bookHolder);
            initTtsListener();
            BookDownloadInfo.getInstance().setTaskId(bookHolder.getBookItem().mID);

            // Only book types 10 and 9 start the DRM download worker.
            if (bookHolder.getBookItem() != null
                    && (bookHolder.getBookItem().mType == 10
                    || bookHolder.getBookItem().mType == 9)) {
                EbkDrmDownloader.startWorker();
            }
        }

        // OnApplyWindowInsetsListener exists from API level 20, so older devices keep the stored
        // inset values.
        if (Build.VERSION.SDK_INT >= 20) {
            View.OnApplyWindowInsetsListener listener = new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets != null) {
                        if (Config_Read.mSystemWindowInsetRight != insets
                                .getSystemWindowInsetRight()) {
                            int insetLeft = Config_Read.mSystemWindowInsetLeft;
                            insets.getSystemWindowInsetLeft();
                        }

                        // Insets are kept in static Config_Read fields shared by the whole reader.
                        // A null insets object resets all three to 0.
                        Config_Read.mSystemWindowInsetRight = insets.getSystemWindowInsetRight();
                        Config_Read.mSystemWindowInsetLeft = insets.getSystemWindowInsetLeft();
                        Config_Read.mSystemWindowInsetBottom = insets.getSystemWindowInsetBottom();

                        LOG.E("onApplyWindowInsets", " " + insets.getSystemWindowInsetBottom());
                    } else {
                        Config_Read.mSystemWindowInsetRight = 0;
                        Config_Read.mSystemWindowInsetLeft = 0;
                        Config_Read.mSystemWindowInsetBottom = 0;
                        LOG.E("onApplyWindowInsets", " 2 0");
                    }

                    // The insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            };
            binding.getRoot().setOnApplyWindowInsetsListener(listener);
        }
    }

    private void resumeReading() {
        if (bookHolder == null) {
            return;
        }
        if (hasOpenedBook) {
            // Reading trace is reset only when neither a between-page ad nor the book-end page is
            // showing.
            if (!getDelegate().hasBetweenPageAd() && !inBookEndRecommendPage) {
                refreshPageOptions();

                bookBrowserManager.resetChapterTrace();
                bookBrowserManager.onResume();
            }

            continueReadingChapter();

            if (inBookEndRecommendPage) {
                BookEndRecommendManager adPlayer = this.adPlayer;
                if (adPlayer != null && adPlayer.isLayoutAttached()) {
                    this.adPlayer.reportEnterLastPage();
                }
            }

            if (mHasSpeakPending) {
                ChapterEndInvitation immersiveHelper = this.immersiveHelper;
                if (immersiveHelper != null && immersiveHelper.isBindingAttached()) {
                    this.immersiveHelper.reportShowEvent();
                }
            }
        }
        VipJumper.resumeController();

        TaskMgr.getInstance().refreshReportTimer();

        String path = PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb";
        core.setDictPath(path);

        // The storage check runs before anything below reads or deletes book files.
        if (checkSdcardAndExit()) {
            return;
        }
        if (bookOpenTask != null) {
            bookOpenTask.setEnablePullUpBack(ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack);
        }
        if (BookDownloadInfo.getInstance().isBookFormat()) {
            isFromWeb = false;
            // A downloaded book in book format that is not an EBK3 file is deleted and the reader
            // closes.
            if (!BookDownloadInfo.getInstance().isEbk3File()) {
                BaseBookReader.deleteBook2(bookHolder.getBookItem());
                finish();

                BookDownloadInfo.getInstance().reportDownloadInfo();
                return;
            }
        }

        // Auto-order state is consumed here. flush always runs before the possible finish, so a
        // pending order is acted on only once.
        if (AutoOrderManager.getInstance().isDirty()) {
            isAutoOrderChanged = true;
            if (AutoOrderManager.getInstance().hasPendingState()
                    && bookHolder.getBookItem() != null) {
                // This forces auto order on and saves progress as 0 and 0.
                bookHolder.getBookItem().mAutoOrder = 1;
                bookHolder.saveReadProgress(0.0F, 0.0F);
            }
            boolean hasPending = AutoOrderManager.getInstance().hasPendingAutoOrder();
            String bookName = AutoOrderManager.getInstance().getSessionKey();
            if (hasPending) {
                // The download fields are rewritten for resource types other than 1, or when the
                // book file matches the session key.
                if (bookHolder.getBookItem().mResourceType != 1
                        || bookHolder.getBookItem().mFile.equals(bookName)) {
                    bookHolder.getBookItem().mDownStatus = 3;
                    bookHolder.getBookItem().mDownUrl = AutoOrderManager.getInstance().getCurrentSessionName();
                }
            }
            AutoOrderManager.getInstance().flush();
            if (hasPending) {
                finish();
                return;
            }
        } else if (BookDownloadManager.getInstance().isAutoDownloadEnabled()) {
            isFromWeb = false;
            // The flag is cleared before finishing, so the next resume does not finish again.
            BookDownloadManager.getInstance().setAutoDownloadEnabled(false);
            finish();
            return;
        }
        registerInfoReceiver();
        // The screen timeout is reset only while the light-up mode is not active.
        if (!isLightUpActive) {
            resetScreenTimeout();
        }
        setBrightnessToConfig();
        bookView.setEnabled(true);
        if (needRelayout) {
            requestBookLayout();
        }

        ExperienceOpenBookManager.getInstance().openBook(bookHolder.getBookItem());

        if (layoutCore != null) {
            WindowControl windowControl = mControl;
            // Auto scroll resumes only while the window with id 900000001 is not showing.
            if (windowControl != null && !windowControl.isShowing(900000001)) {
                layoutCore.onResumeAutoScroll();
            }
        }
        closeNavigationBarIfNoWindow();

        // The fee-page check and the chapter load run on the work handler, not on the UI thread.
        bookBrowserManager.getWorkHandler().post(() -> {
            if (layoutCore != null && layoutCore.isHtmlFeePageCur()) {
                boolean downloaded = loadChapterIfNeeded(getBookIdValue(), layoutCore.getChapIndexCur(), "onResume");
                // When the chapter could not be loaded, the core is told it is missing.
                if (!downloaded) {
                    layoutCore.isMissingChap(layoutCore.getChapIndexCur());
                }
                onLoadingHidden(getChapterNumber());
                refreshCurrentChapter();
            } else if (layoutCore != null && !layoutCore.isHtmlFeePageCur()) {
                onLoadingHidden(getChapterNumber());
            }
        });
    }

    /**
     * 章节下载完成（缓存到本地）
     */
    private void onDownChapByCache(final int chapter) {
        if (bookHolder == null) {
            return;
        }
        if (layoutCore != null) {
            if (layoutCore.isContainFeeHtmlCur() || layoutCore.isHtmlFeePageCur()) {
                APP.isFeeModeOn().booleanValue();
            }
            // Chapters more than one away from the current one are ignored. With current chapter
            // 5, events for 4, 5 and 6 go on, while 7 returns here.
            if (Math.abs(chapter - layoutCore.getChapIndexCur()) > 1) {
                LOG.I("serialChap", "onJNIEventDownChapByCache case2 hit");
                return;
            }
        }
        if (bookHolder.getBookItem() != null
                && bookHolder instanceof ChapterLoader) {
            ChapterLoader loader = (ChapterLoader) bookHolder;
            if (loader.isChapterPendingDownload(chapter)) {
                // The chapter is passed as chapter + 1, so a pending download of index 4 is cached
                // as 5.
                getOrderHelper().cacheChapter(bookHolder.getBookItem().mBookID,
                        bookHolder.getBookItem().mFile,
                        chapter + 1);
            } else {
                if (loader.isChapterCached(chapter)) {
                    bookBrowserManager.getWorkHandler().post(() -> loadChapterIfNeeded(getBookIdValue(), chapter, "onJNIEventDownChapByCache"));
                }
                LOG.I("serialChap", "downLoadChapByCache 文件已经缓存，不需要再次下载了");
            }
        }

        if (bookHolder.getBookItem() != null &&
                bookHolder.getBookItem().mType == 10
        ) {
            BEvent.gaEvent("Activity_BookBrowser_TXT", "readchapter", "wreadchapter", null);
        }
    }

    // 供内部类访问
    public static void clearHighlightOf(Activity_BookBrowser_TXT txt, boolean flag) {
        txt.clearHighlight(flag);
    }

    private void loadDrmBook(final int i) {
        bookHolder.getBookItem().mBookID = i;
        // With no network the request is never sent, and the retry count is left unchanged.
        if (DeviceInfor.getNetworkTypeValue(this) == -1) {
            showWindowById(6);
            mHandler.sendEmptyMessage(405);
            return;
        }
        // At most three authorisation requests go out, with drmRetryCount 0, 1 and 2. The count
        // rises after each request, so the fourth call shows window 1 instead.
        if (drmRetryCount > 2) {
            showWindowById(1);
            mHandler.sendEmptyMessage(405);
            return;
        }
        DRMHelper helper = new DRMHelper();
        helper.setDataCallback(new DrmTokenCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error 20708 is passed on as message 412, with the server text stored under
                // tokenInvalidMsgKey. Every other error is reported and ends with message 405.
                if (20708 == errorCode) {
                    Message message = Activity_BookBrowser_TXT.this.getHandler().obtainMessage();
                    message.what = 412;
                    Bundle bundle = new Bundle();
                    bundle.putString(tokenInvalidMsgKey, errorMsg);
                    message.setData(bundle);
                    Activity_BookBrowser_TXT.this.getHandler().sendMessage(message);
                } else {
                    reportOpenFail(Activity_BookBrowser_TXT.this, errorCode, errorMsg);
                    mHandler.sendEmptyMessage(405);
                }
            }

            @Override
            public void onTokenReceived(String token) {
                // The token is decoded before anything is saved, so a decode failure leaves both
                // the database and the token file untouched and sends 405.
                try {
                    BookItem book = bookHolder.getBookItem();
                    //解码token
                    byte[] tokenByte = Base642.decode(token);
                    //保存token
                    book.mDRMToken = token;
                    // The database row is updated before the file is written, so a failed file
                    // write still leaves the token in the row.
                    DBAdapter.getInstance().updateBook(book);
                    //写入token文件
                    FILE.writeFile(tokenByte, EbkDrmPaths.getBookPath(i));

                    // Message 410 is sent only after both the row and the file have been written.
                    mHandler.sendEmptyMessage(410);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(405);
                }
            }
        });
        helper.requestDrmAuth(i, false);
        drmRetryCount++;
    }

    // 供内部类访问
    public static void updateSyncStateOf(Activity_BookBrowser_TXT txt, boolean flag) {
        txt.updateSyncState(flag);
    }

    private void applyFontSettings() {
        if (bookHolder != null) {
            // Books with a preview follow the EPUB font setting for main text, and all others
            // always use the system font.
            layoutCore.setFineBook(bookHolder.hasPreview());
            if (bookHolder.hasPreview()) {
                layoutCore.setIsMainTextUseSystemFont(ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont);
            } else {
                layoutCore.setIsMainTextUseSystemFont(true);
            }
            applyReadConfig();
        }
    }

    /**
     * 当页高亮被点击
     */
    private void onHighLightClicked(int i) {
        LOG.I("LOG", "----------onJNIEventHighLightClick-----------" + i);
        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(i);
        if (bookHighLight == null) {
            return;
        }
        if (visibleRect != null) {
            TwoPointF point = new TwoPointF();
            point.mPoint1 = new PointF((float) visibleRect.left, (float) visibleRect.top);
            point.mPoint2 = new PointF((float) visibleRect.right, (float) visibleRect.bottom);
            showHighlightMenu(point, true, true);
        }
    }

    // 供内部类访问
    public static boolean isBookChangedOf(Activity_BookBrowser_TXT txt) {
        return txt.isBookChanged;
    }

    private void loadBookMarks() {
        // The bookmark state is captured before the restore, so the page is redrawn only if the
        // restored marks change it.
        boolean hadBookMark = highLighter.currPageIsHasBookMark();
        CloudSyncManager.getInstance().restoreVersion(bookHolder.getBookItem().mID, new ResultListener() {
            @Override
            public void onResult(int i) {

            }

            @Override
            public void onList(ArrayList arrayList) {
                // The callback can arrive after the activity has started closing, and nothing is
                // applied then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mHandler.post(() -> {
                    if (getHighLighter(Activity_BookBrowser_TXT.this) != null && bookHolder != null) {
                        getHighLighter(Activity_BookBrowser_TXT.this).setBookMarks(bookHolder.getBookMarks());
                        if (hadBookMark != getHighLighter(Activity_BookBrowser_TXT.this).currPageIsHasBookMark()) {
                            layoutCore.onRefreshPage(false);
                        }
                    }
                });
                // A null list is treated as empty, so no jump is made.
                int check = arrayList == null ? 0 : arrayList.size();
                if (layoutCore != null && bookHolder != null && check > 0) {
                    BookNotes chk = (BookNotes) arrayList.get(0);
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(2006);
                    }
                    if (layoutCore.isTempChapterPosition(chk.bookId)) {
                        return;
                    }
                    if (StringUtils.isBlank(chk.bookId)) {
                        return;
                    }
                    // The comparison is taken before the same-page check, but it is used only when
                    // the saved position lies outside the current page.
                    int positionFlag = core.comparePosition(layoutCore.getPosition(), chk.bookId);
                    //位置与当前页在同一页面，无需归位
                    if (layoutCore.isPositionInCurPage(chk.bookId)) {
                        return;
                    }
                    // 向后翻页
                    if (positionFlag < 0
                            && !getAdCallbackOf(Activity_BookBrowser_TXT.this).isShowing()) {
                        clearLoader(Activity_BookBrowser_TXT.this);
                        setLoader(Activity_BookBrowser_TXT.this, chk);
                    }
                }
            }
        });
    }

    private void ensureHighLighter() {
        if (highLighter == null) {
            // Created lazily, bound to this activity's handler.
            highLighter = new HighLighter(getHandler());
        }
    }

    // 供内部类访问
    public static boolean setSettingChangedOf(Activity_BookBrowser_TXT txt, boolean value) {
        // Returns the value it sets, so the assignment can be used inside an expression.
        txt.isSettingChanged = value;
        return value;
    }

    private void checkRewardTask() {
        // Reward tasks are checked only on a fee page. A task is submitted only if auto reading
        // changed and the retention dialog for the first task was shown.
        if (layoutCore.isHtmlFeePageCur() && isRewardCheckable()) {
            // 检查任务
            if (PaymentActivityHelper.getInstance().hasOngoingTasks() && isAutoReadingChanged) {
                Task task = PaymentActivityHelper.getInstance().getFirstTask();
                boolean flag = PaymentActivityHelper.isRetentionDialogShown(task.getId());
                if (flag) {
                    submitTask(task, false);
                }
            }
        }
    }

    private void setBookId(int bookId) {
        // A book id of 0 is ignored and the stored id stays as it was.
        if (bookId != 0 && bookHolder != null && bookHolder.getBookItem() != null) {
            bookHolder.getBookItem().mBookID = bookId;
        }
    }

    private void refreshViewModel() {
        ReadViewModel model = readViewModel;
        if (model != null) {
            model.loadActivityEntry(true);
        }
    }

    private void onRefreshChapter() {
        shouldDrawPage();
    }

    private void checkBookComplete() {
        if (!isFinishing() && bookHolder != null && bookHolder.getBookItem() != null) {
            // A complete_status of 1 in the body opens the recommend page as complete. Result type
            // 0 opens it as not complete, and other types only hide the progress dialog.
            RequestUtil.onGetData(false, "https://api.books.example/store/book/complete_status?book_id=" + bookHolder.getBookItem().mBookID,
                    (isSuccess, type, msg) -> {
                        APP.hideProgressDialog();
                        if (type == 5) {
                            try {
                                JSONObject json = new JSONObject((String) msg);
                                JSONObject bodyObj = json.optJSONObject("body");
                                openRecommendPage(bodyObj != null && bodyObj.optInt("complete_status") == 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (type == 0) {
                            openRecommendPage(false);
                        }
                    });
        } else {
            // The progress dialog is also hidden when no request is sent.
            APP.hideProgressDialog();
        }
    }

    /**
     * Synchronized so that two callers cannot bind and open the same core at once.
     */
    public synchronized void startOpenBook() {
        if (bookHolder != null && layoutCore != null) {
            // The open attempt is recorded before the core is bound, so an exception thrown while
            // opening can be tied to this file and book.
            OpenExceptionCache.INSTANCE.markOpening(bookHolder.bookItem.mFile, bookHolder.bookItem.mBookID);
            // 开发包中按开关主动触发异常，用于测试
            if (Util.isDevFlavour() && SPHelper.getInstance().getBoolean("test_force_exception_inOpenBook", false)) {
                // Integer division by zero throws ArithmeticException, so openBook is never
                // reached while the switch is on.
                int crash = 1 / 0;
            }
            Map map = new HashMap<>();
            map.put("b", "" + bookHolder.bookItem.mBookID);
            map.put("p", bookHolder.bookItem.mFile);
            ReadModelFunKt.traceReadEvent("open_book_start", map);
            bookHolder.bindCore(layoutCore);
            bookHolder.openBook();
        }
    }

    public void openBookSetting() {
        BEvent.firebaseEvent("book_read_click", "book_more_setting", String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);
        requestBookLayout();//重新布局一次
        // The settings screen opens 300 ms after the relayout request, with request code 0x11,
        // which is 17.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Activity_BookBrowser_TXT.this, ActivitySettingDefault.class);
                intent.putExtra("SetType", 1);
                safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(Activity_BookBrowser_TXT.this, intent, 0x11);
                Util.overridePendingTransition(Activity_BookBrowser_TXT.this, com.torbedor.read.R.anim.push_left_in, com.torbedor.read.R.anim.push_left_out);
            }
        }, 300L);
    }

    public void requestBookLayout() {
        bookView.requestLayout();
    }

    /**
     * Calls are coalesced into one refresh 200 ms later. Further calls do nothing until
     * mIsHandlerPosted is cleared again.
     */
    public void postRefresh() {
        if (mIsHandlerPosted) {
            return;
        }
        mIsHandlerPosted = true;
        // Any earlier posting of the runnable is removed first, so it runs only once.
        getHandler().removeCallbacks(mRefreshRunnable);
        getHandler().postDelayed(mRefreshRunnable, 200L);
    }

    public SubscribePayFlow getTxtHelper() {
        // Created on first use and bound to this activity.
        if (mTxtHelper == null) {
            mTxtHelper = new SubscribePayFlow();
            mTxtHelper.setActivity(this);
        }
        return mTxtHelper;
    }

    public void clearHighLight() {
        // The stored highlight is dropped before the on-page highlight is cleared.
        bookHighLight = null;
        clearHighlight(true);
    }

    public void resetPendingState() {
        exitReader(true);
    }

    public void refreshCurrentChapter() {
        if (layoutCore != null) {
            // Only the current chapter index is refreshed.
            refreshChapters(new int[]{layoutCore.getChapIndexCur()});
        }
    }
}
