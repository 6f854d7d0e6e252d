package com.torbedor.iReader.Plug.Fragment;

import android.content.Context;

import com.torbedor.iReader.Plug.IPlatform;

/**
 * A loaded plugin package: its id, the path of its package file, the context its classes and
 * resources come from, and the host platform it calls back into.
 */
public class PluginPackage {
    public String mPackageName;
    public String mPath;
    public Context mContext;
    public IPlatform mPlatForm;

    public PluginPackage(String packageName, String path, Context context, IPlatform platform) {
        mPackageName = packageName;
        mPath = path;
        mContext = context;
        mPlatForm = platform;
    }
}
