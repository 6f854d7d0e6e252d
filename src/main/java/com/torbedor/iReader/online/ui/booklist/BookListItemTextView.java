package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The text of a book list row, drawn in lines: the list's name, its maker, its tags, its
 * description, and a bottom line with the number of books, the maker's level, favourites and likes.
 */
public class BookListItemTextView extends View {
    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String name = "", user = "", tags = "", description = "", bottom = "";

    public BookListItemTextView(Context context) {
        this(context, null);
    }

    public BookListItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        namePaint.setTextSize(sp(16));
        namePaint.setColor(0xFF222222);
        namePaint.setFakeBoldText(true);
        textPaint.setTextSize(sp(12));
        textPaint.setColor(0xFF999999);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setTexts(String name, String user, String tags, String description, String books, String level,
                         String favourites, String likes) {
        this.name = nz(name);
        this.user = nz(user);
        this.tags = nz(tags);
        this.description = nz(description);
        this.bottom = TextUtils.join(" · ", new String[]{nz(books), nz(level), nz(favourites), nz(likes)});
        requestLayout();
        invalidate();
    }

    public void setContent(String name, String user, String tags, String description, String books, String level,
                           String favourites, String likes) {
        setTexts(name, user, tags, description, books, level, favourites, likes);
    }

    public void setInfo(String name, String user, String tags, String description, String books, String level,
                        String favourites, String likes) {
        setTexts(name, user, tags, description, books, level, favourites, likes);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private float lineHeight() {
        return textPaint.getFontSpacing() * 1.3f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (namePaint.getFontSpacing() * 1.3f + lineHeight() * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float y = getPaddingTop() - namePaint.ascent();
        canvas.drawText(TextUtils.ellipsize(name, namePaint, width, TextUtils.TruncateAt.END).toString(), x, y, namePaint);
        y += namePaint.getFontSpacing() * 1.3f;
        for (String line : new String[]{user, tags, description, bottom}) {
            canvas.drawText(TextUtils.ellipsize(line, textPaint, width, TextUtils.TruncateAt.END).toString(), x, y, textPaint);
            y += lineHeight();
        }
    }
}
