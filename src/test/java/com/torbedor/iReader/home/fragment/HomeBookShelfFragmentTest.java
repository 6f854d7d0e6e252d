package com.torbedor.iReader.home.fragment;

import android.app.Dialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.ReaderTestSupport;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import app.bookshelf.BookShelfManager;
import app.bookshelf.ShelfItem;
import app.bookshelf.search.LocalBookSearchDialog;

import static com.torbedor.iReader.read.ui.ReaderTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf tab lists its books; a long press selects books to move into a folder, delete or search. */
@RunWith(RobolectricTestRunner.class)
public class HomeBookShelfFragmentTest {

    static long addBook(String name, String folder) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books");
        dir.mkdirs();
        File file = new File(dir, name + ".txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nThe story of " + name + ".\n");
        }
        BookItem book = new BookItem(file.getPath());
        book.mType = 1;
        book.mClass = folder;
        return DBAdapter.getInstance().insertBook(book);
    }

    /** The app's home screen with the shelf tab chosen, as a user opens it. */
    public static HomeBookShelfFragment openShelf(HomeActivity home) {
        home.findViewById(R.id.home_shelf).performClick();
        idle(500);
        return (HomeBookShelfFragment) home.getSupportFragmentManager().findFragmentByTag("HomeBookShelfFragment");
    }

    /** Holds a finger on the cell for ms (300 ms and more is a long press), then lifts it. */
    public static void press(ViewGroup grid, int cell, long ms) {
        View child = grid.getChildAt(cell);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(200);
    }

    @Test
    public void shelfListsTheBooksInTheDatabase() throws Exception {
        long alpha = addBook("Alpha", "书架");
        long beta = addBook("Beta", "书架");

        HomeBookShelfFragment shelf = openShelf(Robolectric.buildActivity(HomeActivity.class).setup().get());

        // A new book goes to the front of the shelf.
        ShelfItem first = shelf.adapter.getData().getItem(0);
        ShelfItem second = shelf.adapter.getData().getItem(1);
        assertEquals(beta, first.itemId);
        assertEquals(alpha, second.itemId);
    }

    @Test
    public void aBookOfAFolderIsListedInItsFolderNotOnTheShelf() throws Exception {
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

    /** Opens the new-folder dialog of the move-to panel and names the folder. */
    private static void moveToNewFolder(HomeActivity home, String name) {
        home.findViewById(R.id.bookshelf_head_moveto_icon).performClick();
        idle(300);
        home.findViewById(R.id.new_category).performClick();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(name);
        dialog.findViewById(R.id.dialog_bottom_right).performClick();
        idle(1500);
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void longPressSelectsBooksThatMoveIntoANewFolderWhichOpens() throws Exception {
        long alpha = addBook("Alpha", "书架");
        long beta = addBook("Beta", "书架");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBookShelfFragment shelf = openShelf(home);
        int shown = shelf.adapter.getData().getCountSafe();

        press(shelf.gridShelf, 0, 600);
        assertEquals(View.VISIBLE, shelf.binding.shelfEditTopBar.getVisibility());
        press(shelf.gridShelf, 1, 50);
        assertEquals(2, BookShelfManager.getInstance().getBookCount());

        // A folder name already taken (the shelf's own) is refused and nothing moves.
        moveToNewFolder(home, "书架");
        assertEquals(2, BookShelfManager.getInstance().getBookCount());
        shelf.closeOverlays();
        moveToNewFolder(home, "Novels");

        assertFalse(shelf.isEditable());
        assertEquals(shown - 1, shelf.adapter.getData().getCountSafe());
        assertEquals("Novels", DBAdapter.getInstance().queryBook(alpha).mClass);
        assertEquals("Novels", DBAdapter.getInstance().queryBook(beta).mClass);
        press(shelf.gridShelf, 0, 50);
        assertNotNull(shelf.folderBinding);
        assertEquals("Novels", shelf.folderBinding.folderNameText.getText().toString());
        idle(300);
        assertEquals(2, shelf.folderAdapter.folderViews.get(0).getAdapter().getCount());
    }

    @Test
    public void deleteRemovesTheSelectedBookAndItsFile() throws Exception {
        long keep = addBook("Keep", "书架");
        long gone = addBook("Gone", "书架");
        String goneFile = DBAdapter.getInstance().queryBook(gone).mFile;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBookShelfFragment shelf = openShelf(home);
        int shown = shelf.adapter.getData().getCountSafe();

        press(shelf.gridShelf, 0, 600);
        home.findViewById(R.id.bookshelf_head_delete_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_source_checkbox).performClick();
        dialog.findViewById(R.id.dialog_bottom_right).performClick();
        idle(1500);

        assertFalse(shelf.isEditable());
        assertEquals(null, DBAdapter.getInstance().queryBook(gone));
        assertFalse(new File(goneFile).exists());
        assertNotNull(DBAdapter.getInstance().queryBook(keep));
        assertEquals(shown - 1, shelf.adapter.getData().getCountSafe());
    }

    @Test
    public void searchFindsAShelfBookAndOpensIt() throws Exception {
        addBook("Harbor Lights", "书架");
        addBook("Quiet Orchard", "书架");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openShelf(home);

        home.findViewById(R.id.bookshelf_head_search_icon).performClick();
        idle(500);
        LocalBookSearchDialog search = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LocalBookSearchDialog) search = (LocalBookSearchDialog) d;
        }
        ((EditText) search.findViewById(R.id.et_search)).setText("Harb");
        idle(200);
        ListView results = search.findViewById(R.id.lv_search_books);
        assertEquals(1, results.getAdapter().getCount() - results.getFooterViewsCount());
        results.performItemClick(results.getChildAt(0), 0, 0);
        idle(1000);

        android.content.Intent opened = shadowOf(home).getNextStartedActivity();
        if (opened == null) opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_BookBrowser_TXT.class.getName(), opened.getComponent().getClassName());
    }

    /** The app's database outlives a test: a new user's shelf holds only the add entry. */
    static void newUsersShelf() {
        DBAdapter.getInstance().execSQL("delete from booklist where type <> 13");
        DBAdapter.getInstance().execSQL("delete from shelfitem where shelfItemType <> 5");
    }

    /** A new user's Library tab says the library is empty, and its button leads to the store. */
    @Test
    public void anEmptyShelfLeadsToTheStore() throws Exception {
        newUsersShelf();
        HomeActivity home = SettingsTestSupport.launch();
        HomeBookShelfFragment shelf = openShelf(home);
        assertEquals(View.GONE, shelf.gridShelf.getVisibility());
        ReaderTestSupport.tapText(home.getWindow().getDecorView(), "Go to the store");
        assertEquals(R.id.home_store, home.bottomNav.getSelectedItemId());
    }

    /** The add entry after the books (the plus cell) leads to the store; it is no book to open. */
    @Test
    public void theAddEntryLeadsToTheStore() throws Exception {
        newUsersShelf();
        addBook("Alpha", "书架");
        HomeActivity home = SettingsTestSupport.launch();
        HomeBookShelfFragment shelf = openShelf(home);
        press(shelf.gridShelf, 1, 50);
        assertEquals(R.id.home_store, home.bottomNav.getSelectedItemId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A shelf book whose file was deleted says it cannot be opened, and no reader opens. */
    @Test
    public void aBookWhoseFileIsGoneSaysSo() throws Exception {
        long id = addBook("Lost", "书架");
        new File(DBAdapter.getInstance().queryBook(id).mFile).delete();
        HomeActivity home = SettingsTestSupport.launch();
        HomeBookShelfFragment shelf = openShelf(home);
        press(shelf.gridShelf, 0, 50);
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(home.getString(R.string.tip_openbook_fail), toast.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
