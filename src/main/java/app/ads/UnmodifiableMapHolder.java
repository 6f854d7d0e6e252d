/*
 * Base for zzgvo types that expose a read-only view of a map. Writes through getMap throw, but
 * later changes to the wrapped map still show through the view.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgvo;

import java.util.Collections;
import java.util.Map;

public abstract class UnmodifiableMapHolder implements zzgvo {
    public final Map map;

    public UnmodifiableMapHolder(Map map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public final Map getMap() {
        return this.map;
    }
}
