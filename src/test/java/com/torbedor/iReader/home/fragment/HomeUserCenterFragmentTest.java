package com.torbedor.iReader.home.fragment;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in from the Mine tab shows the user, the balances and the account rows at once (no restart). */
@RunWith(RobolectricTestRunner.class)
public class HomeUserCenterFragmentTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    @Test
    public void signingInShowsTheAccountRows() throws Exception {
        MineTab tab = new MineTab();
        HomeUserCenterFragment mine = tab.mine;
        assertEquals(View.GONE, mine.binding.userCenterMyAccountLayout.getVisibility());
        assertEquals(View.GONE, mine.binding.userCenterConsumeHistory.getVisibility());

        tab.signIn("5550104");
        waitUntil(() -> mine.binding.userNameTips.length() > 0);
        assertEquals(View.VISIBLE, mine.binding.userCenterMyAccountLayout.getVisibility());
        assertEquals(View.VISIBLE, mine.binding.userCenterConsumeHistory.getVisibility());
        assertEquals(Account.getInstance().getUserName(), mine.binding.userNameTips.getText().toString());
        assertEquals(Account.getInstance().getNickName(), mine.userNameText.getText().toString());
        assertEquals("0", mine.coinNumText.getText().toString());
    }
}
