package document.wps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.FileItem;
import app.plugin.PluginPlatformBridge;

/** J14: a .doc opened through the bridge becomes a shelf book and goes to the Office app in read mode. */
@RunWith(RobolectricTestRunner.class)
public class WpsHelperTest {

    @Test
    public void docGoesToOfficeApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(app.getPackageManager()).installPackage(wps);
        WpsHelper.setController(null, app); // as the start does (WelcomeActivity)
        String path = PATH.booksDir() + "Report.doc";
        FILE.writeFile("report", path);
        LocalSearchBookInfo doc = new LocalSearchBookInfo();
        doc.mType = FileItem.toFormatCode(FileItem.TYPE_DOC);
        doc.mBookPath = path;
        new PluginPlatformBridge().openLocalBook(doc, null);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("cn.wps.moffice_eng", sent.getComponent().getPackageName());
        assertEquals("ReadMode", sent.getStringExtra("OpenMode"));
        assertEquals(doc.mType, DBAdapter.getInstance().queryBook(path).mType);
    }
}
