/*
 * Handles download status events and runs the follow-up work for finished tasks. When a task's
 * status is 4, it fires any callback URL and rejects files whose size differs from the expected
 * total. It then installs by type: type 17 installs a plugin, type 6 runs an app update, and type
 * 25 patches and installs a plugin. The event code then picks a network-error toast (event 1) or a
 * skin or font install (event 4). Tasks that reach the end are posted to the current UI handler
 * and broadcast through the JS bridge. Types 17 and 25, size mismatches and failed patches return
 * early and skip those notifications.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.account.command.FontManager;
import font.FontNameParser;
import app.jsbridge.JsBridgeUtil;
import app.util3.PackageUtils;
import app.util3.StringUtils;
import plugin.update.PluginUpdater;
import update.SoftUpdate;

/**
 * 自定义下载状态监听器，为了处理下载完以后的后续处理
 */
public class DownloadStatusHandler implements DownloadListener2 {
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final LinkedHashMap<String, Integer> taskIndexMap = null;

    //处理皮肤安装逻辑
    private void installSkin(DownloadInfo2 mInfo) {
        // Moves a status-4 download to "zy.skin" in a directory derived from the task name. The
        // do/while(false) lets each failed check break straight to the end. If the rename fails,
        // the state is reset and the same task is queued again, so the whole download repeats.
        if (mInfo.state.status != 4) {
            return;
        }
        boolean success = false;
        do {
            if (mInfo == null) {
                break;
            }

            String key = mInfo.getKey();
            if (!FILE.isExist(key)) {
                break;
            }

            // The separator is appended so "zy.skin" is joined as a child of the directory.
            // createDir makes sure the rename target's parent exists.
            String dir = FileDownloadConfig.getLocalPath(mInfo.name) + File.separator;
            FILE.createDir(dir);
            String dest = dir + "zy.skin";
            success = FILE.rename(key, dest);
            if (success) {
                APP.showToast(APP.getString(R.string.download_text_success));
            } else {
                mInfo.state.reset();
                DownloadManager.getInstance().addTask(mInfo);
                APP.showToast(R.string.plugin_extract_fail);
            }
        } while (false);
    }

    private void installFont(DownloadInfo2 mInfo) {
        if (mInfo.state.status != 4) {
            return;
        }
        boolean success = false;
        // The engine code is converted once, before the loop, and stored with the font if it gets
        // registered.
        int type = FontManager.fromEngineCode(mInfo.type);
        do {
            if (mInfo == null) {
                break;
            }

            String key = mInfo.getKey();
            if (!FILE.isExist(key)) {
                break;
            }

            String dest = FileDownloadConfig.getFontPath(mInfo.fileName);
            String src = mInfo.getKey();
            // The file is copied to a ".tmp" file in the cache dir and then renamed into the font
            // path, so the destination gets a finished file by rename rather than being written in
            // place; the source is deleted afterwards.
            String template = PATH.getCacheDir() + mInfo.fileName + ".tmp";
            FILE.copyByNIO(new File(src), new File(template));
            FILE.rename(template, dest);
            FILE.delete(src);

            FontNameParser parser = new FontNameParser();
            try {
                String name = parser.readFontName(dest);
                // Fonts whose parsed name is already known are not registered again, and the task
                // label stays unchanged.
                if (!FontManager.getInstance().containsFont(name)) {
                    TypefaceManager.getInstance().addNewFont(dest);
                    FontManager.getInstance().putFont(name, dest, type);
                    mInfo.label = name;
                }
            } catch (FontException e) {
                e.printStackTrace();
            }
        } while (false);
    }

