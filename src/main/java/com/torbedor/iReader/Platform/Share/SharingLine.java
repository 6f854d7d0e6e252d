/*
 * Shares a request to the LINE app through ShareActivity. onShare requires network and an
 * installed LINE package; if LINE is missing it logs a failed share result and shows a toast. Note
 * requests share their image file, and every other request shares text made of the summary or
 * content plus a link. Both routes go through shareLine, which writes the type and payload to
 * static ShareActivity fields before starting ShareActivity with shareType "line".
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import java.io.File;
import java.net.URLEncoder;

import app.util3.PackageUtils;
import app.util3.StringUtils;

import app.bus.ReportHelper;

public class SharingLine extends ShareBase {

    public SharingLine(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public void onShare() {
        if (Device.getDeviceInfoCode(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        PackageInfo pay = PackageUtils.getPackageInfo2(APP.getCurrActivity(),
                "jp.naver.line.android");
        // A missing package is reported as EventShareResult("line", 1) before the toast.
        if (pay == null) {
            ReportHelper.logEventSafe(new EventShareResult("line", 1));
            APP.showToast(R.string.tips_not_install_app);
            return;
        }
        String url = "";
        String pic = "";
        if (mReq instanceof MessageReqBook) {
            MessageReqBook book = (MessageReqBook) mReq;
            url = book.mLinkURL;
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
            // Note requests return here; all other requests fall through to a text share.
            shareImage(note.mImageURL);
            return;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage image = (MessageReqImage) mReq;
            pic = image.mImageURL;
        }
        shareText(url);

    }

    private void shareImage(String path) {
        if (path == null) {
            return;
        }
        // A path without ".jpg" is renamed on disk to the same name plus ".jpg", so /x/note.png
        // becomes /x/note.png.jpg; the new path is used whatever renameTo returns.
        if (!path.endsWith(".jpg")) {
            File file = new File(path);
            File newFile = new File(path + ".jpg");
            file.renameTo(newFile);
            path = path + ".jpg";
        }
        shareLine("image", path);
    }

    private void shareText(String url) {
        // Summary, or content when the summary is null text, then a newline, then the link; a null
        // url uses the default share URL.
        String text = (StringUtils.isNullText(mReq.mSummary) ? mReq.mContent : mReq.mSummary)
                + "\n" + (null == url ? ShareUtil.getDefaultShareURL() : url);
        try {
            // Encoded as UTF-8 form text, so the newline becomes %0A and spaces become +.
            shareLine("text", URLEncoder.encode(text, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareLine(String type, String content) {
        // Both static fields must be set before the activity starts and reads them.
        ShareActivity.LINE_SHARE_TYPE = type;
        ShareActivity.LINE_SHARE_CONTENT = content;
        Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
        intent.putExtra("shareType", "line");
        safedkStartActivity(intent);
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
