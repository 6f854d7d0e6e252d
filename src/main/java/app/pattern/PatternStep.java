/*
 * Describes one step as a start symbol, an optional end symbol and a symbol pattern, plus a
 * wildcard flag. Equality and hashing compare the three objects null-safely and leave the flag
 * out.
 */
package app.pattern;

import app.symbol.Symbol;
import app.symbol.SymbolPattern;

public final class PatternStep {

    public final Symbol start;
    public final Symbol end;
    public final SymbolPattern pattern;
    public final boolean wildcard;

    public PatternStep(final Symbol start, final Symbol end,
                       final SymbolPattern pattern, final boolean wildcard) {
        super();
        this.start = start;
        this.end = end;
        this.pattern = pattern;
        this.wildcard = wildcard;
    }

    public Symbol getEnd() {
        return end;
    }

    @Override
    public boolean equals(final Object aThat) {
        // wildcard is not compared, so steps that differ only in that flag are equal and hash the
        // same.
        if (!(aThat instanceof PatternStep)) {
            return false;
        }

        final PatternStep that = (PatternStep) aThat;
        return
                objectsEqual(this.start, that.start) &&
                        objectsEqual(this.end, that.end) &&
                        objectsEqual(this.pattern, that.pattern);
    }

    @Override
    public int hashCode() {
        // XOR ignores order, so swapping start and end gives the same hash. When start and end
        // have equal hashes they cancel to 0, leaving only the pattern's hash.
        return
                nullSafeHash(start) ^
                        nullSafeHash(end) ^
                        nullSafeHash(pattern);
    }

    public Symbol getStart() {
        return start;
    }

    public boolean isWildcard() {
        return wildcard;
    }

    @Override
    public String toString() {
        // A null start or end prints as null through concatenation; pattern is checked explicitly
        // because getValue is called on it.
        return "[ " + start + " , " + end + " : " + (pattern == null ? "null" : pattern.getValue()) + " ]";
    }

    public SymbolPattern getPattern() {
        return pattern;
    }

    /**
     * This is the same test as getEnd() == null, which PatternEncoder uses when sizing its output.
     */
    public boolean hasNoEnd() {
        return end == null;
    }

    public static boolean objectsEqual(final Object aThis, final Object aThat) {
        // Two nulls count as equal, and a null never equals a non-null.
        return aThis == null ? aThat == null : aThis.equals(aThat);
    }

    public static int nullSafeHash(final Object aObject) {
        // Null maps to 0, which also drops out of the XOR in hashCode.
        if (aObject == null) {
            return 0;
        } else {
            return aObject.hashCode();
        }
    }
}
