/*
 * Reads user properties for a package and name from the connected remote service, flattens them
 * into a Bundle keyed by each item's c field, and reports that Bundle to the callback from the
 * finally block. Success also calls zzjy.strictfp__4 on the service; a missing connection or a
 * RemoteException is logged instead.
 */
package app.analytics.work;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Iterator;
import java.util.List;

public final class FetchUserPropertiesTask implements Runnable {

    public final zzq appInfo;
    public final boolean includeInternal;
    public final zzcf callback;
    public final String packageName;
    public final String name;
    public final zzjy service;

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        try {
            zzjy svc = service;
            zzek remoteService = zzjy.transient__23(svc);
            // Returning here still runs the finally block, so the callback receives the empty
            // Bundle created at the start.
            if (remoteService == null) {
                svc.transient__4.implements__3().class__3()
                        .transient__6("Failed to get user properties; not connected to service", packageName,
                                name);
                return;
            }
            Preconditions.transient__7(appInfo);
            List list = remoteService.transient__8(packageName, name, this.includeInternal, appInfo);
            Bundle result = new Bundle();
            if (list != null) {
                Iterator itr = list.iterator();
                while (itr.hasNext()) {
                    zzli item = (zzli) itr.next();
                    // Each item adds at most one entry: f wins over e and e over h; an item with
                    // all three null adds nothing, and a repeated key keeps the last item's value.
                    String stringValue = item.f;
                    if (stringValue != null) {
                        result.putString(item.c, stringValue);
                        continue;
                    }
                    Long longValue = item.e;
                    if (longValue != null) {
                        result.putLong(item.c, longValue.longValue());
                        continue;
                    }
                    Double doubleValue = item.h;
                    if (doubleValue != null) {
                        result.putDouble(item.c, doubleValue.doubleValue());
                    }
                }
            }
            // The filled Bundle replaces the empty one only once the loop has finished, so a
            // RemoteException from transient__8 leaves the callback with an empty Bundle, and
            // strictfp__4 runs only on this success path.
            bundle = result;
            zzjy.strictfp__4(service);
        } catch (RemoteException remoteException) {
            service.transient__4.implements__3().class__3()
                    .transient__6("Failed to get user properties; remote exception", packageName,
                            remoteException);
        } finally {
            // The callback always receives a bundle, empty when nothing could be read
            service.transient__4.long__2().transient__18(this.callback, bundle);
        }
    }

    public FetchUserPropertiesTask(zzjy service, String packageName, String name, zzq appInfo,
                                   boolean includeInternal, zzcf callback) {
        this.service = service;
        this.packageName = packageName;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }
}
