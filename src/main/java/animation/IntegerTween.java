/*
 * Integer tween that blends its fixed start and end integers with MathUtils.lerpInt, using the
 * fraction InterpolatedAnimation derives from the frame.
 */
package animation;

import android.view.animation.Interpolator;

import util.MathUtils;

/**
 * TweenAnimation to interpolate between a start and end int value.
 */
public class IntegerTween extends InterpolatedAnimation<Integer> {

    public IntegerTween( Integer startValue,  Integer endValue) {
        super(startValue, endValue);
    }

    public IntegerTween( Integer startValue,  Integer endValue,  Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public  Integer interpolate( Integer startValue,  Integer endValue, float percentage) {
        // Both bounds are unboxed here, so neither may be null.
        return MathUtils.lerpInt(startValue, endValue, percentage);
    }
}
