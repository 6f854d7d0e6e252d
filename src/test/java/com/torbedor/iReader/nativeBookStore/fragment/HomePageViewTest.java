package com.torbedor.iReader.nativeBookStore.fragment;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J28: the store tab shows the server's channel tabs and the first channel's rows; a row's "More" lists its section in
 *  the section's own order. */
@RunWith(RobolectricTestRunner.class)
public class HomePageViewTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Test
    public void storeTabShowsChannels() throws Exception {
        HomeActivity home = StoreTestSupport.storeTab();
        HomePageView store = (HomePageView) home.getSupportFragmentManager().findFragmentByTag("HomePageView");
        StoreTestSupport.waitFor(() -> store.pagerAdapter != null && store.pagerAdapter.getCachedFragment(0) != null
                && ((StoreChannelView) store.pagerAdapter.getCachedFragment(0)).adapter.getItemCount() > 0);
        List<String> tabs = new ArrayList<>();
        for (StoreTabBean tab : store.pagerAdapter.getTabs()) {
            tabs.add(tab.getName());
        }
        assertEquals(Arrays.asList("Featured", "Categories", "Topics", "Editor's picks", "Chat stories", "Weekly updates"), tabs);
        StoreChannelView featured = (StoreChannelView) store.pagerAdapter.getCachedFragment(0);
        StoreBookMulItemBean row = null;
        for (Object item : featured.adapter.getItems()) {
            row = row == null && item.getClass() == StoreBookMulItemBean.class ? (StoreBookMulItemBean) item : row; // past a new user's cards
        }
        assertEquals("Most read", row.mRankName);
        assertEquals("The Lantern Keeper", row.items.get(0).text);

        StoreTestSupport.tap(featured.getView(), "Top rated");
        BookStoreMainActivity more = StoreTestSupport.next(BookStoreMainActivity.class);
        MoreListFragment list = (MoreListFragment) more.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> !list.adapter.books.isEmpty());
        assertEquals("Letters to the Orchard", list.adapter.books.get(0).bookName);
        assertEquals("The Lantern Keeper", list.adapter.books.get(1).bookName);
    }

    @Test
    public void topicMoreListsTheTopicsBooks() throws Exception {
        HomePageView store = StoreTestSupport.storeTab("Topics");
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(store.getView(), "Lights in the dark"));
        StoreTestSupport.tap(store.getView(), "Lights in the dark");
        BookStoreMainActivity topic = StoreTestSupport.next(BookStoreMainActivity.class);
        StoreTestSupport.waitFor(() -> StoreTestSupport.shows(topic.getWindow().getDecorView(), "More"));
        StoreTestSupport.tap(topic.getWindow().getDecorView(), "More");
        StoreTestSupport.waitFor(() -> topic.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MoreListFragment
                && !((MoreListFragment) f).adapter.books.isEmpty()));
        MoreListFragment list = (MoreListFragment) topic.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoreListFragment).findFirst().get();
        assertEquals("The Lantern Keeper", list.adapter.books.get(0).bookName);
        assertEquals("The Quiet Engine", list.adapter.books.get(1).bookName);
    }
}
