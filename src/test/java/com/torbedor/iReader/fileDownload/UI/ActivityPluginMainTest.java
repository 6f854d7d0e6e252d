package com.torbedor.iReader.fileDownload.UI;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.next;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.openFromShelf;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.pluginRow;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.book.FileItem;
import app.download.DownloadInfo2;
import app.download.DownloadManager;

/**
 * The plugin centre (opened by the PDF prompt) lists the side bar's plugins before any config arrives; the
 * dictionary downloads and unpacks its plugin.meta where the plugin reads it, but its install is refused: that
 * plugin.meta is not signed with the app's key, a check the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPluginMainTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void pluginsListedAndUnsignedDictionaryRefused() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        File pdf = new File(PATH.booksDir(), "Manual.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        openFromShelf(home, pdf, FileItem.toFormatCode(FileItem.TYPE_PDF));
        tapDialog("OK");
        ActivityPluginMain center = next(home);
        assertEquals(5, center.pluginAdapter.getCount() + 1); // the Font entry and the four plugins
        pluginRow(center, "Dictionary").findViewById(R.id.download_item_Status).performClick();
        String zip = PluginUtil.getZipPath("plugin_dict");
        DownloadInfo2 dict = DownloadManager.getInstance().getInfo(FileDownloadConfig.getApkDownloadPath("plugin_dict"));
        for (int i = 0; i < 100 && !(FILE.isExist(zip) && dict.state.status == 0); i++) {
            idle(100);
        }
        assertTrue(FILE.isExist(zip)); // downloaded, and back to "Download": the install failed
        assertEquals(0, dict.state.status);
        assertFalse(PluginManager.isInstall("plugin_dict"));
        assertTrue(new File(PluginUtil.getPlugDir("plugin_dict"), "plugin.meta").exists()); // unpacked where it is read
    }

    @Test
    public void aRunningPluginDownloadIsPausedNotFinished() throws Exception {
        SettingsTestSupport.launch();
        DownloadInfo2 tts = new DownloadInfo2(17, "", "http://localhost/plugin_tts.zip", "", "plugin_tts", "1M", 1.0, "TTS", true);
        DownloadManager.getInstance().addTaskWithState(tts, 1); // downloading
        DownloadManager.getInstance().pauseTaskIfRunning(tts.getKey()); // as the plugin updater pauses it
        assertEquals(2, tts.state.status); // "Paused" on its row, to be resumed
        DownloadManager.getInstance().removeTask(tts.getKey(), true);
    }
}
