package animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import listener.AnimationListener;

/**
 * Holds an optional static value and one KeyframeValues instance that every getInterpolatedValue
 * call overwrites.
 */
public class BaseKeyframeAnimation<T> {
    @Nullable
    public AnimationListener<?, ?> listener;
    public final KeyframeValues<T> frame = new KeyframeValues<>();

    @Nullable
    public T value = null;

    public BaseKeyframeAnimation() {
    }

    public BaseKeyframeAnimation(@Nullable T value) {
        this.value = value;
    }

    /**
     * Returns the value for the given frame. Subclasses override this to compute it.
     */
    @Nullable
    public T getValue( KeyframeValues<T> frameInfo) {
        return value;
    }

    /**
     * Sets the listener that is notified when the value changes.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setListener(@Nullable AnimationListener<?, ?> listener) {
        this.listener = listener;
    }

    /**
     * Fills the shared frame info and returns the value computed for it.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue, float startProgress,
                                           float endProgress, float progress) {
        // progress goes into the frame's duration slot, so getValue reads overall progress through
        // getDuration(); don't keep the frame past this call.
        return getValue(frame.set(startFrame, endFrame, startValue, endValue, startProgress, endProgress, progress));
    }

    public final void setValue(@Nullable T value) {
        this.value = value;
        // With no listener the value is stored silently; setListener never notifies.
        if (listener != null) {
            listener.onValueChanged();
        }
    }

}
