package app.stats;

import static org.junit.Assert.assertTrue;

import com.torbedor.read.kt.statistic.model.EnterVipEventModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;
import stubs.server.StartupApi;

/** X2: an event the app fires reaches the server's log. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
        StartupApi.events.clear();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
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
