/*
 * Caches tied to one session and one listener. setSession empties the cache and resolvedCache maps
 * whenever a different session object is set, while pendingKeys keeps its contents across the
 * switch.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaav;
import com.google.android.gms.internal.ads.zzfw;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SessionCache {
    public final zzaav listener;
    public final Map cache;
    public final Map resolvedCache;
    public final Set pendingKeys;
    public zzfw currentSession;

    public SessionCache(zzaav listener) {
        this.listener = listener;
        this.cache = new HashMap();
        this.pendingKeys = new HashSet();
        this.resolvedCache = new HashMap();
    }

    public final void setSession(zzfw session) {
        // The comparison is by reference, so setting the same session again keeps both caches.
        // Setting null after a session clears them.
        if (session != this.currentSession) {
            this.currentSession = session;
            this.cache.clear();
            this.resolvedCache.clear();
        }
    }

}
