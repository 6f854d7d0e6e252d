/*
 * Fetches user properties from a remote zzek and hands the list, through the shared
 * AtomicReference result, to whoever waits on that object. run() holds result's monitor
 * throughout, stores either the remote reply or an empty list, and calls notify() on result on
 * every exit path. A waiting thread therefore wakes whether the fetch succeeded, hit a
 * RemoteException or threw anything else. The zzek comes from zzjy.transient__23(service); when it
 * is null, the failure is logged and an empty list stands in for the answer.
 */
package app.analytics.work;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher implements Runnable {
    public final zzjy service;
    public final boolean includeInternal;
    public final zzq appInfo;
    public final String packageName;
    public final String origin;
    public final AtomicReference result;

    public UserPropertiesFetcher(zzjy serviceClient, AtomicReference atomicReference, String str, String str2, String str3, zzq info, boolean z) {
        this.service = serviceClient;
        this.result = atomicReference;
        this.packageName = str2;
        this.origin = str3;
        this.appInfo = info;
        this.includeInternal = z;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference;
        // Holding result's lock is required for the notify() calls below, which would otherwise
        // throw IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                try {
                    zzek remoteService = zzjy.transient__23(this.service);
                    // With no zzek, the outcome is an empty list rather than null, and
                    // zzjy.strictfp__4 is not called.
                    if (remoteService == null) {
                        this.service.transient__4.implements__3().class__3().transient__7("(legacy) Failed to get user properties; not connected to service", null, this.packageName, this.origin);
                        this.result.set(Collections.emptyList());
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            // appInfo must be non-null here; checkNotNull throws otherwise, and
                            // the outer catch turns that into a notify and a rethrow.
                            Preconditions.checkNotNull(this.appInfo);
                            this.result.set(remoteService.transient__8(this.packageName, this.origin, this.includeInternal, this.appInfo));
                        } else {
                            this.result.set(remoteService.transient__9(null, this.packageName, this.origin, this.includeInternal));
                        }
                        // Reached only on the connected path, after a reply has been stored in
                        // result.
                        zzjy.strictfp__4(this.service);
                    }
                    // The normal and the RemoteException paths both leave result in
                    // atomicReference, so the single notify() after the try blocks serves both.
                    atomicReference = this.result;
                } catch (RemoteException e) {
                    this.service.transient__4.implements__3().class__3().transient__7("(legacy) Failed to get user properties; remote exception", null, this.packageName, e);
                    // A remote failure still yields an empty list, so the waiter receives a list
                    // rather than the exception.
                    this.result.set(Collections.emptyList());
                    atomicReference = this.result;
                }
            } catch (Throwable th) {
                // Any other throwable wakes waiters before propagating; result may then not have
                // been set by this run.
                this.result.notify();
                throw th;
            }
            atomicReference.notify();
        }
    }
}
