/*
 * Paints one bookshelf cover tile as stacked layers: the cover image, the wrapped uniqueId text
 * when no rounded cover exists, a progress ring whose state glyph comes from the ItemPosition
 * model, and a corner tag. layoutBounds has to run before drawing because it sets the bounds and
 * the cached centre that the ring and text read. Paints and the sizes derived from small and the
 * bounds are built lazily on first use and then kept, so later changes to either do not resize
 * them. renderToBitmap replays the same layers into a fresh bitmap of BookImageView's book size.
 */
package app.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.ItemPosition;

import app.util2.TagCornerRenderer;

import app.util3.BitmapHelper;

public class CoverBadgeDrawable extends BitmapDrawable
{
    public Context context;
    public TextPaint textPaint, countPaint, labelPaint;
    public Path arrowPath;
    public Bitmap coverBitmap;
    public RoundedBitmapDrawable coverDrawable;
    public Paint bitmapPaint;
    public String text, caption, tag, title;
    public Rect paddingRect, textRect, innerRect, coverRect;
    public int countPadding, textMaxWidth, countTextSize;
    public int borderWidth, textStartX;
    public int countBoxHeight, arrowInset;
    public int centerX, centerY;
    public float arrowWidth, arcOffsetX, arrowHeight;
    public int iconInset, strokeWidth;
    public int ringWidth, ringStrokeWidth, ringDiameter, ringRadius;

    public Paint ringPaint, arcPaint, dotPaint, iconPaint;
    public GradientDrawable normalShape, selectedShape;
    public boolean small, checked;
    public ColorFilter colorFilter;
    /**
     * Opacity factor for the rounded cover; it starts at 0, and any value below 1 also makes
     * drawCover paint the raw bitmap and caption underneath.
     */
    public float alphaScale;
    public int ALPHA_DEFAULT = 90;
    public int ALPHA_SELECTED = 120;
    /**
     * count picks the ring glyph, and 0 hides the ring entirely; offset is the filled fraction of
     * the ring.
     */
    public ItemPosition model;
    public int level, count;
    public int mode = 0;
    public int state = 0;
    public int flagA;
    public int flagB;
    public int type;

    public boolean isSmall()
    {
        return small;
    }

