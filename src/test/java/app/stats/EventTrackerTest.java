package app.stats;

import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StartupApi;

/** An event the app fires reaches the server's log. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Before
    public void setUp() throws Exception {
        StartupApi.events.clear();
    }

    @Test
    public void trackedEventIsPostedToTheLogHost() throws Exception {
        EventTracker.trackEvent(new EnterVipEventModel(0, "reading"));
        // Sent from the app's worker pool.
        boolean seen = false;
        for (int i = 0; i < 100 && !seen; i++) {
            Thread.sleep(50);
            seen = StartupApi.events.stream().anyMatch(e -> e.contains("\"event\":\"enter_vip\"")
                    && e.contains("\"enter_from\":\"reading\""));
        }
        assertTrue(StartupApi.events.toString(), seen);
    }
}
