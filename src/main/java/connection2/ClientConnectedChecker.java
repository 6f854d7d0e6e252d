/*
 * Adapts a zabe to the zaj interface: isConnected calls protected__4 on the wrapped zabe each
 * time, without caching.
 */
package connection2;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;

public final class ClientConnectedChecker implements zaj {
    public final zabe client;

    public ClientConnectedChecker(zabe client) {
        this.client = client;
    }

    @Override
    public final boolean isConnected() {
        return this.client.protected__4();
    }
}
