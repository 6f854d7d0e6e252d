/*
 * Draws a bitmap, then an optional overlay bitmap tinted by the current colour filter, then,
 * unless the state is 0 or 4, a progress bar near the bottom and a state icon in the centre. init
 * works out every coordinate once, from the bitmap's pixel size and fixed dip lengths. The setters
 * only change fields, so their results appear on the next draw, which this class never requests
 * itself.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

public class ProgressIconDrawable extends BitmapDrawable {
    public Bitmap bitmap;
    public BitmapDrawable overlay;
    public float progress = 0;
    /**
     * 0 and 4 hide both the bar and the icon; 2 draws a triangle, 1 and 5 draw two vertical bars,
     * 3 draws two lines from the centre, and any other value draws the bar only.
     */
    public int state = 0;
    public GradientDrawable frontShape;
    public GradientDrawable backShape;
    public int padding;
    public int innerWidth;
    public Paint iconPaint;
    public int strokeWidth;
    public Path path;
    public int centerX;
    public int centerY;
    public int radius;
    /**
     * Used as the bar's top y: with strokeWidth 20 on a 300 px tall bitmap it is 300 - 40 = 260,
     * so the bar covers y 260 to 280.
     */
    public int innerHeight;
    public int inset;

    public Context context;
    public ColorFilter colorFilter;
    public Paint paint;

    public Rect bounds;

    /**
     * bitmap must be non-null because init reads its width and height; a null or recycled overlay
     * is skipped.
     */
    public ProgressIconDrawable(Context context, Bitmap bitmap, Bitmap overlayDrawable, float progress, int state) {
        this.bitmap = bitmap;
        this.progress = progress;
        this.state = state;
        this.context = context;

        if (overlayDrawable != null && !overlayDrawable.isRecycled()) {
            this.overlay = new BitmapDrawable(overlayDrawable);
        }

        init();
    }

    private void init() {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        // Fixed at construction; reassigning the public bitmap field later updates neither this
        // nor the geometry derived from it.
        bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        frontShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_front_shape);
        backShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_back_shape);

        centerX = bounds.right >> 1;
        centerY = bounds.bottom >> 1;

        this.padding = Util.dipToPixel2(context, 6);
        // With padding 12 on a 200 px wide bitmap, the bar is 200 - 24 = 176 long.
        this.innerWidth = bounds.right - (padding << 1);

        this.strokeWidth = Util.dipToPixel2(context, 10);
        this.path = new Path();
        this.radius = Util.dipToPixel2(context, 17);
        this.inset = Util.dipToPixel2(context, 1);
        this.innerHeight = bounds.bottom - (this.strokeWidth << 1);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        if (overlay != null) {
            overlay.setColorFilter(colorFilter);
            overlay.setBounds(bounds);
            overlay.draw(canvas);
        }

        drawIcon(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

    }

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

    @Override
    public void setColorFilter(ColorFilter f) {
        // Stored for the overlay, which receives it on each draw, and set on paint for the base
        // bitmap.
        colorFilter = f;
        paint.setColorFilter(f);
    }

    public int getProgressState() {
        return state;
    }

    public void setProgressAndState(float progress, int state) {
        this.progress = progress;
        this.state = state;
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        if (!BitmapHelper.isBitmapRecycled(bitmap)) {
            overlay = new BitmapDrawable(bitmap);
        } else {
            overlay = null;
        }
    }

    private void drawIcon(Canvas canvas) {
        // states 0 and 4 show neither the progress bar nor an icon
        if (state == 4 || state == 0) {
            return;
        }

        // Reset on each call so the narrower stroke and the colours of the previous icon do not
        // carry over.
        iconPaint.reset();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(strokeWidth);

        // Right edge of the fill: padding 12, innerWidth 176, inset 2 and progress 50 give 12 + 88
        // - 2 = 98; at 100 it is 186, which is inset pixels inside the back shape's right end at
        // 188.
        int percent = (int) (padding + innerWidth * (progress / 100f) - inset);
        if (percent <= 0) {
            percent = 0;
        }
        backShape.setBounds(new Rect(padding, innerHeight, padding + innerWidth, innerHeight + strokeWidth));

        frontShape.setBounds(new Rect(padding + inset, innerHeight + inset, percent, innerHeight + strokeWidth - inset));

        backShape.draw(canvas);
        frontShape.draw(canvas);
        iconPaint.setShader(null);
        iconPaint.setMaskFilter(null);
        iconPaint.setColor(0x99009900);

        switch (state) {
            case 2:
                // triangle
                iconPaint.setColor(0x88000000);
                // FILL_AND_STROKE adds half the stroke outside the circle, so the disc reaches
                // radius + strokeWidth / 2 from the centre.
                canvas.drawCircle(centerX, centerY, radius, iconPaint);
                iconPaint.setStrokeWidth(strokeWidth / 2);
                path.reset();
                // The corners of a square of side radius around the centre give a right-pointing
                // triangle; the half-width stroke with round joins rounds its tips.
                path.moveTo(centerX - radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY);
                path.lineTo(centerX - radius / 2, centerY + radius / 2);
                path.close();
                iconPaint.setColor(0x88FFFFFF);
                canvas.drawPath(path, iconPaint);
                break;
            case 1:
            case 5:
                // two vertical bars
                iconPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, radius, iconPaint);
                iconPaint.setStrokeWidth(strokeWidth / 2);
                iconPaint.setColor(0x88FFFFFF);
                canvas.drawLine(centerX - radius / 4, centerY + radius / 2, centerX - radius / 4, centerY - radius / 2, iconPaint);
                canvas.drawLine(centerX + radius / 4, centerY + radius / 2, centerX + radius / 4, centerY - radius / 2, iconPaint);
                break;
            case 3:
                // clock hands
                iconPaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, radius, iconPaint);
                iconPaint.setStrokeWidth(strokeWidth / 3);
                iconPaint.setColor(0x88FFFFFF);
                // Multiplying first keeps the length: radius 34 gives 170 / 6 = 28, while 5 / 6 on
                // its own would be 0 in integer arithmetic.
                canvas.drawLine(centerX, centerY, centerX, centerY - radius * 5 / 6, iconPaint);
                canvas.drawLine(centerX, centerY, centerX + radius * 5 / 6, centerY, iconPaint);
                break;
        }
    }
}
