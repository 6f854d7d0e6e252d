/*
 * Closed range of floats from start to endInclusive. Its Comparable-based contains and
 * lessThanOrEquals accept any Number and convert it to float. A range is empty when start <=
 * endInclusive fails, which also holds when either bound is NaN. All empty ranges are equal and
 * hash to -1 whatever their bounds, so equals and hashCode agree.
 */
package ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseResult2 implements UpdateCallback {

    public final float start;

    public final float endInclusive;

    public BaseResult2(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    /**
     * A NaN value is never contained, because both comparisons are false.
     */
    public boolean containsFloat(float value) {
        return value >= getStart().floatValue() && value <= getEndInclusive().floatValue();
    }

    public boolean isLessThanOrEqual(float first, float second) {
        return first <= second;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // An argument that is not a Number throws ClassCastException.
        return containsFloat(((Number) comparable).floatValue());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof BaseResult2) {
            // Example: 2.0..1.0 equals 5.0..3.0 because both are empty.
            if (isEmpty() && ((BaseResult2) other).isEmpty()) {
                return true;
            }
            BaseResult2 baseResult2 = (BaseResult2) other;
            if (this.start == baseResult2.start) {
                if (this.endInclusive == baseResult2.endInclusive) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : ((int) (Float.valueOf(this.start).hashCode() * 31)) + Float.valueOf(this.endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty() {
        return !isLessThanOrEqual(this.start, this.endInclusive);
    }

    @Override
    @NotNull
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable2) {
        return isLessThanOrEqual(((Number) comparable).floatValue(), ((Number) comparable2).floatValue());
    }

    @Override
    @NotNull
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    @NotNull
    public Float getStart() {
        return this.start;
    }
}
