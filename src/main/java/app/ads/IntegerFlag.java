/*
 * Integer-valued flag built on zzbbc. It reads its value from JSON, a Bundle or SharedPreferences
 * and writes it to a SharedPreferences editor. Every read uses the key from strictfp__3() and
 * falls back to the default from continue__3() when that key is absent.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class IntegerFlag extends zzbbc {
    public IntegerFlag(int i, String str, Integer num) {
        // The first constructor argument is not passed on; the superclass always receives 1.
        super(1, str, num, null);
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Object transient__13(JSONObject json) {
        // optInt returns the default when the key is missing or its value cannot be read as an
        // int.
        return Integer.valueOf(json.optInt(strictfp__3(), ((Integer) continue__3()).intValue()));
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Object transient__12(Bundle bundle) {
        // Bundle keys carry the prefix "com.google.android.gms.ads.flag.", so key "x" is looked up
        // as "com.google.android.gms.ads.flag.x". The containsKey check matters because getInt
        // alone would yield 0, not the flag's default, for a missing key.
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(strictfp__3()))) {
            return Integer.valueOf(bundle.getInt("com.google.android.gms.ads.flag.".concat(strictfp__3())));
        }
        return (Integer) continue__3();
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Object transient__11(SharedPreferences sharedPreferences) {
        return Integer.valueOf(sharedPreferences.getInt(strictfp__3(), ((Integer) continue__3()).intValue()));
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final void transient__14(SharedPreferences.Editor editor, Object obj) {
        // A value that is not an Integer fails here with ClassCastException.
        Integer num = (Integer) obj;
        editor.putInt(strictfp__3(), num.intValue());
    }
}
