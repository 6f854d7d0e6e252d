/*
 * A Drawable that paints a text string centred over a background drawable and draws nothing while
 * the text is empty. Text is white, fake-bold and antialiased. The short constructor uses
 * books_management_num as the background and 11dp text. With autoSize, setText resizes the bounds
 * to a square fitted to the measured text. Otherwise the caller must set the bounds.
 */
package app.bookshelf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TextBadgeDrawable extends Drawable {

    public final Paint textPaint;

    public final Drawable background;

    public final Context context;

    public final boolean autoSize;

    public String text = "";

    public final int padding;

    public static final int PADDING_DP = 10;

    public TextBadgeDrawable(Context context, boolean autoSize) {
        this(context, autoSize, R.drawable.books_management_num,
                Util.dipToPixel(context, 11));
    }

    public TextBadgeDrawable(Context context, boolean shouldFill, int backgroundRes, int textSize) {
        this.context = context;
        this.autoSize = shouldFill;
        padding = Util.dipToPixel(context, PADDING_DP);
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(textSize);
        // Resolved once here, so a later theme change does not reach this badge.
        background = context.getResources().getDrawable(backgroundRes);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null background, or null or empty text, leaves the badge invisible.
        if (background == null || TextUtils.isEmpty(text)) {
            return;
        }
        Rect bounds = getBounds();
        // The background is stretched to the current bounds on every draw.
        background.setBounds(bounds);
        background.draw(canvas);
        UiUtil.drawTextLine(canvas, text, new RectF(bounds), Gravity.CENTER, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setText(String text) {
        this.text = text;
        // Without autoSize, the text changes but the bounds stay as the caller set them.
        if (!autoSize) {
            return;
        }
        // Square bounds large enough to hold the text
        Rect bounds = new Rect();
        // A null text throws here when autoSize is on.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int size = Math.max(bounds.width(), bounds.height());
        // Text measuring 18px wide and 12px high gives size 18. PADDING_DP * 2 = 20 is added
        // straight to that pixel size, so the bounds become 38 by 38.
        setBounds(new Rect(0, 0, size + PADDING_DP * 2, size + PADDING_DP * 2));
    }
}
