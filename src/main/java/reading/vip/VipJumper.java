/*
 * Routes a request to buy or unlock book or comic content to the right screen, and keeps one
 * shared FeeOverlay across calls. dispatchVipJump first drops throttled requests and requests made
 * while a dialog is showing, and sends VIP-mode users to the VIP home. For chapter requests it may
 * open or download the chapter instead of charging. Otherwise it lazily creates a FeeWindow under
 * lock, attaches the current activity and opens it. The other static methods forward lifecycle
 * events, messages and coupon choices to whichever controller exists. takePending and
 * destroyController clear it, so the next dispatch builds a fresh one.
 */
package reading.vip;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import cartoon.CartoonUtil;

import app.chapter.download.ChapterDownloadManager;

import app.clock.EventThrottle;

import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;

import app.fee.ui.FeeOverlay;
import app.fee.ui.FeeWindow;

import app.book3.ChapterLoader;

import app.stats.EventTracker;

public class VipJumper {
    /**
     * Shared by all callers. It is created in dispatchVipJump and set to null by takePending and
     * destroyController.
     */
    public static FeeOverlay controller;
    /**
     * Guards creation, opening and taking of controller so they do not interleave.
     */
    public static final Object lock = new Object();
    public static String pageUrl;

    public static final int TYPE_READING = 1; // 阅读页
    public static final int TYPE_CARTOON = 2; // 漫画页
    public static final int TYPE_CHAPTER_BUY = 3;//章节购买
    public static final int TYPE_BOOK = 4; //整本购买
    public static final int DEFAULT_COUNT = 20;

    public static final String FROM_READING = "&from=reading";
    public static final String FROM_BOOK_DETAIL = "&from=bookdetail";
    /**
     * Compared against the autoBuy argument, not against source.
     */
    public static final int SOURCE_VIP = 10;


    public static String getPageUrl() {
        return pageUrl;
    }

    public static void launchReading(Activity activity, String bookId, int type, int autoBuy, String chapterEncrypt, String autoPayHost, int source) {
        // Uses an empty buy_source and pageName and a null addr.
        dispatchVipJump(activity, bookId, type, autoBuy, chapterEncrypt, autoPayHost, "", source, "", null);
    }

    public static void dispatchVipJump(Activity activity, String bookId, int type,
                                       int autoBuy, String chapterEncrypt, String autoPayHost,
                                       String buy_source, int source, String pageName, String addr) {

        // Returns early whenever the throttle call with a 500 ms window yields true, so nothing
        // opens in that case.
        if (EventThrottle.INSTANCE.isShowDialogAllowed(500L)) {
            return;
        }
        if (APP.isDialogShowing()) {
            return;
        }


        if (APP.isVipMode()) {
            EventTracker.trackEvent(new EnterVipEventModel(0, "reading"));
            VipHomeActivity.launch(activity);
            return;
        }
        int pageIndex = -1;
        try {
            // autoPayHost is read as a one-based chapter or page index. Non-numeric text leaves
            // -1, which skips the chapter handling below.
            pageIndex = Integer.parseInt(autoPayHost);
        } catch (NumberFormatException e) {
            //数字转换异常
        }
        // Whole-book purchases always go straight to the fee window.
        if (type != VipJumper.TYPE_BOOK && pageIndex != -1) {
            if (source == 0 && !TextUtils.isEmpty(chapterEncrypt)) {
                // The book file path is the book directory joined with chapterEncrypt.
                String path = PATH.getBookDir() + chapterEncrypt;
                // The loader takes a zero-based index, hence pageIndex - 1. Example: autoPayHost
                // "5" checks chapter 4. A cached chapter falls through to the fee window.
                if (!ChapterLoader.needsDownload(path, pageIndex - 1)) {
                    // 已缓存时继续走购买流程
                } else if (APP.canDownload(path)) {
                    // The download is tagged as a chapter purchase before the book is opened. The
                    // method then returns without showing a fee window.
                    APP.setDownloadSource(path, TYPE_CHAPTER_BUY);
                    ChapterDownloadManager.openBook(path, pageIndex - 1, false);
                    Util.resetLastClickTime();
                    return;
                } else {
                    // When downloading is not allowed, nothing is shown at all.
                    Util.resetLastClickTime();
                    return;
                }
            } else if (source == 2 && pageIndex > 0) {
                // The comic is opened only when the comic screen is not already current; otherwise
                // flow continues to the fee window. bookId must be numeric here, or parseInt
                // throws.
                if (!(APP.getCurrActivity() instanceof ActivityCartoon)) {
                    //漫画判断
                    CartoonUtil.openCartoon(Integer.parseInt(bookId), pageIndex, 1);
                    Util.resetLastClickTime();
                    return;
                }
            }
        }


        //来源于VIP且非漫画时按章节购买处理
        int buy_type = autoBuy == SOURCE_VIP && source != 2 ? TYPE_CHAPTER_BUY : type;

        // A VIP autoBuy outside comics is charged as a chapter purchase. Other requests keep the
        // given type.
        synchronized (lock) {
            if (controller == null) {
                controller = new FeeWindow(activity);
            }
            // The activity is set on every call, because a reused controller may have been created
            // for an earlier activity.
            controller.setActivity(activity);
            controller.open(bookId, buy_type, chapterEncrypt, autoPayHost, buy_source, source, pageName, addr);
        }
    }

    public static void resumeController() {
        if (controller != null) {
            // Does nothing when no controller exists; the same holds for the pause, cancel and
            // message helpers below.
            controller.onFeeShown();
        }
    }

    public static void pauseController() {
        if (controller != null) {
            controller.onFeeHidden();
        }
    }

    public static void cancelController() {
        if (controller != null) {
            controller.cancel();
        }
    }

    public static void destroyController() {
        // Cancels before dropping the reference, so the overlay is not left open with no way to
        // reach it.
        cancelController();
        controller = null;
    }

    /**
     * Returns whether show reported success. The controller is cleared either way, so the next
     * dispatch creates a new FeeWindow.
     */
    public static boolean takePending() {
        synchronized (lock) {
            boolean shown = false;
            if (controller != null) {
                shown = controller.show();
                controller = null;
            }
            return shown;
        }
    }

    public static void handleMessage(Message msg) {
        if (controller != null) {
            controller.handleMessage(msg);
        }
    }

    public static void setPageUrl(String url) {
        pageUrl = url;
    }

    /**
     * @param coupon    优惠券
     * @param pageIndex 页码
     */
    public static void showCouponPanel(CouponBean coupon, int pageIndex) {
        // The coupon and page index are forwarded only when both a controller and its fee info
        // exist.
        if (controller != null && controller.getFeeInfo() != null) {
            controller.getFeeInfo().onCouponSelected(coupon, pageIndex);
        }
    }
}
