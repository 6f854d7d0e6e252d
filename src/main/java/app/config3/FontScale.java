/*
 * Holds font scale factors computed once when the class is initialised: tiny and smaller are
 * fixed, while small through xxLarge pick a tablet or phone value from APP.isPad().
 */
package app.config3;

import com.torbedor.iReader.app.APP;

public class FontScale {
    /**
     * Fixed at class initialisation; calling the compute methods again gives a fresh value.
     */
    public static final float tinyScale = computeTinyScale();
    public static final float smallerScale = computeSmallerScale();
    public static final float smallScale = computeSmallScale();
    public static final float largeScale = computeLargeScale();
    public static final float xLargeScale = computeXLargeScale();
    public static final float xxLargeScale = computeXXLargeScale();

    public static final float computeSmallScale() {
        return APP.isPad() ? 0.8f : 1.0f;
    }

    public static final float computeLargeScale() {
        return APP.isPad() ? 0.9f : 1.1f;
    }

    public static final float computeXLargeScale() {
        return APP.isPad() ? 0.99f : 1.7f;
    }

    public static final float computeXXLargeScale() {
        return APP.isPad() ? 1.2f : 2.3f;
    }

    public static final float computeTinyScale() {
        return 0.4f;
    }

    public static final float computeSmallerScale() {
        return 0.55f;
    }
}
