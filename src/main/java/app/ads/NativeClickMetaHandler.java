/*
 * Answers each event by sending "nativeClickMetaReady" back to the event's zzcfb target. The reply
 * carries the JSON object from the target's zzbed source when both that source and its object
 * exist.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

import org.json.JSONObject;

public final class NativeClickMetaHandler implements zzbii {
    @Override
    public final void transient__4(Object obj, Map map) {
        zzcfb target = (zzcfb) obj;
        zzbed metaSource = target.protected__4();
        if (metaSource != null) {
            JSONObject clickMeta = metaSource.zzb();
            if (clickMeta != null) {
                // Returning here skips the fallback, so each event gets exactly one reply.
                target.transient__5("nativeClickMetaReady", clickMeta);
                return;
            }
        }
        // Reply with an empty object when no click metadata is available.
        target.transient__5("nativeClickMetaReady", new JSONObject());
    }
}
