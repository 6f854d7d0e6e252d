/*
 * Builds a seven-entry table, after first calling zzgov.transient__4, that maps an index from 0 to
 * 6 to a case number from 1 to 7. Index 3 maps to 1 and index 0 maps to 6, for example; an index
 * outside 0 to 6 throws when looked up.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class ModeOrdinalMap {
    public static final int[] switchMap;

    static {
        zzgov.transient__4();
        switchMap = new int[7];
        try {
            switchMap[3] = 1;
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
