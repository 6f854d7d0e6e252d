/*
 * Installs a web plugin package from a downloaded zip or from an app asset, removes files left by
 * older versions, and loads the plugin on a worker thread. Each install writes the package,
 * extracts native libraries, reads the plugin metadata, and then saves a new version key. That key
 * is the current millisecond time, held in mPathInfo. If any step fails, mPathInfo is reset to the
 * saved key, so the previous version stays active. The installing and assetInstalling flags tell
 * clearOldPlugin to stay out while an install is running.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.download.DownloadManager;

import app.plugin.PluginCallbacks;
import app.plugin.PluginMeta;
import app.plugin.PluginPlatformBridge;

import app.crypto.ZipExtractor;

public class PluginWeb extends PluginTTS {
    /**
     * True while install() runs, including when it falls back to installAssetPlugin;
     * clearOldPlugin returns early while it is set.
     */
    public boolean installing = false;
    /**
     * True while installAssetPlugin holds the lock; like installing, it stops clearOldPlugin from
     * deleting files during a copy.
     */
    public boolean assetInstalling = false;

    /**
     * Stops loadPlugin from starting a second worker; every exit path of that worker sets it back
     * to false.
     */
    public boolean loading2 = false;

    public PluginWeb(String pluginId) {
        super(pluginId);
    }

    // Removes the files, extracted directories and dex caches of every other installed version
    public synchronized void clearOldPlugin() {
        File file;
        if (getPathInfo() == null || assetInstalling || installing) {
            return;
        }
        file = new File(PluginUtil.getPlugDir(mPluginId));
        // Reads the saved key rather than mPathInfo, because install() may have put a new key
        // there that is not yet committed.
        String pathInfo2 = getPathInfoNoCache();
        if (TextUtils.isEmpty(pathInfo2)) {
            return;
        }
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            for (File file2 : listFiles) {
                String name = file2.getName();
                if (name.endsWith(".jar") || name.endsWith(".apk")) {
                    // Example: with saved key "12345", "12345.apk" is kept, while "999.jar" is
                    // deleted together with the sibling directory "999" and the dex cache for
                    // "999".
                    String substring = name.substring(0, name.lastIndexOf("."));
                    if (!substring.equalsIgnoreCase(pathInfo2)) {
                        file2.delete();
                        FILE.deleteDirectory(new File(file2.getParent() + "/" + substring));
                        File file3 = new File(PluginUtil.getDexCacheFilePath(substring));
                        if (file3.exists()) {
                            file3.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String readSignedMeta(String apkPath) {
        // Reads the assets/plugin.meta entry from inside the package file.
        return ZipExtractor.readEntry(getAPKPath(apkPath), "assets/plugin.meta");
    }

    /**
     * Goes to storage and bypasses mPathInfo; failure paths use it to restore the last committed
     * key.
     */
    public String getPathInfoNoCache() {
        return PluginUtil.getPathInfo(mPluginId);
    }

    @Override
    public synchronized boolean install() {
        installing = true;
        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // The new key becomes active only after writePathInfo succeeds below; until then every
        // failure path restores the saved key.
        mPathInfo = String.valueOf(System.currentTimeMillis());
        // With no downloaded zip, stale download tasks are cleared. Diff plugins then report
        // failure, and all other plugins fall back to the bundled asset.
        if (!FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.removeTask(PluginUtil.getZipPath(mPluginId), true);
            downloadManager = DownloadManager.getInstance();
            downloadManager.removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
            if (PluginUtil.isWebPluginDiff(mPluginId)) {
                installing = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }

            boolean assetResult = installAssetPlugin();
            installing = false;
            return assetResult;
        }
        // The download tasks for both the full zip and the diff zip are removed whether or not the
        // rename succeeded.
        boolean z = FILE.rename(PluginUtil.getZipPath(mPluginId), getAPKPath(mPluginId));
        DownloadManager downloadManager2 = DownloadManager.getInstance();
        downloadManager2.removeTask(PluginUtil.getZipPath(mPluginId), true);
        downloadManager2 = DownloadManager.getInstance();
        downloadManager2.removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
        if (!z) {
            installing = false;
            mPathInfo = getPathInfoNoCache();
            return false;
        }
        // Native libraries for the device CPU are extracted under the new key before the metadata
        // is read.
        if (!extractLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
            installing = false;
            mPathInfo = getPathInfoNoCache();
            return false;
        }
        PluginMeta pluginMeta = getPluginMeta();
        if (pluginMeta == null) {
            // Metadata that cannot be read means the package is unusable, so it is deleted.
            FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
            mPathInfo = getPathInfoNoCache();
            installing = false;
            return false;
        }
        // Saving the key is the commit point; after it, clearOldPlugin treats this version as the
        // current one and deletes the others.
        if (!PluginUtil.writePathInfo(mPluginId, mPathInfo)) {
            installing = false;
            mPathInfo = getPathInfoNoCache();
            return false;
        }

        PluginManager.addInstalledPlugin(mPluginId, Double.valueOf(pluginMeta.version));
        installing = false;

        return true;
    }

    /**
     * Copies the asset named pluginId + ".apk" into place and installs it. It returns true at once
     * if isInstall accepts the default version that PluginManager lists for this id. The body runs
     * under the instance lock, so it is serialised with install() and clearOldPlugin.
     */
    public boolean installAssetPlugin() {
        PluginMeta pluginMeta;
        synchronized (this) {
            assetInstalling = true;
            if (isInstall(PluginManager.getDefaultPlugin().get(mPluginId), false)) {
                assetInstalling = false;
                return true;
            }
            PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
            mPathInfo = String.valueOf(System.currentTimeMillis());
            InputStream open = null;
            FileOutputStream fileOutputStream = null;
            try {
                open = IreaderApplication.getInstance().getAssets().open(mPluginId + ".apk");
                File file = new File(getAPKPath(mPluginId));
                FILE.createDirWithFile(getAPKPath(mPluginId));
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        assetInstalling = false;
                        return false;
                    }
                }
                // Opening with append set to false truncates any earlier copy; the loop copies
                // 2048-byte chunks until read returns 0 or -1.
                fileOutputStream = new FileOutputStream(file, false);
                byte[] buf = new byte[2048];
                while (true) {
                    int len = open.read(buf);
                    if (len > 0)
                        fileOutputStream.write(buf, 0, len);
                    else
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any I/O error restores the saved key and reports failure; the finally block
                // closes both streams on every path.
                mPathInfo = getPathInfoNoCache();
                assetInstalling = false;
                return false;
            } finally {
                Util.close(open);
                Util.close(fileOutputStream);
            }
            // Native library extraction is skipped only for these three plugin ids.
            if (!"pluginwebdiff_movie".equals(mPluginId) && !"pluginweb_search".equals(mPluginId) && !"pluginweb_chatstory".equals(mPluginId) && !extractLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
                assetInstalling = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            pluginMeta = getPluginMeta();
            if (pluginMeta == null) {
                FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
                assetInstalling = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            if (!PluginUtil.writePathInfo(mPluginId, mPathInfo)) {
                assetInstalling = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            assetInstalling = false;
        }
        // The version is recorded after the lock is released, using the metadata read while it was
        // held.
        PluginManager.addInstalledPlugin(mPluginId, Double.valueOf(pluginMeta.version));
        return true;
    }


    @Override
    public void loadMainClass(PluginPlatformBridge materialManager, PluginCallbacks callbacks) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onUninstall();
                    }
                });

                Double ver = PluginManager.getDefaultPlugin().get(mPluginId);
                if (ver != null) {
                    if (!isInstall(ver, false)) {
                        installAssetPlugin();
                    }
                } else if (!isInstall(0.0, false)) {
                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.onInstall();
                                callbacks.onUnload();
                            }
                        });
                    }
                    return;
                }

                if (!isCompatible()) {
                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.onInstall();
                                callbacks.onLoad();
                            }
                        });
                    }
                    return;
                }

                Class<?> mCls = null;
                try {
                    mCls = materialManager.getAPPContext().getClassLoader().loadClass(getPluginMeta().mainClass);
                    final Class<?> finalMCls = mCls;
                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.onRegister(finalMCls);
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.onInstall();
                                callbacks.onUpdate();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike loadMainClass, it calls the callbacks directly on the worker thread. It skips the
     * install and compatibility checks when the bridge reports the plugin ready to load, and it
     * passes null to onRegister.
     */
    public void loadPlugin(PluginCallbacks callbacks) {
        // A call made while a load is running returns without invoking any callback.
        if (loading2) return;

        loading2 = true;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PluginPlatformBridge.isReadyLoad(mPluginId)) {
                    Double ver = PluginManager.getDefaultPlugin().get(mPluginId);
                    if (ver != null) {
                        if (!isInstall(ver, false)) {
                            installAssetPlugin();
                        }
                    } else if (!isInstall(0.0, false)) {
                        if (callbacks != null) {
                            callbacks.onUpdate();
                        }
                        loading2 = false;

                        return;
                    }

                    if (!isCompatible()) {
                        if (callbacks != null) {
                            callbacks.onLoad();
                        }
                        loading2 = false;
                        return;
                    }
                }
                if (callbacks != null) {
                    callbacks.onRegister(null);
                }
                loading2 = false;
            }
        });
        thread.start();
    }


    @Override
    public boolean uninstall() {
        try {
            PluginManager.unInstalledPlugin(mPluginId);
            File file = new File(PluginUtil.getPlugDir(mPluginId));
            PluginUtil.deleteDirectory(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            PluginPlatformBridge.clearPluginContext(mPluginId);
        }
        return true;
    }

}
