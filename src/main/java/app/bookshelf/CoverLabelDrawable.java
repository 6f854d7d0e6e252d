/*
 * Draws a filled label with rounded bottom corners and one line of text centered on it, cut at the
 * last character that fits. Paints are built in the constructor, setText only stores the string,
 * and draw measures everything against the current bounds on each call.
 */
package app.bookshelf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CoverLabelDrawable extends BitmapDrawable {

    public static final int LABEL_HEIGHT = Util.dipToPixel2(APP.getAppContext(), 21);
    public static final int PADDING = Util.dipToPixel2(APP.getAppContext(), 6);

    public static final float CORNER_RADIUS = Util.dipToPixel2(APP.getAppContext(), 3);
    public Paint bgPaint;
    public TextPaint textPaint;

    public String text;
    public int textX, textY;

    public CoverLabelDrawable() {
        initPaints();
    }

    public void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(APP.getAppContext().getResources().getColor(R.color.app_theme_color));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(APP.getAppContext().getResources().getColor(R.color.public_white));
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 11));
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        RectF rect = new RectF(bounds.left, bounds.bottom - CoverLabelDrawable.PADDING * 2, bounds.right, bounds.bottom);
        // The plain rectangle stops PADDING above the bottom and the rounded one covers the last
        // 2×PADDING, so their overlap hides the rounded top corners; with bounds 0..100 and
        // PADDING 6 they span 0..94 and 88..100.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom - PADDING, bgPaint);
        canvas.drawRoundRect(rect, CoverLabelDrawable.CORNER_RADIUS, CoverLabelDrawable.CORNER_RADIUS, bgPaint);

        if (!TextUtils.isEmpty(text)) {
            int count = text.length();
            float[] widths = new float[count];
            textPaint.getTextWidths(text, widths);
            int i = 0;
            float width = 0;
            float maxWidth = getBounds().width() - PADDING;
            // i ends as the count of characters that fit: with widths of 10 and maxWidth 45 the
            // loop breaks at i = 4 (total 50), showing four; if all fit, i equals count.
            for (i = 0; i < count; i++) {
                width += widths[i];
                if (width > maxWidth) {
                    break;
                }
            }
            //截取出
            String textShow = text.substring(0, i);

            Rect textBounds = new Rect();
            textPaint.getTextBounds(textShow, 0, textShow.length(), textBounds);

            // textX centers the measured text width; textY is the top of a descent-minus-ascent
            // line box centered vertically, and subtracting the negative ascent turns that top
            // into the baseline.
            textX = (getBounds().width() - (textBounds.right - textBounds.left)) / 2;
            textY = (getBounds().height() - (int) (textPaint.descent() - textPaint.ascent())) / 2;
            canvas.drawText(textShow, bounds.left + textX, bounds.top + textY - textPaint.ascent(), textPaint);
        }
    }
}
