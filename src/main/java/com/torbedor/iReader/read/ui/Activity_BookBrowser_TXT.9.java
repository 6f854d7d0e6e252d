package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.book3.BaseBookReader;
import bookview.BookMenuHandler;
import bookview.BookSettingHelper;
import bookview.BookStateHandler;
import bookview.BookViewHelper;
import bookview.ReadViewState;
import browser.BrowserEventListener;
import bus.EventPoster;
import app.clock.ActivityStack;
import app.drawable.Condition2;
import reader.fee.ChapterFeeState;
import reader.fee.FeeReadController;
import helper.BookOpenHelper;
import helper.ImmersiveHelper;
import popup.ReadPopupWindow;
import readtime.ReadTimeRecorder;
import recommend.BookEndRecommend;
import session.ReadSession;
import app.share.DeepLinkBookOpener;
import ad.splash.TouchRegions;
import tracker.PageStateTracker;
import app.tracking.UserActivityTracker;
import app.update.ChapterMd5Bean;
import app.window.WindowManager2;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCorrect;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.model.EventRechargeStop;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader, BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {

    public static final String ACTION_PAGE_CHANGED = "com.torbedor.iReader.read.page_changed";
    public static boolean finishOnFirstPage;
    public Searcher searcher;
    public CommonWindow commonWindow;
    public TTSManager ttsManager;
    public WindowWebView webView;
    public BookViewHelper bookViewHelper;
    public ReadPopupWindow catalogLoader;
    public View.OnKeyListener keyListener;
    public BroadcastReceiver receiver;
    public BookOpenHelper bookOpenHelper;
    public BookView bookView;
    public int openCount;
    public BookMenuHandler bookMenuHandler;
    public long resumeTime;
    public BookStateHandler bookState;
    public BookSettingHelper bookSettingHelper;
    public FrameLayout readContainer;
    public boolean isRunning;
    public PageStateTracker pageState;
    public BaseBookReader bookHolder;
    public boolean isRestored;
    public BookEndRecommend adPlayer;
    public boolean isOpening;
    public ImmersiveHelper immersiveHelper;
    public int openMode;
    public WindowReadTTS readTtsWindow;
    public ReadBottomManager readBottomManager;
    public ReadInterstitialManager interstitialManager;
    public boolean isTrialRead;
    public BookHighLight bookHighLight;
    public long startTime;
    public GalleryManager galleryManager;
    public boolean hasLoaded;
    public boolean hasStarted;
    public int startChapter;
    public int freeChapterCount;
    public String startPosition;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public HighLighter highLighter;
    public ViewGroup rootView;
    public int pendingCommand = -1;
    public MotionEvent downEvent;
    public MotionEvent moveEvent;
    public MotionEvent upEvent;
    public int screenDirection;
    public int lastPageIndex;
    public boolean skipPauseSave;
    public String deepLinkSource;
    public boolean skipResumeOpen;
    public int readState;
    public boolean wasBookOpened;
    public final String pageTag;
    public BroadcastReceiver secondaryReceiver;
    public RewardVideoInfo rewardVideoInfo;
    public boolean hasShownGuide;
    public boolean hasShownTip;
    public boolean isTtsPaused;
    public boolean isLoginShown;
    public boolean isRecharged;
    public int menuState;
    public Runnable pendingTask;
    public int lastPageIndexChanged;
    public boolean skipPageChangeFlag;
    public int pageOpenCount;
    public boolean inBookEndRecommendPage;
    public boolean mHasSpeakPending;
    public Map<String, ChapterMd5Bean> chapterTaskMap;
    public boolean isDetailShown;
    public Boolean needReopen;

    // 返回按键拦截处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed completely while DeepLinkBookOpener reports logged in. None of the
        // handlers below, the catalog dismiss or super see it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && DeepLinkBookOpener.getInstance().isLoggedIn()) {
            return true;
        }
        // Handlers are tried in this order and the first to return true consumes the key.
        // Reordering changes which overlay reacts first.
        if (galleryManager != null && galleryManager.handleKeyDown(keyCode, event))
            return true;
        if (bookState != null && bookState.handleKeyDown(keyCode, event)) {
            return true;
        }
        if (bookMenuHandler != null && bookMenuHandler.handleKey(keyCode, event))
            return true;
        // Volume keys are routed only once the settings helper is ready.
        if (bookSettingHelper != null && bookSettingHelper.isReady()) {
            if (bookSettingHelper.handleVolumeKey(keyCode, event))
                return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (commonWindow != null && commonWindow.isShown()) {
            WindowManager2.getInstance().removeWindow(4, commonWindow);
            return true;
        }
        if (keyListener != null) {
            if (keyListener.onKey(null, keyCode, event)) {
                return true;
            }

        }
        // Reached only when no handler above consumed the key.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (catalogLoader != null && catalogLoader.isShowing()) {
                    catalogLoader.dismiss();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
                // Search opens only when no control window is showing.
                if (!mControl.hasShowWindow())
                    showSearchResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up follows the same idea: the menu handler first, then the key listener, then super.
        if (bookMenuHandler != null && bookMenuHandler.consumeKey(keyCode, event))
            return true;
        if (keyListener != null) {
            boolean onKeyUp = keyListener.onKey(null, keyCode, event);
            if (onKeyUp) {
                return onKeyUp;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    // 加载收费页
    @Override
    public JNIHtmlItem onLoadFeeHtml(int screenPos) {
        // Fee page HTML comes from the new or the compat loader, depending on APP.useNewFeeHtml().
        JNIHtmlItem JNIHtmlItem = APP.useNewFeeHtml() ? getOrderHelper().loadFeeHtml(bookHolder, screenPos) : getOrderHelper().loadFeeHtmlCompat(bookHolder, screenPos);

        // Posted rather than run inline, so the reward check happens after this native callback
        // returns.
        APP.postTask(this::checkRewardTask);
        return JNIHtmlItem;
    }

    @Override
    public JNIAdItem onLoadPageAdItem(int circleSize, int chapterIndex, int pageIndex, int adType, RectF contextRect, RectF imageRect, int bookID, boolean isTail) {
        // This callback only logs and supplies no page ad item.
        LOG.E("uilibcontrol", " onLoadPageAdItem " + circleSize + " pageIndex " + pageIndex + " mStartFeeChapterId " + this.freeChapterCount);
        return null;
    }

    @Override
    public JNIAdItem[] onLoadPagePatchAdItem(int circleSize, int chapterIndex, int pageIndex, int adType, boolean isSingle, boolean isTail) {
        if (readBottomManager != null) {
            readBottomManager.setPlacementAndChapter(String.valueOf(getBookIdValue()), chapterIndex);
            // showAd is posted to the handler and reads the chapter number when it runs, not when
            // it is posted.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    getReadBottomManager(Activity_BookBrowser_TXT.this).showAd(String.valueOf(getBookIdValue()), getChapterNumber());
                }
            });
        }
        // With no interstitial manager, an empty array is returned rather than null.
        if (interstitialManager == null) {
            return new JNIAdItem[0];
        }

        // The Bundle keys do not match the parameter names: circleSize goes under "chapterIndex",
        // chapterIndex under "catalogIndex", adType under "pageCount", isSingle under
        // "isChapterLastPage" and isTail under "isNextFlip". Keep this mapping when changing
        // either side.
        Bundle argInfo = new Bundle();
        argInfo.putInt("chapterIndex", circleSize);
        argInfo.putInt("catalogIndex", chapterIndex);
        argInfo.putInt("pageIndex", pageIndex);
        argInfo.putInt("pageCount", adType);
        argInfo.putBoolean("isChapterLastPage", isSingle);
        argInfo.putBoolean("isNextFlip", isTail);
        Bundle infoBundle = interstitialManager.canShowAd(argInfo);
        if (infoBundle != null) {
            ArrayList<Integer> adIds = infoBundle.getIntegerArrayList("adIDs");
            if (adIds != null && adIds.size() > 0) {
                // One item is made per ad id, all of the between-page type. A null or empty id
                // list yields an empty array.
                JNIAdItem[] adItems = new JNIAdItem[adIds.size()];
                for (int i = 0; i < adIds.size(); i++) {
                    JNIAdItem adItem = new JNIAdItem();
                    adItem.adId = adIds.get(i);
                    adItem.adType = JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value;
                    adItems[i] = adItem;
                }
                return adItems;
            }
        }
        return new JNIAdItem[0];
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false stops the system options menu from opening; the reader's own menu is
        // toggled instead.
        toggleMenu();
        return false;
    }

    /**
     * 页面显示/隐藏事件，C++ 回调
     */
    @Override
    public void onPageEventChange(int event_type, int chapterIndex, int pageIndex, int chapCount, int bookCount) throws JSONException {
        // Analytics
        {
            Map<String, String> param = new HashMap<>();
            param.put("b", "" + getBookIdValue());
            // The native chapter index is zero-based, but analytics and the order helper get it
            // one-based. For example, 0 is sent as "1".
            final int chapIndex = chapterIndex + 1;
            param.put("c", "" + chapIndex);
            param.put("p", "" + chapCount);
            param.put("t", "" + bookCount);
            String show_text = layoutCore.getPageContent();
            if (layoutCore != null) {
                if (!TextUtils.isEmpty(show_text)) {
                    // At most the first 100 characters are sent, so a 250-character page sends
                    // 100.
                    param.put("txt", show_text.substring(0, Math.min(show_text.length(), 100)));
                } else {
                    param.put("txt", "error: text is null");
                }

            }
            if (event_type == EventType.EventTypeShow.value) {
                ReadModelFunKt.traceReadEvent("turn_page_enter", param);
                getOrderHelper().onChapterShow(this.getBookIdValue(), chapIndex);
                // Only pages without fee HTML update the current chapter. onChapterChanged fires
                // only when the chapter number differs from the last one reported, so repeated
                // shows in one chapter do not fire it again.
                if (layoutCore != null && bookHolder != null && bookHolder.bookItem != null && !layoutCore.isContainFeeHtmlCur()) {
                    setCurrentChapter(chapIndex);

                    int nMark = getChapterNumber();
                    if (nMark != lastPageIndexChanged) {
                        lastPageIndexChanged = nMark;
                        onChapterChanged(nMark);
                    }
                } else if (layoutCore != null && bookHolder != null && bookHolder.bookItem != null) {
                    if (layoutCore.isHtmlFeePageCur() || layoutCore.isContainFeeHtmlCur()) {
                        // If the chapter file is absent and the core reports the chapter missing,
                        // show loading and request it right away. Otherwise the check is deferred
                        // to the helper handler.
                        if (!FILE.isExist(PATH.chap2Path(getBookIdValue(), layoutCore.getChapIndexCur())) && layoutCore.isMissingChap(layoutCore.getChapIndexCur())) {
                            showChapterLoading(layoutCore.getChapIndexCur());
                            getOrderHelper().requestChapter(getChapterNumber(), "onPageEventChange");
                        } else {
                            // A page whose text ends with the dealing tip is still being
                            // processed, so loading is shown for the callback's chapterIndex.
                            if ((show_text.trim()).endsWith(APP.getString(R.string.dealing_tip))) {
                                showChapterLoading(chapterIndex);
                            }
                            // The readiness check runs on the book open helper's handler. The
                            // loading UI is posted back through runOnUiThread, and the page
                            // refreshes only once the chapter is ready.
                            bookOpenHelper.getHandler().post(() -> {
                                if (!checkChapterReady(getBookIdValue(), layoutCore.getChapIndexCur(), "onPageEventChange") && layoutCore.isMissingChap(layoutCore.getChapIndexCur())) {
                                    runOnUiThread(() -> showChapterLoading(layoutCore.getChapIndexCur()));
                                    getOrderHelper().requestChapter(getChapterNumber(), "onPageEventChange");
                                    return;
                                }
                                setCurrentChapter(getChapterNumber());
                                refreshPage();
                            });

                        }

                    }
                }
                // The MD5 check gets the zero-based index, unlike the one-based chapIndex above.
                checkChapterMd5(chapterIndex);
            } else {
                ReadModelFunKt.traceReadEvent("turn_page_leave", param);
            }

        }

        if (event_type == EventType.EventTypeShow.value) {
            // skipPageChangeFlag suppresses the resume handling for one show event only. It is
            // cleared below after that event.
            if (!skipPageChangeFlag) {
                if (getDelegate().isReadPaused()) {
                    reportLeaveReadPage();
                    bookOpenHelper.onPause();
                    if (pageState != null) pageState.onPause();
                }
                // deepLinkSource is refreshed with the JNI timestamp on each counted page show.
                deepLinkSource = ActivityStack.INSTANCE.getJniTimestamp() + "";
                // Tracking resumes on the first page of the first chapter only while pageOpenCount
                // is 0. pageOpenCount goes back to 0 whenever the delegate reports reading paused,
                // so this can fire again after a pause.
                if (chapterIndex == 0 && chapCount == 0 && pageOpenCount == 0) {
                    refreshPageOptions();
                    bookOpenHelper.onResume();
                    if (pageState != null) pageState.onResume();
                    pageOpenCount++;
                }
            }
            if (!isDetailShown) {
                openBookDetail();
            }
            getDelegate().onPageShow(bookHolder.bookItem, chapCount, chapterIndex);
        }
        if (getDelegate().isReadPaused()) {
            pageOpenCount = 0;
        }

        // The skip flag is consumed here, and isRunning stays false for the event it skipped.
        if (skipPageChangeFlag) {
            skipPageChangeFlag = false;
            isRunning = false;
        } else {
            isRunning = true;
        }
        // The chapter-end view shows only for non-local books, on a show event of a chapter tail
        // page, with the binding attached. mHasSpeakPending records whether it was shown.
        if (immersiveHelper.isEnabled() && !bookHolder.getBookItem().isLocalBook() && layoutCore.isChapTailPageCur() && event_type == EventType.EventTypeShow.value && immersiveHelper
                .isBindingAttached()) {
            mHasSpeakPending = true;
            immersiveHelper.reportShowEvent();
            immersiveHelper.showChapterEnd(this.getBookIdValue() + "", bookHolder.getChapterIndex());
        } else {
            mHasSpeakPending = false;
        }
        if (adPlayer != null) {
            if (event_type == EventType.EventTypeHide.value && adPlayer.enabled && inBookEndRecommendPage) {
                if (layoutCore.isChapTailPageCur() && lastPageIndex == 1 && adPlayer.isLayoutAttached()) {
                    adPlayer.reportClickLastPage();
                }
                refreshPageOptions();
                bookOpenHelper.onResume();
                if (pageState != null) pageState.onResume();
            }
            // Last-chapter tail page check. With 10 chapters it needs chapIndexCur >= 9. It also
            // needs a show event, a non-negative pageIndex and an attached recommend layout.
            inBookEndRecommendPage = pageIndex >= 0 && layoutCore.isChapTailPageCur() && event_type == EventType.EventTypeShow.value && layoutCore
                    .getChapIndexCur() >= bookHolder.getChapterCount() - 1 && adPlayer.isLayoutAttached();
            // Entering the end page pauses read tracking here. onPause then skips its own pause
            // while this flag is set, so the pause is not done twice.
            if (inBookEndRecommendPage) {
                adPlayer.reportEnterLastPage();
                reportLeaveReadPage();
                bookOpenHelper.onPause();
                if (pageState != null) pageState.onPause();
            }
        }
        if (interstitialManager != null) {
            interstitialManager.setAdInfo(this.getBookIdValue() + "", getChapterName(pageIndex), getChapterNumber() + "");
            interstitialManager.onPageEventChange(event_type, chapterIndex, pageIndex, chapCount, bookCount);
        }

        if (event_type == EventType.EventTypeShow.value) {
            //点击区域是否在收费页的检测
            TouchRegions.Companion.setFeePageShown(layoutCore.isHtmlFeePageCur() || layoutCore.isContainFeeHtmlCur());
            if (readBottomManager != null) {
                readBottomManager.refreshContainer();
            }
        }

    }

    @Override
    public void onPause() {
        beforePause();
        // Read tracking is paused here only if neither the delegate pause nor the end recommend
        // page has already paused it.
        if (!getDelegate().isReadPaused() && !inBookEndRecommendPage) {
            reportLeaveReadPage();
            bookOpenHelper.onPause();
            if (pageState != null) pageState.onPause();
        }
        ReadSession.onPause();
        if (layoutCore != null) {
            if (layoutCore.mIsAutoScrolling) {
                layoutCore.onSuspendAutoScroll();
            }
            layoutCore.exitHighlight();
            wasBookOpened = layoutCore.isBookOpened();
        }
        if (mControl != null) {
            mControl.dissmiss(900000003);
        }
        if (bookHolder != null) {
            TaskMgr.getInstance().onBookClose(bookHolder.getBookItem());
            bookHolder.saveProgress(0.0F, 0.0F);
            if (ExperienceOpenBookManager.getInstance().isExperienceMode()) {
                ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), bookHolder.getBookItem(), isTrialRead);
            }
            saveBookProgress();
        }
        super.onPause();
        pauseReadViews();
        pauseReadTasks();
        // skipPauseSave lets a caller skip saving the read state for this pause.
        if (!skipPauseSave) {
            saveReadState();
        }
        if (ttsManager != null) {
            ttsManager.isTTSStatus(TTSStatus.Play);
        }
        // Reset so the next onResume opens the book detail again unless something sets it in
        // between.
        skipResumeOpen = false;
        // Reading time is recorded from the timestamp taken in onResume.
        ReadTimeRecorder.INSTANCE.record(resumeTime, true);
        if (readBottomManager != null) {
            readBottomManager.setResumed(false);
        }
        if (interstitialManager != null) {
            interstitialManager.setResumed(false);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (finishOnFirstPage) {
            finishOnFirstPage = false;
            reloadBook();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending chapter MD5 tasks are dropped on every resume.
        chapterTaskMap.clear();
        resumeTime = System.currentTimeMillis();
        restoreReadState();
        resumeReadConfig();
        resumeSystemUi();
        getReadTimer().resume();
        resumeListeners();
        if (!skipResumeOpen) {
            deepLinkSource = ActivityStack.INSTANCE.getJniTimestamp() + "";
            openBookDetail();
        }
        resumeReadViews();
        if (pageState != null) {
            pageState.onResume();
        }
        ReadViewState.getInstance().onResume();
        resumeReadTasks();
        if (readBottomManager != null) {
            readBottomManager.setResumed(true);
        }
        if (interstitialManager != null) {
            interstitialManager.setResumed(true);
        }
    }

    @Override
    public void onStart() {
        prepareStart();
        boolean reopen = shouldReopenBook();
        // Reopen happens only if shouldReopenBook() agrees, needReopen is set and no book is held.
        // needReopen is cleared afterwards in every case.
        if (reopen && needReopen && bookHolder == null) {
            needReopen = false;
            reopenBook();
        }
        onStartReading();
        needReopen = false;
        super.onStart();
        UserActivityTracker.INSTANCE.onStart();
    }

    @Override
    public void onStop() {
        EventPoster.post(new EventRechargeStop());
        super.onStop();
        bookOpenHelper.onStop();
    }

    @Override
    public void setBrightnessTo(float brightness) {
        configChanger.brightnessTo(brightness);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Books that force portrait always request portrait, whatever the config says.
        if (bookHolder == null || !bookHolder.isForcePortrait()) {
            screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
            // 收费页不支持横屏
            if (screenDirection == 1 && layoutCore != null && layoutCore.isHtmlFeePageCur()) {
                if (configChanger != null) {
                    configChanger.changeScreenDirection(0);
                    screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
                    super.setRequestedOrientation(1);
                    refreshPage();
                }
                APP.showToast(R.string.not_support_horizontal_page);
                return;
            }
            // Config directions 0 and 6 map to portrait (1), and 1 and 7 map to landscape (0). Any
            // other value keeps the orientation the caller passed.
            switch (screenDirection) {
                case 0:
                    requestedOrientation = 1;
                    break;
                case 1:
                    requestedOrientation = 0;
                    break;
                case 6:
                    requestedOrientation = 1;
                    break;
                case 7:
                    requestedOrientation = 0;
                    break;
            }
        } else {
            requestedOrientation = 1;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private HighLighter getHighLighter() {
        ensureHighLighter();
        return highLighter;
    }

    private int getReadBottomHeight() {
        // Reserves no height when there is no bottom manager or its ad is disabled.
        if (readBottomManager == null || !readBottomManager.isAdEnabled()) {
            return 0;
        }
        return readBottomManager.getAdFrame().getHeight();
    }

    private boolean isChapterFeeBlocked() {
        ChapterFeeState feeState =
                FeeReadController.CACHE_HELPER.getFeeState(getBookIdValue(), getChapterNumber());
        // A chapter counts as blocked only when fee info exists and the fee cannot be afforded.
        return feeState.hasFeeInfo() && !feeState.canAffordFee();
    }

    private void removeRootView() {
        if (rootView == null)
            return;
        ViewParent parent = rootView.getParent();
        // Detaches the root view so it can be attached elsewhere; this does nothing when it has no
        // parent.
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
    }

    private void closeReadPage() {
        if (pageState != null) {
            pageState.onClose();
        }
    }

    private void copyHighlight() {
        // Without a selected highlight, the text comes from the core's current highlight.
        String content = bookHighLight != null ? bookHighLight.summary : layoutCore.getHighlightContent(-1, 0);
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            content = core.convertStrFanJian(content, 1);
        }
        ClipboardManager clip = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(content);
        APP.showToast(getResources().getString(R.string.content_copy));
        // The highlight is cleared after copying.
        clearHighLight();
    }

    private void openCorrectPage() {
        if (readContainer == null || isFinishing()) {
            return;
        }
        long IDOfSelectedHighlight = 0;
        startTime = 0;
        // With no selected highlight, one is created from the current selection using the saved
        // colour, or the default when none is saved. Its id is also kept in startTime.
        if (bookHighLight == null) {
            int color = SPHelper.getInstance().getInt("HighlightColor", -36352);
            IDOfSelectedHighlight = bookHolder.addHighlight(null, color);
            startTime = IDOfSelectedHighlight;
        } else {
            IDOfSelectedHighlight = bookHighLight.id;
        }

        // The highlight is re-read from the database so that summary and remark reflect the stored
        // row.
        bookHighLight = DBAdapter.getInstance().queryHighLightByKeyID(IDOfSelectedHighlight);

        clearHighlight(true);
        String summary = "";
        String remark = "";
        if (bookHighLight != null) {
            remark = bookHighLight.remark;
            summary = bookHighLight.summary;
        }

        if (Util.isDevFlavour()) {
            LOG.info("summary: " + summary);
            LOG.info("remark: " + remark);
        }

        // These checks come after the highlight is created. Returning here leaves that highlight
        // stored without opening the correction page.
        if (layoutCore == null) {
            return;
        }
        if (bookHolder == null || bookHolder.bookItem == null) {
            return;
        }

        Intent intent = new Intent(this, ActivityCorrect.class);

        intent.putExtra("summary", summary);
        intent.putExtra("remark", remark);
        intent.putExtra("bookId", bookHolder.bookItem.mBookID + "");
        intent.putExtra("bookName", bookHolder.bookItem.mName);
        // The chapter id is sent one-based.
        intent.putExtra("chapterId", String.valueOf(layoutCore.getChapIndexCur() + 1));
        intent.putExtra("chapterName", layoutCore.getChapterNameCur());

        // The result for this request comes back under request code 8198.
        safeStartActivityForResult(this, intent, 8198);
        overridePendingTransition(R.anim.options_panel_enter, R.anim.options_panel_exit);
    }

}
