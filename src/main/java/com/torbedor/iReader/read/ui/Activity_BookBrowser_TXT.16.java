package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.book3.BaseBookReader;
import browser.BrowserEventListener;
import app.clock.ActivityStack;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.nativeBookStore.activity.ActivityReadLastPageRecommend;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.read.kt.ad.manager.ReadBottomManager;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.read.order.view.FeeGaldeLixView;
import com.torbedor.read.kt.read.order.view.FeeRechargeView;
import com.torbedor.read.kt.read.order.view.FeeViewInRead;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;
import com.torbedor.read.kt.statistic.model.BaseReadModels;
import com.torbedor.read.kt.statistic.model.ClickReadPageTopButton;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import com.torbedor.read.kt.statistic.model.EnterReadPage;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.GetReadPageChargeBlock;
import com.torbedor.read.kt.statistic.model.GetReadPageReChargeBlock;
import com.torbedor.read.kt.statistic.model.GetReadpageVipContent;
import com.torbedor.read.kt.statistic.model.ReadPageHideLoadingEvent;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import app.drawable.Condition2;
import app.crypto.Base642;
import app.drm.DrmTokenCallback;
import app.drm.EbkDrmChecker;
import app.drm.EbkDrmPaths;
import reader.fee.ChapterFeeState;
import reader.fee.FeeReadController;
import handler.ReadHandlerHolder;
import helper.ReadHelper;
import java.util.Map;
import open.OpenFailInfo;
import popup.ReadDialog;
import popup.ReadPanel;
import popup.TextTagPopup;
import app.stats.EventTracker;
import app.stats.FromPageHelper;
import window.CloseIconListener;
import window.CommonWindowManager;
import app.window.ShowStateListener;
import app.window.UrlCallback;
import app.window.WebWindowListener;

/**
 * Reading screen driven by the layout core. It takes JNI events, token loads, browser events and
 * chapter keyword callbacks through the interfaces it implements.
 */
