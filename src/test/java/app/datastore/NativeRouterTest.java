package app.datastore;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J57: a native:// link handed to the home screen opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class NativeRouterTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void nativeLinkOpensItsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("native://open_commend"))
                .putExtra("GO_URL", "native://rewards");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ActivityWelfare.class.getName(), next.getComponent().getClassName());
    }
}
