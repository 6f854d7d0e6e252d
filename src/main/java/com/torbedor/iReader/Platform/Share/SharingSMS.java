package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.APP;

import app.util3.StringUtils;

/** Shares by text message: the messaging app opens with the text and the link filled in. */
public class SharingSMS extends ShareBase {

    public SharingSMS(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void author() {
    }

    @Override
    public void onShare() {
        try {
            String text = StringUtils.isNullText(mReq.mContent) ? mReq.mSummary : mReq.mContent;
            StringBuilder body = new StringBuilder(text == null ? "" : text);
            if (mReq instanceof MessageReqLink && !StringUtils.isNullText(((MessageReqLink) mReq).mLinkURL)) {
                body.append(" ").append(((MessageReqLink) mReq).mLinkURL);
            }
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body.toString());
            SharingOther.safedkStartActivity(mCtx, intent);
            onSuccess();
        } catch (Exception e) {
            onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
        }
        Share.getInstance().recycle();
    }
}
