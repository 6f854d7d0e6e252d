/*
 * Connects a client once and, on the first successful connection, makes one call on the connected
 * service with a zzfjy wrapping the listener's value, then disconnects. connect and onConnected
 * both keep their flags under one lock, so repeated connect calls start one connection attempt and
 * repeated onConnected callbacks make one call. The instance registers itself as both the
 * connection callback and the failure listener, and does nothing on suspension or failure.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfjy;
import com.google.android.gms.internal.ads.zzfka;

public final class ConnectionManager implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final zzfju listener;
    public final zzfka client;
    public final Object lock;
    public boolean connectStarted;
    public boolean connected;

    public ConnectionManager(@NonNull Context context, @NonNull Looper looper, @NonNull zzfju listener) {
        this.lock = new Object();
        this.connectStarted = false;
        this.connected = false;
        this.listener = listener;
        // The instance itself receives both the connection and the failure callbacks.
        this.client = new zzfka(context, looper, this, this, 12800000);
    }

    private final void disconnectClient() {
        synchronized (this.lock) {
            if (this.client.isConnected() || this.client.isConnecting()) {
                this.client.disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        synchronized (this.lock) {
            if (this.connected) {
                return;
            }
            // Set before the call, so a later callback returns early even if this call throws.
            this.connected = true;
            try {
                this.client.volatile__4().transient__6(new zzfjy(this.listener.synchronized__3()));
            }
            catch (Exception exception) {
            }
            finally {
                // finally disconnects whether the call succeeds or throws, so the connection lasts
                // for this one call.
                this.disconnectClient();
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int n) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    public final void connect() {
        synchronized (this.lock) {
            if (!this.connectStarted) {
                this.connectStarted = true;
                this.client.checkAvailabilityAndConnect();
            }
        }
    }
}
