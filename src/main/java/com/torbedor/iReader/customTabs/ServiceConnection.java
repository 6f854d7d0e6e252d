/*
 * Forwards Custom Tabs service connect and disconnect callbacks to a listener that is held only
 * weakly, so this connection does not keep the listener reachable. Once the listener has been
 * collected, both callbacks do nothing.
 */
package com.torbedor.iReader.customTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import app.tabs.CustomTabsConnectionListener;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {
    public WeakReference<CustomTabsConnectionListener> listenerRef;

    public ServiceConnection(CustomTabsConnectionListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        CustomTabsConnectionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onConnected(client);
        }
    }

    /**
     * The listener is told only that the service disconnected; the component name is not passed
     * on.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        CustomTabsConnectionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDisconnected();
        }
    }
}
