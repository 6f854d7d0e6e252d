package com.torbedor.iReader.app.ui;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static com.torbedor.iReader.setting.ui.SettingsTestSupport.tapDialog;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A backup made from About (Mine tab, Settings, About) brings back a book deleted from the shelf when it is restored. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    /** Waits for the backup/restore thread's file, then runs what it posted. */
    private static void settle(File done) throws Exception {
        for (int i = 0; i < 100 && !done.exists(); i++) Thread.sleep(20);
        idle(300);
    }

    @Test
    public void backupThenRestoreBringsBookBack() throws Exception {
        DBAdapter db = DBAdapter.getInstance();
        // The database's directory, which the code names as /data/data/<package>/databases/ on a device.
        Cursor open = db.execRawQuery("PRAGMA database_list");
        open.moveToFirst();
        PATH.databasesDir = new File(open.getString(2)).getParent() + "/";
        open.close();
        BookItem book = new BookItem(new File(PATH.backupDir(), "../Kept.txt").getPath());
        db.insertBook(book);
        ActivitySettingAbroad hub = SettingsTestSupport.settings(SettingsTestSupport.launch());
        hub.aboutItem.performClick();
        ActivityAbout about = SettingsTestSupport.next(hub);

        about.backupItem.performClick();
        File backup = new File(PATH.backupDir() + "iReader.db");
        settle(backup);
        db.deleteBook(book.mID);
        assertNull(db.queryBook(book.mFile));

        about.restoreItem.performClick();
        idle(100);
        tapDialog(APP.getResources().getTextArray(R.array.alert_btn_d)[1]);
        settle(backup);
        assertNotNull(db.queryBook(book.mFile));
    }
}
