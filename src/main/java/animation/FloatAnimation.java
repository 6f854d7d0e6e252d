/*
 * Float animation that combines the frame's start and end values through MathUtils.lerp, using the
 * frame's end progress as the fraction, and adds a static offset kept in the inherited value
 * field. The offset comes from the constructor or setValue; without it getValue throws.
 */
package animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.MathUtils;

public class FloatAnimation extends BaseKeyframeAnimation<Float> {
    public FloatAnimation() {

    }

    @Nullable
    public Float getStaticValue(KeyframeValues<Float> keyframeValues) {

        // A missing offset is reported here as a clear exception instead of failing later in
        // getValue.
        if (value == null) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor "
                            + ", call setValue, or override getValue.");
        }
        return value;
    }

    public FloatAnimation(@NonNull Float value) {
        super(value);
    }

    @Nullable
    @Override
    public Float getValue(KeyframeValues<Float> keyframeValues) {
        // Both frame values are unboxed for MathUtils.lerp, so neither may be null.
        return MathUtils.lerp(keyframeValues.getStartValue(), keyframeValues.getEndValue(), keyframeValues.getEndProgress()) + getStaticValue(keyframeValues);
    }
}
