/*
 * Shares a request to Facebook by building Facebook SDK share content and handing it to
 * ShareActivity. onShare first stops when the device reports no network. It then picks a route by
 * request type: book, link and any unknown type go through shareImageAndText as link content,
 * while note and image requests go through sharePhoto as a bitmap. Both routes store the content
 * in mShareContent and in the static ShareActivity.FB_SHARECONTENT, then start ShareActivity with
 * shareType "facebook", so the static field must be set before the activity starts and reads it.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import app.util3.StringUtils;

import com.facebook.FacebookSdk;

/**
 * FaceBook分享
 */
public class SharingFB extends ShareBase {

    /**
     * Last content built by this sharer; the same object is also published to ShareActivity.
     */
    public ShareContent mShareContent;

    public SharingFB(Context ctx, MessageReq req) {
        super(ctx, req);
        // The SDK is initialised with the application context before any share content is built.
        FacebookSdk.sdkInitialize(ctx.getApplicationContext());
    }

    @Override
    public void onShare() {
        // A return of -1 is treated as no network: a toast is shown and nothing is shared.
        if (Device.getDeviceInfoCode(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String picPath = "";
        String url = "";
        if (mReq instanceof MessageReqBook) {
            MessageReqBook book = (MessageReqBook) mReq;
            url = book.mLinkURL;
            // An http(s) image URL comes first; otherwise a book id other than 0 gives a cover URL
            // built from the id, so id 42 yields ...book_id=42; with neither, picPath stays empty.
            if (!StringUtils.isBlank(book.mImageURL) && book.mImageURL.startsWith("http")) {
                picPath = book.mImageURL;
            } else if (book.mBookId != 0) {
                picPath = "https://api.bookshelf.example/store/book/cover_pic?book_id=" + book.mBookId;
            }
            shareImageAndText(url, picPath);
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink link = (MessageReqLink) mReq;
            url = link.mLinkURL;
            picPath = link.mImageURL;
            shareImageAndText(url, picPath);
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote note = (MessageReqNote) mReq;
            picPath = note.mImageURL;
            sharePhoto(picPath);
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage image = (MessageReqImage) mReq;
            picPath = image.mImageURL;
            sharePhoto(picPath);
        } else {
            shareImageAndText(url, picPath);
        }
    }

    private void shareImageAndText(String url, String picPath) {
        try {
            // The quote is the summary, or the content when the summary is null text. A null url
            // falls back to the default share URL, while an empty string is parsed as is. Any
            // exception is only printed, with no toast.
            mShareContent = new ShareLinkContent.Builder()
                    .setQuote(StringUtils.isNullText(mReq.mSummary) ? mReq.mContent : mReq.mSummary)
                    .setContentUrl(Uri
                            .parse(null == url ? ShareUtil.getDefaultShareURL() : url))
                    .build();
            ShareActivity.FB_SHARECONTENT = mShareContent;
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", "facebook");
            safedkStartActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sharePhoto(String picPath) {
        try {
            // picPath is read as a local file path; any exception while decoding or building lands
            // in the catch, which shows the share_fail toast.
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();
            SharePhotoContent photoContent = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            mShareContent = photoContent;
            ShareActivity.FB_SHARECONTENT = mShareContent;
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", "facebook");
            safedkStartActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
        }
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safedkStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    @Override
    public void author() {
    }

    /**
     * This route needs no login, so the session is always reported valid and author() does
     * nothing.
     */
    @Override
    public boolean isSessionValid() {
        return true;
    }

}
