/*
 * At class load, after calling zzgov.transient__4(), builds a table from enum ordinal to switch
 * case label. Each store sits in its own try, so a NoSuchFieldError skips only that entry.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/**
 * Helper class for switch case on enums.
 */
public final class EnumSwitchMap {
    public static final int[] ordinalMap;

    static {
        // Maps each ordinal to its switch case label.
        zzgov.transient__4();
        // Seven slots, one per ordinal; the seven stores below fill every slot with a distinct
        // label from 1 to 7, for example ordinal 0 gets 6.
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
