/*
 * Wraps a map so that an entry under the null key stays in the delegate but is hidden from
 * queries: null lookups report absent, and size and isEmpty leave it out. Reads go either straight
 * to the delegate or through zzfrh's own methods. Key and entry views come from zzftn.transient__5
 * applied to the delegate's sets.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfrh;
import com.google.android.gms.internal.ads.zzftn;
import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.internal.ads.zzgh;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeyHidingMap extends zzfrh {
    public final Map delegate;

    public NullKeyHidingMap(Map map) {
        this.delegate = map;
    }

    @Override
    public final Object zza() {
        return this.delegate;
    }

    @Override
    public final Map zzb() {
        return this.delegate;
    }

    @Override
    public final boolean containsKey(@Nullable Object obj) {
        // A null key reports absent even when the delegate holds an entry for it.
        return obj != null && super.containsKey(obj);
    }

    @Override
    public final boolean containsValue(@Nullable Object obj) {
        return super.implements__3(obj);
    }

    @Override
    public final Set entrySet() {
        return zzftn.transient__5(this.delegate.entrySet(), zzgg.b);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj != null && super.continue__3(obj);
    }

    @Override
    @Nullable
    public final Object get(@Nullable Object obj) {
        // A null key yields null without touching the delegate; other values are cast to List, so
        // a non-List value throws ClassCastException.
        if (obj == null) {
            return null;
        }
        return (List) this.delegate.get(obj);
    }

    @Override
    public final int hashCode() {
        return super.zzc();
    }

    @Override
    public final boolean isEmpty() {
        // The map counts as empty when the delegate is empty, or when its only entry is under the
        // null key: {null=[a]} is empty, but {null=[a], k=[b]} is not.
        if (!this.delegate.isEmpty()) {
            if (super.size() != 1 || !super.containsKey((Object) null)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final Set keySet() {
        return zzftn.transient__5(this.delegate.keySet(), zzgh.b);
    }

    @Override
    public final int size() {
        // Subtracts the hidden null-key entry, so {null=[a], k=[b]} gives 2 - 1 = 1.
        return super.size() - (super.containsKey((Object) null) ? 1 : 0);
    }
}
