package com.torbedor.iReader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the rewards, popup, message, push and link tests: the start as the launcher (or a link) runs
 * it, WelcomeActivity to HomeActivity, and the screens started next. HomeActivity is singleTask, so an intent
 * for it reaches the running one as a new intent, as the system delivers it.
 */
public final class EngageTestSupport {
    private EngageTestSupport() {
    }

    /**
     * Launches WelcomeActivity (with the link as its data, or as the launcher does) and follows it to HomeActivity,
     * as a new reader of the server (its data outlives a test, and the guest account is the device's).
     */
    public static ActivityController<HomeActivity> launch(String link) throws InterruptedException {
        ServerTestSupport.signInNewUser(true);
        Intent start = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        start.setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        Intent home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            ServerTestSupport.idle();
            home = shadowOf(welcome).getNextStartedActivity();
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        ServerTestSupport.idle();
        return controller;
    }

    /** The next screen the activity (or the app) started, waiting for the server's answers up to about 10 s. */
    public static Intent next(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 5 && next == null; i++) {
            ServerTestSupport.idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        return next;
    }

    /** Hands an intent for HomeActivity to the running one, as singleTask does. */
    public static void deliver(ActivityController<HomeActivity> home, Intent intent) throws InterruptedException {
        home.newIntent(intent);
        ServerTestSupport.idle();
    }
}
