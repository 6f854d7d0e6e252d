/*
 * A request that adds an image source, mImageURL, which may be an http or https URL or a local
 * path. getImage loads it as a bitmap, while isLocal, isNet and hasImage classify it without
 * loading.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

public class MessageReqImage extends MessageReq {
    public String mImageURL;

    public MessageReqImage(String title, String content, String summary, String shareExp, String msgType, String image) {
        super(title, content, summary, shareExp, msgType);
        mImageURL = image;
    }

    /**
     * Returns null when no image is set or loading throws. Web URLs are decoded over the network
     * unless this is a link request with a non-empty mImageFilePath, which is read through
     * VolleyLoader instead; any other value goes to VolleyLoader directly.
     */
    public Bitmap getImage() {
        Bitmap bitmap = null;
        try {
            if (StringUtils.isNullText(mImageURL)) {
                return null;
            }

            if (mImageURL.startsWith("http://") || mImageURL.startsWith("https://")) {
                if (this instanceof MessageReqLink && !TextUtils.isEmpty(((MessageReqLink) this).mImageFilePath)) {
                    return VolleyLoader.getInstance().get(((MessageReqLink) this).mImageFilePath, 0, 0);
                }
                bitmap = BitmapHelper.decodeUrl(mImageURL);
            } else {
                bitmap = VolleyLoader.getInstance().get(mImageURL, 0, 0);
            }
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * An existing local file is checked first; otherwise any http or https URL counts as an image,
     * reachable or not.
     */
    public boolean hasImage() {
        if (isLocal()) {
            return true;
        }
        if (isNet()) {
            return true;
        }

        return false;
    }

    public boolean isLocal() {
        if (StringUtils.isNullText(mImageURL)) {
            return false;
        }

        return FILE.isExist(mImageURL) ? true : false;
    }

    public boolean isNet() {
        if (StringUtils.isNullText(mImageURL)) {
            return false;
        }
        return mImageURL.startsWith("http://") || mImageURL.startsWith("https://");
    }
}
