package com.torbedor.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ways in from the first screen, by touch, on a phone of 360 by 740 dp: each screen, prompt and dialog reached shows its controls
 * and words with a size and inside the window, and each touch lands on the control it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
public class ScreenWalkTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true);

    @Test
    public void screensWithinThreeTouchesOfTheStartAreUsable() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeActivity home = (HomeActivity) next(welcome);
        idle(30);
        PopupWindow startUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the start-up check-in prompt shows", startUp != null && startUp.isShowing());
        View prompt = startUp.getContentView().getRootView();
        assertUsable(prompt, "the start-up prompt");
        touch(prompt, prompt.findViewById(R.id.iv_close));
        assertFalse(startUp.isShowing());
        assertUsable(home, "the store tab");

        for (String tab : new String[] {"Library", "Rankings", "Rewards", "Me"}) {
            touch(home, shown(home.bottomNav, tab));
            idle(20);
            assertEquals(tab, home.bottomNav.getMenu().findItem(home.bottomNav.getSelectedItemId()).getTitle().toString());
            assertUsable(home, "the " + tab + " tab");
        }

        touch(home, shown(home, "Share this app"));
        Dialog share = ShadowDialog.getLatestDialog();
        View sheet = share.getWindow().getDecorView();
        assertUsable(sheet, "the share dialog");
        touch(sheet, shown(sheet, "Copy link"));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
        share.onBackPressed();

        touch(home, shown(home, "Log in for a gift"));
        assertUsable(next(home), "the sign-in screen");

        touch(home, shown(home.bottomNav, "Store"));
        idle(20);
        touch(home, shown(home, "The Lantern Keeper"));
        Activity detail = next(home);
        idle(20);
        assertUsable(detail, "the book's detail page");
    }

    /** Every shown control or word has a size and, outside a scrolling list, lies inside the window. */
    private static void assertUsable(Activity activity, String screen) {
        assertUsable(activity.getWindow().getDecorView(), screen);
    }

    private static void assertUsable(View root, String screen) {
        checkTree(root, root, new Rect(0, 0, root.getWidth(), root.getHeight()), false, screen);
    }

    private static void checkTree(View root, View v, Rect window, boolean scrolled, String screen) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean worded = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (v.isClickable() || worded) {
            Rect at = place(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                throw new AssertionError(describe(v) + " is 0 px on " + screen);
            }
            if (!scrolled && !window.contains(at)) {
                throw new AssertionError(describe(v) + " at " + at + " is off " + screen);
            }
            View reached = v.isClickable() && !scrolled ? hit(root, at.centerX(), at.centerY()) : v;
            if (!within(reached, v)) {
                throw new AssertionError(describe(v) + " at " + at + " on " + screen + " is covered by " + describe(reached));
            }
        }
        if (v instanceof ViewGroup) {
            boolean scrolls = scrolled || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager;
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkTree(root, group.getChildAt(i), window, scrolls, screen);
            }
        }
    }

    /** A touch at the control's centre, dispatched from its window's root as the screen would; the control gets it. */
    private static void touch(Activity activity, View control) {
        touch(activity.getWindow().getDecorView(), control);
    }

    private static void touch(View root, View control) {
        View target = control;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        Rect at = place(control);
        View reached = hit(root, at.centerX(), at.centerY());
        if (reached != target) {
            throw new AssertionError(describe(control) + " at " + at + " is not reached by a touch: "
                    + (reached == null ? "nothing" : describe(reached)) + " takes it");
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list's item click comes after its pressed state
    }

    /** The view a touch at x, y goes to: the topmost shown child under it that takes touches, else the group. */
    private static View hit(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && place(child).contains(x, y)) {
                    View found = hit(child, x, y);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    private static boolean within(View v, View group) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == group) {
                return true;
            }
        }
        return false;
    }

    private static Rect place(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
    }

    /** The shown view with this text that lies inside the window (a page beside the shown one names it too). */
    private static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static View shown(View root, String text) {
        View found = find(root, text, v -> {
            Rect at = place(v);
            return v.isShown() && at.width() > 0 && new Rect(0, 0, v.getRootView().getWidth(), v.getRootView().getHeight()).contains(at);
        });
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static View find(View v, String text, Predicate<View> where) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && where.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, where);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String describe(View v) {
        String id = v.getClass().getSimpleName();
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (android.content.res.Resources.NotFoundException generated) {
                // an id given in code
            }
        }
        return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }

    /** The activity the app starts next, created with the app's own intent. */
    private static Activity next(Activity from) throws Exception {
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            idle(1);
            started = shadowOf(from).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), started);
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Lets worker threads and the server answer, a tenth of a second of looper time a step. */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
