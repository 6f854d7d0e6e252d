package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

/**
 * One chapter cell of the comic download grid: the chapter name and, on its own line under it, its
 * download state (downloaded, paused or the progress in percent), each cut to the cell's width; in
 * edit mode a box left of the name shows whether the cell is selected. The chapter being read is
 * drawn in the accent colour.
 */
public class CartoonDownloadView extends View {
    public String name = "";
    public int status;
    public double progress;
    public boolean free;
    public boolean editable;
    public boolean selectable;
    public boolean reading;
    /** Whether the row is picked, as its list sets it with setSelected. */
    public boolean picked;
    public TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public CartoonDownloadView(Context context) {
        this(context, null);
    }

    public CartoonDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setIsReading(boolean reading) {
        this.reading = reading;
    }

    /**
     * Keeps the pick the list's adapter gives the row. The view's own selected state is left alone: a list
     * sets each row's selected state to its own keyboard selection when it lays the rows out, which would
     * clear every pick right after the adapter set it.
     */
    @Override
    public void setSelected(boolean selected) {
        picked = selected;
        invalidate();
    }

    public boolean getSelected() {
        return picked;
    }

    /**
     * @param status   0 not downloaded, 1 downloading, 2 paused, 3 waiting, 4 downloaded
     * @param progress 0..1
     */
    public void updateState(int status, double progress, boolean free, boolean editable, String name, boolean selectable) {
        this.status = status;
        this.progress = progress;
        this.free = free;
        this.editable = editable;
        this.name = name == null ? "" : name;
        this.selectable = selectable;
    }

    /** The same as updateState (the chapter-detail list calls it so). */
    public void bindState(int status, double progress, boolean free, boolean editable, String name, boolean selectable) {
        updateState(status, progress, free, editable, name, selectable);
    }

    public String stateText() {
        switch (status) {
            case 4:
                return getResources().getString(R.string.already_downloaded);
            case 2:
                return getResources().getString(R.string.book_detail_download_pause);
            case 1:
            case 3:
                return (int) (progress * 100) + "%";
            default:
                return "";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = 8 * density;
        String state = stateText();
        float line = paint.descent() - paint.ascent();
        float baseline = (getHeight() - (state.isEmpty() ? line : 2 * line)) / 2 - paint.ascent();
        if (editable && selectable) {
            float box = 16 * density;
            float top = baseline + paint.ascent() + (line - box) / 2;
            paint.setStyle(picked ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(picked ? getResources().getColor(R.color.md_text_color) : Color.GRAY);
            canvas.drawRect(left, top, left + box, top + box, paint);
            if (picked) {
                // a white tick in the filled box
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(left + box * 0.2f, top + box * 0.5f, left + box * 0.42f, top + box * 0.72f, paint);
                canvas.drawLine(left + box * 0.42f, top + box * 0.72f, left + box * 0.8f, top + box * 0.3f, paint);
                paint.setStrokeWidth(0);
            }
            paint.setStyle(Paint.Style.FILL);
            left += box + 8 * density;
        }
        paint.setColor(reading ? getResources().getColor(R.color.cartoon_bookmark_page) : Color.DKGRAY);
        canvas.drawText(TextUtils.ellipsize(name, paint, getWidth() - left - 8 * density, TextUtils.TruncateAt.END).toString(), left, baseline, paint);
        paint.setColor(Color.GRAY);
        canvas.drawText(TextUtils.ellipsize(state, paint, getWidth() - 16 * density, TextUtils.TruncateAt.END).toString(), 8 * density, baseline + line, paint);
    }
}
