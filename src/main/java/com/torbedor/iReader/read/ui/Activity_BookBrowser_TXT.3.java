package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.callback.ExpireRecommendPopup;
import app.callback.ExpireRetentionPopup;
import app.callback.PaymentActivityHelper;
import app.callback.PaymentRetentionPopup;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import com.torbedor.iReader.ui.window.WindowReadStyle;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.ad.view.AdContainer;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.ShowRecommendBookEventModel;

import app.popup.PopupManager;
import app.reader.ReadTracker;
import app.reader.ChapterEndInvitation;

import reader.bookend.BookEndRecommendManager;

import app.util3.StringUtils;
import org.json.JSONException;

import app.popup2.GuideController;

import app.dialog3.RetainInvitationDialog;

import app.reader.text.TextMarker;
import app.drawable.Condition2;
import app.book3.BaseBookReader;
import app.config3.PrioritizedItem;
import app.stats.EventTracker;
import app.reader.reward.ReaderRewardVideoBar;
import app.reward.RewardVideoState;
import app.clock.NotificationPermission;
import app.setting.ReadSettingListener;
import app.event.BrowserEventListener;
import txtreader.TxtReaderBase;

/**
 * TXT 书籍阅读页面
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback,
        JNITokenLoader, BrowserEventListener
        , JNIChapterGraphKeywordCallback
        , Condition2 {

    public int currentPage;
    public int pageCount;
    public int freeChapterCount;
    public BrowserTxtBinding binding;

    public GuideController backKeyHandler;
    public TxtReaderBase pageState;
    public AdContainer adContainer;
    public BookEndRecommendManager adPlayer;
    public RecommendBook recommendBook;
    public ChapterEndInvitation immersiveHelper;
    public BaseBookReader bookHolder;

    public PopupManager catalogLoader;
    public LayoutCore layoutCore;
    public BookHighLight bookHighLight;
    public ReadTracker bookOpenHelper;
    public ConfigChanger configChanger;
    public boolean isFirstOpen;
    public final String bookKey;
    public ReadViewModel readViewModel;
    public int currentRequestId;
    public MotionEvent mDownEvent;
    public boolean isBookChanged;
    public ExpireRetentionPopup receivePrizePopup;
    public boolean isTtsPlaying;
    public PaymentRetentionPopup chapterPopup;
    public boolean isChapterPopupContinued;
    public RetainInvitationDialog bookMarkHelper;
    public boolean isRewardPending;
    public RewardVideoInfo rewardVideoInfo;
    public boolean isAutoReadingChanged;
    public boolean isLoadingBook;
    public boolean isMenuOpen;
    public boolean isChapterFeeChecked;
    public boolean isAdLoaded;
    public ViewGroup rootView;
    public boolean isPageReady;
    public boolean isRunning;
    public boolean isAutoScrolling;
    public boolean isRecommendAccepted;

    public JNIDividePageCallback dividePageCallback;
    public JNINavigationCallback navigationCallback;
    public TextMarker catalogSource;
    public boolean isNightMode;
    /**
     * This flag is static, so all instances of this activity share it.
     */
    public static boolean bookOpenOk;
    public boolean isLayoutLocked;
    public FrameLayout containerLayout;
    public boolean bookOpened;

    private void showBrightnessWindow() {
        WindowReadBright brightWindow = new WindowReadBright(getApplicationContext());
        brightWindow.isImmersive = isImmersiveEnabled();
        brightWindow.setListenerWindowStatus(new ListenerWindowStatus() {
            @Override
            public void onClosed(int id) {
                // Closing the window hides the navigation bar again.
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onOpened(int id) {
            }
        });
        // The slider runs from 10 to 100 in steps of 1. The stored brightness is a fraction, so
        // 0.45 is shown as 45, and onChangeBright divides by 100 to store it back.
        brightWindow.setBrightValues(100, 10, (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100.f), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

        // Night mode is derived only from the theme name prefix, not from a separate setting.
        boolean isYeJian = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");

        ConfigMgr.getInstance().getGeneralConfig().changeNight(isYeJian);
        // The current theme is recorded only when night mode is off, so switching back restores a
        // day theme.
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        brightWindow.setListenerBright(new ListenerBright() {
            @Override
            public void onChangeBright(float bright) {
                configChanger.brightnessTo(bright / 100.f);
                // Any manual slider change turns automatic brightness off.
                configChanger.enableAutoBrightness(false);
                brightWindow.sysBright = false;
                brightWindow.applySysBright((ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness));
                refreshBrightnessState(Activity_BookBrowser_TXT.this);

            }

            @Override
            public void onSwitchNight(boolean night) {
                configChanger.enableNightMode(night, bookHolder.getBookSession());
                refreshThemeState(Activity_BookBrowser_TXT.this);
            }

            @Override
            public void onSwitchSys(boolean sys) {
                configChanger.enableAutoBrightness(sys);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    applySystemBrightness(Activity_BookBrowser_TXT.this);
                } else {
                    syncConfigBrightness(Activity_BookBrowser_TXT.this);
                }
            }
        });


        // All three reading windows are shown under the same id.
        mControl.show(900000001, brightWindow, false);
    }

    public static BrowserTxtBinding getBinding(Activity_BookBrowser_TXT txt) {
        return txt.binding;
    }

    private void showProgressWindow() {
        boolean v = ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
        WindowReadProgress progressWindow = new WindowReadProgress(getApplicationContext());
        // The last argument is 2 in two-page layout and 1 otherwise.
        progressWindow.setupProgress(layoutCore, v, 0, layoutCore.isTwoPage() ? 2 : 1);
        // The position is captured once when the window opens. Each jump below first stores it as
        // the file path, so "Reset" returns to where the reader was before seeking.
        final String position = layoutCore.getPosition();
        progressWindow.setListenerChangeSeek((view, progress) -> {
            bookHolder.setFilePath(position);
            if (v) {
                bookHolder.gotoPage((int) progress);
            } else {
                // In percent mode the seek value is in hundredths of a percent. For example, 2500
                // becomes 0.25, a quarter of the book.
                bookHolder.gotoPercent(progress / 10000.0F);
            }
            BEvent.firebaseEvent("book_read_click", "book_progress_chapter"
                    , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

        });

        progressWindow.setListenerSeekBtnClick((int total, int progress, boolean isNextChapter, boolean isPrevPage) -> {

            BEvent.firebaseEvent("book_read_click", "book_progress_chapter_click"
                    , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

            bookHolder.setFilePath(position);

            // The check order differs by type. For type 10, isNextChapter is tested first and
            // moves a whole chapter. For other types, isPrevPage is tested first and isNextChapter
            // moves only one page.
            if (bookHolder.getBookItem().mType != 10) {
                if (isPrevPage) {
                    bookHolder.gotoPrevPage(0, 0);
                } else if (isNextChapter) {
                    bookHolder.gotoNextPage(0, 0);
                } else {

                    // In page mode the target is the absolute page total + progress. Otherwise
                    // only the sign of progress matters, and 0 does nothing.
                    if (v) {
                        bookHolder.gotoPage(total + progress);
                    } else {
                        if (progress > 0) {
                            bookHolder.gotoNextPage(0, 0);
                        } else if (progress < 0) {
                            bookHolder.gotoPrevPage(0, 0);
                        }
                    }
                }
            } else {
                if (isNextChapter) {
                    bookHolder.gotoNextChapter();
                } else if (isPrevPage) {
                    bookHolder.gotoPrevPage(0, 0);
                } else {
                    if (v) {
                        bookHolder.gotoPage(total + progress);
                    } else {
                        if (progress > 0) {
                            bookHolder.gotoNextPage(0, 0);
                        } else if (progress < 0) {
                            bookHolder.gotoPrevPage(0, 0);
                        }
                    }
                }

            }

        });

        progressWindow.setOnClickListener(v1 -> {
            // Every clickable view in this window must carry a non-null String tag, otherwise the
            // cast or equalsIgnoreCase throws.
            String tag = (String) v1.getTag();
            if (tag.equalsIgnoreCase("Reset")) {
                // The file path can be null here. In that case Reset does nothing.
                String url = bookHolder.getFilePath();
                if (url != null) {
                    bookHolder.gotoPosition(url);
                }
            } else if (tag.equalsIgnoreCase("Pre")) {
                BEvent.firebaseEvent("book_read_click", "book_prev_chapter"
                        , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

                bookHolder.setFilePath(position);
                if (!bookHolder.hasPrevChapter()) {
                    APP.showToast(com.torbedor.read.R.string.read_pre_Chap_frist);

                } else {
                    bookHolder.gotoPrevChapter();
                }

            } else if (tag.equalsIgnoreCase("Next")) {
                bookHolder.setFilePath(position);
                BEvent.firebaseEvent("book_read_click", "book_next_chapter"
                        , String.valueOf(bookHolder.bookItem.mBookID), bookHolder.bookItem.mName);

                if (!bookHolder.hasNextChapter()) {
                    APP.showToast(com.torbedor.read.R.string.read_next_Chap_last);

                } else {
                    bookHolder.gotoNextChapter();
                }
            }
        });

        // Pagination progress is wired only when the position is shown by page. Otherwise the
        // callback is cleared.
        if (v) {

            dividePageCallback = new JNIDividePageCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onChange(int percent) {
                    progressWindow.updateProgress(percent);
                }

                @Override
                public void onEnd() {
                    // Completion is shown as 99, the same value used after a successful
                    // navigation.
                    progressWindow.updateProgress(99);
                }
            };
        } else {
            dividePageCallback = null;
        }

        navigationCallback = new JNINavigationCallback() {
            @Override
            public void onNavigationSuccess() {
                progressWindow.updateProgress(99);

            }
        };

        mControl.show(900000001, progressWindow, false);
    }

    public static void refreshUserThemeOf(Activity_BookBrowser_TXT txt) {
        txt.refreshUserTheme();
    }

    private void showStyleWindow() {

        // The style window is not shown at all if any of the three theme lists is empty.
        if (ConfigMgr.getInstance().getLayoutThemes().size() == 0 || ConfigMgr.getInstance().getDayThemes().size() == 0
                || ConfigMgr.getInstance().getStyleThemes().size() == 0) {
            return;
        }

        WindowReadStyle styleWindow = new WindowReadStyle(getApplicationContext());
        styleWindow.setCurrentStyle(ConfigMgr.getInstance().getReadConfig().mUseTheme, ConfigMgr.getInstance().getReadConfig().mUseLayout, ConfigMgr.getInstance().getReadConfig().mUseStyle);
        styleWindow.setStyleSource(ConfigMgr.getInstance().getDayThemes(), ConfigMgr.getInstance().getStyleThemes(), ConfigMgr.getInstance().getLayoutThemes());
        styleWindow.setListenerStyleItem(new ReadSettingListener() {
            @Override
            public void onStyleItemClick(PrioritizedItem item, int type) {
                // Types other than 1 and 2 are ignored.
                switch (type) {
                    case 1:
                        configChanger.setThemeName(item.path);
                        refreshCurrentChapter();

                        // As in the brightness window, the "theme_bg_yejian" prefix decides night
                        // mode. A night theme also records itself as the read-night theme.
                        if (item.path.startsWith("theme_bg_yejian")) {
                            ConfigMgr.getInstance().getReadConfig().changeReadNight(item.path);
                            ConfigMgr.getInstance().getGeneralConfig().changeNight(true);
                        } else {
                            ConfigMgr.getInstance().getGeneralConfig()
                                    .changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
                            ConfigMgr.getInstance().getGeneralConfig().changeNight(false);

                        }

                        if (item.path.equalsIgnoreCase("theme_user")) {
                            refreshUserThemeOf(Activity_BookBrowser_TXT.this);
                        }

                        bookOpenHelper.refreshBackground();
                        refreshThemeState(Activity_BookBrowser_TXT.this);


                        break;
                    case 2://排版

                        configChanger.setFontFamily(item.path);
                        PrioritizedItem selectedItem = styleWindow.findStyleItem(item.path);
                        configChanger.applyThemeLayout(selectedItem.path, 0, getLayoutLocked(Activity_BookBrowser_TXT.this));
                        layoutCore.onRefreshPage(true);

                        if (item.path.equalsIgnoreCase("theme_user")) {

                            handleMenuItem(Activity_BookBrowser_TXT.this, item);
                        }
                        break;


                }
            }
        });

        mControl.show(900000001, styleWindow, false);
    }

    public static boolean getLayoutLocked(Activity_BookBrowser_TXT txt) {
        return txt.isLayoutLocked;
    }

    private void showOpenBookError() {
        if (catalogSource == null) {
            return;
        }
        // A position of 0 counts as no error, so nothing is reported or shown.
        int errCode = catalogSource.position;
        if (errCode == 0) {
            return;
        }
        String errMsg = catalogSource.text;

        switch (errCode) {
            // These codes run the DRM failure handling and then keep the engine's own message. A
            // non-empty message is still reported, shown and followed by a reopen.
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                handleDrmFailure();
                break;
            case 20704:
                // Use the engine message when present, and fall back to the expired text only when
                // it is empty.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail_drm_expired);
                }
                break;
            case 20706:
                // keeps the message reported by the engine
                break;
            case 20707:
                errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail_drm_usr_invalid);
                break;
            case 6:
            case 7:
            case 8:
                errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail_drm_net_invalid);
                break;
            default:
                errMsg = getString(com.torbedor.read.R.string.tip_openbook_fail);
                break;
        }
        // The failure is reported for every non-zero code, even when no message ends up shown.
        bookOpenHelper.reportBookOpenFailed(String.valueOf(errCode));
        if (!TextUtils.isEmpty(errMsg)) {
            APP.showToast(errMsg);
            // Reopening happens only after a message was shown and only when the book has a
            // non-blank file path.
            if (bookHolder != null && bookHolder.bookItem != null
                    && !StringUtils.isBlank(bookHolder.bookItem.mFile)) {
                reopenBookFile(bookHolder.bookItem.mFile, null);
            }
        }
    }

    public static WindowControl getWindowControl(Activity_BookBrowser_TXT txt) {
        return txt.mControl;
    }

    public static void applySystemBrightness(Activity_BookBrowser_TXT txt) {
        txt.setBrightnessToSystem();
    }

    /**
     * Shows the first dialog that applies when leaving the reader.
     * Returns true when a dialog took over the exit.
     */
    private boolean showPendingDialogs() throws JSONException {
        // The checks below run in a fixed priority order and each one that shows something returns
        // at once, so moving a block changes which dialog wins. A single-page state with page
        // turning enabled takes the exit before any dialog is considered.
        if (!APP.isOfflineMode() && !APP.isRestricted()) {
            if (pageState != null && isRunning && pageState.getPageCount() == 1 && pageState.isPageTurnEnabled()) {
                isBookChanged = true;
                return true;
            }
        }

        // Without a catalog loader or layout core, no further dialog is attempted and the exit
        // proceeds.
        if (catalogLoader == null || layoutCore == null) return false;

        int currentChapterIndex = layoutCore.getChapIndexCur();
        boolean isFirstDialogShown = SPHelperTemp.getInstance().getBoolean("key_is_show_fee_view_in_read", false);

        isChapterFeeChecked = getOrderHelper().isChapterFee(bookHolder, currentChapterIndex);

        // This is computed once here and reused by the task and prize branches below, so both see
        // the same fee-page state.
        boolean isNeedRequest = layoutCore.isHtmlFeePageCur() && isFeeLocked();

        if (!APP.isOfflineMode() && !APP.isRestricted() && layoutCore.isHtmlFeePageCur() && isFeeLocked()
                && immersiveHelper.canShowInvitation() && !RetainInvitationDialog.Companion.hasShownToday()) {
            // The dialog and its listener are created once and reused on later exits. Only the
            // ready flag is refreshed on each call.
            if (bookMarkHelper == null) {
                bookMarkHelper = new RetainInvitationDialog(this, immersiveHelper.getInviter());
                bookMarkHelper.setListener(new RetainInvitationDialog.RetainDialogListener() {
                    @Override
                    public void onDismiss() {
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                        getRetainDialog(Activity_BookBrowser_TXT.this).trackClick("close");
                        resetPendingState();
                    }

                    @Override
                    public void onConfirm() {
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                    }
                });
            }
            bookMarkHelper.setReadyFlag(isRewardPending);
            if (!bookMarkHelper.isShowing()) {
                bookMarkHelper.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
            }
            // The dialog is shown either way, but the caller treats the exit as taken over only
            // while isRewardPending is true. The popup branches below return the same value.
            return isRewardPending;
        }
        if (!APP.isOfflineMode() && !APP.isRestricted() && isNeedRequest && PaymentActivityHelper.getInstance().hasOngoingTasks()) {
            Task currentTask = PaymentActivityHelper.getInstance().getFirstTask();
            if (!PaymentActivityHelper.isRetentionDialogShown(currentTask.getId())) {
                submitTask(currentTask, true);
                return isRewardPending;
            }
        }

        ReceivePrize receivePrize = PaymentActivityHelper.getInstance().getReceivePrize();
        if (!APP.isOfflineMode() && !APP.isRestricted() && isNeedRequest && receivePrize != null && receivePrize.getStage() == 1 && PaymentActivityHelper.getRemainingSeconds(receivePrize.getTaskId()) > 0L) {
            if (receivePrizePopup == null) {
                receivePrizePopup = new ExpireRetentionPopup(this, receivePrize);
                receivePrizePopup.setListener(new ExpireRetentionPopup.RetentionListener() {
                    @Override
                    public void onConfirm() {
                        isTtsPlaying = true;
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                    }

                    @Override
                    public void onDismiss() {
                        setRewardPending(Activity_BookBrowser_TXT.this, false);
                        finish();
                    }


                });
            }
            receivePrizePopup.setReadyState(isRewardPending);
            if (!receivePrizePopup.isShowing()) {
                // isTtsPlaying is cleared before showing and set only by onConfirm. Dismissing
                // without confirming therefore resets the pending state, while confirming leaves
                // it untouched.
                isTtsPlaying = false;
                receivePrizePopup.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
            }
            // The dismiss listener is reassigned on every call, replacing the previous one rather
            // than adding to it.
            receivePrizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isTtsPlaying) {
                        resetPendingState();
                    }
                }
            });
            return isRewardPending;
        }
        // The lower bound accepts a chapter index of -1 and above. The upper bound limits this
        // popup to the free chapters.
        if (!APP.isOfflineMode() && !APP.isRestricted() && isRunning && currentChapterIndex + 1 >= 0 && currentChapterIndex < freeChapterCount) {
            if (PaymentActivityHelper.getInstance().hasOngoingTasks()) {
                Task currentTask = PaymentActivityHelper.getInstance().getFirstTask();
                if (chapterPopup == null) {
                    chapterPopup = new PaymentRetentionPopup(this, currentChapterIndex, freeChapterCount, currentTask);
                    chapterPopup.setListener(new PaymentRetentionPopup.PaymentRetentionListener() {
                        @Override
                        public void onContinue() {
                            isChapterPopupContinued = true;
                            setRewardPending(Activity_BookBrowser_TXT.this, false);
                        }

                        @Override
                        public void onCancel() {
                            setRewardPending(Activity_BookBrowser_TXT.this, false);
                            finish();
                        }
                    });
                }
                chapterPopup.setExposureEnabled(isRewardPending);
                if (!chapterPopup.isShowing()) {
                    // Same pattern as the prize popup: the flag is cleared on show and set only by
                    // onContinue. A plain dismiss resets the pending state.
                    isChapterPopupContinued = false;
                    chapterPopup.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
                }
                chapterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!isChapterPopupContinued) {
                            resetPendingState();
                        }
                    }
                });
                return isRewardPending;
            }
        }

        // Being inside the free chapters arms both flags. The reward-video branch further down
        // needs isAutoReadingChanged and isRewardPending, so it can only fire on a later call
        // after this one has run.
        if (currentChapterIndex < freeChapterCount) {
            isAutoReadingChanged = true;
            isRewardPending = true;
        }
        if (recommendBook != null && isRunning) {
            // Unlike the other popups, this one is built anew on every call. The method returns
            // true once it is shown, whatever isRewardPending is.
            ExpireRecommendPopup recommendPopup = new ExpireRecommendPopup(this, recommendBook);
            recommendPopup.setListener(new ExpireRecommendPopup.RecommendListener() {
                @Override
                public void onStartReading() {
                    isRecommendAccepted = true;
                }

                @Override
                public void onClose() {
                    resetPendingState();
                }
            });
            recommendPopup.showAtLocation(containerLayout, Gravity.CENTER, 0, 0);
            recommendPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isRecommendAccepted) {
                        resetPendingState();
                    }
                }
            });
            EventTracker.trackEvent(new ShowRecommendBookEventModel(recommendBook.bookId, "reading"));

            return true;
        }

        if (!APP.isOfflineMode() && !APP.isRestricted() && rewardVideoInfo != null && isFirstDialogShown && isRunning && !isChapterFeeChecked && !isAdLoaded && pageCount > 0 && !RewardVideoState.isPlaying() &&
                isAutoReadingChanged && isRewardPending) {
            // This is set before anything else in the branch, so the reward-video path runs at
            // most once for this activity instance.
            isAdLoaded = true;
            if (pageState != null && pageState.getPageCount() == 3) {
                pageState.isPageTurnEnabled();
                // The cast assumes pageState is a ReaderRewardVideoBar whenever getPageCount()
                // returns 3. Any other type with that count throws ClassCastException.
                if (((ReaderRewardVideoBar) pageState).getPopup() != null) {
                    ((ReaderRewardVideoBar) pageState).getPopup().setOnDismissListener(() -> resetPendingState());
                }
            }
            return true;
        }
        // Night mode skips the arrive-page popup. finish is passed so the popup can close the
        // activity itself.
        if (!isNightMode && isRewardPending && isRunning && bookHolder != null && bookHolder.bookItem != null
                && catalogLoader.showArrivePagePopup(String.valueOf(bookHolder.bookItem.mBookID), EnterReadPage.Companion.getS_page_arrive_key(), this::finish))
            return true;
        BookDetailBodyInRead bookDetailBody = getReadDelegate().getBookDetailBody();
        // The notification permission prompt is considered only for books whose detail says they
        // are not complete.
        if (bookDetailBody != null && bookDetailBody.getBook_detail() != null) {
            if (!bookDetailBody.getBook_detail().is_complete()) {
                if (NotificationPermission.INSTANCE.request(this, 8, this::finish)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static GuideController getContinueHolder(Activity_BookBrowser_TXT activity) {
        return activity.backKeyHandler;
    }

    public static WindowControl getWindowControlForStatic(Activity_BookBrowser_TXT mBrowser) {
        return mBrowser.mControl;
    }

    public static void syncConfigBrightness(Activity_BookBrowser_TXT txtBrowser) {
        txtBrowser.setBrightnessToConfig();
    }




}
