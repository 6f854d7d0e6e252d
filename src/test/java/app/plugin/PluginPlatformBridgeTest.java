package app.plugin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.book.FileItem;

/** J13: a PDF file without the PDF plugin installed opens no viewer; the app offers to download the plugin. */
@RunWith(RobolectricTestRunner.class)
public class PluginPlatformBridgeTest {

    @Test
    public void pdfWithoutPluginOffersDownload() {
        ActivitySettingAbroad screen = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        LocalSearchBookInfo pdf = new LocalSearchBookInfo();
        pdf.mType = FileItem.TYPE_PDF;
        pdf.mBookPath = "/sdcard/Manual.pdf";
        new PluginPlatformBridge().openLocalBook(pdf, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
