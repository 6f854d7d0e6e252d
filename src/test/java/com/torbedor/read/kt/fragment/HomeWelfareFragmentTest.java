package com.torbedor.read.kt.fragment;

import android.content.Intent;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tracking.PrefsStore;

import static org.junit.Assert.assertTrue;

/** The Rewards page. */
@RunWith(RobolectricTestRunner.class)
public class HomeWelfareFragmentTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    /** Its check-in row tells the server whether the check-in reminder is on, once. */
    @Test
    public void checkInReminderStateIsReported() throws Exception {
        ServerTestSupport.signInNewUser(true);
        Intent next = EngageTestSupport.next(EngageTestSupport.launch("native://rewards").get()); // the link a user follows
        Robolectric.buildActivity(ActivityWelfare.class, next).setup();
        ServerTestSupport.idle();
        assertTrue(PrefsStore.INSTANCE.getBoolean(PrefsStore.KEY_HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS, false));
    }
}
