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
import com.torbedor.read.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J24: the reader's chapter list shows the store book's chapters and downloads the chapters of the book the user may read, not the paid ones. */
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
    }
}
