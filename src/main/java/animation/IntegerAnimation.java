/*
 * Integer form of the float animation: MathUtils.lerpInt blends the frame's start and end values
 * using end progress as the fraction, then adds the static offset held in value. Only the implicit
 * no-argument constructor exists, so the offset must be set through setValue.
 */
package animation;

import androidx.annotation.Nullable;

import util.MathUtils;

public class IntegerAnimation extends BaseKeyframeAnimation<Integer> {

    @Nullable
    public Integer getStaticValue(KeyframeValues<Integer> keyframeValues) {

        if (value == null) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor "
                            + ", call setValue, or override getValue.");
        }
        return value;
    }

    @Nullable
    @Override
    public Integer getValue(KeyframeValues<Integer> keyframeValues) {
        return MathUtils.lerpInt(keyframeValues.getStartValue(), keyframeValues.getEndValue(),
                keyframeValues.getEndProgress()) + getStaticValue(keyframeValues);
    }
}
