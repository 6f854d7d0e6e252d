/*
 * A lazily created singleton that installs and uninstalls plugins on background threads.
 * pendingOperations, guarded by the PluginInstaller class monitor, holds one entry per plugin id
 * plus "install" or "uninstall". A repeated request for the same id and operation is ignored until
 * the running one releases its entry in a finally block. Both operations report their outcome by
 * sending the DownloadInfo2 through DownloadStatusHandler. Install failures go through
 * handleInstallFailure, which sets status 0 or 7 before sending.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.HashMap;

import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download.DownloadStatusHandler;

/**
 * 插件安装器
 */
public class PluginInstaller {

    //安装锁
    public HashMap<String, Object> pendingOperations = new HashMap<String, Object>();

    /**
     * Created by getInstance; the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static PluginInstaller instance;


    public static PluginInstaller getInstance() {
        if (instance == null) {
            synchronized (PluginInstaller.class) {
                if (instance == null) {
                    instance = new PluginInstaller();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once on null arguments or when the same plugin is already installing. Otherwise
     * it sends status 4 before the worker thread starts.
     */
    public void install(final AbsPlugin plugin, final DownloadInfo2 downloadInfo) {
        if (plugin == null || downloadInfo == null) return;

        synchronized (PluginInstaller.class) {
            // The key is the plugin id followed by "install", so id "x" uses "xinstall". Uninstall
            // uses a different key, so an install does not block an uninstall of the same plugin.
            if (pendingOperations.get(plugin.mPluginId + "install") != null) {
                //在安装队列中
            	return;
            } else {
                pendingOperations.put(plugin.mPluginId + "install", new Object());
            }
        }

        //通知应用界面安装中
        downloadInfo.state.status = 4;
        DownloadStatusHandler.sendToHandler(downloadInfo);

        new Thread("plugin_install") {
            public void run() {

                try {
                	// When the zip is missing, a web plugin's download task is simply removed,
                	// with no failure status or toast; any other plugin goes down the failure
                	// path. Either return still runs the finally block below.
                	if(!FILE.isExist(PluginUtil.getZipPath(downloadInfo.fileName))){
                		// 如果是web插件，文件不存在时移除下载任务
                		if(PluginUtil.isWebPlugin(downloadInfo.fileName)){
                			DownloadManager.getInstance().removeTask(downloadInfo.getKey(), true);
                			return;
                		}
                		//文件不存在
                		handleInstallFailure(PluginInstaller.this, plugin, downloadInfo);
                		return;
                	}
                    if (!plugin.install()) {
                        handleInstallFailure(PluginInstaller.this, plugin, downloadInfo);
                    } else {
                        downloadInfo.state.status = 4;
                        // Only plugins of type 1 store their current version, as a float, under
                        // "pdf_new_plug_version".
                        if (plugin.getType() != 4 && plugin.getType() != 5 && plugin.getType() == 1) {
							SPHelperTemp.getInstance().seFloat("pdf_new_plug_version", (float) plugin.getCurrVersion());
                        }
                        //通知应用安装结果
                        DownloadStatusHandler.sendToHandler(downloadInfo);
                    }
                } catch (Exception ex) {
                    // Any exception from the checks or from plugin.install() is treated as a
                    // failed install.
                    handleInstallFailure(PluginInstaller.this, plugin, downloadInfo);
                }
                finally{
                	// The entry is released on every exit, including the early returns, so a later
                	// call can try again.
                	synchronized (PluginInstaller.class) {
                        pendingOperations.remove(plugin.mPluginId + "install");
					}
                }
            }
        }.start();
    }

    /**
     * 插件是否安装中
     * 
     * @param plugin
     * @return
     */
    public boolean isInstalling(AbsPlugin plugin) {
        // Reads the map under the same lock that install uses to add and remove entries.
        synchronized (PluginInstaller.class) {
            return pendingOperations.get(plugin.mPluginId + "install") != null;
        }
    }

    /**
     * 处理安装失败的情况
     *
     * @param installer
     * @param plugin
     */
    public static void handleInstallFailure(PluginInstaller installer, final AbsPlugin plugin, final DownloadInfo2 downloadInfo) {
        installer.onInstallFailed(plugin, downloadInfo);
    }

    /**
     * Status is set to 0, or to 7 when hasUpdate reports that the newest known version is newer.
     * The toast is shown only for non-web plugins, but the status is sent in every case.
     */
    private void onInstallFailed(AbsPlugin plugin, final DownloadInfo2 downloadInfo) {
        //通知应用界面安装失败
        downloadInfo.state.status = 0;
        if (plugin.hasUpdate(PluginUtil.getPluginNewestVersion(plugin.mPluginId))) {
            downloadInfo.state.status = 7;
        }

        if (!PluginUtil.isWebPlugin(downloadInfo.fileName)) {
            APP.showToast(R.string.install_fail);
        }
        DownloadStatusHandler.sendToHandler(downloadInfo);
    }

    /**
     * 插件卸载
     *
     * @param plugin 卸载的插件
     * @param downloadInfo 卸载任务
     */
    public void unInstall(final AbsPlugin plugin, final DownloadInfo2 downloadInfo) {
        // Same guard as install, but for the "uninstall" key. The progress dialog is posted to the
        // application handler so that the worker thread does not show it directly.
        if (plugin == null || downloadInfo == null) return;
        synchronized (PluginInstaller.class) {
            if (pendingOperations.get(plugin.mPluginId + "uninstall") != null) {
            	//卸载队列中
            	return;
        	} else {
            	pendingOperations.put(plugin.mPluginId + "uninstall", new Object());
                //在卸载队列中
				IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        APP.showProgressDialog(APP.getString(R.string.plugin_uninstalling));
                    }
                });
            }

        }

        new Thread("plugin_uninstall") {
            @Override
            public void run() {
            	try {
            		// On success, the download task stored under the plugin's APK download path is
            		// removed. On failure, a toast is shown from this worker thread.
            		if (plugin.uninstall()) {
            			String name = FileDownloadConfig.getApkDownloadPath(plugin.mPluginId);
            			DownloadManager.getInstance().removeTask(name, true);
            		} else {
            			APP.showToast(APP.getString(R.string.uninstall_failed));
            		}
				} catch (Exception e) {
				}finally{
					// Exceptions from uninstall() are swallowed here. The key is then released and
					// the UI update posted, whatever the outcome.
					synchronized (PluginInstaller.class) {
						pendingOperations.remove(plugin.mPluginId+"uninstall");
					}
	                //更新应用中心界面
	                IreaderApplication.getInstance().getHandler().post(new Runnable() {
	                    @Override
	                    public void run() {
	                    	
	                        APP.hideProgressDialog();
	                        DownloadStatusHandler.sendToHandler(downloadInfo);
	                        // Because this runs inside the finally block, "is_unstall_pdf" is set
	                        // for type 1 plugins whether or not the uninstall succeeded.
	                        if (plugin.getType() == 1) {
	                        	SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
	                        }
	                    }
	                });
				}
            }
        }.start();
    }
    
}
