package app.update;

import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J58: a shelf book whose server copy has more chapters than the local index is marked as updated. */
@RunWith(RobolectricTestRunner.class)
public class BookUpdateManagerTest {
    /** Android's SAX parser reports local names (it is namespace-aware by default); the JDK's one only when asked. */
    public static class AndroidSax extends SAXParserFactory {
        private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

        public AndroidSax() {
            jdk.setNamespaceAware(true);
        }

        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            return jdk.newSAXParser();
        }

        public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            jdk.setFeature(name, value);
        }

        public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return jdk.getFeature(name);
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSax.class.getName());
        BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty("javax.xml.parsers.SAXParserFactory");
    }

    @Test
    public void bookWithNewChaptersIsMarked() throws Exception {
        DBAdapter.getInstance().init();
        BookItem book = new BookItem(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Lantern.ebk3").getPath());
        book.mType = 10;
        book.mBookID = 101; // three chapters on the server
        DBAdapter.getInstance().insertBook(book);
        File index = new File(PATH.chapIndexPath(101));
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<index><vs>2</vs></index>".getBytes());

        BookUpdateManager.getInstance().checkBookUpdates();
        for (int i = 0; i < 30 && DBAdapter.getInstance().queryBookID(101).mNewChapCount == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(3, DBAdapter.getInstance().queryBookID(101).mNewChapCount);
    }
}
