/*
 * Closed range of doubles from start to endInclusive. Its Comparable-based contains and
 * lessThanOrEquals accept any Number and convert it to double. A range is empty when start <=
 * endInclusive fails, which also holds when either bound is NaN. All empty ranges are equal and
 * hash to -1 whatever their bounds, so equals and hashCode agree.
 */
package ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TocEntry implements UpdateCallback {

    public final double start;

    public final double endInclusive;

    public TocEntry(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    /**
     * A NaN value is never contained, because both comparisons are false.
     */
    public boolean containsDouble(double value) {
        return value >= getStart().doubleValue() && value <= getEndInclusive().doubleValue();
    }

    public boolean isLessThanOrEqual(double first, double second) {
        return first <= second;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // An argument that is not a Number throws ClassCastException.
        return containsDouble(((Number) comparable).doubleValue());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof TocEntry) {
            // Example: 2.0..1.0 equals 5.0..3.0 because both are empty.
            if (isEmpty() && ((TocEntry) other).isEmpty()) {
                return true;
            }
            TocEntry tocEntry = (TocEntry) other;
            if (this.start == tocEntry.start) {
                if (this.endInclusive == tocEntry.endInclusive) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : ((int) (Double.valueOf(this.start).hashCode() * 31)) + Double.valueOf(this.endInclusive).hashCode();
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
        return isLessThanOrEqual(((Number) comparable).doubleValue(), ((Number) comparable2).doubleValue());
    }

    @Override
    @NotNull
    public Double getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    @NotNull
    public Double getStart() {
        return this.start;
    }
}
