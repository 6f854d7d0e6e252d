package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AccountApi;

/** From the Mine tab, register by e-mail with the code sent to it, then log in with the password chosen; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginMailActivityTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    static <T> T fragment(LoginMailActivity a, String tag) {
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void tap(View v) throws InterruptedException {
        MineTab.press(v);
    }

    /** The mail screens, opened from the login screen's other ways. */
    static LoginMailActivity mailScreens(LoginActivity login) throws InterruptedException {
        tap(login.thirdPartyLoginView);
        return MineTab.open(login, login.mailButton, LoginMailActivity.class);
    }

    @Test
    public void registerThenLogInByMail() throws Exception {
        String mail = "reader@mail.test";
        MineTab tab = new MineTab();
        LoginMailActivity reg = mailScreens(tab.open(tab.mine.binding.userCenterHeadContent, LoginActivity.class));
        LoginMailRegFragment form = fragment(reg, "LoginMailRegFragment");
        form.accountInput.setText(mail);
        form.pwdInput.setText("abc123");
        tap(form.confirmButton);
        waitUntil(() -> fragment(reg, "LoginMailRegCodeFragment") != null && AccountApi.sentCode(mail) != null);
        LoginMailRegCodeFragment codePage = fragment(reg, "LoginMailRegCodeFragment");
        codePage.codeInput.setText(AccountApi.sentCode(mail));
        tap(codePage.confirmButton);
        waitUntil(reg::isFinishing);
        assertEquals("2", Account.getInstance().getUserType());
        String user = Account.getInstance().getUserName();

        // log out from the profile, and in again by mail
        tab.back();
        waitUntil(() -> tab.mine.userInfo != null && tab.mine.userInfo.getHas_bindings());
        ActivityUserEdit profile = tab.open(tab.mine.binding.userCenterHeadContent, ActivityUserEdit.class);
        LoginMailActivity login = mailScreens(MineTab.open(profile, profile.findViewById(R.id.layout_login_out), LoginActivity.class));
        LoginMailFragment page = fragment(login, "LoginMailFragment");
        page.accountInput.setText(mail);
        page.pwdInput.setText("abc124");
        tap(page.loginButton);
        waitUntil(() -> page.tipText.getText().length() > 0);
        assertFalse(login.isFinishing());
        page.pwdInput.setText("abc123");
        tap(page.loginButton);
        waitUntil(login::isFinishing);
        assertEquals(user, Account.getInstance().getUserName());
        assertTrue(Account.getInstance().hasToken());
    }

    @Test
    public void forgotPasswordLinkOpensTheResetPage() throws Exception {
        MineTab tab = new MineTab();
        LoginMailActivity mail = mailScreens(tab.open(tab.mine.binding.userCenterHeadContent, LoginActivity.class));
        LoginMailRegFragment reg = fragment(mail, "LoginMailRegFragment");
        tap(reg.gobackView); // "Log in with email"
        waitUntil(() -> fragment(mail, "LoginMailFragment") != null);
        LoginMailFragment page = fragment(mail, "LoginMailFragment");
        waitUntil(() -> page.forgetPwdText.getWidth() > 0);
        assertTrue(page.forgetPwdText.isShown() && page.forgetPwdText.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("Forgot password?", page.forgetPwdText.getText().toString());
        assertTrue(page.registerText.getWidth() > 0 && page.loginButton.getText().length() > 0);
        tap(page.forgetPwdText);
        waitUntil(() -> mail.getSupportFragmentManager().getBackStackEntryCount() == 2);
        LoginMailRegFragment reset = fragment(mail, "LoginMailRegFragment"); // the newest one with the tag
        assertEquals(LoginMailBaseFragment.TYPE_FORGET, reset.loginType);
        assertEquals("Reset password", reset.titleBar.getTitleView().getText().toString());
    }
}
