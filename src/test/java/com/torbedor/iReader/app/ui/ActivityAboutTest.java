package com.torbedor.iReader.app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** J08: a backup made from About brings back a book deleted from the shelf when it is restored. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

    private static View withText(View v, CharSequence text) {
        if (v instanceof TextView && text.toString().equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the backup/restore thread's file, then runs what it posted. */
    private static void settle(File done) throws Exception {
        for (int i = 0; i < 100 && !done.exists(); i++) Thread.sleep(20);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backupThenRestoreBringsBookBack() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        DBAdapter db = DBAdapter.getInstance();
        // The database's directory, which the code names as /data/data/<package>/databases/ on a device.
        Cursor open = db.execRawQuery("PRAGMA database_list");
        open.moveToFirst();
        PATH.databasesDir = new File(open.getString(2)).getParent() + "/";
        open.close();
        BookItem book = new BookItem(new File(PATH.backupDir(), "../Kept.txt").getPath());
        db.insertBook(book);
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class)
                .setup().get();

        about.backupItem.performClick();
        File backup = new File(PATH.backupDir() + "iReader.db");
        settle(backup);
        db.deleteBook(book.mID);
        assertNull(db.queryBook(book.mFile));

        about.restoreItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence yes = APP.getResources().getTextArray(R.array.alert_btn_d)[1];
        View confirm = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), yes);
        confirm.performClick();
        settle(backup);
        assertNotNull(db.queryBook(book.mFile));
    }
}
