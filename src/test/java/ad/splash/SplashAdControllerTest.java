package ad.splash;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import ad.max2.InterstitialAdManager;
import app.callback3.AdEventListener;

import com.applovin.mediation.MaxAd;
import com.torbedor.iReader.DB.SPHelper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** In the development build with ad failures forced, the opening ad's interstitial reports its load failure under "开屏". */
    @Test
    public void interstitialLoadFailureNamesThePlacementItWasLoadingFor() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        InterstitialAdManager ad = new InterstitialAdManager(welcome);
        List<String> failed = new CopyOnWriteArrayList<>();
        ad.setCallback(new AdEventListener() {
            @Override
            public void onStatusChange(String adUnit, String placement, String status, MaxAd maxAd) {
                if (status.equals("load_fail")) failed.add(String.valueOf(placement));
            }

            @Override
            public void onEvent(String adUnit, String placement, String status, MaxAd maxAd) {
                onStatusChange(adUnit, placement, status, maxAd);
            }
        });
        ad.loadWithPlacement("开屏", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false);
        assertEquals("开屏", failed.get(0));
    }
}
