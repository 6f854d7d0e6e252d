/*
 * Callback that, on success, sends the stored argument map to the received zzcfb object under the
 * fixed name sendMessageToNativeJs. Failures are dropped with no action.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.Map;

/**
 * Generic callback for JS messaging.
 */
public final class JsMessageCallback implements zzfvn {

    public final String methodName;
    public final Map arguments;

    public JsMessageCallback(zzdlz owner, String str, Map map) {
        this.methodName = "sendMessageToNativeJs";
        this.arguments = map;
    }

    @Override
    public final void zzb(Object obj) {
        ((zzcfb) obj).transient__4(this.methodName, this.arguments);
    }

    @Override
    public final void zza(Throwable th) {
    }
}
