package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.read.kt.fragment.CategoryDetailFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The store's Categories tab lists the server's categories; one opens its books, and a state no book of it has
 *  leaves the list empty. */
@RunWith(RobolectricTestRunner.class)
public class CategoryHomeFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    @Test
    public void categoryOpensItsBooks() throws Exception {
        HomePageView store = StoreTestSupport.storeTab("Categories");
        CategoryHomeFragment page = (CategoryHomeFragment) store.pagerAdapter.getCachedFragment(1);
        StoreTestSupport.waitFor(() -> page.detailAdapter.getItemCount() == 4);
        assertEquals("The Lantern Keeper", page.detailAdapter.items.get(0).firstBookName);

        StoreTestSupport.tap(page.getView(), "Mystery");
        BookStoreMainActivity act = StoreTestSupport.next(BookStoreMainActivity.class);
        CategoryDetailFragment2 books = (CategoryDetailFragment2) act.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> books.getAdapter() != null && !books.getAdapter().books.isEmpty());
        assertEquals("2", books.getCategoryId());
        assertEquals("Tides of Harrow Bay", books.getAdapter().books.get(0).bookName);

        books.getBinding().paramExpandLayout.performClick();
        StoreTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Completed");
        StoreTestSupport.waitFor(() -> books.getBinding().emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, books.getBinding().emptyView.getVisibility());
    }
}
