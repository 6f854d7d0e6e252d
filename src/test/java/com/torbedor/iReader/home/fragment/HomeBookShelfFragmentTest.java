package com.torbedor.iReader.home.fragment;

import android.database.Cursor;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.bookshelf.ShelfItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J04: the shelf tab lists the books of the library database; a book of a folder is listed in its folder. */
@RunWith(RobolectricTestRunner.class)
public class HomeBookShelfFragmentTest {

    private static long addBook(String name, String folder) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books");
        dir.mkdirs();
        BookItem book = new BookItem(new File(dir, name + ".txt").getPath());
        book.mType = 1;
        book.mClass = folder;
        return DBAdapter.getInstance().insertBook(book);
    }

    @Test
    public void shelfListsTheBooksInTheDatabase() throws Exception {
        Activity_BookBrowser_TXTTest.deviceState();
        long alpha = addBook("Alpha", "书架");
        long beta = addBook("Beta", "书架");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeBookShelfFragment shelf = (HomeBookShelfFragment) home.getSupportFragmentManager()
                .findFragmentByTag("HomeBookShelfFragment");

        // A new book goes to the front of the shelf.
        ShelfItem first = shelf.adapter.getData().getItem(0);
        ShelfItem second = shelf.adapter.getData().getItem(1);
        assertEquals(beta, first.itemId);
        assertEquals(alpha, second.itemId);
    }

    @Test
    public void aBookOfAFolderIsListedInItsFolderNotOnTheShelf() {
        DBAdapter db = DBAdapter.getInstance();
        long id = addBook("Gamma", "Novels");

        boolean folderOnShelf = false;
        Cursor main = db.execRawQuery(BookSHUtil.queryShelfItemsOrdered);
        while (main.moveToNext()) {
            assertTrue(main.getLong(main.getColumnIndex("shelfItemId")) != id);
            folderOnShelf |= "Novels".equals(main.getString(main.getColumnIndex("shelfItemClass")));
        }
        main.close();
        assertTrue(folderOnShelf);
        Cursor folder = db.queryShelfItemBooks("Novels", null, null);
        assertTrue(folder.moveToFirst());
        assertEquals(id, folder.getLong(folder.getColumnIndex("_id")));
        folder.close();
    }
}
