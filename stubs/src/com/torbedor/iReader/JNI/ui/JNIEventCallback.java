// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

import com.torbedor.iReader.JNI.controler.PageView;

import org.json.JSONException;

/** What the engine asks of, and reports to, the reading screen. */
public interface JNIEventCallback {
    /** A page was shown or hidden (eventType: an {@link EventType} value). */
    void onPageEventChange(int eventType, int chapterIndex, int pageIndex, int chapCount, int bookCount) throws JSONException;

    void onDrawPageAdItem(PageView pageView, JNIAdItem adItem) throws JSONException;

    JNIHtmlItem onLoadFeeHtml(int screenPos);

    JNIAdItem onLoadPageAdItem(int circleSize, int chapterIndex, int pageIndex, int adType, RectF contextRect, RectF imageRect, int bookID, boolean isTail);

    JNIAdItem[] onLoadPagePatchAdItem(int circleSize, int chapterIndex, int pageIndex, int adType, boolean isSingle, boolean isTail);

    JNIHtmlItem onLoadPageAdHtml(int chapterIndex, int pageIndex, RectF rectF, RectF rectF2, int adType, boolean refresh);

    JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isFirst, boolean isLast);

    String onLoadInformationIdeaCountEvent(int commentType, float paraIndex, int commentCount, float renderOffsetY);

    void onRectUpdate(RectF rectF);
}
