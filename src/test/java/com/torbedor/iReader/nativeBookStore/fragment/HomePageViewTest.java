package com.torbedor.iReader.nativeBookStore.fragment;

import android.content.Intent;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** J28: the store tab loads its channel tabs from the server and shows the first channel's sections of books. */
@RunWith(RobolectricTestRunner.class)
public class HomePageViewTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void storeTabShowsChannels() throws Exception {
        Intent intent = new Intent().putExtra("shake_to_book_store", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        HomePageView store = (HomePageView) home.getSupportFragmentManager().findFragmentByTag("HomePageView");
        StoreTestSupport.waitFor(() -> store.pagerAdapter != null && store.pagerAdapter.getCachedFragment(0) != null
                && ((StoreChannelView) store.pagerAdapter.getCachedFragment(0)).adapter.getItemCount() > 0);
        assertEquals("Featured", store.pagerAdapter.getTabs().get(0).getName());
        StoreChannelView featured = (StoreChannelView) store.pagerAdapter.getCachedFragment(0);
        StoreBookMulItemBean row = null;
        for (Object item : featured.adapter.getItems()) {
            row = row == null && item.getClass() == StoreBookMulItemBean.class ? (StoreBookMulItemBean) item : row; // past a new user's cards
        }
        assertEquals("Most read", row.mRankName);
        assertEquals("The Lantern Keeper", row.items.get(0).text);
    }
}
