/*
 * Relay activity that runs one share per launch, chosen by the shareType extra: facebook,
 * google_plus, line or invite. Content is handed over through static fields set before launch, and
 * the Facebook, Google Plus and Line paths clear their field after reading it so each payload is
 * used once. Results come back in onActivityResult, which forwards them to the Facebook callback
 * manager and the invite helper, reports successes to Share and then finishes.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareContent;
import com.facebook.share.Sharer;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import app.bus.ReportHelper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import app.invite.ShareInviteHelper;
import app.invite.InviteContent;

import com.facebook.share.widget.ShareDialog;

/**
 * 分享Activity （FB、GooglePlus分享底层回调都属当前Activity）
 */
public class ShareActivity extends Activity {
    /**
     * Static hand-off slots, read by the matching share method; a null or empty slot makes that
     * method return without starting anything.
     */
    public static ShareContent FB_SHARECONTENT;
    public static Intent GPLUS_INTENT;
    /**
     * Request codes matched in onActivityResult to route successes back to Share.
     */
    public static int REQUEST_GPLUS_CODE = 1012;
    public static int REQUEST_LINE_CODE = 1013;

    public static String LINE_SHARE_TYPE;
    public static String LINE_SHARE_CONTENT;

    /**
     * 邀请分享内容
     */
    public static InviteContent mInviteMsgBean;

    public CallbackManager mFBCallbackManager;

    public String mShareType;

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        mShareType = it.getStringExtra("shareType");
        // A missing or unknown shareType starts nothing.
        if ("facebook".equals(mShareType)) {
            shareFB();
        } else if ("google_plus".equals(mShareType)) {
            shareGPLUS();
        } else if ("line".equals(mShareType)) {
            shareLine();
        } else if ("invite".equals(mShareType)) {
            shareInvite();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results must pass through the callback manager created in shareFB, or the
        // ShareDialog callbacks never fire.
        if (mFBCallbackManager != null) {
            mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
        }


        //邀请组件分享回调
        ShareInviteHelper.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts as success, and request code 4102 is routed to onInviteSuccess.
        // The activity finishes after any result, success or not.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GPLUS_CODE) {
                Share.getInstance().onShareGPLUSSuccess();
            } else if (requestCode == REQUEST_LINE_CODE) {
                Share.getInstance().onShareLineSuccess();
            } else if (requestCode == 4102) {
                Share.getInstance().onInviteSuccess();
            }
        }

        finish();
    }


    /**
     * 【分享到Facebook】
     */
    private void shareFB() {
        if (FB_SHARECONTENT != null) {
            try {
                // The callback manager must exist before the dialog registers on it;
                // FB_SHARECONTENT is cleared before showing so a later launch cannot reuse it.
                mFBCallbackManager = CallbackManager.Factory.create();
                ShareContent content = FB_SHARECONTENT;
                FB_SHARECONTENT = null;
                FacebookDialogBase<ShareContent, Sharer.Result> dialog = new ShareDialog(this);
                dialog.registerCallback(mFBCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Share.getInstance().onShareFBSuccess();

                        // The reported result code is 0 for success, 2 for cancel and 1 for error.
                        ReportHelper.logEventSafe(new EventShareResult("facebook", 0));
                    }

                    @Override
                    public void onCancel() {
                        ReportHelper.logEventSafe(new EventShareResult("facebook", 2));
                    }

                    @Override
                    public void onError(FacebookException e) {
                        ReportHelper.logEventSafe(new EventShareResult("facebook", 1));
                    }
                });
                dialog.show(content);
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
            }
        }
    }

    /**
     * 【分享到GooglePlus】
     */
    private void shareGPLUS() {
        // The intent is taken and cleared before launch; if no app handles it, a not-installed
        // toast is shown.
        Intent intent = GPLUS_INTENT;
        if (intent != null) {
            try {
                GPLUS_INTENT = null;
                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(ShareActivity.this, intent, REQUEST_GPLUS_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                APP.showToast(R.string.google_plus_not_installed);
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
            }
        }
    }

    /**
     * 分享到Line
     */
    private void shareLine() {
        // Both type and content are required; on this early return nothing is logged.
        if (TextUtils.isEmpty(LINE_SHARE_TYPE) || TextUtils.isEmpty(LINE_SHARE_CONTENT)) {
            return;
        }
        try {
            String type = LINE_SHARE_TYPE;
            String content = LINE_SHARE_CONTENT;
            LINE_SHARE_CONTENT = null;
            LINE_SHARE_TYPE = null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("line://msg/" + type + "/" + content));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(this, intent, REQUEST_LINE_CODE);
            // Success is logged as soon as the intent starts, before any result;
            // onShareLineSuccess still waits for RESULT_OK.
            ReportHelper.logEventSafe(new EventShareResult("line", 0));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ReportHelper.logEventSafe(new EventShareResult("line", 1));
            APP.showToast(R.string.Line_not_installed);
        } catch (Exception e) {
            e.printStackTrace();
            ReportHelper.logEventSafe(new EventShareResult("line", 1));
            APP.showToast(R.string.share_fail);
        }

    }

    /**
     * 邀请分享
     */
    private void shareInvite() {
        // Unlike the other paths, this one leaves mInviteMsgBean set after reading it, and a
        // failure finishes the activity at once.
        if (null == mInviteMsgBean) return;
        try {
            ShareInviteHelper.showInvite(this, mInviteMsgBean);
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
            finish();
        }
    }

    /**
     * Logs the call, ignores a null intent and otherwise starts the activity for a result with
     * request code i.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, i);
    }
}
