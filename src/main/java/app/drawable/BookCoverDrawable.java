/*
 * Draws a book cover as up to two layers: a default bitmap with a wrapped centered title and a
 * file-type footer, and a real cover bitmap painted on top with an opacity held in alpha. The
 * constructors store the inputs and call initLayout, which sizes bounds and builds the paints.
 * setCover shows a cover at once, while setCoverAnimated starts FadeAnimation on a view, whose
 * callbacks write alpha from 0 to 1 and invalidate so draw cross-fades the layers. reset drops the
 * cover and returns to the default look.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.util3.BitmapHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;

public class BookCoverDrawable extends BitmapDrawable {

    /**
     * Converted to pixels once, when the class loads, from the application instance; used by
     * titlePaint, which draws the footer.
     */
    public static final int TITLE_TEXT_SIZE = Util.sp2px(IreaderApplication.getInstance(), 11);
    /**
     * Serves two roles: the text color passed by constructors without one, and the "no break
     * point" marker in drawTitle.
     */
    public final static int NO_VALUE = -1;

    public Paint paint;
    public TextPaint titlePaint;
    public Rect bounds;
    public Bitmap bitmap;
    public BitmapDrawable coverDrawable;
    public Context context;
    public boolean animating = false;
    /**
     * Cover opacity from 0 to 1; at 1 the default bitmap, title and footer are not drawn unless
     * alwaysDrawText is set.
     */
    public float alpha;
    public int textSize; // 中间文本字号
    public int padding; // 文本左右的边距
    public int textTop; // 文本上下的边距
    public int width;
    public int height;
    public String title; // 文本内容
    public FadeAnimation fadeAnimation;
    public int centerX;// 中心点X
    public int maxTextWidth; // 中间文本最大宽度
    public ColorFilter colorFilter;
    public TextPaint centerTextPaint; // 中间文本画笔
    public int footerResId;
    public String text;
    /**
     * Set only by the constructor that takes a text color; the title is then drawn over the cover
     * at any alpha and the footer is never drawn.
     */
    public boolean alwaysDrawText;
    /**
     * Null until the first footer draw resolves it from footerResId; the result is cached
     * afterwards.
     */
    public String footerText;
    // 适配多个分辨率
    public final static int MARGIN = Util.dipToPixel(IreaderApplication.getInstance(), 5);

    public BookCoverDrawable(Context appContext, String title, Bitmap defaultCover, Bitmap reuseBitmap, int footerResId) {
        this.bitmap = defaultCover;
        this.context = appContext;
        this.footerResId = footerResId;
        this.title = title;
        // A recycled or null bitmap gives no cover layer, so alpha stays 0 and the default bitmap
        // with its title is shown.
        if (reuseBitmap != null && !reuseBitmap.isRecycled()) {
            coverDrawable = new BitmapDrawable(reuseBitmap);
        }
        initLayout(NO_VALUE);
    }

    public BookCoverDrawable(Context appContext, String title, Bitmap defaultCover, Bitmap reuseBitmap, int footerResId, int textColor) {
        this.bitmap = defaultCover;
        this.context = appContext;
        this.footerResId = footerResId;
        this.title = title;
        if (reuseBitmap != null && !reuseBitmap.isRecycled()) {
            coverDrawable = new BitmapDrawable(reuseBitmap);
        }
        alwaysDrawText = true;
        initLayout(textColor);
    }

    public BookCoverDrawable(Context appContext, String title, Bitmap defaultCover, Bitmap coverBitmap, int footerResId,
                             int textWidth, int textHeight) {
        this.bitmap = defaultCover;
        this.context = appContext;
        this.footerResId = footerResId;
        // The other constructors leave these at 0, which makes initLayout use the default bitmap's
        // size instead.
        this.width = textWidth;
        this.height = textHeight;
        this.title = title;
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverDrawable = new BitmapDrawable(coverBitmap);
        }
        initLayout(NO_VALUE);
    }

    private void initLayout(int textColor) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // When width or height is 0 the default bitmap's size is read, so defaultCover must then
        // be non-null.
        int w = width == 0 ? bitmap.getWidth() : width;
        int h = height == 0 ? bitmap.getHeight() : height;
        bounds = new Rect(0, 0, w, h);
        // Horizontal anchor for center-aligned title lines; a width of 200 gives 100.
        centerX = w >> 1;
        // Must follow the bounds assignment because initTextPaint derives maxTextWidth from
        // bounds.right.
        initTextPaint(textColor);
        fadeAnimation = new FadeAnimation();
        // A cover supplied at construction is shown fully opaque with no fade.
        if (coverDrawable != null) {
            alpha = 1;
        }
        initTitlePaint();
    }

    // 初始化文字类型
    private void initTitlePaint() {
        if (titlePaint == null) {
            titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            titlePaint.setColor(Color.WHITE);
            titlePaint.setTextSize(TITLE_TEXT_SIZE);
            titlePaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void initTextPaint(int textColor) {
        textSize = Util.dipToPixel2(IreaderApplication.getInstance(), 18);
        padding = Util.dipToPixel2(context, 10);
        textTop = Util.dipToPixel2(context, 35);
        // Width left after padding on both sides; with bounds.right 200 and padding 30 px, lines
        // wrap beyond 140 px.
        maxTextWidth = bounds.right - (padding << 1);
        centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Only 0 selects the default brown; any other value, including NO_VALUE (-1, opaque
        // white), is used as the color as is.
        centerTextPaint.setColor(textColor == 0 ? 0xFF743E23 : textColor);
        centerTextPaint.setTextSize(textSize);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCover(Bitmap cover) {
        if (!BitmapHelper.isBitmapRecycled(cover)) {
            // While a fade runs, alpha is left to the animation; otherwise the cover jumps
            // straight to full opacity.
            if (!animating) {
                animating = false;
                alpha = 1.0f;
            }
            coverDrawable = new BitmapDrawable(cover);
            invalidateSelf();
        } else {
            // The layer is dropped without invalidateSelf, so the change shows on the next redraw.
            coverDrawable = null;
        }
    }

    // 加载书封面，加载失败则用默认封面替代
    public void setCoverAnimated(Bitmap cover, View view) {
        // The same bitmap already in place would otherwise restart the fade and flicker.
        if (coverDrawable != null && coverDrawable.getBitmap() == cover) {
            return;
        }
        if (!BitmapHelper.isBitmapRecycled(cover)) {
            animating = true;
            coverDrawable = new BitmapDrawable(cover);
            // alpha is not reset here; the animation's first frame sets it to 0, and later frames
            // raise it toward 1.
            view.startAnimation(fadeAnimation);
            invalidateSelf();
        } else {
            coverDrawable = null;
        }
    }

    // 清除view动画，清除图层
    public void reset(View view) {
        animating = false;
        view.clearAnimation();
        // With alpha 0 and no cover, the next draw shows only the default bitmap, title and
        // footer.
        alpha = 0.0F;
        coverDrawable = null;
        invalidateSelf();
    }

    /**
     * Bounds, centerX and the text layout keep the values computed from the previous bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        try {
            // 判断Bitmap是否为空部分
            if (coverDrawable == null || BitmapHelper.isBitmapRecycled(coverDrawable.getBitmap()) || alpha < 1.0f) {
                canvas.drawBitmap(bitmap, null, getBounds(), paint);
            }
            // Drawn under the cover so they fade out as the cover's alpha rises; with
            // alwaysDrawText the title goes on top instead.
            if (!alwaysDrawText && alpha < 1.0f) {
                drawTitle(canvas);
                drawFooter(canvas);
            }
            if (coverDrawable != null && !BitmapHelper.isBitmapRecycled(coverDrawable.getBitmap())) {
                coverDrawable.setColorFilter(colorFilter);
                coverDrawable.setBounds(getBounds());
                // Maps alpha to 0–255; mid-fade at 0.5 gives 127.
                coverDrawable.setAlpha((int) (alpha * 255));
                coverDrawable.draw(canvas);
            }
            // Drawn last so the forced title stays readable over the cover.
            if (alwaysDrawText)
                drawTitle(canvas);
        } catch (RuntimeException e) {
        } catch (OutOfMemoryError e) {
        }
    }

    private void drawFooter(Canvas canvas) {
        if (footerText == null)
            footerText = BitmapHelper.getFileTypeName(footerResId);
        if (!TextUtils.isEmpty(footerText)) {
            Rect r = new Rect();
            titlePaint.getTextBounds(footerText, 0, footerText.length(), r);
            int textWidth = r.width();
            // Right-aligns the footer 5 dp from the right edge using its measured width.
            int x = getBounds().width() - textWidth - Util.dipToPixel(context, 5);
            // Places the baseline so the text's descent ends MARGIN above the bottom edge.
            int y = getBounds().bottom - (int) titlePaint.descent() - MARGIN;
            canvas.drawText(footerText, x, y, titlePaint);
        }
    }

    private void drawTitle(Canvas canvas) {
        // A fully faded-in cover hides the title, so the layout work is skipped.
        if (coverDrawable != null && alpha == 1 && !alwaysDrawText)
            return;
        if (TextUtils.isEmpty(title))
            return;
        StringBuilder sb = new StringBuilder(title);
        float lineWidth = 0;
        int len = sb.length();
        int start = 0, limit = len;
        char ch;
        int lastSpaceIndex = NO_VALUE;
        float[] widths = new float[len];
        // Per-character widths let the loop add up line widths without measuring substrings.
        centerTextPaint.getTextWidths(title, widths);
        Paint.FontMetricsInt fm = centerTextPaint.getFontMetricsInt();
        int textHeight = fm.bottom - fm.top;
        int x = centerX;
        int y = textTop;
        // Lines start at textTop and advance by textHeight while y stays below this; with bottom
        // 300, textTop 105 and textHeight 30, maxY is 165.
        int maxY = bounds.bottom - textTop - textHeight; // 文本Y轴范围，超出会缩略显示
        // 超出宽度时换行：英文在最后一个空格后断开，其余直接断开
        for (int i = 0; i < len && y < maxY; i++) {
            ch = sb.charAt(i);
            lineWidth += widths[i];
            // Character i would push the current line past maxTextWidth, so a line is emitted
            // before it.
            if (lineWidth > maxTextWidth) {
                int nextY = y + textHeight;
                // No room for another line: characters i and i+1 become dots (one is appended if i
                // is last) and start..i+1 is drawn; for "abcdefgh" overflowing at i=5 this draws
                // "abcde..".
                if (nextY > maxY) {
                    // 最后一行放不下，末尾用省略号
                    sb.setCharAt(i, '.');
                    lastSpaceIndex = i + 1;
                    if (len < lastSpaceIndex + 1)
                        sb.append('.');
                    else
                        sb.setCharAt(lastSpaceIndex, '.');
                    canvas.drawText(sb, start, lastSpaceIndex + 1, x, y, centerTextPaint);
                    start = lastSpaceIndex;
                } else if (ch == ' ' || lastSpaceIndex < 0) {
                    canvas.drawText(sb, start, i, x, y, centerTextPaint);
                    start = i;
                } else if (lastSpaceIndex <= start) {
                    ch = sb.charAt(start);
                } else {
                    // Word wrap: the line ends just after the last space, so the overflowing word
                    // moves whole to the next line.
                    canvas.drawText(sb, start, lastSpaceIndex, x, y, centerTextPaint);
                    start = lastSpaceIndex;
                }
                i = start;
                y = nextY;
                lineWidth = 0;
                lastSpaceIndex = NO_VALUE;
            }
            // 记录空格后的位置，遇到非拉丁字符则清除
            if (ch == ' ')
                lastSpaceIndex = i + 1;
            else if (ch > 0xFF)
                lastSpaceIndex = NO_VALUE;
        }
        // Whatever follows the last break is drawn as the final line if a row is still free.
        if (start < limit) { // 绘制剩余文本
            if (y < maxY)
                canvas.drawText(sb, start, limit, x, y, centerTextPaint);
        }
    }

    // 封面淡入动画
    public class FadeAnimation extends Animation {

        /**
         * The view's animation progress becomes the cover opacity, 0 at start and 1 at end; the
         * Transformation is left untouched, so the view itself does not move or fade.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            alpha = interpolatedTime;
            invalidateSelf();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Lasts 500 ms and keeps the end state; the end listener clears animating so later
            // setCover calls set alpha directly.
            setDuration(500);
            setFillAfter(true);
            setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Intrinsic and minimum sizes come from the default bitmap, not from explicit width and
     * height; 0 when it is null.
     */
    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /**
     * Kept so draw can apply it to the cover drawable as well as to the default layer's paint.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        this.colorFilter = cf;
        paint.setColorFilter(cf);
    }

    /**
     * Ignored: opacity is governed only by the fade alpha.
     */
    @Override
    public void setAlpha(int value) {
    }

}
