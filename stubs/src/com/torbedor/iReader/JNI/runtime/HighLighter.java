// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.runtime;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;

import java.util.ArrayList;

import app.book3.BookMark;

/**
 * Keeps the reader's selection mode, bookmarks and the selection overlay state. The engine draws
 * the selected text itself; here are the bookmark check for the current page and the areas at the
 * page edges that turn the page while a selection is dragged.
 */
public class HighLighter {
    public enum SelectMode {
        line, rect
    }

    public static float sColorLightPercent;

    public final Handler mHandler;
    public LayoutCore mCore;
    public SelectMode mSelectMode = SelectMode.line;
    public ArrayList<BookMark> mBookMarks = new ArrayList<>();
    public boolean mBookMarkAniming;
    public boolean mIsVertical;
    public int mSelectColor = 0x553F8EFC;
    public Object mInsertAdListener;
    public PointF mTouchPoint = new PointF();
    public Picture mPicture = new Picture();

    public HighLighter(Handler handler) { mHandler = handler; }
    public static void setColorLightPercent(float percent) { sColorLightPercent = percent; }
    public void setCore(LayoutCore core) { mCore = core; }
    public void setInsertAdListener(Object listener) { mInsertAdListener = listener; }
    public void setIsVertical(boolean vertical) { mIsVertical = vertical; }
    public void setCurrentWidth(int width, int height) { }
    public void setSelectColor(int color) { mSelectColor = color; }
    public SelectMode getSelectMode() { return mSelectMode; }
    public void setSelectMode(SelectMode mode) { mSelectMode = mode; }
    public ArrayList<BookMark> getBookMarks() { return mBookMarks; }
    public void setBookMarks(ArrayList<BookMark> marks) {
        mBookMarks = marks == null ? new ArrayList<BookMark>() : marks;
    }

    public boolean currPageIsHasBookMark() {
        if (mCore == null) return false;
        for (BookMark m : mBookMarks) {
            if (m != null && mCore.isPositionInCurPage(m.position)) return true;
        }
        return false;
    }

    public boolean getBookMarkAniming() { return mBookMarkAniming; }
    public void setBookMarkAniming(boolean animing) { mBookMarkAniming = animing; }
    public PointF getTouchPointF() { return mTouchPoint; }

    /** The selection's two end points on the page (a TwoPointF), or null. */
    public Object getTwoPointF() { return mCore == null ? null : mCore.selectionPoints(); }

    private RectF edge(boolean next) {
        int w = mCore == null ? 720 : mCore.mWidth, h = mCore == null ? 1280 : mCore.mHeight;
        return next ? new RectF(w - w / 10f, 0, w, h) : new RectF(0, 0, w / 10f, h);
    }

    public RectF getTurnPageAreaNext() { return edge(true); }
    public RectF getTurnPageAreaPrev() { return edge(false); }
    public void drawTurnPageArea(Canvas canvas) { }
    public void drawHand(Canvas canvas) { }
    public Picture getPicture() { return mPicture; }

    public void drawPicture(Canvas canvas) {
        canvas.drawPicture(mPicture);
    }

    public void clearPicture() { mPicture = new Picture(); }

    public void recycle() {
        mBookMarks = new ArrayList<>();
        mCore = null;
    }
}
