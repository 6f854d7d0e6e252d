package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.reader.notes.ChapterNotePanel;
import app.reader.notes.ChapterCatalogAdapter;
import notes.NoteCallback;
import notes.NoteItem;
import notes.BookmarkItem;
import notes.HighlightItem;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.model.EventDoneRewardedVideoAd;
import com.torbedor.read.kt.model.EventGotFeeUnit;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.statistic.model.ClickChapterItemEvent;
import com.torbedor.read.kt.statistic.model.ShowTTSPanelWindowEvent;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import browser.BrowserEventListener;

import app.popup.PopupManager;

import app.bookshelf.RatingHelper;
import app.reader.ReadTracker;
import app.reader.ChapterEndInvitation;
import java.util.HashMap;
import java.util.Map;

import app.subscribe.ThirdPayFlow;
import app.bus.ReportHelper;
import app.stats.EventTracker;
import cloud.dalvetec.CloudSyncManager;
import app.chapter.download.ChapterDownloadManager2;
import app.invite.ShareInviteHelper;
import app.state.ConfigHolder;
import txtreader.TxtReaderBase;
import app.book3.BaseBookReader;
import app.book3.BookMark;
import app.book2.BookNotes;
import tts.TtsPanelListener;
import api.ApiService;
import app.datastore.ReadSession;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, ApiService {
    public BaseBookReader bookHolder;
    public LayoutCore layoutCore;
    public PopupManager catalogLoader;
    public ChapterEndInvitation immersiveHelper;
    public WindowReadTTS ttsWindow;
    public TTSManager ttsManager;
    public BrowserTxtBinding binding;
    public TxtReaderBase pageState;
    public RecommendBook recommendBook;
    public RewardVideoInfo rewardVideoInfo;
    public ReadViewModel readViewModel;
    public boolean isRewardPending;
    public MotionEvent lastTouchEvent;
    public ChapterNotePanel notePanel;
    public HighLighter highLighter;
    public BookHighLight bookHighLight;
    public BookNotes bookmarkManager;
    public ThirdPayFlow selectionHelper;
    public ConfigChanger configChanger;
    public ReadTracker bookOpenHelper;
    public ReadMenu_Bar readMenuBar;
    public ViewGroup rootView;
    public int currentPage;
    public int feeUnit;
    public int pricePerUnit;
    public int freeChapterCount;
    public int currentRequestId;
    public int pageCount;
    public int lastPageIndex;
    public boolean flagR;
    public boolean flagB;
    public boolean flagD;
    public boolean flagC;
    public boolean flagQ;
    public boolean flagI;
    public int lastTapIndex = -1;
    public int chapterIndex = -1;


    public static final String PAGE_CHANGED_ACTION = "com.torbedor.iReader.read.page_changed";
    public static boolean finishOnFirstPage;

    /**
     * Synchronized and reusing one ChapterNotePanel, so repeated opens rebuild its listeners and
     * contents rather than creating a second panel.
     */
    private synchronized void showChapterMenu(boolean openLastTab) {
        if (notePanel == null) {
            notePanel = new ChapterNotePanel();
        }
        notePanel.setPendingPosition(feeUnit);
        notePanel.setWindowStatusListener(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {}

            @Override
            public void onClosed(int windowId) {
                setBookHolder(Activity_BookBrowser_TXT.this, null);
                ChapterDownloadManager2.getInstance().setListener(null);
            }
        });
        notePanel.setDialog(new NoteCallback() {
            @Override
            public void onItemClick(Object data, NoteItem itemKind, int index) {
                // The menu window is dismissed before navigating, so the jump is not hidden behind
                // it.
                getWindowControlOf(Activity_BookBrowser_TXT.this).dissmiss(900000001);
                if (getDelegate().hasBetweenPageAd() && bookHolder != null && bookHolder.bookItem != null) {
                    refreshBookmarks(Activity_BookBrowser_TXT.this);
                }

                if (itemKind instanceof ChapterCatalogAdapter) {
                    ChapterItem chapter = (ChapterItem) data;
                    layoutCore.onGotoChap(chapter.getId());
                    HashMap<String, String> eventData = new HashMap<>();
                    // Chapter ids are 0-based in the engine but reported 1-based; id 0 is sent as
                    // cid "1".
                    eventData.put("cid", String.valueOf(chapter.getId() + 1));
                    BEvent.event("bkmu0901", eventData);
                    int chapterid = chapter.getId();
                    gotoChapterFor(Activity_BookBrowser_TXT.this,chapterid);
                    EventTracker.trackEvent(new ClickChapterItemEvent(String.valueOf(getBookIdValue()), chapter.getName(), String.valueOf(chapter.getId() + 1)));
                } else if (itemKind instanceof BookmarkItem) {
                    BookMark bookmark = (BookMark) data;
                    layoutCore.onGotoPosition(bookmark.position);
                } else if (itemKind instanceof HighlightItem) {
                    BookHighLight highlight = (BookHighLight) data;
                    // A highlight is opened at its start position.
                    layoutCore.onGotoPosition(highlight.positionS);
                }
            }

            @Override
            public void onItemLongClick(View anchorView, Object data, NoteItem itemKind, int index) {
                // Catalog entries have no long-press action; only bookmark and highlight rows open
                // a menu.
                if (itemKind instanceof ChapterCatalogAdapter) {
                } else if (itemKind instanceof BookmarkItem) {
                    getNotePanel(Activity_BookBrowser_TXT.this).showHighlightMenu(Activity_BookBrowser_TXT.this, data, anchorView);
                } else if (itemKind instanceof HighlightItem) {
                    getNotePanel(Activity_BookBrowser_TXT.this).showNoteMenu(Activity_BookBrowser_TXT.this, data, anchorView);
                }
            }
        });
        // Stays null when the detail body or its book detail is missing, and the panel then gets a
        // null name.
        String bookName = null;
        if (getDelegate().getBookDetailBody() != null && getDelegate().getBookDetailBody().getBook_detail() != null) {
            bookName = getDelegate().getBookDetailBody().getBook_detail().getName();
        }
        notePanel.showChapterList(mControl, bookHolder, layoutCore, configChanger.getRenderConfig(), bookName);
        if (highLighter != null && bookHolder != null) {
            highLighter.setBookMarks(bookHolder.isVerticalLayout());
        }
    }

    public static boolean setPendingFlag(Activity_BookBrowser_TXT activity, boolean flag) {
        activity.flagR = flag;
        return flag;
    }

    private void showProgressText(String message) {
        // The overlay is inflated once and kept for later calls.
        if (rootView == null) {
            rootView = (ViewGroup) View.inflate(this, R.layout.immersive_text_progress, null);
            View view = rootView;
            // A null listener still makes the view clickable, so taps on the overlay do not reach
            // the page underneath.
            view.setOnClickListener(null);
        }
        // Attached only while it has no parent, so repeated calls never add it twice; while it is
        // already shown, a new message is not applied.
        if (rootView.getParent() == null) {
            TextView textView = (TextView) rootView.findViewById(R.ViewIds.alert_text_show_id);
            textView.setText(message);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            getWindow().addContentView(rootView, params);
        }
    }

    private void reportOpenFailure(boolean permanent) {
        Map<String,String> map = new HashMap<String, String>();
        // Permanent failures report "90005" and show window 4; others report "90003" and show
        // window 1.
        String code = permanent ? "90005" : "90003";
        map.put("c", code);
        // The engine error code and text are only added when a LayoutCore exists.
        if (layoutCore != null) {
            ZLError error = layoutCore.getOpenError();
            map.put("sc", error.code + "");
            map.put("msg", error.toString());
        }
        map.put("b", getBookIdValue() + "");

        if (bookHolder != null && bookHolder.bookItem != null) {
            map.put("p", bookHolder.bookItem.mFile);
        } else {
            // The path key is always present, empty when there is no book item.
            map.put("p", "");
        }

        ReadModelFunKt.traceReadFailEvent("open_book_failure", map);
        releaseResources();
        showWindowById(permanent ? 4 : 1);
        refreshPageOptions();
        bookOpenHelper.onResume();
        if (pageState != null) {
            pageState.onPrepare();
        }
        // The activity finishes 400 ms later, after the failure window has been shown.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 400L);
    }

    public static void setHighlightColor(Activity_BookBrowser_TXT activity, int color) {
        activity.applyHighlightColor(color);
    }

    public static void dispatchStatusCodeFor(Activity_BookBrowser_TXT activity, int statusCode) {
        activity.dispatchStatusCode(statusCode);
    }

    public static boolean setRewardPending(Activity_BookBrowser_TXT activity, boolean flag){
        activity.isRewardPending = flag;
        return flag;
    }

    public static void applyFinishState(Activity_BookBrowser_TXT activity, boolean finishState) {
        activity.setFinishState(finishState);
    }

    public static int setOpenIndex(Activity_BookBrowser_TXT activity, int index) {
        activity.chapterIndex = index;
        return index;
    }

    private void logAdMessage(String info) {
        LOG.I("ZyMaxAd", "(底通,插页,订单) " + info);
    }

    public static void gotoChapterFor(Activity_BookBrowser_TXT activity, int chapterId) {
        activity.loadFeePage(chapterId);
    }

    public static void openTtsPanelFor(Activity_BookBrowser_TXT activity, int speed) {
        activity.openTtsPanel(speed);
    }

    public void observeFeeInfo() {
        int bookId = getBookIdValue();
        // A book id of 0 or below requests no price; only an engine fee page already on screen is
        // reloaded and redrawn.
        if (bookId <= 0) {
            if (layoutCore.isHtmlFeePageCur()) {
                layoutCore.reloadChapterPatchItem(true);
                layoutCore.onRefreshPage(true);
            }
        } else {
            // Both observers are registered before loadBookPrice, so its result reaches them.
            readViewModel.getBookPrice().observe(this, feeInfo -> {
                if (feeInfo != null) {
                    feeUnit = feeInfo.getFee_unit();
                    pricePerUnit = feeInfo.getPrice_per_unit();
                    freeChapterCount = feeInfo.getFree_chapter_count();
                    if (bookHolder != null) {
                        bookHolder.bookPrice = feeInfo;
                    }
                    ReadTracker.Companion.getWordCount().set(feeInfo.getWord_count());
                    ReportHelper.logEventSafe(new EventGotFeeUnit(feeUnit));
                    // A price per unit of 0 refreshes the fee entry in the menu bar.
                    if (pricePerUnit == 0 && readMenuBar != null) {
                        readMenuBar.refreshFeeEntry();
                    }
                }
            });
            readViewModel.getMaxDiscountBanner().observe(this, maxDiscountBanner -> {
                // The discount banner is applied only to paid books, only with a non-empty text,
                // and only while the app is in the foreground.
                if (pricePerUnit != 0) {
                    if (readMenuBar != null && !TextUtils.isEmpty(maxDiscountBanner.getMaxDiscountStr()) && !APP.isAppInBackground()) {
                        readMenuBar.setPackageOrderDiscount(maxDiscountBanner.getMaxDiscountStr());
                    }
                }
            });
            readViewModel.loadBookPrice(bookId + "");
        }
    }

    /**
     * Created on first use and bound to this activity; later calls return the same instance.
     */
    public ThirdPayFlow getSelectionHelper() {
        ThirdPayFlow result = selectionHelper;
        if (result == null) {
            result = new ThirdPayFlow();
            selectionHelper = result;
            result.setActivity(this);
        }
        return result;
    }

    public PopupManager getMenuHelper() {
        PopupManager loader = catalogLoader;
        PopupManager result = loader;
        if (loader == null) {
            result = new PopupManager(this);
            catalogLoader = result;
        }
        return result;
    }

    /**
     * The color is saved as the default before it is applied, so later selections use it too.
     */
    private void applyHighlightColor(int color) {
        SPHelper.getInstance().setInt("HighlightColor", color);
        if (highLighter != null) {
            highLighter.setSelectColor(color);
        }
        // With a highlight selected, only its color changes and the page is redrawn; otherwise a
        // new highlight is added from the current selection.
        if (bookHighLight != null) {
            bookHolder.updateHighlightColor(bookHighLight, color);
            layoutCore.editHighlightItem(bookHighLight.id, bookHighLight.getType(), bookHighLight.getType());
            layoutCore.onRefreshPage(false);
            clearHighLight();
        } else {
            long bookMarkIndex = bookHolder.addHighlight(null, color);
            // A negative index means the highlight already exists; the selection is still cleared.
            if (bookMarkIndex < 0) {
                APP.showToast(R.string.add_bookNote_isExist);
            }

            clearHighLight();
        }

        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("color", String.valueOf(color));
        BEvent.event("ps_color", eventData);
        TaskMgr.getInstance().addFeatureTask(16);
    }

    public static int setChapterIndex(Activity_BookBrowser_TXT activity,int chapterIndex){
        activity.lastTapIndex = chapterIndex;
        return chapterIndex;
    }

    private void dispatchStatusCode(int statusCode) {
        // Codes 3, 4 and 5 map to 1001, code 12 to 1002; any other code does nothing.
        switch (statusCode) {
            case 3: {
                onGuideResult(statusCode, 1001);
                break;
            }
            case 4: {
                onGuideResult(statusCode, 1001);
                break;
            }
            case 5: {
                onGuideResult(statusCode, 1001);
                break;
            }
            case 12: {
                onGuideResult(statusCode, 1002);
                break;
            }
        }
    }

    public static void dispatchMessage(Activity_BookBrowser_TXT activity, int messageId, String detail) {
        activity.sendFeedback(messageId, detail);
    }

    private int resolveOpenMode(int openMode) {
        int resultMode = openMode;
        // Limited books ignore the requested mode: 2 when ConfigHolder reports unlocked, 1
        // otherwise.
        if (bookHolder != null && bookHolder.isLimitedBook()) {
            ConfigHolder config = ConfigHolder.instance;
            if (config.isUnlocked()) {
                resultMode = 2;
            } else {
                resultMode = 1;
            }
        }
        return resultMode;
    }

    private void handleChapterChange(int chapterBefore, int chapterAfter) {
        // Runs on the work handler; only setReadPosition is sent back to the UI thread.
        bookOpenHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                // A true result from checkChapterAllowed ends the handling here, with no position
                // change.
                if (checkChapterAllowed(chapterBefore, chapterAfter, "onJNIEventDownChapByTTS")) {
                    return;
                }
                // With a device info code of -1 the chapter is not moved and speech is paused.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.chapter_accept_fail);
                    ttsManager.pause();
                } else {
                    // Written on the worker thread and read later by the UI runnable, which uses
                    // whatever value the field holds then.
                    currentPage = chapterAfter;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setReadPosition(currentPage, 1);
                        }
                    });
                }
            }
        });
        return;
    }

    public static void showTip(Activity_BookBrowser_TXT activity, String message) {
        activity.reportTopButtonClick(message);
        return;
    }

    public static RecommendBook setRecommendBook(Activity_BookBrowser_TXT activity,RecommendBook recommendBook) {
        activity.recommendBook = recommendBook;
        return recommendBook;
    }

    @Subscribe
    public void onAdEvent(EventDoneRewardedVideoAd event) {
        if (event == null) {
            return;
        }
        if (pageState != null) {
            if (pageState.getPageCount() == 3) {
                pageState.onDisplayUpdate();
                // A left time of 0 shows the earned message, but only while the page state reports
                // a count of 3.
                if (event.getLeftTime() == 0) {
                    binding.h5Text.setText(APP.getString(R.string.read_rewarded_voide_earn_number));
                }
            }
        }
        // pageCount takes the left time and currentRequestId the total time from the event.
        pageCount = event.getLeftTime();
        currentRequestId = event.getTotalTime();
        // Pending state is kept when the event is also leaving the reader.
        if (!event.isExitReader()) {
            resetPendingState();
        }
    }

    public void exitReader(boolean animate) {
        APP.clearBookStatus();
        bookOpenHelper.reportBookReadEnd("返回");

        try {
            if (bookHolder != null) {
                // Page index and a zero scroll offset are stored before cancelOpen and before the
                // book item is read for the close events.
                bookHolder.setPageIndex(lastPageIndex);
                bookHolder.setScrollOffset(0.0F, 0.0F);
                layoutCore.cancelOpen();
                BookItem book = bookHolder.getBookItem();
                if (ExperienceOpenBookManager.getInstance().isBookOpen()) {
                    ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), book, flagI);
                }
                BEvent.firebaseEvent("book_read_click", "book_close", String.valueOf(book.mBookID), book.mName);
                CloudSyncManager.getInstance().startUpload(book.mID, DeviceInfor.brand + DeviceInfor.deviceModel);
                ChapterDownloadManager2.getInstance().removeChapter(book.mFile);
                // AutoShowInvite limits the invite prompt to one showing: it is set only when a
                // prompt was actually scheduled.
                boolean dialogShown = SPHelper.getInstance().getBoolean("AutoShowInvite", false);
                // Books with an id of 0 or below use the InviteBackShare prompt; otherwise the
                // InviteReadShare prompt needs lastPageIndex 1.
                if (!dialogShown && book.mBookID <= 0 && SPHelper.getInstance().getBoolean("InviteBackShare", false)) {
                    if (ShareInviteHelper.showImportDialogDelayed(bookHolder.getBookItem(), 1000L)) {
                        SPHelper.getInstance().setBoolean("AutoShowInvite", true);
                    }
                } else if (!dialogShown && lastPageIndex == 1 && SPHelper.getInstance().getBoolean("InviteReadShare", false)
                        && ShareInviteHelper.scheduleBookSharePrompt(bookHolder.getBookItem(), 1000L)) {
                    SPHelper.getInstance().setBoolean("AutoShowInvite", true);
                }
            }

            flagD = false;
            flagC = false;

            if (highLighter != null) {
                highLighter.recycle();
            }

            // Result 4 is set only when neither flagB nor flagQ is set.
            if (!flagB) {
                if (!flagQ) {
                    setResult(4);
                }

                flagB = false;
            }

            if (pageState != null) {
                pageState.onResume();
            }


            if (immersiveHelper != null) {
                immersiveHelper.markBookShown(String.valueOf(getBookIdValue()));
            }
        } catch (Exception e) {
            LOG.I("LOG", "===iReader Browser exitReader sava book===");
        }
        ReadSession.release();
        super.finish();
        RatingHelper.shouldCheckRating = true;
        // With animate false the exit has no animation.
        Util.overridePendingTransition(this, 0, animate ? (R.anim.anim_book_read_out) : 0);
    }

    /**
     * Returns a 1-based chapter number, or 0 when no book is open; engine index 4 gives 5.
     */
    public int getChapterNumber() {
        if ((layoutCore == null) || (!layoutCore.isBookOpened())) {
            return 0;
        }
        return layoutCore.getChapIndexCur() + 1;
    }

    private void openTtsPanel(int speed) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("set", String.valueOf(speed));
        BEvent.event("bkmu1302", eventData);
        EventTracker.trackEvent(new ShowTTSPanelWindowEvent());
        // Playback is paused while the panel is open; closing this same window resumes it.
        if (ttsManager.isTTSStatus(TTSStatus.Play)) {
            ttsManager.pause();
        }

        Config_Read currentConfig = ConfigMgr.getInstance().getReadConfig();
        // Mode ordinals are stored as mTTSMode, and 0 is read back as local, so Mode.local must
        // stay first in the enum.
        TtsPanelListener.Mode currentMode = currentConfig.mTTSMode == 0 ? TtsPanelListener.Mode.local : TtsPanelListener.Mode.online;
        ttsWindow = new WindowReadTTS(this.getApplicationContext());
        ttsWindow.setListener(new TtsPanelListener() {
            @Override
            public boolean onModeChanged(Mode newMode, String voiceId) {
                // Switching to online is refused when the device info code is -1; returning false
                // leaves the mode unchanged.
                if (newMode == Mode.online && Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.tts_tip_cannot_switch_online);
                    return false;
                }

                configChanger.setTtsMode(newMode.ordinal());
                ttsManager.setTTSMode(newMode.ordinal());
                ttsManager.setTTSVoice(voiceId);
                if (newMode == Mode.local) {
                    configChanger.setTtsVoiceLocal(voiceId);
                } else if (newMode == Mode.online) {
                    configChanger.setTtsVoiceOnline(voiceId);
                }

                HashMap<String, String> eventData = new HashMap<>();
                HashMap<String, String> secondaryData = new HashMap<>();
                // The first event always sends "set" as 0; the voice id goes in the second event.
                eventData.put("set", String.valueOf(0));
                secondaryData.put("tg", voiceId);
                BEvent.event(newMode == Mode.local ? "bkmu130201" : "bkmu130202", eventData);
                BEvent.event(newMode == Mode.local ? "bkmu13020101" : "bkmu13020201", secondaryData);

                return true;
            }


            @Override
            public void onVoiceSelected(Mode activeMode, String voiceId) {
                HashMap<String, String> map = new HashMap<>();
                map.put("val", voiceId);
                // The voice is saved in the config even when it cannot be applied right now.
                if (activeMode == Mode.local) {
                    configChanger.setTtsVoiceLocal(voiceId);
                    BEvent.event("bkmu13020101", map);
                } else if (activeMode == Mode.online) {
                    configChanger.setTtsVoiceOnline(voiceId);
                    BEvent.event("bkmu13020201", map);
                }

                // With a device info code of -1 only the saved choice changes; the TTS manager
                // keeps its current voice.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.net_error_toast);
                } else {
                    ttsManager.setTTSVoice(voiceId);
                }
            }


            @Override
            public void onSpeedChanged(int spd) {
                configChanger.setTtsSpeed(spd);
                ttsManager.setTTSSpeed(spd);
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("val", String.valueOf(spd));
                BEvent.event("bkmu13020102", eventData);
            }


            @Override
            public void onTimeoutChanged(int timeout) {
                ttsManager.setTTSExitTimeout(timeout);
                // The play-by-change flag is set only for the duration of this resume and cleared
                // right after it.
                ttsManager.setPlayByChange(true);
                ttsManager.resume();
                ttsManager.setPlayByChange(false);
                ttsWindow.setTTSTimeout(timeout);
            }

            @Override
            public void onExitTTS() {
                ttsManager.stop(BID.Source.menu, true);
                // Closing is posted to the handler, so it runs after stop has returned.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ttsWindow.close();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
        ttsWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onOpened(int windowId) {
            }

            @Override
            public void onClosed(int windowId) {
                // Only the close of this panel's own window resumes speech.
                if (ttsWindow.getId() == windowId) {
                    ttsManager.resume();
                }
            }
        });
        ttsWindow.setTtsState(currentMode, currentConfig.mTTSVoiceL, currentConfig.mTTSVoiceO, currentConfig.mTTSSpeed, ttsManager.getTTSTimeout(), ttsManager.getTTSTimeoutLevel(), ttsManager.getLocalVoiceIds(), ttsManager.getLocalVoiceNames(), ttsManager.getOnlineVoiceIds(), ttsManager.getOnlineVoiceNames());
        mControl.show(900000004, ttsWindow, false);
        return;
    }

}
