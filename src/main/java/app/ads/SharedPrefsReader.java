/*
 * Reads typed values with defaults from the preferences object that zzbbi.transient__6 returns.
 * When the stored type does not match, it retries with another getter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbdt;

public final class SharedPrefsReader implements zzbdt {
    public final zzbbi prefs;

    public SharedPrefsReader(zzbbi prefs) {
        this.prefs = prefs;
    }

    @Override
    public final Double transient__5(String key, double defaultValue) {
        try {
            // The default is narrowed to float, so a missing 0.1 comes back as about
            // 0.10000000149. A stored string is parsed instead, and a non-numeric one throws
            // NumberFormatException.
            return Double.valueOf(zzbbi.transient__6(this.prefs).getFloat(key, (float) defaultValue));
        } catch (ClassCastException unused) {
            return Double.valueOf(zzbbi.transient__6(this.prefs).getString(key, String.valueOf(defaultValue)));
        }
    }

    @Override
    public final Long transient__6(String key, long defaultValue) {
        try {
            return Long.valueOf(zzbbi.transient__6(this.prefs).getLong(key, defaultValue));
        } catch (ClassCastException unused) {
            // Falls back to an int value. The default is cast to int, so 5000000000 becomes
            // 705032704.
            return Long.valueOf(zzbbi.transient__6(this.prefs).getInt(key, (int) defaultValue));
        }
    }

    @Override
    public final Boolean transient__4(String key, boolean defaultValue) {
        try {
            return Boolean.valueOf(zzbbi.transient__6(this.prefs).getBoolean(key, defaultValue));
        } catch (ClassCastException unused) {
            // A stored string gives true only for "true" in any case; anything else gives false.
            return Boolean.valueOf(zzbbi.transient__6(this.prefs).getString(key, String.valueOf(defaultValue)));
        }
    }

    @Override
    public final String transient__7(String key, String defaultValue) {
        return zzbbi.transient__6(this.prefs).getString(key, defaultValue);
    }
}
