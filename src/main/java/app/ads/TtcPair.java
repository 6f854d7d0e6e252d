/*
 * Holds, in final fields, a label and two zzfdx values, read through static accessors that take
 * the pair as an argument.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdx;

public final class TtcPair {
    public final String label;
    public final zzfdx first;
    public final zzfdx second;
    public TtcPair(String label, zzfdx first, zzfdx second) {
        // The label is always "ttc", whatever is passed in.
        this.label = "ttc";
        this.first = first;
        this.second = second;
    }

    /**
     * The static getters need a non-null pair; null throws NullPointerException.
     */
    public static String getLabel(TtcPair pair) {
        return pair.label;
    }

    public static zzfdx getFirst(TtcPair pair) {
        return pair.first;
    }

    public static zzfdx getSecond(TtcPair pair) {
        return pair.second;
    }
}
