/*
 * One row of a feedback thread, where type picks user text, app text, user photo, app photo or a
 * time separator. Each factory sets type and createTime plus only the field that row kind shows:
 * content for text rows, photoUrl for photo rows, and nothing more for the time row.
 * getHtmlSpanContent parses content as HTML once, caches the result, and replaces each URLSpan
 * with an InnerWebURLSpan that has the same URL and range.
 */
package com.torbedor.iReader.feedback.model;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torbedor.iReader.feedback.util.InnerWebURLSpan;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.LOG;

import app.crypto.HtmlCompat;

public class FeedbackReplyTypeBean extends LoadMoreBean {
    /**
     * Values 0 to 4 for the type field; the factories below set each one.
     */
    public static final int TYPE_USER_TEXT = 0;
    public static final int TYPE_APP_TEXT = 1;
    public static final int TYPE_USER_PHOTO = 2;
    public static final int TYPE_APP_PHOTO = 3;
    public static final int TYPE_REPLY_TIME = 4;

    public int type;
    public String createTime;
    public String content;
    public String photoUrl;

    /**
     * Cache for getHtmlSpanContent; it stays null until content is parsed for the first time.
     */
    public Spanned mHtmlSpanContent;

    public static FeedbackReplyTypeBean createAppTextItem(String content, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_APP_TEXT;
        item.content = content;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createAppPhotoItem(String photoUrl, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_APP_PHOTO;
        item.photoUrl = photoUrl;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createUserTextItem(String content, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_USER_TEXT;
        item.content = content;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createUserPhotoItem(String photoUrl, String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_USER_PHOTO;
        item.photoUrl = photoUrl;
        item.createTime = createTime;
        return item;
    }

    public static FeedbackReplyTypeBean createTimeItem(String createTime) {
        FeedbackReplyTypeBean item = new FeedbackReplyTypeBean();
        item.type = TYPE_REPLY_TIME;
        item.createTime = createTime;
        return item;
    }

    /**
     * Returns the cached result when it is non-empty; otherwise it parses content. If content is
     * null or empty, or parsing throws, the raw content is returned, so the result may be null.
     */
    public CharSequence getHtmlSpanContent() {
        // An empty parse result is not treated as cached, so it is parsed again on the next call.
        if (!TextUtils.isEmpty(mHtmlSpanContent)){
            return mHtmlSpanContent;
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                mHtmlSpanContent = HtmlCompat.fromHtml(content);
                int length = mHtmlSpanContent.length();
                URLSpan[] spans = mHtmlSpanContent.getSpans(0, length, URLSpan.class);
                // Links are replaced only when the parser returned a SpannableStringBuilder; any
                // other Spanned is returned with its original URLSpans.
                if (mHtmlSpanContent instanceof SpannableStringBuilder) {
                    if (spans != null && spans.length > 0) {
                        for (URLSpan span : spans) {
                            // Start and end are read before removeSpan, because a removed span no
                            // longer reports a position (getSpanStart returns -1).
                            int spanStart = mHtmlSpanContent.getSpanStart(span);
                            int spanEnd = mHtmlSpanContent.getSpanEnd(span);
                            // A link over characters 5 to 9 gets an InnerWebURLSpan over 5 to 9
                            // with the same URL; EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                            // edge outside the link.
                            InnerWebURLSpan turnSpan = new InnerWebURLSpan(span.getURL());
                            ((SpannableStringBuilder) mHtmlSpanContent).removeSpan(span);
                            ((SpannableStringBuilder) mHtmlSpanContent).setSpan(turnSpan, spanStart, spanEnd,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                return mHtmlSpanContent;
            } catch (Exception e) {
                // Only the exception message is logged; the method then falls through to return
                // the raw content.
                LOG.E("forHtml",e.getMessage());
            }
        }
        return content;
    }
}
