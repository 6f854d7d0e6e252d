/*
 * Runs on the supervisor's handler and cleans up ServiceConnectionHolder entries in the
 * supervisor's connection map, under the same lock that the holder's callbacks take. Message 0
 * unbinds a holder that no client uses any more and drops it from the map. Message 1, posted by
 * bindService after the bind timeout, turns a bind still at state 3 into a disconnect so that
 * waiting clients are told. Each message carries the holder's zzn key as obj, and an unknown what
 * returns false.
 */
package connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.internal.zzp;

/**
 * Handles the supervisor's messages: 0 releases a connection without clients,
 * 1 reports a timed-out bind as a disconnect.
 */
public final class SupervisorCallback implements Handler.Callback {

    public final GmsClientSupervisor supervisor;

    /**
     * The zzp argument is not kept.
     */
    public SupervisorCallback(GmsClientSupervisor gmsClientSupervisor, zzp zzp) {
        this.supervisor = gmsClientSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                synchronized (GmsClientSupervisor.getServiceConnections(supervisor)) {
                    zzn key = (zzn) message.obj;
                    ServiceConnectionHolder element = (ServiceConnectionHolder) GmsClientSupervisor.getServiceConnections(supervisor).get(key);
                    // A missing holder, or one that has gained a client since the message was
                    // sent, is left in place.
                    if (element != null && element.hasNoConnections()) {
                        // Only a holder whose bind succeeded is unbound, but it is removed from
                        // the map either way.
                        if (element.isBound()) {
                            element.unbindService("GmsClientSupervisor");
                        }
                        GmsClientSupervisor.getServiceConnections(supervisor).remove(key);
                    }
                }
                return true;
            case 1:
                synchronized (GmsClientSupervisor.getServiceConnections(supervisor)) {
                    Exception exception;
                    zzn key = (zzn) message.obj;
                    ServiceConnectionHolder holder = (ServiceConnectionHolder) GmsClientSupervisor.getServiceConnections(supervisor).get(key);
                    // Any state other than 3 means a connect or disconnect already arrived, so the
                    // message is ignored.
                    if (holder != null &&
                                holder.getState() == 3) {
                        String valueOf = String.valueOf(key);
                        // The exception is built only to attach a stack trace to the log entry and
                        // is never thrown.
                        exception = new Exception();
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + valueOf, exception);
                        // The component name falls back from the holder's last known one to the
                        // key's implements__3 value, then to a name built from continue__3 with
                        // class "unknown".
                        ComponentName componentName = holder.getComponentName();
                        if (componentName == null) {
                            componentName = key.implements__3();
                        }
                        if (componentName == null) {
                            String str = key.continue__3();
                            Preconditions.transient__7(str);
                            componentName = new ComponentName(str, "unknown");
                        }
                        // Reporting through onServiceDisconnected notifies every registered client
                        // and sets the holder to state 2.
                        holder.onServiceDisconnected(componentName);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
