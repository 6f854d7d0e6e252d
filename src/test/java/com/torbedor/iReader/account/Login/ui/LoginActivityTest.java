package com.torbedor.iReader.account.Login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.fragment.MineTab;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AccountApi;

/** Log in by phone, from the Mine tab, with the code the server sent; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600); // the screens drop taps within 500 ms of the last
        v.performClick();
    }

    /** The login screen's phone panel with a code sent to the number; returns the code. */
    public static String sendCode(LoginActivity login, String phone) throws InterruptedException {
        tap(login.thirdPartyLoginView);
        String to = login.regionCodeText.getText() + phone;
        login.phoneNumInput.setText(phone);
        tap(login.verifyCodeButton);
        waitUntil(() -> AccountApi.sentCode(to) != null && login.countingDown);
        return AccountApi.sentCode(to);
    }

    /** Signs in by phone through the login screen (other tests start from it). */
    public static void logIn(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = sendCode(login, phone); // opens the phone panel that holds the code field
        login.verifyCodeInput.setText(code);
        tap(login.loginButton);
        waitUntil(login::isFinishing);
    }

    /** The login screen, opened from the Mine tab's header. */
    public static LoginActivity fromMineTab() throws InterruptedException {
        MineTab tab = new MineTab();
        return tab.open(tab.mine.binding.userCenterHeadContent, LoginActivity.class);
    }

    @Test
    public void phoneLoginWithTheSentCode() throws Exception {
        LoginActivity login = fromMineTab();
        String code = sendCode(login, "5550101");

        login.verifyCodeInput.setText(code.equals("000000") ? "111111" : "000000");
        int toasts = ShadowToast.shownToastCount();
        MineTab.press(login.loginButton);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(login.isFinishing());

        login.verifyCodeInput.setText(code);
        MineTab.press(login.loginButton);
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", Account.getInstance().getUserType());
        assertTrue(Account.getInstance().hasToken());
    }

    /** A Facebook sign-in the user cancels leaves the login screen open and logs nobody in. */
    @Test
    public void cancelledFacebookSignInLogsNobodyIn() throws Exception {
        LoginActivity login = fromMineTab();
        MineTab.press(login.facebookButton);
        android.content.Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertFalse(Account.getInstance().hasAccount());
    }
}
