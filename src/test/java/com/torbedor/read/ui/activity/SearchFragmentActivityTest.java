package com.torbedor.read.ui.activity;

import android.os.Looper;

import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.search.ui.SearchResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.ItemInfo;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32: a keyword typed in the search box lists the store's books whose title or author holds it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentActivityTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void searchListsMatchingBooks() throws Exception {
        SearchFragmentActivity act = Robolectric.buildActivity(SearchFragmentActivity.class).setup().get();
        SearchDefaultFragment box = (SearchDefaultFragment) act.getSupportFragmentManager().getFragments().get(0);
        box.searchEditText.setText("harrow");
        box.searchEditText.onEditorAction(3);
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment result = (SearchResultFragment) act.getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
        StoreTestSupport.waitFor(() -> !(result.resultAdapter.getCount() == 0));
        assertEquals(1, result.resultAdapter.getCount());
        assertEquals("Tides of Harrow Bay", ((ItemInfo) result.resultAdapter.getItem(0).parent).bookName);
    }
}
