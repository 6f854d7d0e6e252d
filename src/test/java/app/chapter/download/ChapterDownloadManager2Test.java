package app.chapter.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import stubs.server.BackendServer;

/** J24: downloading a book's chapters for offline reading stores the chapters the user may read, not the paid ones. */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadManager2Test {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        APP.initCore(); // the start step that makes the app's folders
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theChaptersTheUserMayReadAreStored() throws Exception {
        for (int i = 0; i < 3; i++) {
            new File(PATH.chap2Path(102, i)).delete();
        }
        Boolean[] done = new Boolean[1];
        ChapterDownloadManager2.getInstance().setListener((info, finished) -> done[0] = finished);
        ChapterDownloadManager2.getInstance().downloadChapter(102, 0, PATH.getBookDir() + "102.zyepub", 0);
        for (int i = 0; i < 100 && done[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(done[0]);
        assertTrue(new File(PATH.chap2Path(102, 0)).exists());
        assertTrue(new File(PATH.chap2Path(102, 1)).exists());
        assertFalse(new File(PATH.chap2Path(102, 2)).exists());
    }
}
