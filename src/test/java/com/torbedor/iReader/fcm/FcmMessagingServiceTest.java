package com.torbedor.iReader.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56: a pushed data message becomes a notification whose tap starts the app on the book it names. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {
    @Test
    public void pushBecomesNotificationAndTapOpensTheApp() {
        RemoteMessage push = new RemoteMessage.Builder("app@fcm")
                .addData("action", "2")
                .addData("notification", "{\"title\":\"New chapter\",\"body\":\"Chapter 2 is out\",\"msgType\":\"update\",\"pushId\":\"77\"}")
                .addData("data", "{\"type\":\"2\",\"subAction\":\"2\",\"bookId\":\"101\",\"bookName\":\"Alpha\"}")
                .build();
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(push);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushActionActivity.class, tap).create();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("three://push/getui", String.valueOf(start.getData()));
        assertTrue(start.getStringExtra("data").contains("\"id\":\"101\""));
    }
}