    /**
     * Posts the task as message 99999 on the current app handler, and does nothing when no handler
     * is set.
     */
    public static void sendToHandler(DownloadInfo2 mInfo) {
        Handler mHandler = APP.getCurrHandler();
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 99999;
        msg.obj = mInfo;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onEvent(DownloadInfo2 mInfo, int event) {
        if (mInfo == null) {
            return;
        }
        if (mInfo.state.status == 4) {
            Context context = APP.getAppContext();
            // 下载成功回调
            String stringExtra = mInfo.extra == null ? "" : mInfo.extra.get("callback_url");
            if (!StringUtils.isNullText(stringExtra)) {
                TaskExtras.sendCallback(stringExtra, "download");
            }

            // 大小不一致需要重新下载
            long size = FILE.getSize(mInfo.getKey());
            if (size != mInfo.state.totalSize) {
                mInfo.state.reset();
                if (!mInfo.hidden) {
                    APP.showToast(R.string.file_download_size_error);
                }
                return;
            }

            switch (mInfo.type) {
                case 17:
                    // Type 17 returns right after installing, so the event switch and the
                    // notifications below do not run.
                    installPlugin(mInfo);
                    BEvent.event("down_plugin_done", mInfo.name);
                    return;
                case 6:
                    if (mInfo.extra != null) {
                        LOG.I("LOG", "----ext.mFinshInstall:" + mInfo.extra.isIreader());
                        if (mInfo.extra.isIreader()) {//主程序的升级
                            // A present "isDiffUpdate" extra selects patch-and-install; otherwise
                            // the already-downloaded full package is installed.
                            if (!TextUtils.isEmpty(mInfo.extra.get("isDiffUpdate"))) {
                                SoftUpdate.patchAndInstall(context);
                            } else {
                                SoftUpdate.installIfDownloaded(context);
                            }
                        } else if (mInfo.extra.isInstall() && !mInfo.hidden) {
                            PackageUtils.openAppPage(context, mInfo.state.savePath);
                        }
                    }
                    // Type 6 breaks instead of returning, so it still reaches the event switch and
                    // the notifications.
                    break;
                case 25:
                    // The diff path runs only when both the downloaded patch and the existing
                    // plugin APK are on disk. Otherwise the download is installed directly as a
                    // plugin.
                    if (mInfo.extra != null && !TextUtils.isEmpty(mInfo.extra.get("isDiffUpdate"))
                            && FILE.isExist(mInfo.getKey()) && FILE.isExist(PluginUtil.getAPKPath(mInfo.fileName))) {
                        // Applies the patch to the existing APK and writes the result to the
                        // plugin's zip path. The patch file is deleted whether or not this
                        // produced output.
                        PatchUtil.patch(PluginUtil.getAPKPath(mInfo.fileName), PluginUtil.getZipPath(mInfo.fileName), mInfo.getKey());
                        FILE.deleteFileSafe(new File(mInfo.getKey()));
                        if (!FILE.isExist(PluginUtil.getZipPath(mInfo.fileName))) {
                            PluginUpdater.restartAsFullDownload(mInfo);
                            return;
                        }
                        PackageManager pm = IreaderApplication.getInstance().getPackageManager();
                        // Parsing the patched archive works as a validity check. If it can't be
                        // read, it is deleted and the plugin is downloaded again in full.
                        PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo(PluginUtil.getZipPath(mInfo.fileName),
                                PackageManager.GET_META_DATA);
                        if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
                            FILE.deleteFileSafe(new File(PluginUtil.getZipPath(mInfo.fileName)));
                            PluginUpdater.restartAsFullDownload(mInfo);
                            return;
                        }
                    }
                    installPlugin(mInfo);
                    return;
                default:
                    break;
            }
        }
        // This switch runs for every status, not only status 4. Skin and font installs also check
        // status 4 themselves.
        switch (event) {
            case 1:
                APP.showToast(R.string.download_net_error_tips);
                break;
            case 4:
                switch (mInfo.type) {
                    case 2:
                        installSkin(mInfo);
                        break;
                    case 1:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                        installFont(mInfo);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Every event that reaches here, including errors, notifies the UI handler and the JS
        // bridge.
        sendToHandler(mInfo);
        afterStatusChange(mInfo, event);
        //广播下载状态
        JsBridgeUtil.broadcastDownloadTask(mInfo, event);
    }

    private void afterStatusChange(DownloadInfo2 info, int event) {
        if (APP.getAppContext() != null && info != null && info.type == 6 && info.hidden) {
            // 隐藏的安装包下载暂无后续处理
        }
    }

    /**
     * Creates a plugin from the file name. When the factory returns null, the download is left
     * uninstalled without any message.
     */
    private void installPlugin(DownloadInfo2 mInfo) {
        if (mInfo.state.status != 4) {
            return;
        }
        AbsPlugin plugin = PluginFactory.createPlugin(mInfo.fileName);
        if (plugin != null) {
            PluginInstaller.getInstance().install(plugin, mInfo);
        }
    }
}
