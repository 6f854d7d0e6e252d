/*
 * Supplies a new RequestBuilder on each zzb call, built from the SignalComponent2 that getSelf
 * returns for the stored manager.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgwb;

public final class ManagerSupplier implements zzgwb {
    public final SignalComponent2 manager;
    public ManagerSupplier(SignalComponent2 manager) {
        this.manager = manager;
    }

    @Override
    public final Object zzb() {
        return new RequestBuilder(SignalComponent2.getSelf(this.manager), null);
    }
}
