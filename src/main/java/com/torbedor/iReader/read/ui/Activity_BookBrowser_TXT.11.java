package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import accessibility.AccessibilityConfig;

import app.book3.BaseBookReader;
import app.book3.ChapterLoader;
import app.book3.EpubBook;

import reader.bookend.BookEndRecommendManager;

import browser.BrowserEventListener;

import chapter.ChapterController;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.read.detail.BookDetailViewInRead;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import com.torbedor.read.kt.subscribe.SubscribeViewModel;

import txtreader.TxtReaderBase;

import app.launcher.DialogHelper;

import app.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import reader.luckdraw.LuckDrawBannerPresenter;

import monitor.ReadStateMonitor;

import app.zentatix.ReadBoxPresenter;

import readhelper.ReadHelper;

import readpage.ReadPageCallback;

import readpanel.ReadPanelHelper;

import app.readtime.ReadPageCornerActivityType;
import app.readtime.ReadTimeTaskBar;

import readtip.ReadTipController;

import app.reader.reward.ReaderRewardVideoBar;

import app.reader.ReadTracker;

import vip.VipStatusHub;

import viprecharge.VipRechargeBar;

import vip.subscribe.VipRightHelper;

/**
 * 描述：TXT阅读器
 */
@SuppressLint({"SourceLockedOrientationActivity"})
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, ReadPageCallback {
    public static boolean sReaderOpen;
    public Searcher txtSearcher;
    public TTSManager ttsManager;
    public View.OnKeyListener keyListener;
    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback navigationCallback;
    public ReadTracker bookOpenHelper;
    public BookView bookView;
    public ReadTipController readTipController;
    public FrameLayout containerLayout;
    public ChapterController chapterController;
    public ReadPanelHelper readPanelHelper;
    public LayoutInflater layoutInflater;
    public BrowserTxtBinding binding;
    public TxtReaderBase readerPageStatus;
    public BaseBookReader bookHolder;
    public ReadStateMonitor readStateMonitor;
    public String textContent;
    public boolean isExiting;
    public ReadViewModel readViewModel;
    public BookEndRecommendManager adPlayer;
    public boolean pageChanged;
    public boolean isFirstDraw;
    // 系统的息屏时间
    public int systemScreenOffTimeout;
    public WindowReadTTS ttsWindow;
    public boolean hasNavigated;
    public BookHighLight mBookHighLight;
    public long openTime;
    public GalleryManager galleryManager;
    public int browseState;
    // 屏幕常亮时间
    public int lightUpTimeSaved;
    public BroadcastReceiver pageChangedReceiver;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public HighLighter highLighter;
    public ViewGroup rootView;
    // -1 means the screen size has not been measured yet.
    public int screenWidth = -1;
    public int screenHeight = -1;
    public Time mTime = new Time();
    public ReadHelper readHelper;
    public boolean isAutoScrolling;
    public int initialScreenDirection;
    public int lastPageIndex;
    public boolean isLightUpActive;
    public boolean isCatalogLoaded;
    public final String bookKey;
    public boolean settingChanged;
    public boolean readStarted;
    public boolean ttsStarted;
    public boolean recommendShown;
    public int recommendIndex;
    public boolean isFeeChecked;
    public BookDetailBodyInRead bookDetail;
    public BookDetailViewInRead bookDetailView;
    public SubscribeViewModel subscribeViewModel;
    public VipStatusHub.Listener vipStatusListener;

    public class KeyHandler implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode,
                             KeyEvent event) {
            // 若当前有弹出框,不拦截音量键
            if (getWindowControl(Activity_BookBrowser_TXT.this).hasShowWindow()) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                        || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return false;
                }
            }
            // Key code and action are mapped into the core's own values before dispatch. The
            // core's result decides whether the key is consumed.
            int code = bookOpenHelper.mapKeyCode(event);
            int flags = bookOpenHelper.mapKeyAction(event);
            return layoutCore.onKey(code, flags);
        }
    }

    private void updateFullscreenBgLayout() {
        // 竖屏且屏幕高宽比小于 1.89 时不强制全屏背景
        if (isScreenPortrait() && !(screenHeight * 1.0F / screenWidth >= 1.89F)) {
            this.layoutCore.setForceFullscreenBgContainLayout(false);
        } else {
            this.layoutCore.setForceFullscreenBgContainLayout(true);
        }
    }

    private void initHighLighter() {
        this.highLighter = createHighLighter();
        this.highLighter.setIsVertical(ConfigMgr.getInstance().getReadConfig().mIsVLayout);
        layoutCore.setCoreDrawCallback(highLighter);
        highLighter.setCore(layoutCore);
        if (this.bookHolder != null) {
            this.highLighter.setBookMarks(this.bookHolder.getBookMarks());
        }
        this.highLighter.setInsertAdListener(this);
    }

    //初始化按键监听类
    private void initKeyListener() {
        keyListener = new KeyHandler();
    }

    // 监听翻页效果切换
    private void registerPageChangedReceiver() {

        this.pageChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.torbedor.iReader.read.page_changed".equals(action)) {
                    try {
                        Aliquot aliquot = (Aliquot) intent.getSerializableExtra("Page");
                        // The turn effect is stored first. If a later step throws, the catch below
                        // swallows it, so the config can hold the new effect while the core still
                        // uses the old one.
                        configChanger.setTurnBookEffect(aliquot.mAliquotValue);
                        if (aliquot.mAliquotValue == 1) {
                            if (!SPHelperTemp.getInstance().getBoolean("guideNew3", false) && getGuideWindowControl(Activity_BookBrowser_TXT.this) != null && getReadSettingDetailWindow(Activity_BookBrowser_TXT.this) != null) {
                                getGuideDismissControl(Activity_BookBrowser_TXT.this).dissmiss(getReadSettingDetailWindow(Activity_BookBrowser_TXT.this).getId());
                            }
                            onTurnEffectSelected(Activity_BookBrowser_TXT.this);
                        }
                        // Value 3 is the scroll effect. Every other value returns to page-turn
                        // read mode, and scroll needs the page-turn scroll action enabled on the
                        // core.
                        if (aliquot.mAliquotValue != 3) {
                            configChanger.setReadMode(Config_Read.ReadMode.Read);
                        } else {
                            layoutCore.setEnablePageTurnScrollAction(true);
                            configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                            if (!SPHelperTemp.getInstance().getBoolean("guideNew14", false)) {
                                getScrollGuideControl(Activity_BookBrowser_TXT.this).dissmiss(getReadSettingDetailWindow(Activity_BookBrowser_TXT.this).getId());
                                showScrollGuide(Activity_BookBrowser_TXT.this);
                            }
                        }
                        // The core takes the new mode before the turn effect is reloaded and the
                        // page refresh is posted.
                        layoutCore.setConfigEffectMode(aliquot.mAliquotValue);
                        layoutCore.reloadTurnEffect();
                        Activity_BookBrowser_TXT.this.postRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        //注册广播接收
        IntentFilter filter = new IntentFilter("com.torbedor.iReader.read.page_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.pageChangedReceiver, filter);
    }

    /**
     * 观察ViewModel
     */
    private void observeReadViewModel() {
        readViewModel = new ViewModelProvider(this).get(ReadViewModel.class);
        readViewModel.getActivityEntryLiveData().observe(this,
                readPageCornerActivityType -> {
                    // Views are refreshed on every emission, including a null value, which
                    // otherwise changes no presenter.
                    refreshViews();
                    if (readPageCornerActivityType != null) {
                        int type = readPageCornerActivityType.getType();
                        switch (type) {
                            case 1:
                                // A presenter is reused only while its type matches the incoming
                                // type. Otherwise it is replaced by a new one for this type and
                                // then fed the new info.
                                if (readerPageStatus == null || readerPageStatus.getType() != readPageCornerActivityType.getType()) {
                                    readerPageStatus = new ReadTimeTaskBar(this, binding);
                                }
                                readerPageStatus.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            case 2:
                                if (readerPageStatus == null || readerPageStatus.getType() != readPageCornerActivityType.getType()) {
                                    readerPageStatus = new ReaderRewardVideoBar(this, binding);
                                }
                                readerPageStatus.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            case 3:
                                if (readerPageStatus == null || readerPageStatus.getType() != readPageCornerActivityType.getType()) {
                                    readerPageStatus = new LuckDrawBannerPresenter(this, binding);
                                }
                                readerPageStatus.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            case 5:
                                if (readerPageStatus == null || readerPageStatus.getType() != readPageCornerActivityType.getType()) {
                                    readerPageStatus = new VipRechargeBar(this, binding);
                                }
                                readerPageStatus.onBookInfoChanged(readPageCornerActivityType);
                                break;
                            default:
                                // Every type not listed gets a ReadBoxPresenter, and it is
                                // released here instead of being given book info.
                                if (readerPageStatus == null || readerPageStatus.getType() != readPageCornerActivityType.getType()) {
                                    readerPageStatus = new ReadBoxPresenter(this, binding);
                                }
                                readerPageStatus.onRelease();
                                break;
                        }
                    }
                });
        if (APP.isVipEnabled()) {
            VipSubscribeInfo vipInfo = VipStatusHub.INSTANCE.getVipInfo();
            if (vipInfo != null) {
                // Cached VIP info is posted as type 5, so the observer above builds or refreshes
                // the VipRechargeBar. postValue delivers it later on the main thread.
                readViewModel.getActivityEntryLiveData().postValue(new ReadPageCornerActivityType(5, vipInfo));
            }
            // The VIP listener is registered only when VIP is enabled.
            VipStatusHub.INSTANCE.addListener(vipStatusListener);
        }
    }

    //清空休息提醒定时消息
    private void clearRestMindMessage() {
        this.mHandler.removeMessages(451);
        if (ConfigMgr.getInstance().getReadConfig().mRestMindTime > 0L) {
            this.ttsManager.isTTSVaild();
        }
    }

    // 处理屏幕常亮
    private void resetScreenTimeout() {
        clearRestMindMessage();
        try {
            // If the system setting is missing, systemScreenOffTimeout keeps its previous value
            // and the method goes on.
            this.systemScreenOffTimeout = Settings.System.getInt(getContentResolver(), "screen_off_timeout");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The setting is in minutes and is turned into milliseconds with int arithmetic, so 2
        // minutes gives 120000. A result of 0 skips the block and leaves lightUpTimeSaved and
        // isLightUpActive as they were.
        int customLightUntingTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * (60 * 1000);
        if (customLightUntingTime != 0) {
            // 常亮时间最少 15 秒
            this.lightUpTimeSaved = customLightUntingTime <= 15 * 1000 ? 15 * 1000 : customLightUntingTime;
            this.isLightUpActive = true;
            restoreScreenOffTimeout(false);
        }
    }

    private void lockOrientation() {
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection != this.initialScreenDirection) {
            // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. Orientation is requested only when
            // the configured direction differs from the one captured in initialScreenDirection.
            setRequestedOrientation(0);
        }
    }

    private void initSearcherCallback() {
        this.txtSearcher.setCallback(new Searcher.SearchStateListener() {
            private WindowReadSearch findSearchWindow() {
                // Every search callback does nothing unless window 800000000 is a
                // WindowReadSearch.
                AbsWindow absWindow = Activity_BookBrowser_TXT.getSearchWindowControl(Activity_BookBrowser_TXT.this).getWindow(800000000);
                if (absWindow instanceof WindowReadSearch) {
                    return (WindowReadSearch) absWindow;
                }
                return null;
            }

            @Override
            public void onSearchStart() {
                WindowReadSearch searchWindow = findSearchWindow();
                if (searchWindow != null) {
                    searchWindow.startLoadingMore();
                }
            }

            @Override
            public void onSearchEnd(boolean z, boolean z2) {
                WindowReadSearch searchWindow = findSearchWindow();
                if (searchWindow != null) {
                    // A finished search shows its end state using the second flag. Otherwise only
                    // the loading-more indicator is stopped.
                    if (z) {
                        searchWindow.showSearchEndState(z2);
                    } else {
                        searchWindow.stopLoadingMore();
                    }
                }
            }

            @Override
            public void onSearchReset() {
                WindowReadSearch searchWindow = findSearchWindow();
                if (searchWindow != null) {
                    searchWindow.refreshResults();
                }
            }
        });
    }

    private void initSubscribeViewModel() {
        // Created lazily, so the description observer is attached only once per activity.
        if (subscribeViewModel == null) {
            subscribeViewModel = new SubscribeViewModel();
            subscribeViewModel.getDescLiveData().observe(this,
                    this::reportPageDelayed);
        }
    }

    private void initTtsListener() {
        ttsManager.setTTSListener(new TTSManager.TTSListener() {

            @Override
            public void onChangeTTSMode(int mode) {
                configChanger.setTtsMode(mode);
            }

            @Override
            public void onEnterTTS() {
                onTtsEnter(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onExitTTS() {
                onTtsExit(Activity_BookBrowser_TXT.this);
                afterTtsExit(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onShowTTSMenu() {
                if (!getTtsMenuShowControl(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                    openTtsPanelFor(Activity_BookBrowser_TXT.this, 1);
                }
            }

            @Override
            public void onHideTTSMenu() {
                // Hiding closes windows 900000002 and 900000004 and logs the event, but only when
                // the TTS window 900000004 is showing.
                if (getTtsMenuCheckControl(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                    getMenuDismissControl(Activity_BookBrowser_TXT.this).dissmiss(900000002);
                    getTtsMenuDismissControl(Activity_BookBrowser_TXT.this).dissmiss(900000004);
                    BEvent.event("bkmu1305");
                }
            }

            @Override
            public void onTTSTimeRemain(int mTimeout) {
                if (getTtsTimerControl(Activity_BookBrowser_TXT.this).isShowing(900000004)) {
                    AbsWindow absWindow = getTtsWindowControl(Activity_BookBrowser_TXT.this).getWindow(900000004);
                    if (absWindow instanceof WindowReadTTS)
                        ((WindowReadTTS) absWindow).setTTSTimeout(mTimeout);
                }
            }
        });
    }

    private boolean isReadTipShowing() {
        ReadTipController controller = this.readTipController;
        return controller != null && controller.isShowing();
    }

    public static String setText(Activity_BookBrowser_TXT activity_bookBrowser_txt, String str) {
        activity_bookBrowser_txt.textContent = str;
        return str;
    }

    private boolean isCoreReady() {
        return this.layoutCore != null && this.layoutCore.getBookInfo() != null;
    }

    public static boolean setRecommendShown(Activity_BookBrowser_TXT activity_bookBrowser_txt, boolean shown) {
        activity_bookBrowser_txt.recommendShown = shown;
        return shown;
    }

    private void openMenuWithEvent(int tag) {
        openMenu();
        HashMap<String, String> map = new HashMap<>();
        map.put("tg", String.valueOf(tag));
        BEvent.event("bkmu", map);
    }

    private boolean isImmersiveEnabled() {
        return DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
    }

    // 书籍文件不可用且提示了存储卡时关闭页面
    private boolean checkBookFileMissing() {
        BaseBookReader bookReader = this.bookHolder;
        // The page closes only when the book is missing and toastSdcard() returns true. A missing
        // file with a false toast result returns false and keeps the page open.
        if ((bookReader == null || !PATH.fileExists(bookReader.getBookItem().mFile)) && toastSdcard()) {
            finish();
            return true;
        }
        return false;
    }

    private void applyNightMode(boolean nightMode) {
        // The trace is sent only when the requested mode differs from the stored night setting.
        if (nightMode != ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ReadModelFunKt.traceReadSettingEvent("edit_read_setting_theme_model", nightMode ? "1" : "0");
        }
        // Any manual switch turns automatic night mode off.
        NightThemeManager.autoNightEnabled = false;
        NightThemeManager.showNightModeSnackbar(this, nightMode);
        configChanger.setNightMode(nightMode, bookHolder.hasPreview(), true);
        applyThemeChange();
        refreshCurrentChapter();
        refreshReadConfig();
        this.getDelegate().refreshDetailViews();
    }

    private void notifyPageChanged(int newPageIndex) {
        JNIDividePageCallback jniDividePageCallback = this.dividePageCallback;
        if (jniDividePageCallback != null) {
            jniDividePageCallback.onChange(newPageIndex);
        }
    }

    private void adjustScrollSpeed(int delta) {
        int speed = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed + delta;
        if (speed > 100) {
            speed = 100;
        }
        if (speed < 1) {
            speed = 1;
        }
        configChanger.setAutoScrollSpeed(speed);
        layoutCore.setConfigScrollSpeed(speed);
        // The stored speed is clamped to 1..100 above, and the toast shows 101 minus it, so the
        // number the user sees runs the other way: stored 1 shows 100, stored 100 shows 1, and
        // stored 30 shows 71.
        APP.showToast(APP.getString(com.torbedor.read.R.string.tip_scroll_speed) + (101 - speed));
    }

    private void refreshVipRight() {
        // With VIP enabled, nothing is reported and no follow-up message is scheduled.
        if (APP.isVipEnabled()) {
            return;
        }
        initSubscribeViewModel();
        // The report is skipped while a blocking window or panel is showing, but the next check is
        // still scheduled below.
        boolean ret = isAnyWindowShowing();
        if (!ret) {
            subscribeViewModel.reportVipRight();
        }
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            // Any pending 90074 message is removed first, so only one delayed check is queued at a
            // time.
            mHandler.removeMessages(90074);
            this.mHandler.sendEmptyMessageDelayed(90074, VipRightHelper.instance.delayUntilNextDay());
        }
    }

    // 登录用户加载已购章节ID
    private void loadUserAssetChapterIds() {
        if ((this.bookHolder instanceof ChapterLoader) && Account.getInstance().hasAccount()) {
            // The book id is turned into a string for the request. Each non-null result replaces
            // the whole purchased list on the loader.
            readViewModel.loadUserAssetChapterIds("" + getBookIdValue()).observe(this, (chapterIds -> {
                if (chapterIds != null) {
                    ((ChapterLoader) this.bookHolder).purchasedChapterIds = chapterIds.getChapterIdList();
                }
            }));
        }
    }

    public static boolean setSettingChanged(Activity_BookBrowser_TXT activity_bookBrowser_txt, boolean changed) {
        activity_bookBrowser_txt.settingChanged = changed;
        return changed;
    }

    public static void setTextContent(Activity_BookBrowser_TXT activity_bookBrowser_txt, String str) {
        activity_bookBrowser_txt.applyTextContent(str);
    }

    private void tryNavigatePrevPage(int index) {
        if (index > 0) {
            TxtReaderBase pageStatus = this.readerPageStatus;
            // Runs only for a type 4 presenter, a ready core with a previous page, and a position
            // that is not the first page of the first chapter. The page must also be the tail of
            // its chapter and not an HTML fee page.
            if (pageStatus != null && pageStatus.getType() == 4 && isCoreReady() && layoutCore.hasPrevPage()
                    && (layoutCore.getPageIndexCur() > 1 || layoutCore.getChapIndexCur() > 1) && layoutCore.isChapTailPageCur()
                    && !layoutCore.isHtmlFeePageCur()) {
                ((ReadBoxPresenter) readerPageStatus).showChapterEndTip(index, layoutCore.getChapIndexCur() + 1);
            }
        }
    }

    public static boolean setTtsStarted(Activity_BookBrowser_TXT activity_bookBrowser_txt, boolean started) {
        activity_bookBrowser_txt.ttsStarted = started;
        return started;
    }

    private void onPageShown(boolean z) {
        if (this.layoutCore != null && this.bookHolder != null) {
            // hasNavigated is sticky: once set, later calls with false do not clear it.
            this.hasNavigated |= z;
            JNINavigationCallback callback = this.navigationCallback;
            if (callback != null) {
                callback.onNavigationSuccess();
            }
            TTSManager manager = this.ttsManager;
            if (manager != null && manager.isTTSVaild()) {
                this.ttsManager.updateTTSNotification();
            }
            GalleryManager gallery = this.galleryManager;
            if (gallery != null) {
                gallery.onPageChanged();
            }
            if (z) {
                // 1 marks a navigated page and 2 any other page. Only 1 gets the epub trial
                // accessibility label below.
                this.lastPageIndex = 1;
            } else {
                this.lastPageIndex = 2;
            }
            if (AccessibilityConfig.enabled) {
                if (this.layoutCore.isHtmlFeePageCur()) {
                    Util.setContentDesc(this.bookView, "book_reader_fee_view");
                } else if (this.lastPageIndex == 1) {
                    BaseBookReader bookReader = this.bookHolder;
                    if (bookReader instanceof EpubBook && bookReader.isZYEpubTrail()) {
                        Util.setContentDesc(this.bookView, "book_reader_epub_fee_view");
                    }
                }
            }
            checkEbkDrm(true);
            // The book id is passed as the index, so the chapter end tip is never tried when the
            // id is 0 or negative.
            tryNavigatePrevPage(getBookIdValue());
            this.bookOpenHelper.refreshTracking();
        }
    }

    public static void showWindowExternal(Activity_BookBrowser_TXT localTxtActivity, int windowId) {
        localTxtActivity.showWindowById(windowId);
    }

    private void showInstallDictDialog() {
        String dictUrl = FileDownloadConfig.getApkDownloadPath("plugin_dict");
        // If a download task for the dictionary plugin already exists, the plugin is opened at
        // once and no install prompt is shown.
        if (DownloadManager.getInstance().getTaskByKey(dictUrl) != null) {
            DialogHelper.openDictPlugin(this);
            return;
        }
        APP.showDialog_custom(getString(com.torbedor.read.R.string.dict_dlg_restmind_title),
                getString(com.torbedor.read.R.string.dict_dlg_notinstall_message),
                com.torbedor.read.R.array.alert_btn_tip_install_dict, new ListenerDialogEvent() {
            @Override
            public void onEvent(int eventCode, Object data, Object tag, int position) {
                // Event code 2 is ignored. For any other event, data must be a Boolean, and only
                // true starts the install.
                if (eventCode == 2) {
                    return;
                }
                if ((Boolean) data) {
                    BEvent.event("instal_dict");
                    DialogHelper.openDictPlugin(Activity_BookBrowser_TXT.this);
                }
            }
        }, true, null);
    }

    /**
     * 章节列表填充
     */
    private synchronized void applyChapterList() {
        if (this.layoutCore == null || this.bookHolder == null) {
            return;
        }

        List<ChapterItem> list = bookHolder.getChapters(false);
        // A null or empty chapter list leaves the existing catalog and isCatalogLoaded untouched.
        if (list != null && !list.isEmpty()) {
            this.layoutCore.clearCatalogList();
            this.layoutCore.addCatalogStart(bookHolder.getBookType(), 0);
            // The loop runs over a copy, so it does not see later changes to the holder's list.
            // Items that are not EBK3ChapterItem are skipped, so the catalog can be just start and
            // over.
            for (ChapterItem item : new ArrayList<>(list)) {
                if (item instanceof EBK3ChapterItem) {
                    EBK3ChapterItem ebk3Item = (EBK3ChapterItem) item;
                    layoutCore.addCatalogItem(ebk3Item.mName, ebk3Item.mWordCount, ebk3Item.getChapIndex(),
                            ebk3Item.getEditVersion(), ebk3Item.isDeleted());
                }
            }
            this.layoutCore.addCatalogOver();
            this.isCatalogLoaded = true;
            // The recommend patch is reloaded and the page refreshed only after the catalog is
            // complete.
            if (this.layoutCore != null && adPlayer.hasRecommendBook()) {
                layoutCore.reloadChapterPatchItem(true);
                this.layoutCore.onRefreshPage(true);
                LOG.info("forceRecommend: applyChapList: mIsChaptersLoaded = true");
            }
        }
    }

    private boolean isBookDetailViewAttached() {
        return this.bookDetailView != null && this.bookDetailView.getParent() != null;
    }

    private boolean shouldLoadDetail() {
        return !isFeeChecked && getDelegate().shouldShowAd() && bookDetail != null;
    }

    private void showWindowById(int windowId) {
        showWindow(windowId, null);
    }

    private Boolean isAnyWindowShowing() {
        // Menus 900000000 and 900000001, the VIP dialog, a delegate panel or an attached detail
        // view all count as a showing window.
        return mControl.isShowing(900000000) || mControl.isShowing(900000001) || VipRightHelper.instance.isDialogShowing()
                || getDelegate().isPanelShowing() || isBookDetailViewAttached();
    }

    // 屏蔽阅读区域的触摸和按键
    private void disableTouchInput() {
        if (this.bookView != null) {
            this.bookView.setOnTouchListener((v, ev) -> {
                LOG.debug("clear touch event");
                return false;
            });
            // This runs only when bookView exists. The replacement key listener returns false for
            // every key.
            this.keyListener = (v, keyCode, event) -> false;
        }
    }

    public static int setRecommendIndex(Activity_BookBrowser_TXT activity_bookBrowser_txt, int index) {
        activity_bookBrowser_txt.recommendIndex = index;
        return index;
    }

    private void registerStateListener(int mode) {
        readStateMonitor.setListener(new ReadStateMonitor.StateListener() {
            @Override
            public void onStateChanged(int state) {
                // States 3 and 12 open the menu unless a TTS manager exists and TTS is playing.
                if ((state == 3 || state == 12)
                        && (getTtsManager(Activity_BookBrowser_TXT.this) == null || !TTSManager.mIsPlay)) {
                    Activity_BookBrowser_TXT.this.openMenu();
                }
            }
        });
    }
}
