/*
 * Holds a list of steps with a bit count and a repeating flag, and acts as a key whose equality
 * and hash cover the steps and the flag but not bits.
 */
package app.pattern;

import java.util.ArrayList;
import java.util.List;

public final class PatternKey {

    public final List<PatternStep> steps;
    public final int bits;
    public final boolean repeating;

    public PatternKey(final List<PatternStep> steps, final int bits, final boolean repeating) {
        // The list is copied, so later changes to the caller's list do not reach this key; the
        // step objects themselves are shared.
        this.steps = new ArrayList<PatternStep>(steps);
        this.bits = bits;
        this.repeating = repeating;
    }

    public boolean getRepeating() {
        return repeating;
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof PatternKey)) {
            return false;
        }
        final PatternKey key = (PatternKey) object;
        // bits is left out of equality, and hashCode leaves it out too, so keys that differ only
        // in bits are equal.
        return steps.equals(key.getSteps()) && repeating == key.repeating;
    }

    @Override
    public int hashCode() {
        return steps.hashCode() ^ Boolean.valueOf(repeating).hashCode();
    }

    public int getBits() {
        return bits;
    }

    @Override
    public String toString() {
        return "{ " + steps + " }";
    }

    public List<PatternStep> getSteps() {
        return steps;
    }

    /**
     * Compares the steps only and ignores repeating.
     */
    public boolean matchesSteps(final List<PatternStep> steps) {
        return this.steps.equals(steps);
    }

}
