package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.AudioPlayController;
import app.callback.BookVideoController;
import app.callback.BookmarkPullView;
import app.callback.ImagePopup;

import app.reader.notes.ChapterNotePanel;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.JNIHandler;
import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.controler.MainView;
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
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import app.reader.ReadTracker;
import app.reader.SlideUpDetector;
import java.util.HashMap;

import reader.bookend.BookEndRecommendManager;
import reader.event.BrowserEventListener;

import app.util3.StringUtils;

import reader.fee.FeeReadController;

import org.json.JSONObject;

import app.drawable.Condition2;
import app.drawable.AutoScrollHelper;
import app.book3.BaseBookReader;
import app.config3.ReadViewHelper;
import app.crypto.ScreenType;
import app.crypto.LocaleHelper;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase
        implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static boolean bookOpenOk;

    public final String bookKey;
    public LayoutCore layoutCore;
    public BookView bookView;
    public FrameLayout containerLayout;
    public ChapterNotePanel chapterNotePanel;
    public SystemBarTintManager statusBarTint;
    public Searcher searcher;
    public ConfigChanger configChanger;
    public BookmarkPullView bookOpenTask;
    public AudioPlayController bookSettingHelper;
    public boolean flag;
    public WindowReadTTS ttsWindow;
    public TTSManager ttsManager;
    public ReadTracker bookOpenHelper;
    public BookHighLight bookHighLight;
    public HighLighter highLighter;
    public ViewHighLight viewHighLight;

    public long startTime;
    public BookVideoController bookMenuHandler;
    public GestureDetector gestureDetector;
    public String bookCoverUrl;
    public BaseBookReader bookHolder;
    public BookEndRecommendManager adPlayer;
    public SlideUpDetector bookReadControl;
    public ImagePopup bookState;
    public FeeReadController autoScrollHelper;
    public GalleryManager galleryManager;
    public ReadBottomManager readBottomManager;
    public ReadInterstitialManager readInterstitialManager;
    public BroadcastReceiver fontChangedReceiver;
    public BroadcastReceiver broadcastReceiver;

    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback navigationCallback;

    public int lastTapIndex = -1;
    public int chapterIndex = -1;
    // 双指按下时缓存的事件，稍后交给图片弹窗
    public MotionEvent pendingMultiTouchDown;
    // 双指按下时缓存的事件，稍后交给画廊手势
    public MotionEvent mDownEvent;
    // 画廊图片单指按下事件
    public MotionEvent lastTouchEvent;

    public boolean isAutoScrolling;

    public boolean galleryDragging;

    /**
     * Opens the note editor for the current highlight, or first creates one with the stored
     * colour. startTime is reused to hold the new highlight's id, so it is above 0 only when this
     * call created one.
     */
    private void showNoteEditDialog() {
        startTime = 0;

        long bookHighLightId;
        if (bookHighLight == null) {
            int color = SPHelper.getInstance().getInt("HighlightColor", -36352);

            bookHighLightId = bookHolder.addHighlight(null, color);

            startTime = bookHighLightId;
        } else {
            bookHighLightId = bookHighLight.id;
        }
        TaskMgr.getInstance().addFeatureTask(16);

        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(bookHighLightId);
        clearHighlight(true);

        // The toast and return happen only when no highlight row exists and none was created here.
        if (bookHighLight == null && startTime <= 0) {
            APP.showToast(R.string.add_bookNote_isExist);
            return;
        }

        String nodeContent = bookHighLight.remark;
        String oldSummary = bookHighLight.summary;

        // Conversion runs only when mLanguage is on and there is a summary to convert.
        if (ConfigMgr.getInstance().getReadConfig().mLanguage && !TextUtils.isEmpty(oldSummary)) {
            oldSummary = core.convertStrFanJian(oldSummary, 1);
        }

        Bundle bundle = UIShareEdit.initBundle(getString(R.string.read_bz), "", oldSummary, "", "",
                TextUtils.isEmpty(nodeContent) ? "" : nodeContent, false);

        UIShareEdit dialog = new UIShareEdit(Activity_BookBrowser_TXT.this, R.array.alert_btn_light_note,
                (note, tag) -> {
                    if (!TextUtils.isEmpty(note)) {
                        BEvent.event("ps_note01");
                    }
                    if (bookHighLight != null) {
                        bookHolder.saveHighlightNote(bookHighLight, note);
                    } else {
                        // The field may have been cleared before the dialog returns, so the row is
                        // looked up again by the id kept in startTime.
                        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(startTime);
                        bookHolder.saveHighlightNote(bookHighLight, note);
                    }
                    clearHighLight();
                    layoutCore.onRefreshPage(true);
                    mControl.dissmiss(900000002);
                }, bundle);
        dialog.setIconSummaryText(getString(R.string.note_edit_content_title));
        dialog.show();
        setShareEditDescriptions(dialog);
    }

    /**
     * Builds and shares a note from the current highlight, or from the selected text when there is
     * none. In that case the remark stays empty.
     */
    private void resetBrightness() {
        String nodeContent = "";
        String oldSummary;
        if (bookHighLight != null) {
            oldSummary = bookHighLight.summary;
            nodeContent = bookHighLight.remark;
        } else {
            oldSummary = layoutCore.getHighlightContent(-1, 0);
        }
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            oldSummary = core.convertStrFanJian(oldSummary, 1);
        }
        clearHighLight();

        BookItem book = bookHolder.getBookItem();
        MessageReqNote messageNote = new MessageReqNote(getString(R.string.share_note_remark), oldSummary, nodeContent,
                ShareUtil.getPosReading(), ShareUtil.getTypeNote(), "");
        messageNote.mBookID = String.valueOf(book.mBookID);
        messageNote.mBookName = book.mName;
        messageNote.mAuthor = !StringUtils.isNullText(book.mAuthor) ? book.mAuthor : "";
        messageNote.isHideEdit = false;
        messageNote.mIconPath = PATH.coverJpgOfPath(book.mFile);

        try {
            JSONObject json = new JSONObject();
            json.put("pos", ShareUtil.getPosReading());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject();
            json.put("id", String.valueOf(book.mBookID));
            // "remark" is true only when the note text is non-empty.
            json.put("remark", !StringUtils.isNullText(nodeContent));
            messageNote.add(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Share.getInstance().onShare(this, ShareEnum.NONE, messageNote, new ShareStatus());
    }

    private void updateSystemBar() {
        // PopMenu打开的情况下，不隐藏基础的按钮
        if (mControl.hasShowMenu()) {
            return;
        }
        // FULLSCREEN and FORCE_NOT_FULLSCREEN exclude each other, so the opposite flag is cleared
        // before the new one is set.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The tint manager is created once and kept for later calls.
            if (statusBarTint == null) {
                statusBarTint = SystemBarUtil.getSystemBar(this);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            SystemBarUtil.setSystemBarNoFull(this);
        }
    }

    private void startAutoScroll() {
        if (layoutCore.isHtmlFeePageCur()) {
            APP.showToast(R.string.fee_page_TTS_toast);
            return;
        }

        // 是否开启自动阅读
        if (ConfigMgr.getInstance().getReadConfig().mAutoTurnPage) {
            // The auto-turn flag is cleared before the layout checks, so a request refused for
            // two-page or vertical layout is still consumed.
            ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(false);
            if (layoutCore.isTwoPage()) {
                APP.showToast(APP.getString(R.string.double_flip_not_import_autoreading));
            } else if (bookHolder.isVerticalMode()) {
                APP.showToast(APP.getString(R.string.vertical_layout_not_import_autoreading));
            } else {
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tg", String.valueOf(1));
                    map.put("val", String.valueOf(ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
                    BEvent.event("bkmu08", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TaskMgr.getInstance().addFeatureTask(11);
                AutoScrollHelper.getInstance().recordAutoScroll();
                layoutCore.onTryStartAutoScroll();
            }
        }
    }

    private void initBookView() {
        // This temp flag is reset each time the view is set up.
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", false);
        bookView = (BookView) findViewById(R.id.bookview);

        // The core and its main view are built only once. Later calls reuse them and only rebind
        // the searcher, TTS and open helper.
        if (layoutCore == null) {
            layoutCore = new LayoutCore(new JNIHandler() {
                @Override
                public Handler getHandler() {
                    return APP.getCurrHandler();
                }
            });
            core.enableHaiWaiEdition();
            layoutCore.setEventCallback(this);
            setupLayoutCallbacks();
            layoutCore.setTokenLoader(this);
            MainView mainView = layoutCore.createMainView(this);

            onMainViewUpdate(mainView);

            bookView.addView(mainView);
            applyReadConfig();
            clearPendingState();
            onRefreshChapter();
        }

        if (searcher == null) {
            searcher = new Searcher(layoutCore);
            initSearcherCallback();
        }
        if (ttsManager != null) {
            ttsManager.setCore(layoutCore);
        }
        bookOpenHelper.setLayoutCore(layoutCore);
        Util.setContentDesc(bookView, "book_reader_view");

        bookView.setSizeListener(new BookView.SizeListener() {
            @Override
            public void applySize(int w, int h) {
                setLayoutFlag(Activity_BookBrowser_TXT.this, false);

                // The core reacts only to a real size change with both sides positive, so zero
                // sizes during layout are ignored. The new size is stored and caches are reset
                // before the core is told.
                if ((getViewWidth(Activity_BookBrowser_TXT.this) != w
                        || getViewHeight(Activity_BookBrowser_TXT.this) != h) && w > 0 && h > 0) {
                    setChapterIndex(Activity_BookBrowser_TXT.this, w);
                    setOpenIndex(Activity_BookBrowser_TXT.this, h);
                    resetLayoutCache(Activity_BookBrowser_TXT.this);
                    reloadChapterPage(Activity_BookBrowser_TXT.this);

                    layoutCore.onSurfaceChange(w, h);
                    LOG.E("JTY", "onSurfaceChange");
                    setLoading(Activity_BookBrowser_TXT.this, true);
                }
            }
        });
    }

    private void registerInfoReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // TIME_TICK comes once a minute and can only reach a receiver registered in code.
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    getTimeOf(Activity_BookBrowser_TXT.this).setToNow();
                    // Values go to the core once it exists and the book is open, or while there is
                    // no book holder. Otherwise the static setter keeps them until then.
                    if (layoutCore != null && (bookHolder == null || bookHolder.isBookOpened())) {
                        layoutCore.setInformationTimeParam(getTimeOf(Activity_BookBrowser_TXT.this).format("%H:%M"));
                    } else {
                        UICore.setInformationTimeStatic(getTimeOf(Activity_BookBrowser_TXT.this).format("%H:%M"));
                    }
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Battery level is a fraction of the scale, e.g. 45 of 100 gives 0.45. A
                    // missing level counts as 0 and a missing scale as 100.
                    int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    if (layoutCore != null && (bookHolder == null || bookHolder.isBookOpened())) {
                        layoutCore.setInformationPowerParam((float) current / (float) total);
                    } else {
                        UICore.setInformationPowerStatic((float) current / (float) total);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // BATTERY_CHANGED is sticky, so its current value is delivered as soon as this receiver is
        // registered.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void applyReadConfig() {
        ConfigMgr.getInstance().init();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        RenderConfig renderConfig = config.buildRenderConfig();

        layoutCore.setEnableAdPageResetPosition(true);
        layoutCore.setEnablePageTurnScrollAction(true);

        double overScrollScale = 1.5;
        // Slop is scaled by 1.5 and truncated, e.g. a slop of 21 px gives 31.5, stored as 31 px.
        int touchMinMoveDistance = (int) (ViewConfiguration.get(this).getScaledTouchSlop() * overScrollScale);
        layoutCore.setTouchMinMoveDistance(touchMinMoveDistance);
        layoutCore.setConfigEffectMode(config.mBookEffectMode);
        layoutCore.setConfigEnableFlag(config.getEnableFlag());
        layoutCore.setConfigBg(renderConfig.getSelectedIndex(), renderConfig.getFileName(), renderConfig.isHighlighted());

        layoutCore.setConfigFontColor(renderConfig.getColor());
        // Inner line spacing is half the line spacing, e.g. 1.2 gives 0.6. Section spacing uses
        // one value for both.
        layoutCore.setConfigLineSpaceInnerPer(config.mRead_Style.lineSpacing * 0.5f);
        layoutCore.setConfigLineSpacePer(config.mRead_Style.lineSpacing);
        layoutCore.setConfigSectSpaceInnerPer(config.mRead_Style.sectionSpacing);
        layoutCore.setConfigSectSpacePer(config.mRead_Style.sectionSpacing);
        layoutCore.setConfigScrollMode(config.mAutoScrollMode);
        layoutCore.setConfigScrollSpeed(config.mAutoScrollSpeed);
        layoutCore.setEnableNewTTS(false);
        // The first branch whose prefix matches bookCoverUrl wins. The "ru" branch also needs
        // mFontOtherType == 3, and "ko" and "es" need a non-empty mFontOtherFamily; otherwise the
        // default pair is used. In every branch adPlayer gets the same family passed to
        // setConfigFontEnFamily. adPlayer must be non-null here.
        if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("ru") && config.mFontOtherType == 3 && !TextUtils.isEmpty(config.mFontOtherFamily)) {
            layoutCore.setConfigFontFamily(config.mFontFamily);
            layoutCore.setConfigFontEnFamily(config.mFontOtherFamily);
            adPlayer.setTypeFace(config.mFontOtherFamily);
        } else if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("ko") && !TextUtils.isEmpty(config.mFontOtherFamily)) {
            layoutCore.setConfigFontFamily(config.mFontOtherFamily);
            layoutCore.setConfigFontEnFamily(config.mFontEnFamily);
            adPlayer.setTypeFace(config.mFontEnFamily);
        } else if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("th")) {
            layoutCore.setConfigFontFamily(config.mFontEnFamily);
            layoutCore.setConfigFontEnFamily(config.mFontThFamily);
            adPlayer.setTypeFace(config.mFontThFamily);
        } else if (!TextUtils.isEmpty(bookCoverUrl) && bookCoverUrl.startsWith("es") && !TextUtils.isEmpty(config.mFontOtherFamily)) {
            layoutCore.setConfigFontFamily(config.mFontEnFamily);
            layoutCore.setConfigFontEnFamily(config.mFontOtherFamily);
            adPlayer.setTypeFace(config.mFontOtherFamily);
        } else {
            layoutCore.setConfigFontFamily(config.mFontFamily);
            layoutCore.setConfigFontEnFamily(config.mFontEnFamily);
            adPlayer.setTypeFace(config.mFontEnFamily);
        }

        layoutCore.setConfigDefFontSize(renderConfig.getThemeIndex());
        layoutCore.setConfigFontSize(renderConfig.getFontSize());

        // 30 dp on notch screens, else 15 dp, is added to the margin for the info bar height. For
        // example, at 2.0 density with a margin of 20 px a notch screen gives 60 + 20 = 80 px.
        int titleMargin = Util.dipToPixel(APP.getAppContext(), ScreenType.isNotchScreen() ? 30 : 15);
        layoutCore.setConfigInfobarH(titleMargin + renderConfig.getMargin(), renderConfig.getMargin());
        layoutCore.setConfigInfobarFontSize(renderConfig.getHeaderHeight());
        layoutCore.setConfigActiveImageBorder(3.0f);
        layoutCore.setConfigMargin(renderConfig.getStartPos(), renderConfig.getGravity(),
                renderConfig.getRightPos(), renderConfig.getMaxWidth());
        ReadViewHelper.applyConfigPadding(layoutCore, renderConfig, ReadViewHelper.getScreenDirection());
        layoutCore.setConfigMiddleRidge(Util.dipToPixel(APP.getAppContext(), config.mMiddleRidgeWidth));
        // 设置是否低内存机器
        layoutCore.setConfigLowMemory(DeviceInfor.isScreenTooLargeForMemory(this));

        // A locale starting with "ko-kr" fixes the indent at 1.0 whatever the config says.
        if (LocaleHelper.getAppLanguage().startsWith("ko-kr")) {
            layoutCore.setConfigTextIndent(1.0f);
        } else {
            layoutCore.setConfigTextIndent(config.mIndentLength);
        }

        // Once a book is open its own vertical mode wins over the config flag.
        if (bookHolder != null && bookHolder.isBookOpened()) {
            layoutCore.setConfigIsVerticalLayout(bookHolder.isVerticalMode());
        } else {
            layoutCore.setConfigIsVerticalLayout(config.mIsVLayout);
        }

        if (highLighter != null) {
            highLighter.setIsVertical(config.mIsVLayout);
            highLighter.setCurrentWidth(lastTapIndex, chapterIndex);
        }

        applyLanguageSettings(false);

        configChanger = new ConfigChanger(layoutCore);
        if (bookHolder != null) {
            // The language flag is forced off for books that don't support it, and the change is
            // written back to the shared config.
            config.mLanguage = bookHolder.isLanguageSupported() ? config.mLanguage : false;
            if (APP.isLanguageMode() && bookHolder.isLanguageSupported()) {
                // In language mode with a supporting book, "off" maps to 2 instead of 0.
                layoutCore.setConfigLanguage(config.mLanguage ? 1 : 2);
            } else {
                layoutCore.setConfigLanguage(config.mLanguage ? 1 : 0);
            }
        }
        layoutCore.setEnableBgDivide(true);

        layoutCore.setEnableSerialFullProgress(false);
        if (readBottomManager != null) {
            readBottomManager.updateTheme();
        }
        if (readInterstitialManager != null) {
            readInterstitialManager.refreshAdType();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        gestureDetector = new TouchDetector(new GestureHandler());
        bookReadControl = new SlideUpDetector(containerLayout);
        if (bookView == null) {
            return;
        }
        bookView.setLongClickable(true);
        bookView.setOnTouchListener((v, event) -> {
            if (ttsManager != null) {
                ttsManager.resetTTSTime();
            }

            if (APP.getCurrActivity() != this) {
                APP.setCurrActivity(this);
            }
            // Masking drops the pointer-index bits. Without it, POINTER_DOWN and POINTER_UP for
            // any finger but the first would not match these constants.
            int mainAction = event.getAction() & MotionEvent.ACTION_MASK;
            //第二指按下
            if (event.getPointerCount() > 1) {
                //处理ImagePopup缩放相关事件
                if (bookState != null && (bookState.isSkipAnimation() || bookState.isImageShowing())) {
                    //把外部缓存的第二指按下事件传入ImagePopup
                    if (pendingMultiTouchDown != null) {
                        // The cached second-finger down is replayed once before the current event.
                        // Recycling it and setting it to null means it is never delivered twice.
                        bookState.handleTouch(v, pendingMultiTouchDown);
                        pendingMultiTouchDown.recycle();
                        pendingMultiTouchDown = null;
                    }
                    boolean handled = bookState.handleTouch(v, event);
                    //取消、按下、抬起或第一指抬起时，结束ImagePopup的接管
                    if (mainAction == MotionEvent.ACTION_CANCEL || mainAction == MotionEvent.ACTION_DOWN
                            || mainAction == MotionEvent.ACTION_UP || mainAction == MotionEvent.ACTION_POINTER_UP) {
                        // Any of these actions ends the popup's takeover, so the next multi-touch
                        // sequence must qualify again.
                        bookState.setSkipAnimation(false);
                    }
                    return handled;
                } else if (galleryManager != null && galleryManager.getGestureDetector() != null) {
                    //处理画廊缩放相关事件
                    if (mDownEvent != null) {
                        //把缓存的按下事件传入画廊手势
                        galleryManager.getGestureDetector().onTouchEvent(mDownEvent);
                        mDownEvent.recycle();
                        mDownEvent = null;
                    }
                    return galleryManager.getGestureDetector().onTouchEvent(event);
                } else if (mainAction == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                    //第二指按下
                    boolean isHandled = layoutCore.onTwoFingerPress((int) event.getX(0), (int) event.getY(0), (int) event.getX(1), (int) event.getY(1));
                    if (isHandled) {
                        if (mainAction == MotionEvent.ACTION_POINTER_DOWN) {
                            //发送取消事件给手势检测
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            gestureDetector.onTouchEvent(event);
                        }
                        // Two separate copies are kept because each consumer recycles its own once
                        // it has been replayed. One goes to the image popup and the other to the
                        // gallery detector.
                        pendingMultiTouchDown = MotionEvent.obtain(event);
                        pendingMultiTouchDown.setAction(MotionEvent.ACTION_POINTER_DOWN);
                        mDownEvent = MotionEvent.obtain(event);
                        mDownEvent.setAction((MotionEvent.ACTION_POINTER_DOWN));
                        return true;
                    }
                }
            }
            //单指时优先交给画廊处理
            if (event.getPointerCount() == 1) {
                // Once the gallery owns a gesture, later non-DOWN events keep going to it even if
                // shouldInterceptTouch would now say no. Each new DOWN asks again.
                if (galleryManager != null && ((event.getAction() != MotionEvent.ACTION_DOWN && galleryDragging) || galleryManager.shouldInterceptTouch(event))) {
                    // The DOWN cached further below is replayed first, because the gallery may
                    // only decide to intercept after that DOWN has already passed.
                    if (lastTouchEvent != null) {
                        //把缓存的单指按下事件传入画廊
                        galleryManager.dispatchTouch(lastTouchEvent);
                        lastTouchEvent.recycle();
                        lastTouchEvent = null;
                    }
                    boolean result = galleryManager.dispatchTouch(event);
                    if (result) {
                        // Only CANCEL, UP or OUTSIDE end the gallery drag. Any other handled event
                        // keeps the gallery in charge of the following moves.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            galleryDragging = false;
                        } else {
                            galleryDragging = true;
                        }
                        return result;
                    }
                } else {
                    galleryDragging = false;
                }
                // A copy of every single-finger DOWN is cached so the gallery can still be given
                // the start of a gesture it claims late.
                if (mainAction == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
                    lastTouchEvent = MotionEvent.obtain(event);
                    lastTouchEvent.setAction(MotionEvent.ACTION_DOWN);
                }
            }

            // While isBookBrowsing() is true the touch is not consumed and the gesture detector is
            // not fed.
            if (!isBookBrowsing()) {
                return gestureDetector.onTouchEvent(event);
            } else {
                return false;
            }
        });
    }

    /**
     * Listens only for in-process broadcasts. Null checks cover a font change that arrives before
     * the core or view exist, and any failure while relaying out is caught and logged.
     */
    private void registerFontChangedReceiver() {
        fontChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.torbedor.iReader.read.font_changed".equals(intent.getAction())) {
                    try {
                        resetLayoutCache(Activity_BookBrowser_TXT.this);
                        setPendingFlag(Activity_BookBrowser_TXT.this, true);
                        if (layoutCore != null) {
                            layoutCore.applyConfigChange();
                        }
                        if (bookView != null) {
                            requestBookLayout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(fontChangedReceiver, filter);
    }

}
