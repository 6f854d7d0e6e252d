/*
 * Supplies the names set as a list, wrapped in zzela and passed through zzfvr.transient__9.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzela;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class StringListSupplier implements zzeqq {
    public final Set names;

    public StringListSupplier(Set names) {
        this.names = names;
    }

    @Override
    public final int zza() {
        return 8;
    }

    @Override
    public final zzfwb zzb() {
        // Copies in the set's iteration order, and an empty set gives an empty list. Each element
        // is cast to String, so an element of another type throws ClassCastException.
        ArrayList list = new ArrayList();
        Iterator it = this.names.iterator();
        while (it.hasNext()) {
            list.add((String) it.next());
        }
        return zzfvr.transient__9(new zzela(list));
    }
}
