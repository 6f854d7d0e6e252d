package com.torbedor.iReader.home;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog2.GroupButtonDialog;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.read.R;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen shows its bottom tabs, each with its word, and tapping a tab shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void tabsShowTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.bottomNav.getMenu();
        assertEquals(5, menu.size());
        int[] tabs = {R.id.home_shelf, R.id.home_store, R.id.home_rank, R.id.home_welfare, R.id.home_mine};
        Class<?>[] screens = {HomeBookShelfFragment.class, HomePageView.class, RankCategoryFragment.class,
                HomeNewWelfareFragment.class, HomeUserCenterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            View tab = home.bottomNav.findViewById(tabs[i]);
            assertTrue(tab.getWidth() > 0 && tab.getHeight() > 0);
            assertTrue(shownText(tab, menu.findItem(tabs[i]).getTitle().toString()));
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(home.currentFragment));
            assertTrue(home.currentFragment.isVisible());
            assertTrue(menu.findItem(tabs[i]).isChecked());
        }
    }

    /** The app's alert puts the title in its title bar and the message in its body. */
    @Test
    public void alertShowsTitleAndMessage() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        APP.showDialog("Remove", "Remove this book from the shelf?", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        GroupButtonDialog dialog = (GroupButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove this book from the shelf?", dialog.getTipView().getText().toString());
        assertTrue(shownText(dialog.getTitleBar(), "Remove"));
    }

    private static boolean shownText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shownText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
