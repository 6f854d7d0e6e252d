package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.subscribe.SubscribePayFlow;
import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityApplyBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.ad.manager.ReadInterstitialManager;
import com.torbedor.read.kt.model.EventBookDetailLoad;
import com.torbedor.read.kt.model.EventExitReadPageOnCloseFeeWindow;
import com.torbedor.read.kt.model.EventLastPageAction;
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.EventShowFeeTpl;
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.read.detail.BookDetailViewInRead;
import com.torbedor.read.kt.read.forcerecommend.BookEndForceRecommendLayout;
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip;

import helper.ReaderHelper;
import app.reader.ReadTracker;
import app.reader.ChapterEndInvitation;
import java.util.ArrayList;

import reader.bookend.BookEndRecommendManager;

import reader.fee.FeeReadController;

import app.book3.BaseBookReader;
import app.datastore.PayManager;
import app.drawable.Condition2;
import browser.BrowserEventListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@SuppressLint("SourceLockedOrientationActivity")
public class Activity_BookBrowser_TXT extends ActivityApplyBase implements JNIEventCallback, JNITokenLoader,
        BrowserEventListener, JNIChapterGraphKeywordCallback, Condition2{

    public boolean exitAfterFeeClose;
    public ReaderHelper readerHelper;
    public boolean feeTplShown;
    public String bookPath;
    public ReadTracker bookBrowserManager;
    public boolean bookOpened;
    public SubscribePayFlow mTxtHelper;
    public BaseBookReader bookController;
    public BookEndRecommendManager autoScrollController;
    public boolean isStarted;
    public ChapterEndInvitation shareController;
    public ReadInterstitialManager readInterstitialManager;
    public boolean isPaused;
    public boolean browserIsOpen;
    public LayoutCore layoutCore;
    public ConfigChanger configChanger;
    public boolean bookReady;
    public boolean isDownloading;
    public final String pendingDialogId;
    public BroadcastReceiver dayNightReceiver;
    public RewardVideoInfo rewardVideoInfo;
    public boolean isAdShown;
    public int lastPageCount;
    public ArrayList chapterIdList;
    public BookDetailViewInRead bookDetailView;
    public Boolean openBookFailed;

    // jni回调
    @Override
    public void onDrawPageAdItem(PageView pageView, JNIAdItem jniAdItem) throws JSONException {
        View customLogo = null;
        if (jniAdItem.adType == 1000) {
            customLogo = getOrderHelper().createFeeView(bookController, jniAdItem.adId);
            if (customLogo != null) {
                // A view can have only one parent, and addView throws if it still has one, so a
                // reused fee view is detached from its old page first.
                if (customLogo.getParent() != null) {
                    ((ViewGroup) customLogo.getParent()).removeView(customLogo);
                }
                // The width follows the item's rect, cut to whole pixels, and the height wraps
                // content; bottom gravity keeps the view at the bottom of the page.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) jniAdItem.adRect.width(), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                pageView.addView(customLogo, params);
                // Only the item for the current chapter refreshes the fee and opens the dialog.
                // Both calls get the index plus one, while getChapterName gets the plain index;
                // for example, index 4 passes 5 and names chapter 4.
                if (jniAdItem.adId == layoutCore.getChapIndexCur()) {

                    int chapIndexCur = layoutCore.getChapIndexCur();
                    getOrderHelper().refreshChapterFee(getBookIdValue(), chapIndexCur+1);
                    showFeeDialog(chapIndexCur+1, getOrderHelper().getChapterName(chapIndexCur));
                }
            }
        } else if (JNIAdItem.JNIAdItemType.AD_ITEM_PAGE_BETWEEN_PAGE.value == jniAdItem.adType)  {
            // Only item id 0x07000000 takes the interstitial view. A null view is neither detached
            // nor added.
            if (jniAdItem.adId == 0x07000000) {
                View inter = readInterstitialManager.getPageAdView();
                ViewGroup parent = inter == null ? null : (ViewGroup) inter.getParent();
                if(parent!=null){
                    parent.removeView(inter);
                }
                if(inter!=null){
                    logAdMessage("\u9605\u8bfb\u9875 \u6dfb\u52a0\u63d2\u9875\u5e7f\u544a");
                    pageView.addView(inter,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }

            // The detail view is moved onto this page in the same way as the interstitial view,
            // because it cannot sit on two pages at once.
            if (jniAdItem.adId == 0x04000000) {
                ViewGroup inter = getDelegate().getReadDetailView();
                if (inter.getParent() != null) {
                    ((ViewGroup) inter.getParent()).removeView(inter);
                }
                inter.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pageView.addView(inter);
                onDetailViewAttached();
                // The book is marked as added before message 90012 goes out, and only when the
                // delegate allows the between-page ad.
                if (getDelegate().canShowBetweenPageAd()) {
                    getDelegate().markBookAdded();
                    APP.sendEmptyMessage(90012);
                }
            }
        } else if (0x05000000 == jniAdItem.adId) {
            BookEndForceRecommendLayout view = autoScrollController.getOrCreateLayout(this);
            // If the layout is already the first child, nothing is rebuilt. Otherwise every view
            // on the page is cleared before it is added.
            if (pageView.getChildAt(0) != view) {
                pageView.removeAllViews();
                pageView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            LOG.error("forceRecommend: onDrawPageAdItem: isInsert: " + autoScrollController.enabled + ", isAttach: " + autoScrollController.isLayoutAttached());
            autoScrollController.refreshLayout(bookController.getBookItem().isEnd(), configChanger);
        } else if (0x06000000 == jniAdItem.adId) {
            shareController.showInvitation(pageView, jniAdItem);
        }
    }

    /**
     * EventBus delivers this on a background thread, so openBookDetail runs off the main thread.
     * It runs only for a successful result while isDownloading is set.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBookDetailLoad(EventBookDetailLoad e) {
        if (e.getResult() && isDownloading) {
            openBookDetail();
        }
    }

    @Subscribe
    public void onEventExitReadPageOnCloseFeeWindow(EventExitReadPageOnCloseFeeWindow event) {
        if (exitAfterFeeClose) {
            APP.post(this::resetPendingState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLastPageAction(EventLastPageAction event) {
        showLastPageTip();
    }

    /**
     * With no thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventNeedRefreshFeeInfo(EventNeedRefreshFeeInfo event) {
        LOG.E("http", "event " + event.getFrom());
        // 这个只有html
        if (layoutCore != null && layoutCore.isHtmlFeePageCur()) {
            FeeReadController.clearStates();
            refreshCurrentChapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenBookInfoError(EventOpenBookInfoError event) {
        // Events are ignored unless this activity is the current one, because another reader
        // instance may be open.
        if (APP.getCurrActivity() != this) {
            return;
        }
        APP.hideProgressDialog();
        // An error only counts before any book controller exists. Once a book is open, later
        // errors leave its state alone.
        if (bookController == null) {
            bookOpened = true;
            openBookFailed = true;
            // The open error is shown only when the detail view is absent or not attached.
            if (bookBrowserManager != null &&(bookDetailView ==null || bookDetailView.getParent() == null)) {
                bookBrowserManager.showBookOpenError(event.getBookId(), event.getChapId());
            }
            refreshPageOptions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenBookInfoReady(EventOpenBookInfoReady event) {
        if (APP.getCurrActivity() != this) {
            return;
        }
        APP.hideProgressDialog();
        if (bookController == null) {//控制开书加载一次
            bookPath = event.getPath();
            bookController = BaseBookReader.createBook(bookPath);
            if (bookController != null) {
                bookController.setBookLoaded(true);
                bookReady = true;
                bookOpened = true;
                if (bookBrowserManager != null) {
                    bookBrowserManager.hideLoadingView();
                }
                initFromIntent();
                applyFontSettings();
                resumeReading();

                traceOpenBook();
            }
        } else {//调章 切点
            // The jump to the event's chapter at offset 0 happens only while the current page is,
            // or contains, a fee HTML page.
            if (layoutCore != null && (layoutCore.isHtmlFeePageCur() || layoutCore.isContainFeeHtmlCur())) {
                layoutCore.onGotoPosition(core.createPosition(event.getChapId(), 0, false));
            }
        }
        // An id is recorded only for the open book. Nothing checks for duplicates, so repeated
        // events add the same id again.
        if (bookController != null && bookController.bookItem != null && bookController.bookItem.mBookID == event.getBookId()) {
            chapterIdList.add(event.getChapId());
        }

        // After the 2000 ms delay the fields are read again, so the exposure report is skipped if
        // either has become null by then.
        APP.postDelayed(2000, () -> {
            if (bookBrowserManager != null && bookController != null) {
                bookBrowserManager.reportChapterExpose(bookController.bookItem, event.getChapId(), true);
            }
        });
    }

    @Subscribe
    public void onEventPayResult(EventPayResult event) {
        if (event.isSuccess()) {
            isAdShown = true;
            if (!APP.isInBackground()) {
                String tip = event.getVipSuccessTip();
                if (!TextUtils.isEmpty(tip)) {
                    // This handler may run off the main thread, so the tip is shown on the UI
                    // thread. Any failure while showing it is dropped and the tip is skipped.
                    runOnUiThread(() -> {
                        try {
                            SubscribeSuccessTip successTip = new SubscribeSuccessTip();
                            successTip.setTip(tip);
                            successTip.show(getSupportFragmentManager(), "subscribe");
                        } catch (Exception ignored) {
                        }
                    });
                }
            }

            removeFromShelf(true);

            // 这个只有html
            if (layoutCore != null && layoutCore.isHtmlFeePageCur()) {
                FeeReadController.clearStates();
                refreshCurrentChapter();
            }
            PayManager.getInstance().verifyAccountBinding(null);
        }
    }

    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        // A PayPal result that arrives with no pay flow is dropped.
        if (mTxtHelper != null) {
            mTxtHelper.onAgreementResult(event.isSuccess(), event.getBaToken());
        }
    }

    @Subscribe
    public void onEventShowFeeTpl(EventShowFeeTpl event) {
        feeTplShown = true;
    }

    @Subscribe
    public void onEventUpdateBookOnShelfStatus(EventUpdateBookOnShelfStatus e) {
        // Only an event that reports the book as added triggers removeFromShelf(false).
        if (e.getHasAdded()) {
            removeFromShelf(false);
        }
    }

}
