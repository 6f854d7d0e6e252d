/*
 * Draws a bordered note box behind its child views, with a small triangular pointer on the top or
 * bottom edge. init loads the triangle bitmaps and a nine-patch frame once. setTriangle records
 * the pointer's x and direction, and setPadding reads that direction to keep room for the pointer.
 * onDraw stretches the frame over the remaining area and then paints the pointer. Call setTriangle
 * before setPadding, because padding is computed from the current direction.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

/**
 * 添加了笔记后的背景框
 */
public class TaggingLayout extends LinearLayout {

    public Bitmap  mTriangleBitmapDown;
    public Bitmap  mTriangleBitmapUp;
    public int     mTriangleX;
    public int     mTriangleW;
    public int     mTriangleH;
    public boolean mTriangleDown;

    public NinePatch mNinePatch;
    public Rect      mRect;
    public int       mSpace;

    public TaggingLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mTriangleBitmapDown = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_down);
        mTriangleBitmapUp = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_on);
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.tagging);
        // Passing the bitmap's own nine-patch chunk lets NinePatch stretch only its marked regions
        // instead of scaling the whole image.
        byte[] ninepatchchunk = bitmap.getNinePatchChunk();
        mRect = new Rect();
        mNinePatch = new NinePatch(bitmap, ninepatchchunk, null);

        mSpace = Util.dipToPixel(context, 10);
        // The pointer size comes from the down bitmap and is used for both directions; mSpace is
        // 10dip converted to pixels for the current density.
        mTriangleW = mTriangleBitmapDown.getWidth();
        mTriangleH = mTriangleBitmapDown.getHeight();
    }

    public int getTriangleHeight() {
        return mTriangleH;
    }

    public int getTriangleWidth() {
        return mTriangleW;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The frame gets the view area minus a triangle-height strip on the pointer's side, so the
        // pointer sits outside the frame instead of over it.
        getDrawingRect(mRect);
        if (!mTriangleDown) {
            mRect.top = mRect.top + mTriangleH;
        } else {
            mRect.bottom = mRect.bottom - mTriangleH;
        }
        mNinePatch.draw(canvas, mRect);
        super.onDraw(canvas);

        int width = mRect.width();

        // Keeps the pointer mSpace clear of the sides, and the clamped x is written back to
        // mTriangleX. With width 300, mSpace 30, triangle 20 and x 290: 310 > 270, so x becomes
        // 250. A negative x jumps to mSpace instead.
        if (mTriangleX + mTriangleBitmapDown.getWidth() > width - mSpace) {
            mTriangleX = width - mSpace - mTriangleBitmapDown.getWidth();
        } else if (mTriangleX < 0) {
            mTriangleX = mSpace;
        }
        if (mTriangleDown) {
            // The pointer overlaps the frame edge by 4 px below or 3 px above, so it reads as
            // joined to the box.
            canvas.drawBitmap(mTriangleBitmapDown, mTriangleX, mRect.bottom - 4, null);
        } else {
            canvas.drawBitmap(mTriangleBitmapUp, mTriangleX, mRect.top - mTriangleH + 3, null);
        }
    }

    /**
     * Only the two triangle bitmaps are freed, each checked first so a repeated call does not
     * recycle them twice.
     */
    public void recycle() {
        if (!BitmapHelper.isBitmapRecycled(mTriangleBitmapDown)) {
            mTriangleBitmapDown.recycle();
        }
        if (!BitmapHelper.isBitmapRecycled(mTriangleBitmapUp)) {
            mTriangleBitmapUp.recycle();
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {

        // The caller's top (pointer up) or bottom (pointer down) is replaced. For example,
        // setPadding(10, 5, 10, 8) with a 12 px triangle gives top 20 when up, or bottom 17 when
        // down.
        if (!mTriangleDown) {
            top = mTriangleH + bottom;
        } else {
            bottom = mTriangleH + top;
        }
        super.setPadding(left, top, right, bottom);
    }

    public void setTriangle(int triangleX, boolean down) {
        mTriangleX = triangleX;
        mTriangleDown = down;
    }
}
