/*
 * Represents an external office app as an AbsPlugin. It always reports version 0 and no update,
 * and counts as installed only while its package is present on the device. Installing opens the
 * package in a browser. Uninstalling removes the app named by PackageInfo2, deletes the plugin's
 * zip and directory, and clears the plugin context.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

import app.plugin.PluginPlatformBridge;
import app.util3.PackageUtils;
import document.wps.PackageInfo2;

/**
 * 办公插件
 */
public class PluginOffice extends AbsPlugin{
    /**
     * Public and mutable; isInstall and install both read the current value.
     */
    public static String officePackageName = "cn.wps.moffice_eng";

    public PluginOffice(String pluginName) {
        super(pluginName);
    }
    
    @Override
	public double getCurrVersion() {
		return 0;
	}
    
    @Override
	public boolean hasUpdate(double version) {
		return false;
	}
    
	/**
	 * 判断本地是否安装了wps
	 */
	@Override
	public boolean isInstall(double currVersion,boolean hasNewVerionAndInstall) {
        // Both arguments are ignored; the only thing checked is whether the package exists.
        return PackageUtils.hasPackage(APP.getAppContext(), officePackageName);
	}
        
    /**
     * 插件安装
     */
    @Override
    public boolean install() {
        PackageUtils.openBrowser(officePackageName);
        // Reports success right after the call, so PluginInstaller's success path runs without
        // checking whether the package is now present.
        return true;
    }
    
	@Override
	public boolean uninstall() {
		try {
			PackageUtils.uninstallApp(APP.getAppContext(), PackageInfo2.getPackageName());
			FILE.delete(PluginUtil.getZipPath(mPluginId));
			PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));

			// clearPluginContext is also called in the finally block, so it runs on both the
			// success and the failure path.
			PluginPlatformBridge.clearPluginContext(mPluginId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			PluginPlatformBridge.clearPluginContext(mPluginId);
		}
	}

	@Override
	public String getPluginName() {
		return null;
	}
}
