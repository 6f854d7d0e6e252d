package app.popup;

import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.kt.model.PopupInfoBeanV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import api.PopupRepository;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J54: the home screen shows the campaign popup the server offers, and a popup once shown is not offered again that day. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void popupIsShownOncePerDay() throws Exception {
        PopupInfoBeanV2 offered = new PopupRepository().fetchPopupInfo(0).execute().body().body;
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        PopupInfoBeanV2 next = new PopupRepository().fetchPopupInfo(0).execute().body().body;
        assertEquals(1, offered.popInfo.id);
        assertEquals(2, next.popInfo.id);
    }
}
