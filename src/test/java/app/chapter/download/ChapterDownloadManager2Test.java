package app.chapter.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragmentTest;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.ReaderTestSupport;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.BackendServer;

/**
 * The reader's chapter list shows the store book's chapters and downloads the chapters of the book the user may
 * read, not the paid ones; a downloaded chapter then reads with no server. Put on the shelf and opened from it with no
 * server, the book's detail page says it could not load and offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadManager2Test {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Before
    public void setUp() throws Exception {
        APP.initCore(); // the start step that makes the app's folders
        ServerTestSupport.signInNewUser(true);
    }

    @Test
    public void theChaptersTheUserMayReadAreStored() {
        HomeActivity home = StoreReaderSupport.storeTab();
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Lantern Keeper");
        Activity_BookBrowser_TXT.openBookmarkMenu(reader); // the menu bar's chapter list
        StoreReaderSupport.runUntil(() -> false, 1000);
        assertNotNull(StoreReaderSupport.find(reader.getWindow().getDecorView(), "Chapter 3 What the Light Keeps")); // its contents
        View row = reader.getWindow().getDecorView().getRootView().findViewById(R.id.exportNotes);
        row.performClick();
        StoreReaderSupport.runUntil(() -> new File(PATH.chap2Path(101, 2)).exists(), 5000);
        assertTrue(new File(PATH.chap2Path(101, 1)).exists());
        assertTrue(new File(PATH.chap2Path(101, 2)).exists());

        BackendServer.stop(); // offline: the chapter picked from the list is read from its file
        Activity_BookBrowser_TXT.openBookmarkMenu(reader);
        StoreReaderSupport.runUntil(() -> false, 1000);
        ReaderTestSupport.tapRow(reader.getWindow().getDecorView(), "Chapter 3 What the Light Keeps");
        StoreReaderSupport.runUntil(() -> reader.layoutCore.getPageContent().contains("She did not let the flame go out."), 5000);
        assertTrue(reader.layoutCore.getPageContent(), reader.layoutCore.getPageContent().contains("She did not let the flame go out."));
    }

    @Test
    public void theShelfOpensTheBookOfflineOnARetryPage() {
        HomeActivity home = StoreReaderSupport.storeTab();
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Lantern Keeper");
        reader.findViewById(R.id.add_to_bookshelf).performClick(); // the detail page's Add to library
        reader.finish();
        BackendServer.stop();
        try {
            home.findViewById(R.id.home_shelf).performClick();
            ViewGroup grid = home.findViewById(R.id.bookShelf_GridShelf_ID);
            StoreReaderSupport.runUntil(() -> grid.getChildCount() > 0 && grid.getChildAt(0).getWidth() > 0, 5000);
            HomeBookShelfFragmentTest.press(grid, 0, 50); // the book's cover on the shelf
            Intent[] next = new Intent[1];
            StoreReaderSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
            assertEquals(Activity_BookBrowser_TXT.class.getName(), next[0].getComponent().getClassName());
            Activity offline = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, next[0]).setup().get();
            StoreReaderSupport.runUntil(() -> offline.findViewById(R.id.no_data_view) != null && offline.findViewById(R.id.no_data_view).isShown(), 5000);
            NoDataView page = offline.findViewById(R.id.no_data_view);
            assertEquals("Could not load this page. Check your network.", page.tip.getText().toString());
            assertEquals("Retry", page.button.getText().toString());
            assertTrue(page.image.getHeight() > 0 && page.tip.getHeight() > 0 && page.button.isShown() && page.button.getHeight() > 0);
        } finally {
            DBAdapter.getInstance().deleteBookByBookId(101); // the shelf (its database outlives the test) as the store's tests find it
        }
    }
}
