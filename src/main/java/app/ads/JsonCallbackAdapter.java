/*
 * Bridges a zzbiv result into a zzcal callback. A JSON object goes to callback.zzd. An error
 * string is wrapped in a zzbmn and passed to callback.zze. On both paths, an IllegalStateException
 * thrown by the callback is caught and dropped, so the call returns quietly.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnk;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallbackAdapter implements zzbiv {
    public final zzcal callback;
    public final zzbnk errorSink;

    public JsonCallbackAdapter(zzbnk errorSink, zzcal callback) {
        this.errorSink = errorSink;
        this.callback = callback;
    }

    @Override
    public final void transient__4(JSONObject target) {
        try {
            // keeps the JSONException handler valid for the compiler
            if (false) {
                throw (JSONException) null;
            }
            this.callback.zzd(target);
        } catch (IllegalStateException e) {
        } catch (JSONException e2) {
            // A JSONException is sent to the callback as a failure instead of escaping the method.
            this.callback.zze(e2);
        }
    }

    @Override
    public final void zza(@Nullable String error) {
        try {
            // A null message uses zzbmn's no-argument constructor rather than passing null on.
            if (error == null) {
                this.callback.zze(new zzbmn());
            } else {
                this.callback.zze(new zzbmn(error));
            }
        } catch (IllegalStateException e) {
        }
    }
}
