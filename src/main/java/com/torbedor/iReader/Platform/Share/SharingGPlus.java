/*
 * Shares a request through a Google+ share intent that ShareActivity launches. onShare checks the
 * network and derives a link and a picture from the request type. It then builds a text/plain
 * PlusShare intent with the link and, when the picture names an existing local file, a MediaStore
 * image stream. The finished intent is stored in the static ShareActivity.GPLUS_INTENT before
 * ShareActivity is started with shareType "google_plus", which reads it.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.File;

import app.util3.StringUtils;

public class SharingGPlus extends ShareBase {

    public SharingGPlus(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public void onShare() {
        if (Device.getDeviceInfoCode(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String pic = "";
        String url = "";
        if (mReq instanceof MessageReqBook) {
            MessageReqBook book = (MessageReqBook) mReq;
            url = book.mLinkURL;
            // Same cover rule as the other sharers: an http(s) image URL first, else a cover URL
            // from a nonzero book id, else empty.
            if (!StringUtils.isBlank(book.mImageURL) && book.mImageURL.startsWith("http")) {
                pic = book.mImageURL;
            } else if (book.mBookId != 0) {
                pic = "https://api.bookshelf.example/store/book/cover_pic?book_id=" + book.mBookId;
            }
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink link = (MessageReqLink) mReq;
            url = link.mLinkURL;
            pic = link.mImageURL;
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote note = (MessageReqNote) mReq;
            pic = note.mImageURL;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage image = (MessageReqImage) mReq;
            pic = image.mImageURL;
        }
        try {
            PlusShare.Builder share = new PlusShare.Builder(mCtx);
            share.setType("text/plain");
            // A blank link or picture is simply left off the intent.
            if (!StringUtils.isBlank(url)) {
                share.setContentUrl(Uri.parse(url));
            }
            if (!StringUtils.isBlank(pic)) {
                // Only a path naming an existing file is copied into MediaStore, and the returned
                // content URI becomes the stream. If insertImage returns null, Uri.parse throws
                // and the catch shows share_fail.
                if (new File(pic).exists()) {
                    File file = new File(pic);
                    String path = MediaStore.Images.Media.insertImage(mCtx.getContentResolver(),
                            file.getAbsolutePath(), null, null);
                    share.setStream(Uri.parse(path));
                }
            }

            ShareActivity
                    .GPLUS_INTENT = share.getIntent();

            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", "google_plus");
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

    @Override
    public boolean isSessionValid() {
        return true;
    }

}
