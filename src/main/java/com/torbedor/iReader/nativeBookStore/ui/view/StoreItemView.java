package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A book of a store grid, drawn by hand: the cover (3:4, fading in over its grey place) when
 * covers are shown, the name under it, then the chapter count, or the readers count when the hot
 * count is shown. wordTxt marks a text book (a cartoon's cover is shown wider in its own item).
 */
public class StoreItemView extends BaseStoreItemView {
    public int itemWidth;
    public boolean wordTxt = true;
    public boolean showCover = true;
    public BitmapDrawable cover;
    public String bookName = "";
    public String hotCount;
    public boolean showHot;
    public String chapterCountText;
    public final Rect coverRect = new Rect();
    public final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint infoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public StoreItemView(Context context) {
        super(context);
        initPaints();
    }

    public StoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StoreItemView(Context context, int itemWidth, boolean wordTxt) {
        this(context, itemWidth, wordTxt, true);
    }

    public StoreItemView(Context context, int itemWidth, boolean wordTxt, boolean showCover) {
        super(context);
        this.itemWidth = itemWidth;
        this.wordTxt = wordTxt;
        this.showCover = showCover;
        initPaints();
    }

    private void initPaints() {
        coverPaint.setColor(0xFFEDEDED);
        namePaint.setColor(0xFF222222);
        namePaint.setTextSize(dp(13));
        infoPaint.setColor(0xFF999999);
        infoPaint.setTextSize(dp(11));
    }

    public boolean isCoverShown() {
        return showCover;
    }

    /** The grey place of the cover until its picture arrives. */
    public void showPlaceholder() {
        cover = null;
        resetAnimation();
        invalidate();
    }

    @Override
    public void setCover(Bitmap bitmap) {
        cover = newCover(bitmap, true);
    }

    @Override
    public void setCoverNoAnimation(Bitmap bitmap) {
        cover = newCover(bitmap, false);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName == null ? "" : bookName;
        invalidate();
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
        invalidate();
    }

    public void setShowHot(boolean showHot) {
        this.showHot = showHot;
        invalidate();
    }

    public void setChapterCountText(String chapterCountText) {
        this.chapterCountText = chapterCountText;
        invalidate();
    }

    public int getCoverHeight() {
        int width = itemWidth > 0 ? itemWidth : getMeasuredWidth();
        return showCover ? width * 4 / 3 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = itemWidth > 0 ? itemWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + (showCover ? width * 4 / 3 : 0) + dp(6) + dp(18) + dp(16) + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        if (showCover) {
            coverRect.set(left, top, right, top + getCoverHeight());
            drawFadingCover(canvas, cover, coverRect, coverPaint);
            top = coverRect.bottom;
        }
        float width = Math.max(1, right - left);
        float nameY = top + dp(6) - namePaint.ascent();
        canvas.drawText(TextUtils.ellipsize(bookName, namePaint, width, TextUtils.TruncateAt.END).toString(), left, nameY, namePaint);
        String info = showHot && !TextUtils.isEmpty(hotCount) ? hotCount : chapterCountText;
        if (!TextUtils.isEmpty(info)) {
            float infoY = nameY + namePaint.descent() + dp(2) - infoPaint.ascent();
            canvas.drawText(TextUtils.ellipsize(info, infoPaint, width, TextUtils.TruncateAt.END).toString(), left, infoY, infoPaint);
        }
    }
}
