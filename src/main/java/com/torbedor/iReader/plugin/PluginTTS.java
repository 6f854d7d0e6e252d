/*
 * Installs a TTS plugin from its downloaded zip and loads its main class, reporting each outcome
 * through callbacks. install clears old plugin directories, unpacks the zip into a fresh
 * timestamp-named path, extracts native libraries for the CPU architecture and records that path.
 * loadMainClass runs on a background thread: it checks the download state, then, if the bridge is
 * not ready, installation and app-version compatibility, and finally loads the class. Every
 * callback is posted to the application handler rather than called from the worker thread. The
 * loading flag links the checks made on the worker thread to the callbacks that run later.
 */
package com.torbedor.iReader.plugin;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

import app.download.DownloadManager;
import app.download.DownloadTask;

import app.plugin.PluginBase;
import app.plugin.PluginCallbacks;
import app.plugin.PluginMeta;
import app.plugin.PluginPlatformBridge;

/**
 * TTS插件
 */
public class PluginTTS extends PluginBase {
    /**
     * Reset to false at the start of each load and set true once the bridge is found not ready;
     * the posted callbacks read it when they run to decide whether to report onInstall.
     */
    public boolean loading = false;

    public PluginTTS(String pluginId) {
        super(pluginId);
    }

    public static boolean isLoading(PluginTTS plugin) {
        return plugin.loading;
    }

    public static boolean setLoading(PluginTTS plugin, boolean loading) {
        return plugin.loading = loading;
    }

    /**
     * Each path ends by posting one of onUnload, onLoad, onRegister or onUpdate when callbacks is
     * non-null, possibly preceded by onUninstall and onInstall.
     */
    public void loadMainClass(final PluginPlatformBridge bridge, final PluginCallbacks callbacks) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                PluginTTS.setLoading(PluginTTS.this, false);

