/*
 * A zzbbc flag whose value is a String, read from JSON, a Bundle or SharedPreferences and written
 * to a preferences editor. In each read the key comes from strictfp__3() and the fallback from
 * continue__3().
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class StringFlag extends zzbbc {
    public StringFlag(int i, String str, String str2) {
        super(1, str, str2, null);
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Object transient__13(JSONObject json) {
        // optString returns the fallback when the key is absent.
        return json.optString(strictfp__3(), (String) continue__3());
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Object transient__12(Bundle bundle) {
        // The Bundle key is the prefix plus the key, so a key x is looked up as
        // com.google.android.gms.ads.flag.x. Testing containsKey first means the fallback is
        // returned only when that key is missing.
        return bundle.containsKey("com.google.android.gms.ads.flag.".concat(strictfp__3()))
                ? bundle.getString("com.google.android.gms.ads.flag.".concat(strictfp__3())) : (String) continue__3();
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Object transient__11(SharedPreferences sharedPreferences) {
        // getString returns the fallback when the key is absent.
        return sharedPreferences.getString(strictfp__3(), (String) continue__3());
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final void transient__14(SharedPreferences.Editor editor, Object obj) {
        String str = (String) obj;
        // This only stages the write; the caller still has to apply or commit the editor.
        editor.putString(strictfp__3(), str);
    }
}
