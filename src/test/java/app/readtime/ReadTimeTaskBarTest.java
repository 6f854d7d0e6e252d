package app.readtime;

import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.time.Duration;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After today's check-in the reader's corner counts down the server's read-time task. */
@RunWith(RobolectricTestRunner.class)
public class ReadTimeTaskBarTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void cornerShowsReadTaskAfterCheckIn() throws Exception {
        String user = ServerTestSupport.signInNewUser(false);
        new URL(BackendServer.url() + "/activity/sign/new/signing?user_name=" + user).openStream().close();
        Activity_BookBrowser_TXT reader = Activity_BookBrowser_TXTTest.openStory();
        String shown = "";
        for (int i = 0; i < 40 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shown = "" + reader.binding.readTime.countDownStartText.getText() + reader.binding.readTime.countDownEndText.getText();
        }
        assertTrue(shown, shown.matches(".* (10:00|09:[0-5]\\d)"));
        assertEquals(0, reader.binding.textH5.length());
    }
}
