package document.wps;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.next;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.openFromShelf;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.started;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.book.FileItem;
import com.torbedor.read.ui.activity.WelcomeActivity;

/**
 * The user's own .docx tapped on the shelf without the Office app asks for it, and the plugin centre's Office
 * row sends the user to get it; once the Office app is installed, the same tap hands the document to it in read mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WpsHelperTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    /** A .docx handed over by another app ("open with", typed as Word) starts the app, which gives it to the Office app. */
    @Test
    public void docxHandedOverGoesToTheOfficeApp() throws Exception {
        PackageInfo office = new PackageInfo();
        office.packageName = "cn.wps.moffice_eng";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(office);
        java.io.File docx = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/Report.docx");
        docx.getParentFile().mkdirs();
        FILE.writeFile("report", docx.getPath());
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(docx),
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        List<ResolveInfo> apps = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, apps.size());
        view.setClassName(RuntimeEnvironment.getApplication(), apps.get(0).activityInfo.targetActivity);
        HomeActivity home = next(Robolectric.buildActivity(WelcomeActivity.class, view).setup().get());
        Intent sent = started(home, 3000);
        assertEquals("cn.wps.moffice_eng", sent.getComponent().getPackageName());
        assertEquals("ReadMode", sent.getStringExtra("OpenMode"));
    }

    @Test
    public void docxGoesToTheOfficeApp() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        java.io.File docx = new java.io.File(PATH.booksDir() + "Report.docx");
        FILE.writeFile("report", docx.getPath());
        openFromShelf(home, docx, FileItem.toFormatCode(FileItem.TYPE_DOCX));
        tapDialog("OK");
        ActivityPluginMain center = next(home);
        SettingsTestSupport.pluginRow(center, "Office Documents").findViewById(R.id.download_item_Status).performClick();
        assertEquals(Intent.ACTION_VIEW, started(center, 1000).getAction()); // the Office app's page

        PackageInfo office = new PackageInfo();
        office.packageName = "cn.wps.moffice_eng";
        shadowOf(home.getPackageManager()).installPackage(office);
        center.finish();
        openFromShelf(home, docx, FileItem.toFormatCode(FileItem.TYPE_DOCX));
        Intent sent = started(center, 1000);
        assertEquals("cn.wps.moffice_eng", sent.getComponent().getPackageName());
        assertEquals("ReadMode", sent.getStringExtra("OpenMode"));
    }

    /** A document read before reopens in the Office app where the user left it: its place, zoom and scroll go along. */
    @Test
    public void docxReopensWhereItWasLeft() throws Exception {
        HomeActivity home = SettingsTestSupport.launch();
        PackageInfo office = new PackageInfo();
        office.packageName = "cn.wps.moffice_eng";
        shadowOf(home.getPackageManager()).installPackage(office);
        java.io.File docx = new java.io.File(PATH.booksDir() + "Minutes.docx");
        FILE.writeFile("minutes", docx.getPath());
        BookItem read = new BookItem(docx.getPath());
        read.mType = FileItem.toFormatCode(FileItem.TYPE_DOCX);
        read.mReadPercent = 0.4f;
        read.mReadZoom = 150;
        read.mReadOffsetX = 30;
        read.mReadOffsetY = 240;
        DBAdapter.getInstance().insertBook(read);
        openFromShelf(home, docx, read.mType);
        Intent sent = started(home, 1000);
        assertEquals("cn.wps.moffice_eng", sent.getComponent().getPackageName());
        assertEquals(0.4f, sent.getFloatExtra("ViewProgress", 0f), 0.001f);
        assertEquals(1.5f, sent.getFloatExtra("ViewScale", 0f), 0.001f);
        assertEquals(30, sent.getIntExtra("ViewScrollX", 0));
        assertEquals(240, sent.getIntExtra("ViewScrollY", 0));
    }
}