    public void setSmall(boolean small)
    {
        this.small = small;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setLevel(byte level)
    {
        this.level = level;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public CoverBadgeDrawable(Context context)
    {
        this.context = context;
        initPaint(context);
    }

    public final static int NONE = -1;
    public final static int COLOR_WHITE = 0xffffffff;

    /**
     * These pixel sizes are computed once, when the class is initialised, from
     * IreaderApplication.getInstance(), and every instance shares them.
     */
    public final static int SMALL_PADDING = Util.dipToPixel(
            IreaderApplication.getInstance(), 3);
    public final static int SMALL_BOTTOM_MARGIN = Util.dipToPixel(
            IreaderApplication.getInstance(), 3);
    public final static int BOTTOM_MARGIN = Util.dipToPixel(
            IreaderApplication.getInstance(), 5);
    public final static int ICON_MARGIN = Util.dipToPixel2(
            IreaderApplication.getInstance(), 6);
    public static final int COVER_WIDTH = Util.dipToPixel2(
            IreaderApplication.getInstance(), 85);
    public final static int TEXT_PADDING = Util.dipToPixel2(
            IreaderApplication.getInstance(), 10);
    public final static int COUNT_BOX_SIZE = Util.dipToPixel2(
            IreaderApplication.getInstance(), 24);
    public final static int TEXT_SIZE_LARGE = Util.sp2px(
            IreaderApplication.getInstance(), 13);
    public final static int TEXT_SIZE_SMALL = Util.sp2px(
            IreaderApplication.getInstance(), 11);
    public final static int STROKE_SMALL = Util.dipToPixel2(
            IreaderApplication.getInstance(), 7);
    public final static int STROKE_LARGE = Util.dipToPixel2(
            IreaderApplication.getInstance(), 10);
    public static final int RING_SIZE = Util.dipToPixel2(
            IreaderApplication.getInstance(), 13);
    public static final int LINE_WIDTH = Util.dipToPixel2(
            IreaderApplication.getInstance(), 1);
    public static final int TEXT_GAP = Util.dipToPixel2(
            IreaderApplication.getInstance(), 5);
    public static final int BADGE_GAP = Util.dipToPixel2(
            IreaderApplication.getInstance(), 12);
    public static final int ARROW_GAP = Util.dipToPixel2(
            IreaderApplication.getInstance(), 10);
    public static final int RING_PADDING = Util.dipToPixel2(
            IreaderApplication.getInstance(), 6);
    public static final int RING_INSET = Util.dipToPixel2(
            IreaderApplication.getInstance(), 4);
    public static final int RING_STROKE = (int) Util.dipToPixel3(
            IreaderApplication.getInstance(), 1.5f);
    public static final int ICON_LINE_LENGTH = Util.dipToPixel2(
            IreaderApplication.getInstance(), 15);

    /**
     * Delegates with both flags 0 and an empty tag; flagA 0 leaves the corner tag enabled.
     */
    public CoverBadgeDrawable(Context context, String uniqueId,
            Bitmap coverBitmap, ItemPosition model, boolean small, boolean checked,
            byte level, int count)
    {
        this(context, uniqueId, coverBitmap, model, small, checked, level, count, 0, 0,
                "");
    }

    /**
     * Only stores state; the rounded cover is not built here. Because alphaScale starts at 0,
     * drawCover takes its fallback path and draws coverBitmap directly until setCoverBitmap and
     * alphaScale change that.
     */
    public CoverBadgeDrawable(Context context, String uniqueId,
            Bitmap coverBitmap, ItemPosition model, boolean small, boolean checked,
            byte level, int count, int flagA, int flagB, String tag)
    {
        this.context = context;
        this.model = model;
        this.checked = checked;
        text = uniqueId;
        this.level = level;
        this.count = count;
        this.coverBitmap = coverBitmap;
        this.flagA = flagA;
        this.flagB = flagB;
        this.tag = tag;

        initPaint(context);
    }

    private void initPaint(Context context)
    {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    }

    public void onLayoutRect(Rect r)
    {
    }

    /**
     * The alpha passed here is dropped; cover opacity comes only from alphaScale in drawCover.
     */
    @Override
    public void setAlpha(int alpha)
    {
    }

    /**
     * Bounds are set first because centerX and centerY are read back from getBounds(); coverRect
     * is a separate copy handed to the onLayoutRect hook.
     */
    public void layoutBounds(int left, int top, final int right, final int bottom)
    {
        setBounds(left, top, right, bottom);
        centerX = getBounds().centerX();
        centerY = getBounds().centerY();

        coverRect = new Rect(left, top, right, bottom);
        onLayoutRect(coverRect);
    }

    public int getBoundsHeight()
    {
        return getBounds().height();
    }

    public int getBoundsWidth()
    {
        return getBounds().width();
    }

    /**
     * Each later layer lands on top of the earlier ones, so the tint and glyph from
     * drawProgressRing cover the text, and the corner tag sits above everything.
     */
    @Override
    public void draw(Canvas canvas)
    {
        drawCover(canvas);
        drawOverlay(canvas);
        drawWrappedText(canvas);
        drawProgressRing(canvas);
        drawCornerIcon(canvas);
    }

    private void drawOverlay(Canvas canvas)
    {
    }

    /**
     * The early return makes this run once. When small, sizes are halved with a right shift that
     * truncates, so 25 px becomes 12. The line width is the right edge minus padding on both
     * sides: right 240 and padding 30 give 180.
     */
    private void ensureCountPaint()
    {
        if (countPaint != null)
            return;
        
        countTextSize = TEXT_SIZE_LARGE;
        countPadding = TEXT_PADDING;
        countBoxHeight = COUNT_BOX_SIZE;
        if (small)
        {
            countTextSize >>= 1;
            countPadding >>= 1;
            countBoxHeight >>= 1;
        }

        countPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        countPaint.setColor(COLOR_WHITE);
        countPaint.setTextSize(countTextSize);
        countPaint.setTextAlign(Paint.Align.CENTER);
        textMaxWidth = getBounds().right - (countPadding << 1);

    }

    /**
     * The caption is fetched only while it is null and is then cached, so an empty result is kept
     * and just skips drawing. It is right-aligned 5 dp in from the width: a width of 240, a 40 px
     * caption and 5 dp = 15 px give x = 185. The baseline sits the descent plus a bottom margin
     * above the bottom edge.
     */
    private void drawCaption(Canvas canvas)
    {
        if (caption == null)
        {
            caption = BitmapHelper.getFileTypeName(count);
        }
        if (!TextUtils.isEmpty(caption))
        {
            ensureTitlePaint();

            Rect r = new Rect();
            textPaint.getTextBounds(caption, 0, caption.length(), r);
            int width = r.width();

            int cx = getBounds().width() - width
                    - Util.dipToPixel(context, 5);
            int cy = getBounds().bottom - (int) textPaint.descent();
            cy -= (small ? SMALL_BOTTOM_MARGIN : BOTTOM_MARGIN);

            canvas.drawText(caption, cx, cy, textPaint);
        }

    }

    private void ensureTitlePaint()
    {
        if (textPaint == null)
        {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(COLOR_WHITE);
            textPaint.setTextSize((small ? TEXT_SIZE_SMALL >> 1
                    : TEXT_SIZE_SMALL));
            textPaint.setTextAlign(Paint.Align.LEFT);

        }
    }

    /**
     * Both branches can run. When the rounded cover's bitmap counts as recycled, or alphaScale is
     * below 1, the raw bitmap is drawn stretched to the bounds, with the caption on it. A usable
     * rounded cover is then drawn over that at alpha 255 × alphaScale, so 0.5 gives 127 and the
     * raw bitmap shows through.
     */
    private void drawCover(Canvas canvas)
    {
        RoundedBitmapDrawable coverDrawable = this.coverDrawable;

        Bitmap coverBitmap = coverDrawable == null ? null : coverDrawable
                .getBitmap();

        if (BitmapHelper.isBitmapRecycled(coverBitmap) || alphaScale < 1)
        {
            if (this.coverBitmap != null && bitmapPaint != null)
            {

                canvas.drawBitmap(this.coverBitmap, null, getBounds(),
                        bitmapPaint);
            }

            drawCaption(canvas);

        }

        if (!BitmapHelper.isBitmapRecycled(coverBitmap) && coverDrawable != null)
        {
            coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(getBounds());

            if (alphaScale > 1)
            {
                alphaScale = 1;
            }
            coverDrawable.setAlpha((int) (255 * alphaScale));
            coverDrawable.draw(canvas);
        }

    }

    /**
     * bitmapPaint takes the filter at once; the rounded cover picks it up only on its next
     * drawCover.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        this.colorFilter = colorFilter;

        bitmapPaint.setColorFilter(colorFilter);
    }

    public void setTitle(String title)
    {

        this.title = title;

       
    }

    /**
     * The old rounded cover is dropped first, so a recycled bitmap leaves none. The coverBitmap
     * field is untouched, so the fallback image and the intrinsic sizes still come from the
     * constructor.
     */
    public void setCoverBitmap(Bitmap coverBitmap)
    {
        coverDrawable = null;
        if (!BitmapHelper.isBitmapRecycled(coverBitmap))
        {

            coverDrawable = RoundedBitmapDrawableFactory.create(
                    APP.getResources(), coverBitmap);
            coverDrawable
                    .setCornerRadius(Util.dipToPixel(APP.getAppContext(), 6));
        }
    }

    /**
     * Lays out text centred on centerX, from countBoxHeight below the top down to a floor of
     * countBoxHeight plus one line height above the bottom. A break goes just after the last space
     * where one exists. With a 100 px line and 30 px glyphs, "ab cd" overflows at 'c' (120 px), so
     * "ab " is drawn and "cd" moves to the next line.
     */
    private void drawWrappedText(Canvas canvas)
    {

        // 隐藏有封面的文字预处理
        if (coverDrawable != null)
        {
            return;
        }

        if (TextUtils.isEmpty(text))
            return;

        ensureCountPaint();

        StringBuilder sb = new StringBuilder(text);
        int length = sb.length();
        float[] widths = new float[length];

        countPaint.getTextWidths(text, widths);
        Paint.FontMetricsInt fm = countPaint.getFontMetricsInt();
        int messageHeight = fm.bottom - fm.top;

        int startX = centerX;
        int startY = countBoxHeight + getBounds().top;
        int maxHeight = getBounds().bottom - countBoxHeight - messageHeight;

        int textLength = length;
        float consumedWidth = 0;
        int i = 0, wordStop = -1, start = 0;
        char ch = ' ';
        // i scans the characters and start marks the first undrawn one. wordStop is the index just
        // after the latest space on the current line, or -1 when there is none.
        while (i < textLength && startY < maxHeight)
        {
            ch = sb.charAt(i);
            consumedWidth += widths[i];
            if (consumedWidth > textMaxWidth)
            {
                int nextY = startY + messageHeight;
                // When no further line fits, the line ends in "..". At i 0 the dots are appended;
                // otherwise indices i-1 and i are overwritten and i steps past them so both are
                // drawn. startY then passes the floor, which ends the loop and skips the final
                // flush.
                if (nextY > maxHeight)
                {
                    // 溢出省略
                    if (i < 1)
                    {
                        sb.append("..");
                    }
                    else
                    {
                        sb.setCharAt(i, '.');
                        sb.setCharAt(i - 1, '.');
                        i += 1;
                    }
                    canvas.drawText(sb, start, i, (float) startX,
                            (float) startY, countPaint);
                    start = i;

                }
                else if (ch != ' ' && wordStop >= 0)
                {
                    // The overflow falls inside a word that follows a space, so the line ends just
                    // after that space and scanning resumes from there.
                    if (wordStop > start)
                    {
                        canvas.drawText(sb, start, wordStop, (float) startX,
                                (float) startY, countPaint);
                        start = wordStop;
                    }
                    else
                    {
                        ch = sb.charAt(start);
                    }

                }
                else
                {
                    // Either there is no earlier space or the overflowing character is itself a
                    // space, so the line is cut just before index i.
                    canvas.drawText(sb, start, i, (float) startX,
                            (float) startY, countPaint);
                    start = i;
                }
                // 从本行结束处重新开始
                i = start;
                startY = nextY;
                consumedWidth = 0;
                wordStop = -1;
            }

            if (ch == ' ')
            {
                wordStop = i + 1;
            }
            else if (ch > 0xff)
            {
                // A character above 0xff clears the break point, so the next overflow cuts at the
                // current character instead of going back to an earlier space.
                wordStop = -1;
            }

            i++;
        }

        if (start < i && startY < maxHeight)
        {
            canvas.drawText(sb, start, i, (float) startX, (float) startY,
                    countPaint);

        }

    }

    /**
     * The iconPaint guard makes this run once, with sizes fixed by small at that moment. Small
     * rings use two fifths of the large sizes: a 40 px RING_SIZE gives a 16 px diameter.
     */
    private void ensureShapePaints()
    {
        if (iconPaint != null)
            return;

        ringPaint = new Paint();
        arcPaint = new Paint();
        dotPaint = new Paint();
        iconPaint = new Paint();
        arrowPath = new Path();

        ringPaint.setAntiAlias(true);
        arcPaint.setAntiAlias(true);

        iconPaint.setAntiAlias(true);
        if (small)
        {
            iconInset = ICON_MARGIN >> 1;
            strokeWidth = STROKE_SMALL;
            ringStrokeWidth = RING_STROKE >> 1;
        }
        else
        {
            iconInset = ICON_MARGIN;
            strokeWidth = STROKE_LARGE;
            ringStrokeWidth = RING_STROKE;
        }
        arrowInset = getBounds().right - (iconInset << 1);
        int gap = TEXT_GAP;
        if (small)
        {
            ringDiameter = (RING_SIZE << 1) / 5;
            ringRadius = (ICON_LINE_LENGTH << 1) / 5;
        }
        else
        {
            ringDiameter = RING_SIZE;
            ringRadius = ICON_LINE_LENGTH;
            gap = gap << 1;
        }

        // These describe an equilateral triangle of side 0.8 × d centred on its centroid: the tip
        // sits d/√3 × 0.8 right of centre, the back edge d/(2√3) × 0.8 left of it, and the
        // half-height is d/2 × 0.8. For d 39 that is about 18.0, 9.0 and 15.6 px.
        arrowWidth = (float) (ringDiameter / Math.sqrt(3) * 0.8f);
        arcOffsetX = (float) (ringDiameter * (Math.sqrt(3) / 2 - 1
                / Math.sqrt(3)) * 0.8f);

        arrowHeight = ringDiameter / 2f * 0.8f;

        textStartX = centerY + ringDiameter + gap;

        ringWidth = LINE_WIDTH;
    }

    /**
     * Returns when model.count is 0, so model must be non-null. Otherwise it tints the tile with
     * translucent black and draws a white ring with a translucent disc inside. A progress arc then
     * sweeps clockwise from 12 o'clock by offset × 360, so 0.25 ends at 3 o'clock. Last comes the
     * glyph for count 1, 2 or 3.
     */
    private void drawProgressRing(Canvas canvas)
    {
        int off = Util.dipToPixel2(IreaderApplication.getInstance(), 1);
        if (model.count == 0)
        {
            return;
        }
        ensureShapePaints();

        // reset() also clears antialiasing, so each paint is reconfigured in full on every draw.
        iconPaint.reset();
        iconPaint.setColor(0x33000000);
        canvas.drawRect(getBounds(), iconPaint);

        iconPaint.reset();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(strokeWidth);
        iconPaint.setShader(null);
        iconPaint.setMaskFilter(null);

        iconPaint.setColor(0x33000000);

        arcPaint.reset();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringStrokeWidth);
        arcPaint.setColor(0xffffffff);

        ringPaint.reset();
        ringPaint.setAntiAlias(true);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(context.getResources()
                .getColor(R.color.md_text_color));

        // The clamp is written into the model itself, so the arc never sweeps more than a full
        // circle.
        if (model.offset > 1)
        {
            model.offset = 1;
        }

        // Integer halving applies here: a ringRadius of 45 and a stroke of 5 give 45 + 2 − 1 = 46.
        float radius = ringRadius + ringStrokeWidth / 2 - 1;
        canvas.drawCircle(centerX, centerY, radius, arcPaint);

        dotPaint.reset();
        dotPaint.setColor(0x33000000);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(centerX, centerY, radius - ringStrokeWidth / 2,
                dotPaint);

        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX
                + radius, centerY + radius), -90, model.offset * 360, false,
                ringPaint);

