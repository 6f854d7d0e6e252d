package com.torbedor.iReader.nativeBookStore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import startup.StartupInitializer;

/** Steps of the store-book tests: the store tab, a tap on a book, the reader it opens, page turns. */
public final class StoreReaderSupport {
    private StoreReaderSupport() {
    }

    /**
     * Runs the main looper as a phone does while the server answers: work posted to it runs at once and its
     * clock keeps pace with the wall clock, until done holds (at most ms).
     */
    public static void runUntil(BooleanSupplier done, long ms) {
        long end = System.nanoTime() + ms * 1000000L, last = System.nanoTime();
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            long d = (System.nanoTime() - last) / 1000000L;
            if (d >= 1) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d));
                last += d * 1000000L;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** The app's start steps that Welcome runs: its folders, then the fee page templates a store book's reader builds with. */
    public static void startSteps() {
        APP.initCore();
        StartupInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The home screen on its store tab, once its first rows of books show. */
    public static HomeActivity storeTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("shake_to_book_store", true)).setup().get();
        runUntil(() -> findInStore(home, "The Quiet Engine") != null, 10000);
        return home;
    }

    /** The view showing the text on the store tab's shown page (the pages beside it are laid out too, off the screen). */
    public static View findInStore(HomeActivity home, String text) {
        HomePageView store = (HomePageView) home.getSupportFragmentManager().findFragmentByTag("HomePageView");
        Fragment page = store == null || store.pagerAdapter == null ? null : store.pagerAdapter.getCachedFragment(store.homeViewPager.getCurrentItem());
        return page == null || page.getView() == null ? null : find(page.getView(), text);
    }

    /** Taps the store's cover of the named book and returns the reader it opens, once its first page shows. */
    public static Activity_BookBrowser_TXT tapBook(HomeActivity home, String name) {
        View v = findInStore(home, name);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        // a phone's clock runs on from the last test's tap; Robolectric's starts again, so the double-tap filter would drop it
        Util.resetLastClickTime();
        v.performClick();
        Intent[] next = new Intent[1];
        runUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && Activity_BookBrowser_TXT.class.getName().equals(next[0].getComponent().getClassName());
        }, 10000);
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, next[0]).setup().get();
        runUntil(() -> false, 2000);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (again != null) {
            throw new AssertionError("one tap opened a second screen: " + again); // the book opens once
        }
        return reader;
    }

    /** A tap on the right of the page, as a reader turns it. */
    public static void turnPage(Activity_BookBrowser_TXT reader) {
        View page = reader.findViewById(R.id.bookview);
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() * 0.9f, y = page.getHeight() / 3f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        runUntil(() -> false, 1000);
    }

    /** The first shown text view under v whose text is text. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
