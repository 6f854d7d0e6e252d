/*
 * Gates reading of EBK DRM chapters for one reader activity. checkToken looks up the locally
 * stored token for a book and chapter and validates it in verifyToken. It falls back to
 * requestToken for a fresh server token when the local one is missing, did not parse, or must be
 * renewed for an unsubscribed user. A passing token records its chapter in currentChapterId, and a
 * passing server token is saved as a whole-book or per-chapter file. Failures send read trace
 * events, may delete cached chapter files, and open a blocking dialog that can retry, reopen the
 * chapter or reset the activity's pending state, only while the held activity is the current one.
 */
package app.drm;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.util.HashMap;
import java.util.Map;

import app.dialog2.GroupButtonDialog;
import app.chapter.download.ChapterPurchaseInfo;
import app.util3.DateUtil;
import vip.VipStatusHub;

public class EbkDrmChecker {


    public static final String  TAG              = "EbkDRM";
    /**
     * Last chapter whose token passed, or -1 when none has. checkToken returns at once for this
     * chapter, so a page turn inside an already verified chapter does no file or network work.
     */
    public              int     currentChapterId = -1;
    /**
     * Can be null after detachActivity, so every use below checks for null first.
     */
    public              Activity_BookBrowser_TXT activity;

    public EbkDrmChecker(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    /**
     * 创建EbkDrmChecker实例
     *
     * @param activity Activity_BookBrowser_TXT实例
     */
    public static EbkDrmChecker create(Activity_BookBrowser_TXT activity) {
        // Same as calling the constructor. No other state is set up.
        return new EbkDrmChecker(activity);
    }


    /**
     * 检查DRM Token
     *
     * @param bookId    书籍ID，大于0有效
     * @param chapterId 章节ID，大于等于0有效
     */
    public void checkToken(final int bookId, int chapterId, boolean printError) {
        LOG.I(TAG, "checkEbkDrmToken bookId: " + bookId + ",chapterId: " + chapterId);
        // Invalid ids (bookId 0 or negative, chapterId negative) make the whole check a no-op, so
        // currentChapterId stays unchanged.
        if (bookId > 0 && chapterId >= 0) {
            // The preference defaults to true. When it is false, tokens are not checked at all:
            // the chapter is only queued for download if its .zyebsn file is absent, and access is
            // assumed.
            boolean isEbkDrm = SPHelper.getInstance().getBoolean("ebkDRM", true);
            if(!isEbkDrm) {
                //默认为有权限,若没有文件则新增 拉取任务对
                String path = EbkDrmPaths.getChapterPath(bookId, chapterId);
                if(!FILE.isExist(path)) {
                    EbkDrmDownloader.addTaskPair(bookId, chapterId);
                }
                return;
            }
            // This skip comes after the preference branch, so with the preference off, a missing
            // file is still queued even for the current chapter.
            if(chapterId == currentChapterId) {
                return;
            }
            // Reads the token already stored on disk. Nothing is requested from the server at this
            // point.
            ChapterPurchaseInfo bean = DRMHelper.getLocalEbkDrmToken(bookId, chapterId);
            LOG.I(TAG, "checkEbkDrmToken bookId: " + bookId + ",chapterId: " + chapterId);
            // The lowest bit of errorCode marks a usable local token. Any other value, for example
            // 0 or 2, goes straight to a server request.
            if ((bean.errorCode & 1) == 1) {
                if (APP.isEbkDrmEnabled()) {
                    VipSubscribeInfo subscribeInfo = VipStatusHub.INSTANCE.getVipInfo();
                    // 未订阅用户
                    if (subscribeInfo != null && !subscribeInfo.isSubscribed()) {
                        // 章节不在免费范围内时重新请求 token
                        if (bean.chapterBegin <= chapterId) {
                            // An unsubscribed user with chapterBegin 5 asking for chapter 5 or
                            // later always gets a fresh server token here. Local verification is
                            // skipped for that chapter.
                            requestToken(bookId, chapterId);
                            return;
                        }
                    }
                }
                // With printError true, most verification failures call requestToken instead of
                // showing a dialog. The need-purchase case always reopens the chapter.
                boolean isPer = verifyToken(bookId, chapterId, bean, printError);
                Map<String, String> data = new HashMap<>();
                data.put("b", bookId + "");
                data.put("c", chapterId + ""); // 上报当前章节id
                ReadModelFunKt.traceReadEvent("drm_check_success", data);
                // verifyToken already sets currentChapterId when it passes. This line also resets
                // it to -1 on failure, so the next call checks the chapter again.
                currentChapterId = isPer ? chapterId : -1;
            } else {
                requestToken(bookId, chapterId);
            }
        }
    }

    /**
     * 向服务申请书籍token
     * @param bookId    书籍ID
     * @param chapterId 章节ID
     */
    private void requestToken(final int bookId, final int chapterId) {
        // When EBK DRM is disabled, no request is made and currentChapterId is left as it was.
        if (!APP.isEbkDrmEnabled()) {
            return;
        }
        LOG.I(TAG, "requestEbkDrmToken");
        // The result arrives later through DrmTokenCallback. Until then, currentChapterId still
        // holds the previous chapter.
        DRMHelper.requestEbkDrm(bookId, chapterId, new DrmTokenCallback() {
            @Override
            public void onTokenReceived(String drmMsg) {
                // The progress dialog is hidden in both callbacks before anything else runs.
                APP.hideProgressDialog();
                ChapterPurchaseInfo bean = DRMHelper.decryptEbkDrmToken(drmMsg);
                // printError is false here, so a failing server token shows a dialog. Passing true
                // would make verifyToken call requestToken again for the same token.
                boolean isPer = verifyToken(bookId, chapterId, bean, false);
                // 权限验验证通过才存该章节有权限
                if (isPer) {
                    Map<String, String> data = new HashMap<>();
                    data.put("b", bookId + "");
                    data.put("c", chapterId + ""); // 上报当前章节id
                    ReadModelFunKt.traceReadEvent("drm_check_success", data);
                    currentChapterId = chapterId;
                    // 整本有权限
                    if (bean.isFeeUnitTen()
                            && chapterId > bean.chapterBegin) {
                        DRMHelper.writeEbkFullDrmFile(bookId, drmMsg);
                    } else {
                        DRMHelper.writeEbkDrmFile(bookId, chapterId, drmMsg);
                    }
                } else {
                    currentChapterId = -1;
                }
            }

            @Override
            public void onError(int errorCode, String drmMsg) {
                Map<String, String> data = new HashMap<>();
                data.put("b", bookId + "");
                data.put("c", chapterId + ""); // 上报当前章节id
                data.put("co", errorCode + "");
                data.put("msg", drmMsg);
                ReadModelFunKt.traceReadEvent("drm_check_failure", data);
                APP.hideProgressDialog();
                // Dialog code 1 means that confirming retries requestToken for the same book and
                // chapter.
                showErrorDialog(1, APP.getString(R.string.ebk_drm_get_failure),
                        bookId,chapterId);
            }
        });
    }

    /**
     * Returns true only when bean grants access to this book and chapter. Failure branches either
     * re-request, when printError is true, or trace, clean up and show a dialog. Successful paths
     * also set currentChapterId.
     */
    private boolean verifyToken(final int bookId, final int chapterId,
                           ChapterPurchaseInfo bean, boolean printError) {
        // With EBK DRM disabled, every chapter is allowed and no fields change.
        if (!APP.isEbkDrmEnabled()) {
            return true;
        }
        LOG.I(TAG, "verifyEbkDrmToken bookId " + bookId + " chapterId " + chapterId + " isNeedRequest " + printError);
        if (activity != null) {
            // The free chapter count is copied from the token even when the token later fails.
            activity.freeChapterCount = bean.chapterBegin;
        }
        if ((bean.errorCode & 1) == 1) {
            // Free-range shortcut: with chapterBegin 5 and type 3, chapters 0 to 4 pass without
            // checking the user, purchase flag or expiry.
            if(chapterId < bean.chapterBegin && bean.bookId == bookId && bean.type == 3) {
                currentChapterId = chapterId;
                return true;
            }
            LOG.I(TAG, "verifyEbkDrmToken account " + Account.getInstance().getUserName()
                    + " bean.userName " + bean.userName);
            // A token issued to another user name fails. Without printError, every cached chapter
            // file of the book is deleted.
            if (!Account.getInstance().getUserName().equals(bean.userName)) {
                if (printError) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> data = new HashMap<>();
                    data.put("b", bookId + "");
                    data.put("c", chapterId + ""); // 上报当前章节id
                    data.put("co", "103");
                    data.put("msg", "FAIL_CODE_NEED_ACCOUNT bean.userName:" + bean.userName
                            + " userName:" + Account.getInstance().getUserName());
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", data);
                    // runDelayed with a delay of 0 defers the deletion instead of running it
                    // inside this check.
                    APP.runDelayed(() -> {
                        FILE.deleteFilesInDirectory(EbkDrmPaths.getChapterDir(bookId));
                    },0);
                    showErrorDialog(1, APP.getString(R.string.ebk_drm_user_not_match),
                            bookId,chapterId);
                }
                return false;
            }
            LOG.I(TAG, "verifyEbkDrmToken bean.isNeedPurchased " + bean.isNeedPurchased);
            // This case ignores printError. It deletes this chapter's file and asks the activity
            // to reopen the chapter on the UI thread, with mode 3 when feeUnit is 10 and 1
            // otherwise.
            if (bean.isNeedPurchased) {
                Map<String, String> data = new HashMap<>();
                data.put("b", bookId + "");
                data.put("c", chapterId + ""); // 上报当前章节id
                data.put("co", "103");
                data.put("msg", "FAIL_CODE_NEED_PURCHASE" );
                ReadModelFunKt.traceReadFailEvent("drm_check_failure", data);
                APP.runDelayed(() -> {
                    String path = EbkDrmPaths.getChapterPath(bookId, chapterId);
                    FILE.delete(path);
                }, 0);
                if (activity != null) {
                    activity.runOnUiThread(()-> {
                        // Checked again inside the posted task, because detachActivity may run
                        // before the task executes.
                        if (activity != null) {
                            activity.openChapterByIndex(chapterId - 1, bean.feeUnit == 10 ? 3 : 1, true);
                        }
                    });
                }
                return false;
            }
            // currentTimeStamp comes from the native core, and expiredTime is parsed as a
            // Shanghai-time date string.
            long currentTimeStamp = core.getTimeStamp();
            long expiredTime = DateUtil.parseDateTimeInShanghai(bean.expiredTime);
            LOG.I(TAG, "verifyEbkDrmToken currentTimeStamp " + currentTimeStamp + " expiredTime " + expiredTime);
            // A zero result is handled as an invalid expiry, apart from a real past expiry, and
            // gets its own trace code 102 and message.
            if (expiredTime == 0) {
                if (printError) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> data = new HashMap<>();
                    data.put("b", bookId + "");
                    data.put("c", chapterId + ""); // 上报当前章节id
                    data.put("co", "102");
                    data.put("msg", "FAIL_CODE_EXPIRED_TIME_ZERO  expiredTime:" + expiredTime);
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", data);
                    showErrorDialog(1, APP.getString(R.string.ebk_drm_expire_time_invalid),
                            bookId,chapterId);
                }
                return false;
            } else if (expiredTime < currentTimeStamp) {
                if (printError) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> data = new HashMap<>();
                    data.put("b", bookId + "");
                    data.put("c", chapterId + ""); // 上报当前章节id
                    data.put("co", "101");
                    data.put("msg", "FAIL_CODE_EXPIRED currentTimeStamp:" + currentTimeStamp + " expiredTime:" + expiredTime);
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", data);

                    int strId = R.string.ebk_drm_has_expired_other;
                    // Token type picks the expiry message: 7, 2, 6 and 1 each have their own
                    // string, and any other type keeps the generic one.
                    switch (bean.type) {
                        case 7:
                            strId = R.string.ebk_drm_has_expired_free_privilege_by_ad;
                            break;
                        case 2:
                            strId = R.string.ebk_drm_has_expired_lint_free;
                            break;
                        case 6:
                            strId = R.string.ebk_drm_has_expired_delay_unlock;
                            break;
                        case 1:
                            strId = R.string.ebk_drm_has_expired;
                            break;
                    }
                    int finalStrId = strId;
                    APP.runDelayed(() -> {
                        // The whole-book file is removed only for fee-unit-ten tokens. The book's
                        // chapter directory is cleared in every case.
                        if (bean.isFeeUnitTen()) {
                            FILE.delete(EbkDrmPaths.getFullBookPath(bookId));
                        }
                        FILE.deleteFilesInDirectory(EbkDrmPaths.getChapterDir(bookId));
                    }, 0);
                    // Dialog code 2 means that confirming reopens the chapter rather than
                    // requesting a new token.
                    showErrorDialog(2, APP.getString(finalStrId),
                            bookId,chapterId);
                }
                return false;
            } else if ((bean.isFeeUnitTen() && !bean.isNeedPurchased
                    && bean.bookId == bookId) || (bean.bookId == bookId
                    && bean.chapterId == chapterId)) {
                currentChapterId = chapterId;
                return true;
            } else {
                if (printError) {
                    requestToken(bookId, chapterId);
                } else {
                    Map<String, String> data = new HashMap<>();
                    data.put("b", bookId + "");
                    data.put("c", chapterId + ""); // 上报当前章节id
                    data.put("co", "100");
                    data.put("msg", "FAIL_CODE_BOOK_OR_CHAPTER_ID_NOT_MATCH : bean[bookId : "
                            + bean.bookId + ",chapterId:" + bean.chapterId + "],bookId:" + bookId
                            + ",chapterId:" + chapterId);
                    ReadModelFunKt.traceReadFailEvent("drm_check_failure", data);
                    showErrorDialog(1, APP.getString(R.string.ebk_drm_chapter_not_match),
                            bookId,chapterId);
                }
                return false;
            }
        } else {
            // Reached when the token's errorCode lacks the lowest bit. The dialog shows both
            // errorCode and serverCode.
            if (printError) {
                requestToken(bookId, chapterId);
            } else {
                Map<String, String> data = new HashMap<>();
                data.put("b", bookId + "");
                data.put("c", chapterId + ""); // 上报当前章节id
                data.put("co", bean.errorCode + "");
                data.put("msg", "bean parse error: " + bean.toString());
                ReadModelFunKt.traceReadFailEvent("drm_check_failure", data);
                showErrorDialog(1, String.format(APP.getString(R.string.ebk_drm_get_error_code),
                                bean.errorCode, bean.serverCode),
                        bookId,chapterId);
            }
            return false;
        }
    }

    /**
     * code selects the confirm action: 1 requests the token again, 2 reopens the chapter.
     * Cancelling always resets the activity's pending state.
     */
    private void showErrorDialog(int code, String msg, int bookId,int chapterId) {
        if (!APP.isEbkDrmEnabled()) {
            return;
        }
        // Posted to the application handler so the dialog can be requested from the network
        // callback.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // No dialog is shown if the held activity was detached or another activity is in
                // front.
                if (APP.getCurrActivity() == activity
                        && activity != null) {
                    showConfirmDialog(APP.getCurrActivity(),
                            APP.getString(R.string.tts_dlg_restmind_title),
                            msg, new Listener_CompoundChange() {
                                @Override
                                public void onCompoundChangeListener(View v, CharSequence text,
                                                                     int actionType,
                                                                     Object value) {
                                    // Rechecked at click time, because the user may have left the
                                    // activity while the dialog was open.
                                    if (APP.getCurrActivity() == activity
                                            && activity != null) {
                                        // The value is one of the Boolean values given to the
                                        // dialog's buttons. true confirms.
                                        if ((Boolean) value) {
                                            if (code == 1) {
                                                requestToken(bookId, chapterId);
                                            } else if (code == 2) {
                                                activity.openChapterByIndex(chapterId - 1,
                                                        activity.getPageMode() == 10 ? 3 : 1, true);
                                            }
                                        } else {
                                            activity.resetPendingState();
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Does nothing when context is null, or when the layout cannot be inflated or inflation
     * throws. In those cases no dialog is shown and no listener ever fires.
     */
    private void showConfirmDialog(Context context, String title, String msg, Listener_CompoundChange listener) {
        if (context == null) {
            return;
        }
        GroupButtonDialog dialog = new GroupButtonDialog(context);
        ViewGroup btGroupView = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            btGroupView = (ViewGroup) inflater.inflate(R.layout.alert_txt_base, null);
            if (btGroupView == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        dialog.setCenterContent(btGroupView);
        dialog.setTitleText(title);
        TextView txtView = (TextView) btGroupView.findViewById(R.id.delete_source_show);
        txtView.setText(msg);
        dialog.setButtonsFromResource(R.array.alert_btn_d,
                new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // Every button dismisses the dialog first, then forwards the click to the caller's
        // listener, if there is one.
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence text, int actionType, Object value) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCompoundChangeListener(v, text, actionType, value);
                }
            }
        });
        // Touching outside or pressing back never dismisses the dialog. The user must pick a
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back resets the activity's pending state and is consumed only while this
                // checker's activity is current. The dialog itself stays open.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && APP.getCurrActivity() == activity
                        && activity != null) {
                    activity.resetPendingState();
                    return true;
                }
                return false;
            }
        };
        dialog.setOnKeyListener(onKeyListener);
        dialog.show();
    }

    /**
     * Makes later callbacks and dialogs skip all activity calls. It does not cancel a request that
     * is still in flight.
     */
    public void detachActivity() {
        this.activity = null;
    }
}
