package com.torbedor.iReader.setting.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragmentTest;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Steps of the settings tests: the app launched from its launcher, the Mine tab's Settings row, what a tap starts. */
public final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    /** Runs the main looper for about ms of looper and real time (workers and the server answer meanwhile). */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The intent the activity (or the app, for screens started through the root context) started last, waiting up to ms. */
    public static Intent started(Activity from, long ms) throws InterruptedException {
        Intent next = null;
        for (long t = 0; t < ms && next == null; t += 100) {
            idle(100);
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        return next;
    }

    /** Creates and shows the screen the activity started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = started(from, 5000);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return a;
    }

    /** The launcher's start: WelcomeActivity, then the home screen it opens. */
    public static HomeActivity launch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent home = started(welcome, 30000);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        idle(1000);
        return h;
    }

    /** Mine tab, then its Settings row. */
    public static ActivitySettingAbroad settings(HomeActivity home) throws Exception {
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        idle(600); // the tab drops taps within 500 ms of the last
        home.findViewById(R.id.user_center_setting).performClick();
        return next(home);
    }

    /**
     * A file of the user's, on the shelf as an import leaves it, tapped there. The import's folder browser lists only
     * BookFileFilter.BOOK_EXTENSIONS (no PDF or Office files), so the test puts the file in the library as the import does.
     */
    public static void openFromShelf(HomeActivity home, File file, int format) throws Exception {
        if (DBAdapter.getInstance().queryBook(file.getPath()) == null) {
            BookItem book = new BookItem(file.getPath());
            book.mType = format;
            DBAdapter.getInstance().insertBook(book);
        }
        home.findViewById(R.id.home_store).performClick();
        HomeBookShelfFragment shelf = HomeBookShelfFragmentTest.openShelf(home);
        HomeBookShelfFragmentTest.press(shelf.gridShelf, 0, 50);
        idle(500);
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapDialog(CharSequence button) throws InterruptedException {
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        idle(300);
    }

    /** The row of the plugin centre's list showing this plugin name. */
    public static View pluginRow(Activity center, String name) {
        ListView list = center.findViewById(R.id.plugin_main_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.download_item_Name);
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The view under root showing exactly this text (a dialog's button), or null. */
    public static View text(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
