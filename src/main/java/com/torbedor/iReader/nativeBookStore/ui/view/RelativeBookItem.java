/*
 * Draws a fixed-size store book tile entirely on its own canvas: a 3:4 cover area near the top,
 * the book name below it, stretched shadow strips around the edges, a download shade and an
 * optional centred icon. All geometry is computed once in initResources from dimension resources
 * and dp insets, and onSizeChanged adds the text and download-shade areas. Each onDraw runs a
 * fixed sequence in which drawCover cross-fades the default cover into the loaded one and sets
 * textY, which drawBookName then advances. Ellipsized texts are cached in shared static maps keyed
 * only by the original string.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.StoreCaches;
import app.util2.TagCornerRenderer;

import java.util.HashMap;

public class RelativeBookItem extends BaseStoreItemView {

    /**
     * Static paints shared by every instance; their size and colour are set once in the static
     * block below.
     */
    public static TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint authorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 封面图片
     */
    public BitmapDrawable cover;
    /**
     * 默认封面
     */
    public BitmapDrawable defaultCover;

    /**
     * Shadow bitmaps that drawShadows stretches over the four border strips around the cover.
     */
    public Bitmap shadowLeft;
    public Bitmap shadowRight;
    public Bitmap shadowBottom;
    public Bitmap shadowTop;
    /**
     * 备用bitmap图片
     */
    public Bitmap spareBitmap1;
    public Bitmap spareBitmap2;
    public Bitmap spareBitmap3;
    public static Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /**
     * 封面区域
     */
    public Rect coverRect = new Rect();
    /**
     * 书籍基本信息区域 书名和作者 区域
     */
    public RectF infoRect = new RectF();
    /**
     * 书名和作者区域
     */
    public RectF textRect = new RectF();
    /**
     * Read from dimension resources in initResources; onMeasure always reports these sizes,
     * truncated to int, whatever the parent asks.
     */
    public float itemWidth = 0;
    public float itemHeight = 0;
    public float textMargin = 0;

    public String bookName;
    public String author;
    /**
     * 文本绘制的y坐标
     */
    public float textY = 0;

    /**
     * 书名和作者文字区域的padding值
     */
    public int paddingLeftBottom = 0;

    /**
     * Computed once at class load from the application context; they offset the cover from the
     * view edges and set the thickness of the top and side shadow strips.
     */
    public static final int topInset = Util.dipToPixel(APP.getAppContext(), 1.5f);
    public static final int sideInset = Util.dipToPixel2(APP.getAppContext(), 4);
    /**
     * Height of the bottom shadow strip, which is also the gap between textRect's bottom and the
     * view's bottom.
     */
    public final int shadowBottomInset = Util.dipToPixel2(APP.getAppContext(), 6);
    /**
     * 下载按钮阴影
     */
    public BitmapDrawable downloadShadow;
    /**
     * downloadRect is an 18dp square inset 5dp from the cover's bottom-right corner; downloadRect2
     * is filled in onSizeChanged and bounds the download shade.
     */
    public Rect downloadRect = new Rect();
    public Rect downloadRect2 = new Rect();

    /**
     * cornerRect is a 35dp square at the cover's top-left, shifted 2dp up and left; cornerPath is
     * the circle inscribed in downloadRect.
     */
    public Rect cornerRect = new Rect();
    public Path cornerPath = new Path();
    /**
     * Passed to TagCornerRenderer.drawTag on each draw; setCornerType does not invalidate, so a
     * change shows on the next redraw.
     */
    public int cornerType;

    static {
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);

        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 10));
        titlePaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));

        authorPaint.setAntiAlias(true);
        authorPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));
        authorPaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
    }

    public RelativeBookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public RelativeBookItem(Context context) {
        super(context);
        initResources();
    }

    /**
     * Shared by both constructors, so every instance has its bitmaps, sizes and rectangles ready
     * before the first measure or draw.
     */
    private void initResources() {
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
        shadowLeft = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        shadowRight = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        shadowTop = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        shadowBottom = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);

        itemWidth = getResources().getDimension(R.dimen.relative_book_item_width);
        itemHeight = getResources().getDimension(R.dimen.relative_book_item_height);

        textMargin = getResources().getDimension(R.dimen.store_item_text_margin);
        paddingLeftBottom = (int) getResources().getDimension(R.dimen.store_item_padding_left_bottom);
        coverRect.left = sideInset;
        // The cover is centred horizontally, with sideInset on each side, and is sideInset
        // narrower than the item on each side.
        coverRect.right = (int) (itemWidth - coverRect.left);
        coverRect.top = topInset;
        // Integer arithmetic keeps a 3:4 aspect. Example: itemWidth 100 and sideInset 8 give left
        // 8, right 92, width 84, height 84*4/3 = 112, bottom 112 + topInset.
        coverRect.bottom = coverRect.width() * 4 / 3 + coverRect.top;

        cornerRect.top = coverRect.top;
        cornerRect.left = coverRect.left;
        cornerRect.right = cornerRect.left + Util.dipToPixel(getContext(), 35);
        cornerRect.bottom = cornerRect.top + Util.dipToPixel(getContext(), 35);
        cornerRect.offset(-Util.dipToPixel(getContext(), 2.0f), -Util.dipToPixel(getContext(), 2.0f));
        // Publishes the cover offset and width as view tags so that code holding only the View can
        // read where the cover sits.
        setTag(R.id.book_detail_tag_offset_left, sideInset);
        setTag(R.id.book_detail_tag_offset_top, topInset);
        setTag(R.id.book_detail_tag_width, coverRect.width());

        int offset = Util.dipToPixel(getContext(), 5);
        int downloadSize = Util.dipToPixel(getContext(), 18);
        downloadShadow = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.icon_store_download_shadow));
        downloadRect.right = coverRect.right - offset;
        downloadRect.bottom = coverRect.bottom - offset;
        downloadRect.top = downloadRect.bottom - downloadSize;
        downloadRect.left = downloadRect.right - downloadSize;

        // Radius is half of downloadRect's width, so the circle touches all four sides of the 18dp
        // square.
        cornerPath.addCircle(downloadRect.centerX(), downloadRect.centerY(), downloadRect.width() / 2.0f, Path.Direction.CW);
    }

    /**
     * Relies on drawCover having set textY just below the cover. The first step moves the baseline
     * down by one text height; the second leaves textY one more height plus textMargin lower for
     * any later line. Empty names draw nothing and leave textY unchanged.
     */
    public void drawBookName(Canvas canvas) {
        StoreCaches.MeasuredItem measuredText = getEllipsizedText(bookName, titlePaint, StoreCaches.cardEntries);
        if (measuredText != null) {
            textY += measuredText.height;
            canvas.drawText(measuredText.text, textRect.left + paddingLeftBottom + textMargin, textY, titlePaint);
            textY += (measuredText.height + textMargin);
        }
    }

    public int getCornerType() {
        return cornerType;
    }

    public int getItemHeight() {
        return (int) itemHeight;
    }

    public int getItemWidth() {
        return (int) itemWidth;
    }

    /**
     * Allocates four rectangles on every draw. A null source rect scales each whole bitmap into
     * its strip: top is topInset tall, bottom is shadowBottomInset tall, and the sides are
     * sideInset wide and full height.
     */
    public void drawShadows(Canvas canvas) {
        Rect dst = new Rect(sideInset, 0, getWidth() - sideInset, topInset);
        Rect dst1 = new Rect(sideInset, getHeight() - shadowBottomInset, getWidth() - sideInset, getHeight());
        Rect dst2 = new Rect(0, 0, sideInset, getHeight());
        Rect dst3 = new Rect(getWidth() - sideInset, 0, getWidth(), getHeight());

        canvas.drawBitmap(shadowTop, null, dst, shadowPaint);
        canvas.drawBitmap(shadowBottom, null, dst1, shadowPaint);
        canvas.drawBitmap(shadowLeft, null, dst2, shadowPaint);
        canvas.drawBitmap(shadowRight, null, dst3, shadowPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        textY = 0;
        // drawCover must run before drawBookName because it sets textY. The shadows, download
        // shade and centre icon are painted after the cover, so they sit on top of it.
        drawCover(canvas);
        TagCornerRenderer.drawTag(canvas, coverRect, cornerType);
        drawBookName(canvas);
        drawShadows(canvas);
        drawDownloadShadow(canvas);
        drawCenterOverlay(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored; the view always asks for itemWidth by itemHeight.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) itemHeight, MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // infoRect covers the cover's width from the cover's bottom down to the view's bottom
        // edge.
        infoRect.left = coverRect.left;
        infoRect.top = coverRect.bottom;
        infoRect.right = coverRect.right;
        infoRect.bottom = h;

        // textRect is the view inset by the shadow strips; its width determines how much room
        // getEllipsizedText gives each string.
        textRect.top = topInset;
        textRect.left = sideInset;
        textRect.right = w - sideInset;
        textRect.bottom = h - shadowBottomInset;

        // A 25dp-tall band across the bottom of the cover, used as the bounds of the download
        // shade.
        downloadRect2.top = coverRect.bottom - Util.dipToPixel(getContext(), 25);

        downloadRect2.left = coverRect.left;
        downloadRect2.right = coverRect.right;
        downloadRect2.bottom = coverRect.bottom;
    }

    public void setAuthor(String author) {
        this.author = author;
        invalidate();
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        invalidate();
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    @Override
    public void setCover(Bitmap bitmap) {
        // resetAnimation and startAnimation come from the base class; the new drawable replaces
        // any previous cover at once, and the fade is driven through mInterpolatedTime.
        resetAnimation();
        cover = new BitmapDrawable(bitmap);
        startAnimation();
    }

    @Override
    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Setting progress to 1 makes drawCover draw the cover at full alpha and skip the default
        // cover completely.
        mInterpolatedTime = 1.0f;
        cover = new BitmapDrawable(bitmap);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void drawCover(Canvas canvas) {
        // Once a cover exists and no animation is running or it has ended, progress is forced to
        // 1, so a stale value cannot leave the cover half faded.
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (cover != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1.0f;
        }

        if (mInterpolatedTime > 0) {
            if (cover != null && cover.getBitmap() != null && !cover.getBitmap().isRecycled()) {
                // Both layers share coverRect with complementary alphas. Example: progress 0.25
                // gives the cover (int)63.75 = 63 and the default (int)191.25 = 191. A null or
                // recycled bitmap is skipped.
                cover.setAlpha((int) (255 * mInterpolatedTime));
                cover.setBounds(coverRect);
                cover.draw(canvas);
            }
        }

        if (mInterpolatedTime < 1.0f) {
            defaultCover.setAlpha((int) (255 * (1.0f - mInterpolatedTime)));
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }
        // Sets the starting y for the text below the cover, overwriting the reset done in onDraw.
        textY = coverRect.bottom + textMargin;
    }

    /**
     * Returns null for null or empty text. The cache key is only the original string, not the
     * paint or the width, so the first measurement of a string in a given map is reused by every
     * item.
     */
    public StoreCaches.MeasuredItem getEllipsizedText(String originalText, TextPaint paint, HashMap<String, StoreCaches.MeasuredItem> entries) {
        if (TextUtils.isEmpty(originalText)) {
            return null;
        }
        StoreCaches.MeasuredItem item = entries.get(originalText);
        if (item == null) {
            item = new StoreCaches.MeasuredItem();
            // Example: textRect width 100, padding 4 and margin 2 leave 100 - 8 - 2 = 90px, and
            // text longer than that ends in an ellipsis.
            float width = textRect.width() - paddingLeftBottom * 2 - textMargin;
            item.text = TextUtils.ellipsize(originalText, paint, width, TextUtils.TruncateAt.END).toString();
            item.height = measureTextHeight(paint);
            entries.put(originalText, item);
        }
        return item;
    }

    public void drawDownloadShadow(Canvas canvas) {
        // The shade is shown only when the base class's downloadVisible flag is set and a cover
        // has been loaded.
        if (!downloadVisible || cover == null)
            return;
        downloadShadow.setBounds(downloadRect2);
        downloadShadow.draw(canvas);
    }

    /** A book barred in this region shows a blurred cover. */
    public boolean krForbid;

    public void setKrForbid(boolean krForbid) {
        this.krForbid = krForbid;
    }

    public boolean isKrForbid() {
        return krForbid;
    }

    /**
     * Unlike clearCover, this does not reset the animation or invalidate, so the caller must
     * trigger a redraw.
     */
    public void clearBookData() {
        cover = null;
        bookName = null;
        author = null;
    }


    @Override
    public void clearCover() {
        cover = null;
        resetAnimation();
    }

    /**
     * ascent is negative, so descent minus ascent gives the full line height of the font.
     */
    public float measureTextHeight(TextPaint textPaint) {
        return textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
    }

    /**
     * Draws at the current textY, so within a draw pass it belongs after drawBookName. It uses the
     * gridEntries cache rather than cardEntries.
     */
    public void drawAuthor(Canvas canvas) {
        StoreCaches.MeasuredItem measuredText = getEllipsizedText(author, authorPaint, StoreCaches.gridEntries);
        if (measuredText != null) {
            canvas.drawText(measuredText.text, paddingLeftBottom + textMargin, textY, authorPaint);
        }
    }

    public void drawCenterOverlay(Canvas canvas) {
        if (showCenterIcon) {
            // The icon rectangle is computed once, on first draw; later changes to coverRect or
            // the icon's size are not picked up.
            if (centerIconRect == null) {
                centerIconRect = new Rect();
                // 图标在封面区域内居中
                centerIconRect.left = coverRect.left + ((coverRect.width() - centerIcon.getIntrinsicWidth()) >> 1);
                centerIconRect.right = centerIconRect.left + centerIcon.getIntrinsicWidth();
                centerIconRect.top = coverRect.top + ((coverRect.height() - centerIcon.getIntrinsicHeight()) >> 1);
                centerIconRect.bottom = centerIconRect.top + centerIcon.getIntrinsicHeight();
                centerIcon.setBounds(centerIconRect);
            }
            centerIcon.draw(canvas);
        }
    }
}
