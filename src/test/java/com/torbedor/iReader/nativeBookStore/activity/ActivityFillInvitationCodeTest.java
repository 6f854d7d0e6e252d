package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.read.kt.model.InvitationEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import api.ActivityRepository;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J51: a friend's invitation code entered on the code page is accepted once. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFillInvitationCodeTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static InvitationEntry login() throws Exception {
        ServerTestSupport.signInNewUser(false);
        return new ActivityRepository().fetchInvitationEntry().execute().body().body;
    }

    @Test
    public void friendsCodeIsAcceptedOnce() throws Exception {
        String code = Uri.parse(login().inviter.linkUrl).getQueryParameter("code");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFillInvitationCode.class)
                .putExtra(ActivityFillInvitationCode.EXTRA_INVITEES, login().invitees);
        ActivityFillInvitationCode page = Robolectric.buildActivity(ActivityFillInvitationCode.class, intent).setup().get();
        page.binding.etInvitationCode.setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap filter
        page.binding.btnInvitationCodeSubmit.performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, page.invitees.isCompleteInvitation());
        assertEquals(-2002, new ActivityRepository().fetchInvitationResult(code).execute().body().code);
    }
}
