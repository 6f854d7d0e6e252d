/*
 * Holds one keyframe segment: start and end values, a start frame, an optional end frame and an
 * optional interpolator, tied to a ParseContext that defines the timeline. Typed value getters and
 * progress getters compute lazily and cache in public fields, using a sentinel to mean not yet
 * computed. Progress maps frames onto the context's duration, and containsProgress uses it to test
 * whether a global progress falls in this segment.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import composition.ParseContext;

/**
 * @param <T> The type of keyframe data
 */
public class Keyframe<T> {
    /**
     * Sentinels for empty float and int caches; a real value equal to one is recomputed on every
     * call instead of cached.
     */
    public static final float UNSET_FLOAT = -3987645.8f;
    public static final int UNSET_INT = 784923401;

    @Nullable
    public final ParseContext composition;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    public final float startFrame;
    @Nullable
    public final Interpolator interpolator;
    public float cachedStartValue = UNSET_FLOAT;
    public float cachedEndValue = UNSET_FLOAT;
    public int cachedStartIntValue = UNSET_INT;
    public int cachedEndIntValue = UNSET_INT;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks the progress caches as unset.
     */
    public float cachedStartProgress = Float.MIN_VALUE;
    public float cachedEndProgress = Float.MIN_VALUE;
    public PointF cachedStartPoint = null;
    public PointF cachedEndPoint = null;
    @Nullable
    public Float endFrame;

    public Keyframe( ParseContext composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe with equal start and end values, no interpolator so isHold is true, and no
     * context, so the progress getters return 0 and 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getStartFloatValue() {
        if (cachedStartValue == UNSET_FLOAT) {
            // Unboxing cast: throws ClassCastException if T is not Float and NullPointerException
            // if the value is null.
            cachedStartValue = (Float) this.startValue;
        }
        return cachedStartValue;
    }

    public float getEndFloatValue() {
        if (cachedEndValue == UNSET_FLOAT) {
            cachedEndValue = (Float) this.endValue;
        }
        return cachedEndValue;
    }

    public int getStartIntValue() {
        if (cachedStartIntValue == UNSET_INT) {
            cachedStartIntValue = (Integer) this.startValue;
        }
        return cachedStartIntValue;
    }

    public int getEndIntValue() {
        if (cachedEndIntValue == UNSET_INT) {
            cachedEndIntValue = (Integer) this.endValue;
        }
        return cachedEndIntValue;
    }

    /**
     * Returns true if this keyframe has no interpolator, so its value is held instead of interpolated.
     */
    public boolean isHold() {
        return interpolator == null;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0;
        }
        if (cachedStartProgress == Float.MIN_VALUE) {
            // Example: start frame 30 in a context starting at 0 with 120 frames gives (30 - 0) /
            // 120 = 0.25.
            cachedStartProgress =
                    (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            // A missing end frame extends the segment to progress 1.
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                // Continuing the example, end frame 60 adds (60 - 30) / 120 = 0.25, giving 0.5.
                cachedEndProgress = getStartProgress() + ((endFrame - startFrame) / composition.getDurationFrames());
            }
        }
        return cachedEndProgress;
    }

    /**
     * Returns true if this keyframe contains the progress
     */
    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        // Half-open range: a progress equal to end progress is excluded, so with end progress 1 a
        // progress of exactly 1 is not contained.
        boolean con = progress >= getStartProgress() && progress < getEndProgress();
        return con;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
