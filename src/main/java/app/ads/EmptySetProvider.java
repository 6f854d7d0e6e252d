/*
 * zzddt subclass whose two Set-returning overrides ignore their zzcuf argument and always return
 * the immutable shared Collections.emptySet.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzehv;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider extends zzddt {
    public EmptySetProvider(zzehv target, zzdey c2slMap) {
        // The superclass receives c2slMap, with null as its second argument.
        super(c2slMap, null);
    }

    @Override
    public final Set implements__3(zzcuf target) {
        return Collections.emptySet();
    }

    @Override
    public final Set transient__5(zzcuf target) {
        return Collections.emptySet();
    }
}
