package update;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J66: checking for an update stores the newer version the server offers, and the settings hub then shows it as new. */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        Robolectric.buildActivity(ActivitySettingAbroad.class).setup();
        SoftUpdate.checkUpdate();
        waitUntil(SoftUpdate::isNewVersionAvailable);
        assertEquals("8.7.0", SPHelper.getInstance().getString(SoftUpdate.KEY_DOWNLOAD_VERSION, ""));
        ActivitySettingAbroad hub = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        assertEquals(hub.getString(R.string.new_version_tip), hub.checkUpdateItem.mValue.getText().toString());
    }
}
