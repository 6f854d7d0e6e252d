package app.plugin;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.next;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.openFromShelf;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.PDF2.ui.ActivityPDF2;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.book.FileItem;

/**
 * The user's own PDF tapped on the shelf asks for the PDF plugin; its OK opens the plugin centre, where the PDF
 * plugin downloads and installs; the same tap then hands the file to the plugin's reader (a stand-in), which shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginPlatformBridgeTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void pdfOpensOnceItsPluginIsInstalled() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        File pdf = new File(PATH.booksDir(), "Guide.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 >> endobj\n"
                + "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n").getBytes());
        openFromShelf(home, pdf, FileItem.toFormatCode(FileItem.TYPE_PDF));
        tapDialog("OK");
        ActivityPluginMain center = next(home);
        SettingsTestSupport.pluginRow(center, "PDF Reader").findViewById(R.id.download_item_Status).performClick();
        for (int i = 0; i < 100 && !PluginManager.isInstall("pluginwebdiff_pdf"); i++) {
            idle(100);
        }
        assertTrue(PluginManager.isInstall("pluginwebdiff_pdf"));

        center.finish();
        openFromShelf(home, pdf, FileItem.toFormatCode(FileItem.TYPE_PDF));
        ActivityPDF2 viewer = next(center);
        assertEquals(2, viewer.pageCount);
    }
}
