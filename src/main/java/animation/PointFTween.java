/*
 * PointF tween that blends the fixed start and end points per axis with MathUtils.lerp, using the
 * fraction InterpolatedAnimation computes.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import util.MathUtils;

/**
 * TweenAnimation to interpolate between a start and end PointF value.
 */
public class PointFTween extends InterpolatedAnimation<PointF> {
    /**
     * Shared output point: interpolate overwrites and returns it on every call, so callers must
     * copy it to keep a value.
     */
    public final PointF pointF = new PointF();

    public PointFTween( PointF startValue,  PointF endValue) {
        super(startValue, endValue);
    }

    public PointFTween( PointF startValue,  PointF endValue,
                        Interpolator interpolator) {
        super(startValue, endValue, interpolator);
    }

    @Override
    public  PointF interpolate(PointF startValue,  PointF endValue, float percentage) {
        pointF.set(
                MathUtils.lerp(startValue.x, endValue.x, percentage),
                MathUtils.lerp(startValue.y,endValue.y,percentage)
        );

        return pointF;
    }
}
