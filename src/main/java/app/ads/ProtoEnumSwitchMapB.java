/*
 * Holds the same table as ProtoEnumSwitchMapA, built the same way after calling
 * zzgov.transient__4. Ordinal 3 gives case 1, ordinal 1 gives case 7, and none of the seven slots
 * is left at 0. Each store is in its own try block that catches NoSuchFieldError.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

// Maps enum ordinals to switch case numbers.
public final class ProtoEnumSwitchMapB {
    public static final int[] ordinalMap;

    static {
        zzgov.transient__4();
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
