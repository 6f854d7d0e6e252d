/*
 * Draws one string centered in its bounds with an anti-aliased gray 10 dp paint; it has no
 * onMeasure of its own, so setText changes only what is drawn, not how large the view is.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import search.result.SearchUtils;

public class LabelView extends View {

    public String text;

    public TextPaint paint;

    private void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0x99, 0x99, 0x99));
        paint.setTextSize(SearchUtils.dp2px(getContext(), 10));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public TextPaint getPaint() {
        return paint;
    }

    public LabelView(Context context) {
        super(context);
        initPaint();
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // FontMetrics top is negative, so this centers the text box vertically. Example: height
        // 40, top -10 and bottom 3 give (40 - 3 + 10) / 2 = 23.
        final int baseline = (getHeight() - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        // With center alignment, x is the horizontal middle of the view.
        canvas.drawText(text, getWidth() / 2, baseline, paint);

        canvas.restore();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }
}
