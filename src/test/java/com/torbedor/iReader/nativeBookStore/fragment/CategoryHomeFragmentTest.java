package com.torbedor.iReader.nativeBookStore.fragment;

import android.content.Intent;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** J30: the categories page (store page 3) shows the server's categories, each with its most read book. */
@RunWith(RobolectricTestRunner.class)
public class CategoryHomeFragmentTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void categoriesShown() throws Exception {
        Intent intent = new Intent().putExtra("type", 3);
        BookStoreMainActivity act = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        CategoryHomeFragment page = (CategoryHomeFragment) act.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> !(page.detailAdapter.getItemCount() == 0));
        assertEquals(4, page.detailAdapter.getItemCount());
        assertEquals("Fantasy", page.detailAdapter.items.get(0).name);
        assertEquals("The Lantern Keeper", page.detailAdapter.items.get(0).firstBookName);
    }
}
