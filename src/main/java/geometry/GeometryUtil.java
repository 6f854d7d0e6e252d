package geometry;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Plane geometry for the lock-pattern view: distances, the hit test of a touch against a circle,
 * and scaling a bitmap by one factor.
 */
public final class GeometryUtil {
    private GeometryUtil() {
    }

    public static double hypot(double x, double y) {
        return Math.sqrt(x * x + y * y);
    }

    public static double segmentLength(double x1, double y1, double x2, double y2) {
        return hypot(x2 - x1, y2 - y1);
    }

    /** True when (x, y) lies within r of the circle's centre (cx, cy). */
    public static boolean isPointInCircle(float cx, float cy, float r, float x, float y) {
        return segmentLength(cx, cy, x, y) < r;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
