package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.PluginManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the store tests: the replacement server, the store tab, taps, and waiting for answers. */
public final class StoreTestSupport {
    private StoreTestSupport() {
    }

    /**
     * Starts the server. The activities read PluginManager's resources, built with a null class loader, which on a
     * device is the one holding the framework; under Robolectric it is the JVM's, outside the sandbox, so framework
     * drawables named by class (ProgressBar's) would not inflate: they get the sandbox's loader.
     */
    public static void start() throws Exception {
        BackendServer.start(18080);
        Field loader = Resources.class.getDeclaredField("mClassLoader");
        loader.setAccessible(true);
        loader.set(PluginManager.getResources(), Resources.class.getClassLoader());
    }

    /** The server started as start() does, for each test of a class ({@code @Rule}), and stopped after it. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                start();
            }

            @Override
            protected void after() {
                BackendServer.stop();
            }
        };
    }

    /** Runs the main looper until done holds (at most about 10 s of looper time). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The home screen on the store tab, as the app opens it on a first start. */
    public static HomeActivity storeTab() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("shake_to_book_store", true)).setup().get();
    }

    /** The store tab with its tab of this name tapped, once the server's tabs show. */
    public static HomePageView storeTab(String tab) throws InterruptedException {
        HomePageView store = (HomePageView) storeTab().getSupportFragmentManager().findFragmentByTag("HomePageView");
        waitFor(() -> store.pagerAdapter != null && shows(store.getView(), tab));
        tap(store.getView(), tab);
        return store;
    }

    /** The web store page, from the store tab's Topics tab and its link. */
    public static ActivityWeb webStore() throws Exception {
        HomePageView store = storeTab("Topics");
        waitFor(() -> shows(store.getView(), "The web store"));
        tap(store.getView(), "The web store");
        return next(ActivityWeb.class);
    }

    /** Taps the shown text's nearest clickable view (the text itself or a parent). */
    public static void tap(View root, String text) {
        View v = StoreReaderSupport.find(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown view of root shows the text. */
    public static boolean shows(View root, String text) {
        return StoreReaderSupport.find(root, text) != null;
    }

    /** Each view is shown with a size, inside the window, and none covers another. */
    public static void assertLaidOut(View... views) {
        android.graphics.Rect[] at = new android.graphics.Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            int[] xy = new int[2];
            views[i].getLocationInWindow(xy);
            at[i] = new android.graphics.Rect(xy[0], xy[1], xy[0] + views[i].getWidth(), xy[1] + views[i].getHeight());
            View window = views[i].getRootView();
            if (!views[i].isShown() || at[i].isEmpty() || !new android.graphics.Rect(0, 0, window.getWidth(), window.getHeight()).contains(at[i])) {
                throw new AssertionError("not shown in the window: " + views[i] + " at " + at[i]);
            }
            for (int j = 0; j < i; j++) {
                if (android.graphics.Rect.intersects(at[i], at[j])) {
                    throw new AssertionError(views[i] + " covers " + views[j]);
                }
            }
        }
    }

    /** Waits for the activity the app starts next (from any activity) and creates it with the app's intent. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (started[0] == null || !type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0] + ", not " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
