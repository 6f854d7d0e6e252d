/*
 * Handler that ignores its map, casts the object to zzcfb and uses its Context to call
 * transient__10 first on the zzflz instance and then on the zzfma instance for that context.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzflz;
import com.google.android.gms.internal.ads.zzfma;

import java.io.IOException;
import java.util.Map;

public final class ResetPaidHandler implements zzbii {
    @Override // com.google.android.gms.internal.ads.zzbii
    public final void transient__4(Object obj, Map map) {
        zzcfb adView = (zzcfb) obj;
        try {
            zzflz.transient__9(adView.getContext()).transient__10();
            zzfma.transient__9(adView.getContext()).transient__10();
        } catch (IOException e) {
            // An IOException from the first call skips the second; the exception is passed to
            // zzt.zzo() with the label "DefaultGmsgHandlers.ResetPaid".
            zzt.zzo().implements__3(e, "DefaultGmsgHandlers.ResetPaid");
        }
    }
}
