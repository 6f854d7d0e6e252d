package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Login.ui.LoginActivityTest;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import api.UserRepository;
import stubs.server.BackendServer;
import stubs.server.PayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On the Mine tab a new reader enters a friend's invitation code (a wrong one first); both get the iVouchers the row promises. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFillInvitationCodeTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    static String get(String path) throws Exception {
        try (Scanner s = new Scanner(new URL(BackendServer.url() + path).openStream()).useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void friendsCodeGivesBothTheirVouchers() throws Exception {
        String friend = PayApi.newUser();
        String code = get("/activity/invitation/entry?user_name=" + friend).replaceAll(".*code=([A-Z0-9]+).*", "$1");
        HomeActivity home = EngageTestSupport.launch(null).get();
        LoginActivityTest.logIn("5550188");
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        ServerTestSupport.idle();
        LoginActivityTest.tap(home.findViewById(R.id.tv_my_fill_invitation_code));
        Intent open = EngageTestSupport.next(home);
        ActivityFillInvitationCode page = Robolectric.buildActivity(ActivityFillInvitationCode.class, open).setup().get();

        page.binding.etInvitationCode.setText("NOSUCH");
        int toasts = ShadowToast.shownToastCount();
        LoginActivityTest.tap(page.binding.btnInvitationCodeSubmit);
        ServerTestSupport.idle();
        assertEquals(0, page.invitees.isCompleteInvitation());
        assertTrue(ShadowToast.shownToastCount() > toasts);

        int vouchers = new UserRepository().fetchUserInfo().execute().body().body.voucher_amount;
        page.binding.etInvitationCode.setText(code);
        LoginActivityTest.tap(page.binding.btnInvitationCodeSubmit);
        ServerTestSupport.idle();
        assertEquals(1, page.invitees.isCompleteInvitation());
        assertEquals(vouchers + 50, new UserRepository().fetchUserInfo().execute().body().body.voucher_amount);
        assertTrue(get("/user/info?user_name=" + friend).contains("\"voucher_amount\":50"));
    }
}
