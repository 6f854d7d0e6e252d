/*
 * Receives Custom Tabs service connect and disconnect events, passing the connected client.
 */
package app.tabs;

import androidx.browser.customtabs.CustomTabsClient;

public interface CustomTabsConnectionListener {
    void onConnected(CustomTabsClient client);

    void onDisconnected();
}
