/*
 * A link request that also carries book details and an optional local file path; hasFile reports
 * whether that path names an existing file.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.FILE;

import app.util3.StringUtils;

public class MessageReqBook extends MessageReqLink {

    public int mBookId;

    public String mAuthor;

    public String mBookName;

    public String mFilePath;

    public boolean mIsContainInvite = true;

    public boolean mIsContainCopyLink = true;

    /**
     * filepath goes only to mFilePath; every other argument passes straight through to the link
     * constructor.
     */
    public MessageReqBook(String title, String content, String summary, String shareExp, String msgType, String urlLink, String url, String filepath) {
        super(title, content, summary, shareExp, msgType, urlLink, url);
        mFilePath = filepath;
    }

    @Override
    public Bitmap getImage() {
        return super.getImage();
    }

    public boolean hasFile() {
        if (StringUtils.isNullText(mFilePath)) {
            return false;
        }

        return FILE.isExist(mFilePath);
    }


}
