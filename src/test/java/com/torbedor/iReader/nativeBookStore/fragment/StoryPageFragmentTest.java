package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.StoreTestSupport;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverItemView;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J36: the store's chat story tab shows the server's stories by name, and a tap opens the story in the chat story
 *  plugin's screen (the app's bundled plugin, hosted by ProxyFragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class StoryPageFragmentTest {
    @Rule
    public final ExternalResource server = StoreTestSupport.server();

    private static StoryCoverItemView firstCover(View v) {
        if (v instanceof StoryCoverItemView) {
            return (StoryCoverItemView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            StoryCoverItemView c = firstCover(((ViewGroup) v).getChildAt(i));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void storyOpensInPlugin() throws Exception {
        HomePageView store = StoreTestSupport.storeTab("Chat stories");
        StoryPageFragment page = (StoryPageFragment) store.pagerAdapter.getCachedFragment(4);
        StoreTestSupport.waitFor(() -> firstCover(page.getView()) != null && firstCover(page.getView()).data != null);
        StoryCoverItemView cover = firstCover(page.getView());
        assertEquals("Wrong Number", cover.data.getName());
        cover.performClick();
        ProxyFragmentActivity story = StoreTestSupport.next(ProxyFragmentActivity.class);
        assertTrue(StoreTestSupport.shows(story.getWindow().getDecorView(), "Wrong Number"));
    }
}
