/*
 * Float tween in which InterpolatedAnimation supplies the eased fraction and this class only
 * blends the fixed start and end floats with MathUtils.lerp.
 */
package animation;

import android.view.animation.Interpolator;

import util.MathUtils;

/**
 * TweenAnimation to interpolate between a start and end float value.
 */
public class FloatTween extends InterpolatedAnimation<Float> {

    public FloatTween( Float startValue,  Float endValue) {
        super(startValue, endValue);
    }

    /**
     * The interpolator shapes the fraction before interpolate receives it; the two-argument
     * constructor uses a linear one.
     */
    public FloatTween( Float startValue,  Float endValue,  Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public  Float interpolate( Float startValue,  Float endValue, float percentage) {
        return MathUtils.lerp(startValue, endValue, percentage);
    }
}
