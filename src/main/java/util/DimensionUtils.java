package util;

/**
 * Rounding of dimensions given in pixels as float.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** The pixel size of a dimension: rounded, and at least 1 for any positive value. */
    public static int toPixelSize(float px) {
        int size = Math.round(px);
        return size == 0 && px > 0 ? 1 : size;
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
