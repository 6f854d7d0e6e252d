/*
 * Draws its bitmap rotated by rotation degrees about the centre of its intrinsic size; setRotation
 * stores the angle and invalidates, so the next draw applies it.
 */
package app.bookdetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * 旋转的BitmapDrawable
 */
public class RotatingDrawable extends BitmapDrawable {
    public float rotation;

    public RotatingDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        // The pivot uses integer division, so a bitmap 101 pixels wide pivots at x 50.
        canvas.rotate(rotation, getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        super.draw(canvas);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }
}
