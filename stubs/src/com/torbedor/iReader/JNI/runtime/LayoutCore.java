// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.runtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;

import com.torbedor.iReader.JNI.JNIHandler;
import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.controler.MainView;
import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.ui.EventType;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIAdItemCallback;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNIMessageInts;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;

import com.torbedor.iReader.read.Core.Class.TwoPointF;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The engine as the reading screen drives it: opens a book, keeps the view size and the reading
 * settings, draws the current page into its {@link MainView}, turns pages on taps and flings, and
 * answers position, catalog, selection, highlight and search calls. It talks back through the
 * handler of its {@link JNIHandler} (messages below) and the {@link JNIEventCallback}.
 * A chapter whose text is missing and whose fee page the reader gave (reloadFeeHtml) shows as a fee page: the
 * reader's fee HTML as text and its unlock slot (item type 1000) handed back through onDrawPageAdItem; a detail
 * page the reader inserts (insertDetailPage) comes before the first page, its item handed back the same way.
 * Page items are placed in a {@link PageView} over the {@link MainView}.
 * Ad pages, covers, page-turn effects, auto scroll and vertical layout are not drawn.
 */
public class LayoutCore extends core {
    public static final int MSG_OPEN_SUCCESS = 90001;
    public static final int MSG_OPEN_FAIL = 90002;
    public static final int MSG_BOOK_END = 90057;
    /** Asks for a missing chapter; obj is the Integer chapter index. */
    public static final int MSG_CHAPTER_MISSING = 362;
    /** A long press started a selection (see onLongPress). */
    public static final int MSG_SELECTION_START = 90036;
    /** The selection's ends changed; obj is a TwoPointF, arg1 the handles that move (1 start, 2 end). */
    public static final int MSG_SELECTION = 7007;

    public static class Mark {
        public long id;
        public int type;
        public int chap, start, end;
    }

    public final JNIHandler mHandler;
    public JNIEventCallback mEventCallback;
    public JNITokenLoader mTokenLoader;
    public JNISearchCallback mSearchCallback;
    public JNIChapterPatchLoadCallback mPatchCallback;
    public JNIAdItemCallback mAdItemCallback;
    public HighLighter mDrawCallback;
    public MainView mView;
    public ZLError mOpenError;
    public boolean mIsAutoScrolling;
    public int mFontColor = 0xFF333333;
    public int mBgColor = 0xFFF6F1E7;
    public int mWantOffset;
    public int mShownChap = -1, mShownPage = -1;
    public int mSelChap = -1, mSelAnchor, mSelStart, mSelEnd;
    public final List<Mark> mMarks = new ArrayList<>();
    public final HashSet<Integer> mRequested = new HashSet<>();
    public volatile boolean mSearchCancel;
    public String mSearchKey;
    /** Chapters (0-based) the reader gave a fee page for, with the text of that page and its links {href, text}. */
    public final java.util.HashMap<Integer, String> mFeePages = new java.util.HashMap<>();
    public final java.util.HashMap<Integer, List<String[]>> mFeeLinks = new java.util.HashMap<>();
    /** The links drawn on the shown fee page: {top, bottom} and their href, for taps. */
    public final List<float[]> mLinkRects = new ArrayList<>();
    public final List<String> mLinkHrefs = new ArrayList<>();
    /** The message a tap on a page's link sends (obj: {@link com.torbedor.iReader.JNI.ui.JNIMessageStrs} with its href). */
    public static final int MSG_LINK = 90026;
    /** The detail page before the first page, and whether it is the page shown. */
    public JNIAdItem mDetailItem;
    public boolean mOnDetail;
    /** Holds the reader's views for the items of the shown page, over the page; the item they are for. */
    public PageView mPageView;
    public JNIAdItem mShownItem;

    public LayoutCore(JNIHandler handler) {
        mHandler = handler;
        mWidth = 720;
        mHeight = 1280;
    }

    public static Book_Property getFileBookProperty(String path) { return readProperty(path); }

    private Handler handler() {
        return mHandler == null ? null : mHandler.getHandler();
    }

    public void send(int what, int arg1, int arg2, Object obj) {
        Handler h = handler();
        if (h != null) h.sendMessage(h.obtainMessage(what, arg1, arg2, obj));
    }

    private boolean valid() {
        return mOpened && mChap >= 0 && mChap < mChapters.size();
    }

    // ---- callbacks and view ----

    public void setEventCallback(JNIEventCallback cb) { mEventCallback = cb; }
    public void setTokenLoader(JNITokenLoader loader) { mTokenLoader = loader; }
    public void setSearchCallback(JNISearchCallback cb) { mSearchCallback = cb; }
    public void setChapterPatchLoadCallback(JNIChapterPatchLoadCallback cb) { mPatchCallback = cb; }
    public void setAdItemCallback(JNIAdItemCallback cb) { mAdItemCallback = cb; }
    public void setCoreDrawCallback(HighLighter highLighter) { mDrawCallback = highLighter; }

