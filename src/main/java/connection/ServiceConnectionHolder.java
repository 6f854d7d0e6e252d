/*
 * Tracks one service binding for a key on behalf of a supervisor and shares it among many client
 * ServiceConnections held in a map. bindService asks the supervisor's broker to bind and, on
 * success, posts message 1 for the key after the bind timeout. onServiceConnected and
 * onServiceDisconnected cancel that message, record the binder and component, pass the event to
 * every registered connection and set the state. State is 3 while a bind is pending, 1 once
 * connected, and 2 when unbound or disconnected. Both callbacks lock the supervisor's connection
 * map, which SupervisorCallback also locks.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.internal.zzs;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceConnectionHolder implements ServiceConnection, zzs {
    public final zzn key;
    public final GmsClientSupervisor supervisor;

    /**
     * Result of the last bind call; unbindService clears it.
     */
    public boolean bound;
    @Nullable
    public IBinder binder;
    public ComponentName componentName;
    /**
     * Keys identify client connections, and values are the connections that actually receive
     * events; the String arguments of addConnection and removeConnection are ignored.
     */
    public final Map connections;

    public int state;

    public ServiceConnectionHolder(GmsClientSupervisor gmsClientSupervisor, zzn zzn) {
        this.supervisor = gmsClientSupervisor;
        this.key = zzn;
        this.connections = new HashMap();
        this.state = 2;
    }

    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection serviceConnection2, String string) {
        this.connections.put(serviceConnection, serviceConnection2);
    }

    public final void bindService(String string, @Nullable Executor executor) {
        this.state = 3;
        // The current VM policy is saved and restored in finally, so the relaxation below lasts
        // only for the bind call.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // When PlatformVersion.float__3 returns true, unsafe intent launches are permitted while
        // binding.
        if (PlatformVersion.float__3()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            this.bound = GmsClientSupervisor.getServiceBroker(this.supervisor).bind(GmsClientSupervisor.getConnectionKey(this.supervisor), string, this.key.transient__4(GmsClientSupervisor.getConnectionKey(this.supervisor)), this, this.key.transient__5(), executor);
            if (this.bound) {
                // Schedule the bind timeout check
                Message message = GmsClientSupervisor.getHandler(this.supervisor).obtainMessage(1, this.key);
                // A connect or disconnect callback removes this message; if neither arrives first,
                // SupervisorCallback sees state 3 and reports a timeout.
                GmsClientSupervisor.getHandler(this.supervisor).sendMessageDelayed(message, GmsClientSupervisor.getBindTimeout(this.supervisor));
            } else {
                // After a failed bind the holder drops back to state 2 and still asks the broker
                // to unbind, ignoring an IllegalArgumentException from that call.
                this.state = 2;
                try {
                    GmsClientSupervisor.getServiceBroker(this.supervisor).unbind(GmsClientSupervisor.getConnectionKey(this.supervisor), this);
                } catch (IllegalArgumentException illegalArgumentException) {
                }

            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Nullable
    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final int getState() {
        return this.state;
    }

    public final boolean hasConnection(ServiceConnection serviceConnection) {
        return this.connections.containsKey(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (GmsClientSupervisor.getServiceConnections(this.supervisor)) {
            GmsClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = componentName;
            // Only the map's values are notified, not its keys.
            for (ServiceConnection onServiceConnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceConnected.onServiceConnected(componentName, iBinder);
            }
            // State becomes 1 only after every registered connection has been told.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (GmsClientSupervisor.getServiceConnections(this.supervisor)) {
            GmsClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = null;
            // The binder is cleared but the component name is kept, so a later timeout report can
            // reuse it.
            this.componentName = componentName;
            for (ServiceConnection onServiceDisconnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceDisconnected.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }

    public final void removeConnection(ServiceConnection serviceConnection, String string) {
        this.connections.remove(serviceConnection);
    }

    /**
     * Removes any pending timeout, unbinds through the broker and resets to state 2 without
     * notifying the registered connections.
     */
    public final void unbindService(String string) {
        GmsClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
        GmsClientSupervisor.getServiceBroker(this.supervisor).unbind(GmsClientSupervisor.getConnectionKey(this.supervisor), this);
        this.bound = false;
        this.state = 2;
    }
}
