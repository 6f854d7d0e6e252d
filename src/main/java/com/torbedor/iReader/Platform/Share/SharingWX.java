/*
 * Shares a MessageReq to WeChat through the WeChat open SDK, to a chat or to the timeline
 * depending on the request's ShareEnum. onShare checks through WXApiHelper that WeChat is
 * installed and supports the target, reporting failure code 6 otherwise. It then fills a
 * SendMessageToWX.Req with initWxMessageReq and sends it only when that returns true.
 * initWxMessageReq picks a builder by the runtime subtype of mReq, or falls back to plain text.
 * Each of the four builders attaches a media object, a square thumbnail and a transaction id, and
 * turns any Exception into a false return, so a failed build sends nothing.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.platform.WXApiHelper;
import app.util3.BitmapHelper;
import app.util3.StringUtils;

public class SharingWX extends ShareBase {

    /**
     * Used as both width and height, so every thumbnail is scaled to a 106x106 square and the
     * aspect ratio is not kept; a 400x600 cover is stretched to fit.
     */
    public static final int THUMB_WIDTH = 106;

    public SharingWX(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public void onShare() {
        IWXAPI wxapi = WXApiHelper.createWxApi(mCtx);
        boolean twxapi = WXApiHelper.isSupportTimeline(mCtx, wxapi);
        boolean fwxapi = WXApiHelper.isSupportFriend(mCtx, wxapi);
        if (!WXApiHelper.isWxInstalled(mCtx, wxapi)) {
            onFail(6,
                    mCtx.getString(R.string.WXAppInstalled_noSpace));
            return;
        }

        if (!fwxapi) {
            onFail(6,
                    mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail));
            return;
        }
        // Reached only when chat sharing is supported; a timeline request also needs timeline
        // support, so a WeChat that can chat but cannot post to the timeline fails here.
        if (fwxapi && (mReq.mEnum == ShareEnum.WEIXIN_FRIEND && !twxapi)) {
            onFail(6,
                    mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail));
            return;
        }

        SendMessageToWX.Req wxreq = new SendMessageToWX.Req();
        // A false result means a builder could not fill the message, for example a book file over
        // 10 MiB, and nothing is sent; for a timeline share the server callback runs before
        // sendReq.
        if (initWxMessageReq(wxreq)) {
            if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
                onCallBackServerNew();
            }
            // 调用api接口发送数据到微信
            wxapi.sendReq(wxreq);
        }
    }

    /**
     * 初始化微信分享消息
     *
     * @return 是否可以发送
     */
    private boolean initWxMessageReq(SendMessageToWX.Req req) {
        WXMediaMessage msg = new WXMediaMessage();
        req.message = msg;
        // 0 会话, 1朋友圈
        req.scene = (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) ? 1 : 0;
        msg.title = mReq.mTitle;
        msg.description = mReq.mContent;
        boolean time = true;
        if (mReq instanceof MessageReqBook) {
            time = sendBook(req, msg);
        } else if (mReq instanceof MessageReqLink) {
            time = sendLink(req, msg);
        } else if (mReq instanceof MessageReqNote) {
            time = sendNote(req, msg);
        } else if (mReq instanceof MessageReqImage) {
            time = sendImage(req, msg);
        } else {
            // Fallback for any other request type: mContent becomes the text and the description
            // set above is replaced with mSummary.
            WXTextObject textObject = new WXTextObject();
            textObject.text = mReq.mContent;
            // transaction字段用于唯一标识一个请求
            req.transaction = buildTransaction("text");
            msg.description = mReq.mSummary;
            msg.mediaObject = textObject;
        }
        return time;
    }

    private boolean sendBook(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            MessageReqBook mReqBook = (MessageReqBook) mReq;
            Bitmap bmp = mReqBook.getImage();
            // When the book's bitmap is reported recycled, the default cover from VolleyLoader is
            // scaled instead, so a thumbnail is built either way.
            Bitmap thumbBmp = Bitmap
                    .createScaledBitmap(BitmapHelper.isBitmapRecycled(bmp) ?
                                    VolleyLoader.getInstance()
                                            .get(ShareUtil.getDefaultCoverPath(), 0, 0)
                            : bmp,
                            THUMB_WIDTH,
                            THUMB_WIDTH,
                            true);
            // A timeline share of a book with a file but no link gets the default share URL and so
            // takes the webpage branch below; the file itself is sent only for a chat share
            // (WEIXIN).
            if (mReqBook.hasFile() && StringUtils.isNullText(mReqBook.mLinkURL) && mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
                mReqBook.mLinkURL = ShareUtil.getDefaultShareURL();
            }
            // 发送文件
            if (mReqBook.hasFile() && StringUtils.isNullText(mReqBook.mLinkURL) && mReq.mEnum == ShareEnum.WEIXIN) {
                // 10485760 bytes is 10 * 1024 * 1024; a 12582912-byte file fails this test,
                // reports status 5 to mIShareStatus and sends nothing.
                if (FILE.getSize(mReqBook.mFilePath) > 10485760) {// 10M
                    mIShareStatus.onShareStatus(mReq, 5, "");
                    return false;
                }
                WXAppExtendObject appdata = new WXAppExtendObject();
                req.transaction = buildTransaction("appdata");
                appdata.filePath = mReqBook.mFilePath;
                appdata.extInfo = FILE.getName(mReqBook.mFilePath);

                // Here the thumbnail is handed over with setThumbImage and is not recycled, unlike
                // the webpage branch, which converts it to PNG bytes first and then recycles it.
                msg.setThumbImage(thumbBmp);
                msg.mediaObject = appdata;
            } else {
                // 发送Url
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mReqBook.mLinkURL;
                req.transaction = buildTransaction("webpage");
                msg.thumbData = BitmapHelper.bitmapToPngBytes(thumbBmp, true);
                thumbBmp.recycle();
                msg.mediaObject = webpage;
                msg.title = mReq.mTitle;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the type followed by the current time in milliseconds, for example "img" plus the
     * millisecond count, or the bare count when type is null; the ternary covers the whole
     * concatenation.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public boolean sendImage(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            WXImageObject webpage = new WXImageObject();
            MessageReqImage mReqLink = (MessageReqImage) mReq;
            Bitmap bmp = mReqLink.getImage();
            Bitmap thumbBmp = Bitmap.createScaledBitmap(
                    BitmapHelper.isBitmapRecycled(bmp) ?
                            VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0)
                            : bmp, THUMB_WIDTH, THUMB_WIDTH, true);

            // Local images go through setImagePath; remote ones are stored straight into the
            // imagePath field.
            if (mReqLink.isLocal()) {
                webpage.setImagePath(mReqLink.mImageURL);
            } else {
                webpage.imagePath = mReqLink.mImageURL;
            }
            msg.thumbData = BitmapHelper.bitmapToPngBytes(thumbBmp, true);
            req.transaction = buildTransaction("img");
            BitmapHelper.recycleBitmap(thumbBmp);
            msg.mediaObject = webpage;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // 链接
    public boolean sendLink(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            MessageReqLink mReqLink = (MessageReqLink) mReq;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mReqLink.mLinkURL;
            req.transaction = buildTransaction("webpage");
            Bitmap bitmap = mReqLink.getImage();
            // A thumbnail is attached only when the link's bitmap is usable; otherwise the webpage
            // goes out without thumbData, and the recycle below then applies to the already
            // recycled original.
            if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, THUMB_WIDTH, true);
                msg.thumbData = BitmapHelper.bitmapToPngBytes(bitmap, true);
            }
            BitmapHelper.recycleBitmap(bitmap);
            msg.mediaObject = webpage;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean sendNote(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            WXImageObject webpage = new WXImageObject();
            // Same steps as sendImage, except that the path is always set with setImagePath and a
            // failure is printed; a failed cast to MessageReqImage also ends in the catch and
            // returns false.
            MessageReqImage mReqLink = (MessageReqImage) mReq;
            Bitmap bmp = mReqLink.getImage();
            Bitmap thumbBmp = Bitmap
                    .createScaledBitmap(
                            BitmapHelper
                                    .isBitmapRecycled(bmp) ? VolleyLoader
                                    .getInstance().get(
                                            ShareUtil.getDefaultCoverPath(), 0, 0) : bmp,
                            THUMB_WIDTH, THUMB_WIDTH, true);
            webpage.setImagePath(mReqLink.mImageURL);
            msg.thumbData = BitmapHelper.bitmapToPngBytes(thumbBmp, true);
            req.transaction = buildTransaction("img");
            BitmapHelper.recycleBitmap(thumbBmp);
            msg.mediaObject = webpage;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Always true, and author() is empty, so this sharer has no session or authorization step of
     * its own.
     */
    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void author() {
    }

}
