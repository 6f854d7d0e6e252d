package com.torbedor.iReader.local.filelocal;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J05: a TXT chosen in the folder browser is added to the library and the shelf. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLocalBookTest {

    @Test
    public void addsChosenFileToShelf() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Books");
        dir.mkdirs();
        File txt = new File(dir, "Imported.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write("Once upon a time.\n".getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLocalBook.class);
        intent.putExtra("tab", 1);
        intent.putExtra("Path", dir.getPath());
        ActivityLocalBook local = Robolectric.buildActivity(ActivityLocalBook.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        local.findViewById(R.id.local_book_check_all).performClick();
        local.findViewById(R.id.local_book_add).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BookItem book = DBAdapter.getInstance().queryBook(txt.getPath());
        assertNotNull(book);
        assertEquals(0, book.mAddToShelf);
    }
}
