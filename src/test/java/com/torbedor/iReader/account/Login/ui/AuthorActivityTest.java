package com.torbedor.iReader.account.Login.ui;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static com.torbedor.iReader.home.fragment.MineTab.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountService;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.app.APP;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.account.auth.AccountProvider;
import app.account.auth.AuthClient;
import app.account.auth.AuthorizationFetcher;
import stubs.server.BackendServer;

/**
 * Another app, bound to the account provider, asks for a token: the user consents once, the
 * server's token is handed over and saved, and the next ask reuses it without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    /** The other app's call, made on its own thread as a binder call is. */
    static FutureTask<Boolean> ask(AccountProvider provider, AuthToken token) {
        FutureTask<Boolean> call = new FutureTask<>(() -> provider.refreshToken("app7", false, token));
        Thread t = new Thread(call);
        t.setDaemon(true);
        t.start();
        return call;
    }

    @Test
    public void aConsentedTokenIsReused() throws Exception {
        APP.initAppServices();
        waitUntil(() -> Account.getInstance().hasToken());
        // the calling app: its process and its signed package
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.other", 4242, null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(other));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        info.signatures = new Signature[]{new Signature("0a1b2c")};
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowBinder.setCallingPid(4242);
        AccountProvider provider = new AccountProvider.AccountProviderStub.AccountProviderProxy(
                Robolectric.buildService(AccountService.class).create().get().onBind(new Intent()));

        AuthToken first = new AuthToken();
        FutureTask<Boolean> call = ask(provider, first);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent consent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.other", consent.getStringExtra("packageName"));
        AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class, consent).setup().get();
        press(author.binding.btnAuthorSubmit);
        waitUntil(author::isFinishing);
        assertTrue(call.get(5, TimeUnit.SECONDS));
        assertEquals(Account.getInstance().getAccountUid("app7"), first.getUid());

        AuthToken again = new AuthToken();
        assertTrue(ask(provider, again).get(5, TimeUnit.SECONDS));
        assertEquals(first.getToken(), again.getToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** The app's request for another app's authorization code names that app's package and its signature hash. */
    @Test
    public void anAuthorizationCodeRequestNamesTheAskingPackage() throws Exception {
        assertEquals(Map.of("package_name", "com.example.other", "package_hash", "0a1b2c"),
                sentFor("/open/authcode/generate", () -> new AuthorizationFetcher().fetchAuthorizationCode("app7", "com.example.other", "0a1b2c")));
    }

    /** The same for a sign-in auth code. */
    @Test
    public void anAuthCodeRequestNamesTheAskingPackage() throws Exception {
        assertEquals(Map.of("package_name", "com.example.other", "package_hash", "0a1b2c"),
                sentFor("/user/slogin/genauthcode", () -> new AuthClient().requestAuthCode("app7", "com.example.other", "0a1b2c")));
    }

    /** The package fields the server received at this path while the signed-in user's code was asked for. */
    static Map<String, String> sentFor(String path, Callable<String> ask) throws Exception {
        ServerTestSupport.signInNewUser(true);
        Map<String, String> seen = new ConcurrentHashMap<>();
        BackendServer.Handler answer = BackendServer.find(path);
        BackendServer.route(path, req -> {
            for (String key : new String[]{"package_name", "package_hash"}) {
                if (req.params.containsKey(key)) {
                    seen.put(key, req.params.get(key));
                }
            }
            return answer.handle(req);
        });
        try {
            assertNotNull(ask.call());
        } finally {
            BackendServer.route(path, answer);
        }
        return seen;
    }
}
