package com.torbedor.read.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J01: the launcher runs its start-up work and goes on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void launchReachesHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The init block runs on the app's worker pool (APP.runInitTask), then posts message 15.
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
