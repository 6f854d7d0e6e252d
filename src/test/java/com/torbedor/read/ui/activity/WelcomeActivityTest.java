package com.torbedor.read.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher runs its start-up work and goes on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void launchReachesHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The init block runs on the app's worker pool (APP.runInitTask), then posts message 15.
        assertGoesHome(welcome, 300);
    }

    @Test
    public void startUpLeftInTheBackgroundGoesHomeOnReturn() throws Exception {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        assertTrue(APP.isNewUser); // a fresh install
        controller.pause().stop(); // the user switches away while start-up still runs
        for (int i = 0; i < 300 && !startUpDone(welcome); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(startUpDone(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(welcome).getNextStartedActivity()); // nothing opens from the background

        controller.restart().resume(); // back to the app
        assertGoesHome(welcome, 50);
    }

    /** Waits up to tries tenths of a second for the welcome screen to open the home screen. */
    private static void assertGoesHome(WelcomeActivity welcome, int tries) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < tries && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static boolean startUpDone(WelcomeActivity welcome) {
        int flags = welcome.stateFlags;
        return (flags & WelcomeActivity.FLAG_INIT_DONE) != 0
                && ((flags & WelcomeActivity.FLAG_AD_DONE) != 0 || !APP.isColdStart());
    }
}
