package com.torbedor.iReader.home.fragment;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.tap;
import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.Login.ui.LoginActivityTest;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The home screen opened on its Mine tab, as the Mine tab's tests start (the server running). */
public final class MineTab {
    public final ActivityController<HomeActivity> controller;
    public final HomeActivity home;
    public final HomeUserCenterFragment mine;

    public MineTab() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        waitUntil(() -> home.currentFragment instanceof HomeUserCenterFragment
                && ((HomeUserCenterFragment) home.currentFragment).binding != null);
        mine = (HomeUserCenterFragment) home.currentFragment;
    }

    /** Taps the view and builds the screen of the type that the tap (on from) starts. */
    public static <T extends Activity> T open(Activity from, View view, Class<T> type) throws InterruptedException {
        return start(from, view, type).get();
    }

    /** The same, with the screen's controller (to pause and resume it). */
    public static <T extends Activity> ActivityController<T> start(Activity from, View view, Class<T> type) throws InterruptedException {
        press(view);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    public <T extends Activity> T open(View view, Class<T> type) throws InterruptedException {
        return open(home, view, type);
    }

    /**
     * A tap as a user makes it, not a double tap: the screens drop taps within 500 ms (of the looper's
     * clock) of the last one, and Robolectric keeps the last one's time from an earlier test.
     */
    public static void press(View view) throws InterruptedException {
        Util.resetLastClickTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back to the home screen from another screen. */
    public void back() {
        controller.pause().resume();
    }

    /** Signs in by phone from the tab's header with the code the server sent, and comes back. */
    public void signIn(String phone) throws InterruptedException {
        LoginActivity login = open(mine.binding.userCenterHeadContent, LoginActivity.class);
        String code = LoginActivityTest.sendCode(login, phone);
        login.verifyCodeInput.setText(code);
        tap(login.loginButton);
        waitUntil(login::isFinishing);
        back();
    }

    /** The text of the latest toast (the app's toasts have their own view, its first child the text). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) ((android.view.ViewGroup) t.getView()).getChildAt(0)).getText().toString();
    }

    /** The view showing the text under root (the nearest one a tap reaches: itself or a clickable parent), or null. */
    public static View byText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.isClickable() ? v : root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
