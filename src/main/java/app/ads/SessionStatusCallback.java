/*
 * Turns a status bundle into a zzfnf response, sends it to the response sink, and notifies the
 * session listener when the status is 8157.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfnm;

public final class SessionStatusCallback extends zzfnm {
    public final SessionListener sessionListener;
    public final zzfng responseSink;

    public SessionStatusCallback(SessionListener sessionListener, zzfng responseSink) {
        this.sessionListener = sessionListener;
        this.responseSink = responseSink;
    }

    @Override
    public final void if__3(Bundle bundle) {
        // A bundle without statusCode yields 8150, so that bundle is sent with 8150 and never
        // notifies the listener.
        int i = bundle.getInt("statusCode", 8150);
        String str = bundle.getString("sessionToken");
        zzfne builder = zzfnf.continue__3();
        builder.transient__4(i);
        // The token is added only when present; otherwise transient__5 is never called.
        if (str != null) {
            builder.transient__5(str);
        }
        responseSink.zza(builder.transient__6());
        // The listener is notified only after the response has been sent.
        if (i == 8157) {
            sessionListener.notifyStatus();
        }
    }
}
