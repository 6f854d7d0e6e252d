/*
 * Packs the symbol values of a step list into a bit vector, 12 bits per value and most significant
 * bit first. It writes the end of step 0, then the start and end of each later step, skipping a
 * null end.
 */
package app.pattern;

import java.util.List;

import app.bits.BitVector;

public final class PatternEncoder {

    // Each value takes 12 bits, written most significant bit first.
    public static BitVector encode(final List<PatternStep> steps) {
        // This is two values per step, minus the start of step 0, which is never written. For 3
        // steps whose last end is null it gives 5 - 1 = 4 values, or 48 bits.
        int length = (steps.size() << 1) - 1;
        // Only a null end on the last step is subtracted. The list must not be empty, and step 0
        // must have an end.
        if (steps.get(steps.size() - 1).getEnd() == null) {
            length -= 1;
        }
        int index = 0;
        final BitVector vector = new BitVector(length * 12);
        int item = steps.get(0).getEnd().getValue();
        // Bits above bit 11 of a value are never tested, so they are dropped; 5 is written as
        // 000000000101.
        for (int i = 12 - 1; i >= 0; --i) {
            if ((item & (1 << i)) != 0) {
                vector.set(index);
            }

            ++index;
        }

        for (int i = 1; i < steps.size(); ++i) {
            final PatternStep step = steps.get(i);

            item = step.getStart().getValue();
            for (int j = 12 - 1; j >= 0; --j) {
                if ((item & (1 << j)) != 0) {
                    vector.set(index);
                }

                ++index;
            }

            if (step.getEnd() != null) {
                item = step.getEnd().getValue();
                for (int j = 12 - 1; j >= 0; --j) {
                    if ((item & (1 << j)) != 0) {
                        vector.set(index);
                    }

                    ++index;
                }
            }
        }

        return vector;
    }

}
