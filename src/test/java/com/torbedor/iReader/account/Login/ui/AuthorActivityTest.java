package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.tap;
import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountService;
import com.torbedor.iReader.app.APP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** J46: another app asks to sign in with this account; on consent the server's token for that app is handed to the waiting service. */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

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
    public void consentGivesTheAppAToken() throws Exception {
        APP.initAppServices();
        waitUntil(() -> Account.getInstance().hasToken());
        // What AccountService.isTokenValid starts for the calling app.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class)
                .putExtra("appId", "app7").putExtra("packageName", "com.example.other")
                .putExtra("packageSign", "0a1b").putExtra("showLogin", true).putExtra("authFlag", 0);
        AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class, ask).setup().get();
        tap(author.binding.btnAuthorSubmit);
        waitUntil(author::isFinishing);
        assertTrue(AccountService.loginSuccess);
        assertTrue(AccountService.tokenCache.get("app7").isValid());
    }
}
