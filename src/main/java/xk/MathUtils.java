package xk;

/** Small number helpers of the subscription page. */
public final class MathUtils {

    private MathUtils() {
    }

    /** Keeps value between 0 and max. */
    public static float clamp(float value, float max) {
        return Math.max(0f, Math.min(value, max));
    }

    /** Joins the discount seen so far with one more plan's discount: the page shows the best one. */
    public static int combine(int total, int discount) {
        return Math.max(total, discount);
    }
}