@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader,
        BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2 {
    public Searcher searcher;
    public CommonWindow commonWindow;// 浏览器对应的控件
    public TTSManager ttsManager;
    public WindowWebView webView;
    public ReadHandlerHolder readHandlerHolder;
    public int feeUnit;
    public TextTagPopup tagPopup;
    public ReadPanel readPanel;
    public FeeReadController autoScrollHelper;
    public ReadDialog readDialog;
    public FrameLayout containerLayout;
    public BaseBookReader bookHolder;
    public boolean isAutoScrolling;
    public ReadViewModel readViewModel;
    public boolean flagB;
    public ReadMenu_Bar readMenuBar;
    public boolean flagC;
    public WindowReadTTS ttsWindow;
    public int pendingChapterIndex;
    public ReadBottomManager readBottomManager;
    public ReadInterstitialManager interstitialManager;
    public ReadHelper readHelper;
    public SystemBarTintManager navBarTint;
    // 开书时获取 DRM token 的重试次数
    public int drmRetryCount;
    public boolean flagQ;
    public EbkDrmChecker drmManager;
    public LayoutCore layoutCore;
    public int savedIndex;
    public OpenFailInfo openFailInfo;
    public boolean isAutoScrollPending;
    public int lastPageIndex;
    public Map<String, String> eventParamMap;
    public boolean isClosing;
    public final String bookKey;
    public RewardVideoInfo rewardVideoInfo;
    public ShowStateListener animationListener;// 动画的回调
    public UrlCallback layerListener;
    public WebWindowListener webProgressListener;
    public final Runnable loadingRunnable;
    public boolean isTouchLocked;

    /**
     * These static setters return the value they assign, so a caller can use the assignment as an
     * expression.
     */
    public static boolean setAutoScrolling(Activity_BookBrowser_TXT txt, boolean autoScrolling) {
        txt.isAutoScrolling = autoScrolling;
        return autoScrolling;
    }

    // 检查 EBK 书籍的 DRM token
    private void checkEbkDrm(boolean firstTimeOpen) {
        LOG.I("EbkDRM", "checkEbkDrmToken start " + firstTimeOpen);

        // Both gates return before bookHolder is read, so finish() is never reached while checks
        // are off.
        if (APP.shouldSkipDrmCheck()) {
            return;
        }

        if (!APP.isDrmCheckEnabled()) {
            return;
        }

        // A missing holder finishes the activity. A missing book item, by contrast, only skips the
        // check.
        if (bookHolder == null) {
            finish();
            return;
        }

        BookItem bookItem = bookHolder.getBookItem();
        if (bookItem == null) {
            return;
        }

        // && binds tighter than ||, so this reads (mBookID > 0 && mType == 9) || (mType == 10 &&
        // not local && not on an HTML fee page). Type 9 is checked even on a fee page, and type 10
        // has no mBookID test.
        if (bookItem.mBookID > 0 && bookItem.mType == 9
                || bookItem.mType == 10 && !bookItem.isLocalBook() && !layoutCore.isHtmlFeePageCur()) {
            int bookID = bookHolder.getBookItem().mBookID;
            // The token check gets the core chapter index shifted by one, so core index 4 is sent
            // as 5.
            int chapterIndex = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
            // Without a DRM checker, the check is skipped without notice.
            if (drmManager != null) {
                drmManager.checkToken(bookID, chapterIndex, firstTimeOpen);
            }
        }
    }

    public static ReadPanel setReadPanel(Activity_BookBrowser_TXT txt, ReadPanel panel) {
        txt.readPanel = panel;
        return panel;
    }

    // 当前章加载完成后关闭加载框
    public void hideLoadingForChapter(int chapterId) {
        // Only the chapter now shown ends loading. Completion of any other chapter leaves the
        // dialog and the flag as they are.
        if (chapterId == getChapterNumber() && APP.isReadLoading) {
            runOnUiThread(() -> hideProgressDialog());
            // The flag is cleared at once on the calling thread, while the dialog is hidden later
            // on the UI thread. A repeat call for the same chapter in between does nothing.
            APP.setReadLoading(false);
            Handler mHandler = this.mHandler;
            if (mHandler != null) {
                Runnable runnable = loadingRunnable;
                if (runnable != null) {
                    // The pending loading runnable is dropped so it cannot fire after loading has
                    // ended.
                    mHandler.removeCallbacks(runnable);
                }
            }
            BaseBookReader holder = bookHolder;
            BookItem bookItem;
            String mName;
            // The event is still sent with an empty name when the holder or item is missing.
            if (holder != null && (bookItem = holder.bookItem) != null) {
                mName = bookItem.mName;
            } else {
                mName = "";
            }
            EventTracker.trackEvent(new ReadPageHideLoadingEvent("" + getBookIdValue(), "" + chapterId, mName));
        }
    }

    private void startReading(boolean needPlay) {
        if (Util.doubleClickFilter(1000L))
            return;
        boolean isTTSChangeChapter = false;
        if (ttsManager != null) {
            // Read before stop(), so it reflects playback at the time of the call.
            isTTSChangeChapter = TTSManager.mIsPlay;
            ttsManager.stop(BID.StopReason.reachEnd, true);
        }
        // TTS has already been stopped even when this returns early.
        if (bookHolder == null || bookHolder.isZYEpubTrail())
            return;
        releaseBookLoader();
        releaseChapterLoader();

        if (layoutCore.mIsAutoScrolling) {
            stopAutoReadTrace();
        }

        lastPageIndex = 1;
        // If TTS was playing, reading is not restarted here.
        if (!isTTSChangeChapter) {
            startReadOrDownload();
        }
    }

    public static ReadMenu_Bar setReadMenuBar(Activity_BookBrowser_TXT txt, ReadMenu_Bar bar) {
        txt.readMenuBar = bar;
        return bar;
    }

    private void applyBookLanguage(boolean reload) {
        core coreRef = layoutCore;
        if (coreRef == null) {
            return;
        }
        // Detection is turned off before the book is examined, so it stays off even when no book
        // item is present.
        coreRef.setEnableLanguageDetect(false);
        BaseBookReader holder = bookHolder;
        if (holder != null) {
            BookItem bookItem = holder.bookItem;
            if (bookItem != null) {
                // 语言码 "12" 按泰语书排版
                if ("12".equals(bookItem.mBookLanguage)) {
                    layoutCore.setThaiBook();
                    // reload only matters for the Thai branch; other books are not re-laid out.
                    if (reload) {
                        layoutCore.reloadPage();
                    }
                } else {
                    int mBookID = bookHolder.bookItem.mBookID;
                }
            }
        }
    }

    public static ReadDialog setReadDialog(Activity_BookBrowser_TXT txt, ReadDialog dialog) {
        txt.readDialog = dialog;
        return dialog;
    }

    public FeeReadController getOrderHelper() {
        // Created on first use and reused for the life of the activity.
        if (autoScrollHelper == null) {
            autoScrollHelper = new FeeReadController(this);
        }
        return autoScrollHelper;
    }

    private void showTipAt(JNIMessageStrs message, Rect anchor) {
        if (message == null) {
            return;
        }
        showTaggingBubble(message.str1, anchor, null);
    }

    private void onOpenFail(int failCode, String failMessage) {
        // The caller gets result code 0 when flagB is set, otherwise 4. Both carry the fail code
        // and message as extras.
        int resultCode = flagB ? 0 : 4;
        Intent intent = new Intent();
        intent.putExtra("OpenFailCode", failCode);
        intent.putExtra("OpenFailMessage", failMessage);
        setResult(resultCode, intent);
        // openFailInfo must be non-null here; it is written without a check.
        OpenFailInfo info = openFailInfo;
        info.failCode = failCode;
        info.failMessage = failMessage;
        flagQ = true;
        showOpenFailView();
        BEvent.firebaseEvent("book_read_click", "book_fail", "", "reason_code_" + failCode);
    }

    private void onDownloadChapterByScroll(int requestCode, int chapterIndex) {
        // The checks run on the read handler's thread. Only the position change goes back to the
        // UI thread.
        readHandlerHolder.getHandler().post(() -> {
            if (interceptChapterDownload(requestCode, chapterIndex, "onJNIEventDownChapByScroll")) {
                return;
            }
            // 无网络时停止自动翻页
            if (Device.getNetType() == -1) {
                APP.showToast(com.torbedor.read.R.string.chapter_accept_fail);
                // With no layout core, only the toast is shown, and auto scrolling is not stopped.
                if (layoutCore != null) {
                    ReadModelFunKt.traceReadSettingEvent("edit_read_setting_auto_read", "e");
                    layoutCore.onStopAutoScroll();
                    layoutCore.notifyDownLoadChapFinish(false);
                }
                return;
            }
            // The UI runnable reads this field when it runs, not the captured argument. It
            // therefore goes to whichever chapter was stored last.
            pendingChapterIndex = chapterIndex;
            runOnUiThread(() -> setReadPosition(pendingChapterIndex, 1));
        });
    }

    public static void callShowImageDialog(Activity_BookBrowser_TXT txt, String src, boolean isLocalBook,
            boolean drawEffect) {
        txt.showImageDialog(src, isLocalBook, drawEffect);
    }

    private void onDownloadChapterByTurn(int requestCode, int chapterIndex) {
        readHandlerHolder.getHandler().post(() -> {
            if (interceptChapterDownload(requestCode, chapterIndex, "onJNIEventDownChapByTurn")) {
                return;
            }
            pendingChapterIndex = chapterIndex;
            runOnUiThread(() -> setReadPosition(pendingChapterIndex, 1));
        });
    }

    public static void callOnOpenFail(Activity_BookBrowser_TXT txt, int failCode, String failMessage) {
        txt.onOpenFail(failCode, failMessage);
    }

    public int getFeeUnit() {
        return feeUnit;
    }

    public void setKeyTouchEnabled(boolean enabled) {
        if (layoutCore == null) {
            return;
        }
        LOG.E("JJTYTY", "setConfigEnableKeyTouchEvent = " + enabled);
        layoutCore.setConfigEnableKeyTouchEvent(enabled);
        // isTouchLocked holds the same value that was passed to the core. It is left unchanged
        // when there is no layout core.
        isTouchLocked = enabled;
    }

    private void clearHighlight(boolean isRedraw) {
        mControl.dissmiss(900000003);
        getHighLighter().clearPicture();
        layoutCore.exitHighlight();
        // Without isRedraw, the cleared highlight stays on screen until something else refreshes.
        if (isRedraw)
            postRefresh();
    }

    public static void callHandleBookItem(Activity_BookBrowser_TXT txt, BookItem item) {
        txt.handleBookItem(item);
    }

    public BookItem getBookItem() {
        if (bookHolder != null && bookHolder.getBookItem() != null) {
            return bookHolder.getBookItem();
        }
        return null;
    }

    public static void callUpdateReadTime(Activity_BookBrowser_TXT txt, long time) {
        txt.updateReadTime(time);
    }

    private void downloadDrmToken(int bookId) {
        // The old token file is deleted before any check, so it is also gone on the no-network and
        // retry-limit exits.
        FILE.delete(EbkDrmPaths.getTokenPath(bookId));
        bookHolder.getBookItem().mBookID = bookId;
        // A missing network fails with code 6 and does not use up a retry.
        if (DeviceInfor.getNetType(this) == -1) {
            setOpenFailCode(6);
            mHandler.sendEmptyMessage(405);
            return;
        }
        // Counts 0, 1 and 2 pass, so at most three token requests are made. The fourth call fails
        // with 20704. The count rises when a request is sent, whatever its outcome.
        if (drmRetryCount > 2) {
            setOpenFailCode(20704);
            mHandler.sendEmptyMessage(405);
            return;
        }
        DRMHelper helper = new DRMHelper();
        helper.setTokenCallback(new DrmTokenCallback() {
            @Override
            public void onError(int code, String message) {
                Activity_BookBrowser_TXT.callOnOpenFail(Activity_BookBrowser_TXT.this, code, message);
                Activity_BookBrowser_TXT.this.mHandler.sendEmptyMessage(405);
            }

            @Override
            public void onSuccess(String mDRMToken) {
                try {
                    BookItem item = Activity_BookBrowser_TXT.this.bookHolder.getBookItem();
                    // Decoding comes first, so a malformed token throws before the item, the
                    // database or the file is touched, and ends in 405.
                    byte[] tokenBytes = Base642.decode(mDRMToken);
                    item.mDRMToken = mDRMToken;
                    DBAdapter.getInstance().updateBook(item);
                    FILE.writeFile(tokenBytes, EbkDrmPaths.getTokenPath(bookId));
                    // 410 is sent only after the item, the database row and the token file have
                    // all been updated.
                    Activity_BookBrowser_TXT.this.mHandler.sendEmptyMessage(410);
                } catch (Exception e) {
                    e.printStackTrace();
                    Activity_BookBrowser_TXT.this.mHandler.sendEmptyMessage(405);
                }
            }
        });
        helper.requestToken(bookId, true);
        drmRetryCount++;
    }

    public static ReadHelper setReadHelper(Activity_BookBrowser_TXT txt, ReadHelper helper) {
        txt.readHelper = helper;
        return helper;
    }

    public void applyRequestedOrientation(int orientation) {
        super.setRequestedOrientation(orientation);
    }

    private void showFeeDialog(int chapterIndex, String title) {
        core coreRef = layoutCore;
        if (coreRef != null && coreRef.isBookOpened() && layoutCore.isHtmlFeePageCur()) {
            BaseBookReader holder = bookHolder;
            if (holder != null) {
                BookItem book = holder.bookItem;
                // book is dereferenced without a check, so the holder must carry a book item here.
                ChapterFeeState feeState = FeeReadController.CACHE_HELPER.getFeeState(book.mBookID, chapterIndex);
                if (feeState.hasFeeInfo()) {
                    BaseReadModels readModel = null;
                    // There are three outcomes: single-chapter purchase, batch purchase, or
                    // recharge when the fee cannot be afforded. A missing purchase view ends the
                    // method with no event.
                    if (feeState.canAffordFee()) {
                        if (feeState.isUnitCoin()) {// 单章订购
                            FeeViewInRead chapterBuyView = FeeReadController.CACHE_HELPER.getFeeViewInRead(this, getBookIdValue(), chapterIndex);
                            if (chapterBuyView == null) {
                                return;
                            }

                            GetReadPageChargeBlock block = new GetReadPageChargeBlock(book.mBookID + "", book.mName, FromPageHelper.instance.classifyBook(book.mBookID + ""), FILE.getExt(book.mFile));
                            block.setContents(chapterBuyView.getViewContents());
                            readModel = block;
                        } else {
                            FeeGaldeLixView feeView = FeeReadController.CACHE_HELPER.getFeeGaldeLixView(this, getBookIdValue(), chapterIndex);
                            if (feeView == null || feeView.getReadOrder() == null) {
                                return;
                            }
                            GetReadPageChargeBlock block = new GetReadPageChargeBlock(book.mBookID + "", book.mName, FromPageHelper.instance.classifyBook(book.mBookID + ""), FILE.getExt(book.mFile));
                            block.setContents(feeView.getViewContents());
                            readModel = block;
                        }
                    } else {
                        FeeRechargeView feeRechargeView = FeeReadController.CACHE_HELPER.getFeeRechargeView(this, getBookIdValue(), chapterIndex);
                        if (feeRechargeView != null) {
                            VipProductCashier productCashier = feeRechargeView.getVipProductCashier();
                            if (productCashier != null) {
                                String normalPrice = productCashier.getNormalPriceShow();
                                String showText = normalPrice;
                                // A non-empty introductory price replaces the normal price in the
                                // reported text.
                                if (!TextUtils.isEmpty(productCashier.getIntroducePriceShow())) {
                                    String IntroducePrice = productCashier.getIntroducePriceShow();
                                    showText = IntroducePrice;
                                }
                                // The VIP event is sent here with its own timestamp and arrive
                                // key. readModel stays null, so the shared block below skips it.
                                GetReadpageVipContent readModels = new GetReadpageVipContent("书城书", book.mName, title, chapterIndex + "", book.mBookID + "", productCashier.getProductId(), showText + "_" + productCashier.getNameShow());
                                readModels.setEvent_time(ActivityStack.INSTANCE.getJniTimestamp() + "");
                                readModels.setPage_arrive_key(EnterReadPage.Companion.getS_page_arrive_key());
                                EventTracker.trackEvent(readModels);
                            } else {
                                GetReadPageReChargeBlock readPageReChargeBlock = new GetReadPageReChargeBlock(book.mBookID + "", book.mName, FromPageHelper.instance.classifyBook(book.mBookID + ""), FILE.getExt(book.mFile));
                                readModel = readPageReChargeBlock;
                                readPageReChargeBlock.set_auto_buy(getOrderHelper().isAutoBuy());
                            }
                        }
                    }

                    if (readModel != null) {
                        readModel.setChapter(title);
                        // cid comes from getChapterNumber(), not from the chapterIndex argument.
                        readModel.setCid(getChapterNumber() + "");
                        FromPageHelper.instance.fillFromIntent(readModel, getIntent());
                        EventTracker.trackEvent(readModel);
                    }
                }
            }
        }
    }

    private void openLastPageRecommend(boolean isComplete) {
        Intent intent = new Intent(this, ActivityReadLastPageRecommend.class);
        // The book id travels as a string extra, and the result comes back under request code
        // 12291.
        intent.putExtra("topicId", String.valueOf(bookHolder.getBookItem().mBookID));
        intent.putExtra("topicName", bookHolder.getBookItem().mName);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("KEY_AUTHOR_NAME", bookHolder.getBookItem().mAuthor);
        intent.putExtra("KEY_CAN_SHOW_RECOMMEND_V2", true);
        startActivityForResultSafely(this, intent, 12291);
        Util.overridePendingTransition(this);
    }

    private void showTagPopup(JNIMessageStrs message, Rect anchor) {
        releaseBookLoader();
        tagPopup = new TextTagPopup(this, bookHolder, containerLayout, anchor);
    }

    public static boolean setAutoScrollPending(Activity_BookBrowser_TXT txt, boolean pending) {
        txt.isAutoScrollPending = pending;
        return pending;
    }

    public String getChapterName(int chapterIndex) {
        String name = "";
        if (chapterIndex >= 0 && chapterIndex <= layoutCore.getCatalogCount()) {
            Object catalogItem = layoutCore.getCatalogItemByPositon(chapterIndex);
            if (catalogItem != null && catalogItem instanceof ChapterItem) {
                name = ((ChapterItem) catalogItem).getName();
            }
        }
        return name;
    }

    private void loadFeePage(int chapterIndex) {
        mHandler.post(() -> {
            // 该章节不能在文本内购买时，刷新这一章
            if (layoutCore.isHtmlFeePageCur() && !getOrderHelper().canOrderInRead(bookHolder, chapterIndex)) {
                // Example: a paged book gets mode 3 and any other book gets 1. A feeUnit of 10
                // forces 3 either way.
                int paintMode = bookHolder.isPagedFormat() ? 3 : 1;
                setReadPosition(chapterIndex, feeUnit != 10 ? paintMode : 3);
            }
        });
    }

    public static RewardVideoInfo setRewardVideoInfo(Activity_BookBrowser_TXT txt, RewardVideoInfo info) {
        txt.rewardVideoInfo = info;
        return info;
    }

    public void removeFromShelf(boolean force) {
        BaseBookReader holder = bookHolder;
        if (holder != null) {
            BookItem bookItem = holder.bookItem;
            if (bookItem != null && bookItem.mAddToShelf == 1) {
                BookItem item = DBAdapter.getInstance().queryBook(bookHolder.bookItem.mFile);
                // Read as (item != null && item.mAddToShelf == 0) || force. With force set, the
                // stored row is not consulted, but the in-memory flag must still be 1.
                if (item != null && item.mAddToShelf == 0 || force) {
                    bookHolder.bookItem.mAddToShelf = 0;
                    DBAdapter.getInstance().updateBookAddShelf(bookHolder.bookItem);
                    getPageController().onShelfChanged();
                }
            }
        }
    }

    public String getBookId2() {
        // "0" is returned when there is no intent or the extra is empty.
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("bookId");
            if (!TextUtils.isEmpty(stringExtra)) {
                return stringExtra;
            }
        }
        return "0";
    }

    public static float callGetViewOffset(Activity_BookBrowser_TXT txt, View view, boolean flag) {
        return txt.getViewOffset(view, flag);
    }

    public void showCommonWindow(String url) {
        (commonWindow = new CommonWindow(this)).setSize(3);
        commonWindow.setAnimationListener(animationListener);
        commonWindow.setIClickCloseIconListener(new CloseIconListener() {
            @Override
            public void onClickClose() {
                CommonWindowManager.getInstance()
                        .hideWindow(4, Activity_BookBrowser_TXT.getCommonWindow(Activity_BookBrowser_TXT.this));
            }
        });
        (webView = commonWindow.getWebView()).setmIWbViewProgListener(webProgressListener);
        webView.loadUrl(url);
        CommonWindowManager.getInstance().setLayerListener(layerListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // The window is added as GONE (8) and fills the content area (-1 is MATCH_PARENT).
        commonWindow.setVisibility(8);
        getWindow().addContentView(commonWindow, params);
        CommonWindowManager.getInstance().addWindow(4, commonWindow);
    }

    public static void callTrackMenuBar(Activity_BookBrowser_TXT txt, ReadMenu_Bar bar) {
        txt.trackMenuBar(bar);
    }

    public int getBookIdValue() {

        // A nonzero mBookID wins. Otherwise the intent's "bookId" extra is parsed, and a
        // non-numeric value gives 0.
        if (bookHolder != null && bookHolder.getBookItem() != null && bookHolder.getBookItem().mBookID != 0) {
            return bookHolder.getBookItem().mBookID;
        } else {
            String idValue = getBookId2();
            if (idValue != "0") {
                try {
                    int intVal = Integer.parseInt(idValue);
                    return intVal;
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private void onGuideResult(final int type, final int viewtype) {
        boolean isShowGuid = GuideUtil.shouldShowGuide(type, viewtype);
        if (isShowGuid) {
            onPageIndexChanged(type);
        } else {
            refreshReadState();
        }
    }

    public static SystemBarTintManager setNavBarTint(Activity_BookBrowser_TXT txt, SystemBarTintManager tintManager) {
        txt.navBarTint = tintManager;
        return tintManager;
    }

    private void trackTopButtonClick(String buttonName) {
        String bookId = "" + getBookIdValue();
        // An id of "0" is reported as a local book, any other as a store book. The chapter index
        // is sent one-based, so index 0 is sent as "1".
        String bookStyle = !TextUtils.isEmpty(bookId) && !"0".equals(bookId) ? "书城书" : "本地书";
        // bookHolder.bookItem must be non-null; it is read without a check.
        EventModel clickReadPageTopButton = ClickReadPageTopButton.Companion.getClickReadPageTopButton(bookId, bookStyle,
                bookHolder.bookItem.mName, layoutCore.getChapterNameCur(), String.valueOf(layoutCore.getChapIndexCur() + 1),
                FILE.getExt(bookHolder.bookItem.mFile), buttonName);
        if (getPageController().isFromBookDetail()) {
            clickReadPageTopButton.setPage_type("newbookdetail");
            clickReadPageTopButton.setPage_arrive_key(EnterBookDetailPage.Companion.getS_page_arrive_key());
        }
        EventTracker.trackEvent(clickReadPageTopButton);
    }
}
