/*
 * Installs a plugin from its downloaded zip into fresh directories, returning false at the first
 * failed step. Old files are wiped and the cached context cleared, then the zip is unpacked under
 * a new path info, libraries and assets extracted, the path info saved and every file MD5-checked.
 */
package app.plugin;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class PluginInstaller2 extends PluginBase {
    public PluginInstaller2(String pluginId) {
        super(pluginId);
    }

    @Override
    public boolean install() {
        super.install();
        try {
            String path = PATH.privatePluginsDir() + mPluginId + "/";
            File file = new File(path);
            // Each location may be a stray file or a directory, so either is removed.
            if (!file.isDirectory()) {
                PluginUtil.deleteFile(file);
            } else {
                PluginUtil.deleteDirectory(file);
            }
            File plugDir = new File(PluginUtil.getPlugDir(mPluginId));
            if (!plugDir.isDirectory()) {
                PluginUtil.deleteFile(plugDir);
            } else {
                PluginUtil.deleteDirectory(plugDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PluginPlatformBridge.clearPluginContext(mPluginId);
        }
        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // Current milliseconds give each install a new path info, so fresh files never reuse old
        // names.
        mPathInfo = String.valueOf(System.currentTimeMillis());
        if (!FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            return false;
        }
        if (!PluginUtil.unZipPlugin(mPluginId, mPathInfo)) {
            return false;
        }
        if (!extractLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
            return false;
        }
        if (!extractAssets(mPluginId, mPathInfo)) {
            return false;
        }
        // Saved before the MD5 check, whose .so lookup builds its directory from
        // PluginUtil.getPathInfo.
        PluginUtil.writePathInfo(mPluginId, mPathInfo);
        if (isInstall(0.0, true)) {
            // The APK is deleted only after verification passes.
            FILE.delete(getAPKPath(mPluginId));
            core.setDictPath(PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb");
            return true;
        }
        return false;
    }
}
