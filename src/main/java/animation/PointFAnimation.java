/*
 * PointF animation that blends the x and y of the frame's start and end points with
 * MathUtils.lerp, using end progress as the fraction, then shifts the result by a required static
 * point held in value. The result is written into one reusable tempPoint, so each call overwrites
 * the point returned by the previous one.
 */
package animation;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.MathUtils;

public class PointFAnimation extends BaseKeyframeAnimation<PointF> {
    public final PointF tempPoint = new PointF();

    public PointFAnimation() {

    }


    @Nullable
    public PointF getStaticValue(KeyframeValues<PointF> keyframeValues) {

        if (value == null) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor "
                            + ", call setValue, or override getValue.");
        }
        return value;
    }

    public PointFAnimation(@NonNull PointF value) {
        super(value);
    }

    @Nullable
    @Override
    public final PointF getValue(KeyframeValues<PointF> keyframeValues) {
        // Both frame points are dereferenced, so neither may be null.
        tempPoint.set(
                MathUtils.lerp(keyframeValues.getStartValue().x, keyframeValues.getEndValue().x, keyframeValues.getEndProgress()),
                MathUtils.lerp(keyframeValues.getStartValue().y, keyframeValues.getEndValue().y, keyframeValues.getEndProgress())
        );

        PointF static_point = getStaticValue(keyframeValues);
        // offset adds the static point's coordinates to the blended point in place.
        tempPoint.offset(static_point.x, static_point.y);
        return tempPoint;
    }
}
