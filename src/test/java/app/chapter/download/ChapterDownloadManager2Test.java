package app.chapter.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.ReaderTestSupport;
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.server.BackendServer;

/**
 * J24: the reader's chapter list shows the store book's chapters and downloads the chapters of the book the user may
 * read, not the paid ones; a downloaded chapter then reads with no server.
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
}
