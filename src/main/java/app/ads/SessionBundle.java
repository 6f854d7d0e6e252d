/*
 * Immutable holder that groups a session info value, its callback and a MediaConfig so the three
 * travel together.
 */
package app.ads;

import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;

public final class SessionBundle {
    public final zztn sessionInfo;
    public final zztm callback;
    public final MediaConfig mediaConfig;

    public SessionBundle(zztn sessionInfo, zztm callback, MediaConfig mediaConfig) {
        this.sessionInfo = sessionInfo;
        this.callback = callback;
        this.mediaConfig = mediaConfig;
    }

}
