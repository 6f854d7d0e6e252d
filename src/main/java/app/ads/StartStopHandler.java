/*
 * Maps a message's start and stop keys to implements__7 calls on the zzcfb passed in; the key
 * values are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class StartStopHandler implements zzbii {
    @Override
    public final void transient__4(Object obj, Map map) {
        zzcfb player = (zzcfb) obj;
        if (map.keySet().contains("start")) {
            player.implements__7(true);
        }
        // If both keys are present, stop runs last, so the final call passes false.
        if (map.keySet().contains("stop")) {
            player.implements__7(false);
        }
    }
}
