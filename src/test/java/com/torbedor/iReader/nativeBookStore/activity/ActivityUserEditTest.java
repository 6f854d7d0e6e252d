package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.tap;
import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J43: the profile page shows the server's profile; a new nickname is saved and comes back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserEditTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    static ActivityUserEdit open(String user) throws InterruptedException {
        ActivityUserEdit page = Robolectric.buildActivity(ActivityUserEdit.class).setup().get();
        waitUntil(() -> user.contentEquals(page.userNameView.getText()) && !page.refreshLayout.isRefreshing());
        return page;
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        String user = ServerTestSupport.signInNewUser(false);
        ActivityUserEdit page = open(user);
        page.nickNameEdit.setText("Night Owl");
        tap(page.saveView);
        waitUntil(() -> "Night Owl".equals(Account.getInstance().getNickName()));

        assertEquals("Night Owl", open(user).nickNameEdit.getText().toString());
    }
}
