/*
 * Outcome callback that forwards numeric codes to an object reached through
 * zzdvd.transient__5(sink), but only while the boolean setting zzbbk.c5 is on. For a Throwable,
 * the code is taken from its message with a pattern supplied by zzdvd. For a zzezr response, two
 * nested values are forwarded instead.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdvd;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.regex.Matcher;

public final class ErrorLoggingCallback implements zzfvn {

    public final zzdvd sink;

    public ErrorLoggingCallback(zzdvd sink) {
        this.sink = sink;
    }

    @Override
    public final void zza(Throwable throwable) {
        zzbbc errorCodeEnabled = zzbbk.c5;
        if (!((Boolean) zzba.zzc().transient__4(errorCodeEnabled)).booleanValue()) {
            return;
        }

        String message = throwable.getMessage();
        // A throwable without a message has nothing to match, so it is dropped.
        if (message == null) {
            return;
        }
        Matcher matcher = zzdvd.transient__6().matcher(
            message);
        // matches() requires the entire message to fit the pattern, not just a part of it; capture
        // group 1 is parsed as the int code.
        if (matcher.matches()) {
            String errorCode = matcher.group(1);
            zzdvd.transient__5(sink).transient__6(Integer.parseInt(errorCode));
        }
    }

    @Override
    public final void zzb(Object object) {
        zzezr response = (zzezr) object;

        zzbbc errorCodeEnabled = zzbbk.c5;
        if (!((Boolean) zzba.zzc().transient__4(errorCodeEnabled)).booleanValue()) {
            return;
        }

        // The response's volatile__4 value goes to the same transient__6 call used on the failure
        // path, and interface__4 goes to strictfp__4.
        zzdvd.transient__5(sink).transient__6(response.implements__3.implements__3.volatile__4);
        zzdvd.transient__5(sink).strictfp__4(response.implements__3.implements__3.interface__4);
    }
}
