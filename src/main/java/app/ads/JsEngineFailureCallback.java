/*
 * Handles the failure to obtain a JavaScript engine: fails the pending future, then calls
 * continue__3 on the engine handle.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;

public final class JsEngineFailureCallback implements zzcan {
    public final zzcal future;
    public final zzbme engineHandle;

    public JsEngineFailureCallback(zzbnc engine, zzcal future, zzbme engineHandle) {
        this.future = future;
        this.engineHandle = engineHandle;
    }

    @Override
    public final void zza() {
        // The zzbmn error goes to the future's zze before continue__3 is called on the handle.
        this.future.zze(new zzbmn("Unable to obtain a JavascriptEngine."));
        this.engineHandle.continue__3();
    }
}
