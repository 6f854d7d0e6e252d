package com.torbedor.iReader.Platform.Share;

/**
 * A reading note to share: mContent is the marked text of the book, mSummary the reader's remark;
 * the book's author and the path of its cover go with it.
 */
public class MessageReqNote extends MessageReqImage {
    public String mAuthor;

    public String mIconPath;

    public MessageReqNote(String title, String content, String summary, String shareExp, String msgType, String image) {
        super(title, content, summary, shareExp, msgType, image);
    }
}
