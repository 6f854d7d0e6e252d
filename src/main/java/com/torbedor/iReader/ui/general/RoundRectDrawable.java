/*
 * Paints a filled rectangle with optional rounded corners, then strokes a frame over it on any
 * chosen set of edges. draw fills the bounds with backgroundColor using radiusX and radiusY.
 * Unless frameFlags is NONE, it then reuses the same Paint in stroke mode with frameColor. A full
 * frame follows the rounded outline with lines and quarter arcs, while a partial frame draws
 * straight edge lines only. The setters change these shared fields and call invalidateSelf so the
 * host redraws.
 */
package com.torbedor.iReader.ui.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class RoundRectDrawable extends ShapeDrawable {

    /**
     * Edge bit flags for frameFlags. Each is a distinct bit, so they can be ORed: LEFT | TOP = 8 |
     * 4 = 12, and ALL is 15.
     */
    public final static int NONE = 0;
    public final static int BOTTOM = 1;
    public final static int RIGHT = 1 << 1;
    public final static int TOP = 1 << 2;
    public final static int LEFT = 1 << 3;
    public final static int ALL = BOTTOM | TOP | RIGHT | LEFT;

    /**
     * Corner radii in pixels, used by both the fill and the full frame. A value of 0 for both
     * gives square corners and the plain four-line frame.
     */
    public float radiusX, radiusY;
    /**
     * One Paint serves the fill and the stroke, so draw sets colour and style before each pass.
     */
    public Paint paint = new Paint();
    public int frameFlags = ALL;
    public int frameColor = Color.rgb(0xdf, 0xdf, 0xdf);
    public int backgroundColor = Color.BLACK;

    public RoundRectDrawable(int backgroundColor) {
        this(0, 0, backgroundColor);
    }

    public RoundRectDrawable(float radiusX, float radiusY, int backgroundColor) {
        super(new RectShape());
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.backgroundColor = backgroundColor;
        paint.setAntiAlias(true);
        // Stroke width 0 selects Paint's hairline mode, which draws one device pixel wide whatever
        // the canvas scale.
        paint.setStrokeWidth(0);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF();
        // Copies the integer bounds into a RectF because drawRoundRect takes float coordinates.
        rect.set(getBounds());
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);

        if (frameFlags != NONE) {
            paint.setColor(frameColor);
            paint.setStyle(Paint.Style.STROKE);
            Rect b = new Rect();
            b.set(getBounds());
            // Only the exact value ALL takes the outline path. Any subset, such as LEFT | TOP,
            // goes to the per-edge lines and ignores the radii.
            if (frameFlags == ALL) {
                if (radiusX == 0 && radiusY == 0) {
                    canvas.drawLine(b.left, b.top, b.left, b.bottom, paint);
                    canvas.drawLine(b.left, b.top, b.right, b.top, paint);
                    // Right and bottom lines sit at right - 1 and bottom - 1 because Rect right
                    // and bottom are exclusive, which keeps the stroke inside the bounds.
                    canvas.drawLine(b.right - 1, b.top, b.right - 1, b.bottom, paint);
                    canvas.drawLine(b.left, b.bottom - 1, b.right, b.bottom - 1, paint);
                } else // 圆角
                {
                    // Each corner arc is drawn in a box twice the radius wide and high, anchored
                    // at that corner. Straight segments stop one radius short of each corner so
                    // they meet the arcs. For example, radii 8 on bounds 0..100 give a top line
                    // from 8 to 92 and a top-left arc box of 0..16.
                    float sizeX = 2 * radiusX;
                    float sizeY = 2 * radiusY;
                    RectF arcRect = new RectF();
                    canvas.drawLine(b.left, b.top + radiusY, b.left, b.bottom - radiusY, paint);
                    arcRect.set(b.left, b.top, b.left + sizeX, b.top + sizeY);
                    // The top-left arc sweeps 90 degrees from 180 to 270. The later arcs start at
                    // 270, 0 and 90, going round the corners clockwise.
                    canvas.drawArc(arcRect, 180, 90, false, paint);
                    canvas.drawLine(b.left + radiusX, b.top, b.right - radiusX, b.top, paint);
                    arcRect.set(b.right - sizeX, b.top, b.right, b.top + sizeY);
                    canvas.drawArc(arcRect, 270, 90, false, paint);
                    canvas.drawLine(b.right - 1, b.top + radiusY, b.right - 1, b.bottom - radiusY, paint);
                    arcRect.set(b.right - sizeX, b.bottom - sizeY, b.right, b.bottom);
                    canvas.drawArc(arcRect, 0, 90, false, paint);
                    canvas.drawLine(b.left + radiusX, b.bottom - 1, b.right - radiusX, b.bottom - 1, paint);
                    arcRect.set(b.left, b.bottom - sizeY, b.left + sizeX, b.bottom);
                    canvas.drawArc(arcRect, 90, 90, false, paint);
                }
            } else {
                // Each edge is tested by masking, so any combination of the four can be drawn.
                if ((frameFlags & LEFT) == LEFT) {
                    canvas.drawLine(b.left, b.top, b.left, b.bottom, paint);
                }
                if ((frameFlags & TOP) == TOP) {
                    canvas.drawLine(b.left, b.top, b.right, b.top, paint);
                }
                if ((frameFlags & RIGHT) == RIGHT) {
                    canvas.drawLine(b.right - 1, b.top, b.right - 1, b.bottom, paint);
                }
                if ((frameFlags & BOTTOM) == BOTTOM) {
                    canvas.drawLine(b.left, b.bottom - 1, b.right, b.bottom - 1, paint);
                }
            }
        }
    }

    @Override
    public Drawable mutate() {
        // Radii, colours, frameFlags and paint are held per instance, so this drawable is already
        // mutable and is returned as is.
        return this;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 255;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidateSelf();
    }

    public void setHasFrame(boolean frame) {
        // True selects all four edges, so the next draw follows the rounded outline when radii are
        // set.
        frameFlags = frame ? ALL : NONE;
        invalidateSelf();
    }

    public void setHasFrame(boolean left, boolean top, boolean right, boolean bottom) {
        // Starts from NONE so edges set by an earlier call are cleared. Passing all four as true
        // yields ALL and therefore the rounded path.
        frameFlags = NONE;
        if (left)
            frameFlags |= LEFT;
        if (top)
            frameFlags |= TOP;
        if (right)
            frameFlags |= RIGHT;
        if (bottom)
            frameFlags |= BOTTOM;
        invalidateSelf();
    }
}
