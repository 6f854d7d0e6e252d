/*
 * Fills a seven-slot int table once, when the class loads, after first calling a static method of
 * zzgov. Each index from 0 to 6 receives a distinct case number from 1 to 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        zzgov.transient__4();
        // Switch table indexed by ordinal
        int[] map = new int[7];
        ordinalMap = map;
        try {
            // For example, index 3 maps to 1 and index 0 maps to 6. A lookup outside 0..6 throws
            // ArrayIndexOutOfBoundsException.
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
