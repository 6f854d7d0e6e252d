package reader.luckdraw;

import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXTTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reader's corner offers the server's gift draw while the user has catches left today. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawBannerPresenterTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Before
    public void setUp() throws Exception {
        ServerTestSupport.signInNewUser(false);
    }

    @Test
    public void cornerShowsGiftDraw() throws Exception {
        Activity_BookBrowser_TXT reader = Activity_BookBrowser_TXTTest.openStory();
        for (int i = 0; i < 40 && reader.binding.textH5.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, reader.binding.readH5Layout.getVisibility());
        assertEquals("Catch the gift", reader.binding.textH5.getText().toString());
    }
}
