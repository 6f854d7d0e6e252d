package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.config.InternalBookLoader;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The reader as a user reaches it: a file of theirs imported into the library, the shelf tab, a tap on
 * the book; then taps and long presses on the page, the menu's items.
 */
public class ReaderTestSupport {
    public static ActivityController<? extends Activity> readerController;

    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Writes the file into the phone's Books folder, imports it with the folder browser (an HTML file, which
     * the browser does not list, goes to the library as the import puts a file there), then taps it on the
     * shelf; returns the reader it opens.
     */
    public static Activity openFromShelf(String name, String text) throws Exception {
        return openFromShelf(name, text.getBytes("UTF-8"));
    }

    public static Activity openFromShelf(String name, byte[] data) throws Exception {
        // A new install's bundled themes in this device's folder (the app's singletons outlive a test,
        // so the copied-version mark of an earlier test is dropped); preferences read before are read again.
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        InternalBookLoader.getInstance().copyThemeFiles();
        for (String prefs : new File(PATH.sharedPrefsDir).list()) {
            RuntimeEnvironment.getApplication().getSharedPreferences(prefs.replace(".xml", ""), Context.MODE_MULTI_PROCESS).getAll();
        }
        // the app's start: the launch screen (which puts the bundled themes in place) hands over to home
        HomeActivity home = SettingsTestSupport.launch();
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Books");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        if (name.endsWith(".html")) {
            // The folder browser lists only BookFileFilter.BOOK_EXTENSIONS (which has no HTML), so
            // a user cannot import an HTML file there: the test puts it in the library as the import would.
            BookItem book = new BookItem(file.getPath());
            book.mClass = "书架";
            DBAdapter.getInstance().insertBook(book);
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLocalBook.class);
            intent.putExtra("tab", 1);
            intent.putExtra("Path", dir.getPath());
            ActivityLocalBook local = Robolectric.buildActivity(ActivityLocalBook.class, intent).setup().get();
            idle(2000);
            local.findViewById(R.id.local_book_check_all).performClick();
            local.findViewById(R.id.local_book_add).performClick();
            idle(2000);
            local.finish();
        }
        home.findViewById(R.id.home_store).performClick();
        home.findViewById(R.id.home_shelf).performClick();
        idle(1000);
        ViewGroup grid = home.findViewById(R.id.bookShelf_GridShelf_ID);
        View cell = grid.getChildAt(0);
        touch(grid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            idle(100);
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(open.getComponent().getClassName());
        readerController = Robolectric.buildActivity(cls, open).setup();
        idle(2000);
        return readerController.get();
    }

    static void touch(View v, float x, float y, long hold) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold > 0) idle(hold);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 + hold, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** A touch on the page at (x, y) of the page view, held for hold ms, as the screen gets it. */
    public static void touchPage(Activity reader, float x, float y, long hold) {
        View page = reader.findViewById(R.id.bookview);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        touch(reader.getWindow().getDecorView(), at[0] + x, at[1] + y, hold);
    }

    /** A tap in the middle of the page. */
    public static void tapMiddle(Activity reader) {
        View page = reader.findViewById(R.id.bookview);
        touchPage(reader, page.getWidth() / 2f, page.getHeight() / 2f, 0);
    }

    /** A long press on a word of the given line of the page. */
    public static void longPressLine(Activity_BookBrowser_TXT reader, int line) {
        float[] l = reader.layoutCore.pageLines().get(line);
        touchPage(reader, l[1] + 10, l[2] - 3, 1000);
    }

    /** The menu's item with this id (the menu's items carry their MenuItem as tag). */
    public static View menuItem(View v, int id) {
        if (v.getTag() instanceof MenuItem && ((MenuItem) v.getTag()).mId == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the menu with a tap in the middle and taps its item with this id. */
    public static void menu(Activity reader, int id) {
        tapMiddle(reader);
        idle(300);
        menuItem(reader.getWindow().getDecorView(), id).performClick();
        idle(800);
    }

    /** Taps the view showing this text (or the nearest tappable view holding it). */
    public static void tapText(View root, String text) {
        View v = byText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(500);
    }

    /** Taps the row of a list that shows this text. */
    public static void tapRow(View root, String text) {
        View row = byText(root, text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        idle(800);
    }

    public static View byText(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)
                && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
