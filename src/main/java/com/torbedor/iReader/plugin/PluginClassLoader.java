package com.torbedor.iReader.plugin;

import dalvik.system.DexClassLoader;

/**
 * Loads a plugin's classes from its installed package, with its native libraries, the app's
 * class loader as parent.
 */
public class PluginClassLoader extends DexClassLoader {
    public final String pluginId;
    public final String pathInfo;

    public PluginClassLoader(String pluginId, String apkPath, String optimizedDirectory, String libraryPath,
                             String pathInfo, ClassLoader parent) {
        super(apkPath, optimizedDirectory, libraryPath, parent);
        this.pluginId = pluginId;
        this.pathInfo = pathInfo;
    }
}