    public MainView createMainView(Context context) {
        mView = new MainView(context, this);
        return mView;
    }

    // ---- opening ----

    /** Reads the book; 0 and MSG_OPEN_SUCCESS, or -1 and MSG_OPEN_FAIL (getOpenError has the code). */
    public int openBook(String path, String drmPath) {
        mOpenError = new ZLError();
        mOpened = false;
        try {
            Book_Property p = readProperty(path);
            List<Chapter> list = p == null ? null : readChapters(path, p);
            if (list == null || (list.isEmpty() && !p.mOnline)) {
                mOpenError.code = p == null ? 1 : 2;
                send(MSG_OPEN_FAIL, mOpenError.code, 0, null);
                return -1;
            }
            mBookPath = path;
            mProperty = p;
            mChapters = list;
            mChap = mPage = mWantOffset = 0;
            mShownChap = mShownPage = -1;
            mMarks.clear();
            resetLayout();
            send(MSG_OPEN_SUCCESS, 0, 0, null);
            return 0;
        } catch (Exception e) {
            mOpenError.code = 3;
            mOpenError.msg = String.valueOf(e);
            send(MSG_OPEN_FAIL, mOpenError.code, 0, null);
            return -1;
        }
    }

    /** Shows the page holding position (the start of the book when it is empty or out of range). */
    public boolean openPosition(String position, boolean flag) {
        if (mProperty == null) return false;
        Positon p = Positon.createFromString(position);
        boolean in = p.mChapIndex >= 0 && p.mChapIndex < mChapters.size();
        mChap = in ? p.mChapIndex : 0;
        mWantOffset = in ? p.mOffset : 0;
        mOpened = true;
        mPage = valid() ? pageOf(mChap, mWantOffset) : 0;
        mFeePages.clear();
        mDetailItem = null;
        mOnDetail = false;
        // An online book opened at its start: the reader is asked for its detail page.
        if (mProperty.mOnline && mChap == 0 && mWantOffset == 0 && mAdItemCallback != null) mAdItemCallback.onManageDetailPage();
        refresh();
        return true;
    }

    public void cancelOpen() { }

    public void close() {
        mOpened = false;
        mChapters = new ArrayList<>();
        mProperty = null;
        mSearchCancel = true;
    }

    public ZLError getOpenError() { return mOpenError; }
    public Book_Property getBookProperty() { return mProperty; }
    public Book_Property getBookInfo() { return mProperty; }
    public String[] getUnSupportFonts() { return new String[0]; }

    // ---- page and catalog ----

