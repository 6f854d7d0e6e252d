package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import window.CloseCallback;
import window.ReadWindowManager;

import app.callback.BookmarkPullView;
import app.callback.CouponArrivalPopup;

import app.reader.notes.ChapterNotePanel;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.reader.OpenExceptionCache;
import app.reader.ReadTracker;
import java.util.HashMap;
import java.util.Map;

import popup.ReadPopup;

import reader.fee.FeeReadController;

import app.drawable.Condition2;
import common.LogUtil;

import app.update.ChapterMd5Bean;

import browser.BrowserEventListener;

import app.drm.EbkDrmChecker;
import app.drm.EbkDrmDownloader;

import app.tracking.UserActivityTracker;

import reading.vip.VipJumper;

import app.book3.BaseBookReader;

import app.stats.EventLogger;

import app.autoorder.AutoOrderManager;

import ad.splash.TouchRegions;

/**
 * Reading screen for TXT books. Layout engine callbacks and handler messages are dispatched
 * through onHandleMessage.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {

    public static final int DEFAULT_MODE = 0;

    public TTSManager ttsManager;
    public ReadTracker bookBrowserManager;
    public boolean bookOpened;
    public BookView bookView;
    public ViewHighLight viewHighLight;
    public ChapterNotePanel notePanel;
    public BookmarkPullView bookOpenTask;
    public BaseBookReader bookHolder;
    public ReadPopup readPopup;
    public CouponArrivalPopup pageLayout;
    public String bookFilePath;
    public ReadMenu_Bar readMenuBar;
    public boolean sizeChanged;
    public WindowReadTTS ttsWindow;
    /**
     * Chapter index whose download the user is waiting for, or -1 when none. Download results
     * compare against it to decide whether to toast or refresh.
     */
    public int currentPage;
    public ReadBottomManager readBottomManager;
    public ReadInterstitialManager interstitialManager;
    public Rect visibleRect;
    public long startTime;
    public GalleryManager galleryManager;
    public int lastPageIndex;
    public String openFrom;
    public BroadcastReceiver batteryReceiver;
    public BroadcastReceiver fontChangedReceiver;
    public EbkDrmChecker drmManager;
    public int currentRequestId;
    public LayoutCore layoutCore;
    public WindowReadSettingDetail settingDetailWindow;
    public HighLighter highLighter;
    public MotionEvent lastMotionEvent;
    public boolean touchMoved;
    public int touchDownX;
    public int touchDownY;
    /**
     * Filled by message 90062. A later value for the same key replaces the earlier one.
     */
    public Map<String, String> eventParamMap;
    public final String readSessionKey;
    public boolean pendingReload;
    public int savedChapterIndex;
    public CloseCallback loadListener;
    public boolean inBookEndRecommendPage;
    /**
     * Keyed by the 1-based chapter number as a string, not by the 0-based index.
     */
    public Map<String, ChapterMd5Bean> chapterTaskMap;

    /**
     * Every message is traced (except horizontal scroll events) and its code passed to
     * OpenExceptionCache before the switch runs. This happens even for cases that return early.
     */
    @Override
    public void onHandleMessage(Message msg) {
        LOG.E("bookdetail", "onHandleMessage msg " + msg.what);
        // Horizontal scroll events are skipped here so they add no trace entry each.
        if (!bookBrowserManager.isHScrollEvent(msg.what)) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("t", "" + msg.what);
            if (bookBrowserManager != null) {
                hashMap.put("n", bookBrowserManager.getEventMessage(msg.what));
            }
            hashMap.put("a1", "" + msg.arg1);
            hashMap.put("a2", "" + msg.arg2);
            // The a3 key is present only when the message carries an object.
            if (msg.obj != null) {
                hashMap.put("a3", "" + msg.obj);
            }
            ReadModelFunKt.traceReadEvent("read_message", hashMap);
        }
        OpenExceptionCache.INSTANCE.handleErrorCode(msg.what);
        switch (msg.what) {
            case 361:
                downloadChapter(msg.arg2, 1);
                break;
            case 362: {
                // With a device info code of -1 nothing is downloaded and currentPage is left
                // unchanged.
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.chapter_accept_fail);
                    return;
                }
                int bookId = bookHolder.getBookItem().mBookID;
                // msg.obj must be an Integer chapter index here.
                int chapterIndex = (Integer) msg.obj;
                PATH.chap2Path(bookId, chapterIndex);
                // Recorded so that results for this chapter (111, 112) are treated as the one the
                // reader is waiting for.
                currentPage = chapterIndex;
                downloadChapter(chapterIndex, 1);
                break;
            }
            case 405:
            case 406:
                hideProgressDialog();
                finish();
                break;
            case 2000: {
                Object obj = msg.obj;
                if (obj == null) {
                    return;
                }
                showHighlightMenu((TwoPointF) obj, false, false);
                break;
            }
            case 2001:
                // Only line selection mode stores a highlight. The selection is cleared in every
                // mode.
                if (msg.arg1 == HighLighter.SelectMode.line.ordinal()) {
                    // This color is used when no highlight color has been stored.
                    int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
                    bookHolder.addHighlight(null, color);
                    BEvent.event("ps_highlight_line");
                    TaskMgr.getInstance().addFeatureTask(16);
                }
                clearSelection();
                break;
            case 7007:
                if (viewHighLight != null && msg.obj instanceof TwoPointF) {
                    viewHighLight.updateSelection((TwoPointF) msg.obj, msg.arg1);
                }
                break;
            case 7008:
                if (viewHighLight != null) {
                    viewHighLight.invalidate();
                }
                break;
            case 8000:
                onSkinChanged();
                break;
            case 8001:
                onFontChanged();
                break;
            case 10101:
                saveOrShareImage((String) msg.obj, false, true);
                break;
            case 10102:
                saveOrShareImage((String) msg.obj, true, false);
                break;
            case -114:
                if (bookHolder != null && bookHolder.getBookItem() != null) {
                    bookHolder.getBookItem().mBookOverStatus = (Integer) msg.obj;
                }
                if (layoutCore != null) {
                    // An obj of 1 sets the catalog status on; any other value sets it off.
                    layoutCore.setCatalogStatus(((Integer) msg.obj).intValue() == 1);
                }
                break;
            case -111: {
                int status = (Integer) msg.obj;
                if (notePanel != null) {
                    notePanel.updateChapterStatus(bookHolder.bookItem.mBookID, status);
                }
                break;
            }
            case 119:
                hideProgressDialog();
                if (!bookOpened) {
                    APP.showToast(APP.getString(R.string.pack_accept_fail));
                }
                break;
            case 122:
                if (!bookOpened) {
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_complete));
                    LogUtil.log("toast2Log", FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_complete));
                }
                // Reset on every 122, after the toast check has read it.
                bookOpened = false;
                break;
            case 141:
                applyChapterList();
                break;
            case 222:
                bookBrowserManager.onBookMessage((String) msg.obj);
                break;
            case 250:
                hideProgressDialog();
                APP.showToast(getResources().getString(R.string.chapter_accept_fail));
                // Clears the awaited chapter so later results for it are not treated as pending.
                currentPage = -1;
                break;
            case 300:
                layoutCore.onRefreshPage(false);
                break;
            case 309:
                if (highLighter != null && bookHolder != null) {
                    highLighter.setBookMarks(bookHolder.getBookMarks());
                }
                break;
            case 410:
                reloadBook();
                break;
            case 412: {
                if (isFinishing()) {
                    return;
                }
                resetOpenState();
                String tip = getString(R.string.tip_openbook_fail_drm_usr_invalid);
                // Shows the message from the data bundle when one is attached, otherwise the
                // generic tip.
                APP.showToast(msg.getData() != null ? msg.getData().getString("KEY_TOKEN_INVALID_MSG") : tip);
                resetPendingState();
                break;
            }
            case 451: {
                // Drops any still-queued 451 so only this one is handled.
                mHandler.removeMessages(451);
                long restTime = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
                int restState;
                if (restTime < 0) {
                    restState = -1;
                } else if (restTime == 0) {
                    restState = 0;
                } else {
                    restState = 1;
                }
                break;
            }
            // Opens the fee screen only when TTS is active, or the activity is running with
            // bookView enabled. Otherwise the auto-order session is submitted instead. The
            // progress dialog is hidden on both paths.
            case 600:
                ReadWindowManager.getInstance().setCloseListener(loadListener);
                if (!ttsManager.isTTSVaild() && (isStoped() || !bookView.isEnabled())) {
                    AutoOrderManager.getInstance().submitCurrentSession();
                } else {
                    if (ttsManager.isTTSVaild()) {
                        // The TTS menu flag is off only while pausing and is restored right after.
                        ttsManager.setShowTTSMenu(false);
                        ttsManager.pause();
                        ttsManager.setShowTTSMenu(true);
                    }
                    if (layoutCore.mIsAutoScrolling) {
                        stopAutoRead();
                    }
                    Intent intent = new Intent(this, ActivityFee.class);
                    intent.putExtra("isFromReadPage", true);
                    safeStartActivityForResult(this, intent, 4096);
                    // bookView stays disabled until re-enabled elsewhere, so a second 600 or 627
                    // takes the submit branch instead of opening another screen.
                    bookView.setEnabled(false);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                }

                APP.hideProgressDialog();
                break;
            case 607:
                sizeChanged = true;
                break;
            // Needs a non-empty book path and a valid device code. Otherwise it returns without
            // hiding the progress dialog.
            case 627:
                if (TextUtils.isEmpty(bookFilePath)) {
                    return;
                }
                if (Device.getDeviceInfoCode() == -1) {
                    return;
                }
                if (!isStoped() && bookView.isEnabled()) {
                    Intent openIntent = new Intent(this, ActivityReFee.class);
                    openIntent.putExtra("isFromReadPage", true);
                    openIntent.putExtra("url", bookFilePath);
                    safeStartActivityForResult(this, openIntent, 4097);
                    bookView.setEnabled(false);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                } else {
                    AutoOrderManager.getInstance().submitCurrentSession();
                }
                APP.hideProgressDialog();
                break;
            case 2003:
                mControl.dissmiss(900000003);
                break;
            case 2006: {
                if (layoutCore == null) {
                    return;
                }
                layoutCore.clearHighlightItems();
                bookHolder.loadHighlights();
                // Highlights are reloaded from bookHolder first. The displayed highlight is
                // cleared only once the book is open.
                if (mControl != null && layoutCore.isBookOpened()) {
                    clearHighlight(true);
                }
                break;
            }
            case 90001:
                onBookOpenSuccess();
                break;
            case 90002:
                onBookOpenFail();
                break;
            case 90003:
                handleOpenResult(false);
                break;
            case 90004:
                onBookRelayout();
                break;
            case 90005:
                handleOpenResult(true);
                break;
            case 90006:
                onBookRenderFinish();
                break;
            case 90007:
                onDrmTokenResult(false);
                break;
            case 90008:
                onDrmTokenResult(true);
                break;
            case 90009:
                onChapterDownByTurn(msg.arg1, msg.arg2);
                break;
            case 90010:
                onChapterDownByScroll(msg.arg1, msg.arg2);
                break;
            case 90012:
            case 90013:
                onTurnPageEdge(msg.arg1);
                break;
            case 90014:
                onLayoutReady();
                break;
            case 90016:
                startAutoRead(msg.arg1);
                break;
            case 90017:
                keepScreenOn();
                break;
            case 90018:
                pauseAutoRead();
                break;
            case 90019:
                adjustScrollSpeed(-1);
                break;
            case 90020:
                adjustScrollSpeed(1);
                break;
            case 90022:
                stopAutoRead();
                break;
            case 90023:
                hideToolBar(msg.arg1);
                break;
            case 90024:
                showSelectionMenu(msg.arg1, visibleRect);
                break;
            case 90025:
                showMessageAt((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90026:
                showMessageTip((JNIMessageStrs) msg.obj);
                break;
            case 90028:
                showSelectionPopup((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90029:
                showLinkPopup((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90030:
                showMessagePopup((JNIMessageStrs) msg.obj, msg.arg1, visibleRect, false);
                break;
            case 90031:
                showMessagePopup((JNIMessageStrs) msg.obj, msg.arg1, visibleRect, true);
                break;
            case 90032:
                showNotePopup((JNIMessageStrs) msg.obj, visibleRect);
                break;
            case 90034:
                notifyPageChanged(msg.arg1);
                break;
            case 90035:
                onPageDrawn();
                break;
            case 90036: {
                JNIMessageInts point = (JNIMessageInts) msg.obj;
                handleSelectionAt(msg.arg1, msg.arg2, point.x, point.y);
                break;
            }
            case 90037:
                closeTransientViews();
                setScrolling(msg.arg1 == 1);
                break;
            case 90038:
                onScrollEnd();
                break;
            case 90041:
                ttsManager.stop(BID.StopMode.notRecord, false);
                break;
            case 90042:
                ttsManager.stop(BID.StopMode.back, true);
                break;
            case 90043:
                ttsManager.prevSentence();
                break;
            case 90044:
                ttsManager.nextSentence();
                break;
            case 90045:
                ttsManager.setShowTTSMenu(false);
                ttsManager.pause();
                ttsManager.setShowTTSMenu(true);
                break;
            case 90046:
                ttsManager.resume();
                break;
            case 90047:
                ttsManager.cancel(true);
                break;
            case 90048:
                showMessageWithIndex((JNIMessageStrs) msg.obj, msg.arg1, msg.arg2);
                break;
            // Acts as a toggle. If window 900000004 is showing it is closed and the TTS panel is
            // not opened.
            case 90049: {
                if (readPopup != null && readPopup.isShowing()) {
                    readPopup.dismiss();
                }
                if (mControl.isShowing(900000004)) {
                    mControl.dissmiss(900000004);
                    break;
                }
                ttsManager.setShowTTSMenu(false);
                openTtsPanel(0);
                ttsManager.setShowTTSMenu(true);
                break;
            }
            case 90050:
                onTtsProgress(msg.arg1, msg.arg2);
                break;
            case 90052:
                if (galleryManager != null) {
                    galleryManager.updateGallery(visibleRect, 2, msg.arg2, msg.arg1, true);
                }
                break;
            case 90053:
                if (galleryManager != null) {
                    galleryManager.updateGallery(visibleRect, 1, msg.arg2, msg.arg1, false);
                }
                break;
            case 90054:
                if (galleryManager != null) {
                    galleryManager.updateGallery(visibleRect, 2, msg.arg2, msg.arg1, false);
                }
                break;
            case 90055:
                showFootnote((JNIMessageStrs) msg.obj, msg.arg1, msg.arg2);
                break;
            case 90056:
                onChapterFinish(msg.arg1);
                break;
            case 90057:
                onBookEnd();
                break;
            case 90058:
                onChapterStart(msg.arg1);
                break;
            case 90059: {
                closeTransientViews();
                Boolean isPullViewShowing = getPullHelper().isPulling();
                // The pull gesture is forwarded only outside the book-end page, fee and temp
                // chapters, auto scroll and effect mode 3, and when no pull is already showing.
                if (!inBookEndRecommendPage && !isPullViewShowing &&
                        bookOpenTask != null &&
                        !layoutCore.isHtmlFeePageCur() &&
                        !layoutCore.isTempChapterCur() &&
                        ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 &&
                        !layoutCore.mIsAutoScrolling) {
                    // An active gallery is reset before the pull view moves.
                    if (galleryManager != null && galleryManager.isGalleryActive()) {
                        galleryManager.resetGallery();
                    }
                    bookOpenTask.onPullMove(msg.arg1, msg.arg2);
                }
                break;
            }
            case 90060:
                // Release uses a shorter guard than move: only the pull view, effect mode 3 and
                // auto scroll are checked.
                if (bookOpenTask != null &&
                        ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 &&
                        !layoutCore.mIsAutoScrolling) {
                    bookOpenTask.onPullRelease(msg.arg1);
                }
                break;
            case 90062: {
                JNIMessageStrs params = (JNIMessageStrs) msg.obj;
                if (params != null) {
                    eventParamMap.put(params.str1, params.str2);
                }
                break;
            }
            case 90069:
                if (ttsManager != null) {
                    // TTS stops without recording. The engine jumps only when the target chapter
                    // differs from the current one.
                    ttsManager.stop(BID.StopMode.notRecord, true);
                    int currentId = layoutCore.getChapIndexCur();
                    int targetId = msg.arg1;
                    if (currentId != targetId) {
                        layoutCore.onGotoChap(targetId);
                    }
                }
                break;
            case 90070:
                stopAutoRead();
                // Turns the page only when auto-turn is enabled and the reported chapter is not
                // the current one.
                if (layoutCore.getChapIndexCur() != msg.arg1
                        && ConfigMgr.getInstance().getReadConfig().mAutoTurnPage) {
                    layoutCore.onNextPage(0, 0);
                }
                break;
            case 90071:
                // TTS continues only when the message names the open book and current chapter.
                // VipJumper receives the message either way.
                if (isTtsRunning() && layoutCore.getBookInfo().mBookID == msg.arg1
                        && layoutCore.getChapIndexCur() == msg.arg2) {
                    continueTts();
                }
                VipJumper.handleMessage(msg);
                break;
            case 90072:
                if (isTtsRunning() && layoutCore.getBookInfo().mBookID == msg.arg1
                        && layoutCore.getChapIndexCur() == msg.arg2) {
                    // arg2 is the 0-based current chapter, so arg2 + 1 is the next chapter's
                    // 0-based index. With arg2 = 4, the fee is requested for index 5.
                    getOrderHelper().requestChapterFee(msg.arg1, msg.arg2 + 1, true, null);
                }
                VipJumper.handleMessage(msg);
                break;
            case 90074:
                traceOpenBook();
                break;
            // Chapter download finished. msg.obj is the chapter file path.
            case 111: {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                BaseBookReader holder = bookHolder;
                if (holder == null || layoutCore == null) {
                    return;
                }
                // the unlock page is only refreshed when the loaded chapter is the one in view, or on failure
                boolean checkUnlockPage = false;
                // The finally block hides the progress dialog on every path. An exception also
                // counts as a reason to refresh the unlock page.
                try {
                    if (!(msg.obj instanceof String)
                            || holder.bookItem == null
                            || holder.bookItem.mBookID <= 0
                            || PATH.parseChapterIndex((String) msg.obj) == bookHolder.bookItem.mBookID) {
                        BookItem mBookItem = bookHolder.getBookItem();
                        int chapterIndex = PATH.parseChapterNumber((String) msg.obj);
                        // A DRM task pair is queued only for chapters other than the one in view.
                        // It uses the 1-based number, e.g. index 6 gives 7.
                        if (chapterIndex != layoutCore.getChapIndexCur()) {
                            EbkDrmDownloader.addTaskPair(mBookItem.mBookID, chapterIndex + 1);
                        }

                        // Appending the chapter runs on the work handler's thread. UI steps that
                        // follow from it are posted back to mHandler.
                        bookBrowserManager.getWorkHandler().post(() -> {
                            ZLError errCode = new ZLError();
                            int chapterNumber = chapterIndex + 1;
                            String chapterId = String.valueOf(chapterNumber);
                            // A chapter present in chapterTaskMap is a reload. Its MD5 is updated
                            // and the cached layout invalidated before appending, so the new file
                            // replaces the old content.
                            boolean isReLoad = chapterTaskMap.containsKey(chapterId);
                            String path = PATH.chap2Path(mBookItem.mBookID, chapterIndex);
                            boolean ret;
                            // With no file on disk nothing is appended or logged. The fee and view
                            // caches are still cleared below.
                            if (!FILE.isExist(path)) {
                                hideProgressDialog();
                                ret = false;
                            } else {
                                isReLoad = chapterTaskMap.containsKey(chapterId);
                                if (isReLoad) {
                                    updateChapterMd5(chapterTaskMap.get(chapterId), true);
                                    if (!layoutCore.isMissingChap(chapterIndex)) {
                                        layoutCore.invalidateChap(chapterIndex);
                                    }
                                }
                                ret = layoutCore.appendChap(path, mBookItem.mType, errCode);
                                Map<String, String> params = new HashMap<>();
                                params.put("b", "" + mBookItem.mBookID);
                                params.put("c", "" + chapterNumber);
                                params.put("m", "txt_onHandleMessage");
                                params.put("isReload", "" + isReLoad);
                                // A failed append is logged as an error and reported only when the
                                // engine still lists the chapter as missing.
                                if (!ret) {
                                    params.put("co", "" + errCode.code);
                                    if (!layoutCore.isMissingChap(chapterIndex)) {
                                        EventLogger.logInfo("Read", "merge_chapter_file_success", params, "" + errCode.code);
                                    } else {
                                        EventLogger.logError("Read", "merge_chapter_file_failure", params, "" + errCode.code);
                                        ReadTracker.Companion.reportMergeFailure("" + getBookId(), "" + chapterIndex, path);
                                    }
                                } else {
                                    EventLogger.logInfo("Read", "merge_chapter_file_success", params);
                                }
                            }
                            // The fee and view caches for this chapter are dropped whatever the
                            // append result was.
                            FeeReadController.removeChapterFee(getBookId(), chapterNumber);
                            FeeReadController.removeViewCache(getBookId(), chapterNumber);
                            currentPage = -1;
                            // A first-time chapter is requested again through requestChapters. A
                            // reload is re-laid out and the page refreshed on the main handler
                            // instead.
                            if (!isReLoad) {
                                requestChapters(new int[]{chapterIndex});
                            } else {
                                Handler handler = mHandler;
                                if (handler != null) {
                                    handler.post(() -> {
                                        layoutCore.reloadChapter();
                                        layoutCore.onRefreshPage(true);
                                    });
                                }
                            }
                            // The order helper is told about the chapter only when it is still
                            // missing after the attempt.
                            if (!ret && layoutCore.isMissingChap(chapterIndex)) {
                                getOrderHelper().notifyFeeChapter(chapterNumber);
                            }
                        });
                        // Read before onReadBookClick so the comparison uses the chapter shown
                        // when the download arrived.
                        int oldCid = getChapterNumber();
                        onReadBookClick(mBookItem, chapterIndex);
                        UserActivityTracker.INSTANCE.recordDownload();
                        LOG.I("serialChap", "章节下载完成 chapterId " + chapterIndex + "，当前章节 chapterId " + oldCid);
                        // oldCid is 1-based. With oldCid = 7 this matches the downloaded index 6,
                        // i.e. the chapter in view.
                        if (chapterIndex == oldCid - 1) {
                            onDownChapByCache(oldCid);
                        }
                        // The page is refreshed when the chapter is the awaited one, the one in
                        // view, or any TTS book is playing.
                        if (chapterIndex == currentPage || chapterIndex == layoutCore.getChapIndexCur() || TTSManager.playingBookId != 0) {
                            onLoadingHidden(getChapterNumber());
                            checkEbkDrm(true);
                            bookBrowserManager.onPageChanged(chapterIndex);
                            LOG.I("readerFeeView", "currentThreadName=" + Thread.currentThread().getName());
                            checkUnlockPage = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkUnlockPage = true;
                } finally {
                    hideProgressDialog();
                }
                if (!checkUnlockPage) {
                    break;
                }

                // The unlock-page flag is cleared once and the bottom container refreshed, and
                // only when a refresh was decided above.
                if (TouchRegions.Companion.isCurrentUnlockPage()) {
                    TouchRegions.Companion.setCurrentUnlockPage(false);
                    ReadBottomManager bottomManager = readBottomManager;
                    if (bottomManager != null) {
                        bottomManager.refreshContainer();
                    }
                }
                break;
            }
            // Chapter download failed. The toast appears only for the awaited chapter. Any other
            // chapter broadcasts 118 instead.
            case 112: {
                int chapterIndex = PATH.parseChapterNumber((String) msg.obj);
                hideProgressDialog();
                if (chapterIndex == currentPage) {
                    APP.showToast(getResources().getString(R.string.chapter_accept_fail));
                    currentPage = -1;
                } else {
                    APP.sendEmptyMessage(118);
                }
                if (layoutCore != null) {
                    layoutCore.notifyDownLoadChapFinish(false);
                }
                if (bookHolder != null) {
                    BookItem item = bookHolder.bookItem;
                    if (item != null) {
                        bookBrowserManager.notifyChapterDownload(item, chapterIndex, false);
                    }
                }
                // The order helper takes the 1-based chapter number here.
                getOrderHelper().notifyFeeChapter(chapterIndex + 1);
                break;
            }
            case 113:
                refreshCatalog(true);
                hideProgressDialog();
                break;
            case 114:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.refresh_tip_error));
                break;
            default:
                break;
        }
    }

}
