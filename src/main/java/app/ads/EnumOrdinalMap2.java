/*
 * Holds a seven-entry int table, filled once in a static initializer, that maps each index from 0
 * to 6 to a distinct case number from 1 to 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumOrdinalMap2 {
    public static final int[] switchMap;

    static {
        // zzgov.transient__4() runs before the table is built.
        zzgov.transient__4();
        int[] map = new int[7];
        switchMap = map;
        try {
            // Index 3 maps to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7.
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
