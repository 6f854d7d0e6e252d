/*
 * Identity converter between JSONObject and Object. Reading returns the given JSON unchanged, and
 * writing casts the value back, which throws ClassCastException for anything but a JSONObject.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbms;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPassthrough implements zzbms {

    @Override // com.google.android.gms.internal.ads.zzbms
    public final Object transient__4(JSONObject json) throws JSONException {
        return json;
    }

    @Override // com.google.android.gms.internal.ads.zzbms
    public final JSONObject zzb(Object obj) throws JSONException {
        return (JSONObject) obj;
    }
}
