package com.torbedor.iReader.home.fragment;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivityTest;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** J44: the Mine tab shows the signed-in user and the balances the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class HomeUserCenterFragmentTest {

    @Before
    public void start() throws Exception {
        BackendServer.start(18080);
        Account.getInstance().clearAccount();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void mineTabShowsTheUser() throws Exception {
        LoginActivityTest.logIn("5550104");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        waitUntil(() -> home.currentFragment instanceof HomeUserCenterFragment);
        HomeUserCenterFragment mine = (HomeUserCenterFragment) home.currentFragment;
        waitUntil(() -> mine.binding != null && mine.binding.userNameTips.length() > 0);
        assertEquals(Account.getInstance().getUserName(), mine.binding.userNameTips.getText().toString());
        assertEquals(Account.getInstance().getNickName(), mine.userNameText.getText().toString());
        assertEquals("0", mine.coinNumText.getText().toString());
    }
}
