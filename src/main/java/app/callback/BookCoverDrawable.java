/*
 * Draws a book cover tile as one drawable: either a supplied cover bitmap with an overlay bitmap
 * drawn over it, or a fallback base image with a wrapped title and a file-type label. Optional
 * layers follow for dimming, a progress bar with a state icon, a top-right news badge and a bottom
 * reading banner. draw() runs these layers in a fixed order, and each one returns early when its
 * flag or data is missing. Callers set fields and flags, then call setBoundsAndCenter before the
 * first draw. The text and progress paints and their layout values are computed lazily on the
 * first draw that needs them, from the bounds and centre at that moment, and are not recomputed
 * afterwards.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.ItemPosition;

import app.util3.BitmapHelper;

public class BookCoverDrawable extends BitmapDrawable {


    /**
     * Base image used when no cover drawable is set. Its width and height also give the drawable's
     * intrinsic and minimum size, the centre point and the dimming area, so a null image makes all
     * of these zero.
     */
    public Bitmap coverImage;
    public boolean dimmed;
    /**
     * Kept so drawCover can apply it to the cover drawable on each draw; setColorFilter also puts
     * the same filter on bitmapPaint.
     */
    public ColorFilter colorFilter;
    public String titleText;
    public Bitmap newsBitmap;
    public Bitmap coverBitmap;
    /**
     * Set only through setCoverBitmap. When present, it replaces the base image, the title and the
     * name label.
     */
    public BitmapDrawable coverDrawable;

    /**
     * Used to draw bitmaps.
     */
    public Paint bitmapPaint;

    /**
     * The paint being used to draw titles if provided.
     */
    public TextPaint largeTextPaint;

    /**
     * Size of the large text paint.
     */
    public int largeTextSize;

    /**
     * Used for drawing the progress bar icons.
     */
    public Paint progressPaint;

    /**
     * Path of the play icon.
     */
    public Path progressPath;

    public TextPaint namePaint;

    public TextPaint badgeTextPaint;

    /**
     * Used for drawing the reading bar background.
     */
    public Paint dimPaint;

    public Rect textBounds;

    public Bitmap defaultCover;

    public GradientDrawable topGradient;
    public GradientDrawable bottomGradient;
    public int progressWidth;
    public int progressRadius;
    public int progressLeft;
    public int progressTop;
    public Rect bounds;
    /**
     * Set by setBoundsAndCenter to half of coverImage's size, not of the bounds. The title, the
     * reading label and the progress icon are centred on these values.
     */
    public int centerX;
    public int centerY;
    public GradientDrawable progressFront;
    public GradientDrawable progressBack;


    // ---------------------------------------------------------------------------------------------
    // Style Dimensions
    // ---------------------------------------------------------------------------------------------
    public Context context;
    /**
     * Label drawn under a fallback cover. When null, drawName fills it once from BitmapHelper
     * using nameMaxLines and keeps it, so later draws reuse the same text.
     */
    public String nameText;
    public static final int TEXT_COLOR = 0xFF8A7A53;
    /**
     * These sizes are computed once at class load from the application instance and never updated
     * afterwards.
     */
    public static final int PROGRESS_MARGIN = Util.dipToPixel2(IreaderApplication.getInstance(), 6);    //进度条左右边距
    public static final int BAR_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 45);        //正在阅读高亮条的高度
    public static final int BADGE_OFFSET = Util.dipToPixel2(IreaderApplication.getInstance(), 26);      //正在阅读文字距底部的距离
    public static final int STROKE_THIN = Util.dipToPixel2(IreaderApplication.getInstance(), 1);        //细边线
    public static final int LINE_LENGTH = Util.dipToPixel2(IreaderApplication.getInstance(), 16);   //文件里边横线的宽度
    public static final int TEXT_SIZE_SMALL = Util.sp2px(IreaderApplication.getInstance(), 11);            //文件类型文字大小
    public static final int SHADOW_WIDTH = Util.dipToPixel2(IreaderApplication.getInstance(), 85);

    public static final int BAR_HEIGHT = Util.dipToPixel2(IreaderApplication.getInstance(), 8);        //阅读条的高度

    public static final int PROGRESS_SIZE = Util.dipToPixel2(IreaderApplication.getInstance(), 17);        //阅读圆Size
    public static final int SPACE_TINY = Util.dipToPixel2(IreaderApplication.getInstance(), 5);
    public static final int PAD_LARGE = Util.dipToPixel2(IreaderApplication.getInstance(), 24);
    public static final int PAD_MEDIUM = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int PAD_SMALL = Util.dipToPixel2(IreaderApplication.getInstance(), 10);
    public static final int TEXT_SIZE_LARGE = Util.sp2px(IreaderApplication.getInstance(), 13);
    public static final int TITLE_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 10);
    public static final int LINE_GAP = Util.dipToPixel(IreaderApplication.getInstance(), 3);

    // ---------------------------------------------------------------------------------------------
    // Title
    // ---------------------------------------------------------------------------------------------

    /**
     * Maximum width that the title is allowed to use.
     */
    public int titleMaxWidth;

    /**
     * Padding used around displayed title.
     */
    public int titlePad;

    /**
     * Vertical position of the title.
     */
    public int titleY;

    public int nameMaxLines = 5;

    public int minNameLength = 0;
    public int nameOffset = 0;

    /**
     * Only the bitmap paint and the banner gradients are prepared here; the text and progress
     * paints wait for the first draw that needs them.
     */
    public BookCoverDrawable(Context context, String titleText, Bitmap coverImage) {
        this.context = context;
        this.titleText = titleText;
        this.coverImage = coverImage;
        initPaints(context);
    }


    public BookCoverDrawable(Context context) {
        this.context = context;
        initPaints(context);

    }

    /**
     * Both banner gradients fade from transparent to a translucent grey toward the banner, one
     * from above it and one from below it.
     */
    private void initPaints(Context context) {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0x88333333});
        bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x00000000, 0x88333333});
        dimPaint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        // Later layers paint over earlier ones, so dimming darkens the cover and title but not the
        // progress bar, badge or banner drawn after it.
        drawCover(canvas);
        drawTitle(canvas);
        drawDimmer(canvas);
        drawProgress(canvas);
        drawNewsBadge(canvas);
        drawReadingBadge(canvas);
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getIntrinsicHeight()
     */
    @Override
    public int getIntrinsicHeight() {
        return coverImage == null
                ? 0 : coverImage.getHeight();
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getIntrinsicWidth()
     */
    @Override
    public int getIntrinsicWidth() {
        return coverImage == null
                ? 0 : coverImage.getWidth();
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getMinimumHeight()
     */
    @Override
    public int getMinimumHeight() {
        return coverImage == null
                ? 0 : coverImage.getHeight();
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#getMinimumWidth()
     */
    @Override
    public int getMinimumWidth() {
        return coverImage == null
                ? 0 : coverImage.getWidth();
    }

    /**
     * @see android.graphics.drawable.Drawable#setAlpha(int)
     */
    @Override
    public void setAlpha(int alpha) {
    }


    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter)
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter reaches the base image and the overlay through bitmapPaint, and the cover
        // drawable through the stored field. The news badge is drawn with no paint and is not
        // filtered.
        this.colorFilter = colorFilter;
        this.bitmapPaint.setColorFilter(colorFilter);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        // Any previous cover drawable is dropped first. A bitmap that BitmapHelper reports as
        // recycled therefore leaves none, and drawing falls back to the base image, title and name
        // label.
        coverDrawable = null;
        if (!BitmapHelper.isBitmapRecycled(bitmap)) {
            coverDrawable = new BitmapDrawable(bitmap);
        }
    }


    /**
     * The centre comes from the base image size, not from the passed bounds: a 200x300 image gives
     * (100,150) whatever bounds are given. Call this before the first draw, since title width and
     * progress layout read bounds and centre only once.
     */
    public void setBoundsAndCenter(int left, int top, int right, int bottom) {
        this.setBounds(left, top, right, bottom);
        centerX = this.getMinimumWidth() / 2;
        centerY = this.getMinimumHeight() / 2;
    }

    private void drawCover(Canvas canvas) {
        // The recycled check comes first because a recycled bitmap cannot be drawn. If the check
        // fails or there is no cover drawable, the base image is stretched to the bounds and the
        // name label is added.
        if (!BitmapHelper.isBitmapRecycled(coverDrawable == null ? null : coverDrawable.getBitmap())
                && coverDrawable != null) {
            coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(getBounds());
            coverDrawable.draw(canvas);
            // Draw the cover overlay on top.
            Bitmap coverBg = VolleyLoader.getInstance().get(context, R.drawable.cover);
            // The overlay comes from VolleyLoader and may be missing or recycled, in which case
            // only the cover itself is shown.
            if (coverBg != null && !coverBg.isRecycled()) {
                canvas.drawBitmap(coverBg, null, getBounds(), bitmapPaint);
            }
            return;
        }

        if (coverImage != null && bitmapPaint != null) {
            canvas.drawBitmap(coverImage, null, getBounds(), bitmapPaint);
        }
        // No valid cover drawable, so draw the name label.
        drawName(canvas);
    }

    /**
     * Wraps titleText into centred lines running from titleY down toward the bottom of the bounds.
     * It is skipped whenever a cover drawable is shown.
     */
    private void drawTitle(Canvas canvas) {
        if (coverDrawable != null) {
            return;
        }
        // Text to display.
        if (TextUtils.isEmpty(titleText)) {
            return;
        }

        initTitlePaint();

        StringBuilder title = new StringBuilder(titleText);

        int len = title.length();
        // Per-character widths are measured once. The loop sums them to find where a line exceeds
        // titleMaxWidth.
        float[] w = new float[len];
        largeTextPaint.getTextWidths(titleText, w);

        Paint.FontMetricsInt fm = largeTextPaint.getFontMetricsInt();
        int th = fm.bottom - fm.top;

        int x = centerX;
        int y = titleY;
        int lineHeight = th;
        // This is the last baseline allowed: bottom 300, titleY 24 and line height 18 give 258.
        // Lines start at titleY and step down by one line height each.
        int maxHeight = getBounds().bottom - titleY - lineHeight;
        int maxWidth = titleMaxWidth;

        int start = 0;
        float width = 0;
        // sp holds the index just after the last space in the current line, or -1 when there is
        // none to break at. Characters above 0xff clear it, so such text breaks at any character
        // instead of waiting for a space.
        int sp = -1;
        int i;
        for (i = 0; i < len && y < maxHeight; ++i) {
            char c = title.charAt(i);
            width += w[i];

            // On overflow, the line ends either at the current character or at the last space seen
            // after the line start.
            if (width > maxWidth) {
                // When no further line fits, the text is cut here and its end is marked with dots
                // instead of wrapping.
                if (y + lineHeight > maxHeight) {
                    if (len < (i - 2)) {
                        title.append("..");
                    } else {
                        // Overwrite the last two chars with '.'.
                        title.setCharAt(i, '.');
                        title.setCharAt(i - 1, '.');
                        ++i;
                    }
                    canvas.drawText(title, start, i, x, y, largeTextPaint);
                    start = i;
                } else {
                    if (c == ' ' || sp < 0) {
                        canvas.drawText(title, start, i, x, y, largeTextPaint);
                        start = i;
                    } else if (sp > start) {
                        canvas.drawText(title, start, sp, x, y, largeTextPaint);
                        i = sp;
                        start = i;
                    } else {
                        c = title.charAt(start);
                    }
                }
                // Continue the next line from where this one ended.
                i = start;
                width = 0;
                y += lineHeight;
                sp = -1;
            }
            if (c == ' ') {
                sp = i + 1;
            } else if (c > 0xff) {
                sp = -1;
            }
        }

        // draw any remaining text.
        if (start < i && y < maxHeight) {
            canvas.drawText(title, start, i, x, y, largeTextPaint);
        }
    }

    /**
     * Draws the label centred near the bottom edge, with a short horizontal line on each side at
     * the text's vertical middle.
     */
    private void drawName(Canvas canvas) {
        if (nameText == null) {
            nameText = BitmapHelper.getFileTypeName(nameMaxLines);
        }
        if (TextUtils.isEmpty(nameText)) {
            return;
        }

        initNamePaint();
        int vCenter = getBounds().width() / 2;
        // The baseline sits TITLE_GAP above the bottom, raised by the descent so parts of letters
        // below the baseline stay inside.
        int start = getBounds().bottom - (int) namePaint.descent() - TITLE_GAP;
        canvas.drawText(nameText, vCenter, start, namePaint);
        Rect _rect = new Rect();
        namePaint.getTextBounds(nameText, 0, nameText.length(), _rect);
        int w = _rect.width();

        int h = (int) (Math.abs(namePaint.ascent()) + namePaint.descent());

        int lineLength = LINE_LENGTH;

        // Draw left segment
        int left = ((getBounds().width() - w) / 2) - LINE_GAP;
        // ascent is negative, so this is the midpoint between the text's top and bottom. Baseline
        // 200, ascent -30 and descent 8 give h 38 and y 200 - 30 + 19 = 189.
        int y = (int) (start + namePaint.ascent() + (h / 2));
        canvas.drawLine(left - lineLength, y, left, y, namePaint);

        // Draw right segment
        int right = left + w + 2 * LINE_GAP;
        canvas.drawLine(right, y, right + lineLength, y, namePaint);
    }

    /**
     * 正在阅读 标识
     */
    private void drawReadingBadge(Canvas canvas) {
        if (!readingVisible) {
            return;
        }
        // The banner is stacked from the bottom: a gradient strip of BAR_HEIGHT, a solid band of
        // BAR_OFFSET above it in dimPaint's colour, then another BAR_HEIGHT gradient strip.
        // Coordinates start at zero, not at the bounds origin.
        dimPaint.setARGB(0xff, 0xe8, 0x55, 0x4d);
        topGradient.setBounds(0, getBounds().height() - BAR_HEIGHT - BAR_HEIGHT - BAR_OFFSET, getBounds().width(), getBounds().height() - BAR_HEIGHT - BAR_OFFSET);
        topGradient.draw(canvas);
        bottomGradient.setBounds(0, getBounds().height() - BAR_HEIGHT, getBounds().width(), getBounds().height());
        bottomGradient.draw(canvas);
        canvas.drawRect(0, getBounds().height() - BAR_HEIGHT - BAR_OFFSET, getBounds().width(), getBounds().height() - BAR_HEIGHT, dimPaint);
        // The label paint is rebuilt on every draw and uses LINE_LENGTH as its text size. The
        // label baseline is BADGE_OFFSET above the bottom edge.
        badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        badgeTextPaint.setColor(0xFFFFFFFF);
        badgeTextPaint.setTextSize(LINE_LENGTH);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("正在阅读", centerX, getBounds().height() - BADGE_OFFSET, badgeTextPaint);

    }

    /**
     * 新消息提醒的角标
     */
    private void drawNewsBadge(Canvas canvas) {
        if (!newsVisible) {
            return;
        }

        // The badge bitmap is loaded once and cached. It is pinned to the top-right corner at its
        // own size.
        if (newsBitmap == null) {
            newsBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover_news);
        }

        final Rect r = new Rect(getBounds().right - newsBitmap.getWidth(), getBounds().top,
                getBounds().right, newsBitmap.getHeight());
        canvas.drawBitmap(newsBitmap, null, r, null);
    }

    private void drawProgress(Canvas canvas) {
        if (progressInfo == null) {
            return;
        }
        // A zero count means there is nothing to show. The count also picks the icon below, and
        // values other than 1, 2 or 3 draw only the bar.
        if (progressInfo.count == 0) {
            return;
        }

        initProgressPaint();
        // The paint is reset on every draw because the icon branches change stroke width and
        // colour, and those must not carry into the next frame.
        progressPaint.reset();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressHeight);

        // The offset is a fraction of the track. Values above 1 are clamped, and the clamped value
        // is stored back into progressInfo.
        if (progressInfo.offset > 1) {
            progressInfo.offset = 1;
        }
        // This is the right edge of the filled part: left 18, width 264, offset 0.5 and stroke 3
        // give 18 + 132 - 3 = 147. Negative results become 0.
        int prgressfull = (int) (progressLeft + progressWidth * progressInfo.offset - progressStroke);

        if (prgressfull <= 0) {
            prgressfull = 0;
        }

        // Both shapes are loaded from resources together, so checking only progressFront is
        // enough.
        if (progressFront == null) {
            progressFront = (GradientDrawable) APP.getResources().getDrawable(R.drawable.progress_front_shape);
            progressBack = (GradientDrawable) APP.getResources().getDrawable(R.drawable.progress_back_shape);
        }


        progressBack.setBounds(new Rect(progressLeft,
                progressTop,
                progressLeft + progressWidth,
                progressTop + progressHeight));

        // The fill is inset by the stroke width on the left, top and bottom, so the track's border
        // stays visible around it.
        progressFront.setBounds(new Rect(progressLeft + progressStroke,
                progressTop + progressStroke,
                prgressfull,
                progressTop + progressHeight - progressStroke));

        progressBack.draw(canvas);
        progressFront.draw(canvas);

        progressPaint.setShader(null);
        progressPaint.setMaskFilter(null);
        progressPaint.setColor(0x99009900);

        // Draw circle

        progressPath = new Path();

        // Each icon is drawn over a translucent dark circle at the centre. Count 3 draws two clock
        // hands, up and to the right, at five sixths of the radius; 2 draws a play triangle; 1
        // draws two pause bars a quarter radius either side of centre.
        switch (progressInfo.count) {
            case 3://时钟
                progressPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, progressRadius, progressPaint);
                progressPaint.setStrokeWidth(progressHeight / 3);
                progressPaint.setColor(0x88FFFFFF);
                canvas.drawLine(centerX,
                        centerY,
                        centerX,
                        centerY - progressRadius * 5 / 6,
                        progressPaint);

                canvas.drawLine(centerX,
                        centerY,
                        centerX + progressRadius * 5 / 6,
                        centerY,
                        progressPaint);
                break;
            case 2://播放
                progressPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, progressRadius, progressPaint);
                progressPaint.setStrokeWidth(progressHeight / 2);
                progressPath.reset();
                progressPath.moveTo(centerX - progressRadius / 2, centerY - progressRadius / 2);
                progressPath.lineTo(centerX + progressRadius / 2, centerY);
                progressPath.lineTo(centerX - progressRadius / 2, centerY + progressRadius / 2);
                progressPath.close();
                progressPaint.setColor(0x88FFFFFF);
                canvas.drawPath(progressPath, progressPaint);
                break;
            case 1://暂停
                progressPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, progressRadius, progressPaint);
                progressPaint.setStrokeWidth(progressHeight / 2);
                progressPaint.setColor(0x88FFFFFF);
                canvas.drawLine(centerX - progressRadius / 4,
                        centerY + progressRadius / 2,
                        centerX - progressRadius / 4,
                        centerY - progressRadius / 2,
                        progressPaint);

                canvas.drawLine(centerX + progressRadius / 4,
                        centerY + progressRadius / 2,
                        centerX + progressRadius / 4,
                        centerY - progressRadius / 2,
                        progressPaint);
                break;
        }
    }

    /**
     * Covers the base image's area, starting at the origin, with half-transparent black. Without a
     * base image the rectangle is empty and nothing shows.
     */
    private void drawDimmer(Canvas canvas) {
        if (dimmed) {
            Paint p = new Paint();
            p.setARGB(127, 0, 0, 0);
            canvas.drawRect(0, 0, this.getMinimumWidth(), this.getMinimumHeight(), p);
        }
    }
    // ---------------------------------------------------------------------------------------------
    // Getters / Setters
    // ---------------------------------------------------------------------------------------------

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setNewsVisible(boolean newsVisible) {
        this.newsVisible = newsVisible;
    }

    public void setReadingVisible(boolean readingVisible) {
        this.readingVisible = readingVisible;
    }

    // ---------------------------------------------------------------------------------------------
    // Initializing paints with style
    // ---------------------------------------------------------------------------------------------

    private void initNamePaint() {
        if (namePaint == null) {
            namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            namePaint.setColor(TEXT_COLOR);
            namePaint.setTextSize(BookCoverDrawable.TEXT_SIZE_SMALL);
            namePaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Runs once, so track geometry is fixed from the bounds and centre at the first progress draw.
     * The track spans the width less PROGRESS_MARGIN on each side, and its top sits two SPACE_TINY
     * gaps below the icon circle.
     */
    private void initProgressPaint() {
        if (progressPaint != null) {
            return;
        }
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressLeft = PROGRESS_MARGIN;
        progressHeight = PAD_MEDIUM;
        progressWidth = getBounds().right - (progressLeft << 1);
        progressRadius = PROGRESS_SIZE;
        progressTop = centerY + progressRadius + (SPACE_TINY << 1);
        progressStroke = STROKE_THIN;
    }

    /**
     * Runs once, on the first title draw. The width limit is the right bounds edge less titlePad
     * on both sides, e.g. 300 - 2 * 10 = 280.
     */
    private void initTitlePaint() {
        if (largeTextPaint != null) {
            return;
        }
        largeTextSize = TEXT_SIZE_LARGE;
        titlePad = PAD_SMALL;
        titleY = PAD_LARGE;
        largeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        largeTextPaint.setColor(TEXT_COLOR);
        largeTextPaint.setTextSize(largeTextSize);
        largeTextPaint.setTextAlign(Paint.Align.CENTER);

        titleMaxWidth = getBounds().right - (titlePad << 1);
    }

    // ---------------------------------------------------------------------------------------------
    // Display settings
    // ---------------------------------------------------------------------------------------------

    public boolean newsVisible;

    public boolean readingVisible;
    public int dimAlpha = 90;
    public int readingAlpha = 120;
    /**
     * When null, no bar or icon is drawn. drawProgress reads its count and offset and may rewrite
     * the offset.
     */
    public ItemPosition progressInfo;
    public int progressStroke;
    public int progressHeight;
}
