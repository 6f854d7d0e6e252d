package anim;

import android.animation.ArgbEvaluator;

/** Blends two ARGB colours by a fraction from 0 (start) to 1 (end). */
public class ColorEvaluator {

    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    public static ColorEvaluator create() {
        return new ColorEvaluator();
    }

    public int evaluate(float fraction, int startColor, int endColor) {
        return (Integer) ArgbEvaluator.getInstance().evaluate(fraction, startColor, endColor);
    }
}
