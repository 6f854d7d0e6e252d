package ad.splash;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** The launcher's opening ad is asked for, none comes, and the answer lets the launcher go on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdControllerTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void openingAdWithoutAnAdAnswersNotShown() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        List<Integer> results = new CopyOnWriteArrayList<>();
        SplashAdController controller = SplashAdController.Companion.getInstance();
        controller.setActivity(welcome);
        controller.showAppOpenAd(true, (type, adId, place) -> results.add(type));
        // The load is waited for until the opening-ad timeout; then 3 (failed), on which WelcomeActivity goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of(3), results);
    }
}
