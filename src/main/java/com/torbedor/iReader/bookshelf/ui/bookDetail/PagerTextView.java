/*
 * Draws a single line of text as "first / second", centred across the device display width. The
 * first part uses the title colour and the rest uses the page colour, both at the same size.
 * setPagerText works out the positions and must be called with two non-null strings before the
 * first draw, because the array starts with null entries.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class PagerTextView extends View
{
    public Paint    pagePaint;
    public Paint    titlePaint;
    public float    totalWidth;
    public float    leftX;
    public float    rightX;
    public float    ascent;
    public String[] pages;
    /**
     * Centring uses the display width rather than the view's own width, so the text is centred
     * only when the view spans the screen.
     */
    public int      screenWidth;
    public static final String SEPARATOR = " / ";
    public static final int    TEXT_SIZE = 14;

    public PagerTextView(Context context)
    {
        super(context);
        initPaints(context);
    }

    public PagerTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints(context);
    }

    public PagerTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context)
    {
        pages = new String[2];
        screenWidth = DeviceInfor.DisplayWidth();
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(getResources().getColor(R.color.cloud_item_name_text_color));
        titlePaint.setTextSize(Util.sp2px(context, TEXT_SIZE));
        pagePaint = new Paint();
        pagePaint.setAntiAlias(true);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(getResources().getColor(R.color.book_detail_text_color));
        pagePaint.setTextSize(Util.sp2px(context, TEXT_SIZE));
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // A baseline of minus ascent (ascent is negative) puts the top of the glyphs at y = 0.
        canvas.drawText(pages[0], leftX, -ascent, titlePaint);
        canvas.drawText(SEPARATOR + pages[1], rightX, -ascent, pagePaint);
    }

    public void setPagerText(String[] pages)
    {
        this.pages = pages;
        // Both parts are measured with titlePaint. This matches pagePaint because the two share
        // the same text size and the default typeface.
        totalWidth = titlePaint.measureText(this.pages[0] + SEPARATOR + this.pages[1]);
        // For example, with a display width of 1080 and a total width of 300, leftX is 390. If the
        // first part measures 100, rightX is 490 and the separator starts there.
        leftX = (screenWidth - totalWidth) / 2;
        rightX = leftX + titlePaint.measureText(this.pages[0]);
        ascent = titlePaint.ascent();
    }

}
