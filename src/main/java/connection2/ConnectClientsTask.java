/*
 * Worker-thread task that runs under the lock from zaaw.instanceof__5 (taken by LockedRunnable)
 * and connects every client in the map to its progress callbacks. It first splits clients into
 * those that require Google Play services and fail ClientProgressCallbacks.isAvailable, and all
 * the rest, then probes them with a zal built from the manager. A non-zero probe result ends the
 * run by posting a ConnectionFailureTask. Otherwise each client either connects or, if its own
 * probe fails, has a ClientUnavailableTask posted for its callbacks.
 */
package connection2;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectClientsTask extends LockedRunnable {
    public final Map<Api.Client, ClientProgressCallbacks> clientMap;
    public final zaaw manager2;

    /**
     * The raw map must hold Api.Client keys and ClientProgressCallbacks values, because runLocked
     * uses them as those types.
     */
    public ConnectClientsTask(zaaw manager, Map map) {
        super(manager, null);
        this.manager2 = manager;
        this.clientMap = map;
    }

    @Override
    @WorkerThread
    @GuardedBy("mLock")
    public final void runLocked() {
        int resultCode;
        zal availabilityChecker = new zal(zaaw.implements__8(this.manager2));
        ArrayList available = new ArrayList();
        ArrayList unavailable = new ArrayList();
        for (Api.Client client : this.clientMap.keySet()) {
            if (client.requiresGooglePlayServices() && !ClientProgressCallbacks.isAvailable(this.clientMap.get(client))) {
                unavailable.add(client);
            } else {
                available.add(client);
            }
        }
        if (unavailable.isEmpty()) {
            int size = available.size();
            // Stops at the first client that probes 0, so one good client is enough. Example:
            // codes 2 then 0 leave resultCode 0. If all probes fail, the last code is reported.
            // With an empty map no probe runs and -1 is kept.
            resultCode = -1;
            int index = 0;
            while (index < size) {
                Object candidate = available.get(index);
                index++;
                resultCode = availabilityChecker.transient__5(zaaw.transient__12(this.manager2), (Api.Client) candidate);
                if (resultCode == 0) {
                    break;
                }
            }
        } else {
            int size2 = unavailable.size();
            // Here one failing probe is enough: the first non-zero code stops the loop and is
            // reported. resultCode ends at 0 only when every flagged client probes 0.
            resultCode = -1;
            int index2 = 0;
            while (index2 < size2) {
                Object candidate2 = unavailable.get(index2);
                index2++;
                resultCode = availabilityChecker.transient__5(zaaw.transient__12(this.manager2), (Api.Client) candidate2);
                if (resultCode != 0) {
                    break;
                }
            }
        }
        if (resultCode != 0) {
            ConnectionResult connectionResult = new ConnectionResult(resultCode, null);
            zaaw failedManager = this.manager2;
            // The failure is posted through continue__4 as a ConnectionFailureTask rather than
            // reported inline, and the return skips connecting any client.
            zaaw.continue__4(failedManager).transient__12(new ConnectionFailureTask(this, failedManager, connectionResult));
            return;
        }
        zaaw currentManager = this.manager2;
        // Runs before any client.connect call below.
        if (zaaw.if__3(currentManager) && zaaw.interface__5(currentManager) != null) {
            zaaw.interface__5(this.manager2).implements__3();
        }
        for (Api.Client client2 : this.clientMap.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks = this.clientMap.get(client2);
            // Each Play-services client is probed again on its own. A failure here does not stop
            // the loop; that client just gets a ClientUnavailableTask instead of connect.
            if (client2.requiresGooglePlayServices() && availabilityChecker.transient__5(zaaw.transient__12(this.manager2), client2) != 0) {
                zaaw postingManager = this.manager2;
                zaaw.continue__4(postingManager).transient__12(new ClientUnavailableTask(this, postingManager, connectionProgressReportCallbacks));
            } else {
                client2.connect(connectionProgressReportCallbacks);
            }
        }
    }
}
