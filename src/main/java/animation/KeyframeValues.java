/*
 * Mutable holder for one frame's start and end frames, values, progress and an extra fraction
 * field, filled in one call by set and read through getters. BaseKeyframeAnimation keeps a single
 * instance and refills it on each getInterpolatedValue call, so a kept reference sees later
 * values.
 */
package animation;

import androidx.annotation.RestrictTo;

/**
 * A data class that holds all of the information about the current state of the keyframeAnimation for
 * a given frame.
 */
public class KeyframeValues<T> {
    public float startFrame;
    public float endFrame;

    public T startValue;
    public T endValue;

    public float startProgress;
    public float endProgress;
    /**
     * Receives the progress argument of getInterpolatedValue; InterpolatedAnimation reads it as
     * its fraction.
     */
    public float duration;

    public float getEndProgress() {
        return endProgress;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public T getStartValue() {
        return startValue;
    }


    public float getStartProgress() {
        return startProgress;
    }


    /**
     * Returns this so the refilled object can go straight into getValue.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public KeyframeValues<T> set(float startFrame, float endFrame, T startValue, T endValue, float startProgress,
                                 float endProgress, float duration) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.duration = duration;
        return this;
    }

    public float getDuration() {
        return duration;
    }
}
