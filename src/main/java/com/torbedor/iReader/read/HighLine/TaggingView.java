package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

/**
 * The text of a note bubble (TaggingLayout): the remark wrapped to at most maxWidth pixels.
 * mWidth and mHeight are the measured size of the wrapped text.
 */
public class TaggingView extends View {
    public int mWidth;
    public int mHeight;
    public StaticLayout mLayout;

    public TaggingView(Context context, String content, int maxWidth) {
        super(context);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        String text = content == null ? "" : content;
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        mWidth = Math.max(1, Math.min(textWidth, maxWidth));
        mLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, mWidth).build();
        mHeight = mLayout.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mLayout.draw(canvas);
    }
}
