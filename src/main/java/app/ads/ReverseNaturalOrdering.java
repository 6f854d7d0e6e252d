/*
 * Comparator that orders Comparable values from largest to smallest by calling
 * right.compareTo(left). The shared INSTANCE serves all callers, and its transient__5 reversal
 * returns NaturalOrdering.INSTANCE.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfta;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends zzfta implements Serializable {

    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable<Object> a = (Comparable<Object>) left;
        Comparable<Object> b = (Comparable<Object>) right;
        // A null left argument throws; the same reference on both sides returns 0 without calling
        // compareTo. For example, compare(1, 2) calls 2.compareTo(1), which is positive, so 2
        // sorts first.
        if (a == null) {
            throw null;
        }
        return a == b ? 0 : b.compareTo(a);
    }

    @Override
    public final zzfta transient__5() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