        switch (model.count)
        {

            // Draws two white bars, each 0.8 × d tall, a quarter diameter either side of centre;
            // off shifts the right bar by 1 dp.
            case 1:
                iconPaint.setStrokeWidth(ringStrokeWidth * 2);

                iconPaint.setColor(0xffffffff);
                iconPaint.setStrokeCap(Paint.Cap.SQUARE);
                canvas.drawLine(centerX - ringDiameter / 4, centerY + ringDiameter * 0.4f,
                        centerX - ringDiameter / 4, centerY - ringDiameter * 0.4f, iconPaint);
                canvas.drawLine(centerX + ringDiameter / 4 + off, centerY + ringDiameter * 0.4f,
                        centerX + ringDiameter / 4 + off, centerY - ringDiameter * 0.4f, iconPaint);
                // 暂停
                break;

            case 2:
                iconPaint.setStrokeWidth(strokeWidth / 6);
                iconPaint.setColor(0xffffffff);
                arrowPath.reset();
                arrowPath.moveTo(centerX - arcOffsetX, centerY - arrowHeight);
                arrowPath.lineTo(centerX + arrowWidth, centerY);
                arrowPath.lineTo(centerX - arcOffsetX, centerY + arrowHeight);
                arrowPath.close();

                canvas.drawPath(arrowPath, iconPaint);
                break;

            // Draws two strokes from the centre. The upward one uses d / 4 first, so d 39 gives 9
            // × 3 = 27 px; the other runs right by half the diameter.
            case 3:
                iconPaint.setStrokeWidth(ringStrokeWidth);
                iconPaint.setColor(0xffffffff);
                canvas.drawLine(centerX, centerY - ringDiameter / 4 * 3, centerX, centerY,
                        iconPaint);
                // line
                canvas.drawLine(centerX, centerY, centerX + ringDiameter / 2, centerY, iconPaint);
                break;

            default:
                break;

        }
    }

    /**
     * 绘制角标
     */
    private void drawCornerIcon(Canvas canvas)
    {
        // flagA 1 suppresses the tag. Otherwise checked takes precedence over type 5; each passes
        // its own tag id at scale 0.8, or 0.3 when small.
        if (flagA == 1)
        {
            return;
        }
        if (checked)
        {
            TagCornerRenderer.drawTagWithScale(canvas, getBounds(),
                    15, !small ? 0.8f : 0.3f);

        }
        else if (type == 5)
        {
            TagCornerRenderer.drawTagWithScale(canvas, getBounds(),
                    101, !small ? 0.8f : 0.3f);
        }

    }

    /**
     * All four size queries use the raw coverBitmap, not the rounded cover, and report 0 without
     * one.
     */
    @Override
    public int getMinimumWidth()
    {
        return coverBitmap == null ? 0 : coverBitmap.getWidth();
    }

    @Override
    public int getMinimumHeight()
    {
        return coverBitmap == null ? 0 : coverBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth()
    {
        return coverBitmap == null ? 0 : coverBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight()
    {
        return coverBitmap == null ? 0 : coverBitmap.getHeight();
    }

    public Bitmap getCoverBitmap()
    {
        return coverBitmap;
    }

    /**
     * Clears the filter, forces alphaScale to 1 and lays out at the origin with the book size;
     * these changes stay on the drawable afterwards. With alphaScale 1, the raw bitmap is drawn
     * only when the rounded cover's bitmap counts as recycled.
     */
    public Bitmap renderToBitmap()
    {
        this.setColorFilter(null);
        alphaScale = 1;
        int w = BookImageView.BOOK_WIDTH;
        int h = BookImageView.BOOK_HEIGHT;
        Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dest);
        this.layoutBounds(0, 0, w, h);
        drawCover(c);
        drawWrappedText(c);
        drawProgressRing(c);
        drawCornerIcon(c);
        return dest;
    }

}
