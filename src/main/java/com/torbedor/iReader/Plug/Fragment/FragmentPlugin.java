package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * A plugin's screen hosted as a fragment in the app's proxy activity: it is attached to the host
 * and its package, created with the launching intent, and offered key and back presses.
 */
public interface FragmentPlugin {
    void attach(Activity proxyActivity, PluginPackage pluginPackage);

    void onCreate(Intent intent);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /** True keeps the plugin screen open. */
    boolean onBackPressed();
}
