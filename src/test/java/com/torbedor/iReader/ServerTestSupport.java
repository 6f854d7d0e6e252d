package com.torbedor.iReader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.account.Account;

import org.junit.rules.ExternalResource;

import java.time.Duration;

import stubs.server.BackendServer;
import stubs.server.PayApi;

/** Shared steps of the tests that sign a user of the replacement server in and wait for its answers. */
public final class ServerTestSupport {
    private ServerTestSupport() {
    }

    /** The replacement server on its port for each test of a class ({@code @Rule}), stopped after it. */
    public static ExternalResource server() {
        return server(false);
    }

    /** The same, the device's account signed out first (whatever an earlier test left) where signedOut. */
    public static ExternalResource server(boolean signedOut) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                BackendServer.start(BackendServer.DEFAULT_PORT);
                if (signedOut) {
                    Account.getInstance().clearAccount();
                }
            }

            @Override
            protected void after() {
                BackendServer.stop();
            }
        };
    }

    /** Signs a new user of the server in, with its session token or none; returns the user's name. */
    public static String signInNewUser(boolean withSession) {
        String user = PayApi.newUser();
        Account.getInstance().loginSimple(user, "0", user, withSession ? PayApi.session(user) : "");
        return user;
    }

    /** Lets the server's answers arrive and runs the main looper for about 2 s of looper time. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
