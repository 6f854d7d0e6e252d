package com.torbedor.iReader.home;

import android.os.Looper;
import android.view.Menu;

import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.read.R;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J03: the home screen shows its bottom tabs and each tab shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void tabsShowTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.bottomNav.getMenu();
        assertEquals(5, menu.size());
        int[] tabs = {R.id.home_shelf, R.id.home_store, R.id.home_rank, R.id.home_welfare, R.id.home_mine};
        Class<?>[] screens = {HomeBookShelfFragment.class, HomePageView.class, RankCategoryFragment.class,
                HomeNewWelfareFragment.class, HomeUserCenterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.bottomNav.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(home.currentFragment));
            assertTrue(home.currentFragment.isVisible());
            assertTrue(menu.findItem(tabs[i]).isChecked());
        }
    }
}