    /** Redraws, reports a newly shown page, and asks for the chapter when its text is missing. */
    public void refresh() {
        if (mView != null) mView.postInvalidate();
        if (!valid()) return;
        Handler ph = handler();
        if (ph != null) ph.post(this::placeItems);
        if (mChapters.get(mChap).text == null && mRequested.add(mChap)) {
            send(MSG_CHAPTER_MISSING, 0, mChap, mChap);
        }
        if (mOnDetail) return;
        final int chap = mChap, page = mPage, oldChap = mShownChap, oldPage = mShownPage;
        if (mEventCallback == null || (chap == oldChap && page == oldPage)) return;
        mShownChap = chap;
        mShownPage = page;
        final int pages = pageCount(chap), chapters = mChapters.size();
        final int oldPages = oldChap >= 0 && oldChap < chapters ? pageCount(oldChap) : 0;
        final JNIEventCallback cb = mEventCallback;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    if (oldChap >= 0) cb.onPageEventChange(EventType.EventTypeHide.value, oldChap, oldPage, oldPages, chapters);
                    cb.onPageEventChange(EventType.EventTypeShow.value, chap, page, pages, chapters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Handler h = handler();
        if (h != null) h.post(r);
    }

    private void moved() {
        mWantOffset = pageStart(mChap, mPage);
        refresh();
    }

    public void relayout() {
        resetLayout();
        if (valid()) mPage = pageOf(mChap, mWantOffset);
        refresh();
    }

    @Override
    public void onSurfaceChange(int w, int h) {
        if (w <= 0 || h <= 0 || (w == mWidth && h == mHeight)) return;
        mWidth = w;
        mHeight = h;
        relayout();
    }

    public void applyConfigChange() {
        relayout();
    }

    public void onRefreshPage(boolean force) {
        refresh();
    }

    public void onRefreshInfobar() {
        refresh();
    }

    public void reloadPage() {
        relayout();
    }

    public void reloadChapter() {
        relayout();
    }

    public void onNextPage(int ignoreHeight, int pageSize) {
        if (!valid()) return;
        if (mOnDetail) {
            mOnDetail = false;
        } else if (mPage + 1 < pageCount(mChap)) {
            mPage++;
        } else if (mChap + 1 < mChapters.size()) {
            mChap++;
            mPage = 0;
        } else {
            send(MSG_BOOK_END, 0, 0, null);
            return;
        }
        moved();
    }

    public void onPrevPage(int ignoreHeight, int pageSize) {
        if (!valid()) return;
        if (mPage > 0) {
            mPage--;
        } else if (mChap > 0) {
            mChap--;
            mPage = pageCount(mChap) - 1;
        } else if (mDetailItem != null && !mOnDetail) {
            mOnDetail = true;
        } else {
            return;
        }
        moved();
    }

    public void onNextChap() {
        if (hasNextChap()) onGotoChap(mChap + 1);
    }

    public void onPrevChap() {
        if (hasPrevChap()) onGotoChap(mChap - 1);
    }

    public void onGotoChap(int index) {
        if (!mOpened || index < 0 || index >= mChapters.size()) return;
        mChap = index;
        mPage = 0;
        moved();
    }

    /** page counts from the start of the book. */
    public boolean onGotoPage(int page) {
        if (!mOpened || page < 0) return false;
        for (int i = 0; i < mChapters.size(); i++) {
            int n = pageCount(i);
            if (page < n) {
                mChap = i;
                mPage = page;
                moved();
                return true;
            }
            page -= n;
        }
        return false;
    }

    public boolean onGotoPercent(float percent) {
        if (!mOpened || mChapters.isEmpty()) return false;
        float f = Math.max(0f, Math.min(0.9999f, percent)) * mChapters.size();
        mChap = (int) f;
        String t = mChapters.get(mChap).text;
        mPage = pageOf(mChap, t == null ? 0 : (int) ((f - mChap) * t.length()));
        moved();
        return true;
    }

    public boolean onGotoPosition(String position) {
        Positon p = Positon.createFromString(position);
        if (!mOpened || p.mChapIndex < 0 || p.mChapIndex >= mChapters.size()) return false;
        mChap = p.mChapIndex;
        mPage = pageOf(mChap, p.mOffset);
        moved();
        return true;
    }

    public boolean hasNextChap() { return valid() && mChap + 1 < mChapters.size(); }
    public boolean hasPrevChap() { return valid() && mChap > 0; }
    public boolean hasPrevPage() { return valid() && (mPage > 0 || mChap > 0 || mDetailItem != null && !mOnDetail); }
    public boolean hasNextPageThisChap() { return valid() && mPage + 1 < pageCount(mChap); }
    public boolean hasPrevPageThisChap() { return valid() && mPage > 0; }
    public boolean isChapTailPageCur() { return valid() && mPage == pageCount(mChap) - 1; }
    public int getChapIndexCur() { return mChap; }
    public String getPosition() { return createPosition(mChap, curOffset(), false); }

    public String getPositionContent() {
        if (!valid() || mChapters.get(mChap).text == null) return "";
        String t = mChapters.get(mChap).text;
        int s = curOffset();
        return t.substring(s, Math.min(t.length(), s + 100)).trim();
    }

    public String getPageContent() {
        if (!valid() || mChapters.get(mChap).text == null) return "";
        return mChapters.get(mChap).text.substring(pageStart(mChap, mPage), pageEnd(mChap, mPage));
    }

    public String getChapterNameByPosition(String position) {
        int i = getPositionChapIndex(position);
        return i >= 0 && i < mChapters.size() ? mChapters.get(i).title : "";
    }

    public boolean isPositionInCurPage(String position) {
        if (!valid() || position == null || position.length() == 0) return false;
        Positon p = Positon.createFromString(position);
        int end = pageEnd(mChap, mPage);
        return p.mChapIndex == mChap && p.mOffset >= pageStart(mChap, mPage)
                && (p.mOffset < end || (isChapTailPageCur() && p.mOffset == end));
    }

    public boolean isTempChapterPosition(String position) { return false; }
    public boolean isTwoPage() { return false; }
    public boolean isHtmlFeePageCur() { return valid() && !mOnDetail && mChapters.get(mChap).text == null && mFeePages.containsKey(mChap); }
    public boolean isContainFeeHtmlCur() { return isHtmlFeePageCur(); }
    public int getCatalogCount() { return mChapters.size(); }
    public int getChapterCatalogIndex(int chapterIndex) { return chapterIndex; }
    public void clearCatalogList() { }
    public void addCatalogStart(int bookType, int flag) { }

    /** Names a chapter of an online book, adding empty chapters up to its index. */
    public void addCatalogItem(String name, int wordCount, int chapIndex, int editVersion, boolean deleted) {
        if (chapIndex < 0) return;
        while (mChapters.size() <= chapIndex) mChapters.add(new Chapter("Chapter " + (mChapters.size() + 1), null));
        if (name != null && name.length() > 0) mChapters.get(chapIndex).title = name;
    }

    public void addCatalogOver() {
        refresh();
    }

    public void setCatalogStatus(boolean over) { }

    // ---- chapters of online books ----

    public boolean isMissingChap(int index) {
        return index < 0 || index >= mChapters.size() || mChapters.get(index).text == null;
    }

    /** Merges a downloaded chapter file (named "<bookId>_<index>.<ext>") into the open book. */
    public boolean appendChap(String path, int type, ZLError err) {
        int index = indexOfChapFile(path);
        boolean ok = index >= 0 && new File(path).isFile();
        if (ok) {
            if (mBookPath != null) appendChapFile(mBookPath, path, 0, null);
            while (mChapters.size() <= index) mChapters.add(new Chapter("Chapter " + (mChapters.size() + 1), null));
            ok = loadChapterFile(mChapters.get(index), path);
            mRequested.remove(index);
            if (index == mChap) relayout();
        }
        if (err != null) err.code = ok ? 0 : index < 0 ? 2 : 1;
        return ok;
    }

    public void invalidateChap(int index) {
        if (index < 0 || index >= mChapters.size()) return;
        Chapter c = mChapters.get(index);
        File f = mBookPath == null ? null : new File(chapDir(mBookPath), String.valueOf(index));
        if (f != null && f.isFile()) loadChapterFile(c, f.getPath());
        c.lines = null;
    }

    public void notifyDownLoadChapFinish(boolean success) {
        mRequested.clear();
        refresh();
    }

    public void insertCover(int type, String path) { }
    public void insertEpubDownload(String path, String url) { }
    /** Puts the detail page before the first page; it is shown while the book is at its start. */
    public void insertDetailPage(int state, JNIAdItem item) {
        mDetailItem = item;
        mOnDetail = item != null && mChap == 0 && mPage == 0;
        refresh();
    }
    public void removePatchPage(int id) { }
    public void reloadChapterPatchItem(boolean force) { }
    /** Takes the fee pages of chapters still missing their text from the reader (onLoadFeeHtml), as plain text. */
    public void reloadFeeHtml(int[] chapters) {
        for (int i : chapters) {
            if (i < 0 || i >= mChapters.size() || mChapters.get(i).text != null || mEventCallback == null) continue;
            JNIHtmlItem item = mEventCallback.onLoadFeeHtml(i);
            if (item == null || item.htmlData == null) continue;
            String html = new String(item.htmlData, java.nio.charset.StandardCharsets.UTF_8);
            List<String[]> links = new ArrayList<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(html);
            while (m.find()) {
                String text = stripTags(m.group(2)).trim();
                if (text.length() > 0) links.add(new String[]{m.group(1), text});
            }
            mFeeLinks.put(i, links);
            mFeePages.put(i, stripTags(m.reset().replaceAll("")).trim());
            if (mShownItem != null && mShownItem.adType == FEE_ITEM && mShownItem.adId == i) mShownItem = null;
        }
    }

    /** The item type of the unlock slot on a fee page. */
    public static final int FEE_ITEM = 1000;

    public ArrayList<JNIAdItem> getCurtPageAdList() {
        ArrayList<JNIAdItem> list = new ArrayList<>();
        if (mOnDetail && mDetailItem != null) list.add(mDetailItem);
        return list;
    }

    /** Hands the item of the shown page (detail page or fee slot) to the reader to fill its holder; clears it otherwise. */
    private void placeItems() {
        if (mView == null || !(mView.getParent() instanceof android.view.ViewGroup) || mEventCallback == null) return;
        android.view.ViewGroup host = (android.view.ViewGroup) mView.getParent();
        if (mPageView == null) mPageView = new PageView(mView.getContext());
        if (mPageView.getParent() != host) {
            if (mPageView.getParent() != null) ((android.view.ViewGroup) mPageView.getParent()).removeView(mPageView);
            host.addView(mPageView, host.indexOfChild(mView) + 1, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        }
        JNIAdItem item = null;
        if (mOnDetail) {
            item = mDetailItem;
        } else if (isHtmlFeePageCur()) {
            item = mShownItem != null && mShownItem.adType == FEE_ITEM && mShownItem.adId == mChap ? mShownItem : new JNIAdItem();
            item.adType = FEE_ITEM;
            item.adId = mChap;
            item.setAdRect(new android.graphics.RectF(0, mHeight / 2f, mWidth, mHeight));
        }
        if (item == mShownItem && (item == null || mPageView.getChildCount() > 0)) return;
        mPageView.removeAllViews();
        mShownItem = item;
        if (item == null) return;
        try {
            mEventCallback.onDrawPageAdItem(mPageView, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The text of an HTML item that fits in height at the current width and font, or null. */
    public String extractHtmlContentAbove(JNIHtmlItem item, float height) {
        try {
            byte[] b = item.htmlData != null ? item.htmlData : readBytes(new FileInputStream(item.htmlPath));
            String text = stripTags(new String(b, "UTF-8"));
            List<int[]> lines = wrap(text, Math.max(mFontSize, mWidth - mPadL - mPadR));
            int n = Math.min(lines.size(), (int) (height / lineHeight()));
            return n <= 0 ? null : text.substring(0, lines.get(n - 1)[1]);
        } catch (Exception e) {
            return null;
        }
    }

    /** len characters of the whole book text from offset (forward) or before it. */
    public String readStringFromTxt(int offset, int len, boolean forward) {
        StringBuilder sb = new StringBuilder();
        for (Chapter c : mChapters) if (c.text != null) sb.append(c.text).append('\n');
        int s = Math.max(0, Math.min(sb.length(), forward ? offset : offset - len));
        return sb.substring(s, Math.max(s, Math.min(sb.length(), s + len)));
    }

    // ---- drawing ----

    /** For each line of the current page: {line index, x, baseline}. */
    public List<float[]> pageLines() {
        List<float[]> out = new ArrayList<>();
        if (!valid()) return out;
        Chapter c = layout(mChap);
        int from = c.pages.get(Math.min(mPage, c.pages.size() - 1));
        int to = mPage + 1 < c.pages.size() ? c.pages.get(mPage + 1) : c.lines.size();
        float y = textTop();
        for (int i = from; i < to; i++) {
            int[] ln = c.lines.get(i);
            if (ln[2] == 1 && i > from) y += mSectSpace * mFontSize;
            out.add(new float[]{i, mPadL + (ln[2] == 1 ? mIndent * mFontSize : 0), y + mFontSize});
            y += lineHeight();
        }
        return out;
    }

    @Override
    public void drawPage(Canvas canvas) {
        drawPage(canvas, true, true);
    }

    public void drawPage(Canvas canvas, boolean background, boolean text) {
        if (background) canvas.drawColor(mBgColor);
        if (!text || !valid() || mOnDetail) return;
        Chapter c = layout(mChap);
        Paint p = mPaint;
        p.setColor(mFontColor);
        p.setTextSize(mFontSize * 0.6f);
        canvas.drawText(c.title, mPadL, mPadT + mFontSize * 0.6f, p);
        String info = (mPage + 1) + "/" + c.pages.size();
        canvas.drawText(info, mWidth - mPadR - p.measureText(info), mHeight - mPadB, p);
        canvas.drawText(UICore.sInformationTime, mPadL, mHeight - mPadB, p);
        p.setTextSize(mFontSize);
        if (c.text == null) {
            String fee = mFeePages.get(mChap);
            if (fee == null) {
                canvas.drawText(c.title, mPadL, textTop() + mFontSize, p);
                return;
            }
            // the fee page's text above its unlock slot (the lower half), then its links
            float y = textTop() + mFontSize;
            for (int[] ln : wrap(fee, mWidth - mPadL - mPadR)) {
                if (y > mHeight / 2f) break;
                canvas.drawText(fee, ln[0], ln[1], mPadL, y, p);
                y += lineHeight();
            }
            p.setColor(0xFF3F8EFC);
            List<String[]> links = mFeeLinks.getOrDefault(mChap, new ArrayList<>());
            layoutFeeLinks();
            for (int i = 0; i < mLinkRects.size(); i++) {
                canvas.drawText(links.get(i)[1], mPadL, mLinkRects.get(i)[1] - mFontSize * 0.3f, p);
            }
            return;
        }
        Paint mp = new Paint();
        for (float[] l : pageLines()) {
            int[] ln = c.lines.get((int) l[0]);
            for (Mark m : mMarks) {
                if (m.chap == mChap) mark(canvas, mp, c.text, ln, l, m.start, m.end, m.type == 1 ? 0x5566BB6A : 0x55FFC107);
            }
            if (mSelChap == mChap) mark(canvas, mp, c.text, ln, l, mSelStart, mSelEnd, 0x553F8EFC);
            if (mSearchKey != null && mSearchKey.length() > 0) {
                String low = c.text.toLowerCase(), k = mSearchKey.toLowerCase();
                for (int i = low.indexOf(k, ln[0]); i >= 0 && i < ln[1]; i = low.indexOf(k, i + 1)) {
                    mark(canvas, mp, c.text, ln, l, i, i + k.length(), 0x55FF7043);
                }
            }
            canvas.drawText(c.text, ln[0], ln[1], l[1], l[2], p);
        }
    }

    private void mark(Canvas canvas, Paint mp, String t, int[] ln, float[] l, int s, int e, int color) {
        int a = Math.max(ln[0], s), b = Math.min(ln[1], e);
        if (a >= b) return;
        mp.setColor(color);
        float x1 = l[1] + textWidth(t, ln[0], a);
        canvas.drawRect(x1, l[2] - mFontSize, x1 + textWidth(t, a, b), l[2] + mFontSize * 0.25f, mp);
    }

    public Bitmap getBgBitmap() {
        Bitmap b = Bitmap.createBitmap(Math.max(1, mWidth), Math.max(1, mHeight), Bitmap.Config.ARGB_8888);
        drawPage(new Canvas(b), true, false);
        return b;
    }

    public Bitmap getFontBitmap() {
        Bitmap b = Bitmap.createBitmap(Math.max(1, mWidth), Math.max(1, mHeight), Bitmap.Config.ARGB_8888);
        drawPage(new Canvas(b), false, true);
        return b;
    }

    // ---- touch ----

    /** Where the shown fee page's links go: a line each, below its text (as drawPage draws them). */
    private void layoutFeeLinks() {
        mLinkRects.clear();
        mLinkHrefs.clear();
        String fee = mFeePages.get(mChap);
        if (fee == null) return;
        float y = textTop() + mFontSize;
        for (int[] ln : wrap(fee, mWidth - mPadL - mPadR)) {
            if (y > mHeight / 2f) break;
            y += lineHeight();
        }
        for (String[] link : mFeeLinks.getOrDefault(mChap, new ArrayList<>())) {
            y += lineHeight() * 0.5f;
            mLinkRects.add(new float[]{y - mFontSize, y + mFontSize * 0.3f});
            mLinkHrefs.add(link[0]);
            y += lineHeight();
        }
    }

    /**
     * Left third: previous page; right third: next page; the middle opens the screen's menu the way
     * the readers ask for it (the options menu, which the screen turns into its own menu).
     */
    public boolean onSingleTap(int x, int y) {
        if (!valid()) return false;
        if (isHtmlFeePageCur()) layoutFeeLinks();
        for (int i = 0; isHtmlFeePageCur() && i < mLinkRects.size(); i++) {
            if (y >= mLinkRects.get(i)[0] && y <= mLinkRects.get(i)[1]) {
                send(MSG_LINK, 0, 0, new com.torbedor.iReader.JNI.ui.JNIMessageStrs(mLinkHrefs.get(i), ""));
                return true;
            }
        }
        if (x < mWidth / 3) {
            onPrevPage(0, 0);
        } else if (x > mWidth * 2 / 3) {
            onNextPage(0, 0);
        } else if (mView != null && mView.getContext() instanceof Activity) {
            ((Activity) mView.getContext()).openOptionsMenu();
        } else {
            return false;
        }
        return true;
    }

    public boolean onFliping(int x1, int y1, int x2, int y2, float vx, float vy) {
        int dx = x2 - x1;
        if (!valid() || Math.abs(dx) < 40 || Math.abs(dx) < Math.abs(y2 - y1)) return false;
        if (dx < 0) onNextPage(0, 0);
        else onPrevPage(0, 0);
        return true;
    }

    public boolean onScroll(int x1, int y1, int x2, int y2, float dx, float dy) { return false; }

    /**
     * Selects the word under the point and reports it: the highlighter keeps the point and line mode,
     * then MSG_SELECTION_START (arg1 the mode, arg2 the offset, obj the point) and MSG_SELECTION (the
     * selection's ends) go to the screen.
     */
    public boolean onLongPress(int x, int y) {
        int o = offsetAt(x, y);
        if (o < 0) return false;
        String t = mChapters.get(mChap).text;
        int s = o, e = o + 1;
        if (Character.isLetterOrDigit(t.charAt(o)) && t.charAt(o) < 0x2E80) {
            while (s > 0 && Character.isLetterOrDigit(t.charAt(s - 1))) s--;
            while (e < t.length() && Character.isLetterOrDigit(t.charAt(e))) e++;
        }
        if (mDrawCallback != null) {
            mDrawCallback.mTouchPoint.set(x, y);
            mDrawCallback.setSelectMode(HighLighter.SelectMode.line);
        }
        JNIMessageInts point = new JNIMessageInts();
        point.x = x;
        point.y = y;
        send(MSG_SELECTION_START, HighLighter.SelectMode.line.ordinal(), o, point);
        select(s, e);
        return true;
    }

    public boolean onTwoFingerPress(int x1, int y1, int x2, int y2) { return false; }
    public boolean onTouchEventBeforeGST(int x, int y, int x2, int y2, int action) { return false; }
    public boolean onTouchEventAfterGST(int x, int y, int x2, int y2, int action) { return false; }
    public boolean onKey(int code, int flags) { return false; }

    // ---- selection and highlights ----

    /** The character offset under a point of the current page, or -1. */
    public int offsetAt(float x, float y) {
        if (!valid() || mChapters.get(mChap).text == null) return -1;
        Chapter c = layout(mChap);
        for (float[] l : pageLines()) {
            if (y > l[2] + lineHeight() - mFontSize) continue;
            int[] ln = c.lines.get((int) l[0]);
            float cx = l[1];
            for (int i = ln[0]; i < ln[1]; i++) {
                cx += charWidth(c.text.charAt(i));
                if (cx >= x) return i;
            }
            return Math.max(ln[0], ln[1] - 1);
        }
        return -1;
    }

    private void select(int s, int e) {
        mSelChap = mChap;
        mSelAnchor = s;
        mSelStart = s;
        mSelEnd = e;
        selectionChanged();
    }

    /** Redraws and reports the selection's ends (both handles movable). */
    private void selectionChanged() {
        if (mView != null) mView.postInvalidate();
        TwoPointF ends = selectionPoints();
        if (ends != null) send(MSG_SELECTION, 3, 0, ends);
    }

    /** The selection's start (top left of its first character) and end (bottom right of its last) on the page, or null. */
    public TwoPointF selectionPoints() {
        if (mSelChap != mChap || !valid() || mChapters.get(mChap).text == null) return null;
        Chapter c = layout(mChap);
        TwoPointF p = null;
        for (float[] l : pageLines()) {
            int[] ln = c.lines.get((int) l[0]);
            int a = Math.max(ln[0], mSelStart), b = Math.min(ln[1], mSelEnd);
            if (a > b || (a == b && a != mSelStart)) continue;
            if (p == null) {
                p = new TwoPointF();
                p.mPoint1.set(l[1] + textWidth(c.text, ln[0], a), l[2] - mFontSize);
            }
            p.mPoint2.set(l[1] + textWidth(c.text, ln[0], b), l[2] + mFontSize * 0.25f);
        }
        return p;
    }

    public boolean highlightPoint(float x, float y) {
        int o = offsetAt(x, y);
        if (o < 0) return false;
        select(o, o + 1);
        return true;
    }

    /** Selects the paragraph under the point. */
    public boolean highlightSect(float x, float y) {
        int o = offsetAt(x, y);
        if (o < 0) return false;
        String t = mChapters.get(mChap).text;
        int s = t.lastIndexOf('\n', o) + 1, e = t.indexOf('\n', o);
        select(s, e < 0 ? t.length() : e);
        return true;
    }

    public boolean highlightTo(float x, float y, boolean rect) {
        int o = offsetAt(x, y);
        if (o < 0 || mSelChap != mChap) return false;
        mSelStart = Math.min(mSelAnchor, o);
        mSelEnd = Math.max(mSelAnchor, o) + 1;
        selectionChanged();
        return true;
    }

    public void exitHighlight() {
        mSelChap = -1;
        if (mView != null) mView.postInvalidate();
    }

    public boolean onHighlightNextPage() {
        if (!hasNextPageThisChap()) return false;
        mPage++;
        moved();
        return true;
    }

    public boolean onHighlightPrevPage() {
        if (!hasPrevPageThisChap()) return false;
        mPage--;
        moved();
        return true;
    }

    public String getHighlightPosition(boolean start) {
        return mSelChap < 0 ? "" : createPosition(mSelChap, start ? mSelStart : mSelEnd, false);
    }

    /** id -1: the selected text; else the text of that stored highlight (when its chapter is read). */
    public String getHighlightContent(int id, int flag) {
        int chap = mSelChap, s = mSelStart, e = mSelEnd;
        if (id >= 0) {
            chap = -1;
            for (Mark m : mMarks) {
                if (m.id == id) {
                    chap = m.chap;
                    s = m.start;
                    e = m.end;
                }
            }
        }
        if (chap < 0 || chap >= mChapters.size() || mChapters.get(chap).text == null) return "";
        String t = mChapters.get(chap).text;
        return t.substring(Math.min(s, t.length()), Math.min(e, t.length()));
    }

    public void addHighlightItem(long id, int type, String start, String end) {
        Positon s = Positon.createFromString(start), e = Positon.createFromString(end);
        Mark m = new Mark();
        m.id = id;
        m.type = type;
        m.chap = s.mChapIndex;
        m.start = s.mOffset;
        m.end = e.mChapIndex == s.mChapIndex ? e.mOffset : Integer.MAX_VALUE;
        mMarks.add(m);
    }

    /** Stores the selection as highlight id; overlapping ones in the chapter are merged into it. */
    public void createHighlight(long id, int type, int flag, int[] fontStyle, MarkResult result) {
        if (mSelChap < 0) return;
        Mark m = new Mark();
        m.id = id;
        m.type = type;
        m.chap = mSelChap;
        m.start = mSelStart;
        m.end = mSelEnd;
        List<Long> absorbed = new ArrayList<>();
        for (Iterator<Mark> it = mMarks.iterator(); it.hasNext(); ) {
            Mark o = it.next();
            if (o.chap == m.chap && o.start < m.end && m.start < o.end) {
                m.start = Math.min(m.start, o.start);
                m.end = Math.max(m.end, o.end);
                absorbed.add(o.id);
                it.remove();
            }
        }
        mMarks.add(m);
        if (result != null) {
            result.merged = !absorbed.isEmpty();
            result.delItems = new long[absorbed.size()];
            for (int i = 0; i < absorbed.size(); i++) result.delItems[i] = absorbed.get(i);
            result.markPosS = createPosition(m.chap, m.start, false);
            result.markPosE = createPosition(m.chap, m.end, false);
        }
        exitHighlight();
    }

    public void deleteHighlightItem(long id, int type) {
        for (Iterator<Mark> it = mMarks.iterator(); it.hasNext(); ) if (it.next().id == id) it.remove();
        if (mView != null) mView.postInvalidate();
    }

    public void editHighlightItem(long id, int oldType, int newType) {
        for (Mark m : mMarks) if (m.id == id) m.type = newType;
        if (mView != null) mView.postInvalidate();
    }

    public void clearHighlightItems() {
        mMarks.clear();
        if (mView != null) mView.postInvalidate();
    }

    // ---- search ----

    /** Searches from start (direction 1: backwards, else forwards) on a worker thread. */
    public void searchText(final String key, final String start, final int direction) {
        final JNISearchCallback cb = mSearchCallback;
        if (cb == null || key == null || key.length() == 0) return;
        mSearchCancel = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                cb.onSearchStart();
                Positon p = Positon.createFromString(start);
                boolean back = direction == 1;
                String k = key.toLowerCase();
                List<Chapter> chapters = mChapters;
                int ci = Math.max(0, Math.min(p.mChapIndex, chapters.size() - 1));
                boolean first = true;
                while (!mSearchCancel && ci >= 0 && ci < chapters.size()) {
                    String t = chapters.get(ci).text;
                    if (t != null) {
                        String low = t.toLowerCase();
                        int i = back ? low.lastIndexOf(k, first ? p.mOffset - 1 : low.length()) : low.indexOf(k, first ? p.mOffset : 0);
                        while (i >= 0 && !mSearchCancel) {
                            int s = Math.max(0, i - 20), e = Math.min(t.length(), i + k.length() + 30);
                            cb.onFind(createPosition(ci, i, false), createPosition(ci, i + k.length(), false),
                                    t.substring(s, e).replace('\n', ' '));
                            i = back ? (i > 0 ? low.lastIndexOf(k, i - 1) : -1) : low.indexOf(k, i + 1);
                        }
                    }
                    first = false;
                    ci += back ? -1 : 1;
                }
                cb.onSearchEnd(mSearchCancel);
            }
        }).start();
    }

    public void exitSearch() { mSearchCancel = true; }

    public void enterSearchHighlight(String key) {
        mSearchKey = key;
        if (mView != null) mView.postInvalidate();
    }

    public void exitSearchHighlight() {
        mSearchKey = null;
        if (mView != null) mView.postInvalidate();
    }

    // ---- settings (sizes in pixels) ----

    public void setConfigFontSize(int size) { mFontSize = Math.max(8, size); }
    public void setConfigDefFontSize(int size) { }
    public void setConfigFontColor(int color) { mFontColor = color; }
    public void setConfigBg(int color, String imagePath, boolean tile) { mBgColor = color; }

    public void setConfigPadding(int left, int top, int right, int bottom) {
        mPadL = left;
        mPadT = top;
        mPadR = right;
        mPadB = bottom;
    }

    public void setConfigLineSpacePer(float per) { mLineSpace = per; }
    public void setConfigSectSpacePer(float per) { mSectSpace = per; }
    public void setConfigTextIndent(float chars) { mIndent = chars; }
    public void setConfigLineSpaceInnerPer(float per) { }
    public void setConfigSectSpaceInnerPer(float per) { }
    public void setConfigMargin(int startPos, int gravity, int a, int b) { }
    public void setConfigMiddleRidge(int width) { }
    public void setConfigActiveImageBorder(float border) { }
    public void setConfigEffectMode(int mode) { }
    public void setConfigEnableFlag(int flag) { }
    public void setConfigEnableKeyTouchEvent(boolean enable) { }
    public void setConfigFontFamily(String family) { }
    public void setConfigFontEnFamily(String family) { }
    public void setConfigInfobarFontSize(float size) { }
    public void setConfigInfobarH(int top, int bottom) { }
    public void setConfigIsVerticalLayout(boolean vertical) { }
    public void setConfigLanguage(int language) { }
    public void setConfigLowMemory(boolean low) { }
    public void setConfigScrollMode(int mode) { }
    public void setConfigScrollSpeed(int speed) { }
    public void setEnableAdPageResetPosition(boolean enable) { }
    public void setEnableBgDivide(boolean enable) { }
    public void setEnableNewTTS(boolean enable) { }
    public void setEnablePageTurnScrollAction(boolean enable) { }
    public void setEnableSerialFullProgress(boolean enable) { }
    public void setForceFullscreenBgContainLayout(boolean force) { }
    public void setFineBook(boolean fine) { }
    public void setThaiBook() { }
    public void setIsMainTextUseSystemFont(boolean system) { }
    public void setLayoutAlign(int align) { }
    public void setTouchMinMoveDistance(int distance) { }

    public void setInformationTimeParam(String time) {
        UICore.setInformationTimeStatic(time);
        if (mView != null) mView.postInvalidate();
    }

    public void setInformationPowerParam(float power) {
        UICore.setInformationPowerStatic(power);
    }

    public void reloadTurnEffect() { }
    public void reloadScrollEffect() { }
    public void onTryStartAutoScroll() { }
    public void onStopAutoScroll() { mIsAutoScrolling = false; }
    public void onSuspendAutoScroll() { }
    public void onResumeAutoScroll() { }
}