                if (getPluginMeta() != null && getPluginMeta().cfgName != null) {
                    // A download task for the config name's APK whose status is anything other
                    // than 4, 0 or 3 stops loading with onUnload; no task, or one of those
                    // statuses, lets loading continue.
                    DownloadTask task = DownloadManager.getInstance().getTaskByKey(FileDownloadConfig.getApkDownloadPath(getPluginMeta().cfgName));
                    if (task != null) {
                        int status = task.info2.state.status;
                        if (status != 4 && status != 0 && status != 3) {
                            if (callbacks != null) {
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbacks.onUnload();
                                    }
                                });
                            }
                            return;
                        }
                    }
                }

                // When the bridge is not ready, installation and then compatibility are checked
                // before the class is loaded; when it is ready, both checks are skipped.
                if (!bridge.isReadyLoad()) {
                    PluginTTS.setLoading(PluginTTS.this, true);

                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.onUninstall();
                            }
                        });
                    }

                    if (!isInstall(0, true)) {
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


                    // An incompatible plugin reports onInstall followed by onLoad and stops
                    // without loading the class.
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
                }

                //如果一切正常 加载插件类
                try {
                    // The main class is loaded through the host app's class loader; a
                    // ClassNotFoundException is reported as onUpdate instead of onRegister.
                    final Class clazz = bridge.getAPPContext().getClassLoader().loadClass(getPluginMeta().mainClass);
                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (PluginTTS.isLoading(PluginTTS.this)) {
                                    callbacks.onInstall();
                                }
                                callbacks.onRegister(clazz);
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    if (callbacks != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (PluginTTS.isLoading(PluginTTS.this)) {
                                    callbacks.onInstall();
                                }
                                callbacks.onUpdate();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    @Override
    public boolean install() {
        // Leftover plugin paths are deleted whether each is a file or a directory, and the
        // bridge's cached context for this plugin is cleared in finally even if deletion throws.
        super.install();

        try {//删除旧的插件目录或同名文件
            String pathDir = PATH.getPluginRootDir() + mPluginId + "/";
            File file = new File(pathDir);
            if (!file.isDirectory()) {
                PluginUtil.deleteFile(file);
            } else {
                PluginUtil.deleteDirectory(file);
            }

            file = new File(PluginUtil.getPlugDir(mPluginId));
            if (!file.isDirectory()) {
                PluginUtil.deleteFile(file);
            } else {
                PluginUtil.deleteDirectory(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PluginPlatformBridge.clearPluginContext(mPluginId);
        }

        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));

        // The current time in milliseconds names this install's path; it is written out only after
        // unzipping and library extraction both succeed, and a final isInstall check decides the
        // result.
        mPathInfo = String.valueOf(System.currentTimeMillis());
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            boolean unzipOk = PluginUtil.unZipPlugin(mPluginId, mPathInfo);
            if (!unzipOk) {
                return false;
            }

            boolean copyOk = extractLibs(mPathInfo, PluginUtil.getCpuArchitecture());
            if (!copyOk) {
                return false;
            }

            PluginUtil.writePathInfo(mPluginId, mPathInfo);

            if (!isInstall(0, true)) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Compares dotted versions against the app's versionName one numeric segment at a time. For
     * the minimum, a larger segment fails, a smaller one ends the check, and a longer minimum with
     * all shared segments equal fails: minimum 2.1.5 fails against app 2.1 and passes against 2.2.
     * A missing meta, null version string or non-numeric segment returns false.
     */
    public boolean isCompatible() {
        PluginMeta meta = getPluginMeta();
        if (meta == null) return false;
        try {
            String[] mini = meta.minVersion.split("\\.");
            String[] max = meta.maxVersion.split("\\.");
            String[] now = getAppVersionName().split("\\.");
            if (!isZeroVersion(mini)) {//最低版本没设置 则不检查
                boolean miniOk = true;
                int length1 = mini.length < now.length ? mini.length : now.length;
                for (int i = 0; i < length1; i++) {
                    if (Integer.valueOf(mini[i]) > Integer.valueOf(now[i])) {
                        return false;
                    } else if (Integer.valueOf(mini[i]) < Integer.valueOf(now[i])) {
                        miniOk = false;
                        break;
                    } else {
                        miniOk = true;
                    }
                }
                if (miniOk && mini.length > now.length) {//如果匹配了，当前版本号小于配置的版本号
                    return false;
                }
            }
            // The maximum mirrors this: maximum 3.0 against app 3.0.1 has equal shared segments
            // but is shorter, so it fails, while maximum 3.1 against 3.0.9 stops at 1 > 0 and
            // passes.
            if (!isZeroVersion(max)) {//最高版本没设置 则不检查
                boolean maxOk = false;
                int length2 = max.length < now.length ? max.length : now.length;
                for (int i = 0; i < length2; i++) {
                    if (Integer.valueOf(max[i]) < Integer.valueOf(now[i])) {
                        return false;
                    } else if (Integer.valueOf(max[i]) > Integer.valueOf(now[i])) {
                        maxOk = false;
                        break;
                    } else {
                        maxOk = true;
                    }
                }
                if (maxOk && max.length < now.length) {//如果匹配了，当前版本号大于配置的版本号
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A null or empty array, or one whose segments are all empty or 0, counts as unset, so "0.0"
     * is unset and "0.1" is not; a non-numeric segment throws NumberFormatException, which
     * isCompatible catches.
     */
    private boolean isZeroVersion(String[] array) {
        boolean isZeroVersion = true;
        if (array != null && array.length != 0) {
            for (String s : array) {
                if (!TextUtils.isEmpty(s) && Integer.valueOf(s) != 0) {
                    isZeroVersion = false;
                    break;
                }
            }
        }
        return isZeroVersion;
    }

    /**
     * Returns null when the package lookup fails, which makes the split in isCompatible throw and
     * report the plugin as incompatible.
     */
    private String getAppVersionName() {
        String versionName = null;
        try {
            PackageInfo info = APP.getAppContext().getPackageManager().getPackageInfo(APP.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
