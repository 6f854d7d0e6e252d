package com.torbedor.iReader.plugin;

import android.content.res.Resources;

import com.torbedor.iReader.app.APP;

/**
 * Holds the resources the screens draw with: the host's, or the skin-aware set once the
 * application has built it.
 */
public class PluginManager {
    public static Resources mNowResources;

    public static Resources getResources() {
        if (mNowResources == null && APP.getAppContext() != null) {
            return APP.getAppContext().getResources();
        }
        return mNowResources;
    }
}
