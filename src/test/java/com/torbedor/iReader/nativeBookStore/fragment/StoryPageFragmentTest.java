package com.torbedor.iReader.nativeBookStore.fragment;

import android.content.Intent;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

/** J36: the chat story page (store page 8) lists the server's chat stories. */
@RunWith(RobolectricTestRunner.class)
public class StoryPageFragmentTest {
    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void storiesListed() throws Exception {
        Intent intent = new Intent().putExtra("type", 8);
        BookStoreMainActivity act = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        StoryPageFragment page = (StoryPageFragment) act.getSupportFragmentManager().getFragments().get(0);
        StoreTestSupport.waitFor(() -> !(page.coverAdapter.getItemCount() == 0));
        List<StoryCoverItemBean> stories = page.coverAdapter.items.get(0).getDatas();
        assertEquals(2, stories.size());
        assertEquals("Wrong Number", stories.get(0).getName());
    }
}
