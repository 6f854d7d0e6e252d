package com.torbedor.iReader.messageCenter;

import android.net.Uri;
import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import api.ActivityRepository;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J55: the message centre lists the user's own messages (here: a friend took their invitation code). */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static String login() {
        String user = ServerTestSupport.signInNewUser(false);
        return user;
    }

    @Test
    public void listsTheUsersMessages() throws Exception {
        String inviter = login();
        String code = Uri.parse(new ActivityRepository().fetchInvitationEntry().execute().body().body.inviter.linkUrl).getQueryParameter("code");
        login();
        new ActivityRepository().fetchInvitationResult(code).execute();
        Account.getInstance().loginSimple(inviter, "0", inviter, "");

        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, page.userAdapter.getItems().size());
        assertEquals("A friend joined", page.userAdapter.getItems().get(0).title);
    }
}
