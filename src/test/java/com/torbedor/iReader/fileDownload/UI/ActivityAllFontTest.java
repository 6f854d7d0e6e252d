package com.torbedor.iReader.fileDownload.UI;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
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

import app.account.command.FontManager;
import app.book.FileItem;
import app.font.FontListAdapter;

/** The plugin centre's Font entry lists the server's fonts; one downloads on a tap and a second tap applies it to the
 *  reader, its row then saying it is in use. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAllFontTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void fontDownloadsAndApplies() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        File pdf = new File(PATH.booksDir(), "Manual.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        SettingsTestSupport.openFromShelf(home, pdf, FileItem.toFormatCode(FileItem.TYPE_PDF));
        SettingsTestSupport.tapDialog("OK"); // the PDF prompt opens the plugin centre; its first entry is Font
        ActivityPluginMain center = SettingsTestSupport.next(home);
        ((View) center.findViewById(R.id.plugin_tv).getParent()).performClick();
        ActivityAllFont fonts = SettingsTestSupport.next(center);
        waitUntil(() -> fonts.getAdapter(1) != null && fonts.getAdapter(1).getCount() > 1);
        ListView list = fonts.tabAdapter.getListView(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // a family no bundled font has (the bundled fonts are copies of this machine's too), its file's name not the one listed
        View row = row(list, "DejaVuSans");
        String file = FileDownloadConfig.getFontPath(((FontListAdapter.FontViewHolder) row.getTag()).getHolderItem().fileName);
        row.performClick();
        waitUntil(() -> FILE.isExist(file));
        row.performClick();
        String applied = ConfigMgr.getInstance().getReadConfig().mFontEnFamily; // the name inside the font file
        assertEquals("DejaVu Sans", applied);
        assertEquals(file, FontManager.getInstance().getFontMap(1).get(applied));
        list.layout(0, 0, 480, 2000);
        assertEquals("In use", ((FontListAdapter.FontViewHolder) row(list, "DejaVuSans").getTag()).statusView.getText().toString());
    }

    /** The list's row showing this font name. */
    static View row(ListView list, String name) {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            row = tag instanceof FontListAdapter.FontViewHolder
                    && ((FontListAdapter.FontViewHolder) tag).getHolderItem().name.equals(name) ? list.getChildAt(i) : row;
        }
        return row;
    }
}
