package app.update;

import android.app.AlarmManager;
import android.content.Context;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.net.URL;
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

/** When the author of a shelf book publishes a chapter, the next config round marks the book as updated on the shelf. */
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
    public void publishedChapterMarksTheShelfBook() throws Exception {
        EngageTestSupport.launch(null);
        BookItem book = new BookItem(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Quiet Engine.ebk3").getPath());
        book.mType = 10;
        book.mBookID = 104; // an ongoing book with three chapters on the server, all read
        DBAdapter.getInstance().insertBook(book);
        File index = new File(PATH.chapIndexPath(104));
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<index><vs>3</vs></index>".getBytes());

        new URL(BackendServer.url() + "/author/chapter/publish?book_id=104&name=Chapter%204").openStream().close();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10)); // the config scheduler's alarm
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        for (int i = 0; i < 30 && DBAdapter.getInstance().queryBookID(104).mNewChapCount == 0; i++) {
            ServerTestSupport.idle();
        }
        assertEquals(4, DBAdapter.getInstance().queryBookID(104).mNewChapCount);
    }
}
