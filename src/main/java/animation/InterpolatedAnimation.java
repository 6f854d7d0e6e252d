/*
 * Base for tweens between two fixed endpoints: getValue passes the frame info's duration field
 * through the interpolator and hands the resulting fraction to the subclass's interpolate. The
 * start and end values carried in the frame info are not used.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Interpolates between a fixed start and end value, driven by the frame's overall progress
 * passed through the interpolator.
 */
public abstract class InterpolatedAnimation<T> extends BaseKeyframeAnimation<T> {
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    /**
     * LinearInterpolator returns its input unchanged, so here the fraction equals the frame's
     * duration field.
     */
    public InterpolatedAnimation(T startValue, T endValue) {
        this(startValue, endValue, new LinearInterpolator());
    }

    public InterpolatedAnimation(T startValue, T endValue,
                                 Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    @Nullable
    @Override
    public T getValue(KeyframeValues<T> keyframeValues) {
        // This field holds the progress argument that getInterpolatedValue passes to
        // KeyframeValues.set.
        float percentage = interpolator.getInterpolation(keyframeValues.getDuration());
        return interpolate(startValue, endValue, percentage);
    }

    public abstract T interpolate(T startValue, T endValue, float percentage);
}
