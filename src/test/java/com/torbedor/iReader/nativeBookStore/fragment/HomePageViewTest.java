package com.torbedor.iReader.nativeBookStore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreReaderSupport;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The store tab shows the server's channel tabs and the first channel's rows; a row's "More" lists its section in
 *  the section's own order; back from a book, a bar over the store offers to continue it. */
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
    public void backFromABookTheStoreOffersToContinueIt() {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("shake_to_book_store", true)).setup();
        HomeActivity home = homeScreen.get();
        StoreReaderSupport.runUntil(() -> StoreReaderSupport.findInStore(home, "The Lantern Keeper") != null, 10000);
        Activity_BookBrowser_TXT reader = StoreReaderSupport.tapBook(home, "The Lantern Keeper");
        homeScreen.pause().stop();
        StoreReaderSupport.turnPage(reader); // past the book's detail page
        reader.finish();
        homeScreen.restart().start().resume();
        View bar = home.findViewById(R.id.homepage_layout);
        StoreReaderSupport.runUntil(() -> StoreTestSupport.shows(bar, "The Lantern Keeper"), 3000);
        StoreTestSupport.assertLaidOut(bar.findViewById(R.id.iv_continue_read_book_cover), bar.findViewById(R.id.tv_continue_read_book_name),
                bar.findViewById(R.id.btn_Continue_read), bar.findViewById(R.id.iv_continue_read_close));
        assertEquals("Read up to: Chapter 1 The Last Light", ((TextView) bar.findViewById(R.id.tv_continue_read_position)).getText().toString());
        StoreTestSupport.assertLaidOut(bar.findViewById(R.id.tv_continue_read_book_name), bar.findViewById(R.id.tv_continue_read_position));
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
