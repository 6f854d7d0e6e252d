package com.torbedor.iReader.Platform.Share;

/**
 * Share request for a web link, with its image.
 */
public class MessageReqLink extends MessageReqImage {
    public String mLinkURL;

    /** Local copy of a downloaded share image, used instead of fetching mImageURL again. */
    public String mImageFilePath;

    public MessageReqLink(String title, String content, String summary, String shareExp, String msgType, String urlLink, String image) {
        super(title, content, summary, shareExp, msgType, image);
        mLinkURL = urlLink;
    }
}
