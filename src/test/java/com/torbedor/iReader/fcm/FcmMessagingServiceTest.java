package com.torbedor.iReader.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A store push received while the shelf is shown becomes a notification whose tap brings the store tab. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void storePushTapOpensTheStoreTab() throws Exception {
        ActivityController<HomeActivity> home = EngageTestSupport.launch(null);
        home.get().bottomNav.setSelectedItemId(R.id.home_shelf);
        RemoteMessage push = new RemoteMessage.Builder("app@fcm")
                .addData("action", "2")
                .addData("notification", "{\"title\":\"New in the store\",\"body\":\"Four new books\",\"msgType\":\"store\",\"pushId\":\"78\"}")
                .addData("data", "{\"type\":\"2\",\"subAction\":\"2\",\"url\":\"native://bookstore\"}")
                .build();
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(push);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Robolectric.buildActivity(PushActionActivity.class, shadowOf(shown.get(0).contentIntent).getSavedIntent()).create();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        EngageTestSupport.deliver(home, EngageTestSupport.next(welcome));           // the push's data
        EngageTestSupport.deliver(home, EngageTestSupport.next(home.get()));        // the store tab it opens
        assertEquals(R.id.home_store, HomeActivity.currentTabId);
    }
}
