package com.torbedor.iReader.messageCenter;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import stubs.server.BackendServer;
import stubs.server.PayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the Mine tab, the message centre lists a friend's joining under messages and the check-in reward under system. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    static String get(String path) throws Exception {
        try (java.util.Scanner s = new java.util.Scanner(new URL(BackendServer.url() + path).openStream()).useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void listsUserAndSystemMessages() throws Exception {
        HomeActivity home = EngageTestSupport.launch(null).get();
        String me = Account.getInstance().getUserName();
        get("/activity/sign/new/signing?user_name=" + me);
        String code = get("/activity/invitation/entry?user_name=" + me).replaceAll(".*code=([A-Z0-9]+).*", "$1");
        get("/user/invitation/invite?user_name=" + PayApi.newUser() + "&invitation_code=" + code);

        home.bottomNav.setSelectedItemId(R.id.home_mine);
        ServerTestSupport.idle();
        home.findViewById(R.id.user_center_message_center).performClick();
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class, EngageTestSupport.next(home)).setup().get();
        ServerTestSupport.idle();
        assertEquals("A friend joined", page.userAdapter.getItems().get(0).title);
        page.viewPager.setCurrentItem(1);
        ServerTestSupport.idle();
        assertEquals(1, page.systemAdapter.getItems().size());
        assertTrue(page.systemAdapter.getItems().get(0).content.contains("iVouchers for checking in"));
    }
}
