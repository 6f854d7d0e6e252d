/*
 * Shares a request through the system ACTION_SEND text intent. onShare fills the subject and text
 * from the request and appends the link for link requests. It starts the intent through the given
 * context and logs a success event. Failures go to onFail, which this class extends to log a
 * failure event. After a start or an exception it recycles the shared Share instance.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.wh.stat.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.kt.model.EventShareResult;

import app.bus.ReportHelper;

import app.util3.StringUtils;

/**
 * 其他方式分享
 */
public class SharingOther extends ShareBase {

    public SharingOther(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public void onFail(int failType, String tip) {
        super.onFail(failType, tip);
        // Runs after the base failure handling, so each failure is also reported as
        // EventShareResult("other", 1).
        ReportHelper.logEventSafe(new EventShareResult("other", 1));
    }

    @Override
    public void onShare() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The title falls back to the app name; the text is the content, or the summary when
            // the content is null text.
            String title = (StringUtils.isNullText(mReq.mTitle)) ? mCtx
                    .getString(R.string.app_name) : mReq.mTitle;
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            String text = (StringUtils.isNullText(mReq.mContent)) ? mReq.mSummary
                    : mReq.mContent;
            StringBuilder fullText = new StringBuilder();
            fullText.append(text);
            if (mReq != null && mReq instanceof MessageReqLink) {
                fullText.append(" " + ((MessageReqLink) mReq).mLinkURL);
            }
            // A trailing space always ends the text.
            fullText.append(" ");
            intent.putExtra(Intent.EXTRA_TEXT, fullText.toString());
            Intent intentChooser = Intent.createChooser(intent, title);
            if (intentChooser == null) {
                // A null chooser returns here, before the recycle call at the end.
                onFail(2, APP
                        .getString(com.torbedor.read.R.string.no_app_for_share));
                return;
            } else {
                safedkStartActivity(mCtx, intent);
                ReportHelper.logEventSafe(new EventShareResult("other", 0));
            }
        } catch (Exception e) {
            // Any exception, for example when no activity can take the intent, is reported as
            // failure type 2.
            onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
        }
        Share.getInstance().recycle();
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

}
