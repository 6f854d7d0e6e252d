/*
 * Reacts to a playback message for a zzcfb web view by calling one of three methods on its zzN()
 * object, chosen by which key the map holds.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PlaybackCommandHandler implements zzbii {
    @Override // com.google.android.gms.internal.ads.zzbii
    public final void transient__4(Object obj, Map map) {
        zzcfb webView = (zzcfb) obj;
        // Only key presence counts and values are ignored. start takes precedence over stop, stop
        // over cancel, and a map with none of them does nothing.
        if (map.keySet().contains("start")) {
            webView.zzN().zzl();
            return;
        }
        if (map.keySet().contains("stop")) {
            webView.zzN().zzm();
        } else if (map.keySet().contains("cancel")) {
            webView.zzN().zzk();
        }
    }
}
