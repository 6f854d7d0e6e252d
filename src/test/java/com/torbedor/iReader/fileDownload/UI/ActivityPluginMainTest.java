package com.torbedor.iReader.fileDownload.UI;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.config.ConfigHandler;
import app.launcher.DialogHelper;
import app.download.DownloadManager;
import app.filecache.TaskCache;
import app.filecache.TaskScheduler;
import app.slide.PluginInfo;
import app.slide.SlideConfigManager;
import stubs.server.BackendServer;

/** J65: the plugin centre lists the server's plugins; the PDF plugin the app asked for downloads and goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPluginMainTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void serverPluginsListAndPdfDownloads() throws Exception {
        String pdf = FileDownloadConfig.getApkDownloadPath("pluginwebdiff_pdf");
        File dir = new File(PluginUtil.getPlugDir("pluginwebdiff_pdf"));
        TaskCache.getInstance().deleteCache("8"); // files of earlier runs stay on this machine
        DownloadManager.getInstance().removeTask(pdf, true);
        PluginUtil.deleteDirectory(dir);
        // the config tasks (task 8: the side bar with its plugin slide) as the scheduler's alarm asks for them
        TaskScheduler.getInstance().initDefaultSource(RuntimeEnvironment.getApplication(), new ConfigHandler());
        TaskScheduler.getInstance().refresh();
        waitUntil(() -> SlideConfigManager.getInstance().getEnabledSlide() != null);
        // As the PDF prompt opens it once the user agrees (LocalFileManager.confirmPdfDownload)
        Activity local = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showDialog(local, new String[]{pdf});
        Intent intent = shadowOf(local).getNextStartedActivity();
        ActivityPluginMain center = Robolectric.buildActivity(ActivityPluginMain.class, intent).setup().get();
        assertEquals("PDF Reader", ((PluginInfo) center.adapter4.getItem(0)).pluginShowName);
        // downloaded, then unpacked by the installer (which takes the task); no signed meta, so not installed
        waitUntil(() -> DownloadManager.getInstance().getInfo(pdf) == null && dir.list() != null && dir.list().length > 0);
        assertFalse(PluginManager.isInstall("pluginwebdiff_pdf"));
    }
}
